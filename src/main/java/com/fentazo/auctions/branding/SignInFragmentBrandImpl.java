/*
 * Overrides sign-up so the sign-in screen replaces itself with a new registration fragment,
 * passing true.
 */
package com.fentazo.auctions.branding;

import com.fentazo.auctions.GlobalRegistrationFragment;
import com.fentazo.auctions.SignInFragmentDefaultImpl;

public final class SignInFragmentBrandImpl extends SignInFragmentDefaultImpl {

    @Override
    protected void signUp() {
        replaceFragment(GlobalRegistrationFragment.createInstance(), true);
    }
}
