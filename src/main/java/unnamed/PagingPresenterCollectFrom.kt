/*
 * Applies one paging event to a PagingDataPresenter. REFRESH inserts go to presentInsert with the
 * holder's listener. Other inserts and all drops build a presentation from pageStore and present
 * it, first yielding when shouldDelay is set, while load-state updates are only recorded. After a
 * non-refresh insert, the function decides whether to resend the last access hint or to clear
 * hasPendingRefresh. The registered callbacks then run for insert and drop events.
 */
package unnamed

import kotlinx.coroutines.yield

suspend fun <T : Any> PagingDataPresenter<T>.collectFrom(
    event: PagingEvent<T>,
    flowHolder: PagingFlowHolder<T>,
) {
    when (event) {
        is PagingEvent.Reset -> {
            throw NullPointerException()
        }
        is PagingEvent.Insert -> {
            if (event.loadType == LoadType.REFRESH) {
                presentInsert(
                    event.pages,
                    event.placeholdersBefore,
                    event.placeholdersAfter,
                    true,
                    event.sourceStates,
                    event.mediatorStates,
                    flowHolder.listener,
                )
            } else {
                if (shouldDelay.value) {
                    yield()
                }
                val pagePresentation = pageStore.createPresentation(event)
                present(pagePresentation)
                // Recording after present lets the read below see the load states that this event
                // carried.
                combinedLoadStatesCollection.record(event.sourceStates, event.mediatorStates)

                val combinedLoadStates = combinedLoadStatesCollection.state.stateFlow.value?.source
                if (combinedLoadStates == null) {
                    // When the state is missing, the return skips both the hint logic and the
                    // callbacks at the end.
                    Preconditions.fail(
                        "PagingDataPresenter.combinedLoadStatesCollection" +
                            ".stateFlow should not hold null CombinedLoadStates " +
                            "after Insert event.",
                    )
                    return
                }

                val prependEnded = combinedLoadStates.prepend.endOfPaginationReached
                val appendEnded = combinedLoadStates.append.endOfPaginationReached
                // This is false when the insert's own direction has reached its end, for example
                // an APPEND while append.endOfPaginationReached holds; in that case any pending
                // refresh is dropped.
                val keepPagingIfEmpty = !(
                    event.loadType == LoadType.PREPEND && prependEnded ||
                        event.loadType == LoadType.APPEND && appendEnded
                    )
                // all() is true for an empty pages list, so an insert with no pages counts as
                // empty.
                val isEmptyEvent = event.pages.all { it.data.isEmpty() }

                when {
                    // No more pages can arrive in this direction.
                    !keepPagingIfEmpty -> {
                        hasPendingRefresh = false
                    }

                    hasPendingRefresh || isEmptyEvent -> {
                        // Resend the access hint unless the last accessed index is now covered
                        // by the loaded items.
                        val shouldResendHint = isEmptyEvent ||
                            lastAccessedIndex < pageStore.startIndex ||
                            lastAccessedIndex > pageStore.startIndex + pageStore.size
                        if (shouldResendHint) {
                            // A null itemConsumer sends nothing and leaves hasPendingRefresh as it
                            // was.
                            itemConsumer?.onEvent(
                                pageStore.loadStateAt(lastAccessedIndex),
                            )
                        } else {
                            hasPendingRefresh = false
                        }
                    }
                }
            }
        }
        is PagingEvent.Drop -> {
            if (shouldDelay.value) {
                yield()
            }
            val pagePresentation = pageStore.createPresentation(event)
            present(pagePresentation)
        }
        is PagingEvent.LoadStateUpdate -> {
            combinedLoadStatesCollection.record(event.source, event.mediator)
        }
    }

    // Load-state updates never trigger the callbacks.
    if (event is PagingEvent.Insert || event is PagingEvent.Drop || event is PagingEvent.Reset) {
        callbacks.forEach { it() }
    }
}
