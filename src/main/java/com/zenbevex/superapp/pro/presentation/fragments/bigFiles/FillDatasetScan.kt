/*
 * Scans each top-level entry of external storage for large files in parallel, on a pool sized to
 * the processor count. It then drops paths found in the trusted JSON in shared preferences, and
 * paths under the app's external files directory. The remaining files are sorted largest first and
 * published to the view model on the main thread. isLoading is set false before scanning and true
 * once results are published, or at once if the root cannot be listed.
 */
package com.zenbevex.superapp.pro.presentation.fragments.bigFiles

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import unnamed.BigFilesViewModel
import unnamed.TrustedImage

suspend fun fillDatasetScan(viewModel: BigFilesViewModel, gson: Gson, context: Context){
    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = false
    }
    val root = Environment.getExternalStorageDirectory()
    val files = root.listFiles()
    // listFiles gives null when the root is unreadable or not a directory; the flag is restored
    // and nothing is published.
    if (files == null) {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }
        return
    }
    val executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
    val customDispatcher = executorService.asCoroutineDispatcher()

    // The dispatcher owns the thread pool, so it is closed on every path
    val result = try {
        withContext(customDispatcher) {
            files.map { file ->
                async {
                    BigFilesViewModel.collectLargeFiles(file)
                }
            }.awaitAll().flatten().toMutableList()
        }
    } finally {
        customDispatcher.close()
    }
    var trustedImages = listOf<TrustedImage>()
    try {
        val trustedImageType: Type = object : TypeToken<List<TrustedImage?>?>() {}.type
        val preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val trusted = preferences.getString("TRUSTED_LIST", "") ?: ""
        if (trusted.isNotEmpty()) {
            // Malformed JSON throws and is caught below, leaving the trusted list empty so no file
            // is excluded.
            trustedImages = gson.fromJson(trusted, trustedImageType)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Skip files the user marked as trusted
    result.removeAll { largeFile -> trustedImages.any { it.path == largeFile.path } }
    // Skip files inside the app's own storage
    result.removeAll { largeFile ->
        val appDir = context.getExternalFilesDir(null)?.absolutePath
        appDir != null && largeFile.path.startsWith(appDir)
    }
    if (result.size > 1) {
        result.sortWith(LargestFirstComparator())
    }
    withContext(Dispatchers.Main) {
        viewModel.files.value = result
        viewModel.fileList = result
        viewModel.isLoading.value = true
    }
}
