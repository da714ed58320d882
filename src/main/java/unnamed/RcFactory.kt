package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class RcFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Analytics2 {
    override fun invoke(): Analytics2 {
        return Analytics2()
    }
    companion object {
        /**
         * One shared reference; each invoke builds a new Analytics2 rather than reusing one.
         */
        @JvmField
        val instance = RcFactory(0, Analytics2::class.java, "<init>", "<init>()V", 0)
    }
}
