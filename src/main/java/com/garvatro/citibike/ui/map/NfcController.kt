/*
 * Defines NFC support checks, initialization with a context and view, and bottom-sheet and success
 * UI hooks.
 */
package com.garvatro.citibike.ui.map

import android.content.Context
import android.view.View

interface NfcController {
    fun init(context: Context, topView: View)
    fun isNfcSupported(): Boolean
    fun isNfcEnabled(): Boolean
    fun expandBottomSheet()
    fun showSuccess()
}
