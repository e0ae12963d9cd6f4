/*
 * Wraps OkHttp's body-level logging interceptor, which writes through RetrofitLogger, and sets its
 * level on each request according to whether the URL contains /map-inventory before passing the
 * chain on to it.
 */
package com.garvatro.citibike.api

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class PolarisHttpLoggingInterceptor : Interceptor {
  private val httpLoggingInterceptor: HttpLoggingInterceptor =
      HttpLoggingInterceptor(RetrofitLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)

  override fun intercept(chain: Interceptor.Chain): Response {
    val url = chain.request().url().url().toString()
    if (url.contains("/map-inventory")) {
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    } else {
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    }
    return httpLoggingInterceptor.intercept(chain)
  }
}
