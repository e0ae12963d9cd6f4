package com.garvatro.citibike.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

/**
 * Text field for a phone number: opens the phone keypad. The number is checked by its screen.
 */
class PhoneEditText : EditText {
    constructor(context: Context) : super(context) {
        inputType = InputType.TYPE_CLASS_PHONE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inputType = InputType.TYPE_CLASS_PHONE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inputType = InputType.TYPE_CLASS_PHONE
    }
}
