package com.garvatro.citibike.extensions

import android.content.Context
import android.content.res.Resources

/*
 * Receiver forms of helpers declared as plain functions, and the reverse, in the form callers use.
 */

fun Long.getFormattedTime(ctx: Context): String = getFormattedTime(this, ctx)

fun Long.getFriendlyDayAndTime(ctx: Context): String = getFriendlyDayAndTime(this, ctx)

fun Long.getTimeFromMillis(): String = getTimeFromMillis(this)

fun Long.getTimeUnitFromMillis(res: Resources): String = getTimeUnitFromMillis(this, res)

fun Long.millisToSeconds() = millisToSeconds(this)

fun Long.secondsToTimer(): String = secondsToTimer(this)

fun Number.millisecondsToFriendlyTime(ctx: Context) = millisecondsToFriendlyTime(toDouble(), ctx)

fun secondsToFriendlyTime(seconds: Double, ctx: Context) = seconds.secondsToFriendlyTime(ctx)

fun Boolean.whenTrue(actions: () -> Unit, default: () -> Unit) = whenTrue(this, actions, default)
