package com.garvatro.citibike.utils

import java.text.NumberFormat
import java.util.Currency

object PriceUtils {
    const val MONTHLY = "/mo"

    /**
     * Splits a cent amount into whole units and cents, e.g. 1299 gives (12, 99); getPairToInt
     * reverses it.
     */
    @JvmStatic
    fun getIntToPair(price: Int): Pair<Int, Int> {
        return Pair(Math.floor((price / 100).toDouble()).toInt(), (price % 100))
    }

    @JvmStatic
    fun getPairToInt(price: Pair<Int, Int>) : Int {
        // will eliminate decimal and combines two int's into one
        return ((price.first * 100) + price.second)
    }

    /**
     * Amounts are in cents. Example: 300 shows as "$3" and 399 as "$3.99" in a US locale; the
     * number style follows the device locale, the symbol follows currencyCode.
     */
    @JvmStatic
    fun getPriceStringWithMaybeDecimal(totalPrice: Int, currencyCode: String): String {
        val decimal = totalPrice.rem(100)
        val currencyFormatted = NumberFormat.getCurrencyInstance()

        // Only show decimal places when the price has a cents value, i.e. $3 vs $3.99
        if (decimal == 0) {
            currencyFormatted.maximumFractionDigits = 0
        }

        currencyFormatted.currency = Currency.getInstance(currencyCode)

        return currencyFormatted.format(totalPrice.toDouble() / 100)
    }

    /**
     * Used for when we want to make sure we show 0's when dealing with whole dollar amounts, as
     * opposed to when only showing a decimal when dollars have a cents value sans whole number
     *
     */
    @JvmStatic
    fun getPriceStringWithDecimal(totalPrice: Int, currencyCode: String): String {
        val currencyFormatted = NumberFormat.getCurrencyInstance()
        currencyFormatted.currency = Currency.getInstance(currencyCode)

        return currencyFormatted.format(totalPrice.toDouble() / 100)
    }
}
