/*
 * Gives subclasses a screen with a toolbar and a left navigation drawer around their own content.
 * onCreate sets the shared layout and either lets the subclass bind its content or inflates
 * getContentView into it. It then wires the drawer toggle and fills the drawer list from
 * MenuDrawerOption in declaration order. A subclass marks its own entry through
 * getSelectedMenuDrawerOption, which checks that entry and keeps a tap on it from restarting the
 * screen, and it can swap the drawer icon for a back arrow with
 * setActionBarDrawerIndicatorEnabled.
 */
package com.fentazo.auctions.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;

/**
 * Base for the top-level screens: a toolbar as the action bar and a drawer listing the
 * MenuDrawerOption values around the subclass's content.
 */
public abstract class MenuDrawerActivity extends BaseActivity {

    /**
     * Each option's list position is its ordinal, so declaration order is drawer order; value is a
     * separate code that only fromValue reads.
     */
    public enum MenuDrawerOption {
        WATCHED_LOTS(0, R.string.activity_title_watched_lots, WatchedLotsActivity.class),
        LOGIN(1, R.string.menu_drawer_login, AuthActivity.class);

        private final int value;
        private final int titleResId;
        private final Class<?> activityClass;

        MenuDrawerOption(int value, int titleResId, Class<?> activityClass) {
            this.value = value;
            this.titleResId = titleResId;
            this.activityClass = activityClass;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for a value that no option has.
         */
        public static MenuDrawerOption fromValue(int value) {
            for (MenuDrawerOption option : values()) {
                if (option.value == value) {
                    return option;
                }
            }
            return null;
        }
    }

    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = setContentViewWithToolbar(R.layout.activity_menudrawer_default);

        ViewGroup content = (ViewGroup) findViewById(R.id.menuDrawerContent);
        // Content is inflated from getContentView only when useDataBinding returns false.
        if (!useDataBinding(content)) {
            getLayoutInflater().inflate(getContentView(), content, true);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.menu_drawer_open, R.string.menu_drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                onMenuDrawerStateChanged(newState == DrawerLayout.STATE_IDLE ? 0 : 1);
            }
        };
        // Tints the drawer icon with the branding's navigation-bar text color.
        mDrawerToggle.getDrawerArrowDrawable().setColor(
                BaseApplication.getAppInstance().getBrandingController().getColorManager().getNavigationBarTextColor());
        // The toggle uses this arrow and click listener only while the drawer indicator is off; a
        // tap then finishes the activity instead of opening the drawer.
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
        mDrawerToggle.setToolbarNavigationClickListener(v -> finish());
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        initDrawerList();
    }

    private void initDrawerList() {
        final MenuDrawerOption[] options = MenuDrawerOption.values();
        String[] titles = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            // Titles are built in the same order as options, so a list position indexes options
            // directly.
            titles[i] = getString(options[i].titleResId);
        }
        ListView list = (ListView) findViewById(R.id.menuDrawerList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, titles));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (getSelectedMenuDrawerOption() != null) {
            list.setItemChecked(getSelectedMenuDrawerOption().ordinal(), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            // Tapping the current screen's entry only closes the drawer.
            if (options[position] != getSelectedMenuDrawerOption()) {
                startActivity(new Intent(this, options[position].activityClass));
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the indicator match whether the drawer came back open or
        // closed.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        colorizeToolbar();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only once the drawer is closed.
        if (isMenuDrawerVisible()) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected abstract int getContentView();

    /**
     * The default null checks no entry, so every tap starts its activity.
     */
    protected MenuDrawerOption getSelectedMenuDrawerOption() {
        return null;
    }

    /**
     * @param state 0 once the drawer has settled open or closed, 1 while it is dragged or moving
     */
    protected void onMenuDrawerStateChanged(int state) {
    }

    protected boolean isMenuDrawerVisible() {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    protected void setActionBarDrawerIndicatorEnabled(boolean enabled) {
        mDrawerToggle.setDrawerIndicatorEnabled(enabled);
        if (!enabled) {
            // With the indicator off, the up arrow shows and the drawer is locked closed so it
            // can't be swiped open; turning the indicator on unlocks it again.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setDarkBackArrow();
        }
        mDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
