/*
 * Callback receiving the card number field's validity results.
 */
package com.garvatro.citibike.views.creditcard;

public interface OnValidCreditCardListener {
    void isValid(boolean valid);
}
