package com.fentazo.auctions.automation.adapter;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fentazo.auctions.automation.ColorManager;

/**
 * Brand colours that the bindings apply to views. A binding without a ColorManager leaves the
 * views as they are.
 */
public class ColorBindingAdapter {

    /**
     * Tints the view's own background (a button's shape stays) with the theme colour.
     */
    public static void setThemedBackground(View view, ColorManager colorManager) {
        if (colorManager != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(colorManager.getThemeColor()));
        }
    }

    public static void setCheckboxTint(CompoundButton checkbox, ColorManager colorManager) {
        if (colorManager != null) {
            CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList.valueOf(colorManager.getThemeColor()));
        }
    }

    /**
     * A label takes the theme colour as its text colour; a field or spinner as its underline and
     * arrow tint.
     */
    public static void setViewTint(View view, ColorManager colorManager) {
        if (colorManager == null) {
            return;
        }
        int themeColor = colorManager.getThemeColor();
        if (view instanceof TextView && !(view instanceof EditText)) {
            ((TextView) view).setTextColor(themeColor);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(themeColor));
        }
    }
}
