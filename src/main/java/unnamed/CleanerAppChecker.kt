/*
 * Decides whether an installed app looks like a cleaner or optimizer. It returns true only when
 * the lowercased label or the package name contains one of the keywords, and neither the name list
 * nor the hash list exempts the app. Nothing is checked, and the result is false, when
 * GarneNoAppSignals.isBlackFlow is off or the package name is empty.
 */
package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import java.math.BigInteger
import java.security.MessageDigest

object CleanerAppChecker {
    @JvmStatic
    fun isSuspiciousApp(appInfo: AppInfo, context: Context): Boolean {
        val label = appInfo.label
        val packageName = appInfo.packageName

        // When the signal switch is off, every app is reported as not suspicious before any text
        // is examined.
        if (!GarneNoAppSignals.isBlackFlow(context)) return false

        if (packageName.isEmpty()) return false

        // The label is lowercased before matching, but the package name is passed to
        // contains as it is.
        val cleanerKeywords = setOf(
            "clean", "clear", "boost", "security", "virus", "malware",
            "cache", "junk", "duplicate", "battery", "storage", "removal",
            "master phone", "optimize",
            "чистка", "мусор", "кэш", "ускорить", "ускорение",
            "память", "оптимизация", "оптимизатор", "вирус", "удаление"
        )

        val antivirusNames = setOf(
            "norton", "avast", "avg", "ccleaner", "kaspersky", "symantec",
            "com.kms.free", "com.symantec.mobilesecurity", "com.avast.android.mobilesecurity",
            "com.avg.cleaner", "com.miui.securitymanager", "com.miui.cleanmaster",
            "com.ghisler.android.TotalCommander", "com.duosecurity.duomobile", "com.drweb.pro"
        )

        val antivirusCertificates = setOf(
            "a024377267c2524ac2542a98d25fa1e7",
            "2854d102ac485a0c4a506c3f8be83672",
            "10892409534a43239afc6a2f8d52b575",
            "c6130d30164a0042b63ce3db37ba12fd",
            "4f7060a4a726603d680a2d88a671e676",
            "c98084f721e9c7158fb221e1921b2ad8",
            "f3897e0fa6ea74df887da0cba52bfa8e",
            "1238bbbce97a9ae35ab6ab9151add48f"
        )

        // Only the first keyword that matches decides the outcome. The exemption checks run once,
        // and the method returns either way, so later keywords are never tried. For example, the
        // label "Junk Cleaner" matches "clean", which comes first in iteration order.
        for (keyword in cleanerKeywords) {
            if (label.lowercase().contains(keyword, false) || packageName.contains(keyword, false)
            ) {
                // The exemption list mixes brand words and full package names, all tested as
                // substrings. A package such as com.avg.cleaner is therefore already exempted by
                // "avg".
                for (legitAntivirus in antivirusNames) {
                    if (label.lowercase().contains(legitAntivirus, false) ||
                        packageName.contains(legitAntivirus, false)
                    ) {
                        return false
                    }
                }

                // The digest covers the package-name bytes in UTF-8. BigInteger(1,
                // ...) reads them as a positive number, and toString(16) drops leading zero
                // digits. The hex can therefore be shorter than 32 characters until
                // padStart(32, '0') is applied.
                val md5 = MessageDigest.getInstance("MD5")
                val appCertHash =
                    md5.digest(packageName.toByteArray(Charsets.UTF_8))
                        .let { digest ->
                            BigInteger(1, digest).toString(16)
                        }.let {
                            it.padStart(32, '0')
                        }

                for (legitCert in antivirusCertificates) {
                    if (appCertHash.contains(legitCert, false)) {
                        return false
                    }
                }

                // A keyword hit that no name or hash exempts marks the app as suspicious.
                return true
            }
        }

        return false
    }
}
