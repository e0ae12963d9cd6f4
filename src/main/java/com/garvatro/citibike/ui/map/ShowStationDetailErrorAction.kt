/*
 * Logs an error under DetailManager's tag when fetching a station for detail display fails.
 */
package com.garvatro.citibike.ui.map

import android.util.Log

import rx.functions.Action1

internal object ShowStationDetailErrorAction : Action1<Throwable> {

  override fun call(arg: Throwable) {
    Log.e(DetailManager.TAG, "Unable to fetch station")
  }
}
