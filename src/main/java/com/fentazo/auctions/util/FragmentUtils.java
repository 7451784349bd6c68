package com.fentazo.auctions.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /**
     * Replaces whatever sits in the container with the fragment.
     */
    public static void commitFragment(FragmentManager fm, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(fm.beginTransaction().replace(containerId, fragment), addToBackStack);
    }

    /**
     * Adds the fragment over whatever sits in the container.
     */
    public static void addFragment(FragmentManager fm, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(fm.beginTransaction().add(containerId, fragment), addToBackStack);
    }

    private static void commit(FragmentTransaction ft, boolean addToBackStack) {
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
}
