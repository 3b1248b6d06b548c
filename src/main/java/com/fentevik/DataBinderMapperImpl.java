/*
 * Maps this app's layout resource ids and root-view tags to the binding classes it imports, to
 * fulfil the data binding library's DataBinderMapper contract. A static SparseIntArray turns each
 * R.layout id into a local number from 1 to 60. getDataBinder switches on that number, checks the
 * root view's tag against the one string that layout expects, and constructs the matching binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, and convertBrIdToString
 * turns binding variable ids 0 to 14 into their names; each uses a nested class whose table is
 * built on first use. All state is static tables that are filled during class initialization and
 * only read afterwards.
 */
package com.fentevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.databinding.ActivityBecomeAnEntertainerBindingImpl;
import com.fentevik.databinding.ActivityCallHistoryBindingImpl;
import com.fentevik.databinding.ActivityChangePasswordBindingImpl;
import com.fentevik.databinding.ActivityChatBindingImpl;
import com.fentevik.databinding.ActivityChatSubscriptionPlansBindingImpl;
import com.fentevik.databinding.ActivityCityListBindingImpl;
import com.fentevik.databinding.ActivityCoinPurchaseBindingImpl;
import com.fentevik.databinding.ActivityContactUsBindingImpl;
import com.fentevik.databinding.ActivityEditProfileBindingImpl;
import com.fentevik.databinding.ActivityFollowerBindingImpl;
import com.fentevik.databinding.ActivityForgotPasswordBindingImpl;
import com.fentevik.databinding.ActivityHomeBindingImpl;
import com.fentevik.databinding.ActivityImageViewBindingImpl;
import com.fentevik.databinding.ActivityLoginBindingImpl;
import com.fentevik.databinding.ActivityOtherProfileBindingImpl;
import com.fentevik.databinding.ActivityOtpBindingImpl;
import com.fentevik.databinding.ActivityPlayEntertainersVideoBindingImpl;
import com.fentevik.databinding.ActivitySettingBindingImpl;
import com.fentevik.databinding.ActivitySignupBindingImpl;
import com.fentevik.databinding.ActivitySplashBindingImpl;
import com.fentevik.databinding.ActivityUploadVideoBindingImpl;
import com.fentevik.databinding.ActivityVideoChatViewBindingImpl;
import com.fentevik.databinding.ActivityVideoTrimBindingImpl;
import com.fentevik.databinding.ActivityVoiceChatViewBindingImpl;
import com.fentevik.databinding.ActivityWebViewBindingImpl;
import com.fentevik.databinding.DialogAlertBindingImpl;
import com.fentevik.databinding.DialogCallBindingImpl;
import com.fentevik.databinding.DialogDeleteVideoBindingImpl;
import com.fentevik.databinding.DialogFollowUnfollowBindingImpl;
import com.fentevik.databinding.DialogNoInternetBindingImpl;
import com.fentevik.databinding.DialogSelectImageBindingImpl;
import com.fentevik.databinding.FragmentCallHistoryBindingImpl;
import com.fentevik.databinding.FragmentChatBindingImpl;
import com.fentevik.databinding.FragmentEntertainerBindingImpl;
import com.fentevik.databinding.FragmentHomeBindingImpl;
import com.fentevik.databinding.FragmentProfileBindingImpl;
import com.fentevik.databinding.FragmentSearchBindingImpl;
import com.fentevik.databinding.FragmentTipBindingImpl;
import com.fentevik.databinding.LayoutNoDataBindingImpl;
import com.fentevik.databinding.LayoutProfileBindingImpl;
import com.fentevik.databinding.LayoutToolbarBindingImpl;
import com.fentevik.databinding.LayoutToolbarCallBindingImpl;
import com.fentevik.databinding.LayoutToolbarTransparentBindingImpl;
import com.fentevik.databinding.RowAudioReceiverBindingImpl;
import com.fentevik.databinding.RowAudioSenderBindingImpl;
import com.fentevik.databinding.RowCallHistoryBindingImpl;
import com.fentevik.databinding.RowChatBindingImpl;
import com.fentevik.databinding.RowChatHeaderBindingImpl;
import com.fentevik.databinding.RowChatReceiverBindingImpl;
import com.fentevik.databinding.RowChatSenderBindingImpl;
import com.fentevik.databinding.RowEntertainerBindingImpl;
import com.fentevik.databinding.RowFollowerBindingImpl;
import com.fentevik.databinding.RowHomeBindingImpl;
import com.fentevik.databinding.RowImageReceiverBindingImpl;
import com.fentevik.databinding.RowImageSenderBindingImpl;
import com.fentevik.databinding.RowPlayEntertainerVideoBindingImpl;
import com.fentevik.databinding.RowSearchBindingImpl;
import com.fentevik.databinding.RowSubscriptionPlanBindingImpl;
import com.fentevik.databinding.RowSubscriptonDescriptionBindingImpl;
import com.fentevik.databinding.RowTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each binding is keyed three ways that must stay in step: an R.layout id, a local constant from 1
 * to 60, and a tag string. Adding a layout means an import, a constant, a put in the static block,
 * a switch case and a tag entry in InnerLayoutIdLookup. Leaving out the put makes getDataBinder
 * return null for that layout. Leaving out the tag entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 60 with no gaps, and none is 0, because 0 is what
   * SparseIntArray.get returns for an id it has never seen. getDataBinder relies on this to tell
   * known layouts from unknown ones. The values only need to be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITYBECOMEANENTERTAINER = 1;

  private static final int LAYOUT_ACTIVITYCALLHISTORY = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYCHAT = 4;

  private static final int LAYOUT_ACTIVITYCHATSUBSCRIPTIONPLANS = 5;

  private static final int LAYOUT_ACTIVITYCITYLIST = 6;

  private static final int LAYOUT_ACTIVITYCOINPURCHASE = 7;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 8;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 9;

  private static final int LAYOUT_ACTIVITYFOLLOWER = 10;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYIMAGEVIEW = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYOTHERPROFILE = 15;

  private static final int LAYOUT_ACTIVITYOTP = 16;

  private static final int LAYOUT_ACTIVITYPLAYENTERTAINERSVIDEO = 17;

  private static final int LAYOUT_ACTIVITYSETTING = 18;

  private static final int LAYOUT_ACTIVITYSIGNUP = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYUPLOADVIDEO = 21;

  private static final int LAYOUT_ACTIVITYVIDEOCHATVIEW = 22;

  private static final int LAYOUT_ACTIVITYVIDEOTRIM = 23;

  private static final int LAYOUT_ACTIVITYVOICECHATVIEW = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  /**
   * Dialog layouts take numbers 26 to 31, after the 25 activity layouts. The grouping follows the
   * order of the put calls and has no other meaning in this class, which only compares these
   * values for equality.
   */
  private static final int LAYOUT_DIALOGALERT = 26;

  private static final int LAYOUT_DIALOGCALL = 27;

  private static final int LAYOUT_DIALOGDELETEVIDEO = 28;

  private static final int LAYOUT_DIALOGFOLLOWUNFOLLOW = 29;

  private static final int LAYOUT_DIALOGNOINTERNET = 30;

  private static final int LAYOUT_DIALOGSELECTIMAGE = 31;

  /**
   * Fragment layouts take numbers 32 to 38.
   */
  private static final int LAYOUT_FRAGMENTCALLHISTORY = 32;

  private static final int LAYOUT_FRAGMENTCHAT = 33;

  private static final int LAYOUT_FRAGMENTENTERTAINER = 34;

  private static final int LAYOUT_FRAGMENTHOME = 35;

  private static final int LAYOUT_FRAGMENTPROFILE = 36;

  private static final int LAYOUT_FRAGMENTSEARCH = 37;

  private static final int LAYOUT_FRAGMENTTIP = 38;

  /**
   * Shared layout pieces take numbers 39 to 43, and the row layouts that follow take 44 to 60,
   * which is 17 rows.
   */
  private static final int LAYOUT_LAYOUTNODATA = 39;

  private static final int LAYOUT_LAYOUTPROFILE = 40;

  private static final int LAYOUT_LAYOUTTOOLBAR = 41;

  private static final int LAYOUT_LAYOUTTOOLBARCALL = 42;

  private static final int LAYOUT_LAYOUTTOOLBARTRANSPARENT = 43;

  private static final int LAYOUT_ROWAUDIORECEIVER = 44;

  private static final int LAYOUT_ROWAUDIOSENDER = 45;

  private static final int LAYOUT_ROWCALLHISTORY = 46;

  private static final int LAYOUT_ROWCHAT = 47;

  private static final int LAYOUT_ROWCHATHEADER = 48;

  private static final int LAYOUT_ROWCHATRECEIVER = 49;

  private static final int LAYOUT_ROWCHATSENDER = 50;

  private static final int LAYOUT_ROWENTERTAINER = 51;

  private static final int LAYOUT_ROWFOLLOWER = 52;

  private static final int LAYOUT_ROWHOME = 53;

  private static final int LAYOUT_ROWIMAGERECEIVER = 54;

  private static final int LAYOUT_ROWIMAGESENDER = 55;

  private static final int LAYOUT_ROWPLAYENTERTAINERVIDEO = 56;

  private static final int LAYOUT_ROWSEARCH = 57;

  private static final int LAYOUT_ROWSUBSCRIPTIONPLAN = 58;

  private static final int LAYOUT_ROWSUBSCRIPTONDESCRIPTION = 59;

  /**
   * This is the highest local number. It equals the number of layouts and the initial capacity
   * given to both tables that hold one entry per layout.
   */
  private static final int LAYOUT_ROWTIP = 60;

  /**
   * Translates an R.layout id into its local number. It is filled once by the static block during
   * class initialization, which the Java runtime runs before any method here can use it, and it is
   * only read afterwards. The 60 is an initial capacity, not a limit on entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // There is one put per layout, each pairing a resource id with its constant. A second put with
    // the same key would overwrite the first, but distinct layouts have distinct R.layout ids, so
    // each of the 60 layouts keeps its own entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_become_an_entertainer, LAYOUT_ACTIVITYBECOMEANENTERTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_history, LAYOUT_ACTIVITYCALLHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_subscription_plans, LAYOUT_ACTIVITYCHATSUBSCRIPTIONPLANS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_list, LAYOUT_ACTIVITYCITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coin_purchase, LAYOUT_ACTIVITYCOINPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follower, LAYOUT_ACTIVITYFOLLOWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, LAYOUT_ACTIVITYIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_profile, LAYOUT_ACTIVITYOTHERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_entertainers_video, LAYOUT_ACTIVITYPLAYENTERTAINERSVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_video, LAYOUT_ACTIVITYUPLOADVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chat_view, LAYOUT_ACTIVITYVIDEOCHATVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_trim, LAYOUT_ACTIVITYVIDEOTRIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_chat_view, LAYOUT_ACTIVITYVOICECHATVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call, LAYOUT_DIALOGCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_video, LAYOUT_DIALOGDELETEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_follow_unfollow, LAYOUT_DIALOGFOLLOWUNFOLLOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_internet, LAYOUT_DIALOGNOINTERNET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_history, LAYOUT_FRAGMENTCALLHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entertainer, LAYOUT_FRAGMENTENTERTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip, LAYOUT_FRAGMENTTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data, LAYOUT_LAYOUTNODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile, LAYOUT_LAYOUTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_call, LAYOUT_LAYOUTTOOLBARCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_transparent, LAYOUT_LAYOUTTOOLBARTRANSPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_audio_receiver, LAYOUT_ROWAUDIORECEIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_audio_sender, LAYOUT_ROWAUDIOSENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_call_history, LAYOUT_ROWCALLHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat, LAYOUT_ROWCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_header, LAYOUT_ROWCHATHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_receiver, LAYOUT_ROWCHATRECEIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_sender, LAYOUT_ROWCHATSENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_entertainer, LAYOUT_ROWENTERTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_follower, LAYOUT_ROWFOLLOWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_home, LAYOUT_ROWHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_image_receiver, LAYOUT_ROWIMAGERECEIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_image_sender, LAYOUT_ROWIMAGESENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_play_entertainer_video, LAYOUT_ROWPLAYENTERTAINERVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search, LAYOUT_ROWSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_subscription_plan, LAYOUT_ROWSUBSCRIPTIONPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_subscripton_description, LAYOUT_ROWSUBSCRIPTONDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_tip, LAYOUT_ROWTIP);
  }

  /**
   * Builds the binding object for a single root view. The resource id chooses the case, and the
   * root view's tag must then match that layout's expected string exactly. Each call returns a new
   * binding instance built from the component and view passed in. The method returns null only
   * when the id is not one of the 60 registered layouts; a known id either yields a binding or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids that are not in the table come back as 0, the SparseIntArray default. For example,
    // R.layout.activity_login yields 14, while a resource id that was never put in the table
    // yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown id never touches the view. For a
      // known layout the view must be non-null, or getTag throws a NullPointerException before any
      // check here.
      final Object tag = view.getTag();
      // A null tag raises a RuntimeException before the switch runs. As a result, no case ever
      // compares against null, and a known layout without a tag fails loudly instead of quietly
      // yielding null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next one.
      // Each of the 60 local numbers has its own case, so a positive number always ends in one of
      // those two outcomes inside this switch.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag with the one string this layout expects,
        // construct the binding if they are equal, and otherwise throw.
        case  LAYOUT_ACTIVITYBECOMEANENTERTAINER: {
          // The literal is the receiver of equals because the tag is typed Object. A tag that is
          // not a String, or a String belonging to another layout, simply compares unequal and
          // leads to the exception below. For example, a view tagged "layout/activity_login_0"
          // that is passed with R.layout.activity_become_an_entertainer lands here, fails the
          // check and throws.
          if ("layout/activity_become_an_entertainer_0".equals(tag)) {
            return new ActivityBecomeAnEntertainerBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows the value actually
          // received when a layout and a tag do not match.
          throw new IllegalArgumentException("The tag for activity_become_an_entertainer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLHISTORY: {
          if ("layout/activity_call_history_0".equals(tag)) {
            return new ActivityCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSUBSCRIPTIONPLANS: {
          if ("layout/activity_chat_subscription_plans_0".equals(tag)) {
            return new ActivityChatSubscriptionPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_subscription_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYLIST: {
          if ("layout/activity_city_list_0".equals(tag)) {
            return new ActivityCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOINPURCHASE: {
          if ("layout/activity_coin_purchase_0".equals(tag)) {
            return new ActivityCoinPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWER: {
          if ("layout/activity_follower_0".equals(tag)) {
            return new ActivityFollowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEW: {
          if ("layout/activity_image_view_0".equals(tag)) {
            return new ActivityImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERPROFILE: {
          if ("layout/activity_other_profile_0".equals(tag)) {
            return new ActivityOtherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYENTERTAINERSVIDEO: {
          if ("layout/activity_play_entertainers_video_0".equals(tag)) {
            return new ActivityPlayEntertainersVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_entertainers_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADVIDEO: {
          if ("layout/activity_upload_video_0".equals(tag)) {
            return new ActivityUploadVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCHATVIEW: {
          if ("layout/activity_video_chat_view_0".equals(tag)) {
            return new ActivityVideoChatViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_chat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTRIM: {
          if ("layout/activity_video_trim_0".equals(tag)) {
            return new ActivityVideoTrimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_trim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHATVIEW: {
          if ("layout/activity_voice_chat_view_0".equals(tag)) {
            return new ActivityVoiceChatViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_chat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Dialog layouts use the same check as activities. The tag string is the only thing here
        // that ties a view to its binding class, so its text must match the layout's resource name
        // together with the layout/ prefix and _0 suffix used in every case.
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALL: {
          if ("layout/dialog_call_0".equals(tag)) {
            return new DialogCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEVIDEO: {
          if ("layout/dialog_delete_video_0".equals(tag)) {
            return new DialogDeleteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOLLOWUNFOLLOW: {
          if ("layout/dialog_follow_unfollow_0".equals(tag)) {
            return new DialogFollowUnfollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_follow_unfollow is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOINTERNET: {
          if ("layout/dialog_no_internet_0".equals(tag)) {
            return new DialogNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIMAGE: {
          if ("layout/dialog_select_image_0".equals(tag)) {
            return new DialogSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_image is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same compare-then-construct pattern, and each one has its
        // own tag string and binding class.
        case  LAYOUT_FRAGMENTCALLHISTORY: {
          if ("layout/fragment_call_history_0".equals(tag)) {
            return new FragmentCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERTAINER: {
          if ("layout/fragment_entertainer_0".equals(tag)) {
            return new FragmentEntertainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entertainer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIP: {
          if ("layout/fragment_tip_0".equals(tag)) {
            return new FragmentTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATA: {
          if ("layout/layout_no_data_0".equals(tag)) {
            return new LayoutNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILE: {
          if ("layout/layout_profile_0".equals(tag)) {
            return new LayoutProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARCALL: {
          if ("layout/layout_toolbar_call_0".equals(tag)) {
            return new LayoutToolbarCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_call is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARTRANSPARENT: {
          if ("layout/layout_toolbar_transparent_0".equals(tag)) {
            return new LayoutToolbarTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_transparent is invalid. Received: " + tag);
        }
        // Sender and receiver rows are separate layouts with separate bindings and separate tags.
        // A view tagged for one therefore cannot be bound as the other; the tag check throws
        // instead.
        case  LAYOUT_ROWAUDIORECEIVER: {
          if ("layout/row_audio_receiver_0".equals(tag)) {
            return new RowAudioReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_audio_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAUDIOSENDER: {
          if ("layout/row_audio_sender_0".equals(tag)) {
            return new RowAudioSenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_audio_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCALLHISTORY: {
          if ("layout/row_call_history_0".equals(tag)) {
            return new RowCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHAT: {
          if ("layout/row_chat_0".equals(tag)) {
            return new RowChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATHEADER: {
          if ("layout/row_chat_header_0".equals(tag)) {
            return new RowChatHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATRECEIVER: {
          if ("layout/row_chat_receiver_0".equals(tag)) {
            return new RowChatReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATSENDER: {
          if ("layout/row_chat_sender_0".equals(tag)) {
            return new RowChatSenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWENTERTAINER: {
          if ("layout/row_entertainer_0".equals(tag)) {
            return new RowEntertainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_entertainer is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFOLLOWER: {
          if ("layout/row_follower_0".equals(tag)) {
            return new RowFollowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHOME: {
          if ("layout/row_home_0".equals(tag)) {
            return new RowHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWIMAGERECEIVER: {
          if ("layout/row_image_receiver_0".equals(tag)) {
            return new RowImageReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_image_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWIMAGESENDER: {
          if ("layout/row_image_sender_0".equals(tag)) {
            return new RowImageSenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_image_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPLAYENTERTAINERVIDEO: {
          if ("layout/row_play_entertainer_video_0".equals(tag)) {
            return new RowPlayEntertainerVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_play_entertainer_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCH: {
          if ("layout/row_search_0".equals(tag)) {
            return new RowSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSUBSCRIPTIONPLAN: {
          if ("layout/row_subscription_plan_0".equals(tag)) {
            return new RowSubscriptionPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_subscription_plan is invalid. Received: " + tag);
        }
        // The spelling subscripton is used consistently in the resource name, the import, this tag
        // string and the InnerLayoutIdLookup key. The comparison is exact, so all of these must be
        // renamed together, or this check will throw.
        case  LAYOUT_ROWSUBSCRIPTONDESCRIPTION: {
          if ("layout/row_subscripton_description_0".equals(tag)) {
            return new RowSubscriptonDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_subscripton_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTIP: {
          if ("layout/row_tip_0".equals(tag)) {
            return new RowTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, which means the id is not one of the layouts
    // registered in the static block. Returning null is how this mapper reports that it has no
    // binding for that id.
    return null;
  }

  /**
   * This variant handles a layout given as several root views. A null or empty array gives null. A
   * known layout whose first view has no tag throws. Every other input, known or not, also ends in
   * null, because none of the 60 layouts has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first so that views[0] is never read from an empty array,
    // which would throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method and gives 0 for any id not in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A null element at index 0 would throw a
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Does the reverse of the tag check, turning a tag string such as "layout/row_tip_0" into
   * R.layout.row_tip. Any string that is not in the table, including a tag of a different shape or
   * one with a spelling slip, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 up front instead of being passed to the map.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initializes that nested class. Its 60
    // entries are therefore built on the first call to this method, not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because converting a null Integer to int would
    // throw a NullPointerException. A miss therefore yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Ids 0 to 14 give the names held in InnerBrLookup;
   * for example, 13 gives "user" and 0 gives "_all". Any other id gives null, the SparseArray
   * default, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first call here initializes InnerBrLookup and fills its array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. Each call builds a new list holding one new instance,
   * so every caller gets its own list and its own mapper object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the library class has the same simple name as
    // this class, and the simple name alone would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. Because it is a separate nested class, it
   * is initialized only when its field is first read, so the table is never built if no ids are
   * converted.
   */
  private static class InnerBrLookup {
    /**
     * The keys are dense ints from 0 to 14, which suits a SparseArray, and 15 is the initial
     * capacity for those 15 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 carries the name "_all". The remaining ids are listed in ascending order, and their
      // names run alphabetically from backImage to video.
      sKeys.put(0, "_all");
      sKeys.put(1, "backImage");
      sKeys.put(2, "callCost");
      sKeys.put(3, "callData");
      sKeys.put(4, "description");
      sKeys.put(5, "frontImage");
      sKeys.put(6, "image");
      sKeys.put(7, "message");
      sKeys.put(8, "name");
      sKeys.put(9, "path");
      sKeys.put(10, "plan");
      sKeys.put(11, "tip");
      sKeys.put(12, "url");
      sKeys.put(13, "user");
      sKeys.put(14, "video");
    }
  }

  /**
   * The tag-to-layout table for getLayoutId. It holds the same 60 tag strings that getDataBinder
   * compares against, each paired with the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a
   * key. A tag found here therefore leads back, through that lookup, to the switch case that
   * accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * String keys need a hash map instead of a sparse int array. The 60 is only an initial
     * capacity hint, and the map grows past it, so it does not limit the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Each key must match, character for character, the string tested in the matching switch
      // case. A typo in either place makes getLayoutId and getDataBinder disagree about the same
      // view.
      sKeys.put("layout/activity_become_an_entertainer_0", R.layout.activity_become_an_entertainer);
      sKeys.put("layout/activity_call_history_0", R.layout.activity_call_history);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_subscription_plans_0", R.layout.activity_chat_subscription_plans);
      sKeys.put("layout/activity_city_list_0", R.layout.activity_city_list);
      sKeys.put("layout/activity_coin_purchase_0", R.layout.activity_coin_purchase);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_follower_0", R.layout.activity_follower);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_image_view_0", R.layout.activity_image_view);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_other_profile_0", R.layout.activity_other_profile);
      sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
      sKeys.put("layout/activity_play_entertainers_video_0", R.layout.activity_play_entertainers_video);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_upload_video_0", R.layout.activity_upload_video);
      sKeys.put("layout/activity_video_chat_view_0", R.layout.activity_video_chat_view);
      sKeys.put("layout/activity_video_trim_0", R.layout.activity_video_trim);
      sKeys.put("layout/activity_voice_chat_view_0", R.layout.activity_voice_chat_view);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_alert_0", R.layout.dialog_alert);
      sKeys.put("layout/dialog_call_0", R.layout.dialog_call);
      sKeys.put("layout/dialog_delete_video_0", R.layout.dialog_delete_video);
      sKeys.put("layout/dialog_follow_unfollow_0", R.layout.dialog_follow_unfollow);
      sKeys.put("layout/dialog_no_internet_0", R.layout.dialog_no_internet);
      sKeys.put("layout/dialog_select_image_0", R.layout.dialog_select_image);
      sKeys.put("layout/fragment_call_history_0", R.layout.fragment_call_history);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_entertainer_0", R.layout.fragment_entertainer);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_tip_0", R.layout.fragment_tip);
      sKeys.put("layout/layout_no_data_0", R.layout.layout_no_data);
      sKeys.put("layout/layout_profile_0", R.layout.layout_profile);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_call_0", R.layout.layout_toolbar_call);
      sKeys.put("layout/layout_toolbar_transparent_0", R.layout.layout_toolbar_transparent);
      sKeys.put("layout/row_audio_receiver_0", R.layout.row_audio_receiver);
      sKeys.put("layout/row_audio_sender_0", R.layout.row_audio_sender);
      sKeys.put("layout/row_call_history_0", R.layout.row_call_history);
      sKeys.put("layout/row_chat_0", R.layout.row_chat);
      sKeys.put("layout/row_chat_header_0", R.layout.row_chat_header);
      sKeys.put("layout/row_chat_receiver_0", R.layout.row_chat_receiver);
      sKeys.put("layout/row_chat_sender_0", R.layout.row_chat_sender);
      sKeys.put("layout/row_entertainer_0", R.layout.row_entertainer);
      sKeys.put("layout/row_follower_0", R.layout.row_follower);
      sKeys.put("layout/row_home_0", R.layout.row_home);
      sKeys.put("layout/row_image_receiver_0", R.layout.row_image_receiver);
      sKeys.put("layout/row_image_sender_0", R.layout.row_image_sender);
      sKeys.put("layout/row_play_entertainer_video_0", R.layout.row_play_entertainer_video);
      sKeys.put("layout/row_search_0", R.layout.row_search);
      sKeys.put("layout/row_subscription_plan_0", R.layout.row_subscription_plan);
      sKeys.put("layout/row_subscripton_description_0", R.layout.row_subscripton_description);
      sKeys.put("layout/row_tip_0", R.layout.row_tip);
    }
  }
}
