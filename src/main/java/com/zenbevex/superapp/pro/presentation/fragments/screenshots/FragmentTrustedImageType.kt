/*
 * Captures the generic List<TrustedImage> type for Gson.
 */
package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class FragmentTrustedImageType : TypeToken<List<TrustedImage>>()
