/*
 * Puts itself in front of the existing default uncaught-exception handler. install skips the wrap
 * when the current default is already this class, so calling it more than once doesn't stack
 * handlers. On a crash it writes a heap dump when an OutOfMemoryError appears anywhere in the
 * cause chain, then passes the crash on to the earlier handler, if there was one.
 */
package com.garvatro.citibike.utils

import android.content.Context
import android.os.Debug
import android.util.Log

import java.io.File
import java.io.IOException

/**
 * On an uncaught OutOfMemoryError it writes a heap dump to the app's files folder, then hands the
 * crash on to the handler that was installed before it.
 */
class OomExceptionHandler private constructor(
        private val defaultHandler: Thread.UncaughtExceptionHandler?,
        private val context: Context) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (containsOom(throwable)) {
            try {
                Debug.dumpHprofData(File(context.filesDir, HEAP_DUMP_FILE).absolutePath)
            } catch (e: IOException) {
                Log.e(TAG, "Failed to dump heap", e)
            }
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun containsOom(throwable: Throwable): Boolean =
            generateSequence(throwable) { it.cause }.any { it is OutOfMemoryError }

    companion object {
        private const val TAG = "OomExceptionHandler"
        private const val HEAP_DUMP_FILE = "out-of-memory.hprof"

        fun install(context: Context) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultHandler !is OomExceptionHandler) {
                // The handler stays installed for the whole process, so it holds the application
                // context rather than the caller's context, which could be an activity.
                Thread.setDefaultUncaughtExceptionHandler(OomExceptionHandler(defaultHandler, context.applicationContext))
            }
        }
    }
}
