package com.garvatro.citibike.ui.logout

/**
 * Contract for logging out the local user; implementations decide what gets cleared.
 */
interface LogoutAction {
    /**
     * Performs logout of local user.
     */
    fun logout()
}
