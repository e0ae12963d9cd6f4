/*
 * Each function forwards to a same-named helper declared elsewhere, swapping between receiver form
 * and argument form, so callers can write 5000L.secondsToTimer() or closeKeyboard(fragment) as
 * suits them.
 */
package com.garvatro.citibike.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

/*
 * Receiver forms of helpers declared as plain functions, and the reverse, in the form callers use.
 */

fun Long.getFormattedTime(ctx: Context): String = getFormattedTime(this, ctx)

fun Long.getFriendlyDayAndTime(ctx: Context): String = getFriendlyDayAndTime(this, ctx)

fun Long.getTimeFromMillis(): String = getTimeFromMillis(this)

fun Long.getTimeUnitFromMillis(res: Resources): String = getTimeUnitFromMillis(this, res)

fun Long.millisToSeconds() = millisToSeconds(this)

fun Long.secondsToTimer(): String = secondsToTimer(this)

/**
 * Any Number is widened to Double first, so an Int 1500 and a Long 1500 both reach the helper as
 * 1500.0.
 */
fun Number.millisecondsToFriendlyTime(ctx: Context) = millisecondsToFriendlyTime(toDouble(), ctx)

fun Boolean.whenTrue(actions: () -> Unit, default: () -> Unit) = whenTrue(this, actions, default)

/**
 * Argument forms of view and context extensions; each only moves its first parameter into the
 * receiver and adds no null checks of its own.
 */
fun closeKeyboard(fragment: Fragment) = fragment.closeKeyboard()

fun closeKeyboard(activity: Activity, view: View?) = activity.closeKeyboard(view)

fun visible(view: View, visible: Boolean) = view.visible(visible)

fun showSnackBar(activity: Activity, text: String, duration: Int) = activity.showSnackBar(text, duration)

fun showUrl(context: Context, url: String) = context.showUrl(url)

fun loadProfilePic(imageView: ImageView, memberId: String) = imageView.loadProfilePic(memberId)
