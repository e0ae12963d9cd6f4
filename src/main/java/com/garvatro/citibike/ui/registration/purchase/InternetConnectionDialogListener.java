/*
 * Callback interface with one method for a missing connection.
 */
package com.garvatro.citibike.ui.registration.purchase;

public interface InternetConnectionDialogListener {

    void goBackOnMissingConnection();

}
