package com.zenbevex.superapp.pro.presentation.app

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import unnamed.AppLifecycleHandler
import unnamed.ObservableValue
import unnamed.TriggerNotifier

/**
 * The application: holds the app-wide state that screens and background parts read, and the
 * component that injects the fragments.
 */
class App : Application() {

    lateinit var appComponent: AppComponent

    /** The pending background job started when the app leaves the foreground. */
    var settings: Deferred<Unit>? = null

    override fun onCreate() {
        super.onCreate()
        appContext = this
        appComponent = AppComponent(this)
        AppLifecycleHandler.app = this
        registerActivityLifecycleCallbacks(AppLifecycleHandler)
        registerComponentCallbacks(AppLifecycleHandler)
    }

    /**
     * Runs in settings when the app leaves the foreground. A resume cancels it, so a quick pause
     * and resume (moving between the app's own screens) ends during the wait and shows nothing.
     */
    suspend fun onAppBackground() {
        delay(1_000L)
        AppLifecycleHandler.maybeShowNotification(this, TriggerNotifier.InstanceHolder.PncScreen.SPLASH.value)
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set

        /** True while an activity of the app is resumed. */
        @JvmField
        val appActive = ObservableValue(false)

        /** True while the user has an active subscription. */
        @JvmField
        val premiumState = ObservableValue(false)

        @JvmField
        var sessionStarted = false

        @JvmField
        var firstScanCompleted = false

        @JvmField
        var externalActionPending = false

        @JvmField
        val gson = Gson()

        /** Picks the trigger notification layout with title and description in one view. */
        @JvmField
        var isA = false

        /** True while a system dialog overlay of the app is shown; trigger notifications wait then. */
        @JvmField
        var widgetsEnabled = false

        @JvmStatic
        fun isPremium(): Boolean = premiumState.value

        /** Full access comes with an active subscription. */
        @JvmStatic
        fun isAccessGranted(): Boolean = isPremium()

        /** Paywalls are shown to users without a subscription. */
        @JvmStatic
        fun shouldShowPaywall(): Boolean = !isPremium()

        /** Test mode lets launch params force flows; release builds have it off. */
        @JvmStatic
        fun isTestMode(): Boolean = false
    }
}
