/*
 * Used when directory listing returns null, it only sets mutableDeleting to true.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import unnamed.JunkViewModel

class MarkLoadedOnNullScan(private val viewModel: JunkViewModel) {
    fun run() {
        viewModel.mutableDeleting.value = true
    }
}
