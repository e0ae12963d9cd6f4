/*
 * Sends OkHttp log lines to the HTTP debug tag, pretty-printing those that look like JSON.
 */
package com.garvatro.citibike.api

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.logging.HttpLoggingInterceptor

class RetrofitLogger : HttpLoggingInterceptor.Logger {
  override fun log(message: String) {
    // if json and not a FeatureCollection
    if ((message.startsWith("{") || message.startsWith("[")) && !message.contains("FeatureCollection")) {
      try {
        // Parsing the text and then serializing it again with pretty printing indents the body;
        // any line containing FeatureCollection skips this step and is logged exactly as received.
        val prettyPrintJson = GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(message))
        Log.d("HTTP", prettyPrintJson)
      } catch (e: JsonSyntaxException) { // not good JSON
        Log.d("HTTP", message)
      }
    } else {
      Log.d("HTTP", message)
    }
  }
}
