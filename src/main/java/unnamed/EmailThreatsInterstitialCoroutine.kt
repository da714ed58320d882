package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

import java.lang.ref.WeakReference

// Shows the "email_threats" result interstitial; the callback finishes the step afterwards.
internal suspend fun awaitFinishedStep(fragmentRef: WeakReference<EmailThreatsFragment>) {
  val fragment: BaseFragment2? = fragmentRef.get()
  if (fragment != null) {
    val activity: MainActivity? = fragment.getMainActivity()
    activity?.launchFlow("email_threats", "result", EmailThreatsCompletionCallback(fragmentRef), null)
  }
}
