/*
 * Shared regexes for form checks; each HAS_ pattern matches a single character, so matchesPattern
 * with HAS_NUMBER_PATTERN accepts "7" but rejects "a7", while find() would accept both.
 */
package com.garvatro.citibike.helpers

import android.util.Patterns
import java.util.regex.Pattern

object PatternHelper {
    @JvmField val EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS
    @JvmField val PHONE_PATTERN: Pattern = Patterns.PHONE
    @JvmField val HAS_UPPER_CASE_PATTERN: Pattern = Pattern.compile("[A-Z]")
    @JvmField val HAS_LOWER_CASE_PATTERN: Pattern = Pattern.compile("[a-z]")
    @JvmField val HAS_NUMBER_PATTERN: Pattern = Pattern.compile("[0-9]")
    @JvmField val HAS_SPACE: Pattern = Pattern.compile("\\s")

    /**
     * True only when the whole text matches.
     */
    fun matchesPattern(text: String, pattern: Pattern): Boolean = pattern.matcher(text).matches()
}
