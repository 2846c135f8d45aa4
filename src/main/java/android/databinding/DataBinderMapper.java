/*
 * Resolves generated data-binding objects for the app's layouts in two steps: getLayoutId turns a
 * view tag string of the form "layout/<name>_0" into a layout resource ID, and getDataBinder
 * switches on such an ID to call the matching binding class's static bind method on a view. Both
 * methods key on the same R.layout constants, so a tag that getLayoutId recognises yields an ID
 * that getDataBinder also has a case for. convertBrIdToString maps a small integer ID to a name
 * through a one-entry lookup table held in a nested class. No instance state is kept, so any call
 * order works and one instance can serve every lookup.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  /**
   * Holds no fields, so every instance behaves the same and one can be created freely wherever a
   * lookup is needed.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for one inflated root view, chosen only by layoutId; the view and
   * component are passed straight through to the chosen class's bind method, which builds and
   * returns the binding. For example, layoutId equal to R.layout.activity_login reaches the
   * activity_login case and returns ActivityLoginBinding.bind(view, bindingComponent). Any ID
   * without a case, including 0 from getLayoutId, ends at the null return below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switch labels must be compile-time constants, so every R.layout field used here has to be a
    // final constant in this module. Two layouts with the same value would fail to compile as
    // duplicate labels. Each case returns at once, so control never falls through into the next
    // case.
    switch(layoutId) {
                // Activity layouts come first; each case pairs a layout constant with the binding
                // class built from that layout's name, and a new layout needs a case here and a
                // matching tag case in getLayoutId.
                case com.norvotia.R.layout.activity_add_account:
                    return com.norvotia.databinding.ActivityAddAccountBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_booking_notification:
                    return com.norvotia.databinding.ActivityBookingNotificationBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_companion:
                    return com.norvotia.databinding.ActivityCompanionBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_enterance:
                    return com.norvotia.databinding.ActivityEnteranceBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_forgot_password:
                    return com.norvotia.databinding.ActivityForgotPasswordBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_home:
                    return com.norvotia.databinding.ActivityHomeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_login:
                    return com.norvotia.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_modified_tutorial:
                    return com.norvotia.databinding.ActivityModifiedTutorialBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_payment:
                    return com.norvotia.databinding.ActivityPaymentBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_reset_password:
                    return com.norvotia.databinding.ActivityResetPasswordBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_sign_up:
                    return com.norvotia.databinding.ActivitySignUpBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_tutorial:
                    return com.norvotia.databinding.ActivityTutorialBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.activity_view_image:
                    return com.norvotia.databinding.ActivityViewImageBinding.bind(view, bindingComponent);
                // The app bar and dialog layouts follow the same one-line pattern: the case picks
                // the class, and bind does all the work of attaching the binding to the given
                // view.
                case com.norvotia.R.layout.app_bar_home:
                    return com.norvotia.databinding.AppBarHomeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.dialog_saved_cards:
                    return com.norvotia.databinding.DialogSavedCardsBinding.bind(view, bindingComponent);
                // Fragment layouts; as with every case, the returned object is whatever that
                // class's bind produces, with no further checks or setup in this method.
                case com.norvotia.R.layout.fragment_about_companion:
                    return com.norvotia.databinding.FragmentAboutCompanionBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_add_card:
                    return com.norvotia.databinding.FragmentAddCardBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_age_filter:
                    return com.norvotia.databinding.FragmentAgeFilterBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_change_password:
                    return com.norvotia.databinding.FragmentChangePasswordBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_customer_support:
                    return com.norvotia.databinding.FragmentCustomerSupportBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_dashboard:
                    return com.norvotia.databinding.FragmentDashboardBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_dashboard_booking:
                    return com.norvotia.databinding.FragmentDashboardBookingBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_edit_profile:
                    return com.norvotia.databinding.FragmentEditProfileBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_edit_user_profile:
                    return com.norvotia.databinding.FragmentEditUserProfileBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_favourite:
                    return com.norvotia.databinding.FragmentFavouriteBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_feedback:
                    return com.norvotia.databinding.FragmentFeedbackBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_filter_list:
                    return com.norvotia.databinding.FragmentFilterListBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_home:
                    return com.norvotia.databinding.FragmentHomeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_location:
                    return com.norvotia.databinding.FragmentLocationBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_miles_filter:
                    return com.norvotia.databinding.FragmentMilesFilterBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_my_account:
                    return com.norvotia.databinding.FragmentMyAccountBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_my_booking:
                    return com.norvotia.databinding.FragmentMyBookingBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_my_booking_detail:
                    return com.norvotia.databinding.FragmentMyBookingDetailBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_my_earning:
                    return com.norvotia.databinding.FragmentMyEarningBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_my_profile:
                    return com.norvotia.databinding.FragmentMyProfileBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_professional_detail:
                    return com.norvotia.databinding.FragmentProfessionalDetailBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_rating_filter:
                    return com.norvotia.databinding.FragmentRatingFilterBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_review_list:
                    return com.norvotia.databinding.FragmentReviewListBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_saved_card:
                    return com.norvotia.databinding.FragmentSavedCardBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_settings:
                    return com.norvotia.databinding.FragmentSettingsBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_terms_condition:
                    return com.norvotia.databinding.FragmentTermsConditionBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_transaction:
                    return com.norvotia.databinding.FragmentTransactionBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.fragment_tutorial:
                    return com.norvotia.databinding.FragmentTutorialBinding.bind(view, bindingComponent);
                // A header layout that is also reachable by its own tag in getLayoutId, so it can
                // be bound separately from the screen that includes it.
                case com.norvotia.R.layout.header_home:
                    return com.norvotia.databinding.HeaderHomeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_add_image:
                    return com.norvotia.databinding.LayoutAddImageBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_add_more:
                    return com.norvotia.databinding.LayoutAddMoreBinding.bind(view, bindingComponent);
                // The layout_cell_ entries are bound through the same path as full screens; this
                // method neither knows nor cares whether the view is a list row or a whole screen.
                case com.norvotia.R.layout.layout_cell_bank_account:
                    return com.norvotia.databinding.LayoutCellBankAccountBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_favourite:
                    return com.norvotia.databinding.LayoutCellFavouriteBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_filter_category:
                    return com.norvotia.databinding.LayoutCellFilterCategoryBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_my_booking:
                    return com.norvotia.databinding.LayoutCellMyBookingBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_my_earning:
                    return com.norvotia.databinding.LayoutCellMyEarningBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_notification:
                    return com.norvotia.databinding.LayoutCellNotificationBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_review:
                    return com.norvotia.databinding.LayoutCellReviewBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_saved_cards:
                    return com.norvotia.databinding.LayoutCellSavedCardsBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_cell_slot:
                    return com.norvotia.databinding.LayoutCellSlotBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_dialog_booking_time:
                    return com.norvotia.databinding.LayoutDialogBookingTimeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_dialog_submit_review:
                    return com.norvotia.databinding.LayoutDialogSubmitReviewBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_image_item:
                    return com.norvotia.databinding.LayoutImageItemBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_profile_top_layout:
                    return com.norvotia.databinding.LayoutProfileTopLayoutBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_saved_cards:
                    return com.norvotia.databinding.LayoutSavedCardsBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_sliding_images:
                    return com.norvotia.databinding.LayoutSlidingImagesBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_tab_companion:
                    return com.norvotia.databinding.LayoutTabCompanionBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_tab_nav_drawer:
                    return com.norvotia.databinding.LayoutTabNavDrawerBinding.bind(view, bindingComponent);
                // Two toolbar variants, toolbar and layout_toolbar, appear further down as
                // separate cases; they are distinct constants and map to distinct binding classes,
                // so they must not be merged.
                case com.norvotia.R.layout.layout_toolbar:
                    return com.norvotia.databinding.LayoutToolbarBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.layout_toolbar_with_right_btn:
                    return com.norvotia.databinding.LayoutToolbarWithRightBtnBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.nav_header_home:
                    return com.norvotia.databinding.NavHeaderHomeBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.swipe_item:
                    return com.norvotia.databinding.SwipeItemBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.toolbar:
                    return com.norvotia.databinding.ToolbarBinding.bind(view, bindingComponent);
                case com.norvotia.R.layout.transparent_toolbar:
                    return com.norvotia.databinding.TransparentToolbarBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, so callers must handle a null binding for any layout not
    // listed above.
    return null;
  }

  /**
   * The overload for a layout whose content is spread across several root views ignores all three
   * arguments and returns null for every input.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Converts a view tag string into a layout resource ID by hashing it, switching on the hash, and
   * then confirming the exact string. For example, "layout/activity_home_0" returns
   * R.layout.activity_home, and "layout/activity_home_1" returns 0, because whichever case its
   * hash reaches, the equals test fails and control leaves the switch.
   */
  int getLayoutId(String tag) {
    // The guard must come before the hashCode call below, which would throw a NullPointerException
    // on a null tag; a missing tag gets the same 0 result as an unknown one.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by the Java language from the characters alone, so the same tag
    // gives the same int on every run and every device, which is what lets fixed constants stand
    // as case labels.
    final int code = tag.hashCode();
    // Switching on the int hash picks one candidate string with a single jump instead of comparing
    // the tag with every known tag in turn. The labels are listed in ascending order, but the
    // order has no effect on which case runs.
    switch(code) {
      // Every case has the same shape. Matching the hash only narrows the tag to one candidate,
      // and equals then confirms the exact text, so a different string that happens to share this
      // hash still falls to 0 instead of returning the wrong layout.
      case -2117872007: {
        // Every known tag ends in "_0", so only that exact suffix is accepted; the same name with
        // any other suffix does not match here.
        if(tag.equals("layout/fragment_tutorial_0")) {
          return com.norvotia.R.layout.fragment_tutorial;
        }
        // This break leaves the whole switch instead of trying other cases, so a failed string
        // check always ends at the final return 0.
        break;
      }
      case -1933317911: {
        if(tag.equals("layout/layout_dialog_submit_review_0")) {
          return com.norvotia.R.layout.layout_dialog_submit_review;
        }
        break;
      }
      case -1851018589: {
        if(tag.equals("layout/activity_sign_up_0")) {
          return com.norvotia.R.layout.activity_sign_up;
        }
        break;
      }
      case -1833460822: {
        if(tag.equals("layout/layout_sliding_images_0")) {
          return com.norvotia.R.layout.layout_sliding_images;
        }
        break;
      }
      case -1742484566: {
        if(tag.equals("layout/dialog_saved_cards_0")) {
          return com.norvotia.R.layout.dialog_saved_cards;
        }
        break;
      }
      case -1713553435: {
        if(tag.equals("layout/fragment_transaction_0")) {
          return com.norvotia.R.layout.fragment_transaction;
        }
        break;
      }
      case -1631416048: {
        if(tag.equals("layout/fragment_location_0")) {
          return com.norvotia.R.layout.fragment_location;
        }
        break;
      }
      case -1614559535: {
        if(tag.equals("layout/fragment_edit_user_profile_0")) {
          return com.norvotia.R.layout.fragment_edit_user_profile;
        }
        break;
      }
      case -1592142324: {
        if(tag.equals("layout/layout_saved_cards_0")) {
          return com.norvotia.R.layout.layout_saved_cards;
        }
        break;
      }
      case -1588805879: {
        if(tag.equals("layout/fragment_add_card_0")) {
          return com.norvotia.R.layout.fragment_add_card;
        }
        break;
      }
      case -1558282341: {
        if(tag.equals("layout/fragment_dashboard_0")) {
          return com.norvotia.R.layout.fragment_dashboard;
        }
        break;
      }
      case -1419785992: {
        if(tag.equals("layout/layout_tab_nav_drawer_0")) {
          return com.norvotia.R.layout.layout_tab_nav_drawer;
        }
        break;
      }
      case -1417414393: {
        if(tag.equals("layout/activity_reset_password_0")) {
          return com.norvotia.R.layout.activity_reset_password;
        }
        break;
      }
      case -1352334179: {
        // A tag for an included header resolves to its own layout ID, separately from the screen
        // that contains it.
        if(tag.equals("layout/header_home_0")) {
          return com.norvotia.R.layout.header_home;
        }
        break;
      }
      case -1253906508: {
        if(tag.equals("layout/layout_add_more_0")) {
          return com.norvotia.R.layout.layout_add_more;
        }
        break;
      }
      case -1206964977: {
        if(tag.equals("layout/fragment_edit_profile_0")) {
          return com.norvotia.R.layout.fragment_edit_profile;
        }
        break;
      }
      case -1165803412: {
        if(tag.equals("layout/fragment_review_list_0")) {
          return com.norvotia.R.layout.fragment_review_list;
        }
        break;
      }
      case -1154357935: {
        if(tag.equals("layout/fragment_change_password_0")) {
          return com.norvotia.R.layout.fragment_change_password;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return com.norvotia.R.layout.fragment_home;
        }
        break;
      }
      case -1059028803: {
        if(tag.equals("layout/activity_view_image_0")) {
          return com.norvotia.R.layout.activity_view_image;
        }
        break;
      }
      case -1022415007: {
        if(tag.equals("layout/fragment_my_booking_0")) {
          return com.norvotia.R.layout.fragment_my_booking;
        }
        break;
      }
      case -670537757: {
        if(tag.equals("layout/fragment_saved_card_0")) {
          return com.norvotia.R.layout.fragment_saved_card;
        }
        break;
      }
      case -607657727: {
        if(tag.equals("layout/nav_header_home_0")) {
          return com.norvotia.R.layout.nav_header_home;
        }
        break;
      }
      case -588346315: {
        if(tag.equals("layout/fragment_my_account_0")) {
          return com.norvotia.R.layout.fragment_my_account;
        }
        break;
      }
      case -405527470: {
        if(tag.equals("layout/activity_companion_0")) {
          return com.norvotia.R.layout.activity_companion;
        }
        break;
      }
      case -383675435: {
        if(tag.equals("layout/activity_add_account_0")) {
          return com.norvotia.R.layout.activity_add_account;
        }
        break;
      }
      case -353855928: {
        if(tag.equals("layout/layout_cell_bank_account_0")) {
          return com.norvotia.R.layout.layout_cell_bank_account;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.norvotia.R.layout.activity_login;
        }
        break;
      }
      case -215870241: {
        if(tag.equals("layout/app_bar_home_0")) {
          return com.norvotia.R.layout.app_bar_home;
        }
        break;
      }
      case -173221007: {
        if(tag.equals("layout/fragment_my_booking_detail_0")) {
          return com.norvotia.R.layout.fragment_my_booking_detail;
        }
        break;
      }
      case -163527859: {
        if(tag.equals("layout/layout_cell_favourite_0")) {
          return com.norvotia.R.layout.layout_cell_favourite;
        }
        break;
      }
      case -123888123: {
        if(tag.equals("layout/layout_toolbar_with_right_btn_0")) {
          return com.norvotia.R.layout.layout_toolbar_with_right_btn;
        }
        break;
      }
      case -112319692: {
        if(tag.equals("layout/fragment_miles_filter_0")) {
          return com.norvotia.R.layout.fragment_miles_filter;
        }
        break;
      }
      case 138300848: {
        if(tag.equals("layout/fragment_professional_detail_0")) {
          return com.norvotia.R.layout.fragment_professional_detail;
        }
        break;
      }
      case 160312531: {
        if(tag.equals("layout/fragment_age_filter_0")) {
          return com.norvotia.R.layout.fragment_age_filter;
        }
        break;
      }
      case 168052277: {
        if(tag.equals("layout/fragment_dashboard_booking_0")) {
          return com.norvotia.R.layout.fragment_dashboard_booking;
        }
        break;
      }
      case 209716617: {
        if(tag.equals("layout/fragment_customer_support_0")) {
          return com.norvotia.R.layout.fragment_customer_support;
        }
        break;
      }
      case 233282737: {
        if(tag.equals("layout/fragment_my_profile_0")) {
          return com.norvotia.R.layout.fragment_my_profile;
        }
        break;
      }
      case 260923663: {
        if(tag.equals("layout/layout_cell_saved_cards_0")) {
          return com.norvotia.R.layout.layout_cell_saved_cards;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return com.norvotia.R.layout.activity_home;
        }
        break;
      }
      case 306656438: {
        if(tag.equals("layout/layout_cell_review_0")) {
          return com.norvotia.R.layout.layout_cell_review;
        }
        break;
      }
      case 320124408: {
        if(tag.equals("layout/layout_image_item_0")) {
          return com.norvotia.R.layout.layout_image_item;
        }
        break;
      }
      case 455665182: {
        if(tag.equals("layout/layout_add_image_0")) {
          return com.norvotia.R.layout.layout_add_image;
        }
        break;
      }
      case 464264476: {
        if(tag.equals("layout/layout_cell_slot_0")) {
          return com.norvotia.R.layout.layout_cell_slot;
        }
        break;
      }
      case 519370695: {
        // "layout/toolbar_0" and "layout/layout_toolbar_0" (further down) are different strings
        // with different case labels, and each returns its own layout constant.
        if(tag.equals("layout/toolbar_0")) {
          return com.norvotia.R.layout.toolbar;
        }
        break;
      }
      case 568459949: {
        if(tag.equals("layout/activity_enterance_0")) {
          return com.norvotia.R.layout.activity_enterance;
        }
        break;
      }
      case 643508314: {
        if(tag.equals("layout/activity_tutorial_0")) {
          return com.norvotia.R.layout.activity_tutorial;
        }
        break;
      }
      case 687486945: {
        if(tag.equals("layout/fragment_about_companion_0")) {
          return com.norvotia.R.layout.fragment_about_companion;
        }
        break;
      }
      case 708337813: {
        if(tag.equals("layout/layout_cell_my_earning_0")) {
          return com.norvotia.R.layout.layout_cell_my_earning;
        }
        break;
      }
      case 769312555: {
        if(tag.equals("layout/layout_dialog_booking_time_0")) {
          return com.norvotia.R.layout.layout_dialog_booking_time;
        }
        break;
      }
      case 959586458: {
        // Returns R.layout.transparent_toolbar only when the tag spells that exact name; a near
        // match falls through to 0.
        if(tag.equals("layout/transparent_toolbar_0")) {
          return com.norvotia.R.layout.transparent_toolbar;
        }
        break;
      }
      case 1047895265: {
        if(tag.equals("layout/fragment_rating_filter_0")) {
          return com.norvotia.R.layout.fragment_rating_filter;
        }
        break;
      }
      case 1100052778: {
        if(tag.equals("layout/fragment_terms_condition_0")) {
          return com.norvotia.R.layout.fragment_terms_condition;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return com.norvotia.R.layout.fragment_settings;
        }
        break;
      }
      case 1285668364: {
        if(tag.equals("layout/activity_payment_0")) {
          return com.norvotia.R.layout.activity_payment;
        }
        break;
      }
      case 1288540011: {
        if(tag.equals("layout/layout_profile_top_layout_0")) {
          return com.norvotia.R.layout.layout_profile_top_layout;
        }
        break;
      }
      case 1375242316: {
        if(tag.equals("layout/fragment_filter_list_0")) {
          return com.norvotia.R.layout.fragment_filter_list;
        }
        break;
      }
      case 1401160816: {
        if(tag.equals("layout/fragment_favourite_0")) {
          return com.norvotia.R.layout.fragment_favourite;
        }
        break;
      }
      case 1404307149: {
        if(tag.equals("layout/activity_booking_notification_0")) {
          return com.norvotia.R.layout.activity_booking_notification;
        }
        break;
      }
      case 1405036122: {
        if(tag.equals("layout/activity_modified_tutorial_0")) {
          return com.norvotia.R.layout.activity_modified_tutorial;
        }
        break;
      }
      case 1766045571: {
        if(tag.equals("layout/layout_tab_companion_0")) {
          return com.norvotia.R.layout.layout_tab_companion;
        }
        break;
      }
      case 1772431584: {
        if(tag.equals("layout/fragment_feedback_0")) {
          return com.norvotia.R.layout.fragment_feedback;
        }
        break;
      }
      case 1775435517: {
        if(tag.equals("layout/activity_forgot_password_0")) {
          return com.norvotia.R.layout.activity_forgot_password;
        }
        break;
      }
      case 1847221065: {
        if(tag.equals("layout/layout_cell_filter_category_0")) {
          return com.norvotia.R.layout.layout_cell_filter_category;
        }
        break;
      }
      case 1941455214: {
        // A tag belonging to an item layout resolves here the same way as a full screen's tag
        // does.
        if(tag.equals("layout/swipe_item_0")) {
          return com.norvotia.R.layout.swipe_item;
        }
        break;
      }
      case 1969046482: {
        if(tag.equals("layout/fragment_my_earning_0")) {
          return com.norvotia.R.layout.fragment_my_earning;
        }
        break;
      }
      case 1978887644: {
        if(tag.equals("layout/layout_toolbar_0")) {
          return com.norvotia.R.layout.layout_toolbar;
        }
        break;
      }
      case 2011843620: {
        if(tag.equals("layout/layout_cell_my_booking_0")) {
          return com.norvotia.R.layout.layout_cell_my_booking;
        }
        break;
      }
      case 2131851209: {
        // Last case: a tag that passed the null check but matched none of the labels, or matched a
        // label but failed its equals test, leaves the switch below.
        if(tag.equals("layout/layout_cell_notification_0")) {
          return com.norvotia.R.layout.layout_cell_notification;
        }
        break;
      }
    }
    // Zero signals "no known layout" both for a null tag and for any unrecognised one, so a caller
    // cannot tell these two apart from the result.
    return 0;
  }

  /**
   * Looks up the name stored at index id in the nested key table. With the single entry shown, id
   * 0 returns "_all", while 1 or -1 returns null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id, negative or at least the
    // array length, gives null instead of an ArrayIndexOutOfBoundsException. With a length of 1,
    // only 0 passes.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Returns the stored reference itself; there is no copying and no change to the table.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the array in a nested static class means the JVM initialises it only when sKeys is
   * first accessed, which happens inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The index of each entry is the id that convertBrIdToString accepts, so position 0 maps to
     * "_all", and adding entries raises the upper bound that the range check allows.
     */
    static String[] sKeys = new String[] {
      "_all"
    };
  }
}
