/*
 * Writes an artist heading from a ConfigurationManager. Setting the manager stores it, marks bit 0
 * dirty, notifies observers of property 8 and requests a rebind. The rebind then reads
 * item_review_artist and the manager's artist title and writes
 * BrandingController.transformArtistText's result into the heading. The constructor's
 * invalidateAll makes sure one pass runs even if no manager is ever set.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ConfigurationManager;

/**
 * Binds view_item_artist, a merge layout: the artist heading, named as the configuration
 * manager's artist title says, and lblArtist.
 */
public class ViewItemArtistBinding extends ViewDataBinding {

    @NonNull
    private final TextView mboundView0;
    @Nullable
    private ConfigurationManager mConfigurationManager;
    // bit 0: configurationManager, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ViewItemArtistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0], 0);
        // The layout has several top-level views, so bindings are gathered across the whole root
        // array; two slots are expected, with slot 0 the heading.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing drops the -1 start value, leaving only the
            // invalidate-all bit for the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8 is the configurationManager variable id
        if (8 == variableId) {
            setConfigurationManager((ConfigurationManager) variable);
            return true;
        }
        return false;
    }

    public void setConfigurationManager(@Nullable ConfigurationManager configurationManager) {
        this.mConfigurationManager = configurationManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so a setter running afterwards on another
            // thread sets its bit anew and requests its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        ConfigurationManager configurationManager = mConfigurationManager;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no manager the title passed is null. For example, right after construction the
            // flags are 0x2, and 0x2 & 0x3 is nonzero, so the heading is still written once.
            this.mboundView0.setText(BrandingController.transformArtistText(
                    this.mboundView0.getResources().getString(R.string.item_review_artist),
                    configurationManager != null ? configurationManager.getTitleForArtist() : null));
        }
    }
}
