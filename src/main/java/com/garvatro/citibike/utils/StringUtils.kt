package com.garvatro.citibike.utils

object StringUtils {

    /**
     * Returns an empty string when the given string is null
     */
    fun nullToEmpty(string: String?): String {
        // A non-null input is returned as the same instance.
        return if (string == null) {
            ""
        } else {
            string
        }
    }
}
