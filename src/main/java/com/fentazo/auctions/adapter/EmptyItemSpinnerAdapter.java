package com.fentazo.auctions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Puts an empty first item, showing a hint, before the wrapped adapter's items. The empty item is
 * null, so a spinner left on it has no selected item.
 */
public class EmptyItemSpinnerAdapter extends BaseAdapter {

    private final SpinnerAdapter mAdapter;
    private final String mHint;

    public EmptyItemSpinnerAdapter(SpinnerAdapter adapter, String hint) {
        mAdapter = adapter;
        mHint = hint;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : mAdapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : mAdapter.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? hintView(android.R.layout.simple_spinner_item, parent)
                : mAdapter.getView(position - 1, reusable(convertView), parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? hintView(android.R.layout.simple_spinner_dropdown_item, parent)
                : mAdapter.getDropDownView(position - 1, reusable(convertView), parent);
    }

    private View hintView(int layoutResId, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        view.setHint(mHint);
        view.setTag(this);
        return view;
    }

    /**
     * A spinner has one view type, so the hint view may come back for another position.
     */
    private View reusable(View convertView) {
        return convertView != null && convertView.getTag() == this ? null : convertView;
    }
}
