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
}
