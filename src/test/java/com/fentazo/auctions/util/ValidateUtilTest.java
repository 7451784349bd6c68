package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.fentazo.auctions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidateUtilTest {

    @Test
    public void aTextFieldCheckClearsTheOldErrorAndNeedsText() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        ValidateUtil.setError(field, "old");
        assertFalse(ValidateUtil.validateTextFieldNonEmpty(field));
        assertNull(field.getError());

        field.setText("Ada");
        assertTrue(ValidateUtil.validateTextFieldNonEmpty(field));
    }

    @Test
    public void theTermsBoxMustBeCheckedWhenThereIsOne() {
        CheckBox terms = new CheckBox(RuntimeEnvironment.getApplication());
        CheckBox age = new CheckBox(RuntimeEnvironment.getApplication());
        assertEquals(0, ValidateUtil.validateCheckboxes(null, null));
        assertEquals(R.string.registration_confirm_terms_and_services, ValidateUtil.validateCheckboxes(age, terms));
        assertEquals(R.string.registration_confirm_terms_and_services, ValidateUtil.validateTermsCheckbox(terms));

        terms.setChecked(true);
        assertEquals(0, ValidateUtil.validateCheckboxes(age, terms));
        assertEquals(0, ValidateUtil.validateTermsCheckbox(terms));
    }
}
