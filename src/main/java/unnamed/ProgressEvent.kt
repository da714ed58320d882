package unnamed

/**
 * One tick of a scan step on the screen: the bar at value (of 6000 ticks) and the percent text.
 */
class ProgressEvent(
    val progress: Int,
    val value: Long,
    val position: Int,
    val items: List<*>?,
    val callback: ClickOption?,
) : (WifiSecurityBinding) -> Unit {
    override fun invoke(binding: WifiSecurityBinding) {
        binding.progressBar.progress = value.toInt()
        binding.progressText.text = "$progress%"
    }
}
