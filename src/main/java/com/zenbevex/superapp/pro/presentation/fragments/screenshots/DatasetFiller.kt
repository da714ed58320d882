/*
 * Reloads the view model's screenshot images and hides the trusted ones. The loading flag is
 * cleared on the main thread first. Images then load on the IO dispatcher, and the trusted list is
 * applied only after that loading returns. Finally a ScreenShotsUpdate is posted to the main
 * looper.
 */
package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import unnamed.CollectionFilter
import unnamed.ScreenShotsUpdate
import unnamed.ScreenShotsViewModel
import unnamed.TrustedImage

suspend fun ScreenShotsViewModel.fillDataset(context: Context, jsonConverter: Gson?): Boolean {
    withContext(Dispatchers.Main) { resetLoadingState() }
    Dispatchers.IO { loadScreenshots(this, context) }
    val trustedList = mutableListOf<TrustedImage>()
    try {
        val listType = object : TypeToken<List<TrustedImage>>() {}.getType()
        val sharedPref = context.getSharedPreferences("INTERNAL_PREFERENCES", 0)
        val json = sharedPref.getString("TRUSTED_LIST", "") ?: ""
        // A null converter, a missing entry or a null parse result leaves the list empty.
        trustedList.addAll(jsonConverter?.fromJson(json, TypeToken.get(listType)) as Collection<TrustedImage>? ?: emptyList())
    } catch (e: Exception) {
        // An unreadable trusted list leaves it empty
    }
    images.value?.let { val trusted = CollectionFilter(1, trustedList); it.removeAll { image -> trusted.invoke(image) == true } }
    val handler = Handler(Looper.getMainLooper())
    // Returns whether the update was queued on the main looper.
    return handler.post(ScreenShotsUpdate(this))
}
