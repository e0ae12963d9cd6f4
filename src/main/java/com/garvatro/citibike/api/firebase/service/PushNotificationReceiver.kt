/*
 * Handles push broadcasts by initializing the application first and then passing the unchanged
 * intent to the application's pushManager; the receiver keeps no state of its own.
 */
package com.garvatro.citibike.api.firebase.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.garvatro.citibike.PolarisApplication

class PushNotificationReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    Log.i(TAG, "onReceive")
    PolarisApplication.instance.initialize()
    PolarisApplication.instance.pushManager.handlePush(intent)
  }

  companion object {
    private val TAG = "PushNotificationReceiver"
  }
}
