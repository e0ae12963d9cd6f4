/*
 * Shows and edits a member's profile as the passive view of a presenter that Dagger injects in
 * injectComponent. onCreateView binds the ButterKnife views and then hands this view to the
 * presenter, which drives the screen back through the overridden view methods: member data, field
 * errors, progress, visible menu items, and the switch between edit and view mode. Focusing any of
 * the four text fields asks the presenter for edit mode. Save passes the current texts to the
 * presenter before asking it to save. A camera or gallery picture comes back through
 * onActivityResult and goes, with the member id, to ProfilePictureActivity, with currentPhotoPath
 * carrying the camera file between the two steps.
 */
package com.garvatro.citibike.ui.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.TextInputEditText
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.closeKeyboard
import com.garvatro.citibike.extensions.loadProfilePic
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.ui.menu.dagger.DaggerProfileFragmentComponent
import com.garvatro.citibike.ui.menu.dagger.MenuComponent
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP
import com.garvatro.citibike.ui.paymentinfo.PaymentInfoActivity
import com.garvatro.citibike.ui.transitcard.TransitCardActivity
import com.garvatro.citibike.views.PhoneEditText

import java.io.File
import java.io.IOException
import javax.inject.Inject

class ProfileFragment : BaseFragment(), ProfileMVP.View {

    companion object {
        @JvmField
        val TAG: String = ProfileFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Names the input that setError marks, one entry for each of the four edit texts.
     */
    enum class Field {
        FIRSTNAME, LASTNAME, EMAIL, PHONE
    }

    @BindView(R.id.profile_edit_picture_layout) lateinit var editPictureLayout: View
    @BindView(R.id.account_info_layout) lateinit var accountInfoLayout: View
    @BindView(R.id.profile_edit_picture_separator) lateinit var editPictureSeparator: View
    @BindView(R.id.account_info_separator) lateinit var accountInfoSeparator: View
    /**
     * Takes focus in clearFocus so that none of the four fields keeps it; the focus-change
     * callback that follows then finds no field focused and does not re-enter edit mode.
     */
    @BindView(R.id.focus_thief) lateinit var focusThief: EditText
    @BindView(R.id.profile_first_name_editText) lateinit var firstName: TextInputEditText
    @BindView(R.id.profile_last_name_editText) lateinit var lastName: TextInputEditText
    @BindView(R.id.profile_email_editText) lateinit var email: TextInputEditText
    @BindView(R.id.profile_phone_editText) lateinit var phone: PhoneEditText
    @BindView(R.id.profile_save_button) lateinit var saveButton: Button
    @BindView(R.id.profile_item_payment) lateinit var paymentMethodTxt: TextView
    @BindView(R.id.profile_item_transit_card) lateinit var transitCardTxt: TextView
    @BindView(R.id.progress_bar) lateinit var progress: ProgressBar
    @BindView(R.id.profile_edit_picture_img) lateinit var profilePictureImg: ImageView

    @Inject lateinit var presenter: ProfileMVP.Presenter
    /**
     * Set by createImageFile when the chooser is launched, and read in onActivityResult when the
     * result carries no Uri, in which case the picture is taken to be in this file.
     */
    private var currentPhotoPath: String? = null
    /**
     * Holds the last value passed to showProgress.
     */
    private var showProgress: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_profile, container, false)

        ButterKnife.bind(this, view)
        // Comes after bind, so any view method the presenter calls from here finds the bound views
        // already set.
        presenter.onCreateView(this)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads the picture on every resume, which also refreshes it after returning from
        // ProfilePictureActivity; nothing is loaded while the presenter has no member id.
        presenter.getMemberId()?.let { loadProfilePic(profilePictureImg, it) }
    }

    override fun onPause() {
        super.onPause()
        closeKeyboard(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView()
    }

    override fun setMemberInfo(firstname: String?, lastname: String?, email: String?, phone: String?) {
        this.firstName.setText(firstname)
        this.lastName.setText(lastname)
        this.email.setText(email)
        this.phone.setText(phone)
    }

    /**
     * This has no focus parameter, so it switches to edit mode only while one of the fields holds focus.
     */
    @OnFocusChange(R.id.profile_first_name_editText,
            R.id.profile_last_name_editText,
            R.id.profile_email_editText,
            R.id.profile_phone_editText) fun onEditTextClick() {
        if (firstName.isFocused || lastName.isFocused || email.isFocused || phone.isFocused) {
            presenter.goEditMode()
        }
    }

    @OnClick(R.id.profile_item_rental_access) fun onRentalAccessMethodClick() {
        // Not handled yet
    }

    @OnClick(R.id.profile_item_payment) fun onPaymentMethodClick() {
        context?.let { startActivity(PaymentInfoActivity.newIntent(it)) }
    }

    @OnClick(R.id.profile_item_password_reset) fun onPasswordResetClick() {
        // Not handled yet
    }

    @OnClick(R.id.profile_item_transit_card) fun onTransitClick() {
        context?.let { startActivity(TransitCardActivity.newIntent(it)) }
    }

    @OnClick(R.id.profile_item_billing_history) fun onBillingHistoryClick() {
        // Not handled yet
    }

    @OnClick(R.id.profile_edit_picture_txt,
            R.id.profile_edit_picture_view,
            R.id.profile_edit_picture_img) fun onEditProfilePicClick() {
        // Create intent to take a picture and return control to the calling application
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(context?.packageManager) != null) {
            // Create the File where the photo should go.
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Log.d(TAG, ex.toString())
            }

            // Continue only if the File was successfully created.
            if (photoFile != null) {
                context?.let {
                    // The camera app receives a content Uri from FileProvider rather than a raw
                    // path; the authority string has to match a provider declared for this app, or
                    // getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(it,
                            "com.motivateco.melbournebikeshare.FileProvider",
                            photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
            }
        }

        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Both choices are offered in one dialog: the camera intent is the main target, and the
        // gallery pick is added as an extra initial intent.
        val chooserIntent = Intent.createChooser(intent, "Choose an action")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(galleryIntent))
        // Both choices return with request code 1, which onActivityResult checks.
        startActivityForResult(chooserIntent, 1)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Gives a unique name starting with "JPEG" and ending in ".jpg" in the app's external
        // pictures folder; with a null context the directory is null, and Java then uses its
        // default temp directory.
        val imageFile = File.createTempFile("JPEG", ".jpg",
                context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        imageFile.deleteOnExit()
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    @OnClick(R.id.profile_save_button) fun onSaveClick() {
        // The texts are handed over before saveProfile, so the save works on what is currently on
        // screen.
        presenter.bindMember(
                firstName.text.toString(),
                lastName.text.toString(),
                email.text.toString(),
                phone.text.toString())
        presenter.saveProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery pick returns a content Uri in data.data, which goes on as is. Otherwise the
        // path stored when the chooser was launched is used. In either case nothing starts without
        // a member id and a context.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data?.data != null) {
                presenter.getMemberId()?.let {
                    context?.apply {
                        startActivity(ProfilePictureActivity.newIntent(this, it, data.data))
                    }
                }
            } else {
                presenter.getMemberId()?.let {
                    context?.apply {
                        startActivity(ProfilePictureActivity.newIntent(this, it, currentPhotoPath))
                    }
                }
            }
        }
    }

    override fun setError(field: Field) {
        when (field) {
            // First and last name share one invalid-name message.
            Field.FIRSTNAME -> firstName.error = getString(R.string.profile_name_invalid_msg)
            Field.LASTNAME -> lastName.error = getString(R.string.profile_name_invalid_msg)
            Field.PHONE -> phone.error = getString(R.string.profile_phone_invalid_msg)
            Field.EMAIL -> email.error = getString(R.string.profile_email_invalid_msg)
            else -> {
            }
        }
    }

    /**
     * Edit mode shows only the fields and the save button. The account item list, the picture
     * editor and both separators are hidden.
     */
    override fun goEditMode() {
        visible(accountInfoLayout, false)
        visible(saveButton, true)
        visible(editPictureLayout, false)
        visible(editPictureSeparator, false)
        visible(accountInfoSeparator, false)
    }

    /**
     * Reverses goEditMode and also moves focus to focusThief and closes the keyboard, so the
     * fields stop looking editable.
     */
    override fun goViewMode() {
        visible(accountInfoLayout, true)
        visible(saveButton, false)
        visible(editPictureLayout, true)
        visible(editPictureSeparator, true)
        visible(accountInfoSeparator, true)
        clearFocus()
        closeKeyboard(this)
    }

    private fun clearFocus() {
        focusThief.requestFocus()
    }

    /**
     * Each flag shows or hides its menu row on its own, so the presenter can offer payment and
     * transit card separately.
     */
    override fun showProfileItem(paymentMethod: Boolean, transitInfo: Boolean) {
        visible(paymentMethodTxt, paymentMethod)
        visible(transitCardTxt, transitInfo)
    }

    /**
     * The save button and the progress bar are never shown together, so the user cannot save again
     * while a request runs.
     */
    override fun showProgress(show: Boolean) {
        showProgress = show
        visible(saveButton, !show)
        visible(progress, show)
    }

    override fun showError(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives the caller the characters listed in the email_character_blacklist string array.
     */
    override fun getEmailBlacklistedCharacters() = resources.getStringArray(R.array.email_character_blacklist)

    /**
     * The activity's component is cast to MenuComponent, so the hosting activity must supply one;
     * any other component makes the cast throw ClassCastException before presenter is injected.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerProfileFragmentComponent.builder()
                .menuComponent(baseActivityComponent as MenuComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }

}
