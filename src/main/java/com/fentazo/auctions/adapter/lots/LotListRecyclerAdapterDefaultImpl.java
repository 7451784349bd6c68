/*
 * Binds auction lots into a RecyclerView list and puts leading rows before the lot rows: an
 * auction-info header and a lot-count row in the non-premium layout outside mode 6, or an
 * empty/error row when the base list is empty. getItemViewType picks the row kind and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder maps each adapter position to
 * an index in mItems through getOffsetPosition, then fills a LotViewHolderDefaultImpl through a
 * fixed chain of setup helpers. TenantBuildRules and mMode decide which layouts and fields appear.
 * The watch drawables and the lot status helper are adapter state shared by all rows, and watch
 * taps return through onClick.
 */
package com.fentazo.auctions.adapter.lots;

import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.Utils;
import com.squareup.picasso.Picasso;

public class LotListRecyclerAdapterDefaultImpl extends LotListRecyclerAdapter
        implements View.OnClickListener {

    /**
     * Set once the auction info fragment has been committed, so later binds of the header row do
     * not replace it again; nothing in this class resets it.
     */
    protected boolean mIsFragmentInflated;

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so in the non-premium layout outside mode 6 position 0 is
        // always the header (1), even with no lots. Other positions in an empty list get the empty
        // row (10 in mode 2, 11 otherwise), and position 1 is the lot count (3) only when lots
        // exist. Example: non-premium, mode 2, three lots gives types 1, 3, 0, 0, 0.
        if (position == 0 && !TenantBuildRules.getInstance().hasPremiumLayout() &&
                mMode != 6) {
            return 1;
        }
        if (super.getItemCount() == 0) {
            return (mMode == 2) ? 10 : 11;
        }
        if (position == 1 && mMode != 6 && !TenantBuildRules.getInstance().hasPremiumLayout()) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Total rows are the base count plus the leading rows reported by getOffset.
        return super.getItemCount() + getOffset();
    }

    @Override
    protected int getOffset() {
        // The premium layout adds nothing to the base offset. Otherwise the header and count rows
        // add 2, except in mode 6, which has neither. Example: non-premium, mode 2, base offset 0
        // gives 2.
        int offset = TenantBuildRules.getInstance().hasPremiumLayout() ? 0 : 2;
        if (!TenantBuildRules.getInstance().hasPremiumLayout()) {
            offset = mMode == 6 ? super.getOffset() : offset + super.getOffset();
        } else {
            offset = super.getOffset() + offset;
        }
        return offset;
    }

    @Override
    protected int getOffsetPosition(int position) {
        // Removes this class's leading rows from the base mapping; with an offset of 2 and a base
        // mapping that returns the position unchanged, position 2 becomes item index 0.
        return super.getOffsetPosition(position) - getOffset();
    }

    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LotViewHolder vh;

        // The indicator drawables are reloaded on every holder creation, and the watched one is
        // tinted with the brand's watch colour. They must be assigned before
        // LotViewHolderDefaultImpl is constructed, because its constructor applies
        // mUnwatchedIndicator.
        final ColorManager color = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        mWatchedIndicator = mContext.getResources().getDrawable(R.drawable.ic_watched_white);
        mWatchedIndicator.setColorFilter(color.getWatchStarColor(),
                android.graphics.PorterDuff.Mode.MULTIPLY);

        mUnwatchedIndicator = mContext.getResources().getDrawable(R.drawable.ic_unwatched);

        if (viewType == 3) { //used ONLY for simple layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_count, parent, false);
            vh = new LotCountViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_auctiondetails_header, parent, false);
            vh = new AuctionInfoHeaderViewHolder(v);
        } else if (viewType == 10) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_empty_view, parent, false);
            vh = new EmptyViewHolder(v);
        } else if (viewType == 11) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_empty_view_full, parent, false);
            vh = new EmptyViewHolder(v);
        }
        else {
            // Both row layouts feed the same holder class, so its views may be null wherever the
            // chosen layout lacks them.
            View v = LayoutInflater.from(parent.getContext()).inflate(TenantBuildRules.getInstance().hasPremiumLayout() ?
                    R.layout.row_lot_item_premium : R.layout.row_lot_item, parent, false);
            vh = new LotViewHolderDefaultImpl(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {

        if (holder instanceof AuctionInfoHeaderViewHolder) {
            // The info fragment is attached only in mode 2, only when a fragment manager and
            // auction exist, and only once per adapter.
            if (mFragmentManager != null && mAuctionSummaryEntry != null && !mIsFragmentInflated
                    && (mMode == 2)) {
                mIsFragmentInflated = true;
                mClassicAuctionInfoFragment = ClassicAuctionInfoFragment.createInstance(mAuctionSummaryEntry);
                mFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragmentContainer, mClassicAuctionInfoFragment)
                        .commit();
            }
            return;
        }
        if (holder instanceof LotCountViewHolder) { //used ONLY for simple layout
            // The count both selects the plural form and fills its format argument.
            if (super.getItemCount() > 0) {
                ((LotCountViewHolder) holder).lotCount.setText(BrandingController.transformToHybridText(String.format(mContext.getResources().getQuantityString(R.plurals.auction_lot_count, super.getItemCount(), super.getItemCount()))));
            }
            return;
        }
        if (holder instanceof EmptyViewHolder) {
            // An empty row shows an error only when the last lot query failed; otherwise it stays
            // as inflated.
            if (mLotQueryException != null) {
                showError(((EmptyViewHolder) holder).emptyView);
                return;
            }
            return;
        }

        int offsetPosition = getOffsetPosition(position);
        // Positions that map past the end of mItems, or any position when there are no lots, bind
        // nothing.
        if (mItems == null || mItems.size() == 0 || offsetPosition >= mItems.size()) {
            return;
        }

        final LotViewHolderDefaultImpl vh = (LotViewHolderDefaultImpl) holder;
        final AuctionLotSummaryEntry entry = mItems.get(offsetPosition);

        vh.mPosition = offsetPosition;
        // When setFake reports true for a fake entry, the rest of the row is left unbound.
        if(vh.setFake(entry.isFake())){
            return;
        }

        if(mMode==6&&vh.divider!=null){
            vh.divider.setVisibility(View.GONE);
        }

        // The status helper is built lazily from the auction of the first lot bound, then reused
        // for every later row, including lots from other auctions.
        if (mLotsStatusViewHelper == null) {
            mLotsStatusViewHelper = LotStatusViewHelper.instantiate(entry.getAuction());
        }

        setupLotNumber(vh, entry); // lot identifier/number
        setupTitle(vh, entry); // lot title/production date
        setupArtist(vh, entry); //artist
        setupThumbnailImage(vh, entry); // thumbnail image
        setupDescription(vh, entry); // for simple design
        String estimate = Utils.getEstimateValueText(entry);

        final AuctionSummaryEntry auctionSummaryEntry = entry.getAuction();
        final CurrencyValue startingPriceCurVal = entry.getStartingPrice();

        // For an upcoming auction with bidding open, the value view shows the estimate if one
        // exists (hidden when it is empty), else the starting price when the tenant allows it,
        // else nothing. Any other lot hides the value view.
        if(auctionSummaryEntry != null&&auctionSummaryEntry.isUpcoming()&&entry.isBiddingAvailable()){

            if (estimate != null && vh.value != null){

                if(!TextUtils.isEmpty(estimate)){
                    vh.value.setText(getEstimateText(estimate));
                    vh.value.setVisibility(View.VISIBLE);
                } else {
                    vh.value.setText("");
                    vh.value.setVisibility(View.GONE);
                }

            } else if(TenantBuildRules.getInstance().shouldDisplayStartingPrice() && startingPriceCurVal != null){

                if(vh.value != null){
                    String startingPriceStr = String.format(mContext.getString(R.string.item_review_starting_price),
                            CurrencyUtils.getSimpleCurrencyString(startingPriceCurVal));
                    startingPriceStr = String.format(startingPriceStr);
                    vh.value.setText(startingPriceStr);
                    vh.value.setVisibility(View.VISIBLE);
                }

            } else {
                if(vh.value != null){
                    vh.value.setText("");
                    vh.value.setVisibility(View.GONE);
                }
            }

            // The separate starting price field is filled from HTML here, but setupStartingPrice
            // later resets its visibility.
            if (vh.startingPrice != null && TenantBuildRules.getInstance().shouldDisplayStartingPrice() && startingPriceCurVal != null){

                String startingPriceStr = String.format(mContext.getString(R.string.item_review_starting_price_premium),
                        CurrencyUtils.getSimpleCurrencyString(startingPriceCurVal));

                vh.startingPrice.setText(Html.fromHtml(startingPriceStr));
                vh.startingPrice.setVisibility(View.VISIBLE);

            }
        } else {
            if(vh.value != null){
                vh.value.setText("");
                vh.value.setVisibility(View.GONE);
            }
        }

        // In the premium layout this block overrides the result above. An upcoming auction shows
        // any non-null estimate even when bidding is not available, and any other auction hides
        // the value.
        if (auctionSummaryEntry != null && auctionSummaryEntry.isUpcoming() && TenantBuildRules.getInstance().hasPremiumLayout()) {
            if (estimate != null){
                vh.value.setText(getEstimateText(estimate));
                vh.value.setVisibility(View.VISIBLE);
            } else {
                vh.value.setText("");
                vh.value.setVisibility(View.GONE);
            }
        } else if (TenantBuildRules.getInstance().hasPremiumLayout()) {
            vh.value.setVisibility(View.GONE);
        }

        // The helpers below read state set earlier: setupStartingPrice copies vh.value's
        // visibility and checks the bid text written by setupBidState, so the order of these calls
        // matters.
        setupWatchedLotIndicator(position, vh, entry); // indicate if the item is watched
        // bid state/highest bid
        setupBidState(vh, entry);
        setupTimeLeft(vh, entry);
        setupStartingPrice(vh);
        setupCommodityType(vh, entry);
    }

    private void setupCommodityType(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        String commType = entry.getCommodityType();

        if(vh.commodityType != null && !TextUtils.isEmpty(commType)) {
            Utils.setCommodityTypeString(getContext(), commType, vh.commodityType);
            vh.commodityType.setVisibility(View.VISIBLE);
        } else if (vh.commodityType != null) {
            vh.commodityType.setVisibility(View.GONE);
        }
    }

    private void setupBidState(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        if (vh.thumbnail != null && vh.overlayView != null) {
            // Non-live lots in the premium layout get a cleared overlay. Every other lot gets a
            // state-based overlay whose last argument is 1 in mode 1 and -1 in all other modes.
            if (TenantBuildRules.getInstance().hasPremiumLayout() && !entry.isLive()) {
                vh.overlayView.clearState();
            } else {
                OverlayViewHelper.getInstance()
                        .stateBasedOverlay(entry, vh.overlayView, vh.thumbnail, mMode != 1 ? -1 : 1);
            }
        }
        final AuctionSummaryEntry auction = entry.getAuction();
        // This relies on mLotsStatusViewHelper, which onBindViewHolder creates before calling this
        // method.
        mLotsStatusViewHelper.stateBasedStatusText(mContext, auction, entry, null, vh.bid, null);
    }

    /**
     * starting price follows the estimate's visibility, but is hidden when bid text is shown
     */
    private void setupStartingPrice(LotViewHolderDefaultImpl vh) {
        if (vh.startingPrice != null) {
            // Example: if the estimate is visible and the bid text is non-empty, the starting
            // price ends up hidden.
            vh.startingPrice.setVisibility(vh.value.getVisibility());
            if (vh.bid.getText() != null && !vh.bid.getText().toString().isEmpty()) {
                vh.startingPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first block only starts or cancels the per-row countdown: timed auctions with extended
     * time get a timer, and every other row cancels the one left from recycling. The second block
     * then sets the final visibility from hasExtendedTime alone and replaces any text written
     * above with the extended end time.
     */
    private void setupTimeLeft(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        final AuctionSummaryEntry summaryEntry = entry.getAuction();

        boolean isTimedSale = summaryEntry != null && summaryEntry.isTimedAuction();
        if (!isTimedSale || !entry.hasExtendedTime()) {
            cancelTimer(vh.timer);
            if (vh.timeLeft != null) {
                vh.timeLeft.setVisibility(View.GONE);
            }
        } else {
            final String timeLeft = mContext.getString(R.string.item_review_time_left,
                    DateUtils.convertDateToTimeLeftString(entry.getTimeLeftInMillis()));
            vh.timeLeft.setText(timeLeft);
            vh.timeLeft.setVisibility(View.VISIBLE);
            vh.timer = setupTimer(vh.timeLeft, vh.timer, entry);
        }

        if(vh.timeLeft != null) {
            if (entry.hasExtendedTime()) {
                String finishTime = DateUtils.convertDateToTimeLeftString(entry.getExtendedEndTime());
                finishTime = String.format(mContext.getString(R.string.item_review_time_left), finishTime);
                vh.timeLeft.setVisibility(View.VISIBLE);
                vh.timeLeft.setText(finishTime);
            } else {
                vh.timeLeft.setVisibility(View.GONE);
            }
        }
    }

    private void setupWatchedLotIndicator(int position, LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        // With clickable indicators, the tag stores the item index for onClick and unwatched lots
        // keep whatever visibility the view had, so the view stays visible. Without them, watched
        // lots show the unwatched drawable and unwatched lots are hidden.
        if (TenantBuildRules.getInstance().isLotListWatchIndicatorClickable()) {
            vh.watchedLotIndicator.setOnClickListener(this);
            vh.watchedLotIndicator.setTag(getOffsetPosition(position));
        }
        if (entry.isWatched()) {
            vh.watchedLotIndicator.setVisibility(View.VISIBLE);
            vh.watchedLotIndicator.setImageDrawable(mWatchedIndicator);
            if (!TenantBuildRules.getInstance().isLotListWatchIndicatorClickable()) {
                vh.watchedLotIndicator.setImageDrawable(mUnwatchedIndicator);
            }
        } else {
            if (!TenantBuildRules.getInstance().isLotListWatchIndicatorClickable()) {
                vh.watchedLotIndicator.setVisibility(View.GONE);
            }
            vh.watchedLotIndicator.setImageDrawable(mUnwatchedIndicator);
        }
    }

    private void setupLotNumber(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        String identifier = entry.getLotIdentity();
        // Both layouts format the lot identity with the same lot_number_premium string.
        String lotNumber = mContext.getResources().getString(R.string.lot_number_premium, identifier);
        lotNumber = BrandingController.transformToHybridText(lotNumber);
        vh.lotNumber.setText(lotNumber);
    }

    private void setupArtist(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        String artistName = entry.getArtistName();

        if(vh.artist != null) {
            vh.artist.setText(artistName);
            // When an artist line is shown, the title is held to one line; otherwise the title may
            // take two lines. The premium layout always hides the artist.
            if(artistName != null && !TextUtils.isEmpty(artistName)
                && !TenantBuildRules.getInstance().hasPremiumLayout()) {
                vh.title.setMinLines(1);
                vh.title.setMaxLines(1);
                vh.artist.setVisibility(View.VISIBLE);
            } else {
                vh.title.setMinLines(1);
                vh.title.setMaxLines(2);
                vh.artist.setVisibility(View.GONE);
            }
        }
    }

    private void setupTitle(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        String title = entry.getTitle();
        String productionDate = entry.getProductionDateString();
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();

        // A null title leaves empty text, which clears anything a recycled row still shows. The
        // production date is added through lot_title_extended only when it is non-empty.
        if (title != null) {
            if (!TextUtils.isEmpty(productionDate)) {
                String extTitle = mContext.getResources().getString(R.string.lot_title_extended, title, productionDate);
                titleBuilder.append(extTitle);
            } else {
                titleBuilder.append(title);
            }
        }

        vh.title.setText(titleBuilder.toString());
    }

    private void setupThumbnailImage(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        String thumbnailUrl = entry.getThumbnailUrl();

        // The placeholder shows while loading and icon_no_pic shows on failure. fit() waits for
        // the view to be measured, then scales the image to sit inside the thumbnail.
        if(vh.thumbnail != null) {
            // Pull image from network and cache
            Picasso.with(getContext())
                    .load(thumbnailUrl)
                    .error(R.drawable.icon_no_pic)
                    .placeholder(R.drawable.ic_placeholder)
                    .fit()
                    .centerInside()
                    .noFade()
                    .into(vh.thumbnail);
        }
    }

    /**
     * truncated description for simple layout
     */
    private void setupDescription(LotViewHolderDefaultImpl vh, AuctionLotSummaryEntry entry) {
        if (vh.description != null) {
           String truncDesc = entry.getTruncatedDescription();
            // A null description is cleared to empty text so a recycled row does not keep the
            // previous lot's text.
            if (truncDesc != null) {
                vh.description.setText(truncDesc);
            } else {
                vh.description.setText("");
            }
        }
    }

    private String getEstimateText(String estimate) {
        // The estimate is wrapped in a format string chosen by layout.
        return mContext.getString(TenantBuildRules.getInstance().hasPremiumLayout() ?
                R.string.lot_estimate_premium : R.string.lot_estimate, estimate);
    }

    @Override
    public void onClick(View v) {
        // The tag is the item index stored by setupWatchedLotIndicator at bind time. The listener
        // is told first and receives the entry before its watched flag changes. Then, for
        // registered users only, the flag is toggled locally and the drawable is swapped to match.
        Integer indexObj = (Integer) v.getTag();
        if (indexObj != null) {
            int i = indexObj;
            AuctionLotSummaryEntry entry = mItems.get(i);

            if (mWatchLotItemListener != null) {
                mWatchLotItemListener.onWatchLotItemClick(i, entry);
            }

            //only do if someone is registered
            if (AuthController.getInstance().isRegistered()) {
                ImageView view = (ImageView) v;
                entry.setItemIsWatched(!entry.isWatched());
                if (entry.isWatched()) {
                    view.setImageDrawable(mWatchedIndicator);
                } else {
                    view.setImageDrawable(mUnwatchedIndicator);
                }
            }
        }
    }

    /**
     * Row that shows the total lot count in the simple layout.
     */
    public class LotCountViewHolder extends LotViewHolder {
        public TextView lotCount;
        public LotCountViewHolder(View itemView) {
            super(itemView);
            lotCount = (TextView) itemView.findViewById(R.id.lblLotCount);
        }
    }

    public class AuctionHeaderViewHolder extends LotViewHolder {
        public AuctionHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one lot row. Each lookup by id returns null when the inflated layout
     * lacks that view, which is why several setup helpers null-check these fields.
     */
    public class LotViewHolderDefaultImpl extends LotViewHolder {
        public ImageView thumbnail;
        public View divider;
        public TextView title;
        public TextView artist;
        public TextView description;
        public TextView value;
        public TextView lotNumber;
        public TextView startingPrice;
        public ImageView watchedLotIndicator;
        public OverlayView overlayView;
        public TextView bid;
        public TextView timeLeft;
        public TextView commodityType;
        /**
         * Per-row countdown, kept on the holder so that a recycled row can cancel it or replace
         * it.
         */
        public CountDownTimer timer;

        public LotViewHolderDefaultImpl(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            if (thumbnail != null) {
                thumbnail.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
            }
            title = (TextView) itemView.findViewById(R.id.lblTitle);
            artist = (TextView) itemView.findViewById(R.id.lblArtist);
            description = (TextView) itemView.findViewById(R.id.lblDescription);
            value = (TextView) itemView.findViewById(R.id.lblEstimate);
            lotNumber = (TextView) itemView.findViewById(R.id.lblLotNumber);
            startingPrice = (TextView) itemView.findViewById(R.id.lblStartingPrice);
            watchedLotIndicator = (ImageView) itemView.findViewById(R.id.imgWatchIndicator);

            if (watchedLotIndicator != null) {
                watchedLotIndicator.setImageDrawable(mUnwatchedIndicator);
            }
            overlayView = (OverlayView) itemView.findViewById(R.id.overlayThumbnail);

            bid = (TextView) itemView.findViewById(R.id.lblBid);

            timeLeft = (TextView) itemView.findViewById(R.id.lblTimeLeft);
            commodityType = (TextView) itemView.findViewById(R.id.lblCommodityType);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
