/*
 * Sets the four dependency fields of a PlanRideActivity (presenter, model, ride-codes helper and
 * NFC controller) from providers given at construction. injectMembers refuses a null activity,
 * then pulls one value from each provider and assigns it straight to the field, overwriting
 * whatever was there on every call.
 */
package com.garvatro.citibike.ui.planride.activity;

import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.ui.map.NfcController;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanRideActivity_MembersInjector implements MembersInjector<PlanRideActivity> {
  private final Provider<PlanRideMVP.Presenter> presenterProvider;

  private final Provider<PlanRideMVP.Model> modelProvider;

  private final Provider<RideCodesHelper> rideCodesHelperProvider;

  private final Provider<NfcController> nfcControllerProvider;

  public PlanRideActivity_MembersInjector(
      Provider<PlanRideMVP.Presenter> presenterProvider,
      Provider<PlanRideMVP.Model> modelProvider,
      Provider<RideCodesHelper> rideCodesHelperProvider,
      Provider<NfcController> nfcControllerProvider) {
    this.presenterProvider = presenterProvider;
    this.modelProvider = modelProvider;
    this.rideCodesHelperProvider = rideCodesHelperProvider;
    this.nfcControllerProvider = nfcControllerProvider;
  }

  /**
   * Equivalent to the constructor; returns the injector as the MembersInjector interface type.
   */
  public static MembersInjector<PlanRideActivity> create(
      Provider<PlanRideMVP.Presenter> presenterProvider,
      Provider<PlanRideMVP.Model> modelProvider,
      Provider<RideCodesHelper> rideCodesHelperProvider,
      Provider<NfcController> nfcControllerProvider) {
    return new PlanRideActivity_MembersInjector(
        presenterProvider, modelProvider, rideCodesHelperProvider, nfcControllerProvider);
  }

  @Override
  public void injectMembers(PlanRideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in provider order; if a provider throws, the fields already assigned keep
    // their new values and the remaining ones stay unchanged.
    instance.presenter = presenterProvider.get();
    instance.model = modelProvider.get();
    instance.rideCodesHelper = rideCodesHelperProvider.get();
    instance.nfcController = nfcControllerProvider.get();
  }
}
