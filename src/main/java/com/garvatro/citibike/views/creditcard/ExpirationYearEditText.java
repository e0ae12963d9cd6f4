/*
 * Two-digit expiry year field whose validity is whether the month from its linked month side and
 * the typed year pass DateUtils.isAfterDate. Every edit recomputes that result, writes it back to
 * the month side through setValid, and then reports it to the OnValidYearListener, mirroring what
 * the month field does for the year.
 */
package com.garvatro.citibike.views.creditcard;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.garvatro.citibike.R;
import com.garvatro.citibike.utils.DateUtils;
import com.garvatro.citibike.views.creditcard.ExpirationMonthEditText.OnValidMonthListener;

import java.util.Calendar;

public class ExpirationYearEditText extends EditText {
    /**
     * Last two digits of the current year, fixed when the class is loaded.
     */
    private static final int MIN_YEAR = Calendar.getInstance().get(Calendar.YEAR) % 100;
    private static final String TWO_DIGITS_FORMAT = "%02d";

    private String mPrevious;
    private YearTextWatcher mTextWatcher;
    private boolean mIsValid;
    private OnValidYearListener mListener;
    private OnValidMonthListener mMonthValidator;

    public ExpirationYearEditText(Context context) {
        super(context);
        init();
    }

    public ExpirationYearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpirationYearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExpirationYearEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mTextWatcher = new YearTextWatcher();
        addTextChangedListener(mTextWatcher);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setHint(R.string.register_year_placeholder);
        setGravity(Gravity.LEFT);
    }

    /**
     * The month side supplies getMonth for each check and receives the result via setValid;
     * without it the year is always invalid.
     */
    public void setValidListener(OnValidYearListener listener, OnValidMonthListener monthValidator) {
        mListener = listener;
        mMonthValidator = monthValidator;
    }

    public boolean isValidYear() {
        return mIsValid;
    }

    private void callToListener(boolean isValid) {
        if (mListener != null) {
            mListener.validYear(isValid);
        }
    }

    public void setValid(boolean valid) {
        mIsValid = valid;
    }

    private class YearTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPrevious = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mIsValid = false;
            // Empty or non-numeric text is checked as year 0.
            int year = 0;
            try {
                year = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                //do nothing
            }
            // With no linked month side or no month yet, the year is invalid whatever is typed.
            Integer month = mMonthValidator != null ? mMonthValidator.getMonth() : null;
            if (month != null) {
                Boolean isAfterDate = DateUtils.isAfterDate(month, year);
                // Only the date check decides here; the year's length is not checked, and a null
                // result counts as invalid.
                mIsValid = isAfterDate != null ? isAfterDate : false;
            } else {
                mIsValid = false;
            }
            if (mMonthValidator != null) {
                // The month side receives the same result as this field before the listener is
                // called.
                mMonthValidator.setValid(mIsValid);
            }
            callToListener(mIsValid);

        }
    }

    /**
     * The month field calls getYear and setValid on this each time the month is edited.
     */
    public interface OnValidYearListener {
        void validYear(boolean isValid);
        Integer getYear();
        void setValid(boolean valid);
    }

}
