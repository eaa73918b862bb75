/*
 * Maps this module's layout resources to data binding objects and back. A static SparseIntArray
 * turns each R.layout id into a dense internal number from 1 to 182. getDataBinder looks up that
 * number, requires a tag on the root view, and hands off to one of four helper methods. Each
 * helper is a switch over its own block of numbers that compares the tag with the expected
 * resource paths, then builds the matching binding class or throws. getLayoutId runs the other
 * way, from a tag string to an R.layout id, and convertBrIdToString turns a local variable id into
 * its name; both read lazily filled nested tables.
 */
package com.welvanex.hangtime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data binding runtime in three directions: from a layout resource id and an inflated
 * root view to a binding object, from a tag string to a layout resource id, and from a local
 * variable id to a name. It has no instance fields, so any two instances give identical answers.
 * Loading this class runs the static block that fills INTERNAL_LAYOUT_ID_LOOKUP. The two nested
 * lookup classes are filled later, the first time a method reads their sKeys field.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as a layout this mapper does not handle. A constant with value 0
   * could not be told apart from an unknown layout. The numbers run from 1 to 182 without gaps, in
   * the alphabetical order of the constant names. Each block of fifty numbers decides which helper
   * method serves a layout, so renumbering must keep the dispatch switch in step.
   */
  private static final int LAYOUT_ACTIONBUTTONGIPHY = 1;

  private static final int LAYOUT_ACTIONBUTTONGIPHYREPLY = 2;

  private static final int LAYOUT_ACTIONBUTTONLIVEREACT = 3;

  private static final int LAYOUT_ACTIONBUTTONPOLL = 4;

  private static final int LAYOUT_ACTIONBUTTONUGC = 5;

  private static final int LAYOUT_ACTIONBUTTONUGCLIVEREACTREPLY = 6;

  private static final int LAYOUT_ACTIONBUTTONUGCREPLY = 7;

  private static final int LAYOUT_ACTIONBUTTONYOUTUBE = 8;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 9;

  private static final int LAYOUT_ACTIVITYDIGITALTICKET = 10;

  private static final int LAYOUT_ACTIVITYHANGSCONTAINER = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYLOGINEMAILPWD = 13;

  /**
   * Its case accepts two tags, one from the default layout folder and one from the Korean-language
   * folder, and builds a different binding class for each. Both tags map back to the same resource
   * id in InnerLayoutIdLookup, so the folder is visible only in the tag.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN = 14;

  private static final int LAYOUT_ACTIVITYPROFILE = 15;

  private static final int LAYOUT_ACTIVITYVIDGOCREATEFREEACCOUNT = 16;

  /**
   * Last number of the first block. getDataBinder sends 1 through 50 to
   * internalGetViewDataBinding0, so this constant and the next one, 51, fall on opposite sides of
   * a helper boundary even though they sit next to each other alphabetically.
   */
  private static final int LAYOUT_ACTIVITYVIDGOLOGIN = 17;

  private static final int LAYOUT_BOTTOMSHEETUSER = 18;

  private static final int LAYOUT_BOTTOMSHEETUSERGAMIFIED = 19;

  private static final int LAYOUT_CARTLISTITEM = 20;

  private static final int LAYOUT_CATALOGBUNDLEINTERNALLISTITEM = 21;

  private static final int LAYOUT_CATALOGBUNDLELISTITEM = 22;

  private static final int LAYOUT_CATALOGFRAGMENT = 23;

  private static final int LAYOUT_CATALOGITEMCOUNTER = 24;

  private static final int LAYOUT_CATALOGITEMVIEWPAGER = 25;

  private static final int LAYOUT_CONCERTFRAGMENTSEARCH = 26;

  private static final int LAYOUT_CONCERTITEMVIEWPAGER = 27;

  private static final int LAYOUT_CONCERTJUMBOTRONLISTITEM = 28;

  private static final int LAYOUT_CONCERTLISTITEM = 29;

  private static final int LAYOUT_CONCERTMEDIAPLAYERLISTITEM = 30;

  private static final int LAYOUT_CONCERTPROGRESSBAR = 31;

  private static final int LAYOUT_DIALOGBUYTICKET = 32;

  private static final int LAYOUT_DIALOGEDITENTRY = 33;

  private static final int LAYOUT_DIALOGHANGSSHOWINGCHANNEL = 34;

  private static final int LAYOUT_DIALOGLISTITEMTVGUIDESEARCHTV = 35;

  private static final int LAYOUT_DIALOGREFUNDCONFIRMATION = 36;

  private static final int LAYOUT_DIALOGSHOWPOINTSINFO = 37;

  private static final int LAYOUT_DIALOGTVGUIDEPROGRAMINFO = 38;

  private static final int LAYOUT_DIALOGTVGUIDESEARCHTV = 39;

  private static final int LAYOUT_FRAGMENTACHIEVEMENT = 40;

  private static final int LAYOUT_FRAGMENTACTIONPALETTE = 41;

  private static final int LAYOUT_FRAGMENTAVATARS = 42;

  private static final int LAYOUT_FRAGMENTCART = 43;

  private static final int LAYOUT_FRAGMENTCATALOGV1 = 44;

  private static final int LAYOUT_FRAGMENTCHANNELITEM = 45;

  /**
   * Its case accepts a default-folder tag and a landscape-folder tag, each tied to its own binding
   * class, while both share this single internal number and one resource id.
   */
  private static final int LAYOUT_FRAGMENTCHATINPUT = 46;

  private static final int LAYOUT_FRAGMENTCREATEEDITHANG = 47;

  private static final int LAYOUT_FRAGMENTFRIENDS = 48;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLAREA = 49;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE = 50;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE = 51;

  private static final int LAYOUT_FRAGMENTGUIDE = 52;

  /**
   * Like the chat input layout, this number is served by two binding classes, default and
   * landscape; which one is built depends only on the folder prefix in the root view's tag.
   */
  private static final int LAYOUT_FRAGMENTHANG = 53;

  /**
   * Unlike most constants, its case accepts no tag from the plain 'layout' folder. Only the v24
   * and v21 folder tags are recognised, each with its own binding class, so a view tagged
   * 'layout/fragment_hang_container_ml_0' is rejected with an IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTHANGCONTAINERML = 54;

  private static final int LAYOUT_FRAGMENTHANGMANAGEMENT = 55;

  private static final int LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT = 56;

  private static final int LAYOUT_FRAGMENTHANGSETTINGS = 57;

  private static final int LAYOUT_FRAGMENTHOME = 58;

  private static final int LAYOUT_FRAGMENTJUMBOTRON = 59;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 60;

  private static final int LAYOUT_FRAGMENTNOWPLAYING = 61;

  private static final int LAYOUT_FRAGMENTPAYMENTINFO = 62;

  private static final int LAYOUT_FRAGMENTPOINTSHISTORY = 63;

  private static final int LAYOUT_FRAGMENTPURCHASEHISTORY = 64;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 65;

  private static final int LAYOUT_FRAGMENTSELECTMEDIAPOLL = 66;

  private static final int LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE = 67;

  private static final int LAYOUT_FRAGMENTSELECTVIDEO = 68;

  /**
   * Its case tests the landscape tag before the default one. Both tests are exact string
   * comparisons, so the order changes only how many comparisons run, never which class is picked.
   */
  private static final int LAYOUT_FRAGMENTTOSSMESSAGES = 69;

  private static final int LAYOUT_FRAGMENTTVGUIDE = 70;

  private static final int LAYOUT_FRAGMENTUGCCONTROL = 71;

  private static final int LAYOUT_FRAGMENTUGCLIVEREACTCONTROL = 72;

  private static final int LAYOUT_FRAGMENTUSER = 73;

  private static final int LAYOUT_FRAGMENTUSEROPTIONS = 74;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 75;

  private static final int LAYOUT_HOMESCREENCAROUSELROWITEM = 76;

  private static final int LAYOUT_HOMESCREENCAROUSELWITHINDICATOR = 77;

  private static final int LAYOUT_JUMBOTRONTOSSPOLL = 78;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICE = 79;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT = 80;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICES = 81;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLREPLY = 82;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLRESULTS = 83;

  /**
   * Sorted by this constant's own name, between the poll entries and LAYOUT_LAYOUTOFFLINE, while
   * the resource it is paired with in the static block has a different name. The put call, not the
   * constant name, decides which layout this number stands for. Its case in
   * internalGetViewDataBinding1 expects a tag built from the resource name, so tracing must start
   * from the resource name.
   */
  private static final int LAYOUT_KISWEMEDIAPLAYERFRAGMENT = 84;

  private static final int LAYOUT_LAYOUTOFFLINE = 85;

  private static final int LAYOUT_LISTITEMCHANNELPROGAMLIST = 86;

  private static final int LAYOUT_LISTITEMCONCERTTICKET = 87;

  private static final int LAYOUT_LISTITEMGIPHYPREVIEWIMAGE = 88;

  private static final int LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM = 89;

  private static final int LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM = 90;

  private static final int LAYOUT_LISTITEMHANG = 91;

  private static final int LAYOUT_LISTITEMHANGAVATAR = 92;

  private static final int LAYOUT_LISTITEMHANGBUTTON = 93;

  private static final int LAYOUT_LISTITEMHANGCHANNELLISTINFO = 94;

  private static final int LAYOUT_LISTITEMHANGMEMBER = 95;

  private static final int LAYOUT_LISTITEMHANGSTYLE = 96;

  private static final int LAYOUT_LISTITEMNONMEMBERFRIEND = 97;

  private static final int LAYOUT_LISTITEMNOWPLAYINGPROGRAM = 98;

  private static final int LAYOUT_LISTITEMSCHEDULEPROGRAM = 99;

  /**
   * Closes the second block. internalGetViewDataBinding1 serves 51 to 100, and 101 moves on to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LISTITEMTVGUIDEPROGRAM = 100;

  /**
   * Opens the third block, served by internalGetViewDataBinding2, which covers 101 to 150.
   */
  private static final int LAYOUT_LISTITEMTVGUIDESEARCHTVSHOWS = 101;

  private static final int LAYOUT_LISTITEMTVSTATIONPROGRAMLIST = 102;

  private static final int LAYOUT_LISTITEMTVSTATIONPROGRAMLISTTVSEARCH = 103;

  private static final int LAYOUT_LISTITEMYOUTUBESUGGESTION = 104;

  private static final int LAYOUT_LISTITEMYOUTUBEVIDEO = 105;

  private static final int LAYOUT_MENUSLIDEINHEADER = 106;

  private static final int LAYOUT_MENUITEMHANGICON = 107;

  private static final int LAYOUT_MENUITEMNOTIFICATIONS = 108;

  private static final int LAYOUT_PAYMENTADDRESSFORM = 109;

  private static final int LAYOUT_PAYMENTSPINNERLISTITEM = 110;

  private static final int LAYOUT_PENDINGFRIENDSITEM = 111;

  private static final int LAYOUT_PPVABOUTUSFRAGMENT = 112;

  private static final int LAYOUT_PPVACCOUNTSETTINGSFRAGMENT = 113;

  private static final int LAYOUT_PPVACTIVITYCONTAINER = 114;

  private static final int LAYOUT_PPVCHATARTISTLISTITEM = 115;

  private static final int LAYOUT_PPVCHATDEFAULTLISTITEM = 116;

  private static final int LAYOUT_PPVCHATFRAGMENT = 117;

  private static final int LAYOUT_PPVCHATVERIFIEDLISTITEM = 118;

  private static final int LAYOUT_PPVCHEERSFRAGMENT = 119;

  private static final int LAYOUT_PPVCHEERSVIEW = 120;

  private static final int LAYOUT_PPVEVENTLANDINGFRAGMENT = 121;

  private static final int LAYOUT_PPVEVENTSINFOFRAGMENT = 122;

  private static final int LAYOUT_PPVEVENTSINFOMAINLISTITEM = 123;

  private static final int LAYOUT_PPVEVENTSINFOSECONDARYLISTITEM = 124;

  private static final int LAYOUT_PPVFANREACTFRAGMENT = 125;

  private static final int LAYOUT_PPVFAQFRAGMENT = 126;

  private static final int LAYOUT_PPVFORGOTPASSWORDFRAGMENT = 127;

  private static final int LAYOUT_PPVHOMEFRAGMENT = 128;

  /**
   * Like the number 84 constant, its name and the name of the resource it is paired with differ.
   * When tracing which layout it stands for, search the static block by value rather than by name.
   * The resource it stands for carries the ppv_ prefix, which keeps it distinct from the layout
   * paired with 84.
   */
  private static final int LAYOUT_PPVKISWEMEDIAPLAYERFRAGMENT = 129;

  private static final int LAYOUT_PPVLANGUAGESETTINGSFRAGMENT = 130;

  private static final int LAYOUT_PPVLOGINFRAGMENT = 131;

  private static final int LAYOUT_PPVNOTIFICATIONFRAGMENT = 132;

  private static final int LAYOUT_PPVPOPUP = 133;

  private static final int LAYOUT_PPVSIGNUPFRAGMENT = 134;

  private static final int LAYOUT_PPVSIMPLELISTITEM = 135;

  private static final int LAYOUT_PPVSTARTUPFRAGMENT = 136;

  private static final int LAYOUT_PPVSUPPORTFRAGMENT = 137;

  private static final int LAYOUT_PPVTERMSOFSERVICEFRAGMENT = 138;

  private static final int LAYOUT_PPVVIDEOSETTINGSFRAGMENT = 139;

  private static final int LAYOUT_PPVVIDEOTEASERFRAGMENT = 140;

  private static final int LAYOUT_PPVWEBVIEWFRAGMENT = 141;

  private static final int LAYOUT_PROFILEBADGELISTITEM = 142;

  private static final int LAYOUT_PURCHASEHISTORYLISTITEM = 143;

  private static final int LAYOUT_REFERREDFRIENDSITEM = 144;

  private static final int LAYOUT_TABSEARCHTVTVGUIDE = 145;

  private static final int LAYOUT_TABYOUTUBEGUIDE = 146;

  private static final int LAYOUT_USERPARTHANG = 147;

  private static final int LAYOUT_USERPARTINFO = 148;

  private static final int LAYOUT_USERPARTLEVEL = 149;

  /**
   * Closes the third block of fifty; numbers from 151 up belong to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_VEYGOMEDIAPLAYERFRAGMENT = 150;

  /**
   * Opens the fourth and last block. 182 layouts split into blocks of fifty leave 182 − 150 = 32
   * numbers, 151 to 182, for internalGetViewDataBinding3, so that helper's switch is shorter than
   * the others.
   */
  private static final int LAYOUT_VIEWITEMAVATAR = 151;

  private static final int LAYOUT_VIEWITEMBASEJUMBOTRONNEW = 152;

  private static final int LAYOUT_VIEWITEMBASEJUMBOTRONREPLY = 153;

  private static final int LAYOUT_VIEWITEMBASETOSSNEW = 154;

  private static final int LAYOUT_VIEWITEMBASETOSSREPLY = 155;

  /**
   * This constant and the next are two separate layouts with their own resource ids, internal
   * numbers and binding classes; they share nothing along the lookup path beyond sitting in the
   * same helper.
   */
  private static final int LAYOUT_VIEWITEMCHANNEL16X9 = 156;

  private static final int LAYOUT_VIEWITEMCHANNEL4X3 = 157;

  private static final int LAYOUT_VIEWITEMEMOTE = 158;

  private static final int LAYOUT_VIEWITEMGIPHY = 159;

  private static final int LAYOUT_VIEWITEMHANG = 160;

  private static final int LAYOUT_VIEWITEMHANGAVATAR = 161;

  private static final int LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW = 162;

  private static final int LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY = 163;

  private static final int LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY = 164;

  private static final int LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY = 165;

  private static final int LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY = 166;

  private static final int LAYOUT_VIEWITEMJUMBOTRONUGC = 167;

  private static final int LAYOUT_VIEWITEMJUMBOTRONUGCREPLY = 168;

  private static final int LAYOUT_VIEWITEMJUMBOTRONWRAPPER = 169;

  private static final int LAYOUT_VIEWITEMJUMBOTRONYOUTUBESUGGESTION = 170;

  private static final int LAYOUT_VIEWITEMLEADERBOARDROW = 171;

  private static final int LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED = 172;

  private static final int LAYOUT_VIEWITEMNOTIFFRIENDREQUEST = 173;

  private static final int LAYOUT_VIEWITEMNOTIFHANG = 174;

  private static final int LAYOUT_VIEWITEMPLAYLISTROW = 175;

  private static final int LAYOUT_VIEWITEMSELECTABLEUSER = 176;

  private static final int LAYOUT_VIEWITEMTOSSPOLL = 177;

  private static final int LAYOUT_VIEWITEMTOSSUGC = 178;

  private static final int LAYOUT_VIEWITEMUSER = 179;

  private static final int LAYOUT_VIEWITEMYOUTUBESUGGESTION = 180;

  private static final int LAYOUT_VIEWMESSAGEPANEL = 181;

  /**
   * Highest internal number. It equals the SparseIntArray capacity below and the count of put
   * calls in the static block. A new layout needs a new constant 183, a put, a case in a helper
   * method and a case in the dispatching switch of getDataBinder. Without the put or the dispatch
   * case, getDataBinder returns null for it. Without the helper case, the helper returns null and
   * so does getDataBinder.
   */
  private static final int LAYOUT_VIEWPAGERITEMPURCHASEHISTORY = 182;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so each getDataBinder lookup takes about
   * log2(182), roughly 8 comparisons, without boxing. The initial capacity of 182 equals the
   * number of put calls, so the static block fills the table without growing it. A layout missing
   * here makes get return 0, which getDataBinder treats as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(182);

  static {
    // Each put pairs one resource id with one internal number. Putting the same resource id twice
    // would keep only the last number. Two layouts given the same number would reach one switch
    // case, whose tag test would then throw for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_giphy, LAYOUT_ACTIONBUTTONGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_giphy_reply, LAYOUT_ACTIONBUTTONGIPHYREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_livereact, LAYOUT_ACTIONBUTTONLIVEREACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_poll, LAYOUT_ACTIONBUTTONPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_ugc, LAYOUT_ACTIONBUTTONUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_ugc_livereact_reply, LAYOUT_ACTIONBUTTONUGCLIVEREACTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_ugc_reply, LAYOUT_ACTIONBUTTONUGCREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_button_youtube, LAYOUT_ACTIONBUTTONYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_createaccount, LAYOUT_ACTIVITYCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_ticket, LAYOUT_ACTIVITYDIGITALTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hangs_container, LAYOUT_ACTIVITYHANGSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_emailpwd, LAYOUT_ACTIVITYLOGINEMAILPWD);
    // One resource id covers both the default and the Korean-language folder variants. The folder
    // appears only in the view tag, which the helper uses to choose between two binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_0chooseyourlogin, LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vidgo_createfreeaccount, LAYOUT_ACTIVITYVIDGOCREATEFREEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vidgo_login, LAYOUT_ACTIVITYVIDGOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_user, LAYOUT_BOTTOMSHEETUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_user_gamified, LAYOUT_BOTTOMSHEETUSERGAMIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_list_item, LAYOUT_CARTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_bundle_internal_list_item, LAYOUT_CATALOGBUNDLEINTERNALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_bundle_list_item, LAYOUT_CATALOGBUNDLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_fragment, LAYOUT_CATALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_item_counter, LAYOUT_CATALOGITEMCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_item_view_pager, LAYOUT_CATALOGITEMVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_fragment_search, LAYOUT_CONCERTFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_item_view_pager, LAYOUT_CONCERTITEMVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_jumbotron_list_item, LAYOUT_CONCERTJUMBOTRONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_list_item, LAYOUT_CONCERTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_media_player_list_item, LAYOUT_CONCERTMEDIAPLAYERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concert_progress_bar, LAYOUT_CONCERTPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_ticket, LAYOUT_DIALOGBUYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_entry, LAYOUT_DIALOGEDITENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hangs_showing_channel, LAYOUT_DIALOGHANGSSHOWINGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_item_tv_guide_search_tv, LAYOUT_DIALOGLISTITEMTVGUIDESEARCHTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refund_confirmation, LAYOUT_DIALOGREFUNDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_showpointsinfo, LAYOUT_DIALOGSHOWPOINTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tv_guide_program_info, LAYOUT_DIALOGTVGUIDEPROGRAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tv_guide_search_tv, LAYOUT_DIALOGTVGUIDESEARCHTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement, LAYOUT_FRAGMENTACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action_palette, LAYOUT_FRAGMENTACTIONPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatars, LAYOUT_FRAGMENTAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_v1, LAYOUT_FRAGMENTCATALOGV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_item, LAYOUT_FRAGMENTCHANNELITEM);
    // Registered once, although a landscape variant also exists. The resource id is the same for
    // both folders, so the split into two binding classes is decided later, from the tag on the
    // root view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_input, LAYOUT_FRAGMENTCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_edit_hang, LAYOUT_FRAGMENTCREATEEDITHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giphy_control_area, LAYOUT_FRAGMENTGIPHYCONTROLAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giphy_control_area_select_page, LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giphy_control_meme_page, LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hang, LAYOUT_FRAGMENTHANG);
    // The case for this layout knows only the v24 and v21 folder variants. Both share this single
    // resource id. Android's resource system picks the folder from the device's API level when
    // inflating, and that choice surfaces only in the tag the helper compares.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hang_container_ml, LAYOUT_FRAGMENTHANGCONTAINERML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hang_management, LAYOUT_FRAGMENTHANGMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hang_management_tabs_layout, LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hang_settings, LAYOUT_FRAGMENTHANGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jumbotron, LAYOUT_FRAGMENTJUMBOTRON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_info, LAYOUT_FRAGMENTPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points_history, LAYOUT_FRAGMENTPOINTSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_history, LAYOUT_FRAGMENTPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_media_poll, LAYOUT_FRAGMENTSELECTMEDIAPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_media_youtube, LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_video, LAYOUT_FRAGMENTSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toss_messages, LAYOUT_FRAGMENTTOSSMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_guide, LAYOUT_FRAGMENTTVGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc_control, LAYOUT_FRAGMENTUGCCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc_live_react_control, LAYOUT_FRAGMENTUGCLIVEREACTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_options, LAYOUT_FRAGMENTUSEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_carousel_row_item, LAYOUT_HOMESCREENCAROUSELROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_carousel_with_indicator, LAYOUT_HOMESCREENCAROUSELWITHINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll, LAYOUT_JUMBOTRONTOSSPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll_choice, LAYOUT_JUMBOTRONTOSSPOLLCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll_choice_result, LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll_choices, LAYOUT_JUMBOTRONTOSSPOLLCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll_reply, LAYOUT_JUMBOTRONTOSSPOLLREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jumbotron_toss_poll_results, LAYOUT_JUMBOTRONTOSSPOLLRESULTS);
    // The resource name here and the name of the constant paired with it differ. getDataBinder
    // reaches the case for this constant, and that case expects a tag made from the resource name,
    // not from the constant name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welvanex_media_player_fragment, LAYOUT_KISWEMEDIAPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offline, LAYOUT_LAYOUTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_progam_list, LAYOUT_LISTITEMCHANNELPROGAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_concert_ticket, LAYOUT_LISTITEMCONCERTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_giphy_preview_image, LAYOUT_LISTITEMGIPHYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_guide_now_playing_program, LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_guide_schedule_program, LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang, LAYOUT_LISTITEMHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang_avatar, LAYOUT_LISTITEMHANGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang_button, LAYOUT_LISTITEMHANGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang_channel_list_info, LAYOUT_LISTITEMHANGCHANNELLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang_member, LAYOUT_LISTITEMHANGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hang_style, LAYOUT_LISTITEMHANGSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_nonmember_friend, LAYOUT_LISTITEMNONMEMBERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_now_playing_program, LAYOUT_LISTITEMNOWPLAYINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_program, LAYOUT_LISTITEMSCHEDULEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tv_guide_program, LAYOUT_LISTITEMTVGUIDEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tv_guide_search_tv_shows, LAYOUT_LISTITEMTVGUIDESEARCHTVSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tv_station_program_list, LAYOUT_LISTITEMTVSTATIONPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tv_station_program_list_tv_search, LAYOUT_LISTITEMTVSTATIONPROGRAMLISTTVSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_youtube_suggestion, LAYOUT_LISTITEMYOUTUBESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_youtube_video, LAYOUT_LISTITEMYOUTUBEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_slidein_header, LAYOUT_MENUSLIDEINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menuitem_hangicon, LAYOUT_MENUITEMHANGICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menuitem_notifications, LAYOUT_MENUITEMNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_address_form, LAYOUT_PAYMENTADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_spinner_list_item, LAYOUT_PAYMENTSPINNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pendingfriends_item, LAYOUT_PENDINGFRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_about_us_fragment, LAYOUT_PPVABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_account_settings_fragment, LAYOUT_PPVACCOUNTSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_activity_container, LAYOUT_PPVACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_chat_artist_list_item, LAYOUT_PPVCHATARTISTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_chat_default_list_item, LAYOUT_PPVCHATDEFAULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_chat_fragment, LAYOUT_PPVCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_chat_verified_list_item, LAYOUT_PPVCHATVERIFIEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_cheers_fragment, LAYOUT_PPVCHEERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_cheers_view, LAYOUT_PPVCHEERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_event_landing_fragment, LAYOUT_PPVEVENTLANDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_events_info_fragment, LAYOUT_PPVEVENTSINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_events_info_main_list_item, LAYOUT_PPVEVENTSINFOMAINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_events_info_secondary_list_item, LAYOUT_PPVEVENTSINFOSECONDARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_fan_react_fragment, LAYOUT_PPVFANREACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_faq_fragment, LAYOUT_PPVFAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_forgot_password_fragment, LAYOUT_PPVFORGOTPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_home_fragment, LAYOUT_PPVHOMEFRAGMENT);
    // Pairs the ppv_-prefixed media player resource with number 129. The media player layout
    // without that prefix is a separate resource paired with 84, with its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_welvanex_media_player_fragment, LAYOUT_PPVKISWEMEDIAPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_language_settings_fragment, LAYOUT_PPVLANGUAGESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_login_fragment, LAYOUT_PPVLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_notification_fragment, LAYOUT_PPVNOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_popup, LAYOUT_PPVPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_sign_up_fragment, LAYOUT_PPVSIGNUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_simple_list_item, LAYOUT_PPVSIMPLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_startup_fragment, LAYOUT_PPVSTARTUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_support_fragment, LAYOUT_PPVSUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_terms_of_service_fragment, LAYOUT_PPVTERMSOFSERVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_video_settings_fragment, LAYOUT_PPVVIDEOSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_video_teaser_fragment, LAYOUT_PPVVIDEOTEASERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppv_web_view_fragment, LAYOUT_PPVWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_badge_list_item, LAYOUT_PROFILEBADGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_history_list_item, LAYOUT_PURCHASEHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.referredfriends_item, LAYOUT_REFERREDFRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_search_tv_tv_guide, LAYOUT_TABSEARCHTVTVGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_youtube_guide, LAYOUT_TABYOUTUBEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_part_hang, LAYOUT_USERPARTHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_part_info, LAYOUT_USERPARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_part_level, LAYOUT_USERPARTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veygo_media_player_fragment, LAYOUT_VEYGOMEDIAPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_avatar, LAYOUT_VIEWITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_base_jumbotron_new, LAYOUT_VIEWITEMBASEJUMBOTRONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_base_jumbotron_reply, LAYOUT_VIEWITEMBASEJUMBOTRONREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_base_toss_new, LAYOUT_VIEWITEMBASETOSSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_base_toss_reply, LAYOUT_VIEWITEMBASETOSSREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_channel_16x9, LAYOUT_VIEWITEMCHANNEL16X9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_channel_4x3, LAYOUT_VIEWITEMCHANNEL4X3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_emote, LAYOUT_VIEWITEMEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_giphy, LAYOUT_VIEWITEMGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_hang, LAYOUT_VIEWITEMHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_hang_avatar, LAYOUT_VIEWITEMHANGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_default_new, LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_default_reply, LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_new_giphy, LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_new_reply_giphy, LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_reply_giphy, LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_ugc, LAYOUT_VIEWITEMJUMBOTRONUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_ugc_reply, LAYOUT_VIEWITEMJUMBOTRONUGCREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_wrapper, LAYOUT_VIEWITEMJUMBOTRONWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_jumbotron_youtube_suggestion, LAYOUT_VIEWITEMJUMBOTRONYOUTUBESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_leaderboard_row, LAYOUT_VIEWITEMLEADERBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_notif_friend_accepted, LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_notif_friend_request, LAYOUT_VIEWITEMNOTIFFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_notif_hang, LAYOUT_VIEWITEMNOTIFHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_playlist_row, LAYOUT_VIEWITEMPLAYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_selectable_user, LAYOUT_VIEWITEMSELECTABLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_toss_poll, LAYOUT_VIEWITEMTOSSPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_toss_ugc, LAYOUT_VIEWITEMTOSSUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_user, LAYOUT_VIEWITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_youtube_suggestion, LAYOUT_VIEWITEMYOUTUBESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_panel, LAYOUT_VIEWMESSAGEPANEL);
    // Last of the 182 puts. Any layout left out of this block makes getDataBinder return null for
    // it even when its switch case exists, because the lookup yields 0 before any dispatch
    // happens.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_item_purchase_history, LAYOUT_VIEWPAGERITEMPURCHASEHISTORY);
  }

  /**
   * Serves internal numbers 1 to 50. Each case compares the root view tag with the one or more tag
   * strings its layout can carry, then builds the matching binding class from the given component
   * and view. A tag that matches none of them throws an IllegalArgumentException quoting the
   * received tag, so a view inflated from another layout fails at once instead of getting a wrong
   * binding. The string literal is the receiver of equals, so a null tag or a non-String tag
   * object compares false rather than throwing a NullPointerException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId must be the internal number from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout
    // value. The case labels are the small constants 1 to 50.
    switch(internalId) {
      case  LAYOUT_ACTIONBUTTONGIPHY: {
        // A tag has the form folder, slash, layout name, then _0. Here the folder is the plain
        // 'layout', so a match means the view came from the unqualified resource. Example: the tag
        // 'layout/action_button_giphy_0' matches, while 'layout-land/action_button_giphy_0' does
        // not and falls to the throw below.
        if ("layout/action_button_giphy_0".equals(tag)) {
          // Each call builds a new binding object from the component and view; nothing in this
          // mapper keeps or reuses it, so two calls for the same view produce two distinct
          // objects.
          return new com.welvanex.hangtime.databinding.ActionButtonGiphyBindingImpl(component, view);
        }
        // Reached when the tag is a non-matching string or an object of another type. String
        // concatenation uses String.valueOf, so the message shows the tag's toString output, for
        // example 'Received: layout-land/action_button_giphy_0' for a landscape-tagged view that
        // has no landscape class in this case.
        throw new IllegalArgumentException("The tag for action_button_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONGIPHYREPLY: {
        if ("layout/action_button_giphy_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonGiphyReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_giphy_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONLIVEREACT: {
        if ("layout/action_button_livereact_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonLivereactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_livereact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONPOLL: {
        // Single-variant cases like this one accept exactly one tag string; any folder qualifier
        // on the inflated layout, even one that only changes dimensions, produces a different tag
        // and lands on the throw.
        if ("layout/action_button_poll_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONUGC: {
        if ("layout/action_button_ugc_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONUGCLIVEREACTREPLY: {
        if ("layout/action_button_ugc_livereact_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonUgcLivereactReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_ugc_livereact_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONUGCREPLY: {
        if ("layout/action_button_ugc_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonUgcReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_ugc_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONYOUTUBE: {
        if ("layout/action_button_youtube_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActionButtonYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_youtube is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEACCOUNT: {
        if ("layout/activity_createaccount_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityCreateaccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_createaccount is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALTICKET: {
        if ("layout/activity_digital_ticket_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityDigitalTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANGSCONTAINER: {
        if ("layout/activity_hangs_container_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityHangsContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hangs_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINEMAILPWD: {
        if ("layout/activity_login_emailpwd_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityLoginEmailpwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_emailpwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN: {
        // The default-folder tag is tested first and the Korean one second. Because each test is
        // an exact equals, the order never changes the class picked; it only means a Korean-tagged
        // view costs one extra comparison.
        if ("layout/activity_onboarding_0chooseyourlogin_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBindingImpl(component, view);
        }
        // A view inflated from the Korean-language folder carries this tag and gets the Ko binding
        // class rather than the default one. Both come back typed as ViewDataBinding from this
        // method.
        if ("layout-ko/activity_onboarding_0chooseyourlogin_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBindingKoImpl(component, view);
        }
        // Any folder prefix other than the two above, or a tag that names a different layout, ends
        // here with the received value in the message.
        throw new IllegalArgumentException("The tag for activity_onboarding_0chooseyourlogin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDGOCREATEFREEACCOUNT: {
        if ("layout/activity_vidgo_createfreeaccount_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityVidgoCreatefreeaccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vidgo_createfreeaccount is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDGOLOGIN: {
        if ("layout/activity_vidgo_login_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ActivityVidgoLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vidgo_login is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSER: {
        if ("layout/bottom_sheet_user_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.BottomSheetUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_user is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSERGAMIFIED: {
        if ("layout/bottom_sheet_user_gamified_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.BottomSheetUserGamifiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_user_gamified is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTLISTITEM: {
        if ("layout/cart_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CartListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGBUNDLEINTERNALLISTITEM: {
        if ("layout/catalog_bundle_internal_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CatalogBundleInternalListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_bundle_internal_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGBUNDLELISTITEM: {
        if ("layout/catalog_bundle_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CatalogBundleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_bundle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGFRAGMENT: {
        if ("layout/catalog_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CatalogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGITEMCOUNTER: {
        if ("layout/catalog_item_counter_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CatalogItemCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_item_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGITEMVIEWPAGER: {
        if ("layout/catalog_item_view_pager_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.CatalogItemViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_item_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTFRAGMENTSEARCH: {
        if ("layout/concert_fragment_search_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertFragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTITEMVIEWPAGER: {
        if ("layout/concert_item_view_pager_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertItemViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_item_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTJUMBOTRONLISTITEM: {
        if ("layout/concert_jumbotron_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertJumbotronListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_jumbotron_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTLISTITEM: {
        if ("layout/concert_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTMEDIAPLAYERLISTITEM: {
        if ("layout/concert_media_player_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertMediaPlayerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_media_player_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONCERTPROGRESSBAR: {
        if ("layout/concert_progress_bar_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ConcertProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for concert_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUYTICKET: {
        if ("layout/dialog_buy_ticket_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogBuyTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITENTRY: {
        if ("layout/dialog_edit_entry_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogEditEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHANGSSHOWINGCHANNEL: {
        if ("layout/dialog_hangs_showing_channel_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogHangsShowingChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hangs_showing_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLISTITEMTVGUIDESEARCHTV: {
        if ("layout/dialog_list_item_tv_guide_search_tv_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogListItemTvGuideSearchTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_list_item_tv_guide_search_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREFUNDCONFIRMATION: {
        if ("layout/dialog_refund_confirmation_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogRefundConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_refund_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOWPOINTSINFO: {
        if ("layout/dialog_showpointsinfo_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogShowpointsinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_showpointsinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTVGUIDEPROGRAMINFO: {
        if ("layout/dialog_tv_guide_program_info_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogTvGuideProgramInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tv_guide_program_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTVGUIDESEARCHTV: {
        if ("layout/dialog_tv_guide_search_tv_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.DialogTvGuideSearchTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tv_guide_search_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENT: {
        if ("layout/fragment_achievement_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIONPALETTE: {
        if ("layout/fragment_action_palette_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentActionPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARS: {
        if ("layout/fragment_avatars_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentAvatarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatars is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGV1: {
        if ("layout/fragment_catalog_v1_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentCatalogV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELITEM: {
        if ("layout/fragment_channel_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATINPUT: {
        if ("layout/fragment_chat_input_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentChatInputBindingImpl(component, view);
        }
        // The landscape tag picks the Land binding class. A view inflated in portrait carries the
        // plain tag and matched the test above, so exactly one of the two tests can succeed for a
        // given tag.
        if ("layout-land/fragment_chat_input_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentChatInputBindingLandImpl(component, view);
        }
        // Tags from any folder other than default and landscape are rejected here, even though
        // getLayoutId would also return 0 for them since InnerLayoutIdLookup holds only the two
        // known tags for this layout.
        throw new IllegalArgumentException("The tag for fragment_chat_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEEDITHANG: {
        if ("layout/fragment_create_edit_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentCreateEditHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_edit_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDS: {
        if ("layout/fragment_friends_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIPHYCONTROLAREA: {
        if ("layout/fragment_giphy_control_area_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentGiphyControlAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE: {
        if ("layout/fragment_giphy_control_area_select_page_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentGiphyControlAreaSelectPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_area_select_page is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. getDataBinder sends only 1 to 50
    // here, and every case above either returns or throws, so a caller passing those numbers never
    // sees this null.
    return null;
  }

  /**
   * Serves internal numbers 51 to 100 with the same pattern: compare the tag with each accepted
   * string, build the matching binding class, otherwise throw an IllegalArgumentException. The
   * layouts with more than one folder variant in this block are fragment_hang,
   * fragment_hang_container_ml and fragment_toss_messages.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block, number 51. Its neighbour at 50 is served by
      // internalGetViewDataBinding0, so moving a layout across the boundary means moving its case
      // between helpers and regrouping its dispatch label.
      case  LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE: {
        if ("layout/fragment_giphy_control_meme_page_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentGiphyControlMemePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_meme_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANG: {
        if ("layout/fragment_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangBindingImpl(component, view);
        }
        // The landscape variant of fragment_hang gets its own binding class. Both variants share
        // the resource id and the number 53, so only this string comparison separates them.
        if ("layout-land/fragment_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGCONTAINERML: {
        // This case has no plain 'layout/' tag. The v24 tag is tried first, then v21, and any
        // other tag throws. Example: a view tagged 'layout-v21/fragment_hang_container_ml_0' fails
        // the first equals, passes the second, and gets the V21 class.
        if ("layout-v24/fragment_hang_container_ml_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangContainerMlBindingV24Impl(component, view);
        }
        if ("layout-v21/fragment_hang_container_ml_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangContainerMlBindingV21Impl(component, view);
        }
        // A tag from the plain layout folder would end here, because neither accepted string lacks
        // a version qualifier.
        throw new IllegalArgumentException("The tag for fragment_hang_container_ml is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGMANAGEMENT: {
        if ("layout/fragment_hang_management_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT: {
        if ("layout/fragment_hang_management_tabs_layout_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangManagementTabsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_management_tabs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGSETTINGS: {
        if ("layout/fragment_hang_settings_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHangSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJUMBOTRON: {
        if ("layout/fragment_jumbotron_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentJumbotronBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jumbotron is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOWPLAYING: {
        if ("layout/fragment_now_playing_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentNowPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTINFO: {
        if ("layout/fragment_payment_info_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTSHISTORY: {
        if ("layout/fragment_points_history_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentPointsHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEHISTORY: {
        if ("layout/fragment_purchase_history_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULE: {
        if ("layout/fragment_schedule_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMEDIAPOLL: {
        if ("layout/fragment_select_media_poll_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentSelectMediaPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_media_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE: {
        if ("layout/fragment_select_media_youtube_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentSelectMediaYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_media_youtube is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTVIDEO: {
        if ("layout/fragment_select_video_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentSelectVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOSSMESSAGES: {
        // The landscape tag is checked before the default one, the reverse of the chat input and
        // fragment_hang cases. With exact equals tests this affects only how many comparisons a
        // default-tagged view costs: two instead of one.
        if ("layout-land/fragment_toss_messages_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentTossMessagesBindingLandImpl(component, view);
        }
        if ("layout/fragment_toss_messages_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentTossMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_toss_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVGUIDE: {
        if ("layout/fragment_tv_guide_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentTvGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUGCCONTROL: {
        if ("layout/fragment_ugc_control_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentUgcControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ugc_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUGCLIVEREACTCONTROL: {
        if ("layout/fragment_ugc_live_react_control_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentUgcLiveReactControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ugc_live_react_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEROPTIONS: {
        if ("layout/fragment_user_options_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentUserOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.FragmentUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESCREENCAROUSELROWITEM: {
        if ("layout/home_screen_carousel_row_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.HomeScreenCarouselRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_screen_carousel_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESCREENCAROUSELWITHINDICATOR: {
        if ("layout/home_screen_carousel_with_indicator_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.HomeScreenCarouselWithIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_screen_carousel_with_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLL: {
        if ("layout/jumbotron_toss_poll_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICE: {
        if ("layout/jumbotron_toss_poll_choice_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT: {
        if ("layout/jumbotron_toss_poll_choice_result_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choice_result is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICES: {
        if ("layout/jumbotron_toss_poll_choices_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choices is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLREPLY: {
        if ("layout/jumbotron_toss_poll_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLRESULTS: {
        if ("layout/jumbotron_toss_poll_results_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.JumbotronTossPollResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_results is invalid. Received: " + tag);
      }
      case  LAYOUT_KISWEMEDIAPLAYERFRAGMENT: {
        // The expected tag and the binding class name come from the resource name, not from the
        // constant labelling this case. A tag naming the constant-style name would throw.
        if ("layout/welvanex_media_player_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.WelvanexMediaPlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welvanex_media_player_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOFFLINE: {
        if ("layout/layout_offline_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.LayoutOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHANNELPROGAMLIST: {
        if ("layout/list_item_channel_progam_list_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemChannelProgamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_channel_progam_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONCERTTICKET: {
        if ("layout/list_item_concert_ticket_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemConcertTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_concert_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGIPHYPREVIEWIMAGE: {
        if ("layout/list_item_giphy_preview_image_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemGiphyPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_giphy_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM: {
        if ("layout/list_item_guide_now_playing_program_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemGuideNowPlayingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guide_now_playing_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM: {
        if ("layout/list_item_guide_schedule_program_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemGuideScheduleProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guide_schedule_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANG: {
        if ("layout/list_item_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGAVATAR: {
        if ("layout/list_item_hang_avatar_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGBUTTON: {
        if ("layout/list_item_hang_button_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGCHANNELLISTINFO: {
        if ("layout/list_item_hang_channel_list_info_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangChannelListInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_channel_list_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGMEMBER: {
        if ("layout/list_item_hang_member_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGSTYLE: {
        if ("layout/list_item_hang_style_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemHangStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_style is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNONMEMBERFRIEND: {
        if ("layout/list_item_nonmember_friend_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemNonmemberFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_nonmember_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOWPLAYINGPROGRAM: {
        if ("layout/list_item_now_playing_program_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemNowPlayingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_now_playing_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULEPROGRAM: {
        if ("layout/list_item_schedule_program_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemScheduleProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTVGUIDEPROGRAM: {
        if ("layout/list_item_tv_guide_program_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemTvGuideProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tv_guide_program is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51 to 100; getDataBinder routes just that range here.
    return null;
  }

  /**
   * Serves internal numbers 101 to 150. Every case here accepts a single default-folder tag, so
   * each one performs exactly one string comparison before building its binding class or throwing.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the third block, number 101.
      case  LAYOUT_LISTITEMTVGUIDESEARCHTVSHOWS: {
        if ("layout/list_item_tv_guide_search_tv_shows_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemTvGuideSearchTvShowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tv_guide_search_tv_shows is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTVSTATIONPROGRAMLIST: {
        if ("layout/list_item_tv_station_program_list_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemTvStationProgramListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tv_station_program_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTVSTATIONPROGRAMLISTTVSEARCH: {
        if ("layout/list_item_tv_station_program_list_tv_search_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemTvStationProgramListTvSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tv_station_program_list_tv_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMYOUTUBESUGGESTION: {
        if ("layout/list_item_youtube_suggestion_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemYoutubeSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_youtube_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMYOUTUBEVIDEO: {
        if ("layout/list_item_youtube_video_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ListItemYoutubeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_youtube_video is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUSLIDEINHEADER: {
        if ("layout/menu_slidein_header_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.MenuSlideinHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_slidein_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMHANGICON: {
        if ("layout/menuitem_hangicon_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.MenuitemHangiconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menuitem_hangicon is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMNOTIFICATIONS: {
        if ("layout/menuitem_notifications_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.MenuitemNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menuitem_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTADDRESSFORM: {
        if ("layout/payment_address_form_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PaymentAddressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_address_form is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTSPINNERLISTITEM: {
        if ("layout/payment_spinner_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PaymentSpinnerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_spinner_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGFRIENDSITEM: {
        if ("layout/pendingfriends_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PendingfriendsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pendingfriends_item is invalid. Received: " + tag);
      }
      // Start of the run of ppv_-prefixed layouts, numbers 112 to 141, all handled by this helper
      // with one default-folder tag each.
      case  LAYOUT_PPVABOUTUSFRAGMENT: {
        if ("layout/ppv_about_us_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvAboutUsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_about_us_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVACCOUNTSETTINGSFRAGMENT: {
        if ("layout/ppv_account_settings_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvAccountSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_account_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVACTIVITYCONTAINER: {
        if ("layout/ppv_activity_container_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvActivityContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHATARTISTLISTITEM: {
        if ("layout/ppv_chat_artist_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvChatArtistListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_chat_artist_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHATDEFAULTLISTITEM: {
        if ("layout/ppv_chat_default_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvChatDefaultListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_chat_default_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHATFRAGMENT: {
        if ("layout/ppv_chat_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHATVERIFIEDLISTITEM: {
        if ("layout/ppv_chat_verified_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvChatVerifiedListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_chat_verified_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHEERSFRAGMENT: {
        if ("layout/ppv_cheers_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvCheersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_cheers_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVCHEERSVIEW: {
        if ("layout/ppv_cheers_view_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvCheersViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_cheers_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVEVENTLANDINGFRAGMENT: {
        if ("layout/ppv_event_landing_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvEventLandingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_event_landing_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVEVENTSINFOFRAGMENT: {
        if ("layout/ppv_events_info_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvEventsInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_events_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVEVENTSINFOMAINLISTITEM: {
        if ("layout/ppv_events_info_main_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvEventsInfoMainListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_events_info_main_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVEVENTSINFOSECONDARYLISTITEM: {
        if ("layout/ppv_events_info_secondary_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvEventsInfoSecondaryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_events_info_secondary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVFANREACTFRAGMENT: {
        if ("layout/ppv_fan_react_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvFanReactFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_fan_react_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVFAQFRAGMENT: {
        if ("layout/ppv_faq_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvFaqFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_faq_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVFORGOTPASSWORDFRAGMENT: {
        if ("layout/ppv_forgot_password_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvForgotPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_forgot_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVHOMEFRAGMENT: {
        if ("layout/ppv_home_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVKISWEMEDIAPLAYERFRAGMENT: {
        // The accepted tag is made from the ppv_-prefixed resource name. It is distinct from the
        // tag handled under number 84, so the two media player layouts cannot be mixed up here.
        if ("layout/ppv_welvanex_media_player_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvWelvanexMediaPlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_welvanex_media_player_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVLANGUAGESETTINGSFRAGMENT: {
        if ("layout/ppv_language_settings_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvLanguageSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_language_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVLOGINFRAGMENT: {
        if ("layout/ppv_login_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVNOTIFICATIONFRAGMENT: {
        if ("layout/ppv_notification_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvNotificationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_notification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVPOPUP: {
        if ("layout/ppv_popup_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVSIGNUPFRAGMENT: {
        if ("layout/ppv_sign_up_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvSignUpFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_sign_up_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVSIMPLELISTITEM: {
        if ("layout/ppv_simple_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvSimpleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_simple_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVSTARTUPFRAGMENT: {
        if ("layout/ppv_startup_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvStartupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_startup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVSUPPORTFRAGMENT: {
        if ("layout/ppv_support_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvSupportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_support_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVTERMSOFSERVICEFRAGMENT: {
        if ("layout/ppv_terms_of_service_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvTermsOfServiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_terms_of_service_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVVIDEOSETTINGSFRAGMENT: {
        if ("layout/ppv_video_settings_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvVideoSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_video_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVVIDEOTEASERFRAGMENT: {
        if ("layout/ppv_video_teaser_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvVideoTeaserFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppv_video_teaser_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PPVWEBVIEWFRAGMENT: {
        if ("layout/ppv_web_view_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PpvWebViewFragmentBindingImpl(component, view);
        }
        // Last of the ppv_ run; the next cases are profile, purchase history and user part
        // layouts.
        throw new IllegalArgumentException("The tag for ppv_web_view_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEBADGELISTITEM: {
        if ("layout/profile_badge_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ProfileBadgeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_badge_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEHISTORYLISTITEM: {
        if ("layout/purchase_history_list_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.PurchaseHistoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_history_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REFERREDFRIENDSITEM: {
        if ("layout/referredfriends_item_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ReferredfriendsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for referredfriends_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TABSEARCHTVTVGUIDE: {
        if ("layout/tab_search_tv_tv_guide_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.TabSearchTvTvGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_search_tv_tv_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_TABYOUTUBEGUIDE: {
        if ("layout/tab_youtube_guide_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.TabYoutubeGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_youtube_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTHANG: {
        if ("layout/user_part_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.UserPartHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTINFO: {
        if ("layout/user_part_info_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.UserPartInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_info is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTLEVEL: {
        if ("layout/user_part_level_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.UserPartLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VEYGOMEDIAPLAYERFRAGMENT: {
        if ("layout/veygo_media_player_fragment_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.VeygoMediaPlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veygo_media_player_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 101 to 150; getDataBinder routes just that range
    // here.
    return null;
  }

  /**
   * Serves the last 32 internal numbers, 151 to 182. Like the third helper, each case accepts a
   * single default-folder tag.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the fourth block, number 151.
      case  LAYOUT_VIEWITEMAVATAR: {
        if ("layout/view_item_avatar_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASEJUMBOTRONNEW: {
        if ("layout/view_item_base_jumbotron_new_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_jumbotron_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASEJUMBOTRONREPLY: {
        if ("layout/view_item_base_jumbotron_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_jumbotron_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASETOSSNEW: {
        if ("layout/view_item_base_toss_new_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemBaseTossNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_toss_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASETOSSREPLY: {
        if ("layout/view_item_base_toss_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_toss_reply is invalid. Received: " + tag);
      }
      // Digits in the layout name carry over into both the tag and the class name, so
      // 'view_item_channel_16x9' gives the tag 'layout/view_item_channel_16x9_0' and the class
      // ViewItemChannel16x9BindingImpl.
      case  LAYOUT_VIEWITEMCHANNEL16X9: {
        if ("layout/view_item_channel_16x9_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemChannel16x9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_channel_16x9 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCHANNEL4X3: {
        if ("layout/view_item_channel_4x3_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemChannel4x3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_channel_4x3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMEMOTE: {
        if ("layout/view_item_emote_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemEmoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_emote is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMGIPHY: {
        if ("layout/view_item_giphy_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMHANG: {
        if ("layout/view_item_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMHANGAVATAR: {
        if ("layout/view_item_hang_avatar_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemHangAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_hang_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW: {
        if ("layout/view_item_jumbotron_default_new_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_default_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY: {
        if ("layout/view_item_jumbotron_default_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_default_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY: {
        if ("layout/view_item_jumbotron_new_giphy_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_new_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY: {
        if ("layout/view_item_jumbotron_new_reply_giphy_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_new_reply_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY: {
        if ("layout/view_item_jumbotron_reply_giphy_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_reply_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONUGC: {
        if ("layout/view_item_jumbotron_ugc_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONUGCREPLY: {
        if ("layout/view_item_jumbotron_ugc_reply_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronUgcReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_ugc_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONWRAPPER: {
        if ("layout/view_item_jumbotron_wrapper_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_wrapper is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONYOUTUBESUGGESTION: {
        if ("layout/view_item_jumbotron_youtube_suggestion_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemJumbotronYoutubeSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_youtube_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLEADERBOARDROW: {
        if ("layout/view_item_leaderboard_row_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemLeaderboardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_leaderboard_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED: {
        if ("layout/view_item_notif_friend_accepted_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemNotifFriendAcceptedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_friend_accepted is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFFRIENDREQUEST: {
        if ("layout/view_item_notif_friend_request_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemNotifFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_friend_request is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFHANG: {
        if ("layout/view_item_notif_hang_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemNotifHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMPLAYLISTROW: {
        if ("layout/view_item_playlist_row_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemPlaylistRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_playlist_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSELECTABLEUSER: {
        if ("layout/view_item_selectable_user_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemSelectableUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_selectable_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTOSSPOLL: {
        if ("layout/view_item_toss_poll_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemTossPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_toss_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTOSSUGC: {
        if ("layout/view_item_toss_ugc_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemTossUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_toss_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMUSER: {
        if ("layout/view_item_user_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMYOUTUBESUGGESTION: {
        if ("layout/view_item_youtube_suggestion_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewItemYoutubeSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_youtube_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGEPANEL: {
        if ("layout/view_message_panel_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewMessagePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAGERITEMPURCHASEHISTORY: {
        // Highest number, 182, and last case of the last helper; a new layout numbered 183 would
        // need a case here or in a new helper.
        if ("layout/view_pager_item_purchase_history_0".equals(tag)) {
          return new com.welvanex.hangtime.databinding.ViewPagerItemPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pager_item_purchase_history is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 151 to 182.
    return null;
  }

  /**
   * Turns a layout resource id and its inflated root view into a binding object. It first maps the
   * resource id to an internal number, then reads the root view's tag, and finally picks the
   * helper whose block holds that number. An unknown layout id gives null. A known layout with a
   * missing tag throws a RuntimeException, and a tag the helper does not accept makes the helper
   * throw an IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key not in the table. Example: R.layout.fragment_home
    // gives 58, while a layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is greater than zero rather than not equal to zero; every stored value lies between
    // 1 and 182, so both tests give the same result.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper's comparisons all see the same object
      // even if the view's tag changes during the call.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag could never equal any expected string. Stopping here gives a distinct
        // RuntimeException before dispatch, instead of the helper's IllegalArgumentException
        // ending in 'Received: null'.
        throw new RuntimeException("view must have a tag");
      }
      // Each internal lookup method handles a block of 50 layout ids.
      switch(localizedLayoutId) {
          // Numbers 1 to 17 here and 18 to 50 in the next group both go to
          // internalGetViewDataBinding0; splitting the labels into two groups does not change the
          // result.
          case LAYOUT_ACTIONBUTTONGIPHY:
          case LAYOUT_ACTIONBUTTONGIPHYREPLY:
          case LAYOUT_ACTIONBUTTONLIVEREACT:
          case LAYOUT_ACTIONBUTTONPOLL:
          case LAYOUT_ACTIONBUTTONUGC:
          case LAYOUT_ACTIONBUTTONUGCLIVEREACTREPLY:
          case LAYOUT_ACTIONBUTTONUGCREPLY:
          case LAYOUT_ACTIONBUTTONYOUTUBE:
          case LAYOUT_ACTIVITYCREATEACCOUNT:
          case LAYOUT_ACTIVITYDIGITALTICKET:
          case LAYOUT_ACTIVITYHANGSCONTAINER:
          case LAYOUT_ACTIVITYHOME:
          case LAYOUT_ACTIVITYLOGINEMAILPWD:
          case LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN:
          case LAYOUT_ACTIVITYPROFILE:
          case LAYOUT_ACTIVITYVIDGOCREATEFREEACCOUNT:
          case LAYOUT_ACTIVITYVIDGOLOGIN: {
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          }
          // Second group for the first helper, numbers 18 to 50. Together with the group above, it
          // covers exactly the cases in internalGetViewDataBinding0.
          case LAYOUT_BOTTOMSHEETUSER:
          case LAYOUT_BOTTOMSHEETUSERGAMIFIED:
          case LAYOUT_CARTLISTITEM:
          case LAYOUT_CATALOGBUNDLEINTERNALLISTITEM:
          case LAYOUT_CATALOGBUNDLELISTITEM:
          case LAYOUT_CATALOGFRAGMENT:
          case LAYOUT_CATALOGITEMCOUNTER:
          case LAYOUT_CATALOGITEMVIEWPAGER:
          case LAYOUT_CONCERTFRAGMENTSEARCH:
          case LAYOUT_CONCERTITEMVIEWPAGER:
          case LAYOUT_CONCERTJUMBOTRONLISTITEM:
          case LAYOUT_CONCERTLISTITEM:
          case LAYOUT_CONCERTMEDIAPLAYERLISTITEM:
          case LAYOUT_CONCERTPROGRESSBAR:
          case LAYOUT_DIALOGBUYTICKET:
          case LAYOUT_DIALOGEDITENTRY:
          case LAYOUT_DIALOGHANGSSHOWINGCHANNEL:
          case LAYOUT_DIALOGLISTITEMTVGUIDESEARCHTV:
          case LAYOUT_DIALOGREFUNDCONFIRMATION:
          case LAYOUT_DIALOGSHOWPOINTSINFO:
          case LAYOUT_DIALOGTVGUIDEPROGRAMINFO:
          case LAYOUT_DIALOGTVGUIDESEARCHTV:
          case LAYOUT_FRAGMENTACHIEVEMENT:
          case LAYOUT_FRAGMENTACTIONPALETTE:
          case LAYOUT_FRAGMENTAVATARS:
          case LAYOUT_FRAGMENTCART:
          case LAYOUT_FRAGMENTCATALOGV1:
          case LAYOUT_FRAGMENTCHANNELITEM:
          case LAYOUT_FRAGMENTCHATINPUT:
          case LAYOUT_FRAGMENTCREATEEDITHANG:
          case LAYOUT_FRAGMENTFRIENDS:
          case LAYOUT_FRAGMENTGIPHYCONTROLAREA:
          case LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE: {
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          }
          // Numbers 51 to 100, matching the case labels of internalGetViewDataBinding1 one for
          // one.
          case LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE:
          case LAYOUT_FRAGMENTGUIDE:
          case LAYOUT_FRAGMENTHANG:
          case LAYOUT_FRAGMENTHANGCONTAINERML:
          case LAYOUT_FRAGMENTHANGMANAGEMENT:
          case LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT:
          case LAYOUT_FRAGMENTHANGSETTINGS:
          case LAYOUT_FRAGMENTHOME:
          case LAYOUT_FRAGMENTJUMBOTRON:
          case LAYOUT_FRAGMENTNOTIFICATIONS:
          case LAYOUT_FRAGMENTNOWPLAYING:
          case LAYOUT_FRAGMENTPAYMENTINFO:
          case LAYOUT_FRAGMENTPOINTSHISTORY:
          case LAYOUT_FRAGMENTPURCHASEHISTORY:
          case LAYOUT_FRAGMENTSCHEDULE:
          case LAYOUT_FRAGMENTSELECTMEDIAPOLL:
          case LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE:
          case LAYOUT_FRAGMENTSELECTVIDEO:
          case LAYOUT_FRAGMENTTOSSMESSAGES:
          case LAYOUT_FRAGMENTTVGUIDE:
          case LAYOUT_FRAGMENTUGCCONTROL:
          case LAYOUT_FRAGMENTUGCLIVEREACTCONTROL:
          case LAYOUT_FRAGMENTUSER:
          case LAYOUT_FRAGMENTUSEROPTIONS:
          case LAYOUT_FRAGMENTUSERPROFILE:
          case LAYOUT_HOMESCREENCAROUSELROWITEM:
          case LAYOUT_HOMESCREENCAROUSELWITHINDICATOR:
          case LAYOUT_JUMBOTRONTOSSPOLL:
          case LAYOUT_JUMBOTRONTOSSPOLLCHOICE:
          case LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT:
          case LAYOUT_JUMBOTRONTOSSPOLLCHOICES:
          case LAYOUT_JUMBOTRONTOSSPOLLREPLY:
          case LAYOUT_JUMBOTRONTOSSPOLLRESULTS:
          case LAYOUT_KISWEMEDIAPLAYERFRAGMENT:
          case LAYOUT_LAYOUTOFFLINE:
          case LAYOUT_LISTITEMCHANNELPROGAMLIST:
          case LAYOUT_LISTITEMCONCERTTICKET:
          case LAYOUT_LISTITEMGIPHYPREVIEWIMAGE:
          case LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM:
          case LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM:
          case LAYOUT_LISTITEMHANG:
          case LAYOUT_LISTITEMHANGAVATAR:
          case LAYOUT_LISTITEMHANGBUTTON:
          case LAYOUT_LISTITEMHANGCHANNELLISTINFO:
          case LAYOUT_LISTITEMHANGMEMBER:
          case LAYOUT_LISTITEMHANGSTYLE:
          case LAYOUT_LISTITEMNONMEMBERFRIEND:
          case LAYOUT_LISTITEMNOWPLAYINGPROGRAM:
          case LAYOUT_LISTITEMSCHEDULEPROGRAM:
          case LAYOUT_LISTITEMTVGUIDEPROGRAM: {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          }
          // Numbers 101 to 150, matching the case labels of internalGetViewDataBinding2 one for
          // one.
          case LAYOUT_LISTITEMTVGUIDESEARCHTVSHOWS:
          case LAYOUT_LISTITEMTVSTATIONPROGRAMLIST:
          case LAYOUT_LISTITEMTVSTATIONPROGRAMLISTTVSEARCH:
          case LAYOUT_LISTITEMYOUTUBESUGGESTION:
          case LAYOUT_LISTITEMYOUTUBEVIDEO:
          case LAYOUT_MENUSLIDEINHEADER:
          case LAYOUT_MENUITEMHANGICON:
          case LAYOUT_MENUITEMNOTIFICATIONS:
          case LAYOUT_PAYMENTADDRESSFORM:
          case LAYOUT_PAYMENTSPINNERLISTITEM:
          case LAYOUT_PENDINGFRIENDSITEM:
          case LAYOUT_PPVABOUTUSFRAGMENT:
          case LAYOUT_PPVACCOUNTSETTINGSFRAGMENT:
          case LAYOUT_PPVACTIVITYCONTAINER:
          case LAYOUT_PPVCHATARTISTLISTITEM:
          case LAYOUT_PPVCHATDEFAULTLISTITEM:
          case LAYOUT_PPVCHATFRAGMENT:
          case LAYOUT_PPVCHATVERIFIEDLISTITEM:
          case LAYOUT_PPVCHEERSFRAGMENT:
          case LAYOUT_PPVCHEERSVIEW:
          case LAYOUT_PPVEVENTLANDINGFRAGMENT:
          case LAYOUT_PPVEVENTSINFOFRAGMENT:
          case LAYOUT_PPVEVENTSINFOMAINLISTITEM:
          case LAYOUT_PPVEVENTSINFOSECONDARYLISTITEM:
          case LAYOUT_PPVFANREACTFRAGMENT:
          case LAYOUT_PPVFAQFRAGMENT:
          case LAYOUT_PPVFORGOTPASSWORDFRAGMENT:
          case LAYOUT_PPVHOMEFRAGMENT:
          case LAYOUT_PPVKISWEMEDIAPLAYERFRAGMENT:
          case LAYOUT_PPVLANGUAGESETTINGSFRAGMENT:
          case LAYOUT_PPVLOGINFRAGMENT:
          case LAYOUT_PPVNOTIFICATIONFRAGMENT:
          case LAYOUT_PPVPOPUP:
          case LAYOUT_PPVSIGNUPFRAGMENT:
          case LAYOUT_PPVSIMPLELISTITEM:
          case LAYOUT_PPVSTARTUPFRAGMENT:
          case LAYOUT_PPVSUPPORTFRAGMENT:
          case LAYOUT_PPVTERMSOFSERVICEFRAGMENT:
          case LAYOUT_PPVVIDEOSETTINGSFRAGMENT:
          case LAYOUT_PPVVIDEOTEASERFRAGMENT:
          case LAYOUT_PPVWEBVIEWFRAGMENT:
          case LAYOUT_PROFILEBADGELISTITEM:
          case LAYOUT_PURCHASEHISTORYLISTITEM:
          case LAYOUT_REFERREDFRIENDSITEM:
          case LAYOUT_TABSEARCHTVTVGUIDE:
          case LAYOUT_TABYOUTUBEGUIDE:
          case LAYOUT_USERPARTHANG:
          case LAYOUT_USERPARTINFO:
          case LAYOUT_USERPARTLEVEL:
          case LAYOUT_VEYGOMEDIAPLAYERFRAGMENT: {
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
          }
          // Numbers 151 to 182, the shorter last block handled by internalGetViewDataBinding3.
          case LAYOUT_VIEWITEMAVATAR:
          case LAYOUT_VIEWITEMBASEJUMBOTRONNEW:
          case LAYOUT_VIEWITEMBASEJUMBOTRONREPLY:
          case LAYOUT_VIEWITEMBASETOSSNEW:
          case LAYOUT_VIEWITEMBASETOSSREPLY:
          case LAYOUT_VIEWITEMCHANNEL16X9:
          case LAYOUT_VIEWITEMCHANNEL4X3:
          case LAYOUT_VIEWITEMEMOTE:
          case LAYOUT_VIEWITEMGIPHY:
          case LAYOUT_VIEWITEMHANG:
          case LAYOUT_VIEWITEMHANGAVATAR:
          case LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW:
          case LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY:
          case LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY:
          case LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY:
          case LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY:
          case LAYOUT_VIEWITEMJUMBOTRONUGC:
          case LAYOUT_VIEWITEMJUMBOTRONUGCREPLY:
          case LAYOUT_VIEWITEMJUMBOTRONWRAPPER:
          case LAYOUT_VIEWITEMJUMBOTRONYOUTUBESUGGESTION:
          case LAYOUT_VIEWITEMLEADERBOARDROW:
          case LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED:
          case LAYOUT_VIEWITEMNOTIFFRIENDREQUEST:
          case LAYOUT_VIEWITEMNOTIFHANG:
          case LAYOUT_VIEWITEMPLAYLISTROW:
          case LAYOUT_VIEWITEMSELECTABLEUSER:
          case LAYOUT_VIEWITEMTOSSPOLL:
          case LAYOUT_VIEWITEMTOSSUGC:
          case LAYOUT_VIEWITEMUSER:
          case LAYOUT_VIEWITEMYOUTUBESUGGESTION:
          case LAYOUT_VIEWMESSAGEPANEL:
          case LAYOUT_VIEWPAGERITEMPURCHASEHISTORY: {
            return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
          }
      }
    }
    // Returned when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; the null result
    // signals that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Multi-view variant of getDataBinder. It returns null for a null or empty array. For a layout
   * id this mapper knows, the first view must have a tag or a RuntimeException is thrown. Every
   * path that does not throw ends in null, so no binding object is built here for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; an unknown layout skips the tag check entirely and
    // goes straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the kind of value getDataBinder accepts as
   * layoutId. Different folder variants of a layout give the same id. A null or unknown tag gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before touching InnerLayoutIdLookup means a null tag never triggers that class's
    // static block.
    if (tag == null) {
      return 0;
    }
    // The first non-null tag here initializes InnerLayoutIdLookup and fills its 187 entries; later
    // calls are plain HashMap reads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when a value was found, so an unknown tag returns 0 instead of throwing a
    // NullPointerException. Example: 'layout-land/fragment_hang_0' and 'layout/fragment_hang_0'
    // both give R.layout.fragment_hang.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for a local id, or null for ids outside 0 to 167, because
   * SparseArray.get returns null for a missing key. Example: 144 gives 'title' and 168 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, running its static block; later calls only read
    // the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one other mapper, from the androidx base adapters library, that the data binding runtime
   * consults alongside this one. A new list and a new mapper object are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the local-id-to-name table in its own nested class, so the table is built on the first
   * read of sKeys rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 168 equals the number of entries, ids 0 to 167, so the static block fills it
     * without growing the arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(168);

    static {
      // Key 0 holds '_all'. Keys 1 to 167 follow the character-code order of the names, so nothing
      // else shares key 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutNielsenVisibility");
      sKeys.put(2, "accountManager");
      sKeys.put(3, "areTherePendingNotifications");
      sKeys.put(4, "authorAvatarUrl");
      sKeys.put(5, "authorDesc");
      sKeys.put(6, "avatar");
      sKeys.put(7, "avatarUrl");
      sKeys.put(8, "backgroundUrl");
      sKeys.put(9, "boltTooltipVisibility");
      sKeys.put(10, "borderColor");
      sKeys.put(11, "bottomBarBackgroundVisibility");
      sKeys.put(12, "brandUrl");
      sKeys.put(13, "buttonImage");
      sKeys.put(14, "buttonTitle");
      sKeys.put(15, "buttonVisibility");
      sKeys.put(16, "channel");
      sKeys.put(17, "channelName");
      sKeys.put(18, "chatFontSize");
      sKeys.put(19, "chatReplyVisible");
      sKeys.put(20, "choice");
      sKeys.put(21, "dateLabel");
      sKeys.put(22, "dayTimeLabel");
      sKeys.put(23, "desc");
      sKeys.put(24, "descVisibility");
      sKeys.put(25, "description");
      sKeys.put(26, "displayHostVisibility");
      sKeys.put(27, "displayNameVisibility");
      sKeys.put(28, "duration");
      sKeys.put(29, "durationVisibility");
      sKeys.put(30, "episodeTitle");
      sKeys.put(31, "episodesAvailable");
      sKeys.put(32, "expired");
      sKeys.put(33, "fabEnabled");
      sKeys.put(34, "fabLeftDisableVisibilty");
      sKeys.put(35, "fabLeftVisibilty");
      sKeys.put(36, "fabRightVisibilty");
      sKeys.put(37, "fabRighttDisableVisibilty");
      sKeys.put(38, "freebies");
      sKeys.put(39, "friend");
      sKeys.put(40, "hangName");
      sKeys.put(41, "hangStyleName");
      sKeys.put(42, "hangSubtitle");
      sKeys.put(43, "hangTitle");
      sKeys.put(44, "hangnameVisibility");
      sKeys.put(45, "headerVisible");
      sKeys.put(46, "horLogoVisibility");
      sKeys.put(47, "imageFilterVisibility");
      sKeys.put(48, "imagePreviewVisibility");
      sKeys.put(49, "imageUrl");
      sKeys.put(50, "infoVisibility");
      sKeys.put(51, "inviteButtonVisibility");
      sKeys.put(52, "inviteLabelVisibility");
      sKeys.put(53, "isCorrect");
      sKeys.put(54, "jumbotronViewUrl");
      sKeys.put(55, "labelFontSize");
      sKeys.put(56, "landscape");
      sKeys.put(57, "level");
      sKeys.put(58, "lightStickVisibilty");
      sKeys.put(59, "likeClickable");
      sKeys.put(60, "likeCount");
      sKeys.put(61, "likeCountBackgroundColor");
      sKeys.put(62, "liked");
      sKeys.put(63, "likedByMe");
      sKeys.put(64, "likedByOther");
      sKeys.put(65, "likingAllowed");
      sKeys.put(66, "liveIndVisibility");
      sKeys.put(67, "liveNow");
      sKeys.put(68, "liveTV");
      sKeys.put(69, "logoUrl");
      sKeys.put(70, "member");
      sKeys.put(71, "memberCount");
      sKeys.put(72, "meme");
      sKeys.put(73, "memeEnabled");
      sKeys.put(74, "memeText");
      sKeys.put(75, "menuVisibility");
      sKeys.put(76, "message");
      sKeys.put(77, "myShowsAvailable");
      sKeys.put(78, "name");
      sKeys.put(79, "nameVisibility");
      sKeys.put(80, "numOfPendingNotifications");
      sKeys.put(81, "online");
      sKeys.put(82, "origAuthorAvatarUrl");
      sKeys.put(83, "percentage");
      sKeys.put(84, "playBack");
      sKeys.put(85, "playBackBtnVisibility");
      sKeys.put(86, "playbackVisibility");
      sKeys.put(87, "playlistVisibility");
      sKeys.put(88, "points");
      sKeys.put(89, "poll");
      sKeys.put(90, "pollChoice");
      sKeys.put(91, "pollQuestion");
      sKeys.put(92, "pollToss");
      sKeys.put(93, "presenceCount");
      sKeys.put(94, "presentsCount");
      sKeys.put(95, "presentsCountStr");
      sKeys.put(96, "previewUrl");
      sKeys.put(97, "prize");
      sKeys.put(98, "prizeVisibility");
      sKeys.put(99, "programBackgroundColor");
      sKeys.put(100, "programChannel");
      sKeys.put(101, "programCompletionPct");
      sKeys.put(102, "programDetails");
      sKeys.put(103, "programDetailsVisibility");
      sKeys.put(104, "programLabelColor");
      sKeys.put(105, "programName");
      sKeys.put(106, "programQueueStateLabelColor");
      sKeys.put(107, "programQueueStateText");
      sKeys.put(108, "programQueueStateVisibility");
      sKeys.put(109, "programSchedule");
      sKeys.put(110, "programSeasonEpisode");
      sKeys.put(111, "programSeasonEpisodeVisibility");
      sKeys.put(112, "programStarted");
      sKeys.put(113, "programViewModel");
      sKeys.put(114, "refreshVisibility");
      sKeys.put(115, "remoteVisibility");
      sKeys.put(116, "removeButtonVisibility");
      sKeys.put(117, "removeLabelVisibility");
      sKeys.put(118, "reply");
      sKeys.put(119, "replyMessage");
      sKeys.put(120, "replyToText");
      sKeys.put(121, "schedule");
      sKeys.put(122, "setupVisibility");
      sKeys.put(123, "shortDescVisibility");
      sKeys.put(124, "shortDescription");
      sKeys.put(125, "shortHangName");
      sKeys.put(126, "showingTossPendingArrow");
      sKeys.put(127, "smallAvatarUrl");
      sKeys.put(128, "startDate");
      sKeys.put(129, "startDateVisibility");
      sKeys.put(130, "startEndMargin");
      sKeys.put(131, "startEndTimeText");
      sKeys.put(132, "startTime");
      sKeys.put(133, "startTimeLabelled");
      sKeys.put(134, "stationBrandUrl");
      sKeys.put(135, "stationImageUrl");
      sKeys.put(136, "stationLiked");
      sKeys.put(137, "stats");
      sKeys.put(138, "status");
      sKeys.put(139, "thumbnailUrl");
      sKeys.put(140, "tileImageUrl");
      sKeys.put(141, "tileSelectedBackground");
      sKeys.put(142, "timeDisplayed");
      sKeys.put(143, "timeVisibility");
      // Example lookup: convertBrIdToString(144) returns 'title'.
      sKeys.put(144, "title");
      sKeys.put(145, "tossAreaPreviewUrl");
      sKeys.put(146, "tossModel");
      sKeys.put(147, "tossText");
      sKeys.put(148, "uninviteVisibility");
      sKeys.put(149, "updating");
      sKeys.put(150, "userCount");
      sKeys.put(151, "userCountString");
      sKeys.put(152, "userCountTxt");
      sKeys.put(153, "userCountVisibility");
      sKeys.put(154, "userId");
      sKeys.put(155, "userIdVisibility");
      sKeys.put(156, "userName");
      sKeys.put(157, "v5ImageUrl");
      sKeys.put(158, "v5aaImageUrl");
      sKeys.put(159, "values");
      sKeys.put(160, "videoPreviewVisibility");
      sKeys.put(161, "viewModel");
      // Names are ordered by character code, with uppercase letters before lowercase. That is why
      // 'viewModel' at 161 and 'viewmodel' at 163 are separate entries with 'viewNowVisibility' at
      // 162 between them; the two look alike but are different keys.
      sKeys.put(162, "viewNowVisibility");
      sKeys.put(163, "viewmodel");
      sKeys.put(164, "voteCount");
      sKeys.put(165, "youtubeSuggestionsViewModel");
      sKeys.put(166, "youtubeThumbnailDimensionRatio");
      // Highest id in the table, 167; any larger id, or a negative one, makes convertBrIdToString
      // return null.
      sKeys.put(167, "youtubeTooltipVisibility");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Being nested, it is built on first use of sKeys, not when
   * the outer class loads. It holds one entry per accepted tag: 182 layouts plus five extra tags
   * for folder variants, 187 in all.
   */
  private static class InnerLayoutIdLookup {
    /**
     * new HashMap(187) rounds the table up to 256 buckets with a resize threshold of 0.75 × 256 =
     * 192. The 187 puts stay below that threshold, so filling the map causes no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(187);

    static {
      // Keys carry the full folder-and-name form, the same strings the helper methods compare, so
      // a tag accepted there resolves here and the reverse also holds.
      sKeys.put("layout/action_button_giphy_0", com.welvanex.hangtime.R.layout.action_button_giphy);
      sKeys.put("layout/action_button_giphy_reply_0", com.welvanex.hangtime.R.layout.action_button_giphy_reply);
      sKeys.put("layout/action_button_livereact_0", com.welvanex.hangtime.R.layout.action_button_livereact);
      sKeys.put("layout/action_button_poll_0", com.welvanex.hangtime.R.layout.action_button_poll);
      sKeys.put("layout/action_button_ugc_0", com.welvanex.hangtime.R.layout.action_button_ugc);
      sKeys.put("layout/action_button_ugc_livereact_reply_0", com.welvanex.hangtime.R.layout.action_button_ugc_livereact_reply);
      sKeys.put("layout/action_button_ugc_reply_0", com.welvanex.hangtime.R.layout.action_button_ugc_reply);
      sKeys.put("layout/action_button_youtube_0", com.welvanex.hangtime.R.layout.action_button_youtube);
      sKeys.put("layout/activity_createaccount_0", com.welvanex.hangtime.R.layout.activity_createaccount);
      sKeys.put("layout/activity_digital_ticket_0", com.welvanex.hangtime.R.layout.activity_digital_ticket);
      sKeys.put("layout/activity_hangs_container_0", com.welvanex.hangtime.R.layout.activity_hangs_container);
      sKeys.put("layout/activity_home_0", com.welvanex.hangtime.R.layout.activity_home);
      sKeys.put("layout/activity_login_emailpwd_0", com.welvanex.hangtime.R.layout.activity_login_emailpwd);
      sKeys.put("layout/activity_onboarding_0chooseyourlogin_0", com.welvanex.hangtime.R.layout.activity_onboarding_0chooseyourlogin);
      // Second key for the onboarding layout. The Korean-folder tag maps to the same resource id
      // as the default one, so getLayoutId cannot tell the two variants apart; only the helper
      // can.
      sKeys.put("layout-ko/activity_onboarding_0chooseyourlogin_0", com.welvanex.hangtime.R.layout.activity_onboarding_0chooseyourlogin);
      sKeys.put("layout/activity_profile_0", com.welvanex.hangtime.R.layout.activity_profile);
      sKeys.put("layout/activity_vidgo_createfreeaccount_0", com.welvanex.hangtime.R.layout.activity_vidgo_createfreeaccount);
      sKeys.put("layout/activity_vidgo_login_0", com.welvanex.hangtime.R.layout.activity_vidgo_login);
      sKeys.put("layout/bottom_sheet_user_0", com.welvanex.hangtime.R.layout.bottom_sheet_user);
      sKeys.put("layout/bottom_sheet_user_gamified_0", com.welvanex.hangtime.R.layout.bottom_sheet_user_gamified);
      sKeys.put("layout/cart_list_item_0", com.welvanex.hangtime.R.layout.cart_list_item);
      sKeys.put("layout/catalog_bundle_internal_list_item_0", com.welvanex.hangtime.R.layout.catalog_bundle_internal_list_item);
      sKeys.put("layout/catalog_bundle_list_item_0", com.welvanex.hangtime.R.layout.catalog_bundle_list_item);
      sKeys.put("layout/catalog_fragment_0", com.welvanex.hangtime.R.layout.catalog_fragment);
      sKeys.put("layout/catalog_item_counter_0", com.welvanex.hangtime.R.layout.catalog_item_counter);
      sKeys.put("layout/catalog_item_view_pager_0", com.welvanex.hangtime.R.layout.catalog_item_view_pager);
      sKeys.put("layout/concert_fragment_search_0", com.welvanex.hangtime.R.layout.concert_fragment_search);
      sKeys.put("layout/concert_item_view_pager_0", com.welvanex.hangtime.R.layout.concert_item_view_pager);
      sKeys.put("layout/concert_jumbotron_list_item_0", com.welvanex.hangtime.R.layout.concert_jumbotron_list_item);
      sKeys.put("layout/concert_list_item_0", com.welvanex.hangtime.R.layout.concert_list_item);
      sKeys.put("layout/concert_media_player_list_item_0", com.welvanex.hangtime.R.layout.concert_media_player_list_item);
      sKeys.put("layout/concert_progress_bar_0", com.welvanex.hangtime.R.layout.concert_progress_bar);
      sKeys.put("layout/dialog_buy_ticket_0", com.welvanex.hangtime.R.layout.dialog_buy_ticket);
      sKeys.put("layout/dialog_edit_entry_0", com.welvanex.hangtime.R.layout.dialog_edit_entry);
      sKeys.put("layout/dialog_hangs_showing_channel_0", com.welvanex.hangtime.R.layout.dialog_hangs_showing_channel);
      sKeys.put("layout/dialog_list_item_tv_guide_search_tv_0", com.welvanex.hangtime.R.layout.dialog_list_item_tv_guide_search_tv);
      sKeys.put("layout/dialog_refund_confirmation_0", com.welvanex.hangtime.R.layout.dialog_refund_confirmation);
      sKeys.put("layout/dialog_showpointsinfo_0", com.welvanex.hangtime.R.layout.dialog_showpointsinfo);
      sKeys.put("layout/dialog_tv_guide_program_info_0", com.welvanex.hangtime.R.layout.dialog_tv_guide_program_info);
      sKeys.put("layout/dialog_tv_guide_search_tv_0", com.welvanex.hangtime.R.layout.dialog_tv_guide_search_tv);
      sKeys.put("layout/fragment_achievement_0", com.welvanex.hangtime.R.layout.fragment_achievement);
      sKeys.put("layout/fragment_action_palette_0", com.welvanex.hangtime.R.layout.fragment_action_palette);
      sKeys.put("layout/fragment_avatars_0", com.welvanex.hangtime.R.layout.fragment_avatars);
      sKeys.put("layout/fragment_cart_0", com.welvanex.hangtime.R.layout.fragment_cart);
      sKeys.put("layout/fragment_catalog_v1_0", com.welvanex.hangtime.R.layout.fragment_catalog_v1);
      sKeys.put("layout/fragment_channel_item_0", com.welvanex.hangtime.R.layout.fragment_channel_item);
      sKeys.put("layout/fragment_chat_input_0", com.welvanex.hangtime.R.layout.fragment_chat_input);
      // Landscape key for fragment_chat_input; it and the default key give the same resource id.
      sKeys.put("layout-land/fragment_chat_input_0", com.welvanex.hangtime.R.layout.fragment_chat_input);
      sKeys.put("layout/fragment_create_edit_hang_0", com.welvanex.hangtime.R.layout.fragment_create_edit_hang);
      sKeys.put("layout/fragment_friends_0", com.welvanex.hangtime.R.layout.fragment_friends);
      sKeys.put("layout/fragment_giphy_control_area_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_area);
      sKeys.put("layout/fragment_giphy_control_area_select_page_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_area_select_page);
      sKeys.put("layout/fragment_giphy_control_meme_page_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_meme_page);
      sKeys.put("layout/fragment_guide_0", com.welvanex.hangtime.R.layout.fragment_guide);
      sKeys.put("layout/fragment_hang_0", com.welvanex.hangtime.R.layout.fragment_hang);
      // Landscape key for fragment_hang, one of the five extra entries that raise the count from
      // 182 to 187.
      sKeys.put("layout-land/fragment_hang_0", com.welvanex.hangtime.R.layout.fragment_hang);
      // fragment_hang_container_ml has no plain 'layout/' key. Its v24 and v21 keys are the only
      // two entries for that layout, together adding one entry beyond the 182 base count.
      sKeys.put("layout-v24/fragment_hang_container_ml_0", com.welvanex.hangtime.R.layout.fragment_hang_container_ml);
      // The v21 key maps to the same resource id as the v24 key above.
      sKeys.put("layout-v21/fragment_hang_container_ml_0", com.welvanex.hangtime.R.layout.fragment_hang_container_ml);
      sKeys.put("layout/fragment_hang_management_0", com.welvanex.hangtime.R.layout.fragment_hang_management);
      sKeys.put("layout/fragment_hang_management_tabs_layout_0", com.welvanex.hangtime.R.layout.fragment_hang_management_tabs_layout);
      sKeys.put("layout/fragment_hang_settings_0", com.welvanex.hangtime.R.layout.fragment_hang_settings);
      sKeys.put("layout/fragment_home_0", com.welvanex.hangtime.R.layout.fragment_home);
      sKeys.put("layout/fragment_jumbotron_0", com.welvanex.hangtime.R.layout.fragment_jumbotron);
      sKeys.put("layout/fragment_notifications_0", com.welvanex.hangtime.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_now_playing_0", com.welvanex.hangtime.R.layout.fragment_now_playing);
      sKeys.put("layout/fragment_payment_info_0", com.welvanex.hangtime.R.layout.fragment_payment_info);
      sKeys.put("layout/fragment_points_history_0", com.welvanex.hangtime.R.layout.fragment_points_history);
      sKeys.put("layout/fragment_purchase_history_0", com.welvanex.hangtime.R.layout.fragment_purchase_history);
      sKeys.put("layout/fragment_schedule_0", com.welvanex.hangtime.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_select_media_poll_0", com.welvanex.hangtime.R.layout.fragment_select_media_poll);
      sKeys.put("layout/fragment_select_media_youtube_0", com.welvanex.hangtime.R.layout.fragment_select_media_youtube);
      sKeys.put("layout/fragment_select_video_0", com.welvanex.hangtime.R.layout.fragment_select_video);
      // Landscape key put before the default key, in the same order the helper tests them. HashMap
      // lookups do not depend on insertion order.
      sKeys.put("layout-land/fragment_toss_messages_0", com.welvanex.hangtime.R.layout.fragment_toss_messages);
      // Default-folder key for fragment_toss_messages; with the line above, both tags map to one
      // resource id.
      sKeys.put("layout/fragment_toss_messages_0", com.welvanex.hangtime.R.layout.fragment_toss_messages);
      sKeys.put("layout/fragment_tv_guide_0", com.welvanex.hangtime.R.layout.fragment_tv_guide);
      sKeys.put("layout/fragment_ugc_control_0", com.welvanex.hangtime.R.layout.fragment_ugc_control);
      sKeys.put("layout/fragment_ugc_live_react_control_0", com.welvanex.hangtime.R.layout.fragment_ugc_live_react_control);
      sKeys.put("layout/fragment_user_0", com.welvanex.hangtime.R.layout.fragment_user);
      sKeys.put("layout/fragment_user_options_0", com.welvanex.hangtime.R.layout.fragment_user_options);
      sKeys.put("layout/fragment_user_profile_0", com.welvanex.hangtime.R.layout.fragment_user_profile);
      sKeys.put("layout/home_screen_carousel_row_item_0", com.welvanex.hangtime.R.layout.home_screen_carousel_row_item);
      sKeys.put("layout/home_screen_carousel_with_indicator_0", com.welvanex.hangtime.R.layout.home_screen_carousel_with_indicator);
      sKeys.put("layout/jumbotron_toss_poll_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll);
      sKeys.put("layout/jumbotron_toss_poll_choice_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice);
      sKeys.put("layout/jumbotron_toss_poll_choice_result_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice_result);
      sKeys.put("layout/jumbotron_toss_poll_choices_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choices);
      sKeys.put("layout/jumbotron_toss_poll_reply_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_reply);
      sKeys.put("layout/jumbotron_toss_poll_results_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_results);
      // The key is built from the resource name, which matches the tag expected by the case
      // labelled with the number 84 constant.
      sKeys.put("layout/welvanex_media_player_fragment_0", com.welvanex.hangtime.R.layout.welvanex_media_player_fragment);
      sKeys.put("layout/layout_offline_0", com.welvanex.hangtime.R.layout.layout_offline);
      sKeys.put("layout/list_item_channel_progam_list_0", com.welvanex.hangtime.R.layout.list_item_channel_progam_list);
      sKeys.put("layout/list_item_concert_ticket_0", com.welvanex.hangtime.R.layout.list_item_concert_ticket);
      sKeys.put("layout/list_item_giphy_preview_image_0", com.welvanex.hangtime.R.layout.list_item_giphy_preview_image);
      sKeys.put("layout/list_item_guide_now_playing_program_0", com.welvanex.hangtime.R.layout.list_item_guide_now_playing_program);
      sKeys.put("layout/list_item_guide_schedule_program_0", com.welvanex.hangtime.R.layout.list_item_guide_schedule_program);
      sKeys.put("layout/list_item_hang_0", com.welvanex.hangtime.R.layout.list_item_hang);
      sKeys.put("layout/list_item_hang_avatar_0", com.welvanex.hangtime.R.layout.list_item_hang_avatar);
      sKeys.put("layout/list_item_hang_button_0", com.welvanex.hangtime.R.layout.list_item_hang_button);
      sKeys.put("layout/list_item_hang_channel_list_info_0", com.welvanex.hangtime.R.layout.list_item_hang_channel_list_info);
      sKeys.put("layout/list_item_hang_member_0", com.welvanex.hangtime.R.layout.list_item_hang_member);
      sKeys.put("layout/list_item_hang_style_0", com.welvanex.hangtime.R.layout.list_item_hang_style);
      sKeys.put("layout/list_item_nonmember_friend_0", com.welvanex.hangtime.R.layout.list_item_nonmember_friend);
      sKeys.put("layout/list_item_now_playing_program_0", com.welvanex.hangtime.R.layout.list_item_now_playing_program);
      sKeys.put("layout/list_item_schedule_program_0", com.welvanex.hangtime.R.layout.list_item_schedule_program);
      sKeys.put("layout/list_item_tv_guide_program_0", com.welvanex.hangtime.R.layout.list_item_tv_guide_program);
      sKeys.put("layout/list_item_tv_guide_search_tv_shows_0", com.welvanex.hangtime.R.layout.list_item_tv_guide_search_tv_shows);
      sKeys.put("layout/list_item_tv_station_program_list_0", com.welvanex.hangtime.R.layout.list_item_tv_station_program_list);
      sKeys.put("layout/list_item_tv_station_program_list_tv_search_0", com.welvanex.hangtime.R.layout.list_item_tv_station_program_list_tv_search);
      sKeys.put("layout/list_item_youtube_suggestion_0", com.welvanex.hangtime.R.layout.list_item_youtube_suggestion);
      sKeys.put("layout/list_item_youtube_video_0", com.welvanex.hangtime.R.layout.list_item_youtube_video);
      sKeys.put("layout/menu_slidein_header_0", com.welvanex.hangtime.R.layout.menu_slidein_header);
      sKeys.put("layout/menuitem_hangicon_0", com.welvanex.hangtime.R.layout.menuitem_hangicon);
      sKeys.put("layout/menuitem_notifications_0", com.welvanex.hangtime.R.layout.menuitem_notifications);
      sKeys.put("layout/payment_address_form_0", com.welvanex.hangtime.R.layout.payment_address_form);
      sKeys.put("layout/payment_spinner_list_item_0", com.welvanex.hangtime.R.layout.payment_spinner_list_item);
      sKeys.put("layout/pendingfriends_item_0", com.welvanex.hangtime.R.layout.pendingfriends_item);
      sKeys.put("layout/ppv_about_us_fragment_0", com.welvanex.hangtime.R.layout.ppv_about_us_fragment);
      sKeys.put("layout/ppv_account_settings_fragment_0", com.welvanex.hangtime.R.layout.ppv_account_settings_fragment);
      sKeys.put("layout/ppv_activity_container_0", com.welvanex.hangtime.R.layout.ppv_activity_container);
      sKeys.put("layout/ppv_chat_artist_list_item_0", com.welvanex.hangtime.R.layout.ppv_chat_artist_list_item);
      sKeys.put("layout/ppv_chat_default_list_item_0", com.welvanex.hangtime.R.layout.ppv_chat_default_list_item);
      sKeys.put("layout/ppv_chat_fragment_0", com.welvanex.hangtime.R.layout.ppv_chat_fragment);
      sKeys.put("layout/ppv_chat_verified_list_item_0", com.welvanex.hangtime.R.layout.ppv_chat_verified_list_item);
      sKeys.put("layout/ppv_cheers_fragment_0", com.welvanex.hangtime.R.layout.ppv_cheers_fragment);
      sKeys.put("layout/ppv_cheers_view_0", com.welvanex.hangtime.R.layout.ppv_cheers_view);
      sKeys.put("layout/ppv_event_landing_fragment_0", com.welvanex.hangtime.R.layout.ppv_event_landing_fragment);
      sKeys.put("layout/ppv_events_info_fragment_0", com.welvanex.hangtime.R.layout.ppv_events_info_fragment);
      sKeys.put("layout/ppv_events_info_main_list_item_0", com.welvanex.hangtime.R.layout.ppv_events_info_main_list_item);
      sKeys.put("layout/ppv_events_info_secondary_list_item_0", com.welvanex.hangtime.R.layout.ppv_events_info_secondary_list_item);
      sKeys.put("layout/ppv_fan_react_fragment_0", com.welvanex.hangtime.R.layout.ppv_fan_react_fragment);
      sKeys.put("layout/ppv_faq_fragment_0", com.welvanex.hangtime.R.layout.ppv_faq_fragment);
      sKeys.put("layout/ppv_forgot_password_fragment_0", com.welvanex.hangtime.R.layout.ppv_forgot_password_fragment);
      sKeys.put("layout/ppv_home_fragment_0", com.welvanex.hangtime.R.layout.ppv_home_fragment);
      // Key for the ppv_-prefixed media player resource, tied to number 129 through
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/ppv_welvanex_media_player_fragment_0", com.welvanex.hangtime.R.layout.ppv_welvanex_media_player_fragment);
      sKeys.put("layout/ppv_language_settings_fragment_0", com.welvanex.hangtime.R.layout.ppv_language_settings_fragment);
      sKeys.put("layout/ppv_login_fragment_0", com.welvanex.hangtime.R.layout.ppv_login_fragment);
      sKeys.put("layout/ppv_notification_fragment_0", com.welvanex.hangtime.R.layout.ppv_notification_fragment);
      sKeys.put("layout/ppv_popup_0", com.welvanex.hangtime.R.layout.ppv_popup);
      sKeys.put("layout/ppv_sign_up_fragment_0", com.welvanex.hangtime.R.layout.ppv_sign_up_fragment);
      sKeys.put("layout/ppv_simple_list_item_0", com.welvanex.hangtime.R.layout.ppv_simple_list_item);
      sKeys.put("layout/ppv_startup_fragment_0", com.welvanex.hangtime.R.layout.ppv_startup_fragment);
      sKeys.put("layout/ppv_support_fragment_0", com.welvanex.hangtime.R.layout.ppv_support_fragment);
      sKeys.put("layout/ppv_terms_of_service_fragment_0", com.welvanex.hangtime.R.layout.ppv_terms_of_service_fragment);
      sKeys.put("layout/ppv_video_settings_fragment_0", com.welvanex.hangtime.R.layout.ppv_video_settings_fragment);
      sKeys.put("layout/ppv_video_teaser_fragment_0", com.welvanex.hangtime.R.layout.ppv_video_teaser_fragment);
      sKeys.put("layout/ppv_web_view_fragment_0", com.welvanex.hangtime.R.layout.ppv_web_view_fragment);
      sKeys.put("layout/profile_badge_list_item_0", com.welvanex.hangtime.R.layout.profile_badge_list_item);
      sKeys.put("layout/purchase_history_list_item_0", com.welvanex.hangtime.R.layout.purchase_history_list_item);
      sKeys.put("layout/referredfriends_item_0", com.welvanex.hangtime.R.layout.referredfriends_item);
      sKeys.put("layout/tab_search_tv_tv_guide_0", com.welvanex.hangtime.R.layout.tab_search_tv_tv_guide);
      sKeys.put("layout/tab_youtube_guide_0", com.welvanex.hangtime.R.layout.tab_youtube_guide);
      sKeys.put("layout/user_part_hang_0", com.welvanex.hangtime.R.layout.user_part_hang);
      sKeys.put("layout/user_part_info_0", com.welvanex.hangtime.R.layout.user_part_info);
      sKeys.put("layout/user_part_level_0", com.welvanex.hangtime.R.layout.user_part_level);
      sKeys.put("layout/veygo_media_player_fragment_0", com.welvanex.hangtime.R.layout.veygo_media_player_fragment);
      sKeys.put("layout/view_item_avatar_0", com.welvanex.hangtime.R.layout.view_item_avatar);
      sKeys.put("layout/view_item_base_jumbotron_new_0", com.welvanex.hangtime.R.layout.view_item_base_jumbotron_new);
      sKeys.put("layout/view_item_base_jumbotron_reply_0", com.welvanex.hangtime.R.layout.view_item_base_jumbotron_reply);
      sKeys.put("layout/view_item_base_toss_new_0", com.welvanex.hangtime.R.layout.view_item_base_toss_new);
      sKeys.put("layout/view_item_base_toss_reply_0", com.welvanex.hangtime.R.layout.view_item_base_toss_reply);
      sKeys.put("layout/view_item_channel_16x9_0", com.welvanex.hangtime.R.layout.view_item_channel_16x9);
      sKeys.put("layout/view_item_channel_4x3_0", com.welvanex.hangtime.R.layout.view_item_channel_4x3);
      sKeys.put("layout/view_item_emote_0", com.welvanex.hangtime.R.layout.view_item_emote);
      sKeys.put("layout/view_item_giphy_0", com.welvanex.hangtime.R.layout.view_item_giphy);
      sKeys.put("layout/view_item_hang_0", com.welvanex.hangtime.R.layout.view_item_hang);
      sKeys.put("layout/view_item_hang_avatar_0", com.welvanex.hangtime.R.layout.view_item_hang_avatar);
      sKeys.put("layout/view_item_jumbotron_default_new_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_default_new);
      sKeys.put("layout/view_item_jumbotron_default_reply_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_default_reply);
      sKeys.put("layout/view_item_jumbotron_new_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_new_giphy);
      sKeys.put("layout/view_item_jumbotron_new_reply_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_new_reply_giphy);
      sKeys.put("layout/view_item_jumbotron_reply_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_reply_giphy);
      sKeys.put("layout/view_item_jumbotron_ugc_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_ugc);
      sKeys.put("layout/view_item_jumbotron_ugc_reply_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_ugc_reply);
      sKeys.put("layout/view_item_jumbotron_wrapper_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper);
      sKeys.put("layout/view_item_jumbotron_youtube_suggestion_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_youtube_suggestion);
      sKeys.put("layout/view_item_leaderboard_row_0", com.welvanex.hangtime.R.layout.view_item_leaderboard_row);
      sKeys.put("layout/view_item_notif_friend_accepted_0", com.welvanex.hangtime.R.layout.view_item_notif_friend_accepted);
      sKeys.put("layout/view_item_notif_friend_request_0", com.welvanex.hangtime.R.layout.view_item_notif_friend_request);
      sKeys.put("layout/view_item_notif_hang_0", com.welvanex.hangtime.R.layout.view_item_notif_hang);
      sKeys.put("layout/view_item_playlist_row_0", com.welvanex.hangtime.R.layout.view_item_playlist_row);
      sKeys.put("layout/view_item_selectable_user_0", com.welvanex.hangtime.R.layout.view_item_selectable_user);
      sKeys.put("layout/view_item_toss_poll_0", com.welvanex.hangtime.R.layout.view_item_toss_poll);
      sKeys.put("layout/view_item_toss_ugc_0", com.welvanex.hangtime.R.layout.view_item_toss_ugc);
      sKeys.put("layout/view_item_user_0", com.welvanex.hangtime.R.layout.view_item_user);
      sKeys.put("layout/view_item_youtube_suggestion_0", com.welvanex.hangtime.R.layout.view_item_youtube_suggestion);
      sKeys.put("layout/view_message_panel_0", com.welvanex.hangtime.R.layout.view_message_panel);
      // Last of the 187 entries. A new layout tag has to be added here as well, or getLayoutId
      // returns 0 for it even when getDataBinder handles the layout.
      sKeys.put("layout/view_pager_item_purchase_history_0", com.welvanex.hangtime.R.layout.view_pager_item_purchase_history);
    }
  }
}
