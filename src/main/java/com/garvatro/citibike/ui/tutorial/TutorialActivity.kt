/*
 * Shows a tutorial screen filled from a TutorialData passed in the launching intent. onCreate
 * inflates the layout, binds the views, reads the extra, and then calls setUI to fill the header
 * image, intro text, three fixed sections, the more-info button and the footer. A listener on the
 * app bar changes the back icon colour and the toolbar title depending on whether the header is
 * fully collapsed. The more-info button opens a web view at the data's link.
 */
package com.garvatro.citibike.ui.tutorial

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerBaseActivityComponent
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.models.tutorial.TutorialData
import com.garvatro.citibike.views.WebViewActivity

/**
 * Displays a series of images and text for the provided [TutorialData] and opens
 * a web view for more information

 */
abstract class TutorialActivity : BaseActivity() {

    companion object {
        /**
         * Intent key for the tutorial content. onCreate casts the extra with a plain as, so a
         * missing extra or one of another type throws.
         */
        val EXTRA_TUTORIAL_DATA = "tutorial_data"
    }

    @BindView(R.id.appbar) lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.footer_message) lateinit var footerMessage: TextView
    @BindView(R.id.intro_text) lateinit var introText: TextView
    @BindView(R.id.button_more_info) lateinit var moreInfoButton: Button
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.toolbar_imageview) lateinit var toolbarImageView: ImageView
    @BindView(R.id.description_1) lateinit var tutorialDescription1: TextView
    @BindView(R.id.description_2) lateinit var tutorialDescription2: TextView
    @BindView(R.id.description_3) lateinit var tutorialDescription3: TextView
    @BindView(R.id.tutorial_image_1) lateinit var tutorialImage1: ImageView
    @BindView(R.id.tutorial_image_2) lateinit var tutorialImage2: ImageView
    @BindView(R.id.tutorial_image_3) lateinit var tutorialImage3: ImageView
    @BindView(R.id.title_1) lateinit var tutorialTitle1: TextView
    @BindView(R.id.title_2) lateinit var tutorialTitle2: TextView
    @BindView(R.id.title_3) lateinit var tutorialTitle3: TextView
    /**
     * Assigned in onCreate before setUI runs and before the offset listener is registered, so both
     * can read it.
     */
    protected lateinit var tutorialData: TutorialData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        // Binding has to follow setContentView so every @BindView field finds its view in the
        // inflated layout.
        ButterKnife.bind(this)
        // The title starts empty; the offset listener sets it only once the header is fully
        // collapsed.
        onCreateActionBar(toolbar, "")

        tutorialData = intent.getSerializableExtra(EXTRA_TUTORIAL_DATA) as TutorialData
        setUI()

        // setUI has already assigned the footer text, so a null or empty footer is simply hidden
        // rather than left as a blank view.
        when (tutorialData.footerMessage.isNullOrEmpty()) {
            true -> footerMessage.visibility = View.GONE
            else -> {}
        }

        // verticalOffset runs from 0 when expanded down to minus totalScrollRange. With a range of
        // 300, an offset of -300 gives 300 - 300 = 0 and takes the collapsed branch; -150 takes
        // the else branch.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Fully collapsed: dark back icon and the title in the toolbar
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    // A new drawable is fetched and tinted on every offset callback. If
                    // getDrawable returns null, the navigation icon becomes null.
                    toolbar.navigationIcon = ContextCompat.getDrawable(this@TutorialActivity, R.drawable.ic_back)?.let {
                        it.setColor(this@TutorialActivity, R.color.gray_darker)
                    }
                    toolbar.title = tutorialData.mainTitle
                } else {
                    toolbar.navigationIcon = ContextCompat.getDrawable(this@TutorialActivity, R.drawable.ic_back)?.let {
                        it.setColor(this@TutorialActivity, R.color.bg_light)
                    }
                    toolbar.title = ""
                    // The collapsing layout's own title is cleared as well, so no title is drawn
                    // over the expanded header.
                    collapsingToolbarLayout.title = ""
                }
            }
        })
    }

    /**
     * Update UI with TutorialData information
     */
    protected fun setUI() {
        // Inside with, footerMessage means the data's property. That is why the view is reached
        // through this@TutorialActivity below.
        with(tutorialData) {
            toolbarImageView.setImageResource(headerImageResource)
            introText.setText(introductionText)
            // The data always supplies exactly three sections, each mapped to its own fixed image,
            // title and description view.
            tutorialImage1.setImageResource(section1.imageResource)
            tutorialImage2.setImageResource(section2.imageResource)
            tutorialImage3.setImageResource(section3.imageResource)
            tutorialTitle1.setText(section1.title)
            tutorialTitle2.setText(section2.title)
            tutorialTitle3.setText(section3.title)
            tutorialDescription1.setText(section1.description)
            tutorialDescription2.setText(section2.description)
            tutorialDescription3.setText(section3.description)
            moreInfoButton.setText(moreInfoText)
            this@TutorialActivity.footerMessage.setText(footerMessage)
        }
    }

    @OnClick(R.id.button_more_info)
    fun getMoreInfo() {
        // The button's label is reused as the web view's title.
        val title = tutorialData.moreInfoText
        startActivity(WebViewActivity.newIntent(this, title, tutorialData.moreInfoLink))
    }

    /**
     * Builds the activity's Dagger component from the application-wide component plus an
     * ActivityModule for this activity.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        return DaggerBaseActivityComponent.builder()
                .appComponent(PolarisApplication.instance.appComponent)
                .activityModule(ActivityModule(this))
                .build()
    }
}
