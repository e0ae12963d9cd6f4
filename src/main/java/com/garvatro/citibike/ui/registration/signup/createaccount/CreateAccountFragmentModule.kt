/*
 * An empty Dagger module that is passed to the create-account fragment component builder.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount

import dagger.Module

@Module class CreateAccountFragmentModule {
}
