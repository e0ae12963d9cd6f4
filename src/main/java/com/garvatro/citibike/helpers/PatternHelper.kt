package com.garvatro.citibike.helpers

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Patterns for the sign-up fields: whole-text checks for e-mail and phone, and the password rules
 * (upper case, lower case, digit, whitespace) that are searched for anywhere in the text.
 */
object PatternHelper {
    val EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS
    val PHONE_PATTERN: Pattern = Patterns.PHONE
    val HAS_UPPER_CASE_PATTERN: Pattern = Pattern.compile("[A-Z]")
    val HAS_LOWER_CASE_PATTERN: Pattern = Pattern.compile("[a-z]")
    val HAS_NUMBER_PATTERN: Pattern = Pattern.compile("[0-9]")
    val HAS_SPACE: Pattern = Pattern.compile("\\s")

    fun matchesPattern(text: String, pattern: Pattern): Boolean = pattern.matcher(text).matches()
}
