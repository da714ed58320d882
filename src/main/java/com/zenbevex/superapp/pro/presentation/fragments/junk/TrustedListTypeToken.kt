/*
 * Subclassing TypeToken keeps the List<TrustedImage> element type, which erasure would otherwise
 * lose.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustedListTypeToken : TypeToken<List<TrustedImage>>()
