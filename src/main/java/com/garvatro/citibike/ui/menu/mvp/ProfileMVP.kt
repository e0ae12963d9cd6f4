/*
 * Defines the profile screen's contract, split into Model, View and Presenter on top of the shared
 * MVP types. The model stores the member and app-level flags, the view shows fields, errors and
 * edit or view mode, and the presenter binds entered fields and saves.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.ui.menu.ProfileFragment

interface ProfileMVP : MVP {

    interface Model : MVP.Model {

        fun getMember() : Member?

        fun setMember(value : Member?)

        fun isLoggedIn(): Boolean

        /**
         * Accepts null, while getFirstAppLaunch always returns a non-null String.
         */
        fun setFirstAppLaunch(value: String?)

        fun getFirstAppLaunch(): String

        fun isHiddenFeaturesEnabled(): Boolean

        fun setHiddenFeaturesEnabled(value: Boolean)
    }

    interface View : MVP.View {

        fun setError(field: ProfileFragment.Field)

        /**
         * Every field is nullable, so the view must handle missing member data.
         */
        fun setMemberInfo(firstName : String?,
                          lastName: String?,
                          emailAddress : String?,
                          phoneNumber: String?)

        fun showError(errorId: Int)

        /**
         * The view provides these characters.
         */
        fun getEmailBlacklistedCharacters(): Array<String>

        fun showProgress(isVisible: Boolean)

        fun goViewMode()

        fun goEditMode()

        fun showProfileItem(isChecked: Boolean, visible: Boolean)

    }

    interface Presenter : MVP.Presenter {

        fun getMemberId(): String?

        fun bindMember(firstName: String, lastName: String, emailAddress: String, phoneNumber: String)

        fun saveProfile()

        fun goEditMode()

        fun logMparticleEvent()
    }
}
