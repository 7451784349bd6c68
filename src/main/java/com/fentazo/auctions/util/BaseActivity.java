/*
 * Base for the app's activities that ties shared services to the lifecycle. onCreate applies the
 * branding status-bar colour and adds a foreground listener. onStart refreshes the user profile
 * when it is older than an hour, and onResume starts push registration for logged-in users.
 * Between onResume and onPause the activity is on the event bus and receives push broadcasts. A
 * SessionErrorEvent logs the user out and opens the auth screen, and profile events go to
 * overridable hooks. The class also handles the help and rate-us menu items, runs fragment
 * navigation against R.id.fragment, and offers toolbar colouring helpers that read the branding
 * ColorManager.
 */
package com.fentazo.auctions.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.controller.AuctionController;
import com.fentazo.auctions.controller.BidController;
import com.fentazo.auctions.controller.GcmController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.gcm.GcmService;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.AuthActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.hockeyapp.android.Tracking;

public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.NavigationRequestListener {

    private static final String TAG = "BaseActivity";

    /**
     * Age limit in milliseconds: 3,600,000 ms is one hour, compared in onStart against the time
     * the profile was requested.
     */
    private static final int MAX_AGE_OF_USER_PROFILE = 3600000;
    // Listener called when application goes to foreground or background; refreshes the user profile
    // when the application comes to the foreground.
    private Foreground.Listener mForegroundListener;
    // UserController instance used for user profile access and refreshing
    private UserController mUserController;
    // Shows a broadcast push message on the screen in front and ends the ordered broadcast there.
    private final BroadcastReceiver mPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotification notification = intent.getParcelableExtra(PushNotification.ARG_NOTIFICATION);
            new AlertDialog.Builder(BaseActivity.this)
                    .setTitle(notification.getTitle())
                    .setMessage(notification.getMessage())
                    .setNeutralButton(R.string.btnOK, null)
                    .show();
            abortBroadcast();
        }
    };

    /**
     * The controller and listener are captured in the constructor, before onCreate, so
     * BaseApplication must already hold its instance when any activity is created.
     */
    public BaseActivity() {
        super();

        mUserController = BaseApplication.getAppInstance().getUserController();
        mForegroundListener = new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                // Only registered users are refreshed; every activity that is created and not yet
                // destroyed has added its own listener, so each of them issues a refresh when the
                // app comes to the front.
                if (AuthController.getInstance().isRegistered()) {
                    mUserController.refreshUserProfile();
                }
            }

            @Override
            public void onBecameBackground() {

            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.menu_help) {
            // A null help class still returns true, so the tap counts as handled even though
            // nothing opens.
            Class<?> helpActivityClass = TenantBuildRules.getInstance().getHelpActivityClass();
            if (helpActivityClass != null) {
                Intent helpActivity = new Intent(this, helpActivityClass);
                startActivity(helpActivity);
            }
            return true;
        } else if (itemId == R.id.menu_rateus) {
            try {
                final String appName = getPackageName();//your application package name i.e play store application url

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store details page for this package; if no app handles the market
                // scheme, the ActivityNotFoundException leads to the error dialog below.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.error_title_unknown)
                        .setMessage(R.string.no_google_play)
                        .setNeutralButton(R.string.btnOK, null)
                        .show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int statusBarColor = BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor();
        setStatusBarColor(statusBarColor);

        Log.v("NAW_MANAGEMENT", getClass().getSimpleName() + " was created");
        // Added here and removed in onDestroy; keep the two calls paired so the listener does not
        // outlive the activity.
        Foreground.get(getApplication()).addListener(mForegroundListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Usage tracking runs only on test builds and is stopped in onPause under the same check.
        if (Utils.isTestBuild()) {
            Tracking.startUsage(this);
        }

        if (AuthController.getInstance().isRegistered()) {
            // Push registration is retried on every resume while the user is logged in.
            getGcmController().registerToGcm();
        }

        // Registered in onResume and unregistered in onPause, so the onEventMainThread handlers
        // and the push message receiver only run while this activity is in front. Keep the calls
        // paired.
        EventBus.getDefault().register(this);
        IntentFilter pushNotifications = new IntentFilter(GcmService.ACTION_PUSH_NOTIFICATION);
        // From TIRAMISU onward the flagged overload is used; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPushNotificationReceiver, pushNotifications, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPushNotificationReceiver, pushNotifications);
        }
        // Called on every resume; whether a service actually starts is decided inside
        // BaseApplication.
        BaseApplication.getAppInstance().startTimedSocketServiceIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Utils.isTestBuild()) {
            Tracking.stopUsage(this);
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mPushNotificationReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtils.getInstance().activityStarts(this);
        // We only want to refresh the user profile when the user is logged in.
        if (AuthController.getInstance().isRegistered()) {
            CustomerDetailRecord userProfile = mUserController.getUserProfile();
            Date now = new Date();
            // With no profile, lastTime is 0, but the null check below already marks the profile
            // stale.
            long lastTime = (userProfile != null) ? userProfile._timestampOfRequest.getTime() : 0;

            // Example: for a profile requested at time T, a check at T + 59 minutes does nothing,
            // and at T + 61 minutes now is past T + 3,600,000 ms, so a refresh starts.
            boolean isProfileStale = (userProfile == null) ||
                    now.getTime() > (lastTime + MAX_AGE_OF_USER_PROFILE);

            if (isProfileStale) {
                LogUtil.LOGI(TAG, "userProfile is stale; refreshing...");
                mUserController.refreshUserProfile();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsUtils.getInstance().activityStops(this);
    }

    @Override
    protected void onDestroy() {
        // Clears croutons tied to this activity and removes the foreground listener before the
        // base onDestroy runs.
        CroutonWrapper.cleanup(this);
        Foreground.get(getApplication()).removeListener(mForegroundListener);
        super.onDestroy();
    }

    public void onEventMainThread(SessionErrorEvent event) {
        // Logout runs first, so tokens, user data and push data are gone before the auth screen
        // starts.
        logout();
        // A null error or a null or empty message shows no text; otherwise the message appears as
        // a crouton before AuthActivity opens.
        String message = (event.getError() != null) ? event.getError().getMessage() : "";
        if (message != null && !message.isEmpty()) {
            CroutonWrapper.showText(BaseActivity.this, event.getError().getMessage());
        }
        final Intent intent = new Intent(BaseActivity.this, AuthActivity.class);
        // This activity is not finished here, so it stays on the back stack under AuthActivity.
        startActivity(intent);
    }

    /**
     * Clears the stored auth state first, then the user controller's data, then the push data.
     */
    protected void logout() {
        AuthController.getInstance().clearTokens();
        getUserController().logout();
        getGcmController().clearGcmData();
    }

    /**
     * These bus handlers run only while the activity is registered, between onResume and onPause;
     * events posted while it is paused do not reach it through these methods.
     */
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        onUserProfileAvailable(event.getUserDetails());
    }

    public void onEventMainThread(UserProfileRefreshErrorEvent event) {
        onUserProfileError(event.getError());
    }

    public UserController getUserController() {
        // These getters read the controllers from the application object on each call, while
        // getUserProfile uses the UserController captured in the constructor.
        return ((BaseApplication) getApplication()).getUserController();
    }

    public BidController getBidController() {
        return ((BaseApplication) getApplication()).getBidController();
    }

    public GcmController getGcmController() {
        return ((BaseApplication) getApplication()).getGcmController();
    }

    public AuctionController getAuctionController() {
        return ((BaseApplication) getApplication()).getAuctionController();
    }

    protected CustomerDetailRecord getUserProfile() {
        return mUserController.getUserProfile();
    }

    /**
     * Hook for subclasses that receives the refreshed profile; empty by default.
     */
    protected void onUserProfileAvailable(CustomerDetailRecord userProfile) {
    }

    /**
     * By default the error is only logged; subclasses override this to react to it.
     */
    protected void onUserProfileError(Throwable error) {
        LogUtil.LOGE(TAG, error, "Failed to retrieve User Profile");
    }

    @Override
    public void onReplaceFragment(Fragment frag, boolean addToBackStack) {
        // Both navigation callbacks place fragments in R.id.fragment, so layouts of activities
        // that use them must contain a container with that id.
        FragmentUtils.commitFragment(getSupportFragmentManager(), R.id.fragment, frag, addToBackStack);
    }

    @Override
    public void onAddFragment(Fragment frag, boolean addToBackStack) {
        FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fragment, frag, addToBackStack);
    }

    @Override
    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        // Every dialog shown through this method uses the same tag, "dialogs".
        dialogFragment.show(this.getSupportFragmentManager(), "dialogs");
    }

    @Override
    public void onStartActivity(Intent data) {
        startActivity(data);
    }

    public void setStatusBarColor(int color) {
        // Colour the system status bar on Lollipop and newer
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // The window draws the colour only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
            // translucent-status flag cleared, so these steps come before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(color);
        }
    }

    /**
     * Let xml vector icons in support lib to inflate.
     * Change tint color for toolbar arrow
     */
    protected void setDarkBackArrow() {
        Toolbar toolbar = getToolbar();
        // With the default getToolbar, which returns null, this method changes nothing.
        if (toolbar == null) return;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP paints the arrow's opaque pixels in the navigation text colour and keeps its
        // shape.
        upArrow.setColorFilter(colorManager.getNavigationBarTextColor(), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Colorize toolbar icons and texts.
     * <p/>
     * This method requires your toolbar objects to implement this getters
     * getToolbar()
     *
     * @see #getToolbar()
     */
    public void colorizeToolbar() {
        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        final int toolbarIconsColor = colorManager.getNavigationBarTextColor();
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);
        final Toolbar toolbar = getToolbar();
        toolbar.setTitleTextColor(toolbarIconsColor);
        toolbar.setSubtitleTextColor(toolbarIconsColor);
        // The overflow icon is tinted later by a layout listener, because the overflow button may
        // not be in the view tree yet.
        setOverflowButtonColor(colorFilter);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);
            // Only ActionMenuView children are walked: items with an icon are re-tinted at once,
            // and items without one get their text colour once the menu view has laid out its
            // children.
            if (v instanceof ActionMenuView) {
                ActionMenuView amv = (ActionMenuView) v;
                for (int j = 0; j < amv.getMenu().size(); j++) {
                    MenuItem menuItem = amv.getMenu().getItem(j);

                    final Drawable drawable = menuItem.getIcon();
                    if (drawable != null) {
                        final Drawable wrapped = Utils.changeDrawableTint(drawable, toolbarIconsColor);
                        menuItem.setIcon(wrapped);
                    } else {
                        final ActionMenuView actionMenuView = amv;
                        final MenuItem extendedMenuItem = menuItem;
                        // The work is posted so it runs after the item views exist; it colours
                        // every ActionMenuItemView in that menu, not only the one for this item.
                        amv.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                                    View innerView = actionMenuView.getChildAt(j);
                                    if (innerView instanceof ActionMenuItemView) {
                                        ActionMenuItemView itemView = (ActionMenuItemView) innerView;

                                        SpannableString spanString = new SpannableString(extendedMenuItem.getTitle().toString());
                                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                        spanString.setSpan(styleSpan, 0, spanString.length(), 0);
                                        itemView.setTextColor(toolbarIconsColor);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * On each global layout it searches the decor view for views whose content description matches
     * the overflow description, tints the first match, and then removes itself; until a match
     * appears it keeps listening on every layout.
     */
    private void setOverflowButtonColor(final PorterDuffColorFilter colorFilter) {
        final String overflowDescription = getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                ImageView overflow = (ImageView) outViews.get(0);
                overflow.setColorFilter(colorFilter);
                removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    private void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    protected boolean isPremium() {
        return TenantBuildRules.getInstance().hasPremiumLayout();
    }

    /**
     * Shows a layout holding R.id.toolbar and makes that toolbar the action bar, in the branding's
     * toolbar colour.
     */
    protected Toolbar setContentViewWithToolbar(int layoutResId) {
        // The layout is set through DataBindingUtil and must contain a Toolbar with id
        // R.id.toolbar, which becomes the action bar and is coloured below.
        DataBindingUtil.setContentView(this, layoutResId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getToolbarColor());
        return toolbar;
    }

    /**
     * Return toolbar object
     *
     * @return the toolbar, or null if the activity has none
     * @see #colorizeToolbar()
     */
    public Toolbar getToolbar() {
        // Default is no toolbar; setDarkBackArrow checks for null but colorizeToolbar does not, so
        // a subclass that calls colorizeToolbar must override this and return its toolbar.
        return null;
    }

    protected boolean useDataBinding(ViewGroup viewGroup) {
        return false;
    }
}
