package unnamed

// Empty pointer-input block: it does nothing and completes right away.
val surfaceContentLambda: suspend PointerInputScope.() -> Unit = {}
