/*
 * Assembles the content of a three-step tutorial screen from Android string and drawable
 * resources. Each companion factory reads its strings through the given Context's resources, pairs
 * each step's image, title and description in a TutorialSection, and returns one TutorialData
 * holding three sections plus header, intro, more-info link and footer. Because the class is
 * Serializable, the finished object can be stored in a Bundle or Intent extra. The two dockless
 * factories match except in step 1, which switches between NFC and non-NFC text and image; the
 * ebike factory uses its own strings and images.
 */
package com.garvatro.citibike.models.tutorial

import android.content.Context

import com.garvatro.citibike.R

import java.io.Serializable

/**
 * Images are held as resource ids and text as already-resolved strings, so the whole object can be
 * serialized; the text reflects the Context's configuration when the factory ran and will not
 * follow a later locale change.
 */
data class TutorialData(
    val headerImageResource: Int,
    val mainTitle: String,
    val introductionText: String,
    val section1: TutorialSection,
    val section2: TutorialSection,
    val section3: TutorialSection,
    val moreInfoLink: String,
    val moreInfoText: String,
    val footerMessage: String
) : Serializable {

    /**
     * Nothing is cached: every call reads all strings again and returns a new instance.
     */
    companion object {

        @JvmStatic
        fun getEbikeTutorialData(ctx: Context): TutorialData {
            // getString throws Resources.NotFoundException if an id resolves to no value, so one
            // bad id fails the whole factory instead of leaving a field blank.
            val mainTitle = ctx.resources.getString(R.string.ebikes_tutorial_title)
            val moreInfoUrl = ctx.resources.getString(R.string.ebikes_tutorial_get_more_info_url)
            val moreInfoButton = ctx.resources.getString(R.string.ebikes_tutorial_get_more_info_button)
            val introText = ctx.resources.getString(R.string.ebikes_tutorial_start_message)
            val footerMessage = ctx.resources.getString(R.string.ebikes_tutorial_footer_message)

            //section1 data
            val step1Title = ctx.resources.getString(R.string.ebikes_tutorial_step_1_title)
            val step1Message = ctx.resources.getString(R.string.ebikes_tutorial_step_1_message)
            // Named arguments keep the title and description from being swapped; both are Strings,
            // so a positional swap would still compile.
            val section1 = TutorialSection(imageResource = R.drawable.img_tutorial_1, title = step1Title, description = step1Message)

            //section2 data
            val step2Title = ctx.resources.getString(R.string.ebikes_tutorial_step_2_title)
            val step2Message = ctx.resources.getString(R.string.ebikes_tutorial_step_2_message)
            val section2 = TutorialSection(imageResource = R.drawable.img_tutorial_2, title = step2Title, description = step2Message)

            //section3 data
            val step3Title = ctx.resources.getString(R.string.ebikes_tutorial_step_3_title)
            val step3Message = ctx.resources.getString(R.string.ebikes_tutorial_step_3_message)
            val section3 = TutorialSection(imageResource = R.drawable.img_tutorial_3, title = step3Title, description = step3Message)

            // moreInfoUrl goes to moreInfoLink and moreInfoButton to moreInfoText, so the link
            // field holds the URL and the text field holds the button label.
            return TutorialData(
                headerImageResource = R.drawable.img_tutorial_marquee,
                mainTitle = mainTitle,
                introductionText = introText,
                section1 = section1,
                section2 = section2,
                section3 = section3,
                moreInfoLink = moreInfoUrl,
                moreInfoText = moreInfoButton,
                footerMessage = footerMessage
            )
        }

        /**
         * Builds the non-NFC dockless tutorial, with img_plus_marquee as header.
         */
        @JvmStatic
        fun getDocklessBikeTutorialData(ctx: Context): TutorialData {
            val mainTitle = ctx.resources.getString(R.string.smartbike_tutorial_title)
            val moreInfoUrl = ctx.resources.getString(R.string.smartbike_tutorial_get_more_info_url)
            val moreInfoButton = ctx.resources.getString(R.string.smartbike_tutorial_button)
            val introText = ctx.resources.getString(R.string.smarbike_tutorial_header_text)

            // No footer resource is read; this variant's footer is an empty string.
            val footerMessage = ""

            // Step 1 is the only step that differs from getDocklessBikeTutorialDataNFC, using the
            // non-NFC title, description and img_tutorial_non_nfc image.
            val step1Title = ctx.resources.getString(R.string.smartbike_tutorial_step_1_non_nfc_title)
            val step1Message = ctx.resources.getString(R.string.smartbike_tutorial_step_1_non_nfc_description)
            val section1 = TutorialSection(imageResource = R.drawable.img_tutorial_non_nfc, title = step1Title, description = step1Message)

            val step2Title = ctx.resources.getString(R.string.smartbike_tutorial_step_2_title)
            val step2Message = ctx.resources.getString(R.string.smartbike_tutorial_step_2_description)
            val section2 = TutorialSection(imageResource = R.drawable.img_tutorial_service_area, title = step2Title, description = step2Message)

            val step3Title = ctx.resources.getString(R.string.smartbike_tutorial_step_3_title)
            val step3Message = ctx.resources.getString(R.string.smartbike_tutorial_step_3_description)
            val section3 = TutorialSection(imageResource = R.drawable.img_tutorial_locking, title = step3Title, description = step3Message)

            return TutorialData(
                headerImageResource = R.drawable.img_plus_marquee,
                mainTitle = mainTitle,
                introductionText = introText,
                section1 = section1,
                section2 = section2,
                section3 = section3,
                moreInfoLink = moreInfoUrl,
                moreInfoText = moreInfoButton,
                footerMessage = footerMessage
            )
        }

        /**
         * Same as getDocklessBikeTutorialData except for step 1, so a change to the shared
         * strings, images or footer must be made in both methods to keep the two in step.
         */
        @JvmStatic
        fun getDocklessBikeTutorialDataNFC(ctx: Context): TutorialData {
            val mainTitle = ctx.resources.getString(R.string.smartbike_tutorial_title)
            val moreInfoUrl = ctx.resources.getString(R.string.smartbike_tutorial_get_more_info_url)
            val moreInfoButton = ctx.resources.getString(R.string.smartbike_tutorial_button)

            val introText = ctx.resources.getString(R.string.smarbike_tutorial_header_text)

            val footerMessage = ""

            // The NFC step 1 text and img_tutorial_nfc image replace the non-NFC ones; steps 2 and
            // 3 match the other dockless factory.
            val step1Title = ctx.resources.getString(R.string.smartbike_tutorial_step_1_nfc_title)
            val step1Message = ctx.resources.getString(R.string.smartbike_tutorial_step_1_nfc_description)
            val section1 = TutorialSection(imageResource = R.drawable.img_tutorial_nfc, title = step1Title, description = step1Message)

            val step2Title = ctx.resources.getString(R.string.smartbike_tutorial_step_2_title)
            val step2Message = ctx.resources.getString(R.string.smartbike_tutorial_step_2_description)
            val section2 = TutorialSection(imageResource = R.drawable.img_tutorial_service_area, title = step2Title, description = step2Message)

            val step3Title = ctx.resources.getString(R.string.smartbike_tutorial_step_3_title)
            val step3Message = ctx.resources.getString(R.string.smartbike_tutorial_step_3_description)
            val section3 = TutorialSection(imageResource = R.drawable.img_tutorial_locking, title = step3Title, description = step3Message)

            return TutorialData(
                headerImageResource = R.drawable.img_plus_marquee,
                mainTitle = mainTitle,
                introductionText = introText,
                section1 = section1,
                section2 = section2,
                section3 = section3,
                moreInfoLink = moreInfoUrl,
                moreInfoText = moreInfoButton,
                footerMessage = footerMessage
            )
        }
    }

}
