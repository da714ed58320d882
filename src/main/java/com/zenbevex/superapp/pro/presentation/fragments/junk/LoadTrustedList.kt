/*
 * Reads the trusted list stored as JSON under TRUSTED_LIST. It returns an empty list when the
 * entry is missing, blank or cannot be parsed.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class LoadTrustedList(
    private val context: Context,
    private val adHelper: Gson
) {
    @Suppress("UNCHECKED_CAST")
    fun run(): List<TrustedImage> = try {
        val type = TrustedListTypeToken().type
        val pref = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val string = pref.getString("TRUSTED_LIST", "") ?: ""
        // Gson returns null for an empty string, and the elvis then falls back to emptyList.
        adHelper.fromJson(string, TypeToken.get(type) as TypeToken<List<TrustedImage>>) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}
