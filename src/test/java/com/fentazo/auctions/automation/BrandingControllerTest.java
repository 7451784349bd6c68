/*
 * Checks how automated branding reaches the app: a JSON file named
 * BrandingController.BRANDING_FILE in the app's files folder switches automation on, and a
 * BrandingController reads it when constructed, so the file must be written before the controller
 * is made. Without the file, the ColorManager's flags and colours come from resources; with it,
 * the colours the JSON names win and the rest still fall back to resources. AutomatedApplication
 * writes the file before the app starts, so the activities of the third test are drawn with the
 * brand.
 */
package com.fentazo.auctions.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.ui.WebViewActivityTest;
import com.fentazo.auctions.util.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BrandingControllerTest {
    /**
     * The brand the tests check against: toolbarColor is expected on the toolbar and the tabs,
     * statusBarColor on the status bar, toolbarTextColor on the title and the navigation icon, and
     * themeColor as the register button's tint.
     */
    public static final String BRANDING = "{\"colors\": {\"usesWhiteTheme\": false, \"usesWhiteMenu\": false,"
            + " \"themeColor\": \"#FF00695C\", \"statusBarColor\": \"#FF004D40\", \"toolbarColor\": \"#FF00796B\","
            + " \"toolbarTextColor\": \"#FFFFFFFF\"}}";

    /** The app as it starts with automated branding: the branding file is in its files folder. */
    public static class AutomatedApplication extends WebViewActivityTest.ClusterApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate so that whatever the application builds at start
            // already finds the file.
            writeBranding(this, BRANDING);
            super.onCreate();
        }
    }

    /**
     * Replaces the file's content; an IOException fails the test as an AssertionError, so callers
     * need no throws clause.
     */
    public static void writeBranding(Context context, String json) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), BrandingController.BRANDING_FILE))) {
            writer.write(json);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns a new controller rather than the application's, built only after the file is written
     * so its constructor reads this JSON.
     */
    private static BrandingController startBranding(String json) {
        Context context = RuntimeEnvironment.getApplication();
        writeBranding(context, json);
        return new BrandingController(context);
    }

    @Test
    public void withoutABrandingResponseTheFlagsAndColoursComeFromTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        BrandingController branding = BaseApplication.getAppInstance().getBrandingController();
        ColorManager colors = branding.getColorManager();

        assertFalse(branding.isBrandingAutomationEnabled());
        assertFalse(colors.isBrandAutomated());
        // The white-theme and white-menu flags are the negation of the dark_theme_enabled and
        // dark_menu_enabled resources.
        assertEquals(!context.getResources().getBoolean(R.bool.dark_theme_enabled), colors.isUsingWhiteTheme());
        assertEquals(!context.getResources().getBoolean(R.bool.dark_menu_enabled), colors.isUsingWhiteMenu());
        assertEquals(ContextCompat.getColor(context, R.color.brand_status_bar_color), colors.getStatusBarColor());
        assertEquals(ContextCompat.getColor(context, R.color.white), colors.getToolbarColor());
    }

    @Test
    public void aBrandingResponseGivesTheFlagsAndColoursItNamesAndLeavesTheRestToTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        BrandingController branding = startBranding(BRANDING);
        ColorManager colors = branding.getColorManager();

        assertTrue(branding.isBrandingAutomationEnabled());
        assertTrue(colors.isBrandAutomated());
        assertTrue(branding.getIconManager().isBrandAutomated());
        assertFalse(colors.isUsingWhiteTheme());
        assertFalse(colors.isUsingWhiteMenu());
        // Neither themed splash nor the watch star colour is named in the JSON, so both stay on
        // resources; the star keeps R.color.theme_color although the response does name a
        // themeColor.
        assertEquals(context.getResources().getBoolean(R.bool.themed_splash_enabled), colors.isUsingThemedSplash());
        assertEquals(0xFF00796B, colors.getToolbarColor());
        assertEquals(ContextCompat.getColor(context, R.color.theme_color), colors.getWatchStarColor());

        // A response without colours turns the pages' automation on but leaves the managers' flags
        // to the resources.
        branding = startBranding("{}");
        assertTrue(branding.isBrandingAutomationEnabled());
        assertFalse(branding.getColorManager().isBrandAutomated());
        assertTrue(branding.getColorManager().isUsingWhiteTheme());
    }

    @Test
    @Config(application = AutomatedApplication.class)
    public void anAutomatedBrandReachesTheStatusBarTheToolbarAndTheBoundViews() {
        WatchedLotsActivity lots = Robolectric.buildActivity(WatchedLotsActivity.class).setup().get();
        // Idles the main looper so work the activity posted during setup has run before the
        // colours are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = lots.getToolbar();

        assertEquals(0xFF004D40, lots.getWindow().getStatusBarColor());
        assertEquals(0xFF00796B, ((ColorDrawable) toolbar.getBackground()).getColor());
        // The tabs take the same colour as the toolbar.
        assertEquals(0xFF00796B, ((ColorDrawable) lots.findViewById(R.id.slidingTabs).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) toolbar.getChildAt(0)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.btnSignUp).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF00695C, ViewCompat.getBackgroundTintList(auth.findViewById(R.id.btnRegister)).getDefaultColor());
    }
}
