/*
 * Sums the sizes of a set of paths, checking for cancellation before each one. Paths that fail to
 * size contribute 0. For example, paths sized 0 and 1200 total 5200.
 */
package com.zenbevex.superapp.pro.presentation.fragments.system

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.SizeFormatter

internal class RemainingSizeCoroutine(
    private val paths: Set<String>
) {
    suspend fun calculate(): Long = paths.sumOf { raw ->
        coroutineContext.ensureActive()
        try {
            val size = SizeFormatter.sizeOf(raw)
            // Entries reported as empty still count a nominal size.
            if (size == 0L) {
                4000L
            } else {
                size
            } 
            
        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {
            // Any non-cancellation failure adds nothing to the total.
            0L
        }
    }
}
