/*
 * Base activity for the registration screens, handling content setup, view binding and a
 * toolbar-backed action bar. onCreate inflates the layout before ButterKnife binds the progress
 * bar and toolbar, then registers the activity for back-stack changes. Subclasses call
 * onCreateActionBar to install the toolbar, after which the title and home icon helpers take
 * effect.
 */
package com.garvatro.citibike.ui.registration

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.extensions.whenTrue
import com.garvatro.citibike.prefs.UserPreferences

abstract class RegistrationActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * Stays null until onCreateActionBar runs, so the title and icon helpers do nothing before
     * then.
     */
    private var actionBar: ActionBar? = null

    @BindView(R.id.progress)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    lateinit var mPreferences : UserPreferences

    /**
     * Colour resource used to tint the home icon; change it before changeActionBarIcon runs for it
     * to apply.
     */
    var actionBarIconColor = R.color.primary

    protected abstract fun getCurrentTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before ButterKnife.bind, since binding looks the views up in the inflated
        // layout; otherwise the lateinit views stay unset.
        onSetContentView()
        ButterKnife.bind(this)
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    open fun onSetContentView() {
        setContentView(R.layout.activity_registration_common)
    }

    protected val actionbar: ActionBar? get() = actionBar

    /**
     * Installs the back arrow, tinted with actionBarIconColor, and the title style only when the
     * activity actually has a support action bar.
     */
    protected fun onCreateActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            changeActionBarIcon(R.drawable.ic_back)
            toolbar.setTitleTextAppearance(this, R.style.RegistrationActivityThemeTitle)
        }
    }

    /**
     * A null title hides the whole action bar instead of showing an empty one.
     */
    protected fun setActionBarTitle(actionbarTitle: String?) {
        (actionbarTitle != null).whenTrue(
                actions = {
                    actionBar?.setTitle(actionbarTitle)
                    actionBar?.show()
                },
                default = {
                    actionBar?.hide()
                })
    }

    /**
     * The drawable is tinted before use; if it cannot be loaded, null is passed as the home
     * indicator.
     */
    protected fun changeActionBarIcon(icon: Int) {
        val drawable = ContextCompat.getDrawable(this, icon)
        if (drawable != null) {
            drawable.setColor(this, actionBarIconColor)
        }
        actionBar?.setHomeAsUpIndicator(drawable)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
