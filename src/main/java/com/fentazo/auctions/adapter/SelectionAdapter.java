/*
 * Single-choice list that tracks the selection by string value rather than by position. The
 * constructor selects the first item, or null for an empty list. A row tap stores that row's
 * string and redraws every row, and each row whose text equals the selection shows as checked, so
 * duplicate strings are checked together.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Lists strings with one of them selected, the first one until another is chosen. Tapping a row
 * selects it.
 */
public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {

    private final List<String> mItems;
    private final Context mContext;
    private String mSelectedItem;

    public SelectionAdapter(List<String> items, Context context) {
        mItems = items;
        mContext = context;
        mSelectedItem = items.isEmpty() ? null : items.get(0);
    }

    public String getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        // Nothing is redrawn here; call notifyDataSetChanged afterwards if rows are visible. A
        // value that is not in the list leaves no row checked.
        mSelectedItem = selectedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder((CheckedTextView) LayoutInflater.from(mContext)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A tap on a row that has no adapter position, such as one being removed, is ignored.
            if (position != RecyclerView.NO_POSITION) {
                mSelectedItem = mItems.get(position);
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = mItems.get(position);
        holder.mText.setText(item);
        holder.mText.setChecked(item.equals(mSelectedItem));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView mText;

        ViewHolder(CheckedTextView itemView) {
            super(itemView);
            mText = itemView;
        }
    }
}
