package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import android.content.pm.ApplicationInfo

class DangerousAppsViewModel {
    companion object {
        /** Apps the user installed from outside the Play Store (this app left out). */
        @Suppress("DEPRECATION")
        fun findDangerousApps(context: Context): List<ApplicationInfo> {
            val pm = context.packageManager
            return pm.getInstalledApplications(0).filter {
                it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName &&
                    pm.getInstallerPackageName(it.packageName) != "com.android.vending"
            }
        }
    }
}
