/*
 * Used when no documents remain after ignored folders are removed, it sets mutableDeleting to
 * true.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import unnamed.JunkViewModel

class MarkLoadedWhenEmpty(private val viewModel: JunkViewModel) {
    fun run() {
        viewModel.mutableDeleting.value = true
    }
}
