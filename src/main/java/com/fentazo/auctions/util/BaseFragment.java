/*
 * onAttach keeps the hosting activity as the navigation listener when it implements
 * NavigationRequestListener, and onDetach drops it. replaceFragment therefore does nothing while
 * detached or under another kind of host. onResume reports the screen name each time the fragment
 * returns to the front, and skips a null name. The getters reach application-wide controllers
 * through BaseApplication's static instance, and trackView is shared with BaseDialogFragment.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentazo.auctions.controller.LotController;
import com.fentazo.auctions.controller.UserController;

/**
 * Base for the app's fragments. Navigation goes to the hosting activity through
 * NavigationRequestListener, and each fragment is tracked by its screen name when shown.
 */
public abstract class BaseFragment extends Fragment {

    public interface NavigationRequestListener {
        void onReplaceFragment(Fragment frag, boolean addToBackStack);

        void onAddFragment(Fragment frag, boolean addToBackStack);

        void showDialogFragment(BaseDialogFragment dialogFragment);

        void onStartActivity(Intent data);
    }

    private NavigationRequestListener mNavigationRequestListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationRequestListener) {
            mNavigationRequestListener = (NavigationRequestListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, the fragment holds no reference to its old activity, and its navigation
        // requests are dropped.
        mNavigationRequestListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackView(getAnalyticsScreenName());
    }

    /**
     * Return null to skip tracking for this screen.
     */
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
        // Assumes an AppCompatActivity host; while the fragment is detached getActivity is null
        // and this throws.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void hideKeyboard() {
        hideKeyboard(getActivity());
    }

    /**
     * Ignored when the host does not implement the listener.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        if (mNavigationRequestListener != null) {
            mNavigationRequestListener.onReplaceFragment(fragment, addToBackStack);
        }
    }

    static void trackView(String screenName) {
        if (screenName != null) {
            AnalyticsUtils.getInstance().trackView(screenName);
        }
    }

    static void hideKeyboard(Activity activity) {
        // With no activity or no focused view there is no window token to close the keyboard from,
        // so nothing happens.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
