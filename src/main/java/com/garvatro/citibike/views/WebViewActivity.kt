/*
 * Shows a web page under a toolbar whose title and return icon come from the launching intent. The
 * companion helpers store either plain strings or string resource ids under the same keys, and
 * onCreate resolves both forms, styles the toolbar, then loads the page. Network links stay inside
 * the WebView, other schemes are handed to an outside app, and the toolbar icon acts as back.
 */
package com.garvatro.citibike.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerWebViewActivityComponent
import com.google.firebase.perf.metrics.AppStartTrace

class WebViewActivity : BaseActivity() {

    /**
     * Picks the toolbar's home icon. onCreate uses the back arrow only for BACK_ARROW and the
     * close icon otherwise.
     */
    enum class ReturnIcon {
        CLOSE,
        BACK_ARROW
    }

    companion object {
        private val EXTRA_TITLE = "title"
        private val EXTRA_URL = "url"
        private val EXTRA_ICON = "icon"

        /**
         * Convenience wrapper that launches the page directly, with the icon defaulting to CLOSE.
         */
        @JvmStatic fun start(from: Context, title: String, url: String, icon: ReturnIcon = ReturnIcon.CLOSE) {
            from.startActivity(newIntent(from, title, url, icon))
        }

        /**
         * Stores resource ids, not text, and sets no icon, so onCreate resolves the ids with
         * getString and falls back to the close icon.
         */
        @JvmStatic fun newShowHelpCenterIntent(from: Context): Intent {
            val intent = Intent(from, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, R.string.help_center_title)
            intent.putExtra(EXTRA_URL, R.string.help_website_url)
            return intent
        }

        @JvmStatic fun newIntent(from: Context, title: String, url: String, icon: ReturnIcon = ReturnIcon.CLOSE): Intent {
            return Intent(from, WebViewActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url).putExtra(EXTRA_ICON, icon)
        }
    }

    @BindView(R.id.activity_webview_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.webview) lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle hook reports its time to the app start trace before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.views.WebViewActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        // Extras hold either a string or a string resource id
        val title = (if (intent.getStringExtra(EXTRA_TITLE).isNullOrEmpty()) {
            // An Int extra reads back as null through getStringExtra, so this branch runs. With no
            // title extra at all, it shows the help center title.
            getString(intent.getIntExtra(EXTRA_TITLE, R.string.help_center_title))
        } else {
            intent.getStringExtra(EXTRA_TITLE)
        })
        val webUrl = (if (intent.getStringExtra(EXTRA_URL).isNullOrEmpty()) {
            // Same rule for the URL, which defaults to the help website.
            getString(intent.getIntExtra(EXTRA_URL, R.string.help_website_url))
        } else {
            intent.getStringExtra(EXTRA_URL)
        })
        // Without an action bar the title and icon are skipped, but the page still loads.
        if (actionBar != null) {
            val CITIBIKE_BLUE = ContextCompat.getColor(this, R.color.primary)
            val returnIcon = (intent.getSerializableExtra(EXTRA_ICON))
            val closeIcon: Drawable?
            if (returnIcon == WebViewActivity.ReturnIcon.BACK_ARROW) {
                closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_back)
            } else {
                closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
            }
            // Multiplying every colour channel by zero and adding the primary colour tints the
            // whole icon that colour while keeping its alpha.
            closeIcon?.colorFilter = LightingColorFilter(0x000000, CITIBIKE_BLUE)
            val spannableString = SpannableString(title)
            // An inclusive span over the full title forces black text whatever the toolbar theme
            // is.
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            actionBar.setTitle(spannableString)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(closeIcon)
            actionBar.setDisplayShowTitleEnabled(true)
        }

        webview.settings.javaScriptEnabled = true
        // Non-network links are handed to other apps
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // http and https links return false so the WebView loads them itself.
                if (URLUtil.isNetworkUrl(url)) {
                    return false
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so the tap opens nothing.
                }
                // Returning true stops the WebView from loading the link, whether or not an app
                // took it.
                return true
            }
        }

        webview.loadUrl(webUrl)
    }

    /**
     * The toolbar icon, close or back arrow, behaves like the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun createActivityComponent(): BaseActivityComponent {
        // Builds the activity graph on top of the application component, then injects this
        // activity before returning the component.
        val activityComponent = DaggerWebViewActivityComponent.builder().appComponent(PolarisApplication.getAppComponent(application)).activityModule(ActivityModule(this)).build()
        activityComponent.inject(this)
        return activityComponent
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.views.WebViewActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.views.WebViewActivity")
        super.onStart()
    }
}
