/*
 * A callback pair for being told when a fragment is paused and when it is resumed.
 */
package com.fentazo.auctions.util;

import android.support.v4.app.Fragment;

public interface FragmentLifecycleListener {
    void onPauseFragment(Fragment fragment);

    void onResumeFragment(Fragment fragment);
}
