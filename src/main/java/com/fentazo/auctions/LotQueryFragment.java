/*
 * Loads pages of auction lots from a URL through the lot controller, shows them in a RecyclerView
 * grid built from a pagination helper and a lot adapter, and keeps them current from real-time
 * timed-auction socket messages. loadPage stores the one request in flight in mRequestUrl. The
 * controller's answer comes back on the EventBus as a LotQueryResponseEvent or a
 * LotQueryErrorEvent, and an event is applied only when its URL matches mRequestUrl, which is then
 * cleared so the next page can be requested. Loaded lots are kept both in mLotItems and in the
 * adapter, and bid, outbid, lot-end and extended-end-time messages patch matching entries in place
 * by id. Both buses are subscribed only from onStart to onStop, and the host activity gets clicks
 * through whichever callback interfaces it implements.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentazo.auctions.adapter.lots.LotListAdapterFactory;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.controller.LotController;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.event.SaveSearchSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.fastscroller.VerticalFastScroller;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationHelper;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.AuctionMessagesUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LotQueryFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, LotListRecyclerAdapter.PlaceBidItemListener, LotListRecyclerAdapter.WatchLotItemListener {

    /**
     * Argument keys are built from TAG, so each key carries the class name as a prefix and cannot
     * clash with keys from other fragments in the same bundle.
     */
    public final static String TAG = "LotQueryFragment";
    public final static String ARG_MODE = TAG + ".mode";
    public final static String ARG_CATEGORY = TAG + ".category";
    public final static String ARG_ALL_LOST = TAG + ".allLost";
    public final static String ARG_BASE_URL = TAG + ".baseUrl";
    public final static String ARG_SEARCH_TERM = TAG + ".searchTerm";

    /**
     * Mode values are not contiguous, so code compares against these constants one by one; they
     * choose the adapter policy in initGridView and the header text in the response handler.
     */
    public final static int MODE_AUCTION_LOT_IMAGE_GRID = 4;
    public final static int MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID = 5;
    public final static int MODE_BIDDING_ROOM = 10;

    public final static int MODE_AUCTION_PAST_LOTS = 11;
    public final static int MODE_AUCTION_LOTS = 0;
    public final static int MODE_AUCTION_LOTS_WITH_HEADER = 100;
    public final static int MODE_AUCTION_RESULTS = 1;
    public final static int MODE_AUCTION_RESULTS_WITH_HEADER = 200;
    public final static int MODE_AUCTION_RESULTS_PAST = 8;
    public final static int MODE_AUCTION_SEARCH_LOTS = 2;
    public final static int MODE_AUCTION_SEARCH_PAST_LOTS = 3;

    private final static int FADE_DURATION = 400;

    /**
     * -1 marks a mode not yet chosen; onCreate reads the mode argument only while it is still -1.
     */
    private int mMode = -1;
    private String mSearchTerms;
    /**
     * Filtered, saved-search and all-lost flags: mIsFiltered switches the header to the filter
     * wording, mIsSavedSearch flips the saved-search button between viewing and saving, and
     * mIsAllLost forces adapter policy 1.
     */
    private boolean mIsFiltered = false;
    private boolean mIsSavedSearch = false;
    private boolean mIsAllLost = false;
    private String mCategory;

    private boolean mIsResumed;
    /**
     * URL of a one-lot query used only to learn a lot's position; a response for it scrolls the
     * grid instead of adding items.
     */
    private String mJumpToLotRequestUrl;

    private AuctionSummaryEntry mAuction;
    private RecyclerView mGridView;
    private ProgressBar mProgressBar;
    private Callbacks mCallbacks;
    private EmptyViewCallback mEmptyViewCallback;
    /**
     * Last load failure, or a ClientEmptyResultsException when a load returned no lots or no URL
     * was left; hasMoreData, onClick and onActivityCreated all read it.
     */
    private Exception mLastError;
    private LotListRecyclerAdapter mLotListRecyclerAdapter;
    private SmartPaginationHelper mSmartPaginationHelper;

    private String mBaseUrl;
    /**
     * URL of the request in flight. While it is non-null loadPage does nothing, and only a
     * response or error event with this exact URL is applied and clears it.
     */
    private String mRequestUrl;
    /**
     * Next page URL from the last QueryInfo; it starts equal to mBaseUrl so the first load asks
     * for the first page.
     */
    private String mNextUrl;
    private EmptyResultsInfo mEmptyResultsInfo;
    private PlaceBidCallbacks mPlacebidCallbacks;
    private WatchLotItemCallback mWatchLotItemCallback;
    private TextView mHeader;
    private ViewGroup mHeaderContainer;
    private View mSavedSearchStatusView;
    private Button mSavedSearchActionButton;
    private View mSavedSearchHintView;
    private SavedSearchEntry mSavedSearchEntry;
    private SavedSearchesCallback mSavedSearchesCallback;
    /**
     * Set once in onCreate from whether the user is registered and passed to every getLots call
     * made by loadPage.
     */
    private boolean mUseSession;
    /**
     * Lots in arrival order; its emptiness decides between the empty-results view and the real
     * error, and updateItem keeps it in step with the adapter.
     */
    private List<AuctionLotSummaryEntry> mLotItems;
    /**
     * Cached auction-end message already replayed, so handleTimedResponseCache replays at most one
     * auction end over the fragment's life.
     */
    private RTAuctionEnd mRtAuctionEnd;

    /**
     * True when the saved search has no notification period; the notification hint is then hidden.
     */
    private boolean mIsNotificationNever;

    /**
     * Set when jumpToLot is called while paused, so onResume sends the jump query later.
     */
    private boolean mIsNeededToScrollToActiveOnResume = false;

    /**
     * Each shorter overload passes through to the four-argument one, with a null search term and
     * allLost false when they are omitted.
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode) {
        return createInstance(baseUrl, mode, null, false);
    }

    public static LotQueryFragment createInstance(String baseUrl, int mode, String searchTerm) {
        return createInstance(baseUrl, mode, searchTerm, false);
    }

    public static LotQueryFragment createInstance(String baseUrl, int mode, boolean allLost) {
        return createInstance(baseUrl, mode, null, allLost);
    }

    /**
     * Packs the arguments that onCreate reads back. ARG_CATEGORY is not set here, so mCategory
     * stays null unless a caller adds it to the arguments.
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode, String searchTerm, boolean allLost) {
        LotQueryFragment fragment = new LotQueryFragment();

        Bundle args = new Bundle();
        args.putString(ARG_BASE_URL, baseUrl);
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_SEARCH_TERM, searchTerm);
        args.putBoolean(ARG_ALL_LOST, allLost);

        fragment.setArguments(args);

        return fragment;
    }

    public LotQueryFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mBaseUrl and mNextUrl start equal, so the first loadPage in onResume requests the base
        // URL.
        Bundle args = getArguments();
        if (args != null) {
            mNextUrl = mBaseUrl = args.getString(ARG_BASE_URL);
            if (mMode == -1) {
                mMode = args.getInt(ARG_MODE, MODE_AUCTION_LOTS);
            }
            mCategory = args.getString(ARG_CATEGORY);
            mIsAllLost = args.getBoolean(ARG_ALL_LOST, false);
            mSearchTerms = args.getString(ARG_SEARCH_TERM, null);
        }

        mUseSession = AuthController.getInstance().isRegistered();
        // mLotItems is created here; updateItem, refresh, setMode and the response handlers rely
        // on onCreate having run.
        mLotItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views the rest of the class uses; the grid adapter itself is built later in
        // initGridView.
        View v = inflater.inflate(R.layout.fragment_lot_list, container, false);
        mGridView = (RecyclerView) v.findViewById(R.id.list);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        mHeader = (TextView) v.findViewById(R.id.lots_header);
        mHeaderContainer = (ViewGroup) v.findViewById(R.id.headerContainer);
        mSavedSearchStatusView = v.findViewById(R.id.lblSavedSearchSavedStatus);
        mSavedSearchActionButton = (Button) v.findViewById(R.id.btnSavedSearchesAction);
        mSavedSearchHintView = v.findViewById(R.id.headerNotificationHint);
        mSavedSearchActionButton.setOnClickListener(this);

        // The save-search button shows only when the tenant enables saved searches and the mode is
        // plain search; mIsNotificationNever uses whatever entry was set before the view was
        // created.
        if (TenantBuildRules.getInstance().isSavedSearchesEnabled() && mMode == MODE_AUCTION_SEARCH_LOTS) {
            mSavedSearchActionButton.setVisibility(View.VISIBLE);
            mIsNotificationNever = (mSavedSearchEntry == null || mSavedSearchEntry.getPeriod() == null);
        }
        return v;
    }

    /**
     * Each callback field is set only if the activity implements that interface; a field left null
     * makes the matching click do nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Callbacks) {
            mCallbacks = (Callbacks) activity;
        }

        if (activity instanceof PlaceBidCallbacks) {
            mPlacebidCallbacks = (PlaceBidCallbacks) activity;
        }
        if (activity instanceof WatchLotItemCallback) {
            mWatchLotItemCallback = (WatchLotItemCallback) activity;
        }

        if (activity instanceof EmptyViewCallback) {
            mEmptyViewCallback = (EmptyViewCallback) activity;
        }

        if (activity instanceof SavedSearchesCallback) {
            mSavedSearchesCallback = (SavedSearchesCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallbacks = null;
    }

    /**
     * initGridView needs getView() for the fast scroller, so it runs here once the view exists; an
     * error kept from an earlier load is shown again on the new adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initGridView();

        if (mLastError != null) {
            mLotListRecyclerAdapter.showError(mHeaderContainer, mMode, mEmptyResultsInfo, mBaseUrl, this, mLastError);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The event handlers below get events only while registered, which is from here until
        // onStop.
        EventBus.getDefault().register(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasMoreData is true while no error has occurred, so the first resume loads mNextUrl,
        // which is the base URL; loadPage itself returns if a request is already in flight.
        if (hasMoreData()) {
            loadPage(mNextUrl);
        }

        mIsResumed = true;

        // A jump requested while paused is sent now and its flag cleared by callJumpToLotRequest.
        if (mIsNeededToScrollToActiveOnResume) {
            callJumpToLotRequest();
        }

        // Socket messages cached while this fragment was not listening are replayed onto the
        // loaded lots, then every row is redrawn.
        handleTimedResponseCache();
        mSmartPaginationHelper.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();

        mIsResumed = false;
    }

    @Override
    public void onPlaceBidItemClick(int pos, AuctionLotSummaryEntry item) {
        if (mPlacebidCallbacks != null) {
            mPlacebidCallbacks.onPlaceBidItemClick(pos, item);
        }
    }

    @Override
    public void onWatchLotItemClick(int pos, AuctionLotSummaryEntry item) {
        if (mWatchLotItemCallback != null) {
            mWatchLotItemCallback.onWatchLotItemClick(pos, item);
        }
    }

    /**
     * Tapping the empty view defers to the host when it implements EmptyViewCallback. Otherwise an
     * empty watched-lots result closes the activity, and any other case reloads from the base URL.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyViewLayout:
                if (mEmptyViewCallback != null) {
                    mEmptyViewCallback.onBrowseLotsClicked();
                } else {
                    if (mLastError instanceof ClientEmptyResultsException && mEmptyResultsInfo != null
                            && mEmptyResultsInfo.getMessageTextResId() == R.string.empty_zero_watched_lots) {
                        getActivity().finish();
                    } else {
                        refresh();
                    }
                }
                break;
            // When the search is already saved the button opens the saved searches; otherwise it
            // saves the current terms, creating an entry with the ISO 8601 period "P7D" (seven
            // days) if none exists. The outcome returns as SaveSearchSuccessEvent or
            // SaveSearchErrorEvent.
            case R.id.btnSavedSearchesAction:
                if (mSavedSearchesCallback != null) {
                    if (mIsSavedSearch) {
                        mSavedSearchesCallback.onShowSavedSearchesClicked();
                    } else {
                        if (mSavedSearchEntry == null) {
                            mSavedSearchEntry = new SavedSearchEntry(null, mSearchTerms);
                            mSavedSearchEntry.setPeriod("P7D");
                        }
                        BaseApplication.getAppInstance().getSearchController().saveSearch(mSavedSearchEntry);
                    }
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next page once fewer than three items remain below the visible window. Example:
     * first 10, visible 8, total 20 gives offset 18, and 21 > 20 triggers a load; with total 22 it
     * does not.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int offset = firstVisibleItem + visibleItemCount;
        if (visibleItemCount > 0) {
            if (offset + 3 > totalItemCount && hasMoreData()) {
                loadPage(mNextUrl);
            }
        }
    }

    /**
     * Handles page results and jump-query results; a response for any other URL, such as one
     * cleared by refresh, is ignored.
     */
    public void onEventMainThread(LotQueryResponseEvent response) {
        String url = response.getRequestUrl();
        LogUtil.LOGD(TAG, "onResponse reqUrl=%s", url);

        if (url.equals(mRequestUrl)) {
            mLastError = null;
            QueryInfo queryInfo = response.getQueryInfo();
            Collection<AuctionLotSummaryEntry> lots = response.getLots();
            // Item count before adding decides whether this is the first page; only then does the
            // grid fade in over FADE_DURATION.
            int start = mSmartPaginationHelper.getAdapter().getItemCount();
            mLotItems.addAll(lots);
            mSmartPaginationHelper.setTotalItems(queryInfo.total_num_results);
            // The page goes to the helper at the server's page_start_offset. The cast assumes the
            // response's lot collection is a List.
            mSmartPaginationHelper.addItems((List<AuctionLotSummaryEntry>) lots, queryInfo.page_start_offset);
            mProgressBar.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            if (start == 0) {
                mGridView.setAlpha(0.0f);
                mGridView
                        .animate()
                        .setDuration(FADE_DURATION)
                        .alpha(1)
                        .start();

            }

            // An empty list after appending means the query found nothing and the empty-results
            // view is shown; otherwise the first lot's auction becomes mAuction for the
            // auction-end checks.
            if (mLotItems.isEmpty()) {
                mLastError = new ClientEmptyResultsException();
                mLotListRecyclerAdapter.showError(mHeaderContainer, mMode, mEmptyResultsInfo, mBaseUrl, this, mLastError);
            } else {
                mAuction = mLotItems.get(0).getAuction();
            }

            // getResources and getString need an attached fragment, so the header is updated only
            // while added.
            if (isAdded()) {
                // Search modes and category queries show a count header with the terms or
                // category, a filtered non-search query shows a filtered count, and anything else
                // hides the header.
                if (mMode == MODE_AUCTION_SEARCH_LOTS || mMode == MODE_AUCTION_SEARCH_PAST_LOTS || mMode == MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID || (mCategory != null && !mCategory.isEmpty())) {
                    if (mIsFiltered) {
                        mHeader.setText(String.format(getResources().getString(R.string.header_lots_search_filter), queryInfo.total_num_results, mSearchTerms));
                    } else if (mCategory != null && !mCategory.isEmpty()) {
                        mHeader.setText(String.format(getResources().getString(R.string.header_lots_search_category), queryInfo.total_num_results, mCategory));
                    } else {
                        mHeader.setText(String.format(getResources().getString(R.string.header_lots_search), queryInfo.total_num_results, mSearchTerms));
                    }
                    mHeaderContainer.setVisibility(View.VISIBLE);
                } else if (mIsFiltered) {
                    mHeader.setText(String.format(getResources().getString(R.string.header_lots_filter), queryInfo.total_num_results));
                    mHeaderContainer.setVisibility(View.VISIBLE);
                } else {
                    mHeaderContainer.setVisibility(View.GONE);
                }
                // Saved-search controls are refreshed only when an entry exists, so the button
                // text and hint otherwise stay as set earlier.
                if (mSavedSearchEntry != null) {
                    mSavedSearchActionButton.setText(getString(mIsSavedSearch ? R.string.view_searches : R.string.save_search));
                    mSavedSearchStatusView.setVisibility(mIsSavedSearch ? View.VISIBLE : View.GONE);
                    mSavedSearchHintView.setVisibility(mIsNotificationNever ? View.GONE : View.VISIBLE);
                }
            }

            // Clearing mRequestUrl after storing the next page URL lets the next loadPage call
            // proceed.
            mNextUrl = queryInfo.getNextPageURL();
            mRequestUrl = null;
        } else if (url.equals(mJumpToLotRequestUrl) && response.getQueryInfo().total_num_results > 0) {
            hideKeyboard();
            // The lot's index is counted after the rows above the lots; offsetPosition(0) is minus
            // their number.
            smoothScrollToActiveLot(response.getQueryInfo().page_start_offset - mLotListRecyclerAdapter.offsetPosition(0));
        }
    }

    /**
     * In AuctionLotsActivity with a known position the watched lot is replaced in place; otherwise
     * the whole list is reloaded.
     */
    public void onEventMainThread(WatchItemSuccessEvent event) {
        if (getActivity() instanceof AuctionLotsActivity && event.getOriginalPosition() != -1) {
            mLotListRecyclerAdapter.setItem(event.getOriginalPosition(), event.getAuctionLotSummaryEntry());
        } else {
            refresh();
        }
    }

    /**
     * Applies only to the request in flight; the == test also matches when both URLs are null.
     */
    public void onEventMainThread(LotQueryErrorEvent error) {
        String url = error.getUrl();
        LogUtil.LOGD(TAG, "onError reqUrl=%s", url);

        if (url == mRequestUrl || (url != null && url.equals(mRequestUrl))) {
            // The real error is kept whether or not lots exist, so hasMoreData and later views see
            // it.
            mLastError = (Exception) error.getError();
            LogUtil.LOGE(TAG, mLastError, "Error loading page");
            mProgressBar.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);

            // With no lots loaded the real error is shown and the grid is hidden. When lots
            // already exist, the empty-results variant is passed so the loaded lots stay visible.
            // mLastError still holds the real error.
            if (mLotItems.isEmpty()) {
                mLotListRecyclerAdapter.showError(mHeaderContainer, mMode, mEmptyResultsInfo, mBaseUrl, this, mLastError);
                mGridView.setVisibility(View.GONE);
            } else {
                mLotListRecyclerAdapter.showError(mHeaderContainer, mMode, mEmptyResultsInfo, mBaseUrl, this, new ClientEmptyResultsException());
            }

            mRequestUrl = null;
        }
    }

    /**
     * Besides patching the lot, a bid refreshes the user profile unless the tenant enables lot
     * item review; the refreshed event then redraws the list.
     */
    public void onEventMainThread(TimedAuctionEvent.Bid event) {
        timedBidEventHandler(event.getRtTimedBid());
        if (!TenantBuildRules.getInstance().isLotItemReviewEnabled()) {
            getUserController().refreshUserProfile();
        }
    }

    public void onEventMainThread(TimedAuctionEvent.Outbid event) {
        timedBidEventHandler(event.getRtOutbid());
    }

    /**
     * Finds the lot by id with a linear scan of the adapter's items, counting its index, and stops
     * at the first match before copying the sold price, winning bid and status.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotEnd event) {
        LogUtil.LOGD(TAG, "Event: " + event);
        RTAuctionLotEnd rtAuctionLotEnd = event.getRtAuctionLotEnd();

        AuctionLotSummaryEntry lotEntry = null;
        int position = 0;
        for (AuctionLotSummaryEntry entry : ((LotListRecyclerAdapter) mSmartPaginationHelper.getAdapter()).getItems()) {
            if (Utils.equals(entry.getId(), rtAuctionLotEnd.getRowId())) {
                lotEntry = entry;
                lotEntry.setSoldPrice(rtAuctionLotEnd.getSoldPrice());
                lotEntry.setWinning_bid_id(rtAuctionLotEnd.getWinningBidId());
                lotEntry.setTimedAuctionBid(rtAuctionLotEnd.getWinningBid());
                lotEntry.setStatus(rtAuctionLotEnd.getStatus());
                break;
            } else {
                position++;
            }
        }

        if (lotEntry != null) {
            updateItem(position, lotEntry);
        }
    }

    /**
     * Returns the adapter's own item list, the same list the socket handlers walk.
     */
    private List<AuctionLotSummaryEntry> getLots() {
        return ((LotListRecyclerAdapter) mSmartPaginationHelper.getAdapter()).getItems();
    }

    /**
     * An auction end for this fragment's auction reloads from the base URL, then the cached
     * auction-end list is cleared so a later resume does not replay it.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionEnd event) {
        LogUtil.LOGD(TAG, "Event: " + event);

        if (AuctionMessagesUtils.isMessageForAuction(event, mAuction)) {
            refresh();

            TimedResponseCache.getInstance().getRTAuctionEndList().clear();
        }
    }

    /**
     * Unlike the single-lot handlers this does not stop at a match: every adapter item is compared
     * with every lot in the message, so the cost is items times message lots, and i tracks the
     * adapter index.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotGroupExtendedEndTime event) {
        LogUtil.LOGD(TAG, "Event: " + event);

        int i = 0;
        for (AuctionLotSummaryEntry auctionLotSummaryEntry : ((LotListRecyclerAdapter) mSmartPaginationHelper.getAdapter()).getItems()) {
            for (AuctionLotSummaryEntry updateAuctionLotSummaryEntry : event.getRtAuctionLotGroupExtendedEndTime().getLots()) {
                if (Utils.equals(updateAuctionLotSummaryEntry.getId(), auctionLotSummaryEntry.getId())) {
                    auctionLotSummaryEntry.setStatus(updateAuctionLotSummaryEntry.getStatus());
                    auctionLotSummaryEntry.setExtendedEndTime(updateAuctionLotSummaryEntry.getExtendedEndTimeString());
                    auctionLotSummaryEntry.setSoldPrice(updateAuctionLotSummaryEntry.getSoldPriceValue());
                    auctionLotSummaryEntry.setWinning_bid_id(updateAuctionLotSummaryEntry.getWinningBidId());
                    auctionLotSummaryEntry.setTimedAuctionBid(updateAuctionLotSummaryEntry.getTimedAuctionBid());
                    auctionLotSummaryEntry.setStatus(updateAuctionLotSummaryEntry.getStatus());
                    updateItem(i, auctionLotSummaryEntry);
                }
            }
            i++;
        }
    }

    public void onEventMainThread(SaveSearchSuccessEvent event) {
        mIsSavedSearch = true;
        // The label here is a literal, while the response handler uses the view_searches string
        // resource.
        mSavedSearchActionButton.setText("View Searches");
        mSavedSearchStatusView.setVisibility(View.VISIBLE);
        if (mSavedSearchesCallback != null) {
            mSavedSearchesCallback.onSearchTermSaved();
        }
    }

    public void onEventMainThread(SaveSearchErrorEvent event) {
        // Re-enables the button so the user can try saving again.
        mSavedSearchActionButton.setEnabled(true);
    }

    /**
     * Shared by bid and outbid messages. Only the bid, extended end time and live bid count come
     * from the message; status, sold price and winning bid id are set back from the entry's own
     * values.
     */
    public final void timedBidEventHandler(RTTimedBid message) {
        AuctionLotSummaryEntry lotEntry = null;
        int position = 0;
        for (AuctionLotSummaryEntry entry : ((LotListRecyclerAdapter) mSmartPaginationHelper.getAdapter()).getItems()) {
            if (Utils.equals(entry.getId(), AuctionMessagesUtils.getAuctionLotId(message))) {
                lotEntry = entry;

                lotEntry.setTimedAuctionBid(message.getBid());

                lotEntry.setExtendedEndTime(message.getAuctionLot().getExtendedEndTimeString());
                lotEntry.setStatus(lotEntry.getStatus());
                lotEntry.setSoldPrice(lotEntry.getSoldPriceValue());
                lotEntry.setWinning_bid_id(lotEntry.getWinningBidId());

                lotEntry.setStatus(lotEntry.getStatus());

                lotEntry.setLiveBidTimedCount(message.getAuctionLot().getLiveBidTimedCount());
                break;
            } else {
                position++;
            }
        }

        if (lotEntry != null) {
            updateItem(position, lotEntry);
        }
    }

    /**
     * Redraws the auction info fragment, if the adapter has one, and all rows after the user
     * profile changes.
     */
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        ClassicAuctionInfoFragment fragment = mLotListRecyclerAdapter.getAuctionInfoFragment();
        if (fragment != null) {
            fragment.refresh();
        }
        mSmartPaginationHelper.getAdapter().notifyDataSetChanged();
    }

    /**
     * Maps the mode to an adapter policy. All-lost overrides the mode choice and bidding room
     * overrides both; for example mode 5 gives policy 7, and mode 0 gives policy 2.
     */
    protected void initGridView() {
        int policy;
        if (mMode == MODE_AUCTION_LOT_IMAGE_GRID) {
            policy = 3;
        } else if (mMode == MODE_AUCTION_LOTS_WITH_HEADER || mMode == MODE_AUCTION_RESULTS_WITH_HEADER) {
            policy = 4;
        } else if (mMode == MODE_AUCTION_PAST_LOTS || mMode == MODE_AUCTION_SEARCH_LOTS || mMode == MODE_AUCTION_SEARCH_PAST_LOTS) {
            policy = 6;
        } else if (mMode == LotQueryFragment.MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID) {
            policy = 7;

        } else {
            policy = 2;
        }

        if (mIsAllLost) {
            policy = 1;
        }

        if (mMode == MODE_BIDDING_ROOM) {
            policy = 5;
        }

        // Image-grid policies 3 and 7 use four columns; other policies use two on premium layouts
        // or the lot_list_number_of_columns resource.
        int numberOfColumns;

        // Image grid layouts always use four columns
        if (policy == 3 || policy == 7) {
            numberOfColumns = 4;
        } else {
            if (TenantBuildRules.getInstance().hasPremiumLayout()) {
                numberOfColumns = 2;
            } else {
                numberOfColumns = this.getResources().getInteger(R.integer.lot_list_number_of_columns);
            }
        }

        // A new adapter and helper are built on every call, so setMode discards items loaded under
        // the old mode.
        mLotListRecyclerAdapter = LotListAdapterFactory.createAdapterInstance(getActivity(), getChildFragmentManager(), mAuction, policy);
        mLotListRecyclerAdapter.setWatchLotItemListener(this);
        mLotListRecyclerAdapter.setPlaceBidItemListener(this);
        mSmartPaginationHelper = new SmartPaginationHelper(getActivity(), mGridView, numberOfColumns, mLotListRecyclerAdapter);
        mSmartPaginationHelper.setSmartPaginationListener(new SmartPaginationRecyclerAdapter.SmartAdapterPaginationListener() {
            @Override
            public void onPageLoad(int index, int pageSize) {
                // Builds a page URL from the base URL; for example index 2 with page size 20 asks
                // for offset 40.
                loadPage(new AuctionsApiUrlParamBuilder(mBaseUrl).setOffset(index * pageSize).setPageSize(pageSize).build());
            }
        });

        mSmartPaginationHelper.setOnItemClickListener(new SmartPaginationRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AuctionLotSummaryEntry item) {
                if (mCallbacks != null)
                    mCallbacks.onLotItemClick(position, item);
            }
        });

        // getView() must already return the inflated layout, which is why this runs from
        // onActivityCreated and setMode.
        final VerticalFastScroller fastScroller = (VerticalFastScroller) getView().findViewById(R.id.fastscroll);
        fastScroller.setRecyclerView(mGridView);
    }

    /**
     * True while no error has occurred; after an error, only if a next-page URL exists that
     * differs from the base URL.
     */
    protected boolean hasMoreData() {
        return mLastError == null || (mNextUrl != null && !mNextUrl.equals(mBaseUrl));
    }

    protected void loadPage(String url) {
        // Only one request at a time; refresh and clearAllItems clear this field to allow a new
        // one.
        if (mRequestUrl != null) {
            return;
        }

        SmartPaginationRecyclerAdapter adapter = mSmartPaginationHelper.getAdapter();
        // The progress bar shows only for the first page, so later pages load without covering the
        // grid.
        if (adapter.getCount() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mGridView.setVisibility(View.VISIBLE);

        mRequestUrl = url;
        // A null URL means there are no more pages: it is recorded as empty results and
        // mRequestUrl stays null.
        if (mRequestUrl == null) {
            mLastError = new ClientEmptyResultsException();
            return;
        }

        // Apply the tenant's lot query fieldsets unless the URL already names one
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(mRequestUrl);
        Fieldset[] lotQueryFieldsets = TenantBuildRules.getInstance().getLotQueryFieldsets();
        if (lotQueryFieldsets != null && !mRequestUrl.contains("fieldset")) {
            builder.setFieldset(Arrays.asList(lotQueryFieldsets));
        }
        // mRequestUrl holds the built URL, which the controller echoes back in its events for
        // matching.
        mRequestUrl = builder.build();

        LogUtil.LOGD(TAG, "loadPage reqUrl=%s", mRequestUrl);

        LotController controller = getLotController();
        // The request is sent only when a lot controller is available.
        if (controller != null) {
            controller.getLots(mRequestUrl, mUseSession);
        }
    }

    /**
     * Clears the in-flight marker first so loadPage is not blocked and a late response for the old
     * URL no longer matches; before initGridView has run it returns without loading.
     */
    public void refresh() {

        LogUtil.LOGD(TAG, "Entered refresh()");
        if (mRequestUrl != null) {
            mRequestUrl = null;
        }

        if (mSmartPaginationHelper == null) {
            return;
        }

        SmartPaginationRecyclerAdapter adapter = mSmartPaginationHelper.getAdapter();
        if (adapter != null) {
            adapter.removeAll();
        }
        mLotItems.clear();
        // Reload starts from the base URL, not mNextUrl.
        loadPage(mBaseUrl);
    }

    /**
     * Replaces the query, drops any saved-search entry and reloads, so the save button starts from
     * a new entry.
     */
    public void setBaseUrl(String baseUrl, String searchTerm, boolean filtered) {
        mNextUrl = mBaseUrl = baseUrl;
        mSavedSearchEntry = null;
        mSearchTerms = searchTerm;
        mIsFiltered = filtered;

        refresh();
    }

    /**
     * Does not reload; the new terms appear in the header with the next response.
     */
    public void setSearchTerms(String searchTerms, boolean filtered) {
        mSearchTerms = searchTerms;
        mIsFiltered = filtered;
    }

    public void setSavedSearchEntry(SavedSearchEntry savedSearchEntry, boolean isSavedSearch) {
        mIsSavedSearch = isSavedSearch;
        mSavedSearchEntry = savedSearchEntry;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Rebuilds the adapter for the new mode and reloads, so the view must already exist.
     */
    public void setMode(int mode) {
        mMode = mode;
        mLotItems.clear();
        initGridView();
        refresh();
    }

    public void setEmptyResultsInfo(EmptyResultsInfo emptyResultsInfo) {
        mEmptyResultsInfo = emptyResultsInfo;
    }

    /**
     * Does nothing while no lots are loaded; a position past mLotItems still updates the adapter.
     */
    public void updateItem(int position, AuctionLotSummaryEntry entry) {
        if (mLotItems.size() > 0) {
            if (position < mLotItems.size()) {
                mLotItems.set(position, entry);
            }
            mSmartPaginationHelper.getAdapter().setItem(position, entry);
        }
    }

    public void removeItem(int position, AuctionLotSummaryEntry entry) {
        mSmartPaginationHelper.getAdapter().removeItem(position);
        mSmartPaginationHelper.getAdapter().notifyDataSetChanged();
    }

    public void clearAllItems() {
        mRequestUrl = null;
        mSmartPaginationHelper.getAdapter().removeAll();
        mSmartPaginationHelper.getAdapter().notifyDataSetChanged();
    }

    public void smoothScrollToPosition(int offset) {
        // Negative offsets, such as a jump index minus header rows, are clamped to 0; the layout
        // manager's scrollToPosition moves there without animation.
        int pos = Math.max(0, offset);
        mSmartPaginationHelper.getSmartLayoutManager().scrollToPosition(pos);
    }

    public void smoothScrollToActiveLot(int offset) {
        smoothScrollToPosition(offset);
    }

    /**
     * Checks every visible position, inclusive of both ends, and asks the controller for the
     * details of each entry whose id matches.
     */
    public void reloadItemIfVisible(String aucId) {
        int firstVisibleIndex = mSmartPaginationHelper.getSmartLayoutManager().findFirstVisibleItemPosition();
        int lastVisibleIndex = mSmartPaginationHelper.getSmartLayoutManager().findLastVisibleItemPosition();

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            AuctionLotSummaryEntry entry = mSmartPaginationHelper.getAdapter().getItemAtPosition(i);
            if (entry != null && Utils.equals(entry.getId(), aucId)) {
                getLotController().loadLotDetails(entry.getDetailUrl());
            }
        }
    }

    /**
     * itemNumber must parse as an int; if not, the call is ignored before mAuction changes.
     * activeAuction must be non-null since its lot URL builds the one-lot jump query.
     */
    public void jumpToLot(String itemNumber, AuctionSummaryEntry activeAuction) {
        try {
            int number = Integer.valueOf(itemNumber);
            mAuction = activeAuction;
            mJumpToLotRequestUrl = new AuctionsApiUrlParamBuilder(mAuction.getLotUrl())
                    .goToLot(itemNumber)
                    .setPageSize(1)
                    .build();
            // The jump query is sent now only while resumed; otherwise onResume sends it.
            if (mIsResumed) {
                callJumpToLotRequest();
            } else {
                mIsNeededToScrollToActiveOnResume = true;
            }

            // Also loads a page using goToLot with page size equal to the lot number, then scrolls
            // the grid there; for "12" the page size is 12 and the target position is 12.
            if (mBaseUrl != null) {
                loadPage(new AuctionsApiUrlParamBuilder(mBaseUrl)
                        .goToLot(itemNumber)
                        .setPageSize(number)
                        .build());
                mGridView.scrollToPosition(Integer.valueOf(itemNumber));
            }

        } catch (NumberFormatException nfe) {
            // The lot item number is not numeric; ignore the request.
        }
    }

    public void setAuction(AuctionSummaryEntry auction) {
        mAuction = auction;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return null;
    }

    private void callJumpToLotRequest() {
        // Always asks with a session; the response is recognised by mJumpToLotRequestUrl in the
        // response handler.
        BaseApplication.getAppInstance().getLotController().getLots(mJumpToLotRequestUrl, true);
        mIsNeededToScrollToActiveOnResume = false;
    }

    /**
     * Runs only for a timed auction with lots loaded. Replays cached bids, outbids, extended end
     * times and lot ends through the live handlers, then at most one auction end whose row id
     * matches this auction.
     */
    private synchronized void handleTimedResponseCache() {
        if (mAuction != null && !mLotItems.isEmpty() && mAuction.isTimedAuction()) {
            for (RTTimedBid rtBid : TimedResponseCache.getInstance().getRTTimedBidList()) {
                onEventMainThread(new TimedAuctionEvent.Bid(rtBid));
            }
            for (RTOutbid rtBid : TimedResponseCache.getInstance().getRTOutbidList()) {
                onEventMainThread(new TimedAuctionEvent.Outbid(rtBid));
            }
            for (RTAuctionLotGroupExtendedEndTime groupExtendedEndTime : TimedResponseCache.getInstance().getRTAuctionLotGroupExtendedEndTimeList()) {
                onEventMainThread(new TimedAuctionEvent.AuctionLotGroupExtendedEndTime(groupExtendedEndTime));
            }
            for (RTAuctionLotEnd rtAuctionLotEnd : TimedResponseCache.getInstance().getRTAuctionLotEndList()) {
                onEventMainThread(new TimedAuctionEvent.AuctionLotEnd(rtAuctionLotEnd));
            }
            for (RTAuctionEnd auctionEnd : TimedResponseCache.getInstance().getRTAuctionEndList()) {
                if (auctionEnd != null && mRtAuctionEnd == null && auctionEnd.getRowId().equals(mAuction.getId())) {
                    onEventMainThread(new TimedAuctionEvent.AuctionEnd(auctionEnd));
                    mRtAuctionEnd = auctionEnd;
                }
            }
        }
    }

    /**
     * Reads order_by from the base URL and puts '+' back in place of spaces in the decoded value,
     * so "date asc" becomes "date+asc"; the base URL must contain that parameter.
     */
    public String getOrderByValue() {
        Uri uri = Uri.parse(mBaseUrl);

        return uri.getQueryParameter("order_by").replaceAll(" ", "+");
    }

    /**
     * Lot taps from the grid's item click listener reach the host through this interface.
     */
    public interface Callbacks {
        public void onLotItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * Bid button taps in a row are forwarded here by onPlaceBidItemClick.
     */
    public interface PlaceBidCallbacks {
        public void onPlaceBidItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * Watch button taps in a row are forwarded here by onWatchLotItemClick.
     */
    public interface WatchLotItemCallback {
        public void onWatchLotItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * When the host implements this, tapping the empty view goes here instead of refreshing or
     * finishing.
     */
    public interface EmptyViewCallback {
        public void onBrowseLotsClicked();
    }

    /**
     * The host opens the saved searches list, and is told once a search has been saved.
     */
    public interface SavedSearchesCallback {
        public void onShowSavedSearchesClicked();

        public void onSearchTermSaved();
    }
}
