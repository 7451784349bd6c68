package com.fentazo.auctions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.event.SignInResponseEvent;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the API stand-in, its account signed in by the app, and the launcher activity
 * opened in Robolectric; it prints what the screen shows. Run with `mvn -q test -Dtest=Start`
 * (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void openTheLauncher() throws Exception {
        StandIn.start();
        StandIn.Events events = new StandIn.Events();
        BaseApplication.getAppInstance().getUserController().signIn(StandIn.EMAIL, StandIn.PASSWORD);
        events.await(SignInResponseEvent.class);
        Activity activity = Robolectric.buildActivity(WatchedLotsActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), group instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }
}
