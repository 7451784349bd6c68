package com.fentazo.auctions.util;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fentazo.auctions.controller.LotController;
import com.fentazo.auctions.controller.UserController;

/**
 * Dialog counterpart of BaseFragment, with the same helpers and navigation through the hosting
 * activity.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private BaseFragment.NavigationRequestListener mNavigationRequestListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseFragment.NavigationRequestListener) {
            mNavigationRequestListener = (BaseFragment.NavigationRequestListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mNavigationRequestListener = null;
    }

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

    public LotController getLotController() {
        return getBaseApplication().getLotController();
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public ActionBar getSupportActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void hideKeyboard() {
        BaseFragment.hideKeyboard(getActivity());
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        if (mNavigationRequestListener != null) {
            mNavigationRequestListener.onReplaceFragment(fragment, addToBackStack);
        }
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        if (mNavigationRequestListener != null) {
            mNavigationRequestListener.onAddFragment(fragment, addToBackStack);
        }
    }

    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        if (mNavigationRequestListener != null) {
            mNavigationRequestListener.showDialogFragment(dialogFragment);
        }
    }
}
