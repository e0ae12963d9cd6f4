/*
 * Callback given the Editable whose content should be checked.
 */
package com.garvatro.citibike.interfaces

import android.text.Editable

interface FieldsCheckerInterface {
    fun checkFields(editable: Editable)
}
