/*
 * onCreate builds everything once per process, in order: the static instance, the key store
 * helper, AuthController, the job queue, then the API adapter and the controllers. Every
 * controller except BrandingController shares the one JobManager. Screens reach these objects
 * through getAppInstance or get(context) and the getters, which return null until onCreate has
 * run. The realtime socket is built lazily on the first startTimedSocketServiceIfNeeded call. It
 * posts to an EventBus that exists from construction, so subscribers can register before the
 * socket starts.
 */
package com.fentazo.auctions.util;

import android.app.Application;
import android.content.Context;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.AuctionController;
import com.fentazo.auctions.controller.BidController;
import com.fentazo.auctions.controller.GcmController;
import com.fentazo.auctions.controller.LotController;
import com.fentazo.auctions.controller.SearchController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.api.timed.TimedAuctionSocket;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.network.NetworkUtilImpl;

import de.greenrobot.event.EventBus;

/**
 * The app's spine: creates the job queue, the controllers, the API adapter and the branding,
 * and hands them out to the screens.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; null until then.
     */
    private static BaseApplication sInstance;

    private KeyStoreHelper mKeyStoreHelper;
    private JobManager mJobManager;
    private AuctionsApiServiceAdapter mApiService;
    private AuctionController mAuctionController;
    private LotController mLotController;
    private UserController mUserController;
    private BidController mBidController;
    private GcmController mGcmController;
    private SearchController mSearchController;
    private BrandingController mBrandingController;
    /**
     * Created with the application; the socket is given this bus, and screens reach it through
     * getTimedAuctionSocketEventBus.
     */
    private final EventBus mTimedAuctionSocketEventBus = new EventBus();
    private TimedAuctionSocket mTimedAuctionSocket;

    public static BaseApplication getAppInstance() {
        return sInstance;
    }

    public static BaseApplication get(Context context) {
        // Throws ClassCastException if the application context is not a BaseApplication.
        return (BaseApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the constructors that follow can already reach getAppInstance.
        sInstance = this;
        mKeyStoreHelper = new KeyStoreHelper(this);
        AuthController.init(this);
        // Runs between one and three consumer threads, adding one for each three waiting jobs; an
        // extra idle consumer exits after 120 seconds.
        mJobManager = new JobManager(this, new Configuration.Builder(this)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                // Without NetworkUtilImpl's network events an idle consumer looks for jobs every
                // half second, rather than wait for a new job's notice, which it misses when the
                // job comes just as it goes to wait, and then sleeps through its keep-alive.
                .networkUtil(new NetworkUtilImpl(this)::isConnected)
                .build());
        // Created after the job manager that the controllers below take.
        mApiService = new AuctionsApiServiceAdapter(this);
        mAuctionController = new AuctionController(mJobManager);
        mLotController = new LotController(mJobManager);
        mUserController = new UserController(mJobManager);
        mBidController = new BidController(mJobManager);
        mGcmController = new GcmController(this, mJobManager);
        mSearchController = new SearchController(mJobManager);
        mBrandingController = new BrandingController(this);
    }

    /**
     * Starts the realtime client for timed auctions once, and again for another user.
     */
    public void startTimedSocketServiceIfNeeded() {
        // Built on first use; later calls reuse the same socket and bus.
        if (mTimedAuctionSocket == null) {
            mTimedAuctionSocket = new TimedAuctionSocket(getString(R.string.realtime_base_url), mTimedAuctionSocketEventBus);
        }
        // Runs on every call; whether to start or restart is left to startIfNeeded.
        mTimedAuctionSocket.startIfNeeded();
    }

    public KeyStoreHelper getKeyStoreHelper() {
        return mKeyStoreHelper;
    }

    public JobManager getJobManager() {
        return mJobManager;
    }

    public AuctionsApiServiceAdapter getApiService() {
        return mApiService;
    }

    public AuctionController getAuctionController() {
        return mAuctionController;
    }

    public LotController getLotController() {
        return mLotController;
    }

    public UserController getUserController() {
        return mUserController;
    }

    public BidController getBidController() {
        return mBidController;
    }

    public GcmController getGcmController() {
        return mGcmController;
    }

    public SearchController getSearchController() {
        return mSearchController;
    }

    public BrandingController getBrandingController() {
        return mBrandingController;
    }

    public EventBus getTimedAuctionSocketEventBus() {
        return mTimedAuctionSocketEventBus;
    }
}
