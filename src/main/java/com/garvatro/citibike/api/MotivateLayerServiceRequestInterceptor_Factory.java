/*
 * Supplies new request interceptors to Dagger through one shared, stateless factory instance. get
 * builds a fresh interceptor on every call.
 */
package com.garvatro.citibike.api;

import dagger.internal.Factory;

public final class MotivateLayerServiceRequestInterceptor_Factory implements Factory<MotivateLayerServiceRequestInterceptor>{
  private static final MotivateLayerServiceRequestInterceptor_Factory INSTANCE=new MotivateLayerServiceRequestInterceptor_Factory();

  @Override
  public MotivateLayerServiceRequestInterceptor get(){
    return new MotivateLayerServiceRequestInterceptor();
  }

  public static Factory<MotivateLayerServiceRequestInterceptor> create(){
    return INSTANCE;
  }
}
