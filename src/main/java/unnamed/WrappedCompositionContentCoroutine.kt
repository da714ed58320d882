package unnamed

internal suspend fun WrappedComposition.waitForCompositionContent() {
  c.o.a()
}
