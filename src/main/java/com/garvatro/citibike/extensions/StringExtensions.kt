/*
 * String helpers for display and input checks: word capitalization, null-or-empty tests, email and
 * phone format checks, and turning a two-letter country code into a flag emoji.
 */
package com.garvatro.citibike.extensions

import android.util.Patterns

import com.garvatro.citibike.helpers.PatternHelper

private const val MIN_LENGTH_PHONE = 9

private const val MIN_LENGTH_EMAIL = 6

fun String.capitalizeCamelCase(): String {
    // Trailing empty pieces are dropped. Runs of spaces still leave empty words in the middle, and
    // these are skipped below. So "hELLO  wORLD" becomes "Hello World", and "" stays "".
    val words = this.split(Regex(" "))
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()
    val sb = StringBuilder()
    for (i in words.indices) {
        val word = words[i]
        if (word.isNotEmpty()) {
            sb.append(Character.toUpperCase(word[0]))
            sb.append(word.substring(1).toLowerCase())
        }
        // Separate non-empty words, without a trailing space after the last one
        if (word.isNotEmpty() && i < words.size - 1) {
            sb.append(" ")
        }
    }
    return sb.toString()
}

fun isNullOrEmpty(text: String?): Boolean {
    return text == null || text.isEmpty()
}

fun String.validateEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhonePattern(): Boolean {
    // The string must be longer than 9 characters, so a 9-character number fails before any
    // pattern is tried.
    return if (this.length > MIN_LENGTH_PHONE) PatternHelper.matchesPattern(this, PatternHelper.PHONE_PATTERN) else false
}

fun String.isValidEmailPattern(): Boolean {
    // Unlike the phone check, exactly 6 characters is enough to reach the pattern.
    return if (this.length >= MIN_LENGTH_EMAIL) PatternHelper.matchesPattern(this, PatternHelper.EMAIL_ADDRESS) else false
}

/**
 * A country without a code has no flag, so null gives "".
 */
fun String?.countryCodeToEmoji(): String {
    if (this == null) return ""
    // Expects at least two uppercase ASCII letters. Each is shifted into the regional indicator
    // range, so 'U' gives 85 - 65 + 127462 = 127482, and the pair renders as one flag.
    val firstLetterasCodePoint = Character.codePointAt(this, 0)
    val aAsCodePoint = 'A'.toInt()
    val regionalIndicatorSFirstCodePoint = 127462
    val firstCodePoint = firstLetterasCodePoint - aAsCodePoint + regionalIndicatorSFirstCodePoint
    val secondLetterasCodePoint = Character.codePointAt(this, 1)
    val secondCodePoint = secondLetterasCodePoint - aAsCodePoint + regionalIndicatorSFirstCodePoint
    return String(Character.toChars(firstCodePoint)) + String(Character.toChars(secondCodePoint))
}
