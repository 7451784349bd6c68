/*
 * Hosts the sign-in and sign-up fragments under a toolbar with an up arrow, and closes once a
 * signed-in user's profile arrives. A sign-in answer starts a profile reload, and the profile's
 * arrival through onUserProfileAvailable finishes the screen; a sign-in error shows an alert and
 * keeps the screen open. Account creation goes to the user controller.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fentazo.auctions.GlobalRegistrationFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.branding.SignInFragmentBrandImpl;
import com.fentazo.auctions.event.SignInErrorEvent;
import com.fentazo.auctions.event.SignInResponseEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.CroutonWrapper;

/**
 * Sign-in screen; sign-up replaces it in the same container and goes back to it.
 */
public class AuthActivity extends BaseActivity implements GlobalRegistrationFragment.AuthListener {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = setContentViewWithToolbar(R.layout.activity_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        colorizeToolbar();
        setDarkBackArrow();
        // Only on a fresh start; after recreation the fragment manager restores whichever form was
        // showing.
        if (savedInstanceState == null) {
            onReplaceFragment(new SignInFragmentBrandImpl(), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves the same as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegisterClick(UserRegistrationRequest request) {
        register(request);
    }

    /**
     * Creates the account through the API and signs the user in.
     */
    private void register(UserRegistrationRequest request) {
        getUserController().createAccount(request);
    }

    public void onEventMainThread(SignInResponseEvent event) {
        // A token alone does not close the screen; it waits for the profile that this reload
        // brings.
        getUserController().refreshUserProfile();
    }

    public void onEventMainThread(SignInErrorEvent event) {
        CroutonWrapper.showAlert(this, event.getError().getMessage());
    }

    /**
     * The signed-in user's profile has loaded: back to the screen that asked for sign-in.
     */
    @Override
    protected void onUserProfileAvailable(CustomerDetailRecord userProfile) {
        finish();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
