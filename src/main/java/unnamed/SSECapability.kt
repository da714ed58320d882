/*
 * A Ktor engine capability key for SSE whose configuration type is Unit.
 */
package unnamed

import io.ktor.client.engine.HttpClientEngineCapability

data object SSECapability : HttpClientEngineCapability<Unit>
