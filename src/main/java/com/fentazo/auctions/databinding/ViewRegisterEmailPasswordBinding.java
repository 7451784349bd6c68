/*
 * Tints the three entry fields of an email-and-password form with one ColorManager. The manager
 * arrives through variable 7, and the setter flags bit 0 and asks for a rebind. executeBindings
 * then passes the same manager to ColorBindingAdapter.setViewTint for the email, password and
 * password-confirm fields. The fields are public finals so callers can read them and listen to
 * them directly.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.adapter.ColorBindingAdapter;

public class ViewRegisterEmailPasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailPassEmail;
    @NonNull
    public final EditText emailPassPassword;
    @NonNull
    public final EditText emailPassPasswordConfirm;
    @Nullable
    private ColorManager mColorManager;
    // bit 0: colorManager, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ViewRegisterEmailPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views are mapped: slot 0 is the root, and slots 1 to 3 are the email,
        // password and confirmation fields, each cast and its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        this.emailPassEmail = (EditText) bindings[1];
        this.emailPassEmail.setTag(null);
        this.emailPassPassword = (EditText) bindings[2];
        this.emailPassPassword.setTag(null);
        this.emailPassPasswordConfirm = (EditText) bindings[3];
        this.emailPassPasswordConfirm.setTag(null);
        setRootTag(root);
        // Sets the flags to just the invalidate-all bit and schedules the first pass, so the
        // fields get tinted once even if no manager is ever supplied.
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
        // Mask 0x3 covers both bits: a manager change (0x1) or a full invalidation (0x2) retints
        // all three fields together, and a null manager is still passed on to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            ColorBindingAdapter.setViewTint(this.emailPassEmail, colorManager);
            ColorBindingAdapter.setViewTint(this.emailPassPassword, colorManager);
            ColorBindingAdapter.setViewTint(this.emailPassPasswordConfirm, colorManager);
        }
    }
}
