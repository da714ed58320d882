/*
 * Sets the view model's done flag to false; the dataset task calls this on the main dispatcher.
 */
package com.zenbevex.superapp.pro.presentation.fragments.appsManager

import unnamed.AppScanViewModel

internal class ClearLoadingTask(private val viewModel: AppScanViewModel) {
    @Throws(Exception::class)
    suspend fun run() {
        viewModel.mutableDone.setValue(false)
    }
}
