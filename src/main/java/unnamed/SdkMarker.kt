/*
 * An internal marker interface that adds no members to RequestHeaders.
 */
package unnamed

internal interface SdkMarker : RequestHeaders
