/*
 * Stores the filtered list in mutableJunkItems, then sets mutableDeleting to true, in that order.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import unnamed.JunkItem
import unnamed.JunkViewModel

class PublishJunkItems(
    private val viewModel: JunkViewModel,
    private val items: MutableList<JunkItem>
) {
    fun run() {
        viewModel.mutableJunkItems.value = items
        viewModel.mutableDeleting.value = true
    }
}
