/*
 * Builds the search-filter screen and keeps a SearchFilterParameters object in step with it.
 * onCreate takes the parameters from the fragment arguments, and onCreateView inflates a
 * data-bound layout. setupUI wires the view-mode buttons, a view-type list, a sort-by list built
 * from build and tenant rules, a vintage range bar with a no-vintage checkbox, and a category row.
 * View mode and vintage changes are written to mFilterParams at once, while the two list
 * selections are copied back as numeric codes only when getParameters runs. updateUI works the
 * other way, turning stored codes into selected labels, so every label built when a list is filled
 * must equal, string for string, the label compared when codes are read or written.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.adapter.SelectionAdapter;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.databinding.FragmentFiltersBinding;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.FragmentLifecycleListener;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.TenantBuildRules;
import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

public class SearchFiltersFragmentDefaultImpl extends SearchFiltersFragment implements
        View.OnClickListener {

    /**
     * Looked up only when the premium layout is off; otherwise both stay null, and updateUI skips
     * updateViewModeUI for that reason.
     */
    private ImageButton viewModeList;
    private ImageButton viewModeGrid;
    private LinearLayout layoutViewMode;

    /**
     * Read by setVintageBar and updateVintageUI, which updateUI reaches on every call, so both
     * views take part whether or not vintage sorting is enabled.
     */
    private CheckedTextView checkBoxNoVintage;
    private RangeBar rangeBar;

    /**
     * Set in onAttach only when the activity implements the interface and cleared in onDetach;
     * onPause and onResume notify it only while it is non-null.
     */
    private FragmentLifecycleListener fragmentLifecycleListener;
    private RecyclerView sortByRecyclerView;
    private RecyclerView viewTypeRecyclerView;

    /**
     * Each adapter holds its current selection as a label string; getParameters reads both, so
     * they must have been created by setupUI first.
     */
    private SelectionAdapter sortBySelectionAdapter;
    private SelectionAdapter viewTypeSelectionAdapter;
    /**
     * Display labels for the two ends of the vintage range shown in textview_vintage_range;
     * mFilterParams holds null instead of a year at the open ends.
     */
    private String minYear;
    private String maxYear;

    /**
     * mFilterParams is assigned only when arguments exist, and setupUI dereferences it without a
     * check, so the fragment expects its ARG_PARAMS parcelable.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFilterParams = arguments.getParcelable(ARG_PARAMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding receives the branding color manager for its layout expressions; setupUI then
        // looks up child views by id on the bound root.
        FragmentFiltersBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_filters, container, false);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController()
                .getColorManager());
        final View view = binding.getRoot();
        setupUI(view);
        return view;
    }

    /**
     * The sort-by labels are collected in a fixed order and the adapter shows them in that order;
     * for example, with artists and estimates enabled in a non-timed auction the list reads lot
     * number, artist, low estimate, high estimate. updateUI runs last because it needs both
     * adapters, the checkbox and the range bar.
     */
    private void setupUI(View view) {
        setupViewMode(view);
        setupViewType(view);

        rangeBar = (RangeBar) view.findViewById(R.id.rangebar_vintage);
        final LinearLayout layoutRangeBar = (LinearLayout) view.findViewById(R.id.layout_rangebar_vintage);
        final TextView textViewVintageRange = (TextView)view.findViewById(R.id.textview_vintage_range);
        checkBoxNoVintage = (CheckedTextView) view.findViewById(R.id.checkboxWinesWithNoWintage);

        if (null != checkBoxNoVintage) {
            checkBoxNoVintage.setOnClickListener(this);
        }
        sortByRecyclerView = (RecyclerView) view.findViewById(R.id.sortByRecyclerView);
        //Sort by filter customizing the available options
        ArrayList<String> sortByOptions = new ArrayList<>();
        // The lot-number label goes through transformToHybridText here, and setSortByValue and
        // updateSortByUI apply the same transform, so the compared strings match.
        String currentOption = BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum));
        sortByOptions.add(currentOption);
        // The artist option exists only when artists are enabled, and its label is built from the
        // configured artist title.
        if (DefaultBuildRules.getInstance().isArtistsEnabled()) {
            BrandedString brandedArtistTitle =
                    BaseApplication.getAppInstance()
                                   .getBrandingController()
                                   .getConfigurationManager()
                                   .getTitleForArtist();
            currentOption =
                    BrandingController.transformArtistText(getString(R.string.searchfilters_sortby_artist), brandedArtistTitle);
            sortByOptions.add(currentOption);
        }
        if(TenantBuildRules.getInstance().isSortByEstimateEnabled())
        {
            sortByOptions.add(getString(R.string.searchfilters_sortby_lowestimate));
            sortByOptions.add(getString(R.string.searchfilters_sortby_highestimate));

        }

        // Vintage sorting also shows the range bar and checkbox; when it is disabled only the
        // range-bar layout is hidden and the checkbox keeps its layout visibility.
        if(TenantBuildRules.getInstance().isSortByVintageEnabled())
        {
            sortByOptions.add(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest));
            sortByOptions.add(getString(R.string.searchfilters_sortby_vintage_youngestToOldest));
            layoutRangeBar.setVisibility(View.VISIBLE);
            checkBoxNoVintage.setVisibility(View.VISIBLE);
            // Applies the current checkbox state before the thumbs are placed; updateVintageUI,
            // reached through updateUI, runs setVintageBar again at the end of setup.
            setVintageBar();

            // A null bound means the range is open at that end, shown with the pre_1970 or present
            // label.
            if (mFilterParams.getMinVintageYear() != null) {
                minYear = mFilterParams.getMinVintageYear();
            }
            else {
                minYear = getString(R.string.pre_1970);
            }

            if (mFilterParams.getMaxVintageYear() != null) {
                maxYear = mFilterParams.getMaxVintageYear();
            } else {
                maxYear =  getString(R.string.present);
            }

            // Labels become thumb positions 0–5; for example, a stored "1980" gives index 2, and
            // any string not among the six gives 0.
            final int minIndex = setVintageBarYearIfExists(minYear);
            final int maxIndex = setVintageBarYearIfExists(maxYear);
            rangeBar.setThumbIndices(minIndex, maxIndex);
            textViewVintageRange.setText(getString(R.string.searchfilters_vintage_range, minYear, maxYear));
            // Each thumb move rewrites both labels and both stored bounds through
            // getValuesFromRangeBar before the range text is refreshed.
            rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                    getValuesFromRangeBar(leftThumbIndex,rightThumbIndex);
                    textViewVintageRange.setText(getString(R.string.searchfilters_vintage_range, minYear, maxYear));
                }
            });
        }else {
            layoutRangeBar.setVisibility(View.GONE);
        }
        // Time-left sorting depends on the parameters being for a timed auction, not on a build
        // rule.
        if(mFilterParams.isTimedAuction())
        {
            sortByOptions.add( getString(R.string.searchfilters_sortby_timeleft));
        }

        if(TenantBuildRules.getInstance().isSortByMostRecentlyListedEnabled())
            sortByOptions.add(getString(R.string.searchfilters_sortby_most_recently_listed));

        //BIDS
        if(TenantBuildRules.getInstance().isSortByBidsEnabled())
        {
            sortByOptions.add(getString(R.string.searchfilters_sortby_bids_lowToHigh));
            sortByOptions.add(getString(R.string.searchfilters_sortby_bids_highToLow));
        }

        // The adapter is created once all labels are collected, so the option list stays fixed
        // while this view exists.
        setupSortByRecyclerView(sortByOptions);

        // Sets the category row's visibility and title; updateUI, called next, fills in the chosen
        // categories.
        displayCategoryFilterAccordingRules(view);
        updateUI(view);
    }

    /**
     * With the premium layout the whole view-mode row is hidden and the buttons are never looked
     * up or given listeners.
     */
    private void setupViewMode(View view) {
        layoutViewMode = (LinearLayout) view.findViewById(R.id.filter_view_mode);

        if (TenantBuildRules.getInstance().hasPremiumLayout()) {
            layoutViewMode.setVisibility(View.GONE);
        } else {
            layoutViewMode.setVisibility(View.VISIBLE);
            viewModeList = (ImageButton) view.findViewById(R.id.btnViewModeList);
            if (null != viewModeList) {
                viewModeList.setOnClickListener(this);
            }
            viewModeGrid = (ImageButton) view.findViewById(R.id.btnViewModeGrid);
            if (null != viewModeGrid) {
                viewModeGrid.setOnClickListener(this);
            }
        }
    }

    private void setupViewType(View view) {
        viewTypeRecyclerView = (RecyclerView) view.findViewById(R.id.viewRecyclerView);
        setupViewRecyclerView();
    }

    /**
     * Options are added as all lots, user bids, watched lots, and setViewTypeValue maps these
     * labels to codes 0, 1 and 2, in the same order.
     */
    private void setupViewRecyclerView() {
        //View type filter options
        ArrayList<String> viewTypeOptions = new ArrayList<>();
        String currentOption = BrandingController.transformToHybridText(getString(R.string.all_lots));
        viewTypeOptions.add(currentOption);

        currentOption = getString(R.string.activity_user_bids_title);
        viewTypeOptions.add(currentOption);

        currentOption = BrandingController.transformToHybridText(getString(R.string.timeline_view_watched_lots));
        viewTypeOptions.add(currentOption);

        viewTypeSelectionAdapter = new SelectionAdapter(viewTypeOptions, getContext());
        viewTypeRecyclerView.setAdapter(viewTypeSelectionAdapter);
        viewTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.activity_title_filters);
    }

    /**
     * Attaching to an activity without Callbacks fails at once, so mCallback is non-null from
     * attach until detach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof SearchFiltersFragment.Callbacks)) {
            throw new IllegalStateException("Owner activity must implement SearchFiltersFragment.Callbacks");
        }
        mCallback = (SearchFiltersFragment.Callbacks) activity;
        if(activity instanceof FragmentLifecycleListener) {
            this.fragmentLifecycleListener = (FragmentLifecycleListener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
        this.fragmentLifecycleListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != this.fragmentLifecycleListener) {
            this.fragmentLifecycleListener.onPauseFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != this.fragmentLifecycleListener) {
            this.fragmentLifecycleListener.onResumeFragment(this);
        }
    }

    /**
     * Handlers are chosen by view id; categoriesLayout gets this listener in
     * displayCategoryFilterAccordingRules even when it is hidden.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnViewModeList:
        case R.id.btnViewModeGrid:
            // change the list/grid ui
            selectViewMode(v);

            break;
        case R.id.categoriesLayout:
            // choose the categories
            if (mCallback != null) {
                mCallback.onChooseCategoryClick(mFilterParams);
            }
            break;
        case R.id.checkboxWinesWithNoWintage:
            // The parameter is set to the opposite of the current checked state and the checkbox
            // is then flipped to match. For example, from unchecked the parameter becomes true,
            // the box becomes checked, and setVintageBar pins the bar to 0–5 and disables it; the
            // stored min and max years are not cleared.
            mFilterParams.setWinesWithNoVintage(!(checkBoxNoVintage.isChecked()));
            checkBoxNoVintage.setChecked(!(checkBoxNoVintage.isChecked()));
            setVintageBar();
            break;
        default:
            break;
        }
    }

    /**
     * Pushes mFilterParams into each control; a null view returns early, and the view-mode buttons
     * are skipped under the premium layout because they were never looked up.
     */
    @Override protected void updateUI(View view)
    {
        if (view == null) {
            return;
        }

        if(!TenantBuildRules.getInstance().hasPremiumLayout()) {
            updateViewModeUI();
        }

        updateViewTypeUI();
        updateSortByUI();
        updateVintageUI();
        updateCategoriesUI(view);
    }

    /**
     * Copies the two list selections into mFilterParams as codes and returns the fragment's own
     * instance, so later edits on this screen also change the returned object.
     */
    @Override
    public SearchFilterParameters getParameters () {
        setViewTypeValue();
        setSortByValue();
        return mFilterParams;
    }

    /**
     * The adapter's selected label is compared with each option label built the same way as in
     * setupViewRecyclerView; a label that matches none leaves the stored view type unchanged.
     */
    private void setViewTypeValue(){
        String value = viewTypeSelectionAdapter.getSelectedItem();
        String currentOption = BrandingController.transformToHybridText(getResources().getString(R.string.all_lots));
        if(value.equals(currentOption)){
            mFilterParams.setViewType(0);
        }else{
            currentOption = getResources().getString(R.string.activity_user_bids_title);
            if(value.equals(currentOption)){
                mFilterParams.setViewType(1);
            }
            else {
                currentOption = BrandingController.transformToHybridText(getResources().getString(R.string.timeline_view_watched_lots));
                if(value.equals(currentOption)){
                    mFilterParams.setViewType(2);
                }
            }
        }
    }

    /**
     * Codes map as lot number 0, artist 1, low estimate 2, high estimate 3, time left 4, vintage
     * oldest first 5, youngest first 6, most recently listed 7, bids low to high 8, bids high to
     * low 9. The artist label is rebuilt with the configured title, or with null when there is no
     * configuration manager; an unmatched label leaves the code unchanged.
     */
    private void setSortByValue(){
        String value = sortBySelectionAdapter.getSelectedItem();
        ConfigurationManager configurationManager =
                BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
        BrandedString brandedArtistTitle =
                (configurationManager != null) ? configurationManager.getTitleForArtist() : null;
        if(value.equals(BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum)))){
            mFilterParams.setSortBy(0);
        }else {
            if (value.equals(BrandingController.transformArtistText(getString(R.string.searchfilters_sortby_artist), brandedArtistTitle))) {
                mFilterParams.setSortBy(1);
            }
            else {
                if(value.equals(getString(R.string.searchfilters_sortby_lowestimate))){
                    mFilterParams.setSortBy(2);
                }
                else {
                    if(value.equals(getString(R.string.searchfilters_sortby_highestimate))){
                        mFilterParams.setSortBy(3);
                    }
                    else {
                        if(value.equals(getString(R.string.searchfilters_sortby_timeleft)))
                        {
                            mFilterParams.setSortBy(4);
                        }
                        else{
                            if(value.equals(getString(R.string.searchfilters_sortby_bids_highToLow)))
                            {
                                mFilterParams.setSortBy(9);
                            }
                            else if (value.equals(getString(R.string.searchfilters_sortby_bids_lowToHigh)))
                            {
                                mFilterParams.setSortBy(8);
                            }
                            else if(value.equals(getString(R.string.searchfilters_sortby_most_recently_listed)))
                            {
                                mFilterParams.setSortBy(7);
                            }
                            else if(value.equals(getString(R.string.searchfilters_sortby_vintage_youngestToOldest)))
                            {
                                mFilterParams.setSortBy(6);
                            }
                            else if(value.equals(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest)))
                            {
                                mFilterParams.setSortBy(5);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The chosen button is tinted theme_color and the other text_alt_color with MULTIPLY, and the
     * mode is stored as 0 for list or 1 for grid; any other view changes nothing.
     */
    protected void selectViewMode(View view) {
        final int up = getResources().getColor(R.color.text_alt_color);
        final int down = getResources().getColor(R.color.theme_color);

        if (view == viewModeList) {
            viewModeList.setSelected(true);
            viewModeList.getDrawable().setColorFilter(down, PorterDuff.Mode.MULTIPLY);
            viewModeGrid.setSelected(false);
            viewModeGrid.getDrawable().setColorFilter(up, PorterDuff.Mode.MULTIPLY);
            mFilterParams.setViewMode(0);
        } else if (view == viewModeGrid) {
            viewModeGrid.setSelected(true);
            viewModeGrid.getDrawable().setColorFilter(down, PorterDuff.Mode.MULTIPLY);
            viewModeList.setSelected(false);
            viewModeList.getDrawable().setColorFilter(up, PorterDuff.Mode.MULTIPLY);
            mFilterParams.setViewMode(1);
        }
    }

    /**
     * Visibility of the title and the row comes from DefaultBuildRules. When shown, the title uses
     * the branded plural if it is non-empty and otherwise the string resource, uppercased in
     * either case.
     */
    protected void displayCategoryFilterAccordingRules(View view) {
        final boolean showCategoryFilter = DefaultBuildRules.getInstance().isCategoryFilterEnabled();
        final int categoryVisibility = showCategoryFilter ? View.VISIBLE : View.GONE;

        View categoryTitle = view.findViewById(R.id.textCategoriesTitle);
        categoryTitle.setVisibility(categoryVisibility);

        final View categoriesLayout = view.findViewById(R.id.categoriesLayout);
        categoriesLayout.setVisibility(categoryVisibility);
        categoriesLayout.setOnClickListener(this);

        if(showCategoryFilter) {
            // if the ConfigurationManager returns a BrandedString for this use that, else use the resource
            BrandedString brandedString = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getTitleForCategories();

            String categoryTitleText;
            if (null != brandedString && !TextUtils.isEmpty(brandedString.getPlural())) {
                categoryTitleText = brandedString.getPlural().toUpperCase();
            } else {
                categoryTitleText = getString(R.string.searchfilters_categories).toUpperCase();
            }

            // update the ui with the text to display
            ((TextView) view.findViewById(R.id.textCategoriesTitle)).setText(categoryTitleText);
        }
    }

    /**
     * Category names are joined with commas and no spaces; for example, entries named Red and
     * White give "Red,White", and deleteCharAt removes the trailing comma. A null or empty list
     * shows the empty text in grey and makes the Select label visible.
     */
    private void updateCategoriesUI(View view) {
        TextView categoriesText = ((TextView) view.findViewById(R.id.lblCategories));
        TextView selectText = ((TextView) view.findViewById(R.id.lblSelect));
        List<CategorySummaryEntry> categoriesArray = mFilterParams.getCategories();
        if (null != categoriesArray && categoriesArray.size() != 0) {
            selectText.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            for (CategorySummaryEntry category : categoriesArray) {
                sb.append(category.getName());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            categoriesText.setText(sb.toString());
            categoriesText.setTextColor(getResources().getColor(R.color.black));
        } else {
            categoriesText.setText(R.string.searchfilters_categories_empty);
            categoriesText.setTextColor(getResources().getColor(R.color.grey_b2));
            selectText.setVisibility(View.VISIBLE);
        }
    }

    private void updateVintageUI()
    {
        // The checkbox is set from the parameters first, because setVintageBar reads the checkbox
        // to decide whether to lock the bar.
        checkBoxNoVintage.setChecked(mFilterParams.isWinesWithNoVintage());
        setVintageBar();
    }

    /**
     * Selects by the label that the list shows for each code. Codes outside 0–2 leave the selection as it is.
     */
    private void updateViewTypeUI()
    {
        switch (mFilterParams.getViewType())
        {
            case 0:
            {
                viewTypeSelectionAdapter.setSelectedItem(BrandingController.transformToHybridText(getResources().getString(R.string.all_lots)));
                break;
            }
            case 1:
            {
                viewTypeSelectionAdapter.setSelectedItem(getResources().getString(R.string.activity_user_bids_title));
                break;
            }
            case 2:{
                viewTypeSelectionAdapter.setSelectedItem(BrandingController.transformToHybridText(getResources().getString(R.string.timeline_view_watched_lots)));
                break;
            }
            default:
                break;
        }
        // Redraws the list so the new selection shows; this runs even when the code matched no
        // case.
        viewTypeSelectionAdapter.notifyDataSetChanged();
    }

    /**
     * A parameters object reporting list mode selects the list button, and any other state selects
     * grid; selectViewMode also writes the mode back, storing the same value again.
     */
    private void updateViewModeUI()
    {
        boolean isViewModeList = mFilterParams.isViewModeList();
        if (isViewModeList) {
            selectViewMode(viewModeList);
        } else {
            selectViewMode(viewModeGrid);
        }
    }

    /**
     * Thumb indices 1–4 store their label as the bound, while 0 and 5 store null for an open end
     * but still set a display label. For example, thumbs at 2 and 5 store the _1980 label as the
     * minimum and null as the maximum, and the text shows the _1980 and present labels. Indices
     * outside 0–5 leave both the label and the bound unchanged.
     */
    private void getValuesFromRangeBar(int leftIndex, int rightIndex) {
        switch (leftIndex) {
            case 0:
                minYear = getString(R.string.pre_1970);
                mFilterParams.setMinVintageYear(null);
                break;
            case 1:
                minYear = getString(R.string._1970);
                mFilterParams.setMinVintageYear(minYear);
                break;
            case 2:
                minYear = getString(R.string._1980);
                mFilterParams.setMinVintageYear(minYear);
                break;
            case 3:
                minYear = getString(R.string._1990);
                mFilterParams.setMinVintageYear(minYear);
                break;
            case 4:
                minYear = getString(R.string._2000);
                mFilterParams.setMinVintageYear(minYear);
                break;
            case 5:
                mFilterParams.setMinVintageYear(null);
                minYear = getString(R.string.present);
                break;
            default:
                break;
        }
        switch (rightIndex) {
            case 0:
                maxYear = getString(R.string.pre_1970);
                mFilterParams.setMaxVintageYear(null);
                break;
            case 1:
                maxYear = getString(R.string._1970);
                mFilterParams.setMaxVintageYear(maxYear);
                break;
            case 2:
                maxYear = getString(R.string._1980);
                mFilterParams.setMaxVintageYear(maxYear);
                break;
            case 3:
                maxYear = getString(R.string._1990);
                mFilterParams.setMaxVintageYear(maxYear);
                break;
            case 4:
                maxYear = getString(R.string._2000);
                mFilterParams.setMaxVintageYear(maxYear);
                break;
            case 5:
                maxYear = getString(R.string.present);
                mFilterParams.setMaxVintageYear(null);
                break;
            default:
                break;
        }
    }

    protected void updateSortByUI()
    {

        // This reverses setSortByValue, code to label. The artist label is transformed only when a
        // branded title exists, and codes outside 0–9 leave the current selection as it is.
        int value = mFilterParams.getSortBy();
        if(value == 0)
            sortBySelectionAdapter.setSelectedItem(BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum)));
        else {
            if (value == 1) {
                String currentOption = getString(R.string.searchfilters_sortby_artist);
                BrandedString brandedArtistTitle =
                        BaseApplication.getAppInstance()
                                       .getBrandingController()
                                       .getConfigurationManager()
                                       .getTitleForArtist();
                if (brandedArtistTitle != null) {
                    currentOption =
                            BrandingController.transformArtistText(currentOption, brandedArtistTitle);
                }
                sortBySelectionAdapter.setSelectedItem(currentOption);
            } else if (value == 2) {
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_lowestimate));
            } else if (value == 3) {
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_highestimate));
            } else if(value == 4){
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_timeleft));
            } else if(value == 7){
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_most_recently_listed));
            } else if(value == 9 ){
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_bids_highToLow));
            }
            else if(value == 8){
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_bids_lowToHigh));
            }
            else if(value == 5){
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest));
            }
            else if(value ==6)
            {
                sortBySelectionAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_vintage_youngestToOldest));
            }
        }
        sortBySelectionAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a display label to a range-bar thumb index by exact string match against six literals,
     * with index 0 for anything else.
     */
    private int setVintageBarYearIfExists(String dateVal) {
        int index = 0;
        switch(dateVal) {
            case "Pre 1970":
                index = 0;
                break;
            case "1970":
                index = 1;
                break;
            case "1980":
                index = 2;
                break;
            case "1990":
                index = 3;
                break;
            case "2000":
                index = 4;
                break;
            case "Present":
                index = 5;
                break;
            default:index = 0;
                break;
        }
        return index;
    }

    /**
     * When checked, the thumbs are moved to the full 0–5 range and the bar is disabled and greyed.
     * When unchecked, the bar is re-enabled and drawn in black, and the thumbs stay where they
     * are.
     */
    protected void setVintageBar() {
        if (checkBoxNoVintage.isChecked()) {
            rangeBar.setThumbIndices(0, 5);
            rangeBar.setEnabled(false);
            rangeBar.setConnectingLineColor(getResources().getColor(R.color.grey_99));
            rangeBar.setThumbColorNormal(getResources().getColor(R.color.grey_99));
        } else {
            rangeBar.setEnabled(true);
            rangeBar.setConnectingLineColor(getResources().getColor(R.color.black));
            rangeBar.setThumbColorNormal(getResources().getColor(R.color.black));
        }
    }

    /**
     * A new adapter replaces any earlier one, and LinearLayoutManager's default vertical
     * orientation lays the options out as a single column.
     */
    private void setupSortByRecyclerView(ArrayList<String> sortByOptions) {

        sortBySelectionAdapter = new SelectionAdapter(sortByOptions, getContext());
        sortByRecyclerView.setAdapter(sortBySelectionAdapter);
        sortByRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Fixed screen name reported for analytics by the base fragment.
     */
    @Override protected String getAnalyticsScreenName() {
        return "SearchFilters";
    }
}
