/*
 * Single-argument function that passes a Throwable, or null, to onCancelled on its receiver, which
 * it casts to JobHolder.
 */
package unnamed

private class ThrowableHandlerRef(
    arity: Int,
    receiver: Any?,
    owner: Class<out Any>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReferenceAdapter(arity, receiver, owner, name, signature, flags), Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        val receiver = receiver as JobHolder
        receiver.onCancelled(p1)
    }
}
