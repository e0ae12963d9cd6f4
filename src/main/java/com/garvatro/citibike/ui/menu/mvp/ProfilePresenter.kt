/*
 * Drives a member profile screen that switches between a read-only view mode and an edit mode, and
 * saves edits to the server. onCreateView stores the view and loads the member from the model,
 * keeping the loaded values as a baseline. The view then pushes its current field texts in through
 * bindMember. saveProfile validates those texts and logs an analytics event for each field that
 * differs from the baseline. It then sends an update request, refetches member data and returns to
 * view mode, keeping the saved texts as the new baseline on success or showing an error and
 * refilling the fields on failure.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.UpdateMemberRequest
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.extensions.isValidEmailPattern
import com.garvatro.citibike.extensions.isValidPhonePattern
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.menu.ProfileFragment

class ProfilePresenter(
    private val model: ProfileMVP.Model,
    private val interactor: MotivateLayerInteractor,
    var resProvider: ResProvider,
    val memberData: MemberData,
    private val generalAnalyticsController: GeneralAnalyticsController
) : ProfileMVP.Presenter {

    /**
     * Set true by goEditMode and back to false by init, onSuccess and onError; while it is true,
     * setMemberInfo leaves the baseline values untouched.
     */
    var isEditMode = false
    private var view: ProfileMVP.View? = null
    /**
     * Current field texts, set only by bindMember, so bindMember must run before saveProfile or
     * logMparticleEvent reads them, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var email: String
    lateinit var phone: String
    /**
     * Starts as a one-element array holding null until init copies the view's list.
     */
    private var emailBlackListedChars: Array<out String?> = arrayOfNulls<String>(1)
    /**
     * Baseline values, last loaded or saved, compared with the current texts to decide which edit
     * events to log; null when no member was loaded.
     */
    private var firstNameInitialValue: String? = null
    private var lastNameInitialValue: String? = null
    private var emailInitialValue: String? = null
    private var phoneInitialValue: String? = null

    override fun onCreateView(view: MVP.View) {
        // Any view that is not a ProfileMVP.View throws ClassCastException here.
        this.view = view as ProfileMVP.View
        init()
    }

    override fun onDestroyView() {
        view = null
    }

    private fun init() {
        view?.let {
            emailBlackListedChars = it.getEmailBlacklistedCharacters()
        }
        setMemberInfo()
        // A null member or one that is not an account holder makes this false.
        val accountItemVisibility = model.getMember()?.isAccountHolder() == true && "melbourne" != "chicago"
        // The second flag is true when either transit cards or hidden features are enabled.
        view?.showProfileItem(accountItemVisibility, resProvider.isTransitCardEnabled() || model.isHiddenFeaturesEnabled())
        view?.goViewMode()
        isEditMode = false
    }

    /**
     * Nothing is sent when validation fails; when the user is not logged in or the model has no
     * member, the edit events are still logged but no request or progress follows.
     */
    override fun saveProfile() {
        if (validateInfo()) {
            logMparticleEvent()
            val member = model.getMember()
            if (model.isLoggedIn() && member != null) {
                // The request starts from the stored member, then setMemberParam overwrites the
                // four edited fields.
                val request = UpdateMemberRequest(member)
                setMemberParam(request)
                view?.showProgress(true)
                // The member fetch starts only after the update emits, and a failure in either
                // step reaches onError instead of onSuccess.
                interactor.updateMember(request)
                    .flatMap { memberData.fetch(true) }
                    .subscribe({ onSuccess() }, {
                        e -> onError(e)
                    })
            }
        }
    }

    /**
     * A null baseline never equals a text, so every field logs when no member was loaded; changing
     * only the last name from A to B logs a single edit-name event with Last.
     */
    override fun logMparticleEvent() {
        if (firstName != firstNameInitialValue) {
            generalAnalyticsController.logMenuEventEditName("First")
        }
        if (lastName != lastNameInitialValue) {
            generalAnalyticsController.logMenuEventEditName("Last")
        }
        if (email != emailInitialValue) {
            generalAnalyticsController.logMenuEventEditEmail()
        }
        if (phone != phoneInitialValue) {
            generalAnalyticsController.logMenuEventEditPhone()
        }
    }

    /**
     * Every check runs rather than stopping at the first failure, so a bad email together with an
     * empty last name marks both fields and returns false.
     */
    private fun validateInfo(): Boolean {
        var result = true
        if (!email.isValidEmailPattern()) {
            view?.setError(ProfileFragment.Field.EMAIL)
            result = false
        }
        if (!phone.isValidPhonePattern()) {
            view?.setError(ProfileFragment.Field.PHONE)
            result = false
        }

        if (firstName.isEmpty()) {
            view?.setError(ProfileFragment.Field.FIRSTNAME)
            result = false
        }
        if (lastName.isEmpty()) {
            view?.setError(ProfileFragment.Field.LASTNAME)
            result = false
        }

        return result
    }

    private fun setMemberParam(request: UpdateMemberRequest) {
        request.firstName = firstName
        request.lastName = lastName
        request.email = email
        request.phoneNumber = phone
    }

    /**
     * Moving the baseline to the saved texts makes the next save log only the fields changed after
     * this one.
     */
    private fun onSuccess() {
        view?.showProgress(false)
        view?.goViewMode()
        isEditMode = false
        if (!isEditMode) {
            firstNameInitialValue = firstName
            lastNameInitialValue = lastName
            emailInitialValue = email
            phoneInitialValue = phone
        }
    }

    /**
     * Server violation codes for phone and email get their own messages; any other code, and any
     * error that is not a PolarisException, gets the generic message.
     */
    private fun onError(e: Throwable) {
        view?.showProgress(false)
        if (e is PolarisException) {
            if (PolarisException.asPolarisException(e).violationCode == "INVALID_PHONE_NUMBER") {
                view?.showError(R.string.profile_phone_invalid_msg)
            } else if (PolarisException.asPolarisException(e).violationCode == "INVALID_EMAIL") {
                view?.showError(R.string.profile_email_invalid_msg)
            } else {
                view?.showError(R.string.alert_message_generic_error)
            }
        } else {
            view?.showError(R.string.alert_message_generic_error)
        }
        // Refills the view from the model's member; because isEditMode is still set when editing
        // began, the baseline is kept.
        setMemberInfo()
        view?.goViewMode()
        isEditMode = false
    }

    /**
     * Only stores the texts; no validation or save happens here.
     */
    override fun bindMember(firstName: String, lastName: String, email: String, phone: String) {
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
        this.phone = phone
    }

    /**
     * Repeated calls while already editing do nothing.
     */
    override fun goEditMode() {
        if (!isEditMode) {
            isEditMode = true
            view?.goEditMode()
        }
    }

    /**
     * Read from memberData rather than from the model used elsewhere in this class.
     */
    override fun getMemberId(): String? = memberData.member?.id

    /**
     * A missing member gives null for all four fields, which reach both the baseline and the view.
     */
    private fun setMemberInfo() {
        val member = model.getMember()
        val firstName = member?.firstName
        val lastName = member?.lastName
        val phoneNumber = member?.phoneNumber
        val email = member?.email
        if (!isEditMode) {
            firstNameInitialValue = firstName
            lastNameInitialValue = lastName
            emailInitialValue = email
            phoneInitialValue = phoneNumber
        }
        view?.setMemberInfo(firstName, lastName, email, phoneNumber)
    }
}
