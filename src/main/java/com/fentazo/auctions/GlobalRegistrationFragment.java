/*
 * Abstract registration screen whose factory always returns the brand implementation. The host
 * activity receives the filled-in request through AuthListener.
 */
package com.fentazo.auctions;

import com.fentazo.auctions.branding.GlobalRegistrationFragmentBrandImpl;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.BaseFragment;

public abstract class GlobalRegistrationFragment extends BaseFragment {

    public interface AuthListener {
        void onRegisterClick(UserRegistrationRequest request);
    }

    public static GlobalRegistrationFragment createInstance() {
        return new GlobalRegistrationFragmentBrandImpl();
    }
}
