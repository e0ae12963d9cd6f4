package com.garvatro.citibike.ui.registration

import com.garvatro.citibike.MVP

/**
 * A presenter kept across activity recreation: the new view is handed back through
 * onConfigurationChange instead of onCreateView.
 */
interface RegistrationActivityPresenter : MVP.Presenter {
    fun onConfigurationChange(view: MVP.View)
}
