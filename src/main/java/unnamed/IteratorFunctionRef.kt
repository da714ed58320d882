/*
 * A function object that returns the iterator of the SequenceSource it is called with, built on a
 * property reference adapter; the companion keeps one shared instance.
 */
package unnamed

class IteratorFunctionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReferenceAdapter(arity, owner, name, signature, flags),
    Function1<SequenceSource<*>, Any?> {
    override fun invoke(source: SequenceSource<*>): Iterator<*> {
        return source.iterator()
    }

    companion object {
        @JvmField
        val iteratorRef = IteratorFunctionRef(
            1,
            SequenceSource::class.java,
            "iterator",
            "iterator()Ljava/util/Iterator;",
            0
        )
    }
}
