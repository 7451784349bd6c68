/*
 * Holds the filter choices for a lot list, turns them into query parameters on a lots URL, and
 * carries them between screens as a Parcelable. buildLotsUrl always adds one ordering, then
 * optional parameters for the view type, the chosen categories and the vintage range.
 * writeToParcel and CREATOR must keep the same field order, with categories written as a count
 * followed by id and name pairs.
 */
package com.fentazo.auctions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The lot filters chosen in SearchFiltersFragment. View mode: 0 list, 1 grid. View type: 0 all
 * lots, 1 the user's bids, 2 watched lots. Sort codes as SearchFiltersFragmentDefaultImpl maps
 * them; a null min or max vintage year is an open end.
 */
public class SearchFilterParameters implements Parcelable {

    private int mViewMode;
    private int mViewType;
    private int mSortBy;
    private String mMinVintageYear;
    private String mMaxVintageYear;
    private boolean mWinesWithNoVintage;
    private final List<CategorySummaryEntry> mCategories = new ArrayList<>();
    private boolean mTimedAuction;

    /**
     * Everything but the timed flag starts at zero, null or empty: list view, all lots, lot-number
     * order and no vintage bounds.
     */
    public SearchFilterParameters(boolean timedAuction) {
        mTimedAuction = timedAuction;
    }

    /**
     * The lots URL narrowed and ordered by these filters.
     */
    public String buildLotsUrl(String lotsUrl) {
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(lotsUrl);
        // Codes outside 1 to 9, 0 included, fall back to ascending lot number; codes 3, 6, 7 and 9
        // sort descending.
        switch (mSortBy) {
            case 1: builder.orderBy(OrderByField.ARTIST_NAME, OrderValue.ASC); break;
            case 2: builder.orderBy(OrderByField.LOW_ESTIMATE, OrderValue.ASC); break;
            case 3: builder.orderBy(OrderByField.HIGH_ESTIMATE, OrderValue.DESC); break;
            case 4: builder.orderBy(OrderByField.END_TIME, OrderValue.ASC); break;
            case 5: builder.orderBy(OrderByField.PRODUCTION_DATE, OrderValue.ASC); break;
            case 6: builder.orderBy(OrderByField.PRODUCTION_DATE, OrderValue.DESC); break;
            case 7: builder.orderBy(OrderByField.LISTED_DATE, OrderValue.DESC); break;
            case 8: builder.orderBy(OrderByField.BID_COUNT, OrderValue.ASC); break;
            case 9: builder.orderBy(OrderByField.BID_COUNT, OrderValue.DESC); break;
            default: builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC); break;
        }
        // View type 1 asks for the lots the user bid on and 2 uses the builder's watched filter;
        // any other value adds no parameter.
        if (mViewType == 1) {
            builder.addParameter("user_bids", BooleanQueryValue.ALWAYS_TRUE.toString());
        } else if (mViewType == 2) {
            builder.setWatched(BooleanQueryValue.ALWAYS_TRUE);
        }
        if (!mCategories.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (CategorySummaryEntry category : mCategories) {
                // Ids are joined with commas and no trailing comma, so categories 4, 9 and 12 give
                // category=4,9,12.
                ids.append(ids.length() == 0 ? "" : ",").append(category.getId());
            }
            builder.addParameter("category", ids.toString());
        }
        // The no-vintage flag overrides both vintage bounds, which are then left out; otherwise
        // each non-null bound is sent on its own.
        if (mWinesWithNoVintage) {
            builder.addParameter("no_vintage", BooleanQueryValue.ALWAYS_TRUE.toString());
        } else {
            if (mMinVintageYear != null) {
                builder.addParameter("min_vintage", mMinVintageYear);
            }
            if (mMaxVintageYear != null) {
                builder.addParameter("max_vintage", mMaxVintageYear);
            }
        }
        return builder.build();
    }

    /**
     * Any mode other than 0 reads as grid.
     */
    public boolean isViewModeList() {
        return mViewMode == 0;
    }

    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getSortBy() {
        return mSortBy;
    }

    public void setSortBy(int sortBy) {
        mSortBy = sortBy;
    }

    public String getMinVintageYear() {
        return mMinVintageYear;
    }

    public void setMinVintageYear(String minVintageYear) {
        mMinVintageYear = minVintageYear;
    }

    public String getMaxVintageYear() {
        return mMaxVintageYear;
    }

    public void setMaxVintageYear(String maxVintageYear) {
        mMaxVintageYear = maxVintageYear;
    }

    public boolean isWinesWithNoVintage() {
        return mWinesWithNoVintage;
    }

    public void setWinesWithNoVintage(boolean winesWithNoVintage) {
        mWinesWithNoVintage = winesWithNoVintage;
    }

    /**
     * Returns the live list, so adding to it or removing from it changes the filter directly.
     */
    public List<CategorySummaryEntry> getCategories() {
        return mCategories;
    }

    public boolean isTimedAuction() {
        return mTimedAuction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as the ints 1 or 0, in the same order that createFromParcel reads them
        // back.
        dest.writeInt(mViewMode);
        dest.writeInt(mViewType);
        dest.writeInt(mSortBy);
        dest.writeString(mMinVintageYear);
        dest.writeString(mMaxVintageYear);
        dest.writeInt(mWinesWithNoVintage ? 1 : 0);
        dest.writeInt(mTimedAuction ? 1 : 0);
        // Only each category's id and name are written, so a restored category has only those two
        // fields set.
        dest.writeInt(mCategories.size());
        for (CategorySummaryEntry category : mCategories) {
            dest.writeString(category.id);
            dest.writeString(category.name);
        }
    }

    public static final Creator<SearchFilterParameters> CREATOR = new Creator<SearchFilterParameters>() {
        @Override
        public SearchFilterParameters createFromParcel(Parcel in) {
            // The false given here is overwritten by the parceled timed flag a few reads later.
            SearchFilterParameters params = new SearchFilterParameters(false);
            params.mViewMode = in.readInt();
            params.mViewType = in.readInt();
            params.mSortBy = in.readInt();
            params.mMinVintageYear = in.readString();
            params.mMaxVintageYear = in.readString();
            params.mWinesWithNoVintage = in.readInt() == 1;
            params.mTimedAuction = in.readInt() == 1;
            // Reads exactly as many id and name pairs as the count says, and a count of 0 leaves
            // the list empty.
            for (int i = in.readInt(); i > 0; i--) {
                CategorySummaryEntry category = new CategorySummaryEntry();
                category.id = in.readString();
                category.name = in.readString();
                params.mCategories.add(category);
            }
            return params;
        }

        @Override
        public SearchFilterParameters[] newArray(int size) {
            return new SearchFilterParameters[size];
        }
    };
}
