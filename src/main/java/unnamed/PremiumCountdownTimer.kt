package unnamed

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the remaining time as hh:mm:ss and, when done, resets the item to [InformerType.PREMIUM].
 */
class PremiumCountdownTimer(
    time: Long,
    val binding: ItemInformerBinding,
    val holder: InformerAdapter.InformerViewHolder,
    val adapter: InformerAdapter
) : CountDownTimer(time, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped; 3,725,000 ms shows as 01:02:05, and 100 hours shows as 100.
        val hours = (millisUntilFinished / 3_600_000)
        val minutes = ((millisUntilFinished / (1000 * 60)) % 60)
        val seconds = ((millisUntilFinished / 1000) % 60)
        binding.title.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onFinish() {
        holder.run {
            val position = adapterPosition
            // A holder no longer bound has no position, so the item is left as it is.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            InformerType.PREMIUM.run {
                // expiresAt is set on the shared enum constant, so every use of PREMIUM sees it.
                expiresAt = -1
                // The modulo keeps the index within the list's bounds.
                adapter.informers[position % adapter.informers.size] = this
            }
            adapter.notifyDataSetChanged()
        }
    }
}
