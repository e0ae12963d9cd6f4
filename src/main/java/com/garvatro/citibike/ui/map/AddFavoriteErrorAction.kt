/*
 * Logs a debug message under DetailManager's tag whenever adding a favorite fails.
 */
package com.garvatro.citibike.ui.map

import android.util.Log

import rx.functions.Action1

internal object AddFavoriteErrorAction: Action1<Throwable> {

  override fun call(arg: Throwable) {
    Log.d(DetailManager.TAG, "Error adding favorite")
  }
}
