/*
 * Two-digit month field that keeps its own validity flag and reports it to an OnValidMonthListener
 * after every edit. Each edit also recomputes the linked year side's validity from the new month
 * and pushes it through setValid. Losing focus with "1" entered rewrites it as "01", and a flag
 * set just before that write makes the watcher accept the padded value without the usual checks or
 * callbacks.
 */
package com.garvatro.citibike.views.creditcard;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.garvatro.citibike.R;
import com.garvatro.citibike.utils.DateUtils;
import com.garvatro.citibike.views.creditcard.ExpirationYearEditText.OnValidYearListener;

/**
 * Two-digit expiry month field. Any month edit also rechecks the linked year's validity.
 */
public class ExpirationMonthEditText extends EditText {
    private static final int MIN_MONTH = 1;
    private static final String TWO_DIGITS_FORMAT = "%02d";

    private String mPrevious;
    private MonthTextWatcher mTextWatcher;
    private boolean mIsValid;
    private OnValidMonthListener mListener;
    /**
     * Set just before the focus-loss rewrite so the next afterTextChanged marks the month valid
     * and skips parsing and callbacks.
     */
    private boolean changeFocus;
    private OnValidYearListener mOnExpYearValidation;

    public ExpirationMonthEditText(Context context) {
        super(context);
        init();
    }

    public ExpirationMonthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExpirationMonthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpirationMonthEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mTextWatcher = new MonthTextWatcher();
        addTextChangedListener(mTextWatcher);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setHint(R.string.register_month_placeholder);
        setGravity(Gravity.LEFT);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            // Empty or non-numeric text leaves month at 0, which is never padded.
            int month = 0;
            try {
                month = Integer.parseInt(getText().toString());
            } catch (NumberFormatException e) {
                //do nothing
            }
            // Only a lone 1 is padded, e.g. "1" becomes "01"; "2" to "9" stay one digit and so
            // stay invalid.
            if (month == MIN_MONTH) {
                changeFocus = true;
                setText(String.format(TWO_DIGITS_FORMAT, month));
            }
        }
    }

    /**
     * The first argument receives validMonth results; the second is the year side whose getYear
     * and setValid are called on every month edit.
     */
    public void setValidListener(OnValidMonthListener listener, OnValidYearListener expirationEditText) {
        mListener = listener;
        mOnExpYearValidation = expirationEditText;
    }

    public boolean isValidMonth() {
        return mIsValid;
    }

    private void callToListener(boolean isValid) {
        if (mListener != null) {
            mListener.validMonth(isValid);
        }
    }

    public void setValid(boolean valid) {
        mIsValid = valid;
    }

    private class MonthTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPrevious = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Starts invalid so any path that fails the checks below reports false.
            mIsValid = false;
            if (changeFocus) {
                mIsValid = true;
                changeFocus = false;
                return;
            }
            int month = 0;
            try {
                month = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                //do nothing
            }
            if (mOnExpYearValidation != null) {
                // The year's validity is recomputed for the new month, as the year field does on
                // its own edits.
                Integer year = mOnExpYearValidation.getYear();
                // A missing year, or a null result from isAfterDate, leaves the year invalid.
                mOnExpYearValidation.setValid(year != null && Boolean.TRUE.equals(DateUtils.isAfterDate(month, year)));
            }
            // Needs both a month from 1 to 12 and exactly two characters: "07" passes, while "7"
            // and "13" fail.
            if (month > 0 && month < 13 && s.toString().length() == 2) {
                mIsValid = true;
            }
            callToListener(mIsValid);
        }
    }

    /**
     * The year field calls getMonth and setValid on this from its own watcher, and validMonth
     * carries the month field's result.
     */
    public interface OnValidMonthListener {
        void validMonth(boolean isValid);
        Integer getMonth();
        void setValid(boolean valid);
    }

}
