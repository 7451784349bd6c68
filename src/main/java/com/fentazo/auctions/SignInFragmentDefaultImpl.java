/*
 * Sign-in form that checks the fields in order and stops at the first failure. The trimmed email
 * must match the email pattern, then the password must pass validateTextFieldNonEmpty. Only when
 * both pass does signIn receive the trimmed email and the untrimmed password.
 */
package com.fentazo.auctions;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.ValidateUtil;

/**
 * Email and password sign-in form; brands decide where sign-up leads.
 */
public abstract class SignInFragmentDefaultImpl extends BaseFragment {

    private EditText mEmail;
    private EditText mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false).getRoot();
        mEmail = (EditText) root.findViewById(R.id.txtSignInEmail);
        mPassword = (EditText) root.findViewById(R.id.txtSignInPassword);
        root.findViewById(R.id.btnSignIn).setOnClickListener(v -> onSignInClick());
        root.findViewById(R.id.btnSignUp).setOnClickListener(v -> signUp());
        // The result of getSupportActionBar is used without a null check, so the host must provide
        // an action bar.
        getSupportActionBar().setTitle(R.string.signin_title);
        return root;
    }

    private void onSignInClick() {
        // The keyboard is hidden before the checks run, so it closes even when a field error is
        // shown.
        hideKeyboard();
        String email = mEmail.getText().toString().trim();
        if (!ValidateUtil.validateTextFieldNonEmpty(mEmail) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidateUtil.setError(mEmail, getString(R.string.registration_validate_email_error));
        } else if (!ValidateUtil.validateTextFieldNonEmpty(mPassword)) {
            ValidateUtil.setError(mPassword, getString(R.string.signin_validate_password_error));
        } else {
            // The password is passed exactly as typed, spaces included.
            signIn(email, mPassword.getText().toString());
        }
    }

    /**
     * Signs in through the API with checked credentials.
     */
    protected void signIn(String email, String password) {
        getUserController().signIn(email, password);
    }

    protected abstract void signUp();

    @Override
    protected String getAnalyticsScreenName() {
        return "SignInScreen";
    }
}
