package com.garneno.sdk.internal.fcm

/** The backend answered a token report with a non-2xx status. */
class GarneNoFcmHttpException(val statusCode: Int) : Exception("fcm token report failed: HTTP $statusCode")
