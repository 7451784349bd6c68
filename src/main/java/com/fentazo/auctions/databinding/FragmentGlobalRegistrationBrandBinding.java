/*
 * Binds the views of the fragment_global_registration_brand layout to typed fields and themes them
 * from one ColorManager variable. The layout holds three included bindings, for user info, email
 * and password, and notifications, plus an address view and two checkbox rows. The constructor
 * finds every view once through mapBindings and marks the whole binding as changed. The setter and
 * the three included bindings each set their own bit in mDirtyFlags. executeBindings reads those
 * bits to decide whether to recolour the button and checkboxes and pass the manager down. After
 * that it always runs each include's pending bindings in a fixed order.
 */
package com.fentazo.auctions.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentGlobalRegistrationBrandBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots are used. Slot 1 (constraintContainer) holds three includes: user info in
        // slot 5, email and password in slot 6, and notifications in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"view_register_user_info", "view_register_email_password", "view_register_notifications"},
            new int[] {5, 6, 7},
            new int[] {com.fentazo.auctions.R.layout.view_register_user_info, com.fentazo.auctions.R.layout.view_register_email_password, com.fentazo.auctions.R.layout.view_register_notifications});
        // Only views that are referenced by id and have no binding expressions are listed here.
        // The button and checkboxes are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.R.id.viewShippingAddress, 8);
        sViewsWithIds.put(com.fentazo.auctions.R.id.layoutCheckboxFirst, 9);
        sViewsWithIds.put(com.fentazo.auctions.R.id.labelCheckboxFirst, 10);
        sViewsWithIds.put(com.fentazo.auctions.R.id.layoutCheckboxSecond, 11);
        sViewsWithIds.put(com.fentazo.auctions.R.id.labelCheckboxSecond, 12);
    }
    // views
    @NonNull
    public final android.widget.Button btnRegister;
    @NonNull
    public final android.widget.CheckBox checkboxFirst;
    @NonNull
    public final android.widget.CheckBox checkboxSecond;
    @NonNull
    public final android.widget.TextView labelCheckboxFirst;
    @NonNull
    public final android.widget.TextView labelCheckboxSecond;
    @NonNull
    public final android.widget.LinearLayout layoutCheckboxFirst;
    @NonNull
    public final android.widget.LinearLayout layoutCheckboxSecond;
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintContainer;
    @NonNull
    public final android.support.v4.widget.NestedScrollView rootScrollView;
    @Nullable
    public final com.fentazo.auctions.databinding.ViewRegisterEmailPasswordBinding viewEmailPassword;
    @Nullable
    public final com.fentazo.auctions.databinding.ViewRegisterNotificationsBinding viewRegisterNotifications;
    @NonNull
    public final com.fentazo.auctions.ui.widget.AddressView viewShippingAddress;
    @Nullable
    public final com.fentazo.auctions.databinding.ViewRegisterUserInfoBinding viewUserInfo;
    // variables
    @Nullable
    private com.fentazo.auctions.automation.ColorManager mColorManager;

    public FragmentGlobalRegistrationBrandBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, one for each included binding, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnRegister = (android.widget.Button) bindings[4];
        // The button and both checkboxes carry binding tags because executeBindings colours them.
        // Their tags are cleared once they have been found.
        this.btnRegister.setTag(null);
        this.checkboxFirst = (android.widget.CheckBox) bindings[2];
        this.checkboxFirst.setTag(null);
        this.checkboxSecond = (android.widget.CheckBox) bindings[3];
        this.checkboxSecond.setTag(null);
        this.labelCheckboxFirst = (android.widget.TextView) bindings[10];
        this.labelCheckboxSecond = (android.widget.TextView) bindings[12];
        this.layoutCheckboxFirst = (android.widget.LinearLayout) bindings[9];
        this.layoutCheckboxSecond = (android.widget.LinearLayout) bindings[11];
        this.constraintContainer = (android.support.constraint.ConstraintLayout) bindings[1];
        this.constraintContainer.setTag(null);
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.viewEmailPassword = (com.fentazo.auctions.databinding.ViewRegisterEmailPasswordBinding) bindings[6];
        // Each include is linked to this binding so that executeBindingsOn here drives its
        // rebinds.
        setContainedBinding(this.viewEmailPassword);
        this.viewRegisterNotifications = (com.fentazo.auctions.databinding.ViewRegisterNotificationsBinding) bindings[7];
        setContainedBinding(this.viewRegisterNotifications);
        // The address view is a plain custom widget, not a binding, so it is neither linked nor
        // invalidated.
        this.viewShippingAddress = (com.fentazo.auctions.ui.widget.AddressView) bindings[8];
        this.viewUserInfo = (com.fentazo.auctions.databinding.ViewRegisterUserInfoBinding) bindings[5];
        setContainedBinding(this.viewUserInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Resets all flags to 0x10, the flag tied to no variable, so the next pass redoes the
        // colour bindings. Each include is invalidated on its own.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        viewUserInfo.invalidateAll();
        viewEmailPassword.invalidateAll();
        viewRegisterNotifications.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first and then each include in turn, stopping at the first one with
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewUserInfo.hasPendingBindings()) {
            return true;
        }
        if (viewEmailPassword.hasPendingBindings()) {
            return true;
        }
        if (viewRegisterNotifications.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of colorManager
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 lies inside the 0x18 mask, so a new manager, or null, recolours the button and
     * checkboxes and reaches all three includes on the next pass.
     */
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.fentazo.auctions.automation.ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewUserInfo.setLifecycleOwner(lifecycleOwner);
        viewEmailPassword.setLifecycleOwner(lifecycleOwner);
        viewRegisterNotifications.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewRegisterNotifications((com.fentazo.auctions.databinding.ViewRegisterNotificationsBinding) object, fieldId);
            case 1 :
                return onChangeViewEmailPassword((com.fentazo.auctions.databinding.ViewRegisterEmailPasswordBinding) object, fieldId);
            case 2 :
                return onChangeViewUserInfo((com.fentazo.auctions.databinding.ViewRegisterUserInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 sets bit 0x1, and any other id is ignored and causes no rebind. The two
     * handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeViewRegisterNotifications(com.fentazo.auctions.databinding.ViewRegisterNotificationsBinding ViewRegisterNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewEmailPassword(com.fentazo.auctions.databinding.ViewRegisterEmailPasswordBinding ViewEmailPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewUserInfo(com.fentazo.auctions.databinding.ViewRegisterUserInfoBinding ViewUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made during this pass
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 when no manager is set. In Android, colour value 0 is fully transparent, and
        // that is what the button text gets in that case.
        int ColorManagerBtnTextColor = 0;

        // Mask 0x18 covers colorManager (0x8) and full invalidation (0x10). For example, a change
        // in user info alone leaves 0x4, and 0x4 & 0x18 is 0, so nothing is recoloured and the
        // includes only rebind themselves.
        if ((dirtyFlags & 0x18L) != 0) {
                if (colorManager != null) {
                    ColorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.btnRegister.setTextColor(ColorManagerBtnTextColor);
            // The same manager, which may be null, goes to both binding adapters and to every
            // include, so all parts of the form share one theme.
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setThemedBackground(this.btnRegister, colorManager);
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setCheckboxTint(this.checkboxFirst, colorManager);
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setCheckboxTint(this.checkboxSecond, colorManager);
            this.viewEmailPassword.setColorManager(colorManager);
            this.viewRegisterNotifications.setColorManager(colorManager);
            this.viewUserInfo.setColorManager(colorManager);
        }
        // Always runs, even when no colour flag is set, so that changes reported by an include are
        // applied.
        executeBindingsOn(viewUserInfo);
        executeBindingsOn(viewEmailPassword);
        executeBindingsOn(viewRegisterNotifications);
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for it.
        return DataBindingUtil.<FragmentGlobalRegistrationBrandBinding>inflate(inflater, com.fentazo.auctions.R.layout.fragment_global_registration_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind, which checks its root tag.
        return bind(inflater.inflate(com.fentazo.auctions.R.layout.fragment_global_registration_brand, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGlobalRegistrationBrandBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout's first variant is accepted. A missing or different
        // tag throws a RuntimeException before any lookup runs.
        if (!"layout/fragment_global_registration_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGlobalRegistrationBrandBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewRegisterNotifications
        flag 1 (0x2L): viewEmailPassword
        flag 2 (0x4L): viewUserInfo
        flag 3 (0x8L): colorManager
        flag 4 (0x10L): null
    flag mapping end*/
}
