/*
 * A Gson TypeToken capturing List<TrustedImage> as a generic type.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustedItemsType : TypeToken<List<TrustedImage>>()
