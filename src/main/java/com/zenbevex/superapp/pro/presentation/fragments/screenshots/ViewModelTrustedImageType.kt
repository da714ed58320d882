/*
 * Subclassing TypeToken keeps the List<TrustedImage> element type available to Gson at runtime.
 */
package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class ViewModelTrustedImageType : TypeToken<List<TrustedImage>>()
