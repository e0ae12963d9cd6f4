/*
 * Declares a setup step that takes a Context and a dialog call that takes an int source.
 */
package com.garvatro.citibike

import android.content.Context

interface RateAppController {
    fun init(ctx: Context)

    fun showDialog(source: Int)
}
