// Stands in for Firebase Cloud Messaging's token and topic registration (Google's servers and Play services).
package com.zenbevex.superapp.pro.utils.notification

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * FCM registration without Google's servers and Play services (which
 * cannot be had here): FirebaseMessaging issues one token for this app instance and takes topic
 * subscriptions. A Robolectric shadow, active in every run (the start's too) through
 * src/test/resources/robolectric.properties, with com.google.firebase.messaging instrumented.
 */
@Implements(FirebaseMessaging::class)
class FcmRegistration {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> {
        topics += topic
        return Tasks.forResult(null)
    }

    companion object {
        val token = "fcm-" + UUID.randomUUID()
        val topics = CopyOnWriteArraySet<String>()

        // The real constructor wants Firebase's app and Play services; the instance is made without it.
        private val messagingInstance: FirebaseMessaging by lazy {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val messaging = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FirebaseMessaging::class.java)
            FirebaseMessaging::class.java.getDeclaredMethod("\$\$robo\$init").apply { isAccessible = true }.invoke(messaging)
            messaging as FirebaseMessaging
        }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = messagingInstance
    }
}
