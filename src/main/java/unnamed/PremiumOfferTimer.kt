package unnamed

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** The countdown of a premium block (item_home_premium) while the yearly offer runs. */
object PremiumOfferTimer {
    /**
     * Counts the offer's remaining time down in the view's timerText as hh:mm:ss. Without a running
     * offer the timer text is hidden and no timer starts.
     */
    fun start(view: View, config: AppConfig?): CountDownTimer? {
        val timerText = view.requireViewById<TextView>(R.id.timerText)
        val context = view.context
        if (config == null || !YearlyOfferChecker.shouldShowYearlyOffer(context, config)) {
            timerText.visibility = View.GONE
            return null
        }
        // The offer window is the 12 hours after the first open, as YearlyOfferChecker reads it.
        val left = CompressionStats.getFirstOpenTime(context) + 12 * 60 * 60 * 1000L - System.currentTimeMillis()
        return object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                timerText.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            }

            override fun onFinish() {
                timerText.visibility = View.GONE
            }
        }.start()
    }
}
