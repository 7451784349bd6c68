package com.fentazo.auctions.svc.node;

/**
 * Realtime message: the signed-in user's bid was beaten.
 */
public class RTOutbid extends RTTimedBid {
}
