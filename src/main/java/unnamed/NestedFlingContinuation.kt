/*
 * Dispatches a pre-fling with zero velocity to nested scroll parents.
 */
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

private suspend fun NestedScrollDispatcher.nestedFling() = dispatchPreFling(Velocity.Zero)
