/*
 * Receives Firebase Cloud Messaging pushes: it initializes the application when the service is
 * created, and it only logs each message it receives.
 */
package com.garvatro.citibike.api.firebase.service

import android.util.Log
import com.garvatro.citibike.PolarisApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseCloudMessagingService : FirebaseMessagingService() {
  override fun onCreate() {
    super.onCreate()
    // This runs before any message callback, because Android creates the service before delivering
    // messages to it.
    PolarisApplication.instance.initialize()
  }

  override fun onMessageReceived(message: RemoteMessage?) {
    Log.d(TAG, "onMessageReceived")
  }

  companion object {
    var TAG: String = "FirebaseCloudMessagingService"
  }
}
