package unnamed

import android.app.Application
import android.content.Context

/** Gives the Application it was made with (ContextProvider's kinds 0 and 2). */
class ApplicationProvider(private val application: Application) : InstanceProvider {
    override fun get(): Any? = application
}

/** Holds the app's context (ContextProvider's kind 2). */
class AppContextHolder(@JvmField val context: Context)
