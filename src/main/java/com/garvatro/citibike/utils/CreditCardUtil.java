/*
 * Each method that takes a card number reads only its digits. findCardType picks the brand by
 * asking each CardType in turn, and the brand then decides the length limit and grouping used for
 * display. The same group table drives formatForViewing and lengthOfFormattedStringForType, so the
 * formatted text and its expected length agree. isValidNumber applies the Luhn sum on its own,
 * without looking at the brand.
 */
package com.garvatro.citibike.utils;

import com.garvatro.citibike.helpers.CardType;

/**
 * Card number helpers: brand detection, grouping for display, the Luhn check and code lengths.
 */
public final class CreditCardUtil {
    private static final char SEPARATOR = ' ';
    private static final int[] AMEX_GROUPS = {4, 6, 5};
    private static final int[] DEFAULT_GROUPS = {4, 4, 4, 4};

    private CreditCardUtil() {
    }

    private static String digitsOnly(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    public static CardType findCardType(String number) {
        String digits = digitsOnly(number);
        // The first type that matches wins, so CardType's declaration order settles cases where
        // more than one type would match; with no match the result is INVALID.
        for (CardType type : CardType.values()) {
            if (type.matches(digits)) {
                return type;
            }
        }
        return CardType.INVALID;
    }

    private static int[] groups(CardType type) {
        return type == CardType.AMEX ? AMEX_GROUPS : DEFAULT_GROUPS;
    }

    /**
     * Keeps the digits only, up to the brand's length, in groups split by a space.
     */
    public static String formatForViewing(String number, CardType type) {
        String digits = digitsOnly(number);
        if (digits.length() > type.length) {
            digits = digits.substring(0, type.length);
        }
        StringBuilder builder = new StringBuilder();
        int position = 0;
        for (int group : groups(type)) {
            // Stops once the digits run out, so a partial number gives no trailing space: "41111"
            // becomes "4111" then " 1", giving "4111 1".
            if (position >= digits.length()) {
                break;
            }
            if (position > 0) {
                builder.append(SEPARATOR);
            }
            int end = Math.min(position + group, digits.length());
            builder.append(digits, position, end);
            position = end;
        }
        return builder.toString();
    }

    public static int lengthOfFormattedStringForType(CardType type) {
        // Counts one space between each pair of groups: AMEX's three groups add 2 characters to
        // its length, and the four default groups add 3.
        return type.length + groups(type).length - 1;
    }

    public static boolean isValidNumber(String number) {
        String digits = digitsOnly(number);
        if (digits.isEmpty()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit and doubles every second one. For example, "18" keeps 8,
        // doubles 1 to 2, and the sum of 10 makes it valid.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    public static int securityCodeValid(CardType type) {
        return type == null ? CardType.INVALID.securityCodeLength : type.securityCodeLength;
    }
}
