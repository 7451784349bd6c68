/*
 * Pins the password rule of GlobalRegistrationFragmentBrandImpl.validatePassword with a passing
 * and a failing example at each limit.
 */
package com.fentazo.auctions.branding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalRegistrationFragmentBrandImplTest {

    @Test
    public void thePasswordNeedsADigitBothCasesNoSpaceAnd7To32Characters() {
        GlobalRegistrationFragmentBrandImpl form = new GlobalRegistrationFragmentBrandImpl();
        assertTrue(form.validatePassword("Abcdef1"));
        // Four copies of "Abcdef1" plus "Abcd" make 32 characters, the longest that passes; one
        // more letter, 33, fails, and six characters fail at the lower end.
        assertTrue(form.validatePassword("Abcdef1Abcdef1Abcdef1Abcdef1Abcd"));
        assertFalse(form.validatePassword("Abcdef1Abcdef1Abcdef1Abcdef1Abcde"));
        assertFalse(form.validatePassword("Abcde1"));
        assertFalse(form.validatePassword("abcdef1"));
        assertFalse(form.validatePassword("ABCDEF1"));
        assertFalse(form.validatePassword("Abcdefg"));
        assertFalse(form.validatePassword("Abc def1"));
    }
}
