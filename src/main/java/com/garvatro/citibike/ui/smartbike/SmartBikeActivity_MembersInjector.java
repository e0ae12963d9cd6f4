/*
 * Fills the presenter and smartBikeController fields of a SmartBikeActivity by calling each of its
 * two providers once per injection; the activity must expose those fields to this package for the
 * assignments to compile.
 */
package com.garvatro.citibike.ui.smartbike;

import com.garvatro.citibike.SmartBikeController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartBikeActivity_MembersInjector implements MembersInjector<SmartBikeActivity> {
  private final Provider<SmartBikeMVP.Presenter> presenterProvider;
  private final Provider<SmartBikeController> smartBikeControllerProvider;

  public SmartBikeActivity_MembersInjector(
      Provider<SmartBikeMVP.Presenter> presenterProvider,
      Provider<SmartBikeController> smartBikeControllerProvider) {
    this.presenterProvider = presenterProvider;
    this.smartBikeControllerProvider = smartBikeControllerProvider;
  }

  public static MembersInjector<SmartBikeActivity> create(
      Provider<SmartBikeMVP.Presenter> presenterProvider,
      Provider<SmartBikeController> smartBikeControllerProvider) {
    return new SmartBikeActivity_MembersInjector(presenterProvider, smartBikeControllerProvider);
  }

  @Override
  public void injectMembers(SmartBikeActivity instance) {
    // Fails fast on a null activity before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the controller; if the presenter provider throws, the
    // controller field is left untouched.
    instance.presenter = presenterProvider.get();
    instance.smartBikeController = smartBikeControllerProvider.get();
  }

}
