/*
 * Registration form base that the brand subclasses complete. Once the view exists, initViews fills
 * the title spinner with a hint entry, wires the register button to the subclass's register() and
 * lets brands label the checkboxes. The subclass then reads each field through the *OrHandleError
 * helpers. authListener is held only between onAttach and onDetach, and only when the activity
 * implements AuthListener, so it may be null.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentazo.auctions.adapter.EmptyItemSpinnerAdapter;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.ValidateUtil;

/**
 * Registration form logic shared by the brands: the brand layout assigns the views, and each
 * *OrHandleError check returns the field's text, or marks the field and returns "".
 */
public abstract class GlobalRegistrationFragmentDefaultImpl extends GlobalRegistrationFragment {

    protected NestedScrollView rootScrollView;
    protected Spinner spinnerTitle;
    protected EditText tvFirstName;
    protected EditText tvLastName;
    protected EditText tvPhone;
    protected EditText tvEmail;
    protected EditText tvPassword;
    protected AddressView shippingAddressView;
    protected CheckBox checkboxFirst;
    protected CheckBox checkboxSecond;
    protected TextView labelCheckboxFirst;
    protected TextView labelCheckboxSecond;
    protected Button registerButton;
    protected AuthListener authListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement AuthListener leaves authListener null, so code that
        // uses it must check for null first.
        if (activity instanceof AuthListener) {
            authListener = (AuthListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment no longer refers to the detached activity.
        authListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews dereferences spinnerTitle and registerButton, so the subclass must assign them
        // before this point, for example when it creates the view.
        initViews();
    }

    protected void initViews() {
        ArrayAdapter<String> titles = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(getTitlesArrayResId()));
        titles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The wrapper adds a null first entry that shows the hint. A spinner left on it has no
        // selected item, and getTitleOrHandleError reports that as an error.
        spinnerTitle.setAdapter(new EmptyItemSpinnerAdapter(titles, getString(R.string.registration_title_hint)));
        registerButton.setOnClickListener(v -> register());
        prepareCheckboxes();
    }

    /**
     * Brands fill the checkbox labels here; the boxes themselves need nothing more.
     */
    protected void prepareCheckboxes() {
    }

    /**
     * The default rule rejects only an empty password. The value is not trimmed, so " " passes and
     * "" fails; brands may override this with stricter rules.
     */
    protected boolean validatePassword(String password) {
        return password.length() > 0;
    }

    protected abstract void register();

    protected abstract int getTitlesArrayResId();

    protected String getTitleOrHandleError(Spinner spinner) {
        // The result is null while the hint entry is selected.
        Object title = spinner.getSelectedItem();
        if (title == null) {
            ValidateUtil.setError(getActivity(), spinner, getString(R.string.registration_validate_title_error));
            return "";
        }
        return title.toString();
    }

    protected String getTextOrHandleError(EditText editText, int errorResId) {
        // Trimmed, so a field holding only spaces is rejected even when validateTextFieldNonEmpty
        // accepts it.
        String text = editText.getText().toString().trim();
        if (!ValidateUtil.validateTextFieldNonEmpty(editText) || text.isEmpty()) {
            ValidateUtil.setError(editText, getString(errorResId));
            return "";
        }
        return text;
    }

    protected String getEmailOrHandleError(EditText editText) {
        String email = editText.getText().toString().trim();
        if (!ValidateUtil.validateTextFieldNonEmpty(editText) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidateUtil.setError(editText, getString(R.string.registration_validate_email_error));
            return "";
        }
        return email;
    }

    protected String getPasswordOrHandleError(EditText editText) {
        // Not trimmed: spaces count as part of the password and are returned unchanged.
        String password = editText.getText().toString();
        if (!ValidateUtil.validateTextFieldNonEmpty(editText) || !validatePassword(password)) {
            ValidateUtil.setError(editText, getString(R.string.registration_validate_password_error));
            return "";
        }
        return password;
    }

    protected void showCheckboxesErrorDialog(int messageResId) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(messageResId)
                .setPositiveButton(R.string.btnOK, null)
                .show();
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "GlobalRegistrationScreen";
    }
}
