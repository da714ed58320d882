/*
 * Gson type token for List<TrustedImage>, used by searchEmptyFolders to parse TRUSTED_LIST.
 */
package com.zenbevex.superapp.pro.presentation.fragments.emptyFolders

import com.google.gson.reflect.TypeToken
import unnamed.TrustedImage

class TrustedPathsTypeToken : TypeToken<List<TrustedImage>>()
