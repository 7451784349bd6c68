package com.fentazo.auctions.adapter.lots;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentazo.auctions.R;

/**
 * Base holder of the lot list's rows. A lot row shows its placeholder (fakeRow) in place of its
 * content (lotRow) while the lot is not loaded.
 */
public class LotViewHolder extends RecyclerView.ViewHolder {

    public int mPosition;

    public LotViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the placeholder or the content, and returns whether the row is a placeholder.
     */
    public boolean setFake(boolean fake) {
        View fakeRow = itemView.findViewById(R.id.fakeRow);
        View lotRow = itemView.findViewById(R.id.lotRow);
        if (fakeRow != null) {
            fakeRow.setVisibility(fake ? View.VISIBLE : View.GONE);
        }
        if (lotRow != null) {
            lotRow.setVisibility(fake ? View.INVISIBLE : View.VISIBLE);
        }
        return fake;
    }
}
