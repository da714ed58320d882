package com.zenbevex.superapp.pro.utils

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowInstrumentation

/**
 * A process's start as Android runs it: the content providers the manifest declares (androidx.startup's
 * InitializationProvider, which initialises WorkManager, among them) are created before the application's
 * onCreate. Robolectric creates none by itself; robolectric.properties makes this shadow active in every run.
 */
@Implements(Instrumentation::class)
class ProcessStart : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(app, info)
            info.authority.split(";").forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        app.onCreate()
    }
}
