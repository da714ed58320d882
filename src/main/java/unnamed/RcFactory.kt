package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class RcFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    override fun invoke(): AnalyticsTracker {
        return AnalyticsTracker()
    }
    companion object {
        /**
         * One shared reference; each invoke builds a new AnalyticsTracker rather than reusing one.
         */
        @JvmField
        val instance = RcFactory(0, AnalyticsTracker::class.java, "<init>", "<init>()V", 0)
    }
}
