/*
 * Callbacks the take-over presenter uses to leave the screen.
 */
package com.garvatro.citibike.ui.takeover

import android.os.Bundle

interface TakeOverListener {
    fun onContinue(targetActivity: Class<*>, args: Bundle?)
    fun onClose()
}
