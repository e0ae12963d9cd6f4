/*
 * Creates DirectionsSearchPresenter with no dependencies. create() always returns the one shared
 * factory, while each get() builds a new presenter.
 */
package com.garvatro.citibike.ui.planride.mvp;

import dagger.internal.Factory;

public final class DirectionsSearchPresenter_Factory implements Factory<DirectionsSearchPresenter> {
  private static final DirectionsSearchPresenter_Factory INSTANCE =
      new DirectionsSearchPresenter_Factory();

  @Override
  public DirectionsSearchPresenter get() {
    return new DirectionsSearchPresenter();
  }

  public static Factory<DirectionsSearchPresenter> create() {
    return INSTANCE;
  }
}
