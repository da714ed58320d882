package unnamed

/**
 * Marks a BaseFragment2 whose default onBackPressed reports the back press as consumed.
 */
interface BackPressConsumer
