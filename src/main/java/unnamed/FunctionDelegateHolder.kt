package unnamed

/** A wrapper that tells which function it wraps, so two wrappers of one function compare equal. */
interface FunctionDelegateHolder {
    val functionDelegate: Function<*>
}
