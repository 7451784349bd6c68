package com.fentazo.auctions.util;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.fentazo.auctions.controller.UserController;

/**
 * Dialog counterpart of BaseFragment, with the helpers its dialogs use; tracked by its screen name
 * when shown.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        BaseFragment.trackView(getAnalyticsScreenName());
    }

    protected abstract String getAnalyticsScreenName();

    public BaseApplication getBaseApplication() {
        return BaseApplication.getAppInstance();
    }

    public UserController getUserController() {
        return getBaseApplication().getUserController();
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
