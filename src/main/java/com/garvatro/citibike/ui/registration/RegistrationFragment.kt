/*
 * Base fragment for registration steps that opens the keyboard once the view is created and
 * controls the bound continue button.
 */
package com.garvatro.citibike.ui.registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import butterknife.BindView
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.showKeyboard

abstract class RegistrationFragment : BaseFragment() {

    @BindView(R.id.continue_button)
    lateinit var continueButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard()
    }

    /**
     * Disabling the button also shows it as pressed and removes its focus; enabling it reverses
     * both.
     */
    protected fun buttonEnable(isEnabled: Boolean) {
        continueButton.isEnabled = isEnabled
        continueButton.isPressed = !isEnabled
        continueButton.isFocusable = isEnabled
    }
}
