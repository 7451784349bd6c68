package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WatchedLotsActivityTest {

    @Test
    public void theLauncherOpensTheWatchedLotsWithTheirTwoTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WatchedLotsActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<WatchedLotsActivity> controller = Robolectric.buildActivity(WatchedLotsActivity.class, launch).setup();
        WatchedLotsActivity activity = controller.get();

        FixedSlidingTabLayout tabs = (FixedSlidingTabLayout) activity.findViewById(R.id.slidingTabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals(app.getString(R.string.watched_lots_upcoming), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.watched_lots_past), ((TextView) tabs.getChildAt(1)).getText().toString());
        controller.pause().stop().destroy();
    }
}
