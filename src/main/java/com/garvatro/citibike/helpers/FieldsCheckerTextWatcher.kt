/*
 * Adapts a FieldsCheckerInterface to TextWatcher, so checkFields runs with the edited text after
 * every change; the other two callbacks do nothing.
 */
package com.garvatro.citibike.helpers

import android.text.Editable
import android.text.TextWatcher
import com.garvatro.citibike.interfaces.FieldsCheckerInterface

open class FieldsCheckerTextWatcher(var mFieldChecker: FieldsCheckerInterface): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        mFieldChecker.checkFields(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
