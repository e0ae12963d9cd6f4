/*
 * Shared Kotlin extension helpers for the app's Android code: typed SharedPreferences reads and
 * writes, view visibility, keyboard handling, bitmap rounding and rotation, and formatting of
 * distances and durations for display. Most helpers are independent one-liners, but the profile
 * picture helpers build on each other. getUserAvatar uses loadProfilePic, which checks fileExists
 * before reading the member's picture from app-private storage, and the result decides how the
 * avatar is styled.
 */
package com.garvatro.citibike.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.R
import com.garvatro.citibike.ui.menu.ProfilePictureActivity
import com.garvatro.citibike.utils.DeviceInformationUtils
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.utils.LocalizationUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView

import java.io.FileInputStream

/**
 * Each writer stages one value and commits it with Editor.apply, which writes to disk
 * asynchronously. It returns the preferences object so calls can be chained.
 */
fun SharedPreferences.applyString(key: String, value: String?) = apply { edit().putString(key, value).apply() }

fun SharedPreferences.applyBoolean(key: String, value: Boolean) = apply { edit().putBoolean(key, value).apply() }

fun SharedPreferences.applyLong(key: String, value: Long) = apply { edit().putLong(key, value).apply() }

fun SharedPreferences.applyInt(key: String, value: Int) = apply { edit().putInt(key, value).apply() }

fun SharedPreferences.getString(key: String): String = getString(key, "")

/**
 * A key that was never stored reads as true, so callers cannot tell an unset flag from one saved
 * as true.
 */
fun SharedPreferences.getBoolean(key: String) = getBoolean(key, true)

fun SharedPreferences.getLong(key: String) = getLong(key, 0)

fun SharedPreferences.getInt(key: String) = getInt(key, 0)

/**
 * Hiding uses GONE, so the view also stops taking layout space; use invisible() to keep its space.
 */
inline fun View.visible(visible: Boolean) {
    visibility = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

/**
 * A corner radius of half the larger side turns a square bitmap into a circle; a non-square bitmap
 * gets rounded ends instead.
 */
fun Bitmap.round(context: Context): Drawable {
    return RoundedBitmapDrawableFactory.create(context.resources, this)
            .apply { cornerRadius = Math.max(width, height) / 2f }
}

fun ImageView.round() {
    // This assumes the current drawable is a BitmapDrawable; a null bitmap leaves the view
    // unchanged.
    val bitmap = (drawable as BitmapDrawable).bitmap ?: return
    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
    roundedBitmapDrawable.cornerRadius = Math.max(bitmap.width, bitmap.height) / 2.0f
    setImageDrawable(roundedBitmapDrawable)
}

fun Bitmap.rotate(degree: Float): Bitmap {
    // Initialize a new matrix
    val matrix = android.graphics.Matrix()
    // Rotate the bitmap
    matrix.postRotate(degree)
    // The final true turns on bilinear filtering; the returned bitmap is sized to fit the rotated
    // bounds.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun ImageView.loadProfilePic(memberId: String): Boolean {
    var result = false
    val profilePicFileName = ProfilePictureActivity.getMemberFileName(memberId)
    // A missing file returns false without touching the current image, so callers can fall back to
    // a placeholder.
    if (this.context != null && this.context.fileExists(profilePicFileName)) {
        val inputStream: FileInputStream? = this.context?.openFileInput(profilePicFileName)
        this.setImageBitmap(BitmapFactory.decodeStream(inputStream))
        result = true
        inputStream?.close()
    }

    return result
}

/**
 * Renders an off-screen 77dp circular avatar into a bitmap, for example to use where a View cannot
 * be placed.
 */
fun Context.getUserAvatar(memberId: String): Bitmap {
    val circularImageView = CircularImageView(this)
    circularImageView.layoutParams = LinearLayout.LayoutParams(
            convertDpToPx(77),
            convertDpToPx(77)
    )
    // With no saved picture the placeholder is drawn without shadow or border; a real photo gets a
    // white 4-pixel border and a slight shadow.
    if (!circularImageView.loadProfilePic(memberId)) {
        circularImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_empty_avatar))
        circularImageView.shadowRadius = 0f
        circularImageView.borderColor = this.resources.getColor(android.R.color.transparent)
        circularImageView.borderWidth = 0f
    } else {
        circularImageView.shadowRadius = 1f
        circularImageView.borderColor = this.resources.getColor(R.color.white)
        circularImageView.borderWidth = 4f
    }
    val bitmap = Bitmap.createBitmap(
            circularImageView.layoutParams.width,
            circularImageView.layoutParams.height,
            Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The view is never attached to a window, so it must be laid out by hand to the bitmap size
    // before draw() will render anything.
    circularImageView.layout(0, 0,
            circularImageView.layoutParams.width,
            circularImageView.layoutParams.height)
    circularImageView.draw(canvas)

    return bitmap
}

fun Context.fileExists(fileName: String): Boolean {
    // getFileStreamPath resolves the name inside the app's private files directory, the same place
    // openFileInput reads from.
    val file = this.getFileStreamPath(fileName)
    return file != null && file.exists()
}

fun Context.showUrl(url: String) {
    try {
        val webPage = Uri.parse(url)
        val appIntent = Intent(Intent.ACTION_VIEW).apply {
            data = webPage
        }
        this.startActivity(appIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

// show/hide keyboard extensions
fun Fragment.closeKeyboard() {
    // Returns early when the fragment has no view yet, because there is no window token to hide
    // the keyboard from.
    val view = this.view ?: return
    val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.let {
        it.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Fragment.showKeyboard() {
    val view = this.view ?: return
    val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.let { it.showSoftInput(view, InputMethodManager.SHOW_FORCED) }
}

fun Activity.getActionBarHeight(): Int {
    val typedValue = TypedValue()
    val actionBarHeight: Int =
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
    return actionBarHeight
}

/**
 * Removing a trailing slash first keeps the joined path from containing a double slash.
 */
fun mapStyleUrl() = BuildConfig.API_BASE_URL.removeSuffix("/").plus(String.format("/map/v2/%s/style", "mel"))

fun Activity.closeKeyboard(view: View?) {
    // With a view, its window's keyboard is hidden. With a null view, toggleSoftInput flips the
    // current keyboard state instead.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    view?.let {
        imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        return
    }
    imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

fun Activity.showSnackBar(text: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(findViewById(android.R.id.content), text, duration).show()
}

fun Activity.isCurrentVersionHigherThanMinVersion(firebaseRemoteConfig: FirebaseRemoteConfig) {
    val currentVersion = DeviceInformationUtils.getVersion(this)
    // A reported version of 0 skips the check; otherwise any build below the remote
    // AppMinBuildAndroid value gets the update dialog.
    if (currentVersion != 0 && currentVersion < firebaseRemoteConfig.getLong("AppMinBuildAndroid")) {
        DialogUtils.showUpdateVersionDialog(this)
    }
}

// dp to px conversion
fun Float.toPixels(ctx: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, ctx.resources.displayMetrics)
}

// convert distance to friendly format
fun Double.toFriendlyDistance(ctx: Context) = LocalizationUtils.getLocalizedDistance(ctx, this).getFormattedDistance(ctx)

// seconds to a friendly seconds/minutes/hours string
fun Double.secondsToFriendlyTime(ctx: Context): String {
    // Fractions are truncated and each larger unit overrides the smaller. For example, 90.0 gives
    // 1 minute, 3725.0 gives 62 minutes and then 1 hour, and 45.0 stays 45 seconds.
    val timeInSeconds = this.toInt()
    var result = ctx.getString(R.string.formatted_as_seconds, timeInSeconds)
    val timeInMins = timeInSeconds / 60
    if (timeInMins in 1..59) {
        result = ctx.getString(R.string.formatted_as_minutes, timeInMins)
    }
    val timeInHours = timeInMins / 60
    if (timeInHours >= 1) {
        result = ctx.getString(R.string.formatted_as_hours, timeInHours)
    }
    return result
}

/**
 * color is a color resource id, not an ARGB value. With a null context the drawable is returned
 * untinted.
 */
fun Drawable.setColor(context: Context?, color: Int): Drawable {
    context?.let {
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(it, color), PorterDuff.Mode.SRC_ATOP)
    } ?: return this
    return this
}

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = connectivityManager.activeNetworkInfo
    // The device counts as online only when there is an active network that reports itself
    // connected.
    return netInfo != null && netInfo.isConnected
}

/**
 * A key that maps to null also yields the default, unlike Map.getOrDefault.
 */
fun <K, V> Map<K, V>.getOrDefaultCompat(key: K, default: V) = this[key] ?: default

fun Bundle.safeGetString(key: String) = getString(key) ?: emptyString()

private inline fun <reified T> fromJson(gson: Gson, json: String): T {
    // The anonymous TypeToken subclass captures the reified T with its generic arguments, so lists
    // and maps deserialize to the right element types.
    return gson.fromJson(json, object: TypeToken<T>() {}.type)
}

fun emptyString() = ""
fun emptyJson() = "{}"
fun Int.toBoolean() = this != 0
fun Boolean.toInt() = if (this) 1 else 0

/**
 * Runs exactly one of the two lambdas, chosen by condition.
 */
fun whenTrue(condition: Boolean,
             isTrue: () -> Unit,
             isFalse: () -> Unit) {
    if (condition) {
        isTrue()
    } else {
        isFalse()
    }
}
