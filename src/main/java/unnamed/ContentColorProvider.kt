package unnamed

import androidx.compose.runtime.Composable

object ContentColorProvider : v47 {
    @Composable
    override fun a(): Long {
        return q31.b.also { y31.e(it) }
    }

    @Composable
    override fun b(): RippleAlpha {
        val lum = y31.e(q31.b)
        // A value from y31.e above 0.5 selects InsetDefaults.largeInsets, otherwise mediumInsets.
        return if (lum > 0.5)
            InsetDefaults.largeInsets
        else
            InsetDefaults.mediumInsets
    }
}
