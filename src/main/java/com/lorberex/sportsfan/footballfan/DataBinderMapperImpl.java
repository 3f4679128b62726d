/*
 * Maps Android layout resource ids to generated data binding classes, and maps root-view tags back
 * to layout ids. Each R.layout id is first translated by INTERNAL_LAYOUT_ID_LOOKUP into an
 * internal number from 1 to 29, and getDataBinder switches on that number. The view's tag must
 * then equal the exact string layout/NAME_0 before the binding is constructed. getLayoutId does
 * the reverse trip through InnerLayoutIdLookup, and convertBrIdToString resolves binding variable
 * ids through InnerBrLookup. The tables and the switch must stay in step: a layout missing from
 * one of them yields null or id 0.
 */
package com.lorberex.sportsfan.footballfan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityMainBinding;
import app.binding.ButtonCardBinding;
import app.binding.CardItemBinding2;
import app.binding.CardItemBinding4;
import app.binding.CardItemBindingImpl;
import app.binding.DetailsBinding;
import app.binding.EditFanUpdateBindingImpl;
import app.binding.EmailOtpBinding;
import app.binding.FanUpdateBinding;
import app.binding.ForgotPasswordBinding;
import app.binding.HomeBindingImpl;
import app.binding.ImageLinearBinding;
import app.binding.ItemDetailBinding;
import app.binding.ItemFooterBinding;
import app.binding.ItemScoreBinding;
import app.binding.ItemSearchBinding;
import app.binding.LinearItemBinding;
import app.binding.MainActivityBinding;
import app.binding.MobileFormBinding;
import app.binding.MultipleImageSliderBindingImpl;
import app.binding.NewProfileBinding;
import app.binding.OtpActivityBinding;
import app.binding.OtpChoiceBindingImpl;
import app.binding.RegisterFormBindingImpl;
import app.binding.RowBinding;
import app.binding.SearchActivityBinding;
import app.binding.SettingsBinding;
import app.binding.SignupBindingImpl;
import app.binding.ToolbarHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once during class initialisation; the methods only read it and
 * keep no per-instance data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 and run without gaps to 29. 0 is reserved because
   * SparseIntArray.get returns 0 for an unknown key, and getDataBinder treats any value not above
   * 0 as a layout it does not handle. A new layout needs an unused number, a put in the static
   * block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDDELIVERYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYEDITFANUPDATE = 3;

  private static final int LAYOUT_ACTIVITYEMAILOTP = 4;

  private static final int LAYOUT_ACTIVITYFORGOT = 5;

  /**
   * activity_main is bound by MainActivityBinding, while ActivityMainBinding serves
   * item_home_post_list_search, so the binding class cannot be inferred from the layout name; read
   * the matching case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMOBILE = 7;

  private static final int LAYOUT_ACTIVITYNEWFANUPDATENEW = 8;

  private static final int LAYOUT_ACTIVITYOTP = 9;

  private static final int LAYOUT_ACTIVITYOTPCHOICE = 10;

  private static final int LAYOUT_ACTIVITYPROFILENEW = 11;

  private static final int LAYOUT_ACTIVITYSIGNUP = 12;

  private static final int LAYOUT_ACTIVITYUSERSEARCH = 13;

  /**
   * back_header is bound by FanUpdateBinding. The constant names follow the layout files, not the
   * binding classes.
   */
  private static final int LAYOUT_BACKHEADER = 14;

  private static final int LAYOUT_FOLLOWERSLISTITEM = 15;

  private static final int LAYOUT_HOMEHEADER = 16;

  private static final int LAYOUT_ITEMFANSEACHLIST = 17;

  private static final int LAYOUT_ITEMFANSKNOW = 18;

  private static final int LAYOUT_ITEMHOMEPOSTLISTSEARCH = 19;

  private static final int LAYOUT_ITEMMULTIIMAGELIST = 20;

  private static final int LAYOUT_ITEMNEWSANDPOST = 21;

  private static final int LAYOUT_ITEMNEWSSEACHLIST = 22;

  private static final int LAYOUT_ITEMSIMILLERPEOPLE = 23;

  private static final int LAYOUT_ITEMUSERSEACHLIST = 24;

  private static final int LAYOUT_MARKETPLACEITEMCARTDETAIL = 25;

  private static final int LAYOUT_MARKETPLACEITEMHOTDEALS = 26;

  private static final int LAYOUT_MARKETPLACEITEMNFT = 27;

  private static final int LAYOUT_MULTIPLEIMAGESLIDERLAYOUT = 28;

  /**
   * Highest internal number. It equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, so adding entries beyond it only makes those containers grow.
   */
  private static final int LAYOUT_TOPHEADERVIEW = 29;

  /**
   * Keyed by R.layout resource id, valued by the internal numbers above. It is public and mutable,
   * so any put into it changes which layouts getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Runs once at class initialisation, before any mapper method can read the table. Each
    // resource id is put once; a second put for the same id would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_add_delivery_detail, LAYOUT_ACTIVITYADDDELIVERYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_edit_fanupdate, LAYOUT_ACTIVITYEDITFANUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_emailotp, LAYOUT_ACTIVITYEMAILOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_mobile, LAYOUT_ACTIVITYMOBILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_new_fan_update_new, LAYOUT_ACTIVITYNEWFANUPDATENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_otpchoice, LAYOUT_ACTIVITYOTPCHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_profile_new, LAYOUT_ACTIVITYPROFILENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.activity_user_search, LAYOUT_ACTIVITYUSERSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.back_header, LAYOUT_BACKHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.followers_list_item, LAYOUT_FOLLOWERSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.home_header, LAYOUT_HOMEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_fan_seach_list, LAYOUT_ITEMFANSEACHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_fans_know, LAYOUT_ITEMFANSKNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_home_post_list_search, LAYOUT_ITEMHOMEPOSTLISTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_multi_image_list, LAYOUT_ITEMMULTIIMAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_news_and_post, LAYOUT_ITEMNEWSANDPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_news_seach_list, LAYOUT_ITEMNEWSSEACHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_simillerpeople, LAYOUT_ITEMSIMILLERPEOPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.item_user_seach_list, LAYOUT_ITEMUSERSEACHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_cart_detail, LAYOUT_MARKETPLACEITEMCARTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_hotdeals, LAYOUT_MARKETPLACEITEMHOTDEALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_nft, LAYOUT_MARKETPLACEITEMNFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.multiple_image_slider_layout, LAYOUT_MULTIPLEIMAGESLIDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorberex.sportsfan.footballfan.R.layout.top_headerview, LAYOUT_TOPHEADERVIEW);
  }

  /**
   * Turns an inflated root view into its binding. For example, R.layout.activity_otp looks up to
   * 9, the switch reaches LAYOUT_ACTIVITYOTP, and a view tagged layout/activity_otp_0 gets a new
   * OtpActivityBinding built from the view and component.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id missing from the table reads back as 0, so the tag check is skipped and the method
    // returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only for layouts this mapper owns. An owned layout whose root view has no
      // tag throws RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. equals is called on the literal, so a tag of another
      // type or a different string falls through to an IllegalArgumentException that names the
      // layout and the received tag.
      switch(localizedLayoutId) {
        // activity_add_delivery_detail builds RegisterFormBindingImpl; as elsewhere, check each
        // case for the class actually built.
        case  LAYOUT_ACTIVITYADDDELIVERYDETAIL: {
          if ("layout/activity_add_delivery_detail_0".equals(tag)) {
            return new RegisterFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_add_delivery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_changepassword_0".equals(tag)) {
            return new ButtonCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITFANUPDATE: {
          if ("layout/activity_edit_fanupdate_0".equals(tag)) {
            return new EditFanUpdateBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_edit_fanupdate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILOTP: {
          if ("layout/activity_emailotp_0".equals(tag)) {
            return new EmailOtpBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_emailotp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOT: {
          if ("layout/activity_forgot_0".equals(tag)) {
            return new ForgotPasswordBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILE: {
          if ("layout/activity_mobile_0".equals(tag)) {
            return new MobileFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWFANUPDATENEW: {
          if ("layout/activity_new_fan_update_new_0".equals(tag)) {
            return new SettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_new_fan_update_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new OtpActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTPCHOICE: {
          if ("layout/activity_otpchoice_0".equals(tag)) {
            return new OtpChoiceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_otpchoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILENEW: {
          if ("layout/activity_profile_new_0".equals(tag)) {
            return new NewProfileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_profile_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new SignupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSEARCH: {
          if ("layout/activity_user_search_0".equals(tag)) {
            return new SearchActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKHEADER: {
          if ("layout/back_header_0".equals(tag)) {
            return new FanUpdateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for back_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWERSLISTITEM: {
          if ("layout/followers_list_item_0".equals(tag)) {
            return new ItemScoreBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for followers_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADER: {
          if ("layout/home_header_0".equals(tag)) {
            return new HomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFANSEACHLIST: {
          if ("layout/item_fan_seach_list_0".equals(tag)) {
            return new LinearItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fan_seach_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFANSKNOW: {
          if ("layout/item_fans_know_0".equals(tag)) {
            return new ImageLinearBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fans_know is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPOSTLISTSEARCH: {
          if ("layout/item_home_post_list_search_0".equals(tag)) {
            return new ActivityMainBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_post_list_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIIMAGELIST: {
          if ("layout/item_multi_image_list_0".equals(tag)) {
            return new ItemSearchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_multi_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSANDPOST: {
          if ("layout/item_news_and_post_0".equals(tag)) {
            return new CardItemBinding4(view, component);
          }
          throw new IllegalArgumentException("The tag for item_news_and_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSSEACHLIST: {
          if ("layout/item_news_seach_list_0".equals(tag)) {
            return new DetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_news_seach_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMILLERPEOPLE: {
          if ("layout/item_simillerpeople_0".equals(tag)) {
            return new RowBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_simillerpeople is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERSEACHLIST: {
          if ("layout/item_user_seach_list_0".equals(tag)) {
            return new ItemFooterBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_user_seach_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETPLACEITEMCARTDETAIL: {
          if ("layout/marketplace_item_cart_detail_0".equals(tag)) {
            return new ItemDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for marketplace_item_cart_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETPLACEITEMHOTDEALS: {
          if ("layout/marketplace_item_hotdeals_0".equals(tag)) {
            return new CardItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for marketplace_item_hotdeals is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETPLACEITEMNFT: {
          if ("layout/marketplace_item_nft_0".equals(tag)) {
            return new CardItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for marketplace_item_nft is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEIMAGESLIDERLAYOUT: {
          if ("layout/multiple_image_slider_layout_0".equals(tag)) {
            return new MultipleImageSliderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for multiple_image_slider_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPHEADERVIEW: {
          if ("layout/top_headerview_0".equals(tag)) {
            return new ToolbarHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for top_headerview is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout id unknown here (internal 0) or for a number with no matching case;
    // null means this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views, with the tag read from the first view.
   * Its switch has no cases, so a null or empty array, an unknown layout, and a known layout with
   * a tagged first view all yield null. The only exception thrown is for a known layout whose
   * first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: layout/activity_otp_0 maps to R.layout.activity_otp,
   * while a null or unlisted tag gives 0, the same value the sparse table uses for not found.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException, so null is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id. Ids outside 0 to 3 give null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on each call, holding the data binding library's base
   * adapters mapper, so that mapper is used together with this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fixed table of binding variable ids. Id 0 is _all, and ids 1 to 3 are the variables activity,
   * adapter and imageActivity.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "imageActivity");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id. Every key must match, character for
   * character, the literal in the corresponding getDataBinder case; otherwise a tag accepted by
   * one method would be unknown to the other.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys follow the pattern layout/NAME_0, where NAME is the layout file name used in the
      // switch checks.
      sKeys.put("layout/activity_add_delivery_detail_0", com.lorberex.sportsfan.footballfan.R.layout.activity_add_delivery_detail);
      sKeys.put("layout/activity_changepassword_0", com.lorberex.sportsfan.footballfan.R.layout.activity_changepassword);
      sKeys.put("layout/activity_edit_fanupdate_0", com.lorberex.sportsfan.footballfan.R.layout.activity_edit_fanupdate);
      sKeys.put("layout/activity_emailotp_0", com.lorberex.sportsfan.footballfan.R.layout.activity_emailotp);
      sKeys.put("layout/activity_forgot_0", com.lorberex.sportsfan.footballfan.R.layout.activity_forgot);
      sKeys.put("layout/activity_main_0", com.lorberex.sportsfan.footballfan.R.layout.activity_main);
      sKeys.put("layout/activity_mobile_0", com.lorberex.sportsfan.footballfan.R.layout.activity_mobile);
      sKeys.put("layout/activity_new_fan_update_new_0", com.lorberex.sportsfan.footballfan.R.layout.activity_new_fan_update_new);
      sKeys.put("layout/activity_otp_0", com.lorberex.sportsfan.footballfan.R.layout.activity_otp);
      sKeys.put("layout/activity_otpchoice_0", com.lorberex.sportsfan.footballfan.R.layout.activity_otpchoice);
      sKeys.put("layout/activity_profile_new_0", com.lorberex.sportsfan.footballfan.R.layout.activity_profile_new);
      sKeys.put("layout/activity_signup_0", com.lorberex.sportsfan.footballfan.R.layout.activity_signup);
      sKeys.put("layout/activity_user_search_0", com.lorberex.sportsfan.footballfan.R.layout.activity_user_search);
      sKeys.put("layout/back_header_0", com.lorberex.sportsfan.footballfan.R.layout.back_header);
      sKeys.put("layout/followers_list_item_0", com.lorberex.sportsfan.footballfan.R.layout.followers_list_item);
      sKeys.put("layout/home_header_0", com.lorberex.sportsfan.footballfan.R.layout.home_header);
      sKeys.put("layout/item_fan_seach_list_0", com.lorberex.sportsfan.footballfan.R.layout.item_fan_seach_list);
      sKeys.put("layout/item_fans_know_0", com.lorberex.sportsfan.footballfan.R.layout.item_fans_know);
      sKeys.put("layout/item_home_post_list_search_0", com.lorberex.sportsfan.footballfan.R.layout.item_home_post_list_search);
      sKeys.put("layout/item_multi_image_list_0", com.lorberex.sportsfan.footballfan.R.layout.item_multi_image_list);
      sKeys.put("layout/item_news_and_post_0", com.lorberex.sportsfan.footballfan.R.layout.item_news_and_post);
      sKeys.put("layout/item_news_seach_list_0", com.lorberex.sportsfan.footballfan.R.layout.item_news_seach_list);
      sKeys.put("layout/item_simillerpeople_0", com.lorberex.sportsfan.footballfan.R.layout.item_simillerpeople);
      sKeys.put("layout/item_user_seach_list_0", com.lorberex.sportsfan.footballfan.R.layout.item_user_seach_list);
      sKeys.put("layout/marketplace_item_cart_detail_0", com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_cart_detail);
      sKeys.put("layout/marketplace_item_hotdeals_0", com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_hotdeals);
      sKeys.put("layout/marketplace_item_nft_0", com.lorberex.sportsfan.footballfan.R.layout.marketplace_item_nft);
      sKeys.put("layout/multiple_image_slider_layout_0", com.lorberex.sportsfan.footballfan.R.layout.multiple_image_slider_layout);
      sKeys.put("layout/top_headerview_0", com.lorberex.sportsfan.footballfan.R.layout.top_headerview);
    }
  }
}
