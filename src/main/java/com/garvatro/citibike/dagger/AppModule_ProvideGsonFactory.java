/*
 * Builds the Gson instance by taking a ClosedRentalsDeserializer and a LocationSerializer from
 * their providers and passing both to AppModule.provideGson. Any change to how those two adapters
 * are built changes the Gson that every consumer of this binding receives.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.ClosedRentalsDeserializer;
import com.garvatro.citibike.api.LocationSerializer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;
  private final Provider<ClosedRentalsDeserializer> closedRentalsDeserializerProvider;
  private final Provider<LocationSerializer> locationSerializerProvider;

  public AppModule_ProvideGsonFactory(AppModule module, Provider<ClosedRentalsDeserializer> closedRentalsDeserializerProvider, Provider<LocationSerializer> locationSerializerProvider) {  
    this.module = module;
    this.closedRentalsDeserializerProvider = closedRentalsDeserializerProvider;
    this.locationSerializerProvider = locationSerializerProvider;
  }

  @Override 
  public Gson get() {
    // The deserializer is resolved before the serializer, and a failure in either provider aborts
    // the call; a null Gson throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGson(closedRentalsDeserializerProvider.get(), locationSerializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module, Provider<ClosedRentalsDeserializer> closedRentalsDeserializerProvider, Provider<LocationSerializer> locationSerializerProvider) {  
    return new AppModule_ProvideGsonFactory(module, closedRentalsDeserializerProvider, locationSerializerProvider);
  }
}
