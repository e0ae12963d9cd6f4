/*
 * Registration view contract: show or hide progress, and show an error given as a resource id, a
 * text or a PolarisException.
 */
package com.garvatro.citibike.ui.registration

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException

interface ViewRegistrationListener : MVP.View {
    fun showProgress()
    fun hideProgress()
    fun showError(error: Int)
    fun showError(message: String)
    fun showError(error: PolarisException)
}
