/*
 * Binds a ColorManager and forwards it to an included view_filter_viewmode binding. Invalidation,
 * pending checks and execution all cascade to that child. invalidateAll also invalidates it, and
 * hasPendingBindings asks it when this binding is clean. executeBindings passes the manager on
 * when bit 0 or bit 1 is set, then always runs the child's bindings.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class FragmentFiltersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        // The view at index 1 includes view_filter_viewmode, whose binding lands in slot 2 of the
        // mapped array, three slots in all.
        sIncludes.setIncludes(1, new String[] {"view_filter_viewmode"}, new int[] {2},
                new int[] {R.layout.view_filter_viewmode});
    }

    @NonNull
    private final ViewFilterViewmodeBinding filterViewMode;
    @Nullable
    private ColorManager mColorManager;
    // bit 0: colorManager, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public FragmentFiltersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, null);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.filterViewMode = (ViewFilterViewmodeBinding) bindings[2];
        // Registering the child routes any rebind it requests through this binding.
        setContainedBinding(this.filterViewMode);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; bit 1 alone makes executeBindings forward the manager
            // again.
            mDirtyFlags = 0x2L;
        }
        filterViewMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return filterViewMode.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the colorManager variable id
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
            return true;
        }
        return false;
    }

    public void setColorManager(@Nullable ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.filterViewMode.setColorManager(mColorManager);
        }
        // Runs even when this binding had nothing dirty, so changes the child flagged on its own
        // are still applied.
        executeBindingsOn(filterViewMode);
    }
}
