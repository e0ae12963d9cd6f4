/*
 * Lists the drawer entries; declaration order sets the menu order.
 */
package com.garvatro.citibike.ui.navdrawer

enum class MenuItem {
    FAVORITES, SETTINGS, HELP_CENTER, TERMS_AND_CONDITIONS, RENEW_IN_ADVANCE
}
