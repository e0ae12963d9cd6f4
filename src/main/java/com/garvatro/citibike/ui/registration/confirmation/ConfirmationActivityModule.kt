/*
 * Keeps the confirmation activity passed in when its Dagger component is built.
 */
package com.garvatro.citibike.ui.registration.confirmation

class ConfirmationActivityModule (private val confirmationActivity: ConfirmationActivity) {
}
