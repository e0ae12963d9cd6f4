/**
 * The build's settings, as the Android build would generate them for this flavor.
 */
package com.garvatro.citibike;

public final class BuildConfig {
  public static final String FLAVOR = "melbourneProd";
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: prod
  public static final boolean PROD = true;
  // The API server: the citibike.api.url setting, else this machine.
  public static final String API_BASE_URL = System.getProperty("citibike.api.url", "http://localhost:8080/");
  // Mapbox's geocoding service: the mapbox.geocoding.url setting, else the public service.
  public static final String MAPBOX_GEOCODING_URL = System.getProperty("mapbox.geocoding.url", "https://api.mapbox.com");
  // The Mapbox access token: the mapbox.access.token setting, else the placeholder.
  public static final String MAPBOX_ACCESS_TOKEN = System.getProperty("mapbox.access.token", "YOUR_MAPBOX_ACCESS_TOKEN");
}
