/*
 * Collects a number typed into five EditTexts, one character each, and reports it to the hosting
 * activity. onAttach casts the activity to OnEnterNumberListener. ButterKnife binding in
 * onCreateView wires the focus, text and editor-action handlers, and onViewCreated then adds
 * delete-key listeners. Typing one digit moves focus right through nextFocusRightId, and deleting
 * in an empty field moves it left through nextFocusLeftId. Each editor action passes the joined
 * text of all five fields to the callback.
 */
package com.garvatro.citibike.ui.smartbike

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnEditorAction
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garvatro.citibike.R

class EnterNumberEditTextFragment : Fragment() {

    private lateinit var mCallback: OnEnterNumberListener

    @BindView(R.id.number1) lateinit var number1EditText: EditText
    @BindView(R.id.number2) lateinit var number2EditText: EditText
    @BindView(R.id.number3) lateinit var number3EditText: EditText
    @BindView(R.id.number4) lateinit var number4EditText: EditText
    @BindView(R.id.number5) lateinit var number5EditText: EditText

    interface OnEnterNumberListener {
        /**
         * pSmartbikeNumber is the text of the five number fields joined together.
         */
        fun onNumberAction(pActionId: Int, pSmartbikeNumber: String): Boolean
    }

    companion object {
        @JvmStatic
        fun newInstance(): EnterNumberEditTextFragment = EnterNumberEditTextFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?,
                              bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_enter_number_edit_text, group, false)
        // Binding here also attaches the @OnFocusChange, @OnTextChanged and @OnEditorAction
        // handlers below.
        view?.let { ButterKnife.bind(this, it) }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This runs after onCreateView has bound the fields that setEditTextKeyEvent uses.
        setEditTextKeyEvent()
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        try {
            // Attaching to an activity that does not implement the listener throws, and the
            // rethrown message names the activity.
            mCallback = activity as OnEnterNumberListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnEnterNumberListener")
        }
    }

    @OnFocusChange(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5)
    fun onFocusChanged(view: View, pHasFocus: Boolean) {
        // A field that gains focus gets the focus border and is emptied, so typing replaces the
        // old digit; losing focus restores the plain border.
        when (pHasFocus) {
            true -> {
                view.setBackgroundResource(R.drawable.smartbike_textfield_border_focus)
                val editText = view as EditText
                editText.setText("")
            }
            else -> view.setBackgroundResource(R.drawable.smartbike_textfield_border)
        }
    }

    @OnTextChanged(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5)
    fun afterTextChanged(s: Editable) {
        val view = view
        val currentFocusView = view?.rootView?.findFocus()
        (currentFocusView as? EditText)?.let { currentFocusEditText ->
            val currentFocusEditTextValue = currentFocusEditText.text.toString()
            if (currentFocusEditTextValue.length == 1 && currentFocusEditTextValue.all { it.isDigit() }) {
                focusNextField(currentFocusEditText.nextFocusRightId)
            }
        }
    }

    /**
     * Empty fields add nothing, so the result can be shorter than five characters; for example,
     * "1", "", "2", "", "3" gives "123".
     */
    fun getSmartbikeNumber(): String {
        return number1EditText.text.toString() +
                number2EditText.text.toString() +
                number3EditText.text.toString() +
                number4EditText.text.toString() +
                number5EditText.text.toString()
    }

    @OnEditorAction(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5)
    fun onNumberAction(pActionId: Int): Boolean {
        return mCallback.onNumberAction(pActionId, getSmartbikeNumber())
    }

    /**
     * The string needs at least five characters, and any characters after the fifth are ignored.
     */
    fun setSmartbikeNumber(pBikeNumber: String) {
        number1EditText.setText(pBikeNumber[0].toString())
        number2EditText.setText(pBikeNumber[1].toString())
        number3EditText.setText(pBikeNumber[2].toString())
        number4EditText.setText(pBikeNumber[3].toString())
        number5EditText.setText(pBikeNumber[4].toString())
    }

    private fun focusNextField(pNextFocusId: Int) {
        // NO_ID means the layout sets no neighbour in that direction, so focus stays put.
        if (pNextFocusId == View.NO_ID) return
        // The lookup starts from the root view; if no view has the id, the result is null and
        // nothing happens.
        val nextEditText = view?.rootView?.findViewById<View>(pNextFocusId) as EditText?
        nextEditText?.requestFocus()
    }

    /**
     * On delete in an empty field, moves the focus to the field on its left.
     */
    private var onKeyListener = View.OnKeyListener { pView, pKeyCode, pEvent ->
            if (pEvent != null && pEvent.action == KeyEvent.ACTION_UP && pEvent.keyCode == KeyEvent.KEYCODE_DEL) {
                // Only the key-up of delete reaches here, so each press acts once.
                val focusedEditText = pView as EditText
                val focusedEditTextValue = focusedEditText.text.toString()
                // Returning true consumes the key only when the field is already empty; otherwise
                // the EditText deletes its character as usual.
                if (focusedEditTextValue == "") {
                    focusNextField(focusedEditText.nextFocusLeftId)
                    return@OnKeyListener true
                }
            }
            return@OnKeyListener false
        }

    /**
     * number1EditText gets no listener, since delete there has no field to move left to.
     */
    private fun setEditTextKeyEvent() {
        number2EditText.setOnKeyListener(onKeyListener)
        number3EditText.setOnKeyListener(onKeyListener)
        number4EditText.setOnKeyListener(onKeyListener)
        number5EditText.setOnKeyListener(onKeyListener)
    }

}
