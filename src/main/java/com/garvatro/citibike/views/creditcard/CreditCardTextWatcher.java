/*
 * Passes on only afterTextChanged, with the watched field and its text copied to a String; the
 * other two callbacks do nothing. Because the field comes along with the text, one listener can
 * serve several card fields and tell them apart.
 */
package com.garvatro.citibike.views.creditcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each finished edit of a card field, as plain text, to its listener.
 */
public class CreditCardTextWatcher implements TextWatcher {
    private final EditText mView;
    private final TextWatcherListener mListener;

    public CreditCardTextWatcher(EditText view, TextWatcherListener listener) {
        mView = view;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mListener.onTextChanged(mView, s.toString());
    }

    public interface TextWatcherListener {
        void onTextChanged(EditText view, String text);
    }
}
