package com.garvatro.citibike.ui.registration.registrationterms

/**
 * What a terms page asks of its host: progress while the page loads, the next page, a load failure.
 */
interface RegistrationTermsFragmentWrapper {
    fun showProgress()
    fun hideProgress()
    fun next()
    fun networkError()
}
