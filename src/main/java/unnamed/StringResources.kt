/*
 * Looks up a string resource through the context of the current composition.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@ReadOnlyComposable
@Composable
fun stringResource(
    @StringRes id: Int,
): String {
    // Reading LocalConfiguration, even though the value is dropped, ties this call to
    // configuration changes such as locale, so the string is resolved again.
    LocalConfiguration.current
    val context = LocalContext.current
    return context.resources.getString(id)
}
