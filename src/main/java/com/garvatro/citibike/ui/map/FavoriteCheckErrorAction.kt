/*
 * Logs an error under DetailManager's tag when checking favorite status fails.
 */
package com.garvatro.citibike.ui.map

import android.util.Log

import rx.functions.Action1

internal object FavoriteCheckErrorAction: Action1<Throwable> {
  override fun call(arg: Throwable) {
    Log.e(DetailManager.TAG, "Error checking if station is favorite")
  }

}
