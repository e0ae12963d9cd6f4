/*
 * Declares the activity-scoped Dagger component. Its accessors let code pull shared objects such
 * as Gson, preferences, the MotivateLayerService and the deep-link controller out of the graph.
 * The inject methods fill the members of a BaseActivity or PolarisApplication from the same
 * bindings, so activity-scoped objects are shared within one component instance.
 */
package com.garvatro.citibike.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

@ActivityScope
public interface BaseActivityComponent {

    Activity getActivity();

    /**
     * The ForActivity qualifier keeps this context and the resources below apart from any
     * unqualified Context or Resources binding.
     */
    @ForActivity
    Context getActivityContext();

    @ForActivity
    Resources getResources();

    FirebaseRemoteConfig getFirebaseRemoteConfig();

    FirebaseRemoteConfigSettings getFirebaseRemoteConfigSettings();

    Gson getGson();

    PushManager getPushManager();

    MotivateLayerService getMotivateLayerService();

    SignUpPreferences getSignUpPreferences();

    PaymentPreferences getPaymentPreferences();

    CreateAccountMVP.Presenter getCreateAccountPresenter();

    UserPreferences getUserPreferences();

    DeepLinkController getDeepLinkController();

    void inject(BaseActivity presenterInterface);
    void inject(PolarisApplication presenterInterface);

    LayoutInflater provideLayoutInflater();
}
