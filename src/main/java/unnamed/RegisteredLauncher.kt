/*
 * Launches a contract through the registry. It looks up the request code for key, marks key as
 * launched, and hands off to onLaunch. A key with no request code fails with a descriptive message
 * instead.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContract

class RegisteredLauncher(
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ActivityResultContract<Any?, Any?>,
) : ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?) {
        val launchedKeys = registry.launchedKeys
        val requestCode = registry.keyToRequestCode[key]
        if (requestCode != null) {
            launchedKeys.add(key)
            // If onLaunch throws, the key is removed from launchedKeys so it does not stay marked
            // as launched, and the exception is rethrown.
            try {
                registry.onLaunch(requestCode, contract, input)
            } catch (e: Exception) {
                launchedKeys.remove(key)
                throw e
            }
            return
        }
        LaunchErrors.fail(
            "Attempting to launch an unregistered ActivityResultLauncher with contract ",
            contract,
            " and input ",
            input,
            ". You must ensure the ActivityResultLauncher is registered before calling launch().",
        )
    }
}
