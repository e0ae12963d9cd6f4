/*
 * Logs an error under DetailManager's tag when setting the favorite state cannot check the
 * station.
 */
package com.garvatro.citibike.ui.map

import android.util.Log

import rx.functions.Action1

internal object SetIsFavoriteErrorAction : Action1<Throwable> {

  override fun call(arg: Throwable) {
    Log.e(DetailManager.TAG, "Unable to check if station is favorite.")
  }

}
