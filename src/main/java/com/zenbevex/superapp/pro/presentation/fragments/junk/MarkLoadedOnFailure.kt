/*
 * Used after a failed scan, it only sets mutableDeleting to true.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import unnamed.JunkViewModel

class MarkLoadedOnFailure(private val viewModel: JunkViewModel) {
    fun run() {
        viewModel.mutableDeleting.value = true
    }
}
