/*
 * Immutable value implementing RegistrationTermsMVP.TermsModel; only url is required, and index
 * defaults to 0.
 */
package com.garvatro.citibike.ui.registration.registrationterms

data class TermsModel(
        override val title: String? = null,
        override val url: String,
        override val disagreeMessage: String? = null,
        override val index: Int = 0
) : RegistrationTermsMVP.TermsModel
