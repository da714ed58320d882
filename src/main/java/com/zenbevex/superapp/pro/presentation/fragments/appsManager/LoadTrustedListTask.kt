/*
 * Reads the trusted image list as JSON from private preferences and parses it with the given
 * parser. It returns an empty list when the result is null or any exception is thrown.
 */
package com.zenbevex.superapp.pro.presentation.fragments.appsManager

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.AdHelper
import unnamed.TrustedImage

internal class LoadTrustedListTask(private val context: Context, private val gson: AdHelper) {
    /**
     * The subclass keeps the generic List<TrustedImage> type at runtime, so the parser knows the
     * element type.
     */
    private class TrustedListType : TypeToken<List<TrustedImage>>()

    @Suppress("UNCHECKED_CAST")
    fun run(): List<TrustedImage> {
        try {
            val listType: Type = TrustedListType().getType()
            val preferences: SharedPreferences =
                context.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )

            val json: String? =
                preferences.getString("TRUSTED_LIST", "")
            // A missing preference is read as the empty default.
            val list: List<TrustedImage>? = gson.fromJson<List<TrustedImage>?>(
                (json ?: ""), TypeToken.get(listType) as TypeToken<List<TrustedImage>?>
            )

            if (list != null) {
                return list
            }
        } catch (e: Exception) {
        }

        return emptyList()
    }
}
