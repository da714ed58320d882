package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Shows the "email_threats" result interstitial; the callback finishes the step afterwards.
internal suspend fun awaitFinishedStep(fragmentRef: WeakReference<EmailThreatsFragment>) {
  val fragment: BaseFragment2? = fragmentRef.get()
  if (fragment != null) {
    val activity: MainActivity? = fragment.getMainActivity()
    activity?.launchFlow("email_threats", "result", EmailThreatsCompletionCallback(fragmentRef), null)
  }
}

/** awaitFinishedStep as the coroutine body that the merged dispatchers launch; it holds the fragment weakly. */
class EmailThreatsInterstitialCoroutine(
  private val fragmentRef: WeakReference<EmailThreatsFragment>,
  continuation: kotlin.coroutines.Continuation<*>?,
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
  override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
    suspend { awaitFinishedStep(fragmentRef) }.startCoroutineUninterceptedOrReturn(completion)
}
