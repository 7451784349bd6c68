package com.fentazo.auctions;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoBinding;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionImageRecord;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CalendarUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClassicAuctionInfoFragmentDefaultImpl extends ClassicAuctionInfoFragment implements View.OnClickListener,NetworkImageView.Listener {
    
    @SuppressWarnings("unused")
    public static final String TAG = "ClassicAuctionInfoFragmentDefaultImpl";

    protected AuctionSummaryEntry mAuctionSummaryEntry;

    protected Callbacks mCallbacks;

    private LinearLayout mExpandableTextView;

    private TextView mExpandableTextViewHeader;

    private boolean mIsAuctionInfoExpanded;

    private Target mAuctionImageTarget;

    private boolean isDescriptionEmpty = false;
    private boolean isViewingInformationEmpty = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FragmentClassicAuctionInfoBinding binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_classic_auction_info,
            container,
            false
        );
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            mAuctionSummaryEntry = savedInstanceState.getParcelable(ARG_AUCTION_SUMMARY);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateUI(view, mAuctionSummaryEntry);
        // Hidden until the load that onResume starts answers, unless the details are here already.
        if (!(mAuctionSummaryEntry instanceof AuctionDetailEntry)) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Callbacks) {
            mCallbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallbacks = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ARG_AUCTION_SUMMARY, mAuctionSummaryEntry);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAuctionSummaryEntry != null && !(mAuctionSummaryEntry instanceof AuctionDetailEntry)) {
            loadPage();
        }
    }

    
    public void onEventMainThread(AuctionResponseEvent event) {
        mAuctionSummaryEntry = event.auction;
        if (!event.isDetails) {
            getBaseApplication().getAuctionController().getAuctionDetails(mAuctionSummaryEntry.getId());
        }
        
        updateUI(getView(), mAuctionSummaryEntry);
    }

    private void loadPage() {
        getBaseApplication().getAuctionController().getAuction(mAuctionSummaryEntry.getId());
    }

    @Override
    public void refresh() {
        loadPage();
    }

    @Override
    public void refreshState() {
        updateUI(getView(), mAuctionSummaryEntry);
    }

    
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAddToCalendar:
                // Send event to calendar
                CalendarUtils.launchCalendarEvent(getActivity(), mAuctionSummaryEntry.getStartTime(),
                        mAuctionSummaryEntry.getDurationInMillis(), mAuctionSummaryEntry.getTitle(),
                        mAuctionSummaryEntry.getTruncatedDescription());

                AnalyticsUtils.getInstance().trackAddToCalendarClickEvent(mAuctionSummaryEntry.getId());
                break;
            case R.id.btnContactUs:
                if (mCallbacks != null)
                    mCallbacks.onContactUsButtonClicked();
                break;
            case R.id.btnContactUsEmail:
                if (mCallbacks != null)
                    mCallbacks.onContactUsEmailButtonClicked();
                break;
            case R.id.btnRegisterToBid:
                if (mCallbacks != null)
                    mCallbacks.onRegisterToBidButtonClicked();
                break;
        }

    }

    @Override
    public void onImageRequestStarted(NetworkImageView networkImageView) {

    }

    @Override
    public void onImageRequestSuccess(final NetworkImageView imageView, final Drawable drawable) {
        if (imageView.getWidth() > 0) {
            fixImageViewSize(imageView, drawable);
        } else {
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver vto = imageView.getViewTreeObserver();
                        if (vto != null) {
                            vto.removeOnGlobalLayoutListener(this);
                        }

                        fixImageViewSize(imageView, drawable);
                    }
                });
            }
        }
    }

    protected void fixImageViewSize(NetworkImageView imageView, Drawable drawable) {
        int maxImageHeight = getResources().getDisplayMetrics().heightPixels;

        float ratio = (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
        int imageViewHeight = Math.min(maxImageHeight, (int) (ratio * imageView.getWidth()));

        Matrix imageMatrix = imageView.getImageMatrix();
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, imageView.getWidth(), imageViewHeight);
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        imageView.setImageMatrix(imageMatrix);
        imageView.getLayoutParams().height = imageViewHeight;
    }

    @Override
    public void onImageRequestError(NetworkImageView networkImageView) {

    }

    protected boolean showLiveNowIfNecessary(View rootView) {
        boolean showLiveNow = mAuctionSummaryEntry.getRealtimeServerUrl() != null && !mAuctionSummaryEntry.isTimedAuction();

        View liveNowView = rootView.findViewById(R.id.live_now_badge);
        liveNowView.setVisibility(showLiveNow ? View.VISIBLE : View.GONE);
        liveNowView.setOnClickListener(this);

        return showLiveNow;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return null;
    }

    protected void updateUI(View rootView, final AuctionSummaryEntry auction) {

        if (auction == null || rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        AuctionDetailEntry auctionDetailEntry = null;

        if (auction instanceof AuctionDetailEntry) {
            auctionDetailEntry = (AuctionDetailEntry) auction;
        }

        ((TextView) rootView.findViewById(R.id.lblTitle)).setText(auction.getTitle());

        TextView lblEventDate = (TextView) rootView.findViewById(R.id.lblEventDate);
        String dateStart = DateUtils.convertDateToString(auction.getStartTime());
        String timeStart = DateUtils.convertDateToTimeString(auction.getStartTime());
        String dateEnd = DateUtils.convertDateToString(auction.getEndTime());
        String timeEnd = DateUtils.convertDateToTimeString(auction.getEndTime());

        lblEventDate.setText(BrandingController.transformToHybridText(String.format(getString(R.string.classic_auction_info_lot_count_and_date), auction.getLotCount(), dateStart, timeStart, dateEnd, timeEnd)));

        String description = auctionDetailEntry != null ? auctionDetailEntry.getDescription() : auction
                .getTruncatedDescription();

        String viewingInformation = auctionDetailEntry != null ? auctionDetailEntry.getViewingInformation() : auction
                .getViewingInformation();


        mExpandableTextView = (LinearLayout) rootView.findViewById(R.id.layoutExpandableAuctionInfo);
        mExpandableTextView.setOnClickListener((v) -> expandAuctionInformationField());

        mExpandableTextViewHeader = (TextView) rootView.findViewById(R.id.lblExpandableTextViewHeader);
        mExpandableTextViewHeader.setText(String.format(getString(R.string.classicauctioninfo_viewinginfo_header), "+"));

        if(auctionDetailEntry != null) {
            NetworkImageView imgFeature = (NetworkImageView) rootView.findViewById(R.id.imgFeature);

            ArrayList<AuctionImageRecord> auctionImages = auctionDetailEntry.getImages();

            if (auctionImages != null && auctionImages.size() > 0) {
                loadImage(auctionImages.get(0).getDetailUrl(), imgFeature);
            }

            TextView lblViewingInfoHeading = (TextView) rootView.findViewById(R.id.lblViewingInfoHeader);
            TextView lblViewingInfo = (TextView) rootView.findViewById(R.id.lblViewingInfo);
            mExpandableTextView.setVisibility(View.VISIBLE);

            if (viewingInformation == null || viewingInformation.trim().length() == 0) {
                lblViewingInfoHeading.setVisibility(View.GONE);
                isViewingInformationEmpty = true;
            } else {
                lblViewingInfo.setText(Html.fromHtml(viewingInformation));
                isViewingInformationEmpty = false;
            }

            //initialize description fields
            TextView lblDescriptionHeading = (TextView) rootView.findViewById(R.id.lblDescriptionHeader);
            TextView lblDescription = (TextView) rootView.findViewById(R.id.lblDescription);

            if(lblDescriptionHeading != null && lblDescription != null) {
                if (description != null && description.trim().length() > 0) {
                    TextViewUtils.setTextViewHTMLLinks(lblDescription, description, (pageUrl) -> {
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra(WebViewActivity.ARG_PAGE, pageUrl);
                        i.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                        startActivity(i);
                        return null;
                    });
                    isDescriptionEmpty = false;
                }
                else {
                    isDescriptionEmpty = true;
                    if (auctionDetailEntry.getLocationName() == null && isViewingInformationEmpty) {
                        mExpandableTextView.setVisibility(View.GONE);
                        mExpandableTextViewHeader.setVisibility(View.GONE);
                    }
                }
            }
        }

        boolean isLiveSalesEnabled = TenantBuildRules.getInstance().isLiveSalesEnabled();

        Button btnAddToCalendar = (Button) rootView.findViewById(R.id.btnAddToCalendar);

        Button btnRegisterToBid = (Button) rootView.findViewById(R.id.btnRegisterToBid);

        if (isLiveSalesEnabled) {
            btnAddToCalendar.setVisibility(View.GONE);
            updatePendingRegistrationView(rootView);
        } else {
            btnRegisterToBid.setVisibility(View.GONE);
            btnAddToCalendar.setVisibility(View.VISIBLE);
            btnAddToCalendar.setOnClickListener(this);
        }

        showRegisterToBidButton(rootView);

        TextView lblAuctionType = (TextView) rootView.findViewById(R.id.lblAuctionType);
        ImageView imgAuctionType = (ImageView) rootView.findViewById(R.id.imgAuctionType);

        lblAuctionType.setText(getString(auction.isTimedAuction() ? R.string.auction_type_timed : R.string.auction_type_live));
        imgAuctionType.setImageResource(auction.isTimedAuction() ? R.drawable.timed_white : R.drawable.live_white);
        
        View badgeView = rootView.findViewById(R.id.timed_auction_badge);

        if (badgeView != null && !showLiveNowIfNecessary(rootView)) {
            View badgeDateFrom = badgeView.findViewById(R.id.badgeDateFrom);
            View badgeDateTo = badgeView.findViewById(R.id.badgeDateTo);
            View badgeDateDivider = badgeView.findViewById(R.id.badgeDivider);
            badgeDateTo.setVisibility(View.VISIBLE);
            badgeDateDivider.setVisibility(View.VISIBLE);
            if(mAuctionSummaryEntry.isTheSameDay()){
                badgeDateTo.setVisibility(View.GONE);
                badgeDateDivider.setVisibility(View.GONE);
            }

            if (mAuctionSummaryEntry.isTimedAuction()) {
                badgeView.setVisibility(View.VISIBLE);
                fillBadgeView(mAuctionSummaryEntry, badgeDateFrom, 0);
                fillBadgeView(mAuctionSummaryEntry, badgeDateTo, mAuctionSummaryEntry.getDurationInMillis());
            } else {
                badgeView.setVisibility(View.VISIBLE);
                fillBadgeView(mAuctionSummaryEntry, badgeDateFrom, 0);

                if (mAuctionSummaryEntry.getDurationInMillis() == 0) {
                    badgeDateTo.setVisibility(View.GONE);
                    badgeDateDivider.setVisibility(View.GONE);
                } else {
                    fillBadgeView(mAuctionSummaryEntry, badgeDateTo, mAuctionSummaryEntry.getDurationInMillis());
                }
            }
        }

        View containerPrebiddingDate = rootView.findViewById(R.id.prebiddingDateContainer);
        TextView lblLiveAuctionBeginsDate = (TextView) rootView.findViewById(R.id.lblLiveAuctionDate);
        TextView lblPrebiddingBeginsDate = (TextView) rootView.findViewById(R.id.lblPreBiddingDate);
        AuctionSummaryEntry entry = mAuctionSummaryEntry;
        if (entry.isTimedThenLiveAuction() && containerPrebiddingDate != null) {
            containerPrebiddingDate.setVisibility(View.VISIBLE);

            lblLiveAuctionBeginsDate.setText(String.format(getString(R.string.live_auction_begins_at), DateUtils.convertDateAndTimeToFullString(entry.getLiveAuctionStartTime()).replace('-', ' ')));
            lblPrebiddingBeginsDate.setText(String.format(getString(R.string.prebidding_begins_at), DateUtils.convertDateAndTimeToFullString(entry.getStartTime()).replace('-', ' ')));

        } else if (containerPrebiddingDate != null) {
            containerPrebiddingDate.setVisibility(View.GONE);
        }

    }

    protected void updatePendingRegistrationView(View rootView) {
        UserController userController = BaseApplication.getAppInstance().getUserController();

        if (userController.getUserProfile() != null) {
            RegistrationEntry registration = userController.getAuctionRegistration(mAuctionSummaryEntry.getId());

            updateViewAccordingToState(rootView, registration != null ? registration
                    .getPendingRegistrationState() : RegistrationEntry.PendingRegistrationState.NONE, registration);
        }
        else {
            updateViewAccordingToState(rootView, RegistrationEntry.PendingRegistrationState.NONE, null);
        }

    }

    protected void updateViewAccordingToState(View rootView, final RegistrationEntry.PendingRegistrationState state, final RegistrationEntry registration) {
        String lblStatusMessage = "";
        String lblDetailsMessage = "";
        int colorId = R.color.white;

        View pendingRegistrationLayout = rootView.findViewById(R.id.pendingRegistrationView);
        pendingRegistrationLayout.setVisibility(View.VISIBLE);

        Button btnRegisterToBid = (Button) rootView.findViewById(R.id.btnRegisterToBid);
        btnRegisterToBid.setVisibility(View.GONE);

        View btnContactUs = rootView.findViewById(R.id.btnContactUs);
        btnContactUs.setVisibility(View.GONE);

        View btnContactUsEmail = rootView.findViewById(R.id.btnContactUsEmail);
        btnContactUsEmail.setVisibility(View.GONE);

        View layoutTermsApprovedState = rootView.findViewById(R.id.layoutTermsApprovedState);
        layoutTermsApprovedState.setVisibility(View.GONE);
        TextView lblTermsApprovedState = (TextView)rootView.findViewById(R.id.lblTermsApprovedState);

        ImageView imgStatusMessage = (ImageView)rootView.findViewById(R.id.imgStatusMessage);

        switch (state) {
            case NONE:
                pendingRegistrationLayout.setVisibility(View.GONE);
                btnRegisterToBid.setVisibility(View.VISIBLE);
                btnRegisterToBid.setOnClickListener(this);
                break;

            case PENDING:
                lblStatusMessage = getString(R.string.registration_pending_msg);
                lblDetailsMessage = getString(R.string.registration_pending_details);

                imgStatusMessage.setImageResource(R.drawable.pending);
                break;

            case DECLINED:
                lblStatusMessage = getString(R.string.registration_declined_msg);
                lblDetailsMessage = getString(R.string.registration_declined_details);
                colorId = R.color.red;

                imgStatusMessage.setImageResource(R.drawable.declined);

                String email = TenantBuildRules.getInstance().getContactEmailAddress();

                if (TenantBuildRules.getInstance().getContactPhoneNumber() != null) {
                    btnContactUs.setVisibility(View.VISIBLE);
                    btnContactUs.setOnClickListener(this);
                }

                if (email != null) {
                    btnContactUsEmail.setVisibility(View.VISIBLE);
                    btnContactUsEmail.setOnClickListener(this);
                }

                break;

            case APPROVED:
                String approved = getString(R.string.registration_approved_msg);
                String paddle = registration.getPaddle();

                lblStatusMessage = String.format("%s %s", approved
                        , String.format(getString(R.string.registration_approved_details), paddle));

                layoutTermsApprovedState.setVisibility(View.VISIBLE);
                String approvedMessage = getString(R.string.registration_approved_information);
                String termsAndCondition = getString(R.string.terms_and_conditions);
                SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s %s", approvedMessage, termsAndCondition));
                int startSpan = approvedMessage.length() + 1;
                int endSpan = startSpan + termsAndCondition.length();
                ssb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (mCallbacks != null)
                            mCallbacks.onTermsAndServiceButtonClicked();
                    }
                }, startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                lblTermsApprovedState.setText(ssb);
                lblTermsApprovedState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallbacks != null) {
                            mCallbacks.onTermsAndServiceButtonClicked();
                        }
                    }
                });

                lblDetailsMessage = "";
                colorId = R.color.green_dark;

                imgStatusMessage.setImageResource(R.drawable.check);

                break;

            default:
                break;
        }

        showRegisterToBidButton(rootView);

        TextView lblStatus = (TextView) rootView.findViewById(R.id.lblStatusMessage);
        lblStatus.setText(Html.fromHtml(lblStatusMessage));
        lblStatus.setTextColor(getResources().getColor(colorId));

        TextView lblDetails = (TextView) rootView.findViewById(R.id.lblDetailsMessage);
        lblDetails.setText(Html.fromHtml(lblDetailsMessage));
        lblDetails.setVisibility(lblDetailsMessage.isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected void showRegisterToBidButton(View rootView) {
        Button btnRegisterToBid = (Button) rootView.findViewById(R.id.btnRegisterToBid);

        boolean unifiedRegistration = TenantBuildRules.getInstance().useUnifiedRegistration();

        boolean registeredToAuction = getUserController().isRegisteredToAuction(mAuctionSummaryEntry.getId());

        boolean showRegisterToBidButton = (!unifiedRegistration
                && !registeredToAuction
                && TenantBuildRules.getInstance().isRegisterToBidEnabled());

        btnRegisterToBid.setVisibility(showRegisterToBidButton ? View.VISIBLE
                : View.GONE);
        btnRegisterToBid.setOnClickListener(this);
    }

    private void expandAuctionInformationField() {
        TextView viewInfo = (TextView)findViewById(R.id.lblViewingInfo);
        TextView viewInfoHeader = (TextView)findViewById(R.id.lblViewingInfoHeader);
        TextView description = (TextView)findViewById(R.id.lblDescription);
        TextView descriptionHeader = (TextView)findViewById(R.id.lblDescriptionHeader);

        if (mIsAuctionInfoExpanded) {
            viewInfo.setVisibility(View.GONE);
            viewInfoHeader.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            descriptionHeader.setVisibility(View.GONE);

            mExpandableTextViewHeader.setText(String.format(getString(R.string.classicauctioninfo_viewinginfo_header), "+"));
        } else {
            viewInfo.setVisibility(isViewingInformationEmpty ? View.GONE : View.VISIBLE);
            viewInfoHeader.setVisibility(isViewingInformationEmpty ? View.GONE : View.VISIBLE);
            description.setVisibility(isDescriptionEmpty ? View.GONE : View.VISIBLE);
            descriptionHeader.setVisibility(isDescriptionEmpty ? View.GONE : View.VISIBLE);

            mExpandableTextViewHeader.setText(String.format(getString(R.string.classicauctioninfo_viewinginfo_header), "-"));
        }

        mIsAuctionInfoExpanded = !mIsAuctionInfoExpanded;
    }

    protected void fillBadgeView(AuctionSummaryEntry auction, View layout, long millisecToAdd) {
        TextView lblDateDayOfWeek = (TextView) layout.findViewById(R.id.lblDateDayOfWeek);
        TextView lblDateDayOfMonth = (TextView) layout.findViewById(R.id.lblDateDayOfMonth);
        TextView lblMonth = (TextView) layout.findViewById(R.id.lblMonth);

        Date dateStart = auction.getStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateStart.getTime() + millisecToAdd);

        int dateDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                Locale.getDefault()).toUpperCase();
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                Locale.getDefault()).toUpperCase();

        lblDateDayOfWeek.setText(dayOfWeek);
        lblMonth.setText(month);
        lblDateDayOfMonth.setText(String.valueOf(dateDayOfMonth));
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        LogUtil.LOGD("LOAD IMAGE", "LOAD IMAGE");

        mAuctionImageTarget = new AuctionImageTarget(imageView, imageUrl);

        Picasso
                .with(getContext())
                .load(imageUrl)
                .into(mAuctionImageTarget);

    }

    private class AuctionImageTarget implements Target {

        private ImageView mImageView;
        private String mUrl;

        public AuctionImageTarget(ImageView imageView, String url) {
            mImageView = imageView;
            mUrl = url;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int max = Utils.convertDpToPx(500);

            if (bitmap.getHeight() > max) {
                Picasso.with(getContext()).load(mUrl).fit().centerCrop().into(mImageView);
            } else {
                mImageView.setImageBitmap(bitmap);
            }

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
