/*
 * Logs a debug message under DetailManager's tag whenever removing a favorite fails.
 */
package com.garvatro.citibike.ui.map

import android.util.Log

import rx.functions.Action1

internal object RemoveFavoriteErrorAction: Action1<Throwable> {
  override fun call(arg: Throwable) {
    Log.d(DetailManager.TAG, "Error removing favorite")
  }

}
