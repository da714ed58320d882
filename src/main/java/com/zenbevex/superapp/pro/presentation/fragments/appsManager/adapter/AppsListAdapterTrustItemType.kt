/*
 * Gson type token for List<TrustedImage>, so generic list deserialization keeps its element type.
 */
package com.zenbevex.superapp.pro.presentation.fragments.appsManager.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class AppsListAdapterTrustItemType: TypeToken<List<TrustedImage>>()
