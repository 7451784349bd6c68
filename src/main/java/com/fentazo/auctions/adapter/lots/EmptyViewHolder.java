/*
 * Lot list row that holds the empty or error view, looked up once in the constructor.
 */
package com.fentazo.auctions.adapter.lots;

import android.view.View;

import com.fentazo.auctions.R;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;

public class EmptyViewHolder extends LotViewHolder {

    public EmptyViewLayout emptyView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyView = (EmptyViewLayout) itemView.findViewById(R.id.emptyViewLayout);
    }
}
