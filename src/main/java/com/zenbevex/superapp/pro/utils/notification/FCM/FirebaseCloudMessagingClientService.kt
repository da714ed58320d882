/*
 * Handles incoming push messages in stages. Each message is logged to analytics with a few
 * identifying fields, and may trigger a forced sync and a widget start request. Unless the message
 * is marked "spp" or silent, a title and body are built and passed, with display fields, to
 * FcmNotificationWorker through WorkManager. A token refresh only starts a sync that is not
 * forced.
 */
package com.zenbevex.superapp.pro.utils.notification.FCM

import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.AnalyticsTracker
import unnamed.TextPicker

class FirebaseCloudMessagingClientService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCM", "onMessageReceived $remoteMessage")
        // The three flags go into the event map only when non-empty. The "uuid" and message id
        // keys are always present, possibly as empty strings.
        val fsm = remoteMessage.data["fsm"].orEmpty()
        val isTopic = remoteMessage.data["is_topic"].orEmpty()
        val isToken = remoteMessage.data["is_token"].orEmpty()
        val fcmMap = buildMap<String, String> {
            put("uuid", remoteMessage.data["uuid"].orEmpty())
            put("fcm_message_id", remoteMessage.messageId.orEmpty())
            if (fsm.isNotEmpty()) put("fsm", fsm)
            if (isTopic.isNotEmpty()) put("is_topic", isTopic)
            if (isToken.isNotEmpty()) put("is_token", isToken)
        }
        Log.d("FCM", "eventMap = $fcmMap")
        AnalyticsTracker.instance.logEvent("fcm_received", fcmMap)
        val fsmValue = remoteMessage.data["fsm"]
        // A whitespace-only "fsm" such as " " is still logged, because isNotEmpty is true for it,
        // but it does not trigger the sync here.
        if (!fsmValue.isNullOrBlank()) {
            GarneNoFcmSyncWorker.runNow(applicationContext, force = true)
        }
        WidgetService.requestStart(applicationContext, allowAttemptWhenBlocked = remoteMessage.priority == RemoteMessage.PRIORITY_HIGH)

        // A non-empty "spp" stops handling here, after the analytics, sync and widget steps have
        // already run.
        val serverSpp = remoteMessage.data["spp"]
        if (!serverSpp.isNullOrEmpty())
            return
        val serverSilentPushKeys = listOf("silent", "serverSilentPush")
        // For each key, "1" or "true" in any letter case marks the message silent. A missing key
        // gives null, and null.equals("true", true) is false in Kotlin.
        val isSilentPush = serverSilentPushKeys.any { key ->
            remoteMessage.data[key].let { value -> value == "1" || value.equals("true", true) }
        }
        if (isSilentPush)
            return


        val data = remoteMessage.data
        val notificationPayload = remoteMessage.notification
        // Candidates are passed in priority order: the notification payload first, then the
        // "titleText" data field, then the "title" data field. The body uses the same order with
        // its own keys.
        val title = TextPicker.firstNonEmpty(notificationPayload?.title, data["titleText"], data["title"])
        val body = TextPicker.firstNonEmpty(notificationPayload?.body, data["description"], data["body"])
        val image = data["icon"].orEmpty()
        val instanceId = data["uuid"].orEmpty()
        val url = data["url"].orEmpty()
        val action = data["action"].orEmpty()
        val fontColor = data["fontColor"].orEmpty()
        val bgColorFrom = data["bgColorFrom"].orEmpty()
        val bgColorTo = data["bgColorTo"].orEmpty()
        // A message is dropped only when both are blank, so a body with no title still produces
        // work.
        if (title.isBlank() && body.isBlank())
            return


        // Optional display fields default to empty strings, so the worker receives every key even
        // when the sender omits it.
        val inputData = workDataOf(
            "title" to title,
            "body" to body,
            "icon" to image,
            "uuid" to instanceId,
            "fcm_message_id" to remoteMessage.messageId.orEmpty(),
            "url" to url,
            "action" to action,
            "fontColor" to fontColor,
            "bgColorFrom" to bgColorFrom,
            "bgColorTo" to bgColorTo
        )
        val workRequest = OneTimeWorkRequestBuilder<FcmNotificationWorker>()
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(this).enqueue(workRequest)
    }
    override fun onNewToken(token: String) {
        Log.d("FCM", "OnNewToken Call With Token: $token")
        super.onNewToken(token)

        // This sync is not forced, unlike the one triggered by an "fsm" message.
        GarneNoFcmSyncWorker.runNow(applicationContext, force = false)
    }
}
