/*
 * Binds the view_filter_viewmode layout. It finds the list and grid buttons, the divider and the
 * root, and keeps them in final fields for callers to wire up. It accepts a ColorManager variable
 * but applies nothing from it, so executeBindings only clears the flags that invalidateAll set. No
 * binding pass changes any view property.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewFilterViewmodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three child views are looked up by id in slots 1 to 3. Only the root at slot 0 is
        // tagged, so mapBindings is asked for four slots.
        sViewsWithIds.put(R.id.btnViewModeList, 1);
        sViewsWithIds.put(R.id.dividerView, 2);
        sViewsWithIds.put(R.id.btnViewModeGrid, 3);
    }
    // views
    @NonNull
    public final ImageButton btnViewModeGrid;
    @NonNull
    public final ImageButton btnViewModeList;
    @NonNull
    public final View dividerView;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private ColorManager mColorManager;
    /**
     * Only bit 1 is ever set here, by invalidateAll. After the first pass, hasPendingBindings
     * stays false until invalidateAll is called again.
     */
    private long mDirtyFlags = -1L;

    public ViewFilterViewmodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnViewModeGrid = (ImageButton) bindings[3];
        this.btnViewModeList = (ImageButton) bindings[1];
        this.dividerView = (View) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Still returns true for id 7 even though the value has no effect on the views, so generic
        // callers see the variable as accepted.
        boolean variableSet = true;
        // 7 is the colorManager variable id
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The layout binds no expression to colorManager, so nothing is marked dirty.
    public void setColorManager(@Nullable ColorManager colorManager) {
        // Takes no lock and sends no notification or rebind request. getColorManager returns the
        // new value at once, and no view changes.
        this.mColorManager = colorManager;
    }

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0 under the lock, since no view property depends on a variable in
     * this layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent, attaching it when
        // attachToRoot is true.
        return (ViewFilterViewmodeBinding) DataBindingUtil.<ViewFilterViewmodeBinding>inflate(inflater, R.layout.view_filter_viewmode, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_filter_viewmode, null, false), bindingComponent);
    }

    @NonNull
    public static ViewFilterViewmodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFilterViewmodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the tag is layout/view_filter_viewmode_0, for example on
        // a view inflated from another layout.
        if (!"layout/view_filter_viewmode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFilterViewmodeBinding(bindingComponent, view);
    }
}
