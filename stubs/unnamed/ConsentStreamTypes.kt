// Stand-ins for the app's own names that their callers (named beside each) call and no first-commit file defines.
package unnamed

/** The consent step's result callback: it receives the consent state (ConsentCallbackAdapter passes Pending when the form fails to load). */
fun interface ConsentCallback {
    fun invoke(state: ConsentActivityHelper.ConsentState)
}

/** Stands in for the Moloco SDK's media stream controller (renamed by R8), with only the member TypedCallback calls: it takes a stream event. */
open class MediaStreamController {
    open fun handleEvent(event: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f.b) {}
}
