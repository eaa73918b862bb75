/*
 * Routes a tapped system notification or a deep link to the right place in the app, then closes
 * itself without ever setting a layout. onCreate first sends anyone without a logged-in current
 * user to StartupActivity. Otherwise it dispatches on the intent's boolean extras to
 * treatNotification or treatBranchDeepLink. Both handlers follow one pattern: if HangManager
 * reports the user is hanging or the HCA is running, they act on the live session by switching
 * hangs or sending a local broadcast; if not, they store a target or future action in HangManager
 * and launch StartupActivity. For two global notification types, the open is also reported to the
 * server through markNotificationOpened.
 */
package com.welvanex.hangtime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.api.NotificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DummyActivityToHandleNotificationClicks extends AppCompatActivity {

    private static final String TAG = DummyActivityToHandleNotificationClicks.class.getSimpleName();

    /**
     * Intent extra keys read by this activity; whoever builds the launching intent must use these
     * same constants.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra_main_from_notification";
    public static final String EXTRA_NOTIFICATION_PAYLOAD = "extra_main_notification_payload";
    public static final String EXTRA_HAS_DEEP_LINK = "extra_has_deep_link";
    public static final String EXTRA_DEEP_LINK_PARAMS = "extra_deep_link_params";
    public static final String EXTRA_DEEP_LINK_SENDER_ID = "extra_deep_link_sender_id";
    public static final String EXTRA_DEEP_LINK_TYPE = "extra_deep_link_type";
    public static final String EXTRA_DEEP_LINK_CONTENT = "extra_deep_link_content";
    /**
     * Action of the local broadcast sent by sendBroadcastToOpenNotificationsFragment; a receiver
     * must register for this exact string to react to friend notifications.
     */
    public static final String BROADCAST_FROMSYSNOTIFICATION_OPENNOTIFICATIONPANEL = "broadcast_fromsysnotification_opennotificationpanel";

    boolean isEnteringFromDeeplink = false;
    boolean isEnteringFromNotification = false;
    boolean showNotificationsPanel = false;
    String hangIdToGoTo;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        AppLog.d ( "touchedactivity", "DummyActivityToHandleNotificationClicks - oncreate()" );

        // Either condition alone is enough to leave: a cached user without a logged-in session, or
        // a session with no user object. The early return skips the routing below and the second
        // finish() at the end of the method.
        if(AccountManager.getInstance().getCurrentUser () == null || !AccountManager.getInstance().isLoggedIn()) {
            // user is not logged in, so go to Startup
            Intent intent = StartupActivity.newIntent ( this );
            startActivity ( intent );
            finish ();
            return;
        }


        // Set on every logged-in entry, including one where neither extra is present, before
        // either handler runs.
        AppLifecycleTracker.setIsForegroundingFromNotificationOrDeeplink (true);
        // if from notification
        if (getIntent ().getBooleanExtra ( EXTRA_FROM_NOTIFICATION, false )) {
            AppLog.d(TAG,"ENTER_FROM_NOTIFICATION");
            treatNotification ( getIntent() );
        } else if( getIntent().getBooleanExtra ( EXTRA_HAS_DEEP_LINK, false ) ) {
            AppLog.d(TAG,"ENTER_FROM_DEEPLINK");
            treatBranchDeepLink ( getIntent() );
        }
        // Reached after every handler path, whether it started another activity, sent a broadcast
        // or did nothing, so this activity never stays on screen.
        finish ();
    }

    /**
     * Returns true for the three handled types "page", "fvc" and "hang", and false after a toast
     * when content is missing or the type is anything else. The type is lowercased first, so
     * "Hang" and "HANG" both match the "hang" case.
     */
    private boolean treatBranchDeepLink( Intent intent ) {
        final String type = intent.getStringExtra ( EXTRA_DEEP_LINK_TYPE ).toLowerCase ();
        final String content = intent.getStringExtra ( EXTRA_DEEP_LINK_CONTENT );
        String senderId = intent.getStringExtra ( EXTRA_DEEP_LINK_SENDER_ID );
        HashMap<String, String > params = ( HashMap<String, String> ) intent.getSerializableExtra ( EXTRA_DEEP_LINK_PARAMS );
        AppLog.d(TAG,"(treatBranchDeepLink) type/content: " + type + "/" + content );
        // Clears the deep-link flag on the passed intent, which is getIntent(), so reading that
        // same intent again no longer reports a pending deep link.
        intent.putExtra ( EXTRA_HAS_DEEP_LINK, false );
        // The content check comes before the switch, so every case below can use content without a
        // null test.
        if( content == null ) {
            Toast.makeText ( this, R.string.phrase_content_not_found, Toast.LENGTH_LONG ).show ();
            return false;
        }

        switch ( type ) {
            case "page":
                // A page link carries no hang target: with a live session nothing happens, and
                // without one only the startup flow is opened.
                if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning() ) {
                    // if already hanging/hcarunning, do nothing

                } else {
                    Intent startupintent = StartupActivity.newIntent ( this );
                    startActivity ( startupintent );
                }
                return true;
            case "fvc":

                // The hang id is the part before the first '?'. For example, content
                // "abc123?ref=x" gives "abc123", and content with no '?' is used whole.
                String hangId = content.split ( "\\?" )[ 0 ];
                String fanVideoId = params.get ( "video_id" );
                // The video id is stored before branching so it is already set on every path that
                // later opens the challenge.
                HangManager.getInstance().setFVCVideoId ( fanVideoId );

                if( HangManager.getInstance().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                    // if already hanging/hcarunning, switch hangs or just open FVC

                    if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().id.equals ( hangId )) {

                        try {
                            Intent openfvcIntent = new Intent ( "openfanvideochallenge" );
                            LocalBroadcastManager.getInstance ( this ).sendBroadcast ( openfvcIntent );

                        } catch ( Exception e ) {
                            e.printStackTrace ();
                        }

                    } else {
                        HangManager.getInstance().switchHangWithFutureAction ( hangId, null, "openfanvideochallenge" );
                    }
                } else {
                    // With no live session, the future action and the hang id are both stored
                    // before StartupActivity is launched, so they are already in place when it
                    // starts.
                    HangManager.getInstance().setFutureAction ( "openfanvideochallenge" );
                    HangManager.getInstance().storeHangIdInPreferences ( hangId, null );
                    Intent startupintent = StartupActivity.newIntent ( DummyActivityToHandleNotificationClicks.this );
                    startActivity ( startupintent );
                }
                return true;
            case "hang":
                if ( HangManager.getInstance ().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                    // Unlike "fvc", the whole content string is used as the hang id here, with no
                    // query stripping.
                    HangManager.getInstance ().switchHang ( content, null );
                } else {
                    HangManager.getInstance ().storeHangIdInPreferences ( content, null );
                    Intent startupintent = StartupActivity.newIntent ( this );
                    startActivity ( startupintent );
                }
                return true;

        }


        // Reached only when the type matched none of the cases above.
        Toast.makeText ( this, R.string.phrase_content_not_found, Toast.LENGTH_LONG ).show ();
        return false;
    }



    /**
     * notificationContext starts as "global" and is changed to "normal" by most cases. The server
     * report at the end runs only for "global_open_app" and "global_open_channel", neither of
     * which changes it, so the reported context is "global" on every path that reaches it.
     */
    private void treatNotification( Intent intent ) {
        String notificationContext = "global"; // stays global for the global open types, other types set it to normal

        if ( intent == null ) {
            return;
        }

        final User currentUser = AccountManager.getInstance().getCurrentUser ();
        if ( currentUser == null ) {
            return;
        }

        // The payload travels as a Parcelable under EXTRA_NOTIFICATION_PAYLOAD, and its type field
        // selects the branch below.
        Notification notification = ( Notification ) intent.getParcelableExtra ( EXTRA_NOTIFICATION_PAYLOAD );

        // A missing payload or an empty type skips the switch and the server report entirely. With
        // no live session it opens HomeActivity rather than StartupActivity.
        if ( notification == null || TextUtils.isEmpty ( notification.type ) ) {
            if (HangManager.getInstance().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                AppLog.d(TAG,"for notification type NONE . user is hanging. do nothing ");
            } else {
                // user is not hanging, go to hca fragment ( it could be that hca is not running/ alive )
                Intent homeActivityIntent = HomeActivity.newIntent(this);
                startActivity(homeActivityIntent);
                AppLog.d(TAG,"for notification type NONE . user is not hanging. just going to hca");
            }
            finish ();
            return;
        }

        AppLog.d(TAG,"(treatNotification) " + notification.type);

        try {
            switch ( notification.type ) {
                case "global_open_hang":
                    // This case reads hangIdChar, while "invited to hang" reads hangId. An empty
                    // hangIdChar makes this case do nothing at all.
                    if ( !TextUtils.isEmpty ( notification.hangIdChar ) ) {

                        if (HangManager.getInstance().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                            String vidgoChannelFriendlyName = null;
                            // For build flavors whose name contains "vidgo", the hang reference is
                            // looked up as a channel friendly name and passed along with it. Other
                            // flavors pass null.
                            if(BuildConfig.FLAVOR.toLowerCase ().contains ( "vidgo" )) {
                                vidgoChannelFriendlyName = TVGuideProvider.getFriendlyNameFromReference( notification.hangIdChar );
                                HangManager.getInstance().switchHang(notification.hangIdChar,vidgoChannelFriendlyName);
                            } else {
                                HangManager.getInstance().switchHang(notification.hangIdChar,null);
                            }
                            AppLog.d(TAG,"for notification type: " + notification.type + " . user is hanging. switching hang to: " + notification.hangIdChar);
                        } else {
                            String vidgoChannelFriendlyName = null;
                            if(BuildConfig.FLAVOR.toLowerCase ().contains ( "vidgo" )) {
                                AppLog.d(TAG,"getting name for: " + notification.hangIdChar);
                                vidgoChannelFriendlyName = TVGuideProvider.getFriendlyNameFromReference( notification.hangIdChar );
                            }
                            // With no live session, the target hang is stored in HangManager
                            // before StartupActivity is launched.
                            HangManager.getInstance().setHangIdToGoToForOpenHangOrHangInviteNotification(notification.hangIdChar,vidgoChannelFriendlyName);
                            Intent startupintent = StartupActivity.newIntent ( this );
                            startActivity ( startupintent );
                        }

                    }
                    break;
                case "invited to hang":
                    notificationContext = "normal";
                    if ( HangManager.getInstance ().isHanging () || HangManager.getInstance ().getisHCARunning ()) {

                        if ( !TextUtils.isEmpty ( notification.hangId ) ) {

                            HangManager.getInstance().switchHang(notification.hangId,null);
                            AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. switching hang to: "+ notification.hangId);
                        }
                    } else {
                        if ( !TextUtils.isEmpty ( notification.hangId ) ) {
                            HangManager.getInstance().setHangIdToGoToForOpenHangOrHangInviteNotification(notification.hangId,null);
                            Intent startupintent = StartupActivity.newIntent ( this );
                            startActivity ( startupintent );
                        }
                    }
                    break;
                case "global_open_channel":
                    if ( !TextUtils.isEmpty ( notification.channelId ) ) {
                        if ( HangManager.getInstance ().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                            // With a live session, the channel is switched and "0" is passed as
                            // the hang id. Otherwise the channel id is stored for the startup
                            // flow.
                            HangManager.getInstance().switchChannelAndHang(notification.channelId,"0",null);
                            AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. switching hang to: 0 and channel to: "+ notification.channelId);
                            } else {
                            HangManager.getInstance().setChannelIdToGoToForOpenChannelNotification(notification.channelId);
                            Intent startupintent = StartupActivity.newIntent ( this );
                            startActivity ( startupintent );
                        }

                    }
                    break;
                case "global_open_app":
                    if ( HangManager.getInstance ().isHanging () || HangManager.getInstance ().getisHCARunning ())  {
                        AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. do nothing ");
                    } else {
                        Intent startupintent = StartupActivity.newIntent ( this );
                        startActivity ( startupintent );
                    }
                    break;
                // These three types share one handling: the startup flow opens only when there is
                // no live session; otherwise nothing happens beyond logging.
                case "skip_awarded":
                case "trivia_win":
                case "cash_out":
                    notificationContext = "normal";
                    if (HangManager.getInstance().isHanging () || HangManager.getInstance ().getisHCARunning ()) {
                        AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. do nothing ");
                    } else {
                        Intent startupintent = StartupActivity.newIntent ( this );
                        startActivity ( startupintent );
                    }
                    break;

                case "friend_request":
                    notificationContext = "normal";

                    // The three branches cover every state. Hanging, or HCA running and fully
                    // created: broadcast now. HCA running but still creating: broadcast after 1500
                    // ms. HCA not running: queue "friend_request" as the future action and open
                    // startup.
                    if (HangManager.getInstance().isHanging () || (HangManager.getInstance ().getisHCARunning () && HangManager.getInstance ().getisHCAFinishedCreating() ) ) {
                        sendBroadcastToOpenNotificationsFragment();
                        AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. showing fragment");
                    } else if (HangManager.getInstance ().getisHCARunning () && !HangManager.getInstance ().getisHCAFinishedCreating() ) {
                        // hca is running but not finished creating yet, so open the fragment after a delay
                        Handler handler = new Handler();
                        handler.postDelayed ( () -> {
                            sendBroadcastToOpenNotificationsFragment();
                            AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. but hca not created. showing fragment after delay");
                        }, 1500 );

                    } else if (!HangManager.getInstance().getisHCARunning ()) {
                        // go to the home screen regardless, so we can display the notifications panel.
                        HangManager.getInstance().setFutureAction ( "friend_request" );
                        Intent startupactivity = StartupActivity.newIntent(this);
                        startActivity(startupactivity);
                    }

                    break;

                // Same three-state handling as "friend_request"; only the queued future action
                // name differs.
                case "friend_accepted":
                    notificationContext = "normal";

                    if (HangManager.getInstance().isHanging () || (HangManager.getInstance ().getisHCARunning ()  && HangManager.getInstance ().getisHCAFinishedCreating() ) ) {
                        sendBroadcastToOpenNotificationsFragment();
                        AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. showing fragment" );
                    } else if (HangManager.getInstance ().getisHCARunning () && !HangManager.getInstance ().getisHCAFinishedCreating() ) {
                        // hca is running but not finished creating yet, so open the fragment after a delay
                        Handler handler = new Handler();
                        handler.postDelayed ( () -> {
                            sendBroadcastToOpenNotificationsFragment();
                            AppLog.d(TAG,"for notification type: "+ notification.type + " . user is hanging. but hca not created. showing fragment after delay");
                        }, 1500 );

                    } else if ( !HangManager.getInstance ().getisHCARunning ()) {
                        // go to the home screen regardless, so we can display the notifications panel.
                        HangManager.getInstance().setFutureAction ( "friend_accepted" );
                        Intent startupactivity = StartupActivity.newIntent(this);
                        startActivity(startupactivity);
                    }

                    break;

                // Any other type is counted as "normal" and triggers no navigation.
                default:
                    notificationContext = "normal";
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace ();
        }

        // Reports the open only for the two global types, and only when both the notification id
        // and the user id are non-empty.
        if ( (notification != null &&
                !TextUtils.isEmpty ( notification.id ) &&
                currentUser != null &&
                !TextUtils.isEmpty ( currentUser.id ) &&
                notification != null &&
                !TextUtils.isEmpty ( notification.type )) &&
                (notification.type.equals("global_open_app") || notification.type.equals("global_open_channel"))  )
        {
            markNotificationOpened ( new NotificationApi.NotificationOpenedBody ( notification.id, currentUser.id, notificationContext ) );

            Map<String, String> properties = new HashMap<> ();
            properties.put ( "openType", notificationContext );
            properties.put ( "payload", notification.type );

        }
    }

    /**
     * Sends the open report asynchronously through Retrofit's enqueue and returns at once. The
     * callbacks only log, so the report may finish after this activity is gone. A null body is
     * ignored.
     */
    private void markNotificationOpened( NotificationApi.NotificationOpenedBody body ) {
        if ( body == null ) {
            return;
        }

        ThorApiClient
                .getClient ()
                .create ( NotificationApi.class )
                .markOpened ( body )
                .enqueue ( new Callback<ResponseBody>() {
                    @Override
                    public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response ) {
                        // isSuccessful covers HTTP 2xx. Any other status is logged with its code,
                        // while onFailure covers transport errors where no response arrived.
                        if ( response.isSuccessful () ) {
                            AppLog.d ( TAG, "(markNotificationOpened) sent" );
                        } else {
                            AppLog.e ( TAG, "(markNotificationOpened) error " + response.code () );
                        }
                    }

                    @Override
                    public void onFailure( Call<ResponseBody> call, Throwable t ) {
                        AppLog.e ( TAG, "(markNotificationOpened) error" );
                    }
                } );
    }
    /**
     * The broadcast is delivered only to receivers in this app's process that registered for
     * BROADCAST_FROMSYSNOTIFICATION_OPENNOTIFICATIONPANEL.
     */
    private void sendBroadcastToOpenNotificationsFragment() {
        Intent intent = new Intent(BROADCAST_FROMSYSNOTIFICATION_OPENNOTIFICATIONPANEL);
        LocalBroadcastManager.getInstance ( this ).sendBroadcast ( intent );

    }

    /**
     * The lifecycle callbacks below only log, using the "touchedactivity" tag rather than TAG.
     */
    @Override
    protected void onStart() {
        super.onStart ();
        AppLog.d ( "touchedactivity", "DummyActivityToHandleNotificationClicks - onStart()" );

    }

    @Override
    protected void onStop() {
        super.onStop ();
        AppLog.d ( "touchedactivity", "DummyActivityToHandleNotificationClicks - onStop()" );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        AppLog.d ( "touchedactivity", "DummyActivityToHandleNotificationClicks - onDestroy()" );

    }
}
