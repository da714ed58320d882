/*
 * Gson type token for List<TrustedImage>, keeping the element type despite generic erasure.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps.adapter.apps

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustSelectedItemsTypeToken : TypeToken<List<TrustedImage>>()
