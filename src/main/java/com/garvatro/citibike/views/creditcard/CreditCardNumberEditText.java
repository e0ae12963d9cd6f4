/*
 * Card-number field that detects the card type once four characters are typed, shows that type's
 * image at its start, reformats the digits and reports validity to an OnValidCreditCardListener. A
 * CreditCardTextWatcher attached in init calls onTextChanged(EditText, String), which drives
 * formatAndSetText. That method can call setText, which fires the watcher again, so each of its
 * branches must tolerate re-entry. In mask mode a complete number is kept in mOriginalNumber while
 * the field shows a masked form, and getCardNumber returns the kept number.
 */
package com.garvatro.citibike.views.creditcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvatro.citibike.R;
import com.garvatro.citibike.helpers.CardType;
import com.garvatro.citibike.utils.CreditCardUtil;

public class CreditCardNumberEditText extends EditText implements CreditCardTextWatcher.TextWatcherListener {
    private static final int PADDING_DRAWABLE = R.dimen.padding_small;
    private static final int UNKNOWN_CREDIT_CARD = R.drawable.unknown_cc;
    /**
     * Replaces the first seven characters when masking; finding it at the start of the text is how
     * re-entrant calls recognise input that is already masked.
     */
    private static final String MASK_PREFIX = "**** **";

    private CardType mType;
    private OnValidCreditCardListener mValidListener;
    private CreditCardTextWatcher mTextWatcher;

    private String mOriginalNumber = "";

    private boolean mValid;
    private boolean mIsMaskCreditCard;

    public CreditCardNumberEditText(Context context) {
        super(context);
        init();
    }

    public CreditCardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreditCardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // If text changes before the watcher exists, init attaches it here; init's own null check
        // stops a second attach when the constructor calls it too.
        if (mTextWatcher == null) {
            init();
        }
    }

    public String getCardNumber() {
        // The kept number is returned only while masking is on, the masked form is still shown and
        // something was captured; otherwise the displayed text comes back.
        if (mIsMaskCreditCard && getText().toString().startsWith(MASK_PREFIX)
                && !mOriginalNumber.isEmpty()) {
            return mOriginalNumber;
        }
        return getText().toString();
    }

    public void setValidListener(OnValidCreditCardListener validListener) {
        mValidListener = validListener;
    }

    @Override
    public void onTextChanged(EditText view, String text) {
        // Determine if it's valid
        if (text.length() >= 4) {
            formatAndSetText(text);
        } else if (mType != null) {
            // Below four characters the type is dropped, so the unknown-card image returns.
            mType = null;
        }
        if (mType != null)
            showLeftDrawable(ContextCompat.getDrawable(getContext(), mType.frontResource));
        else
            showLeftDrawable(null);
    }

    public void formatAndSetText(String text) {
        // Setting the masked text fires the watcher again; this return keeps that masked string
        // from being parsed as a card number.
        if (text.startsWith(MASK_PREFIX) && mIsMaskCreditCard) {
            setValid(true);
            return;
        }
        mType = CreditCardUtil.findCardType(text);
        if (mType.equals(CardType.INVALID)) {
            showLeftDrawable(ContextCompat.getDrawable(getContext(), mType.frontResource));
            setValid(false);
            return;
        }

        String formattedString = CreditCardUtil.formatForViewing(text, mType);
        // setText fires the watcher with the formatted string; this comparison keeps already
        // formatted text from being set again, and the cursor then goes to the end.
        if (!text.equalsIgnoreCase(formattedString)) {
            setText(formattedString);
            setSelection(formattedString.length());
        }

        // A number counts as complete once its formatted length reaches the length expected for
        // its type; anything shorter is reported invalid.
        if (formattedString.length() >= CreditCardUtil.lengthOfFormattedStringForType(mType)) {
            if (mIsMaskCreditCard) {
                // Masking keeps text from index 7 on, e.g. an already formatted "4111 1111 1111
                // 1111" is shown as "**** **11 1111 1111".
                mOriginalNumber = text;
                setText(getMaskCardNumber(mOriginalNumber));
                setValid(true);
            } else if (CreditCardUtil.isValidNumber(formattedString)) {
                setValid(true);
            } else {
                mType = CardType.INVALID;
                setValid(false);
                // setValid stays silent on a drop to false outside mask mode, so the listener is
                // told here.
                if (mValidListener != null) {
                    mValidListener.isValid(false);
                }
            }
        } else {
            setValid(false);
        }
    }

    private void init() {
        setHint(R.string.register_credit_card_number_placeholder);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(PADDING_DRAWABLE));
        setInputType(InputType.TYPE_CLASS_NUMBER);

        if (mTextWatcher == null) {
            mTextWatcher = new CreditCardTextWatcher(this, this);
            addTextChangedListener(mTextWatcher);
        }

        showLeftDrawable(null);
    }

    private void showLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Only the start drawable changes; the existing top, right and bottom drawables are
            // passed back as they are.
            this.setCompoundDrawablesWithIntrinsicBounds(drawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), UNKNOWN_CREDIT_CARD), getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        }
    }

    public void setValid(boolean valid) {
        // Notifies only on a change from invalid to valid, or on every call in mask mode: false
        // then false is silent, while false then true notifies.
        if ((!mValid && valid || mIsMaskCreditCard) && mValidListener != null) {
            mValidListener.isValid(valid);
        }
        mValid = valid;
    }

    public void setIsMaskCreditCard(boolean isMaskCreditCard) {
        this.mIsMaskCreditCard = isMaskCreditCard;
    }

    public boolean isMaskCreditCard() {
        return mIsMaskCreditCard;
    }

    public boolean isValidCreditCard() {
        return mValid;
    }

    public int securityCodeValid() {
        return CreditCardUtil.securityCodeValid(mType);
    }

    private String getMaskCardNumber(String cardNumber) {
        return MASK_PREFIX + cardNumber.substring(MASK_PREFIX.length(), cardNumber.length());

    }

}
