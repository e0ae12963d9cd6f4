/*
 * Turns failures from networking, HTTP responses and location checks into one exception type whose
 * flags tell callers which kind occurred. The constructor is private, so instances come from the
 * companion's factories. makeException is the main entry: it sorts a throwable by its type and,
 * for HTTP errors, by status code and error body. Tags can be attached afterwards with withTag,
 * which builds a copy rather than changing the receiver.
 */
package com.garvatro.citibike.api.errors

import android.util.Log
import com.garvatro.citibike.api.model.HTTPError
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.adapter.rxjava.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.LinkedList

class PolarisException private constructor(
    message: String? = null,
    cause: Throwable? = null,
    val isNetworkingError: Boolean = false,
    val httpStatusCode: Int = 0,
    @Suppress("unused")
    val deviceChangeThreshold: Int = 0,
    val violationCode: String? = null,
    val tags: List<String> = emptyList(),
    val locationError: LocationError? = null
) : Exception(message, cause) {

    /**
     * These flags are set once, at construction. A status of 0, the default, means no HTTP error,
     * and any non-null violation code or location error sets the matching flag.
     */
    val isHttpError = httpStatusCode > 0
    val isViolationError = violationCode != null
    val isLocationError = locationError != null

    override fun toString(): String {
        return "PolarisException(message=$message, isNetworkingError=$isNetworkingError, httpStatusCode=$httpStatusCode, violationCode=$violationCode)"
    }

    fun isTagged(tag: String): Boolean {
        return tags.contains(tag)
    }

    /**
     * Returns a new exception with the tag appended to a copy of the list. The receiver and its
     * tags stay as they were, and the message and cause carry over.
     */
    fun withTag(tag: String) = PolarisException(message, cause, isNetworkingError, httpStatusCode, deviceChangeThreshold,
                                                violationCode, LinkedList(tags).apply { add(tag) }, locationError)

    companion object {
        val TAG: String = PolarisException::class.java.simpleName

        @JvmStatic
        fun asPolarisException(throwable: Throwable): PolarisException = when (throwable) {
            is PolarisException -> throwable
            else -> makeUnknownException(throwable)
        }

        fun makeNetworkingException() = PolarisException(isNetworkingError = true)

        fun makeHttpStatusException(statusCode: Int) = PolarisException(httpStatusCode = statusCode)
        fun makeViolationException(violationCode: String) = PolarisException(violationCode = violationCode)
        fun makeLocationException(locationError: LocationError) = PolarisException(locationError = locationError)
        fun makeLocationException(locationError: LocationError, message: String?) = PolarisException(locationError = locationError, message = message)

        fun makeUnknownException() = PolarisException()
        fun makeUnknownException(message: String) = PolarisException(message = message)
        fun makeUnknownException(throwable: Throwable) = PolarisException(cause = throwable)

        fun makeMotivateLayerException(gson: Gson, throwable: Throwable): PolarisException {
            return makeException(gson, throwable)
        }

        // Connection, host lookup and timeout failures become networking errors that keep the
        // original as their cause. HTTP errors are sorted by status and body, and any other
        // throwable goes through asPolarisException.
        fun makeException(gson: Gson, throwable: Throwable) = when (throwable) {
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException -> PolarisException(cause = throwable, isNetworkingError = true)
            is HttpException -> {
                // An unreadable body becomes an empty string, so the status checks below still
                // run.
                val jsonStr = try {
                    throwable.response().errorBody()?.string() ?: ""
                } catch(ioException: IOException) {
                    Log.e(TAG, "Failed to read login error body", ioException)
                    ""
                }
                when {
                    // A 400 whose body text contains 401 or 410 anywhere is reported with that
                    // status, with 401 checked first. Otherwise the body is tried as an HTTPError
                    // with violations, then as a ServiceError with a code. Only if both give null
                    // does the plain 400 remain. Gson parses an empty body to null, so that case
                    // ends as a 400 with an empty message.
                    throwable.code() == 400 -> when {
                        jsonStr.contains(401.toString()) -> PolarisException(message = jsonStr, httpStatusCode = 401)
                        jsonStr.contains(410.toString()) -> PolarisException(message = jsonStr, httpStatusCode = 410)
                        else -> parseException(gson, throwable, jsonStr, HTTPError::class.java) {
                            when{
                                it?.violations?.isNotEmpty() == true -> PolarisException(violationCode = it.firstViolationCode)
                                else -> null
                            }
                        } ?: parseException(gson, throwable, jsonStr, HTTPError.ServiceError::class.java){
                            if(it?.code != null){
                                PolarisException(violationCode = it.code)
                            } else {
                                null
                            }
                        } ?: PolarisException(message = jsonStr, httpStatusCode = throwable.code())
                    }
                    // A 500 body is read only as a service error, and its code becomes the
                    // violation code. A body without a code keeps the 500 status.
                    throwable.code() == 500 -> parseException(gson, throwable, jsonStr, HTTPError.ServiceError::class.java) {
                        it?.code?.let { code -> PolarisException(violationCode = code) }
                    } ?: PolarisException(message = jsonStr, cause = throwable, httpStatusCode = throwable.code())
                    else -> PolarisException(message = jsonStr, cause = throwable, httpStatusCode = throwable.code())
                }
            }
            else -> asPolarisException(throwable)
        }

        // Parses the error body into c and maps it with function; a malformed body yields a parse-failure exception
        @Suppress("UNCHECKED_CAST")
        private inline fun <T, R : PolarisException?> parseException(gson: Gson, e: HttpException, s: String, c: Class<T>, function: (T) -> R): R {
            // Only JsonParseException is caught, so exceptions thrown by the mapping function
            // propagate. The failure exception is cast to R without a check and keeps the
            // HttpException as its cause.
            return try {
                val t = gson.fromJson<T>(s, c)
                function(t)
            } catch (ex: JsonParseException) {
                PolarisException(message = "Failed to parse ${e.code()} error body: ${ex.message}", cause = e) as R
            }
        }
    }
}
