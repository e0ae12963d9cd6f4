/*
 * Static helpers that turn millisecond or second counts into timer strings, pad month text to two
 * digits, and compare parsed dates with a given time or with now. Date parsing uses the default
 * time zone, while the timer formatters pin UTC so an elapsed count is shown as a plain duration.
 */
package com.garvatro.citibike.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static final long MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final long MILLIS_PER_WEEK = 7 * 24 * MILLIS_PER_HOUR;

    /**
     * Log tag used when isAfterDate cannot parse its built date string.
     */
    public static String TAG = "DateUtilsK";

    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_SECOND = 1000;

    /**
     * Negative input is clamped to zero and minutes are not capped at an hour, so 125 gives "2:05"
     * and 3725 gives "62:05".
     */
    public static String elapsedSecondsToTimermss (long unroundedSeconds) {
        long seconds = Math.max(unroundedSeconds, 0);
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Non-positive input gives "00:00", under one hour uses minutes and seconds, otherwise hours
     * are added: 90000 gives "01:30" and 3725000 gives "01:02:05". HH wraps at 24 hours, so a day
     * or more loses its whole days.
     */
    public static String timestampToTimerTime(long timestamp) {
        if (timestamp <= 0) {
            return "00:00";
        } else if ((int) (timestamp / MILLIS_PER_HOUR) < 1) {
            return timestampToTimermmss(timestamp);
        } else {
            return timestampToTimerHHMMSS(timestamp);
        }
    }

    private static String timestampToTimerHHMMSS (long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the millisecond count from being shifted by the device's zone offset, so it
        // renders as elapsed time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(timestamp);

        return formatter.format(date);
    }

    private static String timestampToTimermmss (long timestamp) {
       SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
       formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
       Date date = new Date(timestamp);

       return formatter.format(date);
    }

    /**
     * Only one-character input is padded, so "3" becomes "03" and "12" is returned as is.
     */
    public static String twoDigitsMonth(String month) {
        String output = month;
        if (month.length() == 1) {
            output = "0" + month;
        }
        return output;
    }

     /**
      * The date parses to local midnight at the start of that day, and the result is true once
      * millis reaches it; an unparsable string counts as not expired.
      */
     public static boolean isDateExpired(String dateString, long millis) {
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd");
         Date expiredDate;
         try {
             expiredDate = formatter.parse(dateString);
         } catch (ParseException e) {
             return false;
         }
         return millis >= expiredDate.getTime();
    }

    /**
     * Returns null for a month outside 1 to 12, a year outside 1 to 99, or a parse failure. Month
     * 6, year 25 becomes "6/2025", the first of June 2025 at local midnight, and the result is
     * true only while now is earlier.
     */
    public static Boolean isAfterDate(int month, int year) {
        if (month < 1 || month > 12 || year > 99 || year < 1) {
            return null;
        }
        String dateString = String.format("%d/20%d", month, year);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
            Date date = sdf.parse(dateString);
            return date.after(new Date());
        } catch (final ParseException e) {
            Log.e(TAG, "Error parsing date");
        }
        return null;
    }

    /**
     * Plain subtraction, so the result is in whatever unit the two arguments share.
     */
    public static long elapsedTimeInSeconds(long startTime, long currentTime) {
        return currentTime - startTime;
    }

}
