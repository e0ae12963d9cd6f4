package com.garvatro.citibike

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.ErrorHelper

/**
 * Base of the app's activities. It starts the SDKs on first use and builds the activity's Dagger
 * component before the fragments are restored, so their injection can reach it.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var activityComponent: BaseActivityComponent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as PolarisApplication).initialize()
        activityComponent = createActivityComponent()
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds this activity's component; implementations also inject the activity with it.
     */
    protected abstract fun createActivityComponent(): BaseActivityComponent

    /**
     * Makes the toolbar the action bar with a back arrow that acts as Back.
     */
    protected fun onCreateActionBar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun showError(error: PolarisException) {
        ErrorHelper.showPolarisException(this, error)
    }
}
