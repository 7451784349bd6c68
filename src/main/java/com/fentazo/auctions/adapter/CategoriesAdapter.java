/*
 * Shows selectable newsletter categories as branded checkboxes. Each checkbox change is written
 * straight back into its category object, so the caller reads the selection from the same list it
 * passed in.
 */
package com.fentazo.auctions.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentazo.auctions.R;
import com.fentazo.auctions.databinding.ViewRegisterNotificationItemBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.SelectableNewsletterCategory;

import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    /**
     * Kept by reference. The view holders change each item's checked state in place.
     */
    private final List<SelectableNewsletterCategory> categories;

    public CategoriesAdapter(List<SelectableNewsletterCategory> categories) {
        this.categories = categories;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewRegisterNotificationItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_register_notification_item,
                parent,
                false);
        // Each row binding gets the color manager from the application's branding controller, so
        // the layout can apply the branding colors.
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        return new ViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox check;
        private SelectableNewsletterCategory category;

        /**
         * There is one listener per holder, reused across rebinds. It always writes to the most
         * recently bound category, so recycling a row points it at the new item without creating a
         * new listener.
         */
        private final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> { category.setChecked(isChecked); };

        public ViewHolder(ViewRegisterNotificationItemBinding binding) {
            super(binding.getRoot());
            check = binding.check;
        }

        private void bind(SelectableNewsletterCategory category) {
            this.category = category;

            // Detach the listener so restoring the state doesn't write back to the category
            check.setOnCheckedChangeListener(null);
            check.setChecked(category.isChecked());
            check.setOnCheckedChangeListener(listener);

            check.setText(category.getTitle());
        }
    }
}
