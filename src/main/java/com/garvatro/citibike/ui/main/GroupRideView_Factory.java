/*
 * Hands out one shared, stateless factory through create, and each get call on it builds a new
 * GroupRideView with no arguments.
 */
package com.garvatro.citibike.ui.main;

import dagger.internal.Factory;

public final class GroupRideView_Factory implements Factory<GroupRideView> {
  private static final GroupRideView_Factory INSTANCE = new GroupRideView_Factory();

  @Override
  public GroupRideView get() {
    return new GroupRideView();
  }

  public static Factory<GroupRideView> create() {
    return INSTANCE;
  }
}
