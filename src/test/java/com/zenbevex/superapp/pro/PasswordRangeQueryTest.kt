package com.zenbevex.superapp.pro

import com.garneno.server.GarneNoLocalServer
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiClient
import unnamed.HibpClient
import unnamed.HttpClientWrapper
import unnamed.PasswordBreachCheck

/** Only the first five hex digits of a password's SHA-1 leave the phone; the match is made locally. */
@RunWith(RobolectricTestRunner::class)
class PasswordRangeQueryTest {

    @Test
    fun onlyTheHashPrefixIsSentAndTheMatchingSuffixGivesTheCount() {
        val port = ServerSocket(0).use { it.localPort }
        // SHA-1("password") = 5BAA61E4C9B93F3F0682250B6CF8331B7EE68FD8; a second hash shares its prefix.
        val server = GarneNoLocalServer(
            setOf("local-dev-init-token"), port = port,
            passwordHashes = mapOf(
                "5BAA61E4C9B93F3F0682250B6CF8331B7EE68FD8" to 3861493,
                "5BAA60018A45C4D1DEF81644B54AB7F969B88D65" to 2,
                "E38AD00000000000000000000000000000000001" to 7,
            ),
        ).apply { start() }
        try {
            val hibp = HibpClient(HttpClientWrapper(ApiClient("http://127.0.0.1:$port/", "local-dev-init-token")))
            assertEquals(3861493, runBlocking { PasswordBreachCheck(hibp, "password".toCharArray()).run() })
            assertEquals("mode=password&passwordSha1Prefix=5BAA6", server.hibpQueries.single())
            // SHA-1("password1") starts E38AD: the range holds only another suffix, so never leaked.
            assertEquals(0, runBlocking { PasswordBreachCheck(hibp, "password1".toCharArray()).run() })
            assertEquals("mode=password&passwordSha1Prefix=E38AD", server.hibpQueries.last())
            // A prefix the list holds nothing under is answered with padding rows (count 0): never leaked.
            assertEquals(0, runBlocking { PasswordBreachCheck(hibp, "letmein".toCharArray()).run() })
            assertFalse(server.hibpQueries.any { "1E4C9B93" in it || "214943DA" in it })
        } finally {
            server.stop()
        }
    }
}
