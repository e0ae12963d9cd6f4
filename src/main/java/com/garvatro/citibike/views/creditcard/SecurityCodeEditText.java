/*
 * Numeric code field whose typing limit and valid length stay in step. setLength stores the count
 * that isValid checks and replaces all input filters with a single length filter, which drops any
 * filters set earlier. Every constructor ends in init, which sets the length to three.
 */
package com.garvatro.citibike.views.creditcard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Card security code field. Its length follows the card type and it is valid when exactly that
 * many characters are entered.
 */
public class SecurityCodeEditText extends EditText {
    private static final int DEFAULT_LENGTH = 3;

    private int mLength = DEFAULT_LENGTH;

    public SecurityCodeEditText(Context context) {
        super(context);
        init();
    }

    public SecurityCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SecurityCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setLength(DEFAULT_LENGTH);
    }

    public void setLength(int length) {
        mLength = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public boolean isValid() {
        // With a length of 4, "123" is not valid and "1234" is.
        return getText().length() == mLength;
    }
}
