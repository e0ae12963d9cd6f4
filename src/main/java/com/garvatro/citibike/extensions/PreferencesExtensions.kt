package com.garvatro.citibike.extensions

import android.content.SharedPreferences

/*
 * Call forms of the SharedPreferences apply* extensions that take the preferences first.
 */

fun applyString(preferences: SharedPreferences, key: String, value: String?) = preferences.applyString(key, value)

fun applyBoolean(preferences: SharedPreferences, key: String, value: Boolean) = preferences.applyBoolean(key, value)

fun applyLong(preferences: SharedPreferences, key: String, value: Long) = preferences.applyLong(key, value)

fun applyInt(preferences: SharedPreferences, key: String, value: Int) = preferences.applyInt(key, value)
