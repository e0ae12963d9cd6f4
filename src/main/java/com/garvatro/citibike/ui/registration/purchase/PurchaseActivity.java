/*
 * Runs the purchase summary step of registration: it builds its component, keeps one
 * PurchaseActivityPresenter across recreation through the StateMaintainer, and shows
 * PurchaseSummaryFragment in its container. The view methods here, reached by the presenter it is
 * handed in onCreateView, toggle progress, store the quotation and show errors. When the summary
 * is accepted, the member's terms state decides whether RegistrationTermsActivity is started for a
 * result or the waiver is skipped. Either an OK result or the skip calls
 * presenter.liabilityWaiverAgreementAccepted, and showPayment records the acceptance time before
 * opening PaymentActivity.
 */
package com.garvatro.citibike.ui.registration.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.R;
import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.api.model.Member;
import com.garvatro.citibike.api.model.QuotationResponse;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.BaseActivityComponent;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.RegistrationActivity;
import com.garvatro.citibike.ui.registration.payment.PaymentActivity;
import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragment;
import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragmentWrapper;
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity;
import com.garvatro.citibike.utils.DialogUtils;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Shows the purchase summary, then leads to the liability waiver and payment screens
 * References PurchaseSummaryFragment
 *
 */
public class PurchaseActivity extends RegistrationActivity implements ViewPurchaseListener, PurchaseSummaryFragmentWrapper {

    /**
     * Request code for waiver agreement screen.
     */
    public static final int LIABILITY_WAIVER_AGREEMENT_REQUEST_CODE = 300;

    /**
     * Bundle key under which mCurrentFragment is saved and restored.
     */
    private static final String CURRENT_FRAGMENT = "current_fragment";
    /**
     * The only fragment index this class defines.
     */
    public static final int PURCHASE_SUMMARY_FRAGMENT = 0;//purchase_summary

    /**
     * Can outlive the activity while stored in mStateMaintainer; each new instance picks it back
     * up in onCreate.
     */
    private PurchaseActivityPresenter presenter;
    private int mCurrentFragment;
    private PurchaseActivityComponent component;
    /**
     * Last value handed to quotationLoaded, including null, which clears it.
     */
    private QuotationResponse quotationResponse;
    @Inject
    protected StateMaintainer mStateMaintainer;
    @Inject
    SignUpPreferences signUpPreferences;
    @Inject
    MemberData memberData;
    @Inject
    GeneralAnalyticsController generalAnalyticsController;

    public static Intent newIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this class's onCreate time with AppStartTrace; onStart and onResume below do the
        // same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime(PurchaseActivity.class.getName());
        super.onCreate(savedInstanceState);

        // Requires mStateMaintainer and component, both assigned in createActivityComponent, to be
        // set by this point. On first entry a new presenter is made; otherwise the stored one is
        // looked up by its class simple name.
        if (mStateMaintainer.isFirstTimeIn()) {
            setPresenter();
        } else {
            presenter = (PurchaseActivityPresenter) mStateMaintainer.get(PurchaseActivityPresenter.class.getSimpleName());
            // A null lookup means nothing was stored under that key, so a new presenter is made as
            // on first entry.
            if (presenter != null) {//retained presenter was not recreated (configuration changed)
                // Hands this new activity instance to the retained presenter.
                presenter.onConfigurationChange(this);
                if (savedInstanceState != null) {
                    // Restores the saved fragment index; without a saved Bundle it falls back to
                    // the summary.
                    mCurrentFragment = savedInstanceState.getInt(CURRENT_FRAGMENT);
                } else {
                    mCurrentFragment = PURCHASE_SUMMARY_FRAGMENT;
                }
            } else {
                setPresenter();
            }
        }

        onCreateActionBar(toolbar);
        setActionBarTitle(getCurrentTitle());
        generalAnalyticsController.logScreenViewPurchaseSummary();
    }

    /**
     * Creates a presenter and stores it under its class simple name so a later onCreate can find
     * it. It then passes this activity to the presenter and resets the fragment index to the
     * summary.
     */
    private void setPresenter() {
        presenter = component.providePurchasePresenter();
        mStateMaintainer.put(PurchaseActivityPresenter.class.getSimpleName(), presenter);
        presenter.onCreateView(this);
        mCurrentFragment = PURCHASE_SUMMARY_FRAGMENT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation, while the presenter itself stays stored in
        // mStateMaintainer.
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_FRAGMENT, mCurrentFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are ignored here. Any result other than RESULT_OK, such as backing
        // out of the terms screen, hands this activity back to the presenter instead of accepting.
        if (requestCode == LIABILITY_WAIVER_AGREEMENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                presenter.liabilityWaiverAgreementAccepted();
            } else {
                presenter.onConfigurationChange(this);
            }
        }
    }

    @Override
    public void showPurchaseSummaryFragment() {
        mCurrentFragment = PURCHASE_SUMMARY_FRAGMENT;
        // Replacing the container means repeated calls leave a single summary fragment; the
        // transaction is not added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, PurchaseSummaryFragment.newInstance()).commit();
    }

    @Override
    public void showLiabilityWaiverAgreement(boolean alreadyLoggedIn) {
        // Passes alreadyLoggedIn to the terms screen and waits for its result under
        // LIABILITY_WAIVER_AGREEMENT_REQUEST_CODE.
        startActivityForResult(RegistrationTermsActivity.newIntent(this, alreadyLoggedIn), LIABILITY_WAIVER_AGREEMENT_REQUEST_CODE);
    }

    @Override
    public void showPayment() {
        //set terms conditions accepted timestamp
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // getTimeInMillis returns milliseconds since the epoch whatever the zone, so the GMT
        // calendar yields the same value as the current system time.
        signUpPreferences.setTermsConditionsAccepted(calendar.getTimeInMillis());

        startActivity(PaymentActivity.newIntent(this));
    }

    @Override
    public int getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    protected String getCurrentTitle() {
        return getString(R.string.purchase_summary_title);
    }

    @Override
    public void onBackStackChanged() {
        // Every back stack change re-enables the up arrow and reapplies the single summary title.
        getActionbar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getCurrentTitle());
    }

    @Override
    public void showProgress() {
        // Progress is shown and hidden by switching the bar's indeterminate mode, not its
        // visibility.
        progressBar.setIndeterminate(true);
    }

    @Override
    public void hideProgress() {
        progressBar.setIndeterminate(false);
    }

    @Override
    public void quotationLoaded(QuotationResponse quotationResponse) {
        this.quotationResponse = quotationResponse;
        // A null quotation still overwrites the stored one but is not forwarded.
        if (quotationResponse == null) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof PurchaseSummaryFragment) {
            PurchaseSummaryFragment purchaseSummaryFragment = (PurchaseSummaryFragment) fragment;
            // Forwards only to a summary fragment whose view exists; otherwise the quotation waits
            // in the field for getQuotationResponse.
            if (purchaseSummaryFragment.isViewCreated()) {
                purchaseSummaryFragment.quotationLoaded(quotationResponse);
            }
        }

    }

    @Override
    public void showError(int messageId) {
        // Resolves the string resource and shows it through the String overload as an error
        // dialog.
        showError(getResources().getString(messageId));
    }

    @Override
    public void showError(String message) {
        DialogUtils.showInfoDialog(this, getResources().getString(R.string.alert_title_error), message);
    }

    @Override
    public void summaryAccepted() {
        Member member = memberData.getMember();
        // A null member counts as not having accepted. No member gives
        // showLiabilityWaiverAgreement(false), a member who has not accepted gives true, and a
        // member who has accepted skips the terms screen.
        boolean alreadyAcceptedTermsAndConditions = member != null && member.isHasAcceptedTermsAndConditions();
        if (alreadyAcceptedTermsAndConditions) {
            presenter.liabilityWaiverAgreementAccepted();
        } else {
            presenter.showLiabilityWaiverAgreement(member != null);
        }
    }

    @Override
    public QuotationResponse getQuotationResponse() {
        return quotationResponse;
    }

    @Override
    protected BaseActivityComponent createActivityComponent() {
        // Builds the component from the application's AppComponent and modules bound to this
        // activity, then injects this activity's fields. setPresenter later reads the component
        // field set here.
        component = DaggerPurchaseActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(getApplication()))
                .activityModule(new ActivityModule(this))
                .purchaseActivityModule(new PurchaseActivityModule(this))
                .build();
        component.inject(this);
        return component;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(PurchaseActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(PurchaseActivity.class.getName());
        super.onStart();
    }

}
