/*
 * Callback interface with one no-argument method for each registration choice a user can click.
 */
package com.garvatro.citibike.interfaces;

public interface OnRegisterListener {

    void onBecomeMemberClicked();

    void onLoginClicked();

    void onSkipLoginClicked();
}
