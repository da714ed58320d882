/*
 * Derives two values from the primary color and the theme's light flag, both read from composition
 * locals. Each method wraps its reads in a replaceable group with its own fixed key and closes it
 * before returning, keeping start and end balanced.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.a

@OptIn(InternalComposeApi::class)
object AdaptiveColorProvider : ComposerKeyProvider {
    override fun keyFor(composer: a): Long {
        composer.composer.startReplaceableGroup(550536719)
        val primary = (composer.composer.consume(ColorLocals.primaryColor) as ColorValue).value
        val isLight = (composer.composer.consume(ThemeLocals.colors) as ThemeColors).isLight()
        val luminance = ColorMath.luminance(primary)
        // Only a dark theme with a dim primary is swapped: luminance 0.3 gives ColorValue.LIGHT,
        // while 0.5 keeps primary.
        val adaptedPrimary = when {
            isLight -> primary
            luminance < 0.5 -> ColorValue.LIGHT
            else -> primary
        }
        composer.composer.endReplaceableGroup()
        return adaptedPrimary
    }

    override fun resolve(composer: a): RippleAlpha {
        composer.composer.startReplaceableGroup(-1419762518)
        val primary = (composer.composer.consume(ColorLocals.primaryColor) as ColorValue).value
        val isLight = (composer.composer.consume(ThemeLocals.colors) as ThemeColors).isLight()
        val luminance = ColorMath.luminance(primary)
        // Light themes split on luminance above 0.5; dark themes always get smallInsets.
        val resolvedInsets = if (isLight) {
            if (luminance > 0.5) InsetDefaults.largeInsets else InsetDefaults.mediumInsets
        } else {
            InsetDefaults.smallInsets
        }
        composer.composer.endReplaceableGroup()
        return resolvedInsets
    }
}
