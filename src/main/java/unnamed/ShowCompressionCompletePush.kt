package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import kotlinx.coroutines.delay

/** Waits ten seconds, then calls back into the activity. */
class ShowCompressionCompletePush(private val activity: MainActivity) {

  suspend operator fun invoke() {
    // Cancelling the caller within these 10000 ms skips the callback.
    delay(10000)
    activity.onCompressionPushDelayElapsed()
  }
}
