/*
 * Top-level helpers that turn durations and timestamps into display strings. They cover bare
 * countdown numbers, durations with localized plural units, today/yesterday/date labels with a
 * locale time, and m:ss timers. The duration helpers share the millisecond constants, and the
 * labels rely on Android resources and the device's locale and time settings.
 */
package com.garvatro.citibike.extensions

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.text.format.DateUtils

import com.garvatro.citibike.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The result carries no unit. At 1 hour or more it is whole hours, so 5,400,000 ms gives "1".
 * Under an hour it is whole minutes, so 1,500,000 ms gives "25". Under a minute it becomes "0:ss",
 * so 45,000 ms gives "0:45". Callers must tell these cases apart themselves.
 */
fun getTimeFromMillis(milliseconds: Long): String
{
    var disableTime = milliseconds.toFloat() / MILLIS_PER_HOUR
    if (disableTime >= 1) {
        // Hours
        disableTime = milliseconds.toFloat() / MILLIS_PER_HOUR
    } else {
        // Minutes
        disableTime = milliseconds.toFloat() / MILLIS_PER_MINUTE
    }

    var disableTimeString: String
    if (disableTime < 1) {
        // Under a minute: shown as "0:ss"
        val fraction = milliseconds.toFloat() / MILLIS_PER_SECOND
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator = '.'

        // Whole seconds are divided by 100 so they land after the point: 7 s gives 0.07, formatted
        // as "0.07", which becomes "0:07". The separator is fixed to '.' so that the replace below
        // finds it in any locale.
        disableTimeString = DecimalFormat("0.00", decimalFormatSymbols).format(Math.floor(fraction.toDouble()) / 100)
        disableTimeString = disableTimeString.replace(".", ":")
    } else {
        // The integer instance follows the default locale, so large values may get grouping
        // separators.
        disableTimeString = NumberFormat.getIntegerInstance().format(Math.floor(disableTime.toDouble()))
    }

    return disableTimeString
}


/**
 * These are Int constants, and dividing a Long by them promotes the result to Long.
 */
private val MILLIS_PER_WEEK = 604800000
private val MILLIS_PER_DAY = 86400000
private val MILLIS_PER_HOUR = 3600000
private val MILLIS_PER_MINUTE = 60000
private val MILLIS_PER_SECOND = 1000

fun getTimeUnitFromMillis(millis: Long, res: Resources): String = getTimeUnitFromMillis(millis, res, false)

/**
 * Picks the largest unit that is still under 60 and truncates. For example, 90,000 ms gives 1
 * minute and 5,400,000 ms gives 1 hour. With isShort a formatted resource is used, and otherwise
 * the number is followed by the quantity plural for that count.
 */
fun getTimeUnitFromMillis(millis: Long, res: Resources, isShort: Boolean): String
{
    val seconds = (millis / MILLIS_PER_SECOND).toInt()
    val minutes = (millis / MILLIS_PER_MINUTE).toInt()
    if (seconds < 60) {
        return if (isShort) res.getString(R.string.formatted_as_seconds, seconds) else "$seconds ${res.getQuantityString(R.plurals.second, seconds)}"
    }
    if (minutes < 60) {
        return if (isShort) res.getString(R.string.formatted_as_minutes, minutes) else "$minutes ${res.getQuantityString(R.plurals.minute, minutes)}"
    }
    val hours = (millis / MILLIS_PER_HOUR).toInt()
    return if (isShort) res.getString(R.string.formatted_as_hours, hours) else "$hours ${res.getQuantityString(R.plurals.hour, hours)}"
}

/**
 * Divides by 1000 and passes the seconds to the secondsToFriendlyTime extension.
 */
fun millisecondsToFriendlyTime(millis: Double, ctx: Context) = (millis / 1000).secondsToFriendlyTime(ctx)

fun getFriendlyDayAndTime(millis: Long, ctx: Context): String
{
    var time = getFormattedTime(millis, ctx)

    val dateFormat: SimpleDateFormat
    // Today and yesterday get their own labels, while other days show "MMM d" in the default
    // locale ahead of the time.
    if (DateUtils.isToday(millis)) {
        time = ctx.resources.getString(R.string.menu_last_ride_today_subheader, time)
    } else if (isYesterday(millis)) {
        time = ctx.resources.getString(R.string.menu_last_ride_yesterday_subheader, time)
    } else {
        dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
        time = ctx.resources.getString(R.string.menu_last_ride_other_date_subheader, dateFormat.format(Date(millis)), time)
    }

    return time
}

fun getFormattedTime(millis: Long, ctx: Context): String
{
    // The time format follows the device's 12/24-hour setting.
    val sdf = DateFormat.getTimeFormat(ctx)
    return sdf.format(Date(millis)).toString()
}

/**
 * Compares year, month and day of month in the default time zone. Calendar.add rolls over
 * correctly, so on January 1 "yesterday" is December 31 of the previous year.
 */
fun isYesterday(time: Long): Boolean
{
    val yesterday = Calendar.getInstance()
    val targetDate = Calendar.getInstance()
    targetDate.timeInMillis = time
    yesterday.add(Calendar.DATE, -1)
    return yesterday.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR) && yesterday.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH) && yesterday.get(Calendar.DATE) == targetDate.get(Calendar.DATE)
}

fun secondsToTimer(totalSeconds: Long): String
{
    // convert total duration into time
    val clamped = Math.max(totalSeconds, 0)
    // Negative input is clamped to 0, and minutes are not wrapped into hours: 3725 gives "62:05".
    val minutes = clamped / 60
    val seconds = clamped % 60
    // return timer string
    return String.format("%d:%02d", minutes, seconds)
}

/**
 * Integer division truncates, so 1999 gives 1.
 */
fun millisToSeconds(millis: Long) = millis / 1000
