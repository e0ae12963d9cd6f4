package com.garvatro.citibike.helpers;

import com.garvatro.citibike.R;

import java.util.regex.Pattern;

/**
 * Card brands told apart by their leading digits, with their number and security code lengths.
 * INVALID stands for any number no brand matches.
 */
public enum CardType {
    VISA("^4", 16, 3),
    MASTERCARD("^(5[1-5]|2[2-7])", 16, 3),
    AMEX("^3[47]", 15, 4),
    DISCOVER("^(6011|65|64[4-9])", 16, 3),
    INVALID(null, 16, 3);

    public final int frontResource;
    public final int length;
    public final int securityCodeLength;
    private final Pattern prefix;

    CardType(String prefix, int length, int securityCodeLength) {
        this.prefix = prefix == null ? null : Pattern.compile(prefix);
        this.length = length;
        this.securityCodeLength = securityCodeLength;
        this.frontResource = R.drawable.unknown_cc;
    }

    public boolean matches(String digits) {
        return prefix != null && prefix.matcher(digits).find();
    }
}
