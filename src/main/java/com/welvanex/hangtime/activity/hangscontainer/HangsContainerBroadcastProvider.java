/*
 * Turns app-local broadcasts about joining a hang, polling its status, channel and video changes,
 * rally time, player events and account changes into one stream of Intents on a single LiveData.
 * Each receiver field listens for one action string and passes the Intent to onNewIntent, which
 * re-checks the action and publishes the Intent with setValue. A few receivers first read
 * HangManager.getHangState() and drop the Intent in certain states. The owner must call
 * registerBroadcastReceivers before any event can arrive and unregisterBroadcastReceivers when
 * finished. Because every event shares the one LiveData, observers of getBroadcastActionLiveData
 * tell events apart by the Intent's action, and each new broadcast replaces the previous value.
 */
package com.welvanex.hangtime.activity.hangscontainer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.util.AppLog;

/**
 * The receivers do nothing until registerBroadcastReceivers is called with a Context, and the code
 * that registers them decides when that happens. Both the register and unregister methods are
 * protected, so only code in this package or a subclass can start and stop delivery.
 */
public class HangsContainerBroadcastProvider {

    /**
     * Holds the most recent forwarded Intent for all actions at once. LiveData keeps only one
     * value, so an observer that is inactive while two broadcasts arrive sees only the second. An
     * observer added later is immediately given whatever Intent was last set, which may be one
     * that was already handled.
     */
    private final MutableLiveData<Intent> broadcastActionLiveData = new MutableLiveData<>();


    /**
     * Returns the mutable instance itself, not a read-only LiveData view, so callers can also set
     * or post values into the same stream the receivers feed.
     */
    public MutableLiveData<Intent> getBroadcastActionLiveData() {
        return broadcastActionLiveData;
    }


    //hang and channel change broadcasts


    public BroadcastReceiver broadcast_ForceClose_HangScreen = new BroadcastReceiver() {
        // Like most receivers here, this one forwards without condition. The action string passed
        // to onNewIntent must equal the one in its IntentFilter in registerBroadcastReceivers, or
        // every delivered Intent would be discarded.
        @Override
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "forceCloseHangScreen");
        }
    };


    /**
     * Forwards the video-not-loaded action exactly as received, keeping whatever extras the sender
     * attached.
     */
    public BroadcastReceiver broadcast_VideoNotLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "broadcast_videonotloaded");
        }
    };


    /**
     * Registered and unregistered alongside the hang events, although it concerns sharing the app;
     * observers receive it through the same LiveData.
     */
    public BroadcastReceiver broadcast_invitefriends_shareapp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "invitefriends_shareapp");
        }
    };


    //for starting a youtube video
    public BroadcastReceiver broadcast_startYoutubeVideo = new BroadcastReceiver() {
        // This method has no @Override annotation, unlike some receivers above, but it still
        // overrides BroadcastReceiver.onReceive because its signature matches, so it behaves the
        // same.
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "open_youtube_future_action");
        }
    };

    //for starting a lookback video
    public BroadcastReceiver broadcast_startLookbackVideo = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // These two video receivers are unregistered later in unregisterBroadcastReceivers
            // than their place in registration suggests. The order does not matter, because each
            // unregisterReceiver call removes one receiver on its own.
            onNewIntent(intent, "open_lookback_future_action");
        }
    };


    //joined hang data response
    public BroadcastReceiver broadcast_join_hangDataResponse = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Join outcomes (the data response, failure, ticket, geoblock states and the numbered
            // outcomes below) all land in the same LiveData. An observer handling a join must
            // therefore read the action to know which outcome it received.
            onNewIntent(intent, "joinHangDataResponse");
        }
    };

    //joined hang is geoblocked
    public BroadcastReceiver broadcast_join_hang_geoblocked_DataResponse = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Blocked and unblocked use two separate actions. Whichever arrived last is the
            // LiveData's current value.
            onNewIntent(intent, "broadcast_join_geoblocked");
        }
    };

    //joined hang is no longer geoblocked
    public BroadcastReceiver broadcast_join_hang_geoblocked_unblock = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "broadcast_join_geoblocked_unblock");
        }
    };

    //joined hang datafailed for some reason
    public BroadcastReceiver broadcast_join_hangDataFailed = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The failure Intent is forwarded unchanged. Any detail about the cause is whatever
            // extras the sender put on it, because none are read here.
            onNewIntent(intent, "joinHangDataFailed");
        }
    };


    public BroadcastReceiver broadcast_join_ticketRequired = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded in every hang state; only the receivers that compare against
            // HangManager.getHangState() filter by state.
            onNewIntent(intent, "joinTicketRequired");
        }
    };


    public BroadcastReceiver broadcast_status_updateOccupancy = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Occupancy updates are the only events here that require the state to be exactly
            // "hanging". In any other state, including home_screen_not_hanging, the Intent is
            // discarded rather than held back, so the first update observers see is the one that
            // arrives after the state becomes "hanging".
            if (!HangManager.getHangState().equals("hanging")) {
                return;
            }

            // Reached only on an exact, case-sensitive match, so a state value of "Hanging" would
            // still drop the update.
            onNewIntent(intent, "statusUpdateOccupancy");
        }
    };

    //fetched hang status but hang is deleted!
    public BroadcastReceiver broadcast_status_hangDeleted = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Published even when the state is not "hanging", unlike occupancy, so observers may
            // receive it while away from an active hang.
            onNewIntent(intent, "statusHangDeleted");
        }
    };


    //fetched hang status but got a 202 status (video changed)
    public BroadcastReceiver broadcast_status_202_videochanged = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // This is one of three separate video-changed actions, along with channel_videochanged
            // and broadcast_checkplayersync_videochanged. Each reaches observers under its own
            // action string, so handling one does not cover the others.
            onNewIntent(intent, "statusVideoChanged");
        }
    };


    public BroadcastReceiver broadcast_join_409_appCannotViewChannel = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The numbered join outcomes from here to the 428 receiver are each forwarded as they
            // are; this class does not interpret the numbers in the field names.
            onNewIntent(intent, "join409AppCannotViewChannel");
        }
    };

    public BroadcastReceiver broadcast_join_412_userCantChangeChannel = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "join412UserCantChangeChannel");
        }
    };

    public BroadcastReceiver broadcast_join_424_forcedUpgrade = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded like the other join outcomes; nothing in this class stops further events
            // after it arrives.
            onNewIntent(intent, "join424ForcedUpgrade");
        }
    };

    public BroadcastReceiver broadcast_join_428_userNotPhoneVerified = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Like every receiver here, this is delivered only while registered; an Intent
            // broadcast before registerBroadcastReceivers or after unregisterBroadcastReceivers
            // never reaches the LiveData.
            onNewIntent(intent, "join428UserNotPhoneVerified");
        }
    };


    public BroadcastReceiver broadcast_status_kickedOutOfHang = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The status outcomes from here to the bad-request receiver are forwarded regardless
            // of the hang state.
            onNewIntent(intent, "statusKickedOutOfHang");
        }
    };

    public BroadcastReceiver broadcast_status_429maxSessionsExceeded = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded unchanged; the numbered name is not used by the code, which matches only
            // on the action string.
            onNewIntent(intent, "status429maxSessionsExceeded");
        }
    };

    public BroadcastReceiver broadcast_status_401_unauthorized = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The Intent replaces whatever event was current, so an inactive observer could miss
            // this one if another broadcast follows before it becomes active.
            onNewIntent(intent, "status401unauthorized");
        }
    };


    public BroadcastReceiver broadcast_status_badRequest = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Matched by the exact string statusBadRequest, both in its filter and in onNewIntent.
            onNewIntent(intent, "statusBadRequest");
        }
    };


    //switched channels in current hang successfully!
    public BroadcastReceiver broadcast_switchchannel_success = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Channel-switch success and hang-switch success use separate actions and separate
            // receivers, but both reach the same LiveData.
            onNewIntent(intent, "switchChannel_Success");
        }
    };


    //the channel has switched video
    public BroadcastReceiver broadcast_channelpresence_videochanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string channel_videochanged carries no broadcast_ prefix, unlike many
            // others, and must match its filter exactly as written.
            onNewIntent(intent, "channel_videochanged");
        }
    };


    public BroadcastReceiver broadcast_checkplayersync_videochanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Here the expected action repeats the broadcast_ prefix used in the field name, and
            // the filter uses the same full string.
            onNewIntent(intent, "broadcast_checkplayersync_videochanged");
        }
    };


    //forwarded regardless of the current hang state
    public BroadcastReceiver broadcast_hang_presence_player_sync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "hangpresence_player_sync");
        }
    };


    public BroadcastReceiver broadcast_hang_status_player_sync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Player-sync events arrive under two actions, one for hang presence and one for hang
            // status, and both are forwarded without any state check.
            onNewIntent(intent, "hang_status_player_sync");
        }
    };


    //switched hangs successfully!
    public BroadcastReceiver broadcast_switchhang_success = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded in any hang state; an observer that relies on the state after switching
            // has to read HangManager itself.
            onNewIntent(intent, "switchHang_Success");
        }
    };


    //open the notification panel from a system notification
    public BroadcastReceiver broadcast_fromsysnotification_opennotificationpanel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sent from elsewhere in the app in response to a system notification; here it is
            // forwarded like any other action.
            onNewIntent(intent, "broadcast_fromsysnotification_opennotificationpanel");
        }
    };

    public BroadcastReceiver broadcast_retryingHang0InXSecs = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The Intent is published untouched, so any extras the sender attached reach the
            // observer unchanged.
            onNewIntent(intent, "broadcast_retryingHang0InXSecs");
        }
    };

    public BroadcastReceiver broadcast_hangStatusFailure = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The filter and the expected action both use the all-lowercase string
            // broadcast_hangstatusfailure, although the field name is camel-cased.
            onNewIntent(intent, "broadcast_hangstatusfailure");
        }
    };

    public BroadcastReceiver broadcast_implicitIntentStarted = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Started and ended are separate actions. An observer that is inactive across both
            // sees only ended as the current value.
            onNewIntent(intent, "broadcast_implicitIntentStarted");
        }
    };
    public BroadcastReceiver broadcast_implicitIntentEnded = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "broadcast_implicitIntentEnded");
        }
    };

    public BroadcastReceiver broadcast_youtube_video_selected = new BroadcastReceiver() {
        // This gate has the reverse shape of the occupancy gate. The Intent is dropped only in the
        // exact state home_screen_not_hanging, and every other state, including "hanging" and any
        // other value, lets it through.
        public void onReceive(Context context, Intent intent) {
            //ignored while on the home screen and not hanging
            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            onNewIntent(intent, "broadcast_youtube_video_selected");
        }
    };

    public BroadcastReceiver broadcast_eventObtained = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            //ignored while on the home screen and not hanging
            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            onNewIntent(intent, "broadcast_eventObtained");
        }
    };

    public BroadcastReceiver broadcast_switch_to_youtube_layout = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            //ignored while on the home screen and not hanging
            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            onNewIntent(intent, "broadcast_switch_to_youtube_layout");
        }
    };

    //appmodel obtained
    public BroadcastReceiver broadcast_appmodelobtained = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded in every state; nothing here checks what the Intent carries.
            onNewIntent(intent, "broadcast_appmodelobtained");
        }
    };

    public BroadcastReceiver broadcast_rallytime = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The rally-time actions (the base one, announced, failure to announce and moderated
            // failure) are four separate strings, each with its own receiver and filter.
            onNewIntent(intent, "broadcast_rallytime");
        }
    };

    //rally time was announced
    public BroadcastReceiver broadcast_rallytime_announced = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "broadcast_rallytime_announced");
        }
    };

    //unable to announce the rally time
    public BroadcastReceiver broadcast_rallytime_failuretoannounce = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Announcement failure and the moderated failure below are different actions, so
            // observers can tell them apart without reading extras.
            onNewIntent(intent, "broadcast_rallytime_failuretoannounce");
        }
    };

    //unable to announce the rally time, video got moderated
    public BroadcastReceiver broadcast_rallytime_failuremoderated = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNewIntent(intent, "broadcast_rallytime_failuremoderated");
        }
    };

    //profile picture updated
    public BroadcastReceiver broadcast_profile_picture_updated = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded regardless of hang state, so a profile change made outside a hang still
            // updates the LiveData.
            onNewIntent(intent, "broadcast_profile_picture_updated");
        }
    };

    public BroadcastReceiver broadcast_useroutofus = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded like the others; the code checks only that the action string matches.
            onNewIntent(intent, "broadcast_useroutofus");
        }
    };

    //subscription changed from free to paid
    public BroadcastReceiver broadcast_subscriptionchanged_freetopaid = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only the free-to-paid change has a receiver here; no other subscription transition
            // is listened for in this class.
            onNewIntent(intent, "broadcast_subscriptionchanged_freetopaid");
        }
    };

    //welvanex player connection lost
    public BroadcastReceiver broadcast_playererror_connectionlost = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Player connection loss is forwarded without a state check, even outside a hang.
            onNewIntent(intent, "broadcast_playererror_connectionlost");
        }
    };

    //should open usersettings window
    public BroadcastReceiver broadcast_showusersettings = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Forwarded unchanged; opening the settings window is left to whichever observer
            // handles this action.
            onNewIntent(intent, "broadcast_showusersettings");
        }
    };

    //welvanex player view touched in hang
    public BroadcastReceiver broadcast_welvanex_player_view_on_touch_event = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The action string welvanex_player_view_on_touch is shorter than the field name, and
            // the filter in registerBroadcastReceivers uses the same shorter string.
            onNewIntent(intent, "welvanex_player_view_on_touch");
        }
    };


    /**
     * Shared sink for every receiver. The null check comes first, so an Intent with no action is
     * ignored rather than causing an exception, and only an exact, case-sensitive match with
     * expectedAction is published. Receivers registered through registerBroadcastReceivers always
     * pass the check, because each filter uses the same string. setValue must run on the main
     * thread: LocalBroadcastManager's sendBroadcast delivers on the main looper, whereas
     * sendBroadcastSync would run this on the sender's thread.
     */
    private void onNewIntent(Intent intent, String expectedAction) {
        if (intent.getAction() != null && intent.getAction().equals(expectedAction)) {
            // Each call replaces the previous value and advances LiveData's version, so the same
            // action broadcast twice notifies active observers twice, synchronously, before this
            // method returns.
            broadcastActionLiveData.setValue(intent);
        }
    }


    //register all the broadcast receivers
    protected void registerBroadcastReceivers(Context context) {

        // Logs each registration pass, which makes it visible in the log when registration happens
        // more than once without an unregister in between.
        AppLog.d("hcaflow", "hcbp - registerBroadcastReceivers()");


        // LocalBroadcastManager.getInstance resolves to one instance per process through the
        // application context. Registering here and unregistering later with a different Context
        // therefore still reach the same registry.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_ForceClose_HangScreen, new IntentFilter("forceCloseHangScreen"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_VideoNotLoaded, new IntentFilter("broadcast_videonotloaded"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_invitefriends_shareapp, new IntentFilter("invitefriends_shareapp"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_startYoutubeVideo, new IntentFilter("open_youtube_future_action"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_startLookbackVideo, new IntentFilter("open_lookback_future_action"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_hangDataResponse, new IntentFilter("joinHangDataResponse"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_hangDataFailed, new IntentFilter("joinHangDataFailed"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_ticketRequired, new IntentFilter("joinTicketRequired"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_hang_geoblocked_DataResponse, new IntentFilter("broadcast_join_geoblocked"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_hang_geoblocked_unblock, new IntentFilter("broadcast_join_geoblocked_unblock"));
        // The occupancy receiver is registered like the others; its "hanging" check runs only when
        // a broadcast arrives, not at registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_updateOccupancy, new IntentFilter("statusUpdateOccupancy"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_hangDeleted, new IntentFilter("statusHangDeleted"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_202_videochanged, new IntentFilter("statusVideoChanged"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_409_appCannotViewChannel, new IntentFilter("join409AppCannotViewChannel"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_412_userCantChangeChannel, new IntentFilter("join412UserCantChangeChannel"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_424_forcedUpgrade, new IntentFilter("join424ForcedUpgrade"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_join_428_userNotPhoneVerified, new IntentFilter("join428UserNotPhoneVerified"));

        // Each filter holds exactly one action, the same string its receiver passes to
        // onNewIntent. A new receiver needs a line here, a matching line in
        // unregisterBroadcastReceivers, and the same string in both places.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_kickedOutOfHang, new IntentFilter("statusKickedOutOfHang"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_429maxSessionsExceeded, new IntentFilter("status429maxSessionsExceeded"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_401_unauthorized, new IntentFilter("status401unauthorized"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_status_badRequest, new IntentFilter("statusBadRequest"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_switchchannel_success, new IntentFilter("switchChannel_Success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_channelpresence_videochanged, new IntentFilter("channel_videochanged"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_checkplayersync_videochanged, new IntentFilter("broadcast_checkplayersync_videochanged"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_hang_presence_player_sync, new IntentFilter("hangpresence_player_sync"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_hang_status_player_sync, new IntentFilter("hang_status_player_sync"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_switchhang_success, new IntentFilter("switchHang_Success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_fromsysnotification_opennotificationpanel, new IntentFilter("broadcast_fromsysnotification_opennotificationpanel"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_retryingHang0InXSecs, new IntentFilter("broadcast_retryingHang0InXSecs"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_hangStatusFailure, new IntentFilter("broadcast_hangstatusfailure"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_implicitIntentStarted, new IntentFilter("broadcast_implicitIntentStarted"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_implicitIntentEnded, new IntentFilter("broadcast_implicitIntentEnded"));
        // These three receivers are registered in every state; their home-screen check runs per
        // broadcast, so leaving the home screen takes effect without registering again.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_youtube_video_selected, new IntentFilter("broadcast_youtube_video_selected"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_eventObtained, new IntentFilter("broadcast_eventObtained"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_switch_to_youtube_layout, new IntentFilter("broadcast_switch_to_youtube_layout"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_appmodelobtained, new IntentFilter("broadcast_appmodelobtained"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_rallytime, new IntentFilter("broadcast_rallytime"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_rallytime_announced, new IntentFilter("broadcast_rallytime_announced"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_rallytime_failuretoannounce, new IntentFilter("broadcast_rallytime_failuretoannounce"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_rallytime_failuremoderated, new IntentFilter("broadcast_rallytime_failuremoderated"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_profile_picture_updated, new IntentFilter("broadcast_profile_picture_updated"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_useroutofus, new IntentFilter("broadcast_useroutofus"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_subscriptionchanged_freetopaid, new IntentFilter("broadcast_subscriptionchanged_freetopaid"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_playererror_connectionlost, new IntentFilter("broadcast_playererror_connectionlost"));
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_showusersettings, new IntentFilter("broadcast_showusersettings"));
        // Once this method returns, every receiver field is live, and any matching local broadcast
        // from then on reaches the LiveData.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcast_welvanex_player_view_on_touch_event, new IntentFilter("welvanex_player_view_on_touch"));
    }


    //unregister all the broadcast receivers
    protected void unregisterBroadcastReceivers(Context context) {

        // Logs each unregistration pass, so it can be paired with the registration log above.
        AppLog.d("hcaflow", "hcbp - unregisterBroadcastReceivers()");



        // Unregistration uses the current field values, so a receiver field reassigned after
        // registerBroadcastReceivers would leave the old receiver registered. Every receiver
        // registered above appears once here, in a different order that has no effect.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_ForceClose_HangScreen);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_VideoNotLoaded);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_invitefriends_shareapp);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_hangDataResponse);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_hangDataFailed);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_ticketRequired);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_hang_geoblocked_DataResponse);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_hang_geoblocked_unblock);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_409_appCannotViewChannel);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_412_userCantChangeChannel);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_424_forcedUpgrade);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_join_428_userNotPhoneVerified);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_updateOccupancy);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_hangDeleted);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_202_videochanged);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_kickedOutOfHang);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_429maxSessionsExceeded);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_401_unauthorized);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_status_badRequest);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_switchchannel_success);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_channelpresence_videochanged);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_checkplayersync_videochanged);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_hang_presence_player_sync);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_hang_status_player_sync);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_switchhang_success);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_fromsysnotification_opennotificationpanel);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_retryingHang0InXSecs);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_hangStatusFailure);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_implicitIntentStarted);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_implicitIntentEnded);
        // The two video receivers registered near the top are unregistered here, late in the list,
        // which still removes them.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_startYoutubeVideo);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_startLookbackVideo);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_youtube_video_selected);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_eventObtained);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_switch_to_youtube_layout);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_appmodelobtained);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_rallytime);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_rallytime_announced);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_rallytime_failuretoannounce);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_rallytime_failuremoderated);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_profile_picture_updated);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_useroutofus);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_subscriptionchanged_freetopaid);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_playererror_connectionlost);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_showusersettings);
        // After this call no receiver in this class gets further broadcasts, but the LiveData
        // keeps its last Intent for any observer still attached.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast_welvanex_player_view_on_touch_event);
    }
}
