package com.zenbevex.superapp.pro.presentation.fragments.appsManager

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.ensureActive
import java.io.File
import kotlin.coroutines.coroutineContext
import unnamed.AppInfo
import unnamed.AppScanViewModel
import unnamed.TrustedImage

internal class AddUntrustedAppsTask(
    private val items: List<AppInfo>,
    private val viewModel: AppScanViewModel,
    private val context: Context,
    private val trustedList: List<TrustedImage>,
) {
    @Throws(Exception::class)
    suspend fun run() {
        for (appInfo in items) {
            coroutineContext.ensureActive()
            if (!viewModel.running) break
            try {
                val info = context.getPackageManager()
                    .getApplicationInfo(appInfo.packageName, 0)
                val packageManager = context.getPackageManager()
                val icon: Drawable? = try {
                    packageManager.getApplicationIcon(
                        packageManager.getApplicationInfo(appInfo.packageName, 0)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                appInfo.setIcon(icon)
                appInfo.sizeBytes = File(info.publicSourceDir).length()
                appInfo.permissions = viewModel
                    .getMatchingPermissions(context.getPackageManager(), appInfo)
                appInfo.setEnabled(!appInfo.isSystemApp)
            } catch (e: Exception) {
            }

            val modifiedImage = TrustedImage(
                name = appInfo.label,
                path = appInfo.packageName,
                type = "TRUSTED_APP"
            )
            coroutineContext.ensureActive()
            // apps the user marked as trusted are left out
            val trusted = trustedList.contains(
                modifiedImage
            )

            if (!trusted && viewModel.running) {
                synchronized(viewModel.lock) {
                    viewModel.pendingItems.add(appInfo)
                }
            }
        }
    }
}
