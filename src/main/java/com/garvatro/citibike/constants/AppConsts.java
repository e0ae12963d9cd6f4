/*
 * Holds app-wide constants: location intervals, refresh, polling and timeout periods, preference
 * store names and keys, notification and alarm extra keys, and two emoji strings.
 */
package com.garvatro.citibike.constants;

public class AppConsts {
  public static final int LOCATION_CHECK_INTERVAL = 5000;
  /**
   * The fastest interval, 2000, is kept below the regular one, 5000.
   */
  public static final int LOCATION_CHECK_FASTEST_INTERVAL = 2000;

  public static final long DEFAULT_START_DATE_MS = 1199142000L;

  public static final String MEMBER_ID = "member_id";

  /**
   * These periods carry no unit here. The unit comes from the code that schedules with them, so
   * check that unit at each use before changing a value.
   */
  public static final long DATA_REFRESH_PERIOD = 20L;
  public static final long OPEN_RENTAL_POLLING_DELAY = 5L;

  public static final long SMART_BIKE_RENTAL_TIMEOUT = 20L;

  /**
   * These are names of preference stores, and the keys below are stored under them. Renaming any
   * of these strings makes values saved earlier unreachable.
   */
  public static final String MAP_PREFERENCES = "map_preferences";
  public static final String START_DATE_MS = "startDateMs";
  public static final String PAGE_OFFSET = "pageOffset";
  public static final String PAGE_SIZE = "pageSize";

  public static final String PAYMENT_PREFERENCES = "payment_preferences";
  public static final String SIGN_UP_PREFERENCES = "new_user";

  public static final String PRODUCTION_PACKAGE_NAME = "com.garvatro.citibike";

  public static final String RIDE_TRACKING_PREFERENCES = "ride_tracking_preferences";
  public static final String RIDE_CODES_PREFERENCES = "ride_codes_preferences";
  /**
   * Used as a fixed notification id, so posting again with it replaces the earlier ride-tracking
   * notification instead of adding another.
   */
  public static final int NOTIFICATION_RIDE_TRACKING_ID = 1000;
  public static final String ALARM_TITLE = "ALARM_TITLE";
  public static final String ALARM_SUBTITLE = "ALARM_SUBTITLE";
  public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
  public static final String SHOW_TIMER ="SHOW_TIMER";

  /**
   * Each emoji is written as a UTF-16 surrogate pair, so length() returns 2 although it shows as
   * one symbol.
   */
  public static String THUMBS_UP = "\uD83D\uDC4D";
  public static String THUMBS_DOWN = "\uD83D\uDC4E";

  public static final String RIDE_INSIGHTS_FAQ_URL = "https://help.bikeshare.example/hc/en-us/articles/115003775551-Ride-Insights";
}
