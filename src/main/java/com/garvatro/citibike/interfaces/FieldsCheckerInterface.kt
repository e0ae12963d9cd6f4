package com.garvatro.citibike.interfaces

import android.text.Editable

/**
 * Re-checks a form each time one of its watched fields changes.
 */
interface FieldsCheckerInterface {
    fun checkFields(editable: Editable)
}
