/*
 * Resets the view model before a scan by setting mutableDeleting to false and emptying the current
 * list in place.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import unnamed.JunkViewModel

class ClearJunkItems(private val viewModel: JunkViewModel) {
    fun run() {
        viewModel.mutableDeleting.value = false
        // If no list has been set yet, nothing is cleared.
        viewModel.mutableJunkItems.value?.clear()
    }
}
