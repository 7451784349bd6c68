package com.fentazo.auctions.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentazo.auctions.R;

public class ValidateUtil {

	/**
	 * Clears any error on the field and checks that it is not empty.
	 * 
	 * @param textView the field to check
	 * @return true if the field has text
	 */
	public static boolean validateTextFieldNonEmpty(TextView textView) {
		String text = textView.getText().toString();
		
		// The old error is cleared even when the field is empty; the caller must set a new one.
		textView.setError(null);// clear the popup
		
		return !TextUtils.isEmpty(text);
	}
	
	/**
	 * Setting an error  on the control.
	 * 
	 * @param textView the control to mark
	 * @param error the error text
	 */
	public static void setError(TextView textView, String error) {
		// place the error
		textView.setError(error);
		
		 // make sure to request focus so that control will get shown
		textView.requestFocus();
	}
	
	/**
	 * Showing the error as an alert and focusing the control
	 * 
	 * @param activity the activity to show the alert in
	 * @param view the control to focus
	 * @param message the error text
	 */
	public static void setError(Activity activity, View view, String message) {
		// place the error
		CroutonWrapper.showAlert(activity, message);
		
		 // make sure to request focus so that control will get shown
		view.requestFocus();
	}
	
	/**
	 * Validates the terms checkbox and the age checkbox if needed
	 * @param ageCheckbox the age confirmation checkbox
	 * @param termsCheckbox the terms checkbox
	 * @return the resource Id of the message to show, if 0 we are good
	 */
	public static int validateCheckboxes(CheckBox ageCheckbox, CheckBox termsCheckbox) {
		boolean isAgeRequired = DefaultBuildRules.getInstance().hasUserRegistrationAgeConfirmation();
		
		// With neither checkbox present there is nothing to confirm, so the result is 0.
		if (ageCheckbox == null && termsCheckbox == null) {
			return 0;
		}
		
		if (termsCheckbox.isChecked()) {
			if (!isAgeRequired) {
				return 0; // we are good since no age check box to worry about
			}
			
			if (isAgeRequired && ageCheckbox.isChecked()) {
				return 0; // we are good since both are checked
			}
		} else {
			// Terms take priority: an unchecked terms box returns this message even when the age
			// box is unchecked as well.
			return R.string.registration_confirm_terms_and_services;
		}
		
		// Reached only when the terms box is checked, age confirmation is required and the age box
		// is unchecked.
		return R.string.registration_confirm_age;
	}

	/**
	 * Validates the terms checkbox
	 * @param termsCheckbox the terms checkbox
	 * @return the resource Id of the message, if 0 we have confirmed checkbox
	 */
	public static int validateTermsCheckbox(CheckBox termsCheckbox) {
		// 0 means the box is checked and no message is needed.
		int error = 0;
		if (!termsCheckbox.isChecked()) {
			error = R.string.registration_confirm_terms_and_services;
		}
		
		return error;
	}
}
