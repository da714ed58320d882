package unnamed

class BuildInfo : BuildInfoBase() {

    companion object {
        /** The installed app's version code, read from its package info on every call (ConfigHolder). */
        @JvmStatic
        fun versionCode(): Int {
            val context = com.zenbevex.superapp.pro.presentation.app.App.appContext
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info).toInt()
        }
    }

    object SdkVersion {
        /**
         * Returns the value of the SDK_INT static field in the android.os.Build.VERSION class, or {@code null} if
         * the value of the field could not be read or was not a positive integer.
         */
        @JvmField
        val sdkInt: Int? =
            try {
                val versionFieldClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionFieldClass.getField("SDK_INT")
                // A reflection failure or a non-Int value yields null; zero and negative values
                // are also turned into null.
                sdkIntField.get(null) as? Int
            } catch (t: Throwable) {
                null
            }?.takeIf { it > 0 }
    }
}
