/*
 * Gson type token describing a nullable list of nullable TrustedImage values.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustedListTypeToken : TypeToken<List<TrustedImage?>?>()
