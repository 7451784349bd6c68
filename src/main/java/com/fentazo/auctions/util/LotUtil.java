/*
 * Builds the URL for an auction's lots in ascending lot-number order, starting from the lots link
 * the auction carries.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

public class LotUtil {

    public static String prepareUrlForUpcomingLots(AuctionSummaryEntry auction) {
        return new AuctionsApiUrlParamBuilder(auction.getLotUrl())
                .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                .build();
    }
}
