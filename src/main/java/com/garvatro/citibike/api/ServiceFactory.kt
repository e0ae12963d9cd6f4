/*
 * Builds Retrofit service implementations that share the given OkHttp client, use Gson to convert
 * bodies and return results through RxJava call adapters.
 */
package com.garvatro.citibike.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {
  private const val ANY_ENDPOINT = "https://google.com/"

  fun <T> createRetrofitService(clazz: Class<T>, client: OkHttpClient, endPoint: String): T {
    val unifiedEndPoint = unifyEndpoint(endPoint)
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(unifiedEndPoint)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()

    return retrofit.create(clazz)
  }

  /**
   * Retrofit rejects a base URL whose path lacks a trailing slash, so one is added: an endpoint
   * ending in "/v1" gets "/v1/". A null endpoint falls back to ANY_ENDPOINT.
   */
  private fun unifyEndpoint(endPoint: String?): String {
    if (endPoint == null) {
      return ANY_ENDPOINT
    }
    if (!endPoint.endsWith("/")) {
      return "$endPoint/"
    }
    return endPoint
  }
}
