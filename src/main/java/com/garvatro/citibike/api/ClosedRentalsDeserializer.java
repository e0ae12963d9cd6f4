/*
 * Turns a closed-rentals JSON object into ClosedRentalResponse.Rentals by taking the array stored
 * under the current member's id. UserPreferences sits behind a Lazy, so it is resolved on the
 * first deserialize call rather than at construction.
 */
package com.garvatro.citibike.api;

import com.garvatro.citibike.api.model.ClosedRental;
import com.garvatro.citibike.api.model.ClosedRentalResponse;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.List;

public class ClosedRentalsDeserializer
    implements JsonDeserializer<ClosedRentalResponse.Rentals>{

  private final Lazy<UserPreferences> lazyUserPreferences;

  public ClosedRentalsDeserializer(final Lazy<UserPreferences> lazyUserPreferences){
    this.lazyUserPreferences=lazyUserPreferences;
  }

  @Override
  public ClosedRentalResponse.Rentals deserialize(final JsonElement json,final Type typeOfT,
      final JsonDeserializationContext context) throws JsonParseException{

    // Read on every call, so a member change between responses is picked up. If no key equals this
    // id, getAsJsonArray returns null and the toString call below throws NullPointerException.
    String memberId=lazyUserPreferences.get().getMemberId();

    JsonArray jsonArray=json.getAsJsonObject().getAsJsonArray(memberId);
    Type listType=new TypeToken<List<ClosedRental>>(){}.getType();
    // Parsing uses a fresh Gson with default settings instead of context, so adapters registered
    // on the outer Gson are not applied to the ClosedRental items.
    List<ClosedRental> rentals=new Gson().fromJson(jsonArray.toString(),listType);
    return new ClosedRentalResponse.Rentals(rentals);
  }
}
