package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import unnamed.CategoryEntry
import unnamed.CompressionStats
import unnamed.FileScanner
import unnamed.FileSizeResolver
import unnamed.JsonHelper
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.SystemDefaults
import unnamed.TrustedImage

class SystemViewModel : ViewModel() {

    private val _categoriesLive = MutableLiveData<List<CategoryEntry>>()
    val categoriesLive: LiveData<List<CategoryEntry>> get() = _categoriesLive

    private val _isCleaning = MutableLiveData<Boolean>()
    val isCleaning: LiveData<Boolean> get() = _isCleaning

    var isScanning = false
        private set

    suspend fun fillDataset(context: Context, jsonHelper: JsonHelper): Boolean {
        withContext(Dispatchers.Main) { _isCleaning.postValue(false) }

        val rawPaths = FileScanner.scan(File(CompressionStats.SYSTEM_FILES_PATH.path))
        var trustedList = emptyList<TrustedImage>()

        try {
            val type = object : TypeToken<List<TrustedImage>>() {}.type
            val sharedPref = context.getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val json = sharedPref.getString("TRUSTED_LIST", "") ?: ""
            // A missing, empty or unparsable trusted list leaves trustedList empty, so no category
            // is hidden.
            trustedList = jsonHelper.fromJson(json, TypeToken.get(type)) as List<TrustedImage>? ?: emptyList()
        } catch (ignored: Exception) {
        }

        val sourcePaths = try {
            // linkedSetOf keeps scan order and drops duplicate paths within a category.
            rawPaths.mapValues { (_, paths) ->
                paths.filterTo(linkedSetOf()) { path ->
                    coroutineContext.ensureActive()
                    !StorageStats2.isInTrash(SourcePath.StringPath(path), context)
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrow so the generic catch below does not swallow coroutine cancellation.
            throw cancellation
        } catch (error: Exception) {
            Log.e("SystemViewModel", "Cannot filter scan against trash storage", error)
            // On failure no categories are posted and isCleaning stays false.
            return false
        }

        // A file whose size resolves to 0 counts as 4000 bytes; failures count as nothing.
        val sourceSizes = sourcePaths.mapValues { (_, paths) ->
            paths.sumOf { path ->
                coroutineContext.ensureActive()
                try {
                    FileSizeResolver.resolve(path).takeIf { it != 0L } ?: 4000L
                } catch (cancellation: CancellationException) {
                    // Rethrow cancellation so it is not counted as a 0-byte failure.
                    throw cancellation
                } catch (ignored: Exception) {
                    0L
                }
            }
        }

        withContext(Dispatchers.Main) {
            val categories = SystemDefaults.entries.map { key ->
                CategoryEntry(
                    key = key,
                    paths = sourcePaths[key].orEmpty(),
                    size = sourceSizes[key] ?: 0,
                )
            }.filter { category ->
                category.paths.isNotEmpty() &&
                    !trustedList.any { trusted -> trusted.name == context.getString(category.key.titleRes) }
            }.toMutableList()

            // sortByDescending is stable, so equal sizes keep SystemDefaults order.
            if (categories.size > 1) categories.sortByDescending { it.size }
            _categoriesLive.postValue(categories)

            // Set only on the success path.
            isScanning = true
            _isCleaning.postValue(true)
        }
        return true
    }
}
