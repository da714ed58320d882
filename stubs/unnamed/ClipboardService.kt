/*
 * Stands in for the UI toolkit's renamed clipboard interface that ClipboardHelper implements (no
 * member is called).
 */
package unnamed

interface ClipboardService
