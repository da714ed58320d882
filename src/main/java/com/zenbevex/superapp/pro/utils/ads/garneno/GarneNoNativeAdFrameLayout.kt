package com.zenbevex.superapp.pro.utils.ads.garneno

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame a GarneNo native ad is rendered into (NativeAdLayoutBinding's nativeAdContainer). */
class GarneNoNativeAdFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
