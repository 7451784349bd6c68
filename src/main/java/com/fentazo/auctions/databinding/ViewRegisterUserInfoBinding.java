/*
 * Binds the register user-info layout's views to one ColorManager variable and applies its tint to
 * six child views. Setting the variable or calling invalidateAll sets bits in mDirtyFlags and asks
 * for a rebind. The data binding framework later calls executeBindings, which takes and clears
 * those bits under the lock and passes the current ColorManager to each view through
 * ColorBindingAdapter.setViewTint.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentazo.auctions.automation.ColorManager;

public class ViewRegisterUserInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout boundView0;
    @NonNull
    public final EditText userInfoCompany;
    @NonNull
    public final EditText userInfoFirstName;
    @NonNull
    public final TextView userInfoHeader;
    @NonNull
    public final EditText userInfoLastName;
    @NonNull
    public final EditText userInfoPhone;
    @NonNull
    public final Spinner userInfoTitle;
    // variables
        @Nullable
        private ColorManager colorManager;
    /**
     * Bit 0x1 marks a changed ColorManager and bit 0x2 a full invalidation. Starting at -1L sets
     * every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewRegisterUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the layout's 7 views into an array by index: 0 is the root ConstraintLayout, 1 the
        // header, 2 the title spinner, 3 to 5 first name, last name and phone, and 6 company. The
        // casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.boundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.userInfoCompany = (EditText) bindings[6];
        this.userInfoCompany.setTag(null);
        this.userInfoFirstName = (EditText) bindings[3];
        this.userInfoFirstName.setTag(null);
        this.userInfoHeader = (TextView) bindings[1];
        this.userInfoHeader.setTag(null);
        this.userInfoLastName = (EditText) bindings[4];
        this.userInfoLastName.setTag(null);
        this.userInfoPhone = (EditText) bindings[5];
        this.userInfoPhone.setTag(null);
        this.userInfoTitle = (Spinner) bindings[2];
        this.userInfoTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the tint is applied even if setColorManager is never called;
        // in that case a null ColorManager reaches the adapter.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. That bit is not
                // needed, because 0x2 alone passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one this layout accepts. Any other id returns false and leaves
        // the binding unchanged, and a non-null value of another type for id 7 throws
        // ClassCastException.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.colorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ColorManager getColorManager() {
        return colorManager;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during the bind
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager colorManagerColorManager = colorManager;

        // Mask 0x3 covers both bits. For example, flags 0x1 after setColorManager or 0x2 after
        // invalidateAll both reach here, while 0 skips all six calls.
        if ((dirtyFlags & 0x3L) != 0) {

                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoCompany, colorManagerColorManager);
                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoFirstName, colorManagerColorManager);
                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoHeader, colorManagerColorManager);
                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoLastName, colorManagerColorManager);
                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoPhone, colorManagerColorManager);
                com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setViewTint(this.userInfoTitle, colorManagerColorManager);
        }
    }

    @NonNull
    public static ViewRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewRegisterUserInfoBinding>inflate(inflater, com.fentazo.auctions.R.layout.view_register_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting view, which
        // must carry the layout tag checked in bind.
        return bind(inflater.inflate(com.fentazo.auctions.R.layout.view_register_user_info, null, false), bindingComponent);
    }
    @NonNull
    public static ViewRegisterUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRegisterUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag exactly. Any other tag, null included, throws
        // a RuntimeException that names the tag found.
        if (!"layout/view_register_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRegisterUserInfoBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the constructor passes 0 as the
        // local field count.
        return false;
    }
}
