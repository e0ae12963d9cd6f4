/*
 * Callback interface with one method for cancelling the purchase.
 */
package com.garvatro.citibike.ui.registration.purchase;

public interface CancelPurchaseDialogListener {

    void onCancelPurchase();

}
