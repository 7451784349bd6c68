/*
 * Binds the view_address_fields layout of an address form. It finds eleven views, keeps each in a
 * final field, and tints eight of them from a ColorManager. setColorManager and invalidateAll mark
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and hands each of the eight views to ColorBindingAdapter.setViewTint.
 * layoutState, layoutCountry and the root are found but never tinted.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.adapter.ColorBindingAdapter;

public class ViewAddressFieldsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two containers with no binding expression are looked up by id, at slots 9 and 10.
     * Slots 0 to 8 hold the root and the eight tagged views, so the size 11 given to mapBindings
     * must cover slot 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutState, 9);
        sViewsWithIds.put(R.id.layoutCountry, 10);
    }
    // views
    @NonNull
    public final TextView addressHeader;
    @NonNull
    public final LinearLayout layoutCountry;
    @NonNull
    public final ConstraintLayout layoutState;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Spinner spinnerState;
    @NonNull
    public final EditText txtAddressLine1;
    @NonNull
    public final EditText txtAddressLine2;
    @NonNull
    public final EditText txtCity;
    @NonNull
    public final TextView txtCountry;
    @NonNull
    public final EditText txtPostalCode;
    @NonNull
    public final EditText txtState;
    // variables
    @Nullable
    private ColorManager mColorManager;
    // bit 0: colorManager changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ViewAddressFieldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots follow the layout's tag order, not the screen order: for example, the spinner
        // is slot 6 and the country label slot 8. Changing a slot here without the layout breaks
        // the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addressHeader = (TextView) bindings[1];
        this.addressHeader.setTag(null);
        this.layoutCountry = (LinearLayout) bindings[10];
        this.layoutState = (ConstraintLayout) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerState = (Spinner) bindings[6];
        this.spinnerState.setTag(null);
        this.txtAddressLine1 = (EditText) bindings[2];
        this.txtAddressLine1.setTag(null);
        this.txtAddressLine2 = (EditText) bindings[3];
        this.txtAddressLine2.setTag(null);
        this.txtCity = (EditText) bindings[4];
        this.txtCity.setTag(null);
        this.txtCountry = (TextView) bindings[8];
        this.txtCountry.setTag(null);
        this.txtPostalCode = (EditText) bindings[7];
        this.txtPostalCode.setTag(null);
        this.txtState = (EditText) bindings[5];
        this.txtState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which is enough for executeBindings to re-tint all eight views even
            // when no ColorManager has been set.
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
        boolean variableSet = true;
        // 7 is the colorManager variable id
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any new reference, null included, marks bit 0 and schedules a pass. There is no equality
     * check, so setting the same object again still re-tints all eight views.
     */
    public void setColorManager(@Nullable ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    /**
     * Works on a snapshot of the flags taken and cleared under the lock, so a setter called during
     * the pass queues its own rebind. Bit 0 or bit 1 applies the tint to all eight views together.
     * No view has a flag of its own, so any ColorManager change repaints the whole form. A null
     * ColorManager is passed through to setViewTint unchanged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager colorManager = mColorManager;
        if ((dirtyFlags & 0x3L) != 0) {
            ColorBindingAdapter.setViewTint(this.addressHeader, colorManager);
            ColorBindingAdapter.setViewTint(this.spinnerState, colorManager);
            ColorBindingAdapter.setViewTint(this.txtAddressLine1, colorManager);
            ColorBindingAdapter.setViewTint(this.txtAddressLine2, colorManager);
            ColorBindingAdapter.setViewTint(this.txtCity, colorManager);
            ColorBindingAdapter.setViewTint(this.txtCountry, colorManager);
            ColorBindingAdapter.setViewTint(this.txtPostalCode, colorManager);
            ColorBindingAdapter.setViewTint(this.txtState, colorManager);
        }
    }

    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewAddressFieldsBinding) DataBindingUtil.<ViewAddressFieldsBinding>inflate(inflater, R.layout.view_address_fields, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied to the root. bind
     * then checks the tag before building the binding.
     */
    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_address_fields, null, false), bindingComponent);
    }

    @NonNull
    public static ViewAddressFieldsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAddressFieldsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag is not layout/view_address_fields_0, for example on
        // a view inflated from another layout.
        if (!"layout/view_address_fields_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAddressFieldsBinding(bindingComponent, view);
    }
}
