/*
 * Gson type token for List<TrustedImage>, used by countEmptyFolders to parse TRUSTED_LIST.
 */
package com.zenbevex.superapp.pro.presentation.fragments.emptyFolders

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustedPathsQuickScanTypeToken : TypeToken<List<TrustedImage>>()
