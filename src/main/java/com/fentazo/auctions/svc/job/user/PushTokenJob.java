/*
 * Keeps the API's record of this device's push token in step with the token stored under
 * "registered_token" in the "gcm" preferences. Registering fetches the current token and posts it
 * only when it differs from the stored one. Unregistering runs only when a token is stored. Jobs
 * in the "push-token" group run one at a time, and failures are only logged.
 */
package com.fentazo.auctions.svc.job.user;

import android.content.Context;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.SharedPreferencesHelper;
import com.google.android.gms.iid.InstanceID;
import com.path.android.jobqueue.Params;

/**
 * Registers this device's push token with the API unless that token is registered already, or
 * unregisters the registered one and drops it.
 */
public class PushTokenJob extends BaseJob {
  private static final String TAG = "PushTokenJob";
  private static final String PREFS = "gcm";
  private static final String PREFS_TOKEN = "registered_token";

  private final Context mContext;
  private final boolean mRegister;

  public PushTokenJob(Context context, boolean register) {
    super(new Params(1000).setGroupId("push-token").requireNetwork());
    mContext = context;
    mRegister = register;
  }

  @Override
  public void onRun() throws Throwable {
    SharedPreferencesHelper preferences = SharedPreferencesHelper.create(mContext, PREFS);
    // Null when no token has been stored yet.
    String registered = preferences.getString(PREFS_TOKEN);
    if (mRegister) {
      // Fetched on every register run, so a changed token is noticed.
      String token = InstanceID.getInstance(mContext).getToken(mContext.getString(R.string.gcm_sender_id), "GCM");
      // A null stored token never equals the fetched one, so the first run always posts.
      if (!token.equals(registered)) {
        getApiService().post(tokenUrl(token));
        // Stored only after the post succeeds; a failed post leaves the old value, so the next run
        // tries again.
        preferences.putString(PREFS_TOKEN, token);
      }
    } else if (registered != null) {
      // Removed before the API call, so if the delete fails, later runs see no stored token and do
      // not retry it.
      preferences.remove(PREFS_TOKEN);
      InstanceID.getInstance(mContext).deleteInstanceID();
      getApiService().delete(tokenUrl(registered));
    }
  }

  /**
   * Builds the push-tokens URL with the token as its "token" query parameter.
   */
  private static String tokenUrl(String token) {
    return new AuctionsApiUrlParamBuilder(AuctionsApiURLs.getPushTokensURL()).addParameter("token", token).build();
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    LogUtil.LOGE(TAG, throwable, "Push token %s failed", mRegister ? "registration" : "removal");
    return false;
  }
}
