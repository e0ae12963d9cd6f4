package com.garvatro.citibike.api

import com.garvatro.citibike.helpers.TelemetryHelper
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the app's User-Agent to every request of the service; the api-key, Authorization and
 * telemetry headers come per call from the service's own parameters.
 */
class MotivateLayerServiceRequestInterceptor @Inject constructor() : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder()
        .header("User-Agent", TelemetryHelper.getUserAgent())
        .build()
    return chain.proceed(request)
  }
}
