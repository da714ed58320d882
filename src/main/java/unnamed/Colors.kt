/*
 * Holds a Compose colour theme as observable snapshot state. Each colour arrives as a Long, is
 * turned into a Color and is wrapped in its own mutable state, so composables that read a value
 * are recomposed when it is replaced. The getters read the current state, and toString prints
 * every current value.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class Colors(
    primary: Long,
    primaryVariant: Long,
    secondary: Long,
    secondaryVariant: Long,
    background: Long,
    surface: Long,
    error: Long,
    onPrimary: Long,
    onSecondary: Long,
    onBackground: Long,
    onSurface: Long,
    onError: Long,
    isLight: Boolean
) {
    /**
     * Long to ULong keeps all 64 bits unchanged, so each argument must already hold a packed
     * Compose Color value.
     */
    @JvmField val primary = mutableStateOf(Color(primary.toULong()), MutationPolicy.instance)
    @JvmField val primaryVariant = mutableStateOf(Color(primaryVariant.toULong()), MutationPolicy.instance)
    @JvmField val secondary = mutableStateOf(Color(secondary.toULong()), MutationPolicy.instance)
    @JvmField val secondaryVariant = mutableStateOf(Color(secondaryVariant.toULong()), MutationPolicy.instance)
    @JvmField val background = mutableStateOf(Color(background.toULong()), MutationPolicy.instance)
    @JvmField val surface = mutableStateOf(Color(surface.toULong()), MutationPolicy.instance)
    @JvmField val error = mutableStateOf(Color(error.toULong()), MutationPolicy.instance)
    @JvmField val onPrimary = mutableStateOf(Color(onPrimary.toULong()), MutationPolicy.instance)
    @JvmField val onSecondary = mutableStateOf(Color(onSecondary.toULong()), MutationPolicy.instance)
    @JvmField val onBackground = mutableStateOf(Color(onBackground.toULong()), MutationPolicy.instance)
    @JvmField val onSurface = mutableStateOf(Color(onSurface.toULong()), MutationPolicy.instance)
    @JvmField val onError = mutableStateOf(Color(onError.toULong()), MutationPolicy.instance)
    @JvmField val isLight = mutableStateOf(isLight, MutationPolicy.instance)

    /**
     * Each getter reads the state's current value, so a read inside a composition subscribes it to
     * later changes.
     */
    fun getOnSurface(): Color {
        return onSurface.value as Color
    }

    fun getPrimary(): Color {
        return primary.value as Color
    }

    fun getSurface(): Color {
        return surface.value as Color
    }

    fun isLight(): Boolean {
        return isLight.value as Boolean
    }

    /**
     * Reads every state at call time, so the text reflects the latest assigned colours, not the
     * constructor arguments.
     */
    override fun toString(): String {
        return "Colors(primary=${primary.value}, primaryVariant=${primaryVariant.value}, secondary=${secondary.value}, secondaryVariant=${secondaryVariant.value}, background=${background.value}, surface=${surface.value}, error=${error.value}, onPrimary=${onPrimary.value}, onSecondary=${onSecondary.value}, onBackground=${onBackground.value}, onSurface=${onSurface.value}, onError=${onError.value}, isLight=${isLight.value})"
    }
}
