package com.garvatro.citibike.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object DeviceInformationUtils {

    private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    /**
     * The app's version code, or 0 when it cannot be read.
     */
    fun getVersion(context: Context): Int = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getAndroidSDKVersion(): Int = Build.VERSION.SDK_INT

    /**
     * The installed Google Play services version code, or 0 when it is not installed.
     */
    fun getGooglePlayServiceVersion(context: Context): Int = try {
        context.packageManager.getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
