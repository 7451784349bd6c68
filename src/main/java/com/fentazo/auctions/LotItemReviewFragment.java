/*
 * Lot detail card that keeps its own copy of the lot. createInstance puts the lot in the
 * arguments, onCreate reads it back from saved state or the arguments, and onSaveInstanceState
 * writes out the current copy. The button either sends an unregistered user to AuthActivity or
 * asks the lot controller to watch or unwatch the lot. The view changes only when a
 * WatchItemSuccessEvent for the same lot id arrives on the EventBus, which the fragment listens to
 * between onStart and onStop.
 */
package com.fentazo.auctions;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.databinding.FragmentItemReviewBinding;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

/**
 * Shows one lot with its number, title and time left, and watches or unwatches it.
 */
public class LotItemReviewFragment extends BaseFragment {

    public static final String TAG = "LotItemReviewFragment";
    public static final String ARG_AUCTION_LOT_SUMMARY_ENTRY = TAG + ".auctionLotSummaryEntry";

    private AuctionLotSummaryEntry mEntry;
    private FragmentItemReviewBinding mBinding;

    public static LotItemReviewFragment createInstance(AuctionLotSummaryEntry entry) {
        LotItemReviewFragment fragment = new LotItemReviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AUCTION_LOT_SUMMARY_ENTRY, entry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority because it holds the entry as updated by watch events; the
        // arguments hold only the entry the fragment was created with.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        mEntry = state.getParcelable(ARG_AUCTION_LOT_SUMMARY_ENTRY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BrandingController brandingController = getBaseApplication().getBrandingController();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_review, container, false);
        mBinding.setColorManager(brandingController.getColorManager());
        mBinding.setConfigurationManager(brandingController.getConfigurationManager());
        mBinding.btnAction.setOnClickListener(v -> toggleWatch());
        bindLot();
        return mBinding.getRoot();
    }

    private void bindLot() {
        // With hybrid wording, the word lot in the formatted text becomes the tenant's own word.
        mBinding.lblLotNumber.setText(BrandingController.transformToHybridText(
                getString(R.string.lot_number_premium, mEntry.getLotIdentity())));
        mBinding.lblTitle.setText(mEntry.getTitle());
        if (mEntry.hasExtendedTime()) {
            mBinding.lblTimeLeft.setText(getString(R.string.item_review_time_left,
                    DateUtils.convertDateToTimeLeftString(mEntry.getTimeLeftInMillis())));
            mBinding.lblTimeLeft.setVisibility(View.VISIBLE);
        } else {
            mBinding.lblTimeLeft.setVisibility(View.GONE);
        }
        // The label follows the held entry, so it flips only after a matching success event
        // rebinds the views.
        mBinding.btnAction.setText(mEntry.isWatched() ? R.string.item_review_unwatch : R.string.item_review_watch);
    }

    private void toggleWatch() {
        // An unregistered user is sent to sign in, and the watch state stays as it is.
        if (!AuthController.getInstance().isRegistered()) {
            startActivity(new Intent(getActivity(), AuthActivity.class));
        } else if (mEntry.isWatched()) {
            // The held entry is not changed here; the new state arrives later through
            // onEventMainThread.
            getLotController().unwatchItem(mEntry);
        } else {
            getLotController().watchItem(mEntry);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped do not
        // reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so the views can be rebound directly.
     */
    public void onEventMainThread(WatchItemSuccessEvent event) {
        AuctionLotSummaryEntry entry = event.getAuctionLotSummaryEntry();
        // Only an event that carries an entry with this lot's id replaces the held entry; events
        // for other lots are ignored.
        if (entry != null && Utils.equals(entry.getId(), mEntry.getId())) {
            mEntry = entry;
            bindLot();
        }
    }

    public AuctionLotSummaryEntry getAuctionLotSummaryEntry() {
        return mEntry;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_AUCTION_LOT_SUMMARY_ENTRY, mEntry);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return TAG;
    }
}
