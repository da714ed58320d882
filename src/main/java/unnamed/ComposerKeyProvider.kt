/*
 * Maps a composer to a Long key and resolves a RippleAlpha.
 */
package unnamed

import androidx.compose.runtime.a

interface ComposerKeyProvider {
    public fun keyFor(composer: a): Long
    public fun resolve(composer: a): RippleAlpha
}
