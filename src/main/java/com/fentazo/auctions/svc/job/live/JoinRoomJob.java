/*
 * Opens a WebSocket to the auction's realtime URL, sends an RTRegister once it opens, and blocks
 * the job's thread until the first message, a failure or the timeout. The socket is closed either
 * way. The first message is parsed as a GenericServerResponse, and an error in it is thrown as a
 * ServerException. Every throw reaches shouldReRunOnThrowable, which posts JoinRoomErrorEvent;
 * success posts JoinRoomResponseEvent.
 */
package com.fentazo.auctions.svc.job.live;

import android.content.Context;

import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.RTRegister;
import com.fentazo.auctions.util.JsonParser;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Joins an auction's live room at its realtime URL: registers with RTRegister and waits for the
 * room's answer; the realtime server refuses an auction that has no live room open.
 */
public class JoinRoomJob extends BaseJob {
  /**
   * The wait for the room's first answer; past this, the join counts as failed.
   */
  private static final long ANSWER_TIMEOUT_SECONDS = 30;
  private final AuctionSummaryEntry mAuction;

  public JoinRoomJob(AuctionSummaryEntry auction, Context context) {
    super(new Params(1000).requireNetwork());
    mAuction = auction;
  }

  @Override
  public void onRun() throws Throwable {
    // The listener runs on OkHttp's threads, and this queue hands its results to the job's thread;
    // only the first entry is ever read.
    final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    Request request = new Request.Builder().url(mAuction.getRealtimeServerUrl()).build();
    WebSocket socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
      @Override
      public void onOpen(WebSocket webSocket, Response response) {
        // Registration is sent only after the socket opens, since nothing can be sent before.
        webSocket.send(JsonParser.getInstance().toJson(new RTRegister()));
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
        // Every text message is queued, but only the first one is taken as the room's answer.
        answers.add(text);
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // A failure is queued as its Throwable, so the waiting thread can tell it apart from a
        // String answer.
        answers.add(t);
      }
    });
    // Returns null if nothing arrived within 30 seconds.
    Object answer = answers.poll(ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    // Closed with the normal-closure code before the answer is checked, so the socket is released
    // on every path.
    socket.close(1000, null);
    if (answer instanceof Throwable) {
      throw (Throwable) answer;
    } else if (answer == null) {
      throw new SocketTimeoutException("The live room did not answer.");
    }
    // Only a String reaches this point, because the Throwable and timeout cases have already
    // thrown.
    GenericServerResponse response = JsonParser.getInstance().fromJson((String) answer, GenericServerResponse.class);
    if (response.hasError()) {
      // An invalid_session code comes back as a SessionException, so subscribers can send the user
      // to sign in.
      throw ServerException.createInstance(response.getError());
    }
    EventBus.getDefault().post(new LiveSales.JoinRoomResponseEvent(mAuction));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new LiveSales.JoinRoomErrorEvent(mAuction, throwable));
    return false;
  }
}
