/*
 * Toggles favorite state for id: if it is currently a favorite, the manager removes it, otherwise
 * it adds it.
 */
package com.garvatro.citibike.ui.map

import rx.functions.Action1

internal class FavoriteToggleAction(val id: Int, val manager: DetailManager) : Action1<Boolean> {
  override fun call(isFavorite: Boolean) {
    if(isFavorite) {
      this.manager.removeFavorite(id)
    } else {
      this.manager.addFavorite(id)
    }
  }
}
