/*
 * Binds a notifications panel that holds an on/off switch and a RecyclerView. A ColorManager given
 * as variable 7 is stored, flagged dirty and followed by a rebind request. executeBindings tints
 * only the switch, through ColorBindingAdapter.setViewTint. The list is exposed for callers to set
 * up, but nothing here binds data into it.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.adapter.ColorBindingAdapter;

public class ViewRegisterNotificationsBinding extends ViewDataBinding {

    /**
     * Maps views that are located by their resource id rather than by a binding tag to their slot
     * in the bindings array; listNotifications goes to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listNotifications, 2);
    }

    @NonNull
    public final Switch switchNotifications;
    @NonNull
    public final RecyclerView listNotifications;
    @Nullable
    private ColorManager mColorManager;
    // bit 0: colorManager, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ViewRegisterNotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled: the root at 0, the switch at 1 through its tag, and the list at
        // 2 through the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.switchNotifications = (Switch) bindings[1];
        this.switchNotifications.setTag(null);
        // The list's tag is left as it is; only the views found through binding tags have theirs
        // cleared.
        this.listNotifications = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        ColorManager colorManager = mColorManager;
        if ((dirtyFlags & 0x3L) != 0) {
            // The RecyclerView gets no tint; only the switch is updated when bit 0 or bit 1 is
            // set.
            ColorBindingAdapter.setViewTint(this.switchNotifications, colorManager);
        }
    }
}
