package com.garvatro.citibike.ui.registration.payment.creditcardpayment

/**
 * Lets a listener react to a changed phone number, receiving the new value.
 */
interface UpdatePhoneNumberListener {
  /**
   * Interface callback for when the phone number is updated.
   */
  fun onPhoneNumberUpdated(phoneNumber: String)
}
