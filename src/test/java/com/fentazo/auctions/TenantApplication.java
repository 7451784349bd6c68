package com.fentazo.auctions;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Another tenant's build: its subclass gives the rules of values/tenant.xml that differ, by
 * resource id, when it is made, before the app reads any of them; a test may change one later.
 */
public abstract class TenantApplication extends TestApplication {
    private final Map<Integer, Object> mRules = new HashMap<>();
    private Resources mResources;

    public void rule(int id, Object value) {
        mRules.put(id, value);
    }

    @Override
    public Resources getResources() {
        if (mResources == null) {
            Resources base = super.getResources();
            mResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return mRules.containsKey(id) ? (Boolean) mRules.get(id) : super.getBoolean(id);
                }

                @Override
                public int getInteger(int id) {
                    return mRules.containsKey(id) ? (Integer) mRules.get(id) : super.getInteger(id);
                }

                @Override
                public String[] getStringArray(int id) {
                    return mRules.containsKey(id) ? (String[]) mRules.get(id) : super.getStringArray(id);
                }
            };
        }
        return mResources;
    }
}
