/*
 * Gets an auth token either by signing in with email and password or by creating an account from a
 * registration request. AuthController then stores the token and the credentials, and only after
 * that is SignInResponseEvent posted. Jobs in the "sign-in" group run one at a time, and a failure
 * posts SignInErrorEvent.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.SignInErrorEvent;
import com.fentazo.auctions.event.SignInResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuthTokenResponse;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.AuthController;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Signs the user in with email and password, or creates the account of a registration request,
 * which signs it in; AuthController then holds the token and the credentials.
 */
public class SignInJob extends BaseJob {
  private final String mEmail;
  private final String mPassword;
  /**
   * Null for a plain sign-in; onRun uses it to choose between the two API calls.
   */
  private final UserRegistrationRequest mRequest;

  public SignInJob(String email, String password) {
    this(email, password, null);
  }

  public SignInJob(UserRegistrationRequest request) {
    // The email and password are taken from the request so that the new account's credentials are
    // saved like a sign-in's.
    this(request.email_address, request.password, request);
  }

  private SignInJob(String email, String password, UserRegistrationRequest request) {
    super(new Params(1000).setGroupId("sign-in").requireNetwork());
    mEmail = email;
    mPassword = password;
    mRequest = request;
  }

  @Override
  public void onRun() throws Throwable {
    AuthTokenResponse token = mRequest == null ? getApiService().signIn(mEmail, mPassword) : getApiService().createAccount(mRequest);
    // Nothing is stored unless the call succeeded, since a failed call throws before this line.
    AuthController.getInstance().setAuthToken(token.access_token, token.version);
    AuthController.getInstance().saveCredentials(mEmail, mPassword);
    // Posted last, so subscribers can read the stored token and credentials right away.
    EventBus.getDefault().post(new SignInResponseEvent());
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // A failed sign-in leaves AuthController untouched by this job.
    EventBus.getDefault().post(new SignInErrorEvent(throwable));
    return false;
  }
}
