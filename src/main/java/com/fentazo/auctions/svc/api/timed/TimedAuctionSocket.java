/*
 * startIfNeeded opens the socket, or replaces it when the signed-in token has changed; onOpen
 * registers, onMessage dispatches each message by its type, and both closing and failure schedule
 * a reconnect on the main thread after a delay. mSocket and mToken are written by caller threads
 * and read by the main-thread handler, so each of those accesses holds this object's monitor.
 */
package com.fentazo.auctions.svc.api.timed;

import android.os.Handler;
import android.os.Looper;

import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTRegister;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.JsonParser;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The realtime client of timed auctions: it registers with RTRegister, as the signed-in user when
 * there is one, turns each message ({"type", then the fields of its RT node}) into its node, keeps
 * it in TimedResponseCache and posts its TimedAuctionEvent on the timed-auction bus. It connects
 * again after the socket drops.
 */
public class TimedAuctionSocket extends WebSocketListener {
  /**
   * The wait between a drop and the next attempt; a failed attempt schedules another, so retries
   * repeat at this interval for as long as the socket keeps dropping.
   */
  private static final long RECONNECT_DELAY_MS = 3000;

  private final OkHttpClient mHttpClient = new OkHttpClient();
  /**
   * Reconnects are scheduled on the main looper, away from OkHttp's callback thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final String mUrl;
  private final EventBus mBus;
  private WebSocket mSocket;
  /**
   * The token the current socket was opened with, null when it was opened without a user.
   */
  private String mToken;

  public TimedAuctionSocket(String url, EventBus bus) {
    mUrl = url;
    mBus = bus;
  }

  /**
   * Connects unless the socket is open for the same user already.
   */
  public synchronized void startIfNeeded() {
    String token = AuthController.getInstance().getAuthToken();
    // A new token, or signing out after signing in, fails this check, and the open socket is
    // replaced.
    if (mSocket != null && Utils.equals(token, mToken)) {
      return;
    }
    if (mSocket != null) {
      // 1000 is the normal-closure code; the old socket's later onClosed finds it is no longer
      // mSocket, so no second reconnect follows.
      mSocket.close(1000, null);
    }
    mToken = token;
    connect();
  }

  private synchronized void connect() {
    Request.Builder request = new Request.Builder().url(mUrl);
    // Without a token the socket opens anonymously and RTRegister is sent without a user.
    if (mToken != null) {
      request.header("Authorization", "Bearer " + mToken);
    }
    // newWebSocket returns at once and connects in the background; its events arrive through this
    // listener.
    mSocket = mHttpClient.newWebSocket(request.build(), this);
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    // Sent on every open, reconnects included, so each new socket registers again.
    webSocket.send(JsonParser.getInstance().toJson(new RTRegister()));
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    // The whole message, type included, is bound to the node class, so a node's fields sit beside
    // type at the top level.
    JsonObject message = JsonParser.getInstance().fromJson(text, JsonObject.class);
    TimedResponseCache cache = TimedResponseCache.getInstance();
    // A type not listed here is ignored: nothing is cached or posted.
    switch (message.get("type").getAsString()) {
      case "bid":
        RTTimedBid bid = JsonParser.getInstance().fromJson(message, RTTimedBid.class);
        // The node enters the cache before its event is posted, so a subscriber that reads the
        // cache already finds it.
        cache.getRTTimedBidList().add(bid);
        mBus.post(new TimedAuctionEvent.Bid(bid));
        break;
      case "outbid":
        RTOutbid outbid = JsonParser.getInstance().fromJson(message, RTOutbid.class);
        cache.getRTOutbidList().add(outbid);
        mBus.post(new TimedAuctionEvent.Outbid(outbid));
        break;
      case "auction_lot_end":
        RTAuctionLotEnd lotEnd = JsonParser.getInstance().fromJson(message, RTAuctionLotEnd.class);
        cache.getRTAuctionLotEndList().add(lotEnd);
        mBus.post(new TimedAuctionEvent.AuctionLotEnd(lotEnd));
        break;
      case "auction_lot_group_extended_end_time":
        RTAuctionLotGroupExtendedEndTime extended = JsonParser.getInstance().fromJson(message, RTAuctionLotGroupExtendedEndTime.class);
        cache.getRTAuctionLotGroupExtendedEndTimeList().add(extended);
        mBus.post(new TimedAuctionEvent.AuctionLotGroupExtendedEndTime(extended));
        break;
      case "auction_end":
        RTAuctionEnd auctionEnd = JsonParser.getInstance().fromJson(message, RTAuctionEnd.class);
        cache.getRTAuctionEndList().add(auctionEnd);
        mBus.post(new TimedAuctionEvent.AuctionEnd(auctionEnd));
        break;
    }
  }

  @Override
  public void onClosing(WebSocket webSocket, int code, String reason) {
    // Answers the server's close with a normal close so that onClosed follows.
    webSocket.close(1000, null);
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    // A clean close and a failure lead to the same delayed reconnect.
    reconnect(webSocket);
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    reconnect(webSocket);
  }

  private void reconnect(final WebSocket dropped) {
    // The check runs when the delay ends: if startIfNeeded replaced the socket meanwhile, the
    // dropped socket is stale and nothing happens, so two sockets never stay open together.
    mHandler.postDelayed(() -> {
      synchronized (TimedAuctionSocket.this) {
        if (dropped == mSocket) {
          connect();
        }
      }
    }, RECONNECT_DELAY_MS);
  }
}
