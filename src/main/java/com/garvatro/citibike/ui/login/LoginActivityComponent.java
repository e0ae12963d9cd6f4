/*
 * Declares the activity-scoped contract for the login screen. It exposes an @ForActivity Context,
 * the login and forgot-password presenters, member data, ResProvider and FragmentManager, on top
 * of whatever BaseActivityComponent declares, and injects a LoginActivity.
 */
package com.garvatro.citibike.ui.login;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.dagger.ActivityScope;
import com.garvatro.citibike.dagger.BaseActivityComponent;
import com.garvatro.citibike.dagger.ForActivity;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordMVP;
import com.garvatro.citibike.ui.map.ResProvider;

@ActivityScope
public interface LoginActivityComponent extends BaseActivityComponent{
    @ForActivity Context getContext();

    LoginMVP.Presenter getLoginPresenter();

    ForgotPasswordMVP.Presenter getForgotPasswordPresenter();

    MemberData getMemberData();

    ResProvider getResProvider();

    FragmentManager getFragmentManager();

    void inject(LoginActivity obj);
}
