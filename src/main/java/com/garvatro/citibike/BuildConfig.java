/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.garvatro.citibike;

public final class BuildConfig {
  public static final String FLAVOR = "melbourneProd";
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: prod
  public static final boolean PROD = true;
  public static final String API_BASE_URL = System.getProperty("citibike.api.url", "http://localhost:8080/");
}
