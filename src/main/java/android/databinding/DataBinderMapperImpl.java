/*
 * Maps Android layout resource ids and view tags to concrete ViewDataBinding classes, and maps
 * binding ids to their property names. The single-view getDataBinder switches on the requested
 * layout id, reads the root view's tag, and requires it to equal the exact tag for that layout
 * before building the matching binding. The View[] overload serves the two layouts whose bindings
 * take several root views. getLayoutId runs the lookup in reverse, from a tag string to a layout
 * id. convertBrIdToString indexes a fixed static name table. No instance state is kept, and each
 * call depends only on its arguments.
 */
package android.databinding;

import android.view.View;

import com.fentazo.auctions.databinding.ActivityBrandingBinding;
import com.fentazo.auctions.databinding.ActivityItemReviewBinding;
import com.fentazo.auctions.databinding.ActivityLiveSaleBinding;
import com.fentazo.auctions.databinding.ActivityLotsBinding;
import com.fentazo.auctions.databinding.ActivityMenudrawerDefaultBinding;
import com.fentazo.auctions.databinding.ActivityMenudrawerPremiumBinding;
import com.fentazo.auctions.databinding.ActivityOverlayJumpToLotBinding;
import com.fentazo.auctions.databinding.ActivitySellprocessBinding;
import com.fentazo.auctions.databinding.ActivitySplashscreenBinding;
import com.fentazo.auctions.databinding.ActivityToolbarBinding;
import com.fentazo.auctions.databinding.ActivityUserAuctionBidsBinding;
import com.fentazo.auctions.databinding.ActivityUserAuctionPastBidsBinding;
import com.fentazo.auctions.databinding.ActivityWatchLotListBinding;
import com.fentazo.auctions.databinding.FragmentAddSavedSearchBinding;
import com.fentazo.auctions.databinding.FragmentBidderRegistrationBinding;
import com.fentazo.auctions.databinding.FragmentChangePasswordBinding;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoBinding;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoPremiumBinding;
import com.fentazo.auctions.databinding.FragmentCreditCardRegBinding;
import com.fentazo.auctions.databinding.FragmentEditCardBinding;
import com.fentazo.auctions.databinding.FragmentEditShippingAddressBinding;
import com.fentazo.auctions.databinding.FragmentFiltersBinding;
import com.fentazo.auctions.databinding.FragmentGlobalRegistrationBinding;
import com.fentazo.auctions.databinding.FragmentGlobalRegistrationBrandBinding;
import com.fentazo.auctions.databinding.FragmentGroupselectBinding;
import com.fentazo.auctions.databinding.FragmentItemReviewBinding;
import com.fentazo.auctions.databinding.FragmentItemReviewHybridBinding;
import com.fentazo.auctions.databinding.FragmentItemReviewPremiumBinding;
import com.fentazo.auctions.databinding.FragmentPlacebidV2Binding;
import com.fentazo.auctions.databinding.FragmentRegisterBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegisterBindingLandImpl;
import com.fentazo.auctions.databinding.FragmentRegisterToBidSecondStepBinding;
import com.fentazo.auctions.databinding.FragmentRegistrationFirstStepBinding;
import com.fentazo.auctions.databinding.FragmentRegistrationSecondStepBinding;
import com.fentazo.auctions.databinding.FragmentRegistrationThirdStepBinding;
import com.fentazo.auctions.databinding.FragmentResetPasswordBinding;
import com.fentazo.auctions.databinding.FragmentSavedSearchesBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessDetailsBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesGenericBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessIntroBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessNoaccessBinding;
import com.fentazo.auctions.databinding.FragmentSellprocessResultsBinding;
import com.fentazo.auctions.databinding.FragmentSigninBinding;
import com.fentazo.auctions.databinding.FragmentSigninV2Binding;
import com.fentazo.auctions.databinding.FragmentUserAccountInfoBinding;
import com.fentazo.auctions.databinding.FragmentUserAuctionBidsBinding;
import com.fentazo.auctions.databinding.FragmentUserprofileBinding;
import com.fentazo.auctions.databinding.LayoutAddCreditCardBinding;
import com.fentazo.auctions.databinding.LayoutBidLotListItemBinding;
import com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding;
import com.fentazo.auctions.databinding.LayoutConsignmentStepsHeaderBinding;
import com.fentazo.auctions.databinding.LayoutCreditCardItemBinding;
import com.fentazo.auctions.databinding.LayoutEditShippingAddressBinding;
import com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding;
import com.fentazo.auctions.databinding.LayoutRegistrationStepsHeaderBinding;
import com.fentazo.auctions.databinding.LayoutResetPasswordBinding;
import com.fentazo.auctions.databinding.LayoutUserAccountInfoBinding;
import com.fentazo.auctions.databinding.MenuDrawerBinding;
import com.fentazo.auctions.databinding.MenuDrawerPremiumBinding;
import com.fentazo.auctions.databinding.RowCalendarEventBinding;
import com.fentazo.auctions.databinding.RowClassicauctionItemBinding;
import com.fentazo.auctions.databinding.RowClassicauctionItemPremiumBinding;
import com.fentazo.auctions.databinding.RowHybridLotItemBinding;
import com.fentazo.auctions.databinding.RowItemShippingPreferenceBinding;
import com.fentazo.auctions.databinding.RowLotItemBinding;
import com.fentazo.auctions.databinding.RowPastAuctionItemBinding;
import com.fentazo.auctions.databinding.ViewAddressFieldsBinding;
import com.fentazo.auctions.databinding.ViewAuctionLiveNowBinding;
import com.fentazo.auctions.databinding.ViewAuctioninfoFooterBinding;
import com.fentazo.auctions.databinding.ViewBidderRegistrationAddcardBinding;
import com.fentazo.auctions.databinding.ViewEmptyLayoutBinding;
import com.fentazo.auctions.databinding.ViewFilterViewmodeBinding;
import com.fentazo.auctions.databinding.ViewGroupdetailsLotlistRowBinding;
import com.fentazo.auctions.databinding.ViewIdentificationReferencesBinding;
import com.fentazo.auctions.databinding.ViewItemArtistBinding;
import com.fentazo.auctions.databinding.ViewItemArtistPremiumBinding;
import com.fentazo.auctions.databinding.ViewItemCreditcardBinding;
import com.fentazo.auctions.databinding.ViewItemPlacebidBinding;
import com.fentazo.auctions.databinding.ViewItemPlacebidPremiumBinding;
import com.fentazo.auctions.databinding.ViewLiveNowBinding;
import com.fentazo.auctions.databinding.ViewMaxSpendableBinding;
import com.fentazo.auctions.databinding.ViewOverlayJumpToLotBinding;
import com.fentazo.auctions.databinding.ViewPreferredPaymentMethodBinding;
import com.fentazo.auctions.databinding.ViewProfileBinding;
import com.fentazo.auctions.databinding.ViewRegisterBinding;
import com.fentazo.auctions.databinding.ViewRegisterEmailPasswordBinding;
import com.fentazo.auctions.databinding.ViewRegisterNotificationItemBinding;
import com.fentazo.auctions.databinding.ViewRegisterNotificationsBinding;
import com.fentazo.auctions.databinding.ViewRegisterUserInfoBinding;
import com.fentazo.auctions.databinding.ViewSellprocessContactBinding;
import com.fentazo.auctions.databinding.ViewSellprocessDescriptionBinding;
import com.fentazo.auctions.databinding.ViewSellprocessDimensionsBinding;
import com.fentazo.auctions.databinding.ViewSigninBinding;
import com.fentazo.auctions.databinding.ViewSigninV2Binding;
import com.fentazo.auctions.databinding.ViewTimeLeftBinding;

/**
 * Stateless mapper; every lookup is a switch over constants or an index into InnerBrLookup.sKeys,
 * so results depend only on the arguments and an instance can serve any number of calls.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing to initialise: the class has no fields, and all lookups are fixed in the methods
   * below.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Validates that the view's tag agrees with the requested layout id before building its binding.
   * An unknown id returns null. A known id with no tag throws RuntimeException. A known id whose
   * tag does not match throws IllegalArgumentException. The caller must pass the root view that
   * carries the layout tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be compile-time constants, so the R.layout ids used here are constant ints;
    // the order of cases has no effect on which one runs.
    switch(layoutId) {
      // Worked trace: layoutId activity_branding with a view tagged "layout/activity_branding_0"
      // passes both checks and yields an ActivityBrandingBinding. The same id with tag
      // "layout/activity_lots_0" throws IllegalArgumentException. The same id with no tag throws
      // RuntimeException.
      case com.fentazo.auctions.R.layout.activity_branding: {
        // The tag is read as Object, because View tags can hold any type; it is compared against a
        // String literal below, not cast.
        Object tag = view.getTag();
        // A separate null test gives a distinct exception type and message; without it a null tag
        // would still fail the equals test below, but would be reported as an invalid tag.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the literal, so a null or non-String tag simply compares unequal
        // instead of throwing; the match is exact and case-sensitive, including the "_0" suffix.
        if (!"layout/activity_branding_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_branding is invalid. Received: " + tag);
        }
        // Reached only after both checks; the component argument is forwarded unchanged and the
        // binding is built on the very view whose tag was checked.
        return new ActivityBrandingBinding(component, view);
      }
      // The check is keyed by the requested id, not by the tag alone: a view tagged
      // "layout/activity_lots_0" passed with this id throws IllegalArgumentException even though
      // that tag is valid for another case.
      case com.fentazo.auctions.R.layout.activity_item_review: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_item_review_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_item_review is invalid. Received: " + tag);
        }
        return new ActivityItemReviewBinding(component, view);
      }
      // Only "layout/activity_live_sale_0" passes; getLayoutId maps the same string back to this
      // id, so a caller can recover the id from the view's tag and land in this case.
      case com.fentazo.auctions.R.layout.activity_live_sale: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_live_sale_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_live_sale is invalid. Received: " + tag);
        }
        return new ActivityLiveSaleBinding(component, view);
      }
      // The comparison is exact, so "layout/Activity_lots_0" or "layout/activity_lots" without the
      // suffix both end in IllegalArgumentException rather than a binding.
      case com.fentazo.auctions.R.layout.activity_lots: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_lots_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lots is invalid. Received: " + tag);
        }
        return new ActivityLotsBinding(component, view);
      }
      // Pairs with activity_menudrawer_premium below; the two ids lead to different binding
      // classes and each insists on its own tag, so a view inflated from one cannot be bound as
      // the other.
      case com.fentazo.auctions.R.layout.activity_menudrawer_default: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_menudrawer_default_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_menudrawer_default is invalid. Received: " + tag);
        }
        return new ActivityMenudrawerDefaultBinding(component, view);
      }
      // Mirror of the default drawer case: a view tagged "layout/activity_menudrawer_default_0"
      // that arrives with this id is rejected, and the error message quotes that received tag.
      case com.fentazo.auctions.R.layout.activity_menudrawer_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_menudrawer_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_menudrawer_premium is invalid. Received: " + tag);
        }
        return new ActivityMenudrawerPremiumBinding(component, view);
      }
      // Separate from view_overlay_jump_to_lot further down; the names differ only in prefix, and
      // each id accepts only the tag carrying its own prefix.
      case com.fentazo.auctions.R.layout.activity_overlay_jump_to_lot: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_overlay_jump_to_lot_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_overlay_jump_to_lot is invalid. Received: " + tag);
        }
        return new ActivityOverlayJumpToLotBinding(component, view);
      }
      // A missing tag throws RuntimeException before the string test runs, so the two failure
      // kinds stay distinguishable by exception type and message.
      case com.fentazo.auctions.R.layout.activity_sellprocess: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_sellprocess_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sellprocess is invalid. Received: " + tag);
        }
        return new ActivitySellprocessBinding(component, view);
      }
      // A new binding is built on every call and nothing in this method caches it, so two calls
      // with the same view give two separate ActivitySplashscreenBinding objects.
      case com.fentazo.auctions.R.layout.activity_splashscreen: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_splashscreen_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
        }
        return new ActivitySplashscreenBinding(component, view);
      }
      // Each case returns or throws from inside its own braces, so none falls through into the
      // next; the braces also scope the local tag variable so every case can reuse the name.
      case com.fentazo.auctions.R.layout.activity_toolbar: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_toolbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_toolbar is invalid. Received: " + tag);
        }
        return new ActivityToolbarBinding(component, view);
      }
      // Distinct from fragment_user_auction_bids: both share a base name but have different ids,
      // tags and binding classes, and this case accepts only the activity_ tag.
      case com.fentazo.auctions.R.layout.activity_user_auction_bids: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_user_auction_bids_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_auction_bids is invalid. Received: " + tag);
        }
        return new ActivityUserAuctionBidsBinding(component, view);
      }
      // A view tagged "layout/activity_user_auction_bids_0" fails here; equals compares the whole
      // string, and the extra "past_" segment makes the two tags unequal.
      case com.fentazo.auctions.R.layout.activity_user_auction_past_bids: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_user_auction_past_bids_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_auction_past_bids is invalid. Received: " + tag);
        }
        return new ActivityUserAuctionPastBidsBinding(component, view);
      }
      // On success the caller receives ActivityWatchLotListBinding typed as ViewDataBinding and
      // must cast it to reach members specific to that class.
      case com.fentazo.auctions.R.layout.activity_watch_lot_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_watch_lot_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_watch_lot_list is invalid. Received: " + tag);
        }
        return new ActivityWatchLotListBinding(component, view);
      }
      // Related to fragment_saved_searches only by name; each id checks its own tag, so
      // "layout/fragment_saved_searches_0" passed with this id throws.
      case com.fentazo.auctions.R.layout.fragment_add_saved_search: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_add_saved_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_saved_search is invalid. Received: " + tag);
        }
        return new FragmentAddSavedSearchBinding(component, view);
      }
      // The component argument is passed on as received, null or not; this method places no
      // requirement on it.
      case com.fentazo.auctions.R.layout.fragment_bidder_registration: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_bidder_registration_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bidder_registration is invalid. Received: " + tag);
        }
        return new FragmentBidderRegistrationBinding(component, view);
      }
      // Separate from fragment_reset_password and layout_reset_password; each of these
      // password-related ids maps to one binding class and one tag.
      case com.fentazo.auctions.R.layout.fragment_change_password: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_change_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        return new FragmentChangePasswordBinding(component, view);
      }
      // Accepts only the base tag; the premium variant has its own id in the next case, and
      // passing this id with the premium view's tag throws.
      case com.fentazo.auctions.R.layout.fragment_classic_auction_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_classic_auction_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_classic_auction_info is invalid. Received: " + tag);
        }
        return new FragmentClassicAuctionInfoBinding(component, view);
      }
      // The tag ends in "premium_0", so the base tag "layout/fragment_classic_auction_info_0" does
      // not match and is rejected with IllegalArgumentException.
      case com.fentazo.auctions.R.layout.fragment_classic_auction_info_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_classic_auction_info_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_classic_auction_info_premium is invalid. Received: " + tag);
        }
        return new FragmentClassicAuctionInfoPremiumBinding(component, view);
      }
      // The only way to get FragmentCreditCardRegBinding from this mapper is through this id, with
      // a view whose tag is exactly "layout/fragment_credit_card_reg_0".
      case com.fentazo.auctions.R.layout.fragment_credit_card_reg: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_credit_card_reg_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_credit_card_reg is invalid. Received: " + tag);
        }
        return new FragmentCreditCardRegBinding(component, view);
      }
      // If the tag is some non-String object, equals on the literal returns false, so it lands in
      // IllegalArgumentException and its toString text appears in the message.
      case com.fentazo.auctions.R.layout.fragment_edit_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_edit_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_edit_card is invalid. Received: " + tag);
        }
        return new FragmentEditCardBinding(component, view);
      }
      // Has a sibling, layout_edit_shipping_address, with its own id and binding class; the
      // "fragment_" versus "layout_" prefix keeps their tags apart.
      case com.fentazo.auctions.R.layout.fragment_edit_shipping_address: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_edit_shipping_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_edit_shipping_address is invalid. Received: " + tag);
        }
        return new FragmentEditShippingAddressBinding(component, view);
      }
      // Shares a word with view_filter_viewmode, but the two tags are unrelated strings, so each
      // id accepts only its own.
      case com.fentazo.auctions.R.layout.fragment_filters: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_filters_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        return new FragmentFiltersBinding(component, view);
      }
      // The brand variant follows; a view tagged "layout/fragment_global_registration_brand_0"
      // fails here, because equals needs the whole string and not a prefix of it.
      case com.fentazo.auctions.R.layout.fragment_global_registration: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_global_registration_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_global_registration is invalid. Received: " + tag);
        }
        return new FragmentGlobalRegistrationBinding(component, view);
      }
      // Only the "_brand_0" tag matches and the shorter base tag is rejected, so the two global
      // registration layouts cannot be bound interchangeably.
      case com.fentazo.auctions.R.layout.fragment_global_registration_brand: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_global_registration_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_global_registration_brand is invalid. Received: " + tag);
        }
        return new FragmentGlobalRegistrationBrandBinding(component, view);
      }
      // The view is dereferenced without a guard, so a null view throws NullPointerException at
      // getTag before any of the tag checks run; this holds for every case in this switch.
      case com.fentazo.auctions.R.layout.fragment_groupselect: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_groupselect_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_groupselect is invalid. Received: " + tag);
        }
        return new FragmentGroupselectBinding(component, view);
      }
      // First of the three fragment item-review ids (plain, hybrid, premium), in addition to
      // activity_item_review earlier; each is a separate case with a distinct tag and binding
      // class.
      case com.fentazo.auctions.R.layout.fragment_item_review: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_item_review_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_item_review is invalid. Received: " + tag);
        }
        return new FragmentItemReviewBinding(component, view);
      }
      // Matches only "layout/fragment_item_review_hybrid_0"; the plain item-review tag lacks
      // "_hybrid" and is rejected here.
      case com.fentazo.auctions.R.layout.fragment_item_review_hybrid: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_item_review_hybrid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_item_review_hybrid is invalid. Received: " + tag);
        }
        return new FragmentItemReviewHybridBinding(component, view);
      }
      // Like hybrid, this variant differs only by a tag segment; when the premium tag is absent
      // the mapper throws and does not fall back to the plain binding.
      case com.fentazo.auctions.R.layout.fragment_item_review_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_item_review_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_item_review_premium is invalid. Received: " + tag);
        }
        return new FragmentItemReviewPremiumBinding(component, view);
      }
      // "v2" is part of the layout name, so the tag is "layout/fragment_placebid_v2_0", with the
      // trailing "_0" after it as in the other tags here.
      case com.fentazo.auctions.R.layout.fragment_placebid_v2: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_placebid_v2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_placebid_v2 is invalid. Received: " + tag);
        }
        return new FragmentPlacebidV2Binding(component, view);
      }
      // The only case that accepts two tags: the view may come from the layout-land folder or the
      // default layout folder, and each tag selects a different binding class.
      case com.fentazo.auctions.R.layout.fragment_register: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Tested first and returned early, so a landscape-tagged view never reaches the
        // default-folder test below; "layout-land/fragment_register_0" produces
        // FragmentRegisterBindingLandImpl.
        if ("layout-land/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingLandImpl(component, view);
        }
        // Reached only when the tag is not the landscape one; anything other than
        // "layout/fragment_register_0" now throws, and the message shows only the received tag,
        // not the two accepted ones.
        if (!"layout/fragment_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        // Default-folder result. Which of the two classes a caller gets depends only on the view's
        // tag, because the requested id is the same for both.
        return new FragmentRegisterBindingImpl(component, view);
      }
      // Not the same layout as fragment_registration_second_step; the tags are worded differently,
      // so each id accepts only its own tag.
      case com.fentazo.auctions.R.layout.fragment_register_to_bid_second_step: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_register_to_bid_second_step_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_to_bid_second_step is invalid. Received: " + tag);
        }
        return new FragmentRegisterToBidSecondStepBinding(component, view);
      }
      // Start of a first, second and third step trio; each step has its own id and tag, and a view
      // from one step passed with another step's id is rejected.
      case com.fentazo.auctions.R.layout.fragment_registration_first_step: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_registration_first_step_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_registration_first_step is invalid. Received: " + tag);
        }
        return new FragmentRegistrationFirstStepBinding(component, view);
      }
      // Example: this id with tag "layout/fragment_registration_third_step_0" fails the equals
      // test and throws, quoting the third-step tag as received.
      case com.fentazo.auctions.R.layout.fragment_registration_second_step: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_registration_second_step_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_registration_second_step is invalid. Received: " + tag);
        }
        return new FragmentRegistrationSecondStepBinding(component, view);
      }
      // Last of the three step cases; the same checks apply, and a matching tag yields
      // FragmentRegistrationThirdStepBinding.
      case com.fentazo.auctions.R.layout.fragment_registration_third_step: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_registration_third_step_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_registration_third_step is invalid. Received: " + tag);
        }
        return new FragmentRegistrationThirdStepBinding(component, view);
      }
      // layout_reset_password further down is a separate id; this case wants the "fragment_" tag
      // and throws for the "layout_" one.
      case com.fentazo.auctions.R.layout.fragment_reset_password: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_reset_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        return new FragmentResetPasswordBinding(component, view);
      }
      // Because the tag is checked before construction, no binding object is created for a view
      // whose tag does not match.
      case com.fentazo.auctions.R.layout.fragment_saved_searches: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_saved_searches_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_saved_searches is invalid. Received: " + tag);
        }
        return new FragmentSavedSearchesBinding(component, view);
      }
      // One of several sellprocess fragment ids (details, images, images_generic, intro, noaccess,
      // results); each is looked up by its own id, with no handling shared between them.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_details: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_details is invalid. Received: " + tag);
        }
        return new FragmentSellprocessDetailsBinding(component, view);
      }
      // Does not accept the generic variant's tag: "layout/fragment_sellprocess_images_generic_0"
      // is longer and unequal, so it throws here.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_images: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_images_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_images is invalid. Received: " + tag);
        }
        return new FragmentSellprocessImagesBinding(component, view);
      }
      // Counterpart to the plain images case; the "_generic" segment must be present in the tag
      // for the match to succeed.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_images_generic: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_images_generic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_images_generic is invalid. Received: " + tag);
        }
        return new FragmentSellprocessImagesGenericBinding(component, view);
      }
      // The exception message embeds the layout name fragment_sellprocess_intro, so a failure
      // shows which id was requested as well as which tag was found.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_intro: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_intro_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_intro is invalid. Received: " + tag);
        }
        return new FragmentSellprocessIntroBinding(component, view);
      }
      // A missing tag gives RuntimeException "view must have a tag" rather than the message naming
      // this layout.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_noaccess: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_noaccess_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_noaccess is invalid. Received: " + tag);
        }
        return new FragmentSellprocessNoaccessBinding(component, view);
      }
      // Last sellprocess fragment case; on success it returns FragmentSellprocessResultsBinding,
      // built on the same view that was checked.
      case com.fentazo.auctions.R.layout.fragment_sellprocess_results: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sellprocess_results_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sellprocess_results is invalid. Received: " + tag);
        }
        return new FragmentSellprocessResultsBinding(component, view);
      }
      // Base sign-in fragment; fragment_signin_v2 follows with its own tag, and neither accepts
      // the other's.
      case com.fentazo.auctions.R.layout.fragment_signin: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_signin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        return new FragmentSigninBinding(component, view);
      }
      // The "_v2" segment must be in the tag, and the base sign-in tag fails here; view_signin and
      // view_signin_v2 further down follow the same split.
      case com.fentazo.auctions.R.layout.fragment_signin_v2: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_signin_v2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_signin_v2 is invalid. Received: " + tag);
        }
        return new FragmentSigninV2Binding(component, view);
      }
      // Has a sibling, layout_user_account_info; the "fragment_" prefix in the tag is what this
      // case tests.
      case com.fentazo.auctions.R.layout.fragment_user_account_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_user_account_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_user_account_info is invalid. Received: " + tag);
        }
        return new FragmentUserAccountInfoBinding(component, view);
      }
      // Fragment counterpart of activity_user_auction_bids; the activity tag fails here even
      // though the rest of the name is the same.
      case com.fentazo.auctions.R.layout.fragment_user_auction_bids: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_user_auction_bids_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_user_auction_bids is invalid. Received: " + tag);
        }
        return new FragmentUserAuctionBidsBinding(component, view);
      }
      // Unrelated to view_profile as far as tags go; "layout/view_profile_0" passed with this id
      // throws.
      case com.fentazo.auctions.R.layout.fragment_userprofile: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_userprofile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_userprofile is invalid. Received: " + tag);
        }
        return new FragmentUserprofileBinding(component, view);
      }
      // Layout names that themselves begin with "layout_" give tags such as
      // "layout/layout_add_credit_card_0", with the word twice, and the tag must match that
      // doubled form exactly.
      case com.fentazo.auctions.R.layout.layout_add_credit_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_add_credit_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_add_credit_card is invalid. Received: " + tag);
        }
        return new LayoutAddCreditCardBinding(component, view);
      }
      // The doubled "layout/layout_" prefix applies here as well; dropping either occurrence makes
      // the tag unequal.
      case com.fentazo.auctions.R.layout.layout_bid_lot_list_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_bid_lot_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_bid_lot_list_item is invalid. Received: " + tag);
        }
        return new LayoutBidLotListItemBinding(component, view);
      }
      // The singular "step_header_item" here differs from the plural "steps_header" in the next
      // case; that small difference in the tag is enough for equals to reject the other's view.
      case com.fentazo.auctions.R.layout.layout_consignment_step_header_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_consignment_step_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_consignment_step_header_item is invalid. Received: " + tag);
        }
        return new LayoutConsignmentStepHeaderItemBinding(component, view);
      }
      // Accepts only "layout/layout_consignment_steps_header_0"; the item tag from the previous
      // case throws here.
      case com.fentazo.auctions.R.layout.layout_consignment_steps_header: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_consignment_steps_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_consignment_steps_header is invalid. Received: " + tag);
        }
        return new LayoutConsignmentStepsHeaderBinding(component, view);
      }
      // Distinct from view_item_creditcard, whose name uses a different word order and spells
      // "creditcard" as one word; each id accepts only its own spelling.
      case com.fentazo.auctions.R.layout.layout_credit_card_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_credit_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_credit_card_item is invalid. Received: " + tag);
        }
        return new LayoutCreditCardItemBinding(component, view);
      }
      // Companion of fragment_edit_shipping_address; this tag needs the doubled "layout/layout_"
      // form.
      case com.fentazo.auctions.R.layout.layout_edit_shipping_address: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_edit_shipping_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_edit_shipping_address is invalid. Received: " + tag);
        }
        return new LayoutEditShippingAddressBinding(component, view);
      }
      // Parallels the consignment header pair: this is the singular item case and the plural
      // header case is next, with tags differing only in "step_header_item" versus "steps_header".
      case com.fentazo.auctions.R.layout.layout_registration_step_header_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_registration_step_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_registration_step_header_item is invalid. Received: " + tag);
        }
        return new LayoutRegistrationStepHeaderItemBinding(component, view);
      }
      // Rejects the item tag from the case above; a matching tag builds
      // LayoutRegistrationStepsHeaderBinding.
      case com.fentazo.auctions.R.layout.layout_registration_steps_header: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_registration_steps_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_registration_steps_header is invalid. Received: " + tag);
        }
        return new LayoutRegistrationStepsHeaderBinding(component, view);
      }
      // Counterpart of fragment_reset_password; a view tagged with the fragment form throws here.
      case com.fentazo.auctions.R.layout.layout_reset_password: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_reset_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
        }
        return new LayoutResetPasswordBinding(component, view);
      }
      // Counterpart of fragment_user_account_info; only the tag of this "layout_"-named layout
      // passes.
      case com.fentazo.auctions.R.layout.layout_user_account_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_user_account_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_account_info is invalid. Received: " + tag);
        }
        return new LayoutUserAccountInfoBinding(component, view);
      }
      // Not the same as activity_menudrawer_default: it has a different id, tag and binding class.
      // The premium drawer follows with its own tag.
      case com.fentazo.auctions.R.layout.menu_drawer: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/menu_drawer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for menu_drawer is invalid. Received: " + tag);
        }
        return new MenuDrawerBinding(component, view);
      }
      // "layout/menu_drawer_0" fails here; the tag must carry "_premium".
      case com.fentazo.auctions.R.layout.menu_drawer_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/menu_drawer_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for menu_drawer_premium is invalid. Received: " + tag);
        }
        return new MenuDrawerPremiumBinding(component, view);
      }
      // Row layouts follow the same single-root pattern as the rest; nothing in this method treats
      // list rows differently.
      case com.fentazo.auctions.R.layout.row_calendar_event: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_calendar_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_calendar_event is invalid. Received: " + tag);
        }
        return new RowCalendarEventBinding(component, view);
      }
      // Base row for the classic listing; its premium variant is the next case.
      case com.fentazo.auctions.R.layout.row_classicauction_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_classicauction_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_classicauction_item is invalid. Received: " + tag);
        }
        return new RowClassicauctionItemBinding(component, view);
      }
      // Requires the "_premium" tag; the base row tag is rejected with IllegalArgumentException.
      case com.fentazo.auctions.R.layout.row_classicauction_item_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_classicauction_item_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_classicauction_item_premium is invalid. Received: " + tag);
        }
        return new RowClassicauctionItemPremiumBinding(component, view);
      }
      // Separate from row_lot_item; the "_hybrid" segment must appear in the tag.
      case com.fentazo.auctions.R.layout.row_hybrid_lot_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_hybrid_lot_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_hybrid_lot_item is invalid. Received: " + tag);
        }
        return new RowHybridLotItemBinding(component, view);
      }
      // A matching tag produces RowItemShippingPreferenceBinding; any other non-null tag throws.
      case com.fentazo.auctions.R.layout.row_item_shipping_preference: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_item_shipping_preference_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_item_shipping_preference is invalid. Received: " + tag);
        }
        return new RowItemShippingPreferenceBinding(component, view);
      }
      // Accepts only "layout/row_lot_item_0"; the hybrid row's tag is longer and fails.
      case com.fentazo.auctions.R.layout.row_lot_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_lot_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_lot_item is invalid. Received: " + tag);
        }
        return new RowLotItemBinding(component, view);
      }
      // Same tag guard; the past-auction row has no sibling variant in this switch.
      case com.fentazo.auctions.R.layout.row_past_auction_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/row_past_auction_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_past_auction_item is invalid. Received: " + tag);
        }
        return new RowPastAuctionItemBinding(component, view);
      }
      // The view_ cases begin here; apart from view_item_artist and its premium variant, they pass
      // the single view directly to the binding constructor.
      case com.fentazo.auctions.R.layout.view_address_fields: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_address_fields_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_address_fields is invalid. Received: " + tag);
        }
        return new ViewAddressFieldsBinding(component, view);
      }
      // view_live_now later is a different id; "layout/view_live_now_0" fails here, since equals
      // needs the "_auction" segment as well.
      case com.fentazo.auctions.R.layout.view_auction_live_now: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_auction_live_now_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_auction_live_now is invalid. Received: " + tag);
        }
        return new ViewAuctionLiveNowBinding(component, view);
      }
      // A matching tag produces ViewAuctioninfoFooterBinding; a tag for any other layout throws.
      case com.fentazo.auctions.R.layout.view_auctioninfo_footer: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_auctioninfo_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_auctioninfo_footer is invalid. Received: " + tag);
        }
        return new ViewAuctioninfoFooterBinding(component, view);
      }
      // Same guard pair: first a null tag, then an exact string test.
      case com.fentazo.auctions.R.layout.view_bidder_registration_addcard: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_bidder_registration_addcard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_bidder_registration_addcard is invalid. Received: " + tag);
        }
        return new ViewBidderRegistrationAddcardBinding(component, view);
      }
      // The tag is "layout/view_empty_layout_0", and it must match in full for the binding to be
      // built.
      case com.fentazo.auctions.R.layout.view_empty_layout: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_empty_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_empty_layout is invalid. Received: " + tag);
        }
        return new ViewEmptyLayoutBinding(component, view);
      }
      // Unrelated to fragment_filters despite the shared word; the two tags do not match each
      // other.
      case com.fentazo.auctions.R.layout.view_filter_viewmode: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_filter_viewmode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_filter_viewmode is invalid. Received: " + tag);
        }
        return new ViewFilterViewmodeBinding(component, view);
      }
      // A matching tag produces ViewGroupdetailsLotlistRowBinding; this is a row-style layout
      // handled like the others.
      case com.fentazo.auctions.R.layout.view_groupdetails_lotlist_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_groupdetails_lotlist_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_groupdetails_lotlist_row is invalid. Received: " + tag);
        }
        return new ViewGroupdetailsLotlistRowBinding(component, view);
      }
      // Standard check; a wrong tag throws, with this layout's name in the message.
      case com.fentazo.auctions.R.layout.view_identification_references: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_identification_references_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_identification_references is invalid. Received: " + tag);
        }
        return new ViewIdentificationReferencesBinding(component, view);
      }
      // One of two cases that wrap the view in a one-element array, so the binding is built
      // through its constructor that takes several root views; the same id in the View[] overload
      // passes the caller's array without any tag check.
      case com.fentazo.auctions.R.layout.view_item_artist: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_item_artist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_artist is invalid. Received: " + tag);
        }
        // new View[] { view } makes a fresh array holding only this view; the tag was checked on
        // that one view, whereas the array overload checks none.
        return new ViewItemArtistBinding(component, new View[] { view });
      }
      // Same wrapping as view_item_artist; the premium tag is required before the one-element
      // array is built.
      case com.fentazo.auctions.R.layout.view_item_artist_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_item_artist_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_artist_premium is invalid. Received: " + tag);
        }
        return new ViewItemArtistPremiumBinding(component, new View[] { view });
      }
      // Not the same layout as layout_credit_card_item; only "layout/view_item_creditcard_0"
      // passes here.
      case com.fentazo.auctions.R.layout.view_item_creditcard: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_item_creditcard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_creditcard is invalid. Received: " + tag);
        }
        return new ViewItemCreditcardBinding(component, view);
      }
      // Base place-bid view; its premium variant follows, and the two tags do not match each
      // other.
      case com.fentazo.auctions.R.layout.view_item_placebid: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_item_placebid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_placebid is invalid. Received: " + tag);
        }
        return new ViewItemPlacebidBinding(component, view);
      }
      // Requires "_premium" in the tag; the base place-bid view's tag throws here.
      case com.fentazo.auctions.R.layout.view_item_placebid_premium: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_item_placebid_premium_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_placebid_premium is invalid. Received: " + tag);
        }
        return new ViewItemPlacebidPremiumBinding(component, view);
      }
      // Shorter sibling of view_auction_live_now; its tag lacks "_auction" and matches only this
      // case.
      case com.fentazo.auctions.R.layout.view_live_now: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_live_now_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_live_now is invalid. Received: " + tag);
        }
        return new ViewLiveNowBinding(component, view);
      }
      // A matching tag produces ViewMaxSpendableBinding; any other tag throws.
      case com.fentazo.auctions.R.layout.view_max_spendable: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_max_spendable_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_max_spendable is invalid. Received: " + tag);
        }
        return new ViewMaxSpendableBinding(component, view);
      }
      // Counterpart of activity_overlay_jump_to_lot; the "view_" tag is required here.
      case com.fentazo.auctions.R.layout.view_overlay_jump_to_lot: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_overlay_jump_to_lot_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_overlay_jump_to_lot is invalid. Received: " + tag);
        }
        return new ViewOverlayJumpToLotBinding(component, view);
      }
      // Standard guard producing ViewPreferredPaymentMethodBinding.
      case com.fentazo.auctions.R.layout.view_preferred_payment_method: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_preferred_payment_method_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_preferred_payment_method is invalid. Received: " + tag);
        }
        return new ViewPreferredPaymentMethodBinding(component, view);
      }
      // Separate from fragment_userprofile; only "layout/view_profile_0" passes.
      case com.fentazo.auctions.R.layout.view_profile: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        return new ViewProfileBinding(component, view);
      }
      // First of five view_register ids (plain, email_password, notification_item, notifications,
      // user_info); the plain tag "layout/view_register_0" is the shortest and is equal to none of
      // the others.
      case com.fentazo.auctions.R.layout.view_register: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_register is invalid. Received: " + tag);
        }
        return new ViewRegisterBinding(component, view);
      }
      // Requires the full "_email_password" segment; the plain register tag fails here.
      case com.fentazo.auctions.R.layout.view_register_email_password: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_register_email_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_register_email_password is invalid. Received: " + tag);
        }
        return new ViewRegisterEmailPasswordBinding(component, view);
      }
      // The singular notification_item here versus the plural notifications case next; the tags
      // differ in "_item" versus "s", so each rejects the other.
      case com.fentazo.auctions.R.layout.view_register_notification_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_register_notification_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_register_notification_item is invalid. Received: " + tag);
        }
        return new ViewRegisterNotificationItemBinding(component, view);
      }
      // Rejects the item tag from the case above; a matching tag builds
      // ViewRegisterNotificationsBinding.
      case com.fentazo.auctions.R.layout.view_register_notifications: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_register_notifications_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_register_notifications is invalid. Received: " + tag);
        }
        return new ViewRegisterNotificationsBinding(component, view);
      }
      // Last of the view_register group; a tag for any of the other four throws here.
      case com.fentazo.auctions.R.layout.view_register_user_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_register_user_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_register_user_info is invalid. Received: " + tag);
        }
        return new ViewRegisterUserInfoBinding(component, view);
      }
      // The sellprocess view pieces (contact, description, dimensions) are separate from the
      // sellprocess fragments; each needs its "view_" tag.
      case com.fentazo.auctions.R.layout.view_sellprocess_contact: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_sellprocess_contact_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sellprocess_contact is invalid. Received: " + tag);
        }
        return new ViewSellprocessContactBinding(component, view);
      }
      // A matching tag produces ViewSellprocessDescriptionBinding; the contact or dimensions tag
      // throws.
      case com.fentazo.auctions.R.layout.view_sellprocess_description: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_sellprocess_description_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sellprocess_description is invalid. Received: " + tag);
        }
        return new ViewSellprocessDescriptionBinding(component, view);
      }
      // Same guard; a matching tag builds ViewSellprocessDimensionsBinding.
      case com.fentazo.auctions.R.layout.view_sellprocess_dimensions: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_sellprocess_dimensions_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sellprocess_dimensions is invalid. Received: " + tag);
        }
        return new ViewSellprocessDimensionsBinding(component, view);
      }
      // Base sign-in view; the "_v2" variant follows and is not accepted here.
      case com.fentazo.auctions.R.layout.view_signin: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_signin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_signin is invalid. Received: " + tag);
        }
        return new ViewSigninBinding(component, view);
      }
      // Needs "_v2" in the tag; "layout/view_signin_0" throws here.
      case com.fentazo.auctions.R.layout.view_signin_v2: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_signin_v2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_signin_v2 is invalid. Received: " + tag);
        }
        return new ViewSigninV2Binding(component, view);
      }
      // Last case; any id not listed falls out of the switch to the null return below.
      case com.fentazo.auctions.R.layout.view_time_left: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_time_left_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_time_left is invalid. Received: " + tag);
        }
        return new ViewTimeLeftBinding(component, view);
      }
    }
    // Unknown layout ids return null instead of throwing, so callers must check for null; only a
    // known id with a missing or mismatched tag raises an exception.
    return null;
  }

  /**
   * Handles bindings built over several root views; it performs no tag validation and trusts the
   * caller to pass the right views for the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the two view_item_artist ids are handled; every other id, including those the
    // single-view overload knows, returns null.
    switch(layoutId) {
      case com.fentazo.auctions.R.layout.view_item_artist: {
        // The array goes directly to the constructor with no tag, length or null check, unlike the
        // single-view path, which wraps one checked view.
        return new ViewItemArtistBinding(component, views);
      }
      case com.fentazo.auctions.R.layout.view_item_artist_premium: {
        // Premium variant receives the same unchecked array treatment.
        return new ViewItemArtistPremiumBinding(component, views);
      }
    }
    // Null for any other id; callers combining both overloads must handle null from each.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout id, returning 0 when there is no match. A tag
   * found here is the same string that the corresponding getDataBinder case accepts, so the result
   * can be fed straight back into getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Needed because a switch on a null String throws NullPointerException; 0 is also the answer
    // for unknown tags, so callers cannot tell a null tag from an unmatched one.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so the order of the cases below has no
    // effect on the result; it need not follow the order used in getDataBinder.
    switch(tag) {
      // Example round trip: "layout/fragment_item_review_0" returns fragment_item_review, and
      // getDataBinder with that id and a view carrying this tag builds FragmentItemReviewBinding.
      case "layout/fragment_item_review_0":
        return com.fentazo.auctions.R.layout.fragment_item_review;
      case "layout/view_register_0":
        return com.fentazo.auctions.R.layout.view_register;
      case "layout/view_register_notifications_0":
        return com.fentazo.auctions.R.layout.view_register_notifications;
      case "layout/activity_overlay_jump_to_lot_0":
        return com.fentazo.auctions.R.layout.activity_overlay_jump_to_lot;
      case "layout/row_past_auction_item_0":
        return com.fentazo.auctions.R.layout.row_past_auction_item;
      case "layout/view_sellprocess_dimensions_0":
        return com.fentazo.auctions.R.layout.view_sellprocess_dimensions;
      case "layout/layout_consignment_step_header_item_0":
        return com.fentazo.auctions.R.layout.layout_consignment_step_header_item;
      case "layout/fragment_register_to_bid_second_step_0":
        return com.fentazo.auctions.R.layout.fragment_register_to_bid_second_step;
      case "layout/fragment_placebid_v2_0":
        return com.fentazo.auctions.R.layout.fragment_placebid_v2;
      case "layout/fragment_item_review_premium_0":
        return com.fentazo.auctions.R.layout.fragment_item_review_premium;
      case "layout/view_register_notification_item_0":
        return com.fentazo.auctions.R.layout.view_register_notification_item;
      case "layout/fragment_sellprocess_details_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_details;
      case "layout/fragment_bidder_registration_0":
        return com.fentazo.auctions.R.layout.fragment_bidder_registration;
      case "layout/row_lot_item_0":
        return com.fentazo.auctions.R.layout.row_lot_item;
      case "layout/view_profile_0":
        return com.fentazo.auctions.R.layout.view_profile;
      case "layout/fragment_sellprocess_results_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_results;
      case "layout/layout_registration_step_header_item_0":
        return com.fentazo.auctions.R.layout.layout_registration_step_header_item;
      case "layout/view_address_fields_0":
        return com.fentazo.auctions.R.layout.view_address_fields;
      case "layout/fragment_change_password_0":
        return com.fentazo.auctions.R.layout.fragment_change_password;
      case "layout/fragment_reset_password_0":
        return com.fentazo.auctions.R.layout.fragment_reset_password;
      case "layout/layout_user_account_info_0":
        return com.fentazo.auctions.R.layout.layout_user_account_info;
      case "layout/activity_splashscreen_0":
        return com.fentazo.auctions.R.layout.activity_splashscreen;
      case "layout/activity_live_sale_0":
        return com.fentazo.auctions.R.layout.activity_live_sale;
      case "layout/layout_reset_password_0":
        return com.fentazo.auctions.R.layout.layout_reset_password;
      case "layout/fragment_classic_auction_info_premium_0":
        return com.fentazo.auctions.R.layout.fragment_classic_auction_info_premium;
      case "layout/fragment_classic_auction_info_0":
        return com.fentazo.auctions.R.layout.fragment_classic_auction_info;
      case "layout/row_hybrid_lot_item_0":
        return com.fentazo.auctions.R.layout.row_hybrid_lot_item;
      case "layout/row_item_shipping_preference_0":
        return com.fentazo.auctions.R.layout.row_item_shipping_preference;
      case "layout/fragment_registration_first_step_0":
        return com.fentazo.auctions.R.layout.fragment_registration_first_step;
      case "layout/activity_watch_lot_list_0":
        return com.fentazo.auctions.R.layout.activity_watch_lot_list;
      // "layout/fragment_register_0" here and "layout-land/fragment_register_0" further down both
      // return fragment_register, so this is not a one-to-one inverse; getDataBinder then picks
      // the class from the tag.
      case "layout/fragment_register_0":
        return com.fentazo.auctions.R.layout.fragment_register;
      case "layout/activity_user_auction_bids_0":
        return com.fentazo.auctions.R.layout.activity_user_auction_bids;
      case "layout/menu_drawer_0":
        return com.fentazo.auctions.R.layout.menu_drawer;
      case "layout/fragment_edit_shipping_address_0":
        return com.fentazo.auctions.R.layout.fragment_edit_shipping_address;
      case "layout/fragment_add_saved_search_0":
        return com.fentazo.auctions.R.layout.fragment_add_saved_search;
      case "layout/fragment_item_review_hybrid_0":
        return com.fentazo.auctions.R.layout.fragment_item_review_hybrid;
      case "layout/fragment_saved_searches_0":
        return com.fentazo.auctions.R.layout.fragment_saved_searches;
      case "layout/row_classicauction_item_premium_0":
        return com.fentazo.auctions.R.layout.row_classicauction_item_premium;
      case "layout/fragment_sellprocess_noaccess_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_noaccess;
      case "layout/fragment_signin_v2_0":
        return com.fentazo.auctions.R.layout.fragment_signin_v2;
      // The landscape tag resolves to the same id as the default-folder tag; the id alone cannot
      // tell which folder the view came from.
      case "layout-land/fragment_register_0":
        return com.fentazo.auctions.R.layout.fragment_register;
      case "layout/activity_sellprocess_0":
        return com.fentazo.auctions.R.layout.activity_sellprocess;
      case "layout/fragment_user_account_info_0":
        return com.fentazo.auctions.R.layout.fragment_user_account_info;
      case "layout/view_empty_layout_0":
        return com.fentazo.auctions.R.layout.view_empty_layout;
      case "layout/fragment_registration_third_step_0":
        return com.fentazo.auctions.R.layout.fragment_registration_third_step;
      case "layout/view_signin_v2_0":
        return com.fentazo.auctions.R.layout.view_signin_v2;
      case "layout/view_groupdetails_lotlist_row_0":
        return com.fentazo.auctions.R.layout.view_groupdetails_lotlist_row;
      case "layout/layout_bid_lot_list_item_0":
        return com.fentazo.auctions.R.layout.layout_bid_lot_list_item;
      case "layout/view_sellprocess_contact_0":
        return com.fentazo.auctions.R.layout.view_sellprocess_contact;
      case "layout/activity_lots_0":
        return com.fentazo.auctions.R.layout.activity_lots;
      case "layout/view_auctioninfo_footer_0":
        return com.fentazo.auctions.R.layout.view_auctioninfo_footer;
      case "layout/layout_registration_steps_header_0":
        return com.fentazo.auctions.R.layout.layout_registration_steps_header;
      case "layout/view_register_email_password_0":
        return com.fentazo.auctions.R.layout.view_register_email_password;
      case "layout/view_auction_live_now_0":
        return com.fentazo.auctions.R.layout.view_auction_live_now;
      case "layout/view_item_creditcard_0":
        return com.fentazo.auctions.R.layout.view_item_creditcard;
      case "layout/activity_item_review_0":
        return com.fentazo.auctions.R.layout.activity_item_review;
      // The view_item_artist tags map to their ids like any other tag; whether the single-view or
      // the array overload is used next is up to the caller.
      case "layout/view_item_artist_premium_0":
        return com.fentazo.auctions.R.layout.view_item_artist_premium;
      case "layout/fragment_sellprocess_images_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_images;
      case "layout/view_bidder_registration_addcard_0":
        return com.fentazo.auctions.R.layout.view_bidder_registration_addcard;
      case "layout/view_item_artist_0":
        return com.fentazo.auctions.R.layout.view_item_artist;
      case "layout/menu_drawer_premium_0":
        return com.fentazo.auctions.R.layout.menu_drawer_premium;
      case "layout/view_overlay_jump_to_lot_0":
        return com.fentazo.auctions.R.layout.view_overlay_jump_to_lot;
      case "layout/activity_toolbar_0":
        return com.fentazo.auctions.R.layout.activity_toolbar;
      case "layout/activity_branding_0":
        return com.fentazo.auctions.R.layout.activity_branding;
      case "layout/fragment_sellprocess_images_generic_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_images_generic;
      case "layout/fragment_groupselect_0":
        return com.fentazo.auctions.R.layout.fragment_groupselect;
      case "layout/fragment_registration_second_step_0":
        return com.fentazo.auctions.R.layout.fragment_registration_second_step;
      case "layout/fragment_global_registration_brand_0":
        return com.fentazo.auctions.R.layout.fragment_global_registration_brand;
      case "layout/fragment_userprofile_0":
        return com.fentazo.auctions.R.layout.fragment_userprofile;
      case "layout/view_live_now_0":
        return com.fentazo.auctions.R.layout.view_live_now;
      case "layout/layout_edit_shipping_address_0":
        return com.fentazo.auctions.R.layout.layout_edit_shipping_address;
      case "layout/view_sellprocess_description_0":
        return com.fentazo.auctions.R.layout.view_sellprocess_description;
      case "layout/view_signin_0":
        return com.fentazo.auctions.R.layout.view_signin;
      case "layout/fragment_user_auction_bids_0":
        return com.fentazo.auctions.R.layout.fragment_user_auction_bids;
      case "layout/activity_menudrawer_default_0":
        return com.fentazo.auctions.R.layout.activity_menudrawer_default;
      case "layout/view_filter_viewmode_0":
        return com.fentazo.auctions.R.layout.view_filter_viewmode;
      case "layout/activity_user_auction_past_bids_0":
        return com.fentazo.auctions.R.layout.activity_user_auction_past_bids;
      case "layout/view_register_user_info_0":
        return com.fentazo.auctions.R.layout.view_register_user_info;
      case "layout/view_identification_references_0":
        return com.fentazo.auctions.R.layout.view_identification_references;
      case "layout/view_time_left_0":
        return com.fentazo.auctions.R.layout.view_time_left;
      case "layout/row_classicauction_item_0":
        return com.fentazo.auctions.R.layout.row_classicauction_item;
      case "layout/fragment_credit_card_reg_0":
        return com.fentazo.auctions.R.layout.fragment_credit_card_reg;
      case "layout/layout_credit_card_item_0":
        return com.fentazo.auctions.R.layout.layout_credit_card_item;
      case "layout/row_calendar_event_0":
        return com.fentazo.auctions.R.layout.row_calendar_event;
      case "layout/activity_menudrawer_premium_0":
        return com.fentazo.auctions.R.layout.activity_menudrawer_premium;
      case "layout/fragment_global_registration_0":
        return com.fentazo.auctions.R.layout.fragment_global_registration;
      case "layout/view_max_spendable_0":
        return com.fentazo.auctions.R.layout.view_max_spendable;
      case "layout/view_item_placebid_premium_0":
        return com.fentazo.auctions.R.layout.view_item_placebid_premium;
      case "layout/layout_add_credit_card_0":
        return com.fentazo.auctions.R.layout.layout_add_credit_card;
      case "layout/fragment_sellprocess_intro_0":
        return com.fentazo.auctions.R.layout.fragment_sellprocess_intro;
      case "layout/view_preferred_payment_method_0":
        return com.fentazo.auctions.R.layout.view_preferred_payment_method;
      case "layout/view_item_placebid_0":
        return com.fentazo.auctions.R.layout.view_item_placebid;
      case "layout/fragment_edit_card_0":
        return com.fentazo.auctions.R.layout.fragment_edit_card;
      case "layout/fragment_filters_0":
        return com.fentazo.auctions.R.layout.fragment_filters;
      case "layout/fragment_signin_0":
        return com.fentazo.auctions.R.layout.fragment_signin;
      case "layout/layout_consignment_steps_header_0":
        return com.fentazo.auctions.R.layout.layout_consignment_steps_header;
      // Unmatched strings leave the switch and reach the 0 return below; case and suffix must
      // match exactly, just as in getDataBinder.
      default:
        break;
    }
    // 0 serves as the "no such layout" sentinel here, matching the null-tag path above.
    return 0;
  }

  /**
   * Turns a binding id back into its property name by using the id directly as an index into
   * InnerBrLookup.sKeys. For example, 0 gives "_all", 5 gives "brandingViewModel", 18 gives
   * "viewModel", and 19 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bounds test keeps out negative and too-large ids, which would otherwise throw
    // ArrayIndexOutOfBoundsException; the array currently holds 19 names, indices 0 to 18.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    // Ids outside the table map to null rather than raising an error.
    return null;
  }

  /**
   * Nested holder whose static array is created when the class is first used, which in this
   * document happens only through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Position is meaning: entry i is the name returned for id i, so inserting or reordering names
     * shifts every later id's result. The entries are in ASCII order, with "_all" first because
     * '_' sorts before lowercase letters. The field is neither final nor private, so code in this
     * class could replace it or change its entries.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"bankAddress"
      ,"bankContactName"
      ,"bankName"
      ,"bankPhone"
      ,"brandingViewModel"
      ,"buttonVisible"
      ,"colorManager"
      ,"configurationManager"
      ,"dealersLicenseState"
      ,"driversLicenseState"
      ,"editMode"
      ,"iconManager"
      ,"info"
      ,"passportCountry"
      ,"progressVisible"
      ,"requestedBiddingLimit"
      ,"resalePermit"
      ,"viewModel"};
  }
}
