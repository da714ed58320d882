/*
 * Gson type token describing a nullable list of nullable TrustedImage values.
 */
package com.zenbevex.superapp.pro.presentation.fragments.bigFiles.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class BigFileListAdapterTrustedTypeToken : TypeToken<List<TrustedImage?>?>()
