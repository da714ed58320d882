package unnamed

// Completion handler of the paged flow; it does no work.
internal suspend fun MulticastedPagingData<Any>.offerAsPagingData(
  collector: w93,
  cause: Throwable?,
) {
}
