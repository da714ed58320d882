/*
 * Keeps executeMain's suspension state: the fields hold values across suspension, and on resume
 * the result is stored, label's sign bit is set, and executeMain is re-entered with this object.
 */
package unnamed

   internal class ExecuteMainContinuation(
    private val loader: RealImageLoader,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
	var label: Int = 0
	var realLoader: RealImageLoader? = null
	var request: ImageRequest? = null
	var options: Options? = null
	var target: Target? = null
	var bitmap: android.graphics.Bitmap? = null
	var result: Any? = null

	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		label = label or Int.MIN_VALUE
		return loader.executeMain(null, 0, this)
    }
}
