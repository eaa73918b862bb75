/*
 * Turns Firebase data messages into Android system notifications. onMessageReceived reads the
 * "type" entry and sends hang, channel and message types to handleGlobalNotification and every
 * other non-empty type to handleStandardNotification. Each handler builds a model Notification,
 * sets the NotificationChannelId/NotificationChannelName fields and decides whether the user
 * should see it, based on foreground state and the hang the user is in. It then takes an id from
 * getgCurrentId and passes click and delete PendingIntents to showNotification. showNotification
 * posts the notification, creates the channel on Android O and later, and for counted types
 * appends the id to a comma-separated preference list and broadcasts a local count update.
 */
package com.welvanex.hangtime.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.receiver.NotificationCancelledBroadcastReceiver;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives Firebase push messages and shows them as system notifications.
 */
public class NotifService extends FirebaseMessagingService
{
    private static final String TAG = "NotifService";

    /**
     * Keys read from the Firebase data map; a key the sender left out gives null from Map.get, and
     * every reader below copes with null by falling back to a default or leaving the field null.
     */
    private static final String NOTIF_KEY_ID                   = "id";
    private static final String NOTIF_KEY_TYPE                 = "type";
    private static final String NOTIF_KEY_TIME                 = "created_datetime";
    private static final String NOTIF_KEY_TITLE                = "title";
    private static final String NOTIF_KEY_URL                  = "url";
    private static final String NOTIF_KEY_TEXT                 = "text";
    private static final String NOTIF_KEY_FRIEND_ACK           = "historical_friend_request";
    private static final String NOTIF_KEY_FRIEND_REQ           = "friend_request";
    private static final String NOTIF_KEY_READ                 = "read";
    private static final String NOTIF_KEY_CHANNELID            = "channel_id";
    private static final String NOTIF_KEY_HANGID               = "hang_id";
    private static final String NOTIF_KEY_HANGIDCHAR           = "hang_id_char";

    /**
     * Values of the type key that route a message to handleGlobalNotification; any other non-empty
     * type goes through handleStandardNotification.
     */
    private static final String NOTIF_TOPIC_TYPE_MESSAGE       = "push_notification_message";
    private static final String NOTIF_TOPIC_TYPE_CHANNEL       = "push_notification_channel";
    private static final String NOTIF_TOPIC_TYPE_HANG          = "push_notification_hang";

    /**
     * Preference store that holds the STORED_NOTIFICATION_IDS list read by getgCurrentId,
     * getstoredNotificationIds and persistStoredNotificationIds.
     */
    private final static  PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;

    /**
     * Android reads a vibrate pattern as alternating off/on durations in milliseconds, starting
     * with a delay: here 350 ms wait, 350 ms buzz, 350 ms wait.
     */
    private static final long[] VIBRATE_PATTERN = {350L, 350L, 350L};

    /**
     * Preference key for the ids of counted notifications, stored as each id followed by a comma,
     * e.g. "3,5,". It is public so other code can read the same list, for example to show a count.
     */
    public static final String STORED_NOTIFICATION_IDS = "stored_notification_ids";

    //Broadcast to update the notification icon count
    public static final String BROADCAST_NOTIFICATIONCOUNTUPDATED = "broadacst_notificationcountupdated";

    /**
     * Reloaded from preferences at the start of every showNotification call, so its contents never
     * carry over from one message to the next.
     */
    private ArrayList<String> storedNotificationIds;

    //Counter used by getgCurrentId; holds the next id not yet handed out in this process
    private static int gCurrentId = Integer.MIN_VALUE;

    //APP NOTIFICATION CATEGORIES IDENTIFIERS
    public static final String ANDROID_NOTIFICATION_LAUNCH_CHANNELID = "HangTimeLaunchChannel";
    public static final String ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME = "Launch Channel";
    public static final String ANDROID_NOTIFICATION_HANGS_CHANNELID = "HangTimeHangsChannel";
    public static final String ANDROID_NOTIFICATION_HANGS_CHANNELNAME = "Hang Channel";
    public static final String ANDROID_NOTIFICATION_FRIENDS_CHANNELID = "HangTimeFriendsChannel";
    public static final String ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME = "Friend Channel";
    public static final String ANDROID_NOTIFICATION_REWARDS_CHANNELID = "HangTimeRewardsChannel";
    public static final String ANDROID_NOTIFICATION_REWARDS_CHANNELNAME = "Rewards Channel";
    public static final String ANDROID_NOTIFICATION_OTHER_CHANNELID = "HangTimeOtherChannel";
    public static final String ANDROID_NOTIFICATION_OTHER_CHANNELNAME = "Other Channel";

    /**
     * Per-message state that a handler writes and showNotification reads to create and assign the
     * channel. Each handler must set it before calling showNotification, or the previous message's
     * channel is reused.
     */
    private String NotificationChannelId = "";
    private String NotificationChannelName = "";

    /**
     * Lifecycle hooks only log; the service keeps no resources that need setting up or releasing.
     */
    @Override public void onCreate()
    {
        super.onCreate();
        AppLog.d(TAG, "(onCreate) called");
    }

    @Override public void onDestroy()
    {
        AppLog.d(TAG, "(onDestroy) called");
        super.onDestroy();
    }

    /**
     * The new token is not uploaded here and is not put in the intent; a global broadcast with a
     * fixed action only tells a receiver elsewhere that the old token is no longer valid.
     */
    @Override public void onNewToken(final String token)
    {
        super.onNewToken(token);
        AppLog.d(TAG,"(onTokenRefresh) The Firebase token has been invalidated!");
        Intent intent = new Intent("action_invalidate_welvanex_noif_tokenppvprod");
        sendBroadcast(intent);
    }

    /**
     * Next id is one above the highest stored id, or the counter if that is higher, e.g. a stored
     * value of "3,5," gives 6 when no higher id was handed out in this process. With
     * nothing stored it falls back to the static counter, which starts at Integer.MIN_VALUE and is
     * post-incremented, so the first fallback id is Integer.MIN_VALUE itself. The counter lives
     * only as long as the process.
     */
    private int getgCurrentId()
    {
        AppLog.d(TAG,"getgCurrentId()");
        String storedNotifications = PreferencesManager.getPreferences(PREFS).getString(STORED_NOTIFICATION_IDS, "");

        if(!TextUtils.isEmpty(storedNotifications))
        {
            AppLog.d(TAG,"getgCurrentId() results: "+storedNotifications);

            // String.split drops trailing empty strings, so the stored "3,5," becomes ["3", "5"]
            // and the final comma never reaches Integer.valueOf.
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(storedNotifications.split(",")));

            int highestValue = getHighestNotificationId(arrayList);
            highestValue++;
            // Keeps the id at or above anything already handed out in this process. For example,
            // stored "3,5," with the counter at 9 gives 9, and the counter becomes 10.
            highestValue = Math.max(highestValue, gCurrentId);
            gCurrentId = highestValue + 1;
            return highestValue;
        }
        else
        {
            AppLog.d(TAG,"getgCurrentId() no results found");
            return gCurrentId++;
        }
    }

    /**
     * Despite starting from gCurrentId, the first element always replaces the seed (i == 0), so
     * for a non-empty list the result is the list's own maximum. A stored value of just "," splits
     * to an empty list, and then gCurrentId is returned unchanged. A non-numeric entry makes
     * Integer.valueOf throw NumberFormatException.
     */
    private int getHighestNotificationId(ArrayList<String> list)
    {
        int iHighestNumber = gCurrentId;
        int i = 0;
        for(String sVal : list)
        {
            int notificationIdValue = Integer.valueOf(sVal);

            if(i == 0 || (notificationIdValue > iHighestNumber) )
            {
                iHighestNumber = notificationIdValue;
            }
            i++;
        }
        return iHighestNumber;
    }

    /**
     * Returns null, not an empty list, when nothing is stored, so callers must null-check as
     * showNotification does. The result is a new ArrayList, so callers may add to it without
     * touching the stored string.
     */
    public ArrayList<String> getstoredNotificationIds()
    {
        AppLog.d(TAG,"getstoredNotificationIds");

        String storedNotifications = PreferencesManager.getPreferences(PREFS).getString(STORED_NOTIFICATION_IDS, "");

        if(!TextUtils.isEmpty(storedNotifications))
        {
            AppLog.d(TAG,"getstoredNotificationIds results: "+storedNotifications);
            return new ArrayList<String>(Arrays.asList(storedNotifications.split(",")));
        }
        else
        {
            AppLog.d(TAG,"getstoredNotificationIds no results found");
        }
        return null;
    }

    /**
     * Writes the list as each id followed by a comma, e.g. [3, 5] becomes "3,5,", which is the
     * format getgCurrentId and getstoredNotificationIds parse. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private void persistStoredNotificationIds(ArrayList<String> ids)
    {
        final SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);

        // Without a preference store the list is neither saved nor cleared, and no count broadcast
        // is sent.
        if(prefs == null)
        {
            return;
        }

        if(ids != null && !ids.isEmpty())
        {

            StringBuilder sb = new StringBuilder();

            for(Object o : ids)
            {
                sb.append(o);
                sb.append(",");
            }

            AppLog.d(TAG,"storedNotificationIds persisted data now is: "+sb.toString());
            prefs.edit().putString(STORED_NOTIFICATION_IDS, sb.toString()).apply();

            // The count-update broadcast goes through LocalBroadcastManager, so it reaches only
            // receivers inside this app process, and only when the list is non-empty.
            Intent intent = new Intent(BROADCAST_NOTIFICATIONCOUNTUPDATED);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }
        else
        {
            // A null or empty list clears the stored value to "" without a broadcast, so listeners
            // are not told the count dropped.
            prefs.edit().putString(STORED_NOTIFICATION_IDS, "").apply();
        }

    }

    @Override public void onMessageReceived(final RemoteMessage remoteMessage)
    {

        AppLog.d(TAG,"(onMessageReceived) From: " + remoteMessage.getFrom());

        // The notification part of the message is only logged; everything shown to the user comes
        // from the data map.
        if(remoteMessage.getNotification() != null)
        {
            AppLog.d(TAG,"(onMessageReceived) Message Body: " + remoteMessage.getNotification().getBody());
        }

        if(remoteMessage.getData() != null)
        {
            final Map<String, String> dataMap = remoteMessage.getData();

            for(final String key : dataMap.keySet())
            {
                AppLog.d(TAG,"(onMessageReceived) Message Data: [\"" + key + "\": \"" + dataMap.get(key) + "\"]");
            }

            // A missing or empty type drops the whole message, because both handlers route and
            // label the notification by type.
            if( TextUtils.isEmpty(remoteMessage.getData().get(NOTIF_KEY_TYPE))) {
                AppLog.e(TAG, "(onMessageReceived) Message Data TYPE is empty!");
                return;
            }

            final String notificationType = remoteMessage.getData().get(NOTIF_KEY_TYPE);

            // The three cases fall through on purpose, so hang, channel and message types share
            // one handler.
            switch (notificationType){


                case NOTIF_TOPIC_TYPE_HANG:

                case NOTIF_TOPIC_TYPE_CHANNEL:

                case NOTIF_TOPIC_TYPE_MESSAGE:

                    handleGlobalNotification(remoteMessage.getData());
                    break;


                default:

                    handleStandardNotification(remoteMessage.getData());
                    break;
            }

        }
        else
        {
            AppLog.e(TAG,"(onMessageReceived) Message Data is empty!");
        }
    }

    /**
     * Maps the incoming type to an internal one: push_notification_channel becomes
     * global_open_channel and keeps channelId and hangId, push_notification_hang becomes
     * global_open_hang and also keeps hangIdChar, and push_notification_message becomes
     * global_open_app with no references. All three use the launch channel. These internal types
     * appear in showNotification's list of uncounted types.
     */
    private void handleGlobalNotification(Map<String,String> dataMap)
    {

        String notifTitle        = dataMap.containsKey(NOTIF_KEY_TITLE) ? dataMap.get(NOTIF_KEY_TITLE) : null;
        String notifBody         = dataMap.containsKey(NOTIF_KEY_TEXT)  ? dataMap.get(NOTIF_KEY_TEXT) : null;

        com.welvanex.hangtime.model.Notification notificationInfo = new com.welvanex.hangtime.model.Notification();

        // thisOr treats an empty string like a missing key, so a payload title of "" still gets
        // the default resource text.
        notifTitle = thisOr(notifTitle, getString(R.string.notifs_default_title));
        notifBody = thisOr(notifBody, getString(R.string.notifs_default_title));

        notificationInfo.id             = dataMap.get(NOTIF_KEY_ID);


        if(NOTIF_TOPIC_TYPE_CHANNEL.equals(dataMap.get(NOTIF_KEY_TYPE)))
        {
            notificationInfo.type = "global_open_channel";

            notificationInfo.channelId      = dataMap.get(NOTIF_KEY_CHANNELID);
            notificationInfo.hangId         = dataMap.get(NOTIF_KEY_HANGID);

            NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
            NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
        }
        else if(NOTIF_TOPIC_TYPE_HANG.equals(dataMap.get(NOTIF_KEY_TYPE)))
        {
            notificationInfo.type = "global_open_hang";

            notificationInfo.channelId      = dataMap.get(NOTIF_KEY_CHANNELID);
            notificationInfo.hangId         = dataMap.get(NOTIF_KEY_HANGID);
            notificationInfo.hangIdChar     = dataMap.get(NOTIF_KEY_HANGIDCHAR);

            NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
            NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
        }
        else
        {
            notificationInfo.type = "global_open_app";

            NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
            NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
        }


        boolean alreadyInChannel = false;
        if(HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id))
        {
            String currChannelId = HangManager.getInstance().currentHang().channel.id;
        }

        final boolean didAlreadyViewHang;

        // alreadyInChannel becomes true only when the current hang has a channel whose id equals
        // the payload's channelId. A payload without channel_id compares against null and stays
        // false.
        if( HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id))
        {
            //Is the user already in that channel
            alreadyInChannel = HangManager.getInstance().currentHang().channel.id.equals(notificationInfo.channelId);
        }

        if(!TextUtils.isEmpty(notificationInfo.hangId) &&
                HangManager.getInstance().currentHang() != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().id))
        {
            //Is the user already in that hang
            didAlreadyViewHang = HangManager.getInstance().currentHang().id.equals(notificationInfo.hangId);
        }else
            {
                didAlreadyViewHang = false;
            }

        final boolean shouldSendNotification;

        //In the foreground a notification without hang or channel reference is not shown
        shouldSendNotification =

                !(AppLifecycleTracker.isInForeground() &&
                        TextUtils.isEmpty(notificationInfo.hangId) &&
                        TextUtils.isEmpty(notificationInfo.hangIdChar) &&
                        TextUtils.isEmpty(notificationInfo.channelId));


        final boolean inForegroundSendNotification;

        // In the foreground the notification passes only if it has no channel id or the user is
        // not in that channel, and shouldSendNotification also holds.
        inForegroundSendNotification =

                (!AppLifecycleTracker.isInForeground() ||
                        TextUtils.isEmpty(notificationInfo.channelId) ||
                        !alreadyInChannel) && shouldSendNotification;


        // In the background shouldShow is always true. In the foreground a global_open_app message
        // with no references is suppressed, and a global_open_channel whose channel_id matches the
        // current channel is also suppressed.
        boolean shouldShow = AppLifecycleTracker.isInForeground() ? inForegroundSendNotification : true;

        // alreadyInChannel is checked again here, so a message for the channel the user is in is
        // dropped even when the app is in the background.
        if(!alreadyInChannel && shouldShow)
        {

            if(!TextUtils.isEmpty(notificationInfo.type))
            {
                AppLog.d(TAG,"showing notification type: "+notificationInfo.type);
            }

            // The same id serves as notify id and as request code for both PendingIntents. Because
            // the request code is part of a PendingIntent's identity, each notification gets its
            // own intents instead of updating an earlier one's extras.
            int notificationId = getgCurrentId();

            notificationInfo.setSystemNotificationId(notificationId);

            // FLAG_ONE_SHOT lets the click intent fire only once, and FLAG_IMMUTABLE stops its
            // extras from being changed when it is sent. The delete intent in this path uses
            // FLAG_UPDATE_CURRENT, while handleStandardNotification uses FLAG_ONE_SHOT for it.
            showNotification(notifTitle, notifBody, PendingIntent.getActivity
                            (this,
                            notificationId,
                             resolveIntent(notificationInfo),
                             PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE),
                            PendingIntent.getBroadcast(this, notificationId, resolveDeleteIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE),

                            notificationInfo);
        }

    }
    /**
     * Builds the payload first, because the title, body and channel all depend on its type. The
     * body's fallback is the raw text entry. The notification is skipped only when HangManager
     * reports the payload's hangId as the current hang, and only "invited to hang" payloads carry
     * a hangId.
     */
    private void handleStandardNotification(Map<String,String> dataMap)
    {

        Notification notificationInfo = resolveStandardPayload(dataMap);

        String notifTitle        = resolveStandardTitle(notificationInfo,getString(R.string.notifs_default_title));
        String notifBody         = resolveStandardBody(notificationInfo,dataMap.get(NOTIF_KEY_TEXT));

        setChannelIdAndNameForStandardNotification(notificationInfo);

        final boolean isInCurrentHang = HangManager.getInstance().isCurrentHang(notificationInfo.hangId);
        //Skip the notification while the user is in the hang it refers to
        if(!isInCurrentHang)
        {
            int notificationId = getgCurrentId();

            notificationInfo.setSystemNotificationId(notificationId);

            showNotification(notifTitle, notifBody,

                    PendingIntent.getActivity(this, notificationId, resolveIntent(notificationInfo), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE),
                    PendingIntent.getBroadcast(this, notificationId, resolveDeleteIntent(notificationInfo), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE),
                    notificationInfo
                    );


        }

    }
    /**
     * The current time is used as the action so that two click intents built for the same activity
     * do not compare as equal. The payload travels as an intent extra, so the Notification model
     * must be a type that Intent.putExtra accepts.
     */
    private Intent resolveIntent(final Notification notificationInfo)
    {

        final Intent clickIntent = new Intent(this, DummyActivityToHandleNotificationClicks.class);
        clickIntent.setAction(Long.toString(System.currentTimeMillis()));

        if(notificationInfo != null)
        {
            clickIntent.putExtra("extra_main_from_notification", true);
            clickIntent.putExtra("extra_main_notification_payload", notificationInfo);
        }

        return clickIntent;
    }

    /**
     * Uses the same extra keys as the click intent, so NotificationCancelledBroadcastReceiver can
     * read the payload the same way the click handler does when the user swipes the notification
     * away.
     */
    private Intent resolveDeleteIntent(final Notification notification)
    {
        final Intent deleteIntent = new Intent(this, NotificationCancelledBroadcastReceiver.class);
        deleteIntent.setAction("notification_cancelled");

        if(notification != null)
        {
            deleteIntent.putExtra("extra_main_from_notification", true);
            deleteIntent.putExtra("extra_main_notification_payload", notification);
        }

        return deleteIntent;
    }

    private void showNotification( String title,
                                   String body,
                                   PendingIntent pendingIntent,
                                   PendingIntent deleteIntent,
                                   Notification notificationInfo)
    {

        // The defaults cover sound and lights but not vibration, so the explicit VIBRATE_PATTERN
        // set below is the one used.
        final int flags = android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_LIGHTS;
        final int argb  = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme());

        boolean shouldUpdatestoredNotificationIds = true;

        storedNotificationIds = getstoredNotificationIds();

        int notificationCount = -1;

        if(storedNotificationIds != null)
        {
            notificationCount = storedNotificationIds.size();
        }

        // setAutoCancel removes the notification when it is tapped, which then fires the one-shot
        // click intent.
        final android.app.Notification.Builder notificationBuilder = new android.app.Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new android.app.Notification.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deleteIntent)
                .setDefaults(flags)
                .setSmallIcon(R.drawable.ic_notif_icon)
                .setVibrate(VIBRATE_PATTERN)
                .setAutoCancel(true);

        // setVisibility and setColor exist only from API 21. VISIBILITY_PRIVATE hides the content
        // on a secure lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.setVisibility(android.app.Notification.VISIBILITY_PRIVATE)
                    .setColor(argb);
        }

        final NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);


        // IMPORTANCE_LOW channels make no sound. Creating a channel that already exists does not
        // reset the settings the user chose for it, so a badge or importance change reaches only
        // devices where the channel is new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(NotificationChannelId, NotificationChannelName, importance);

            //Launch and reward notifications show no badge and are not counted
            if(notificationInfo.type.equals("global_open_app") ||
               notificationInfo.type.equals("cash_out")||
               notificationInfo.type.equals("trivia_win")||
               notificationInfo.type.equals("global_open_channel")||
               notificationInfo.type.equals("global_open_hang")||
               notificationInfo.type.equals("skip_awarded")
                    )
            {
                shouldUpdatestoredNotificationIds = false;
                notificationChannel.setShowBadge(false);
            }
            notificationBuilder.setChannelId(NotificationChannelId);
            manager.createNotificationChannel(notificationChannel);
        }

        // Counted notifications append their id and persist the list, and persisting sends the
        // local count-update broadcast. This happens before notify, so listeners may see the new
        // count just before the notification appears.
        if(shouldUpdatestoredNotificationIds)
        {
            if(storedNotificationIds == null)
            {
                storedNotificationIds = new ArrayList<>();
            }

            storedNotificationIds.add(String.valueOf(notificationInfo.systemNotificationId));

            persistStoredNotificationIds(storedNotificationIds);
        }

        final android.app.Notification notification = notificationBuilder.build();

        // If a notification with this id is already showing, notify replaces it instead of adding
        // a second one.
        manager.notify(notificationInfo.systemNotificationId, notification);

        final HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
    }


    /**
     * the purpose of this routine is to extract the desired data from the firebase generated hashmap
     */
    private com.welvanex.hangtime.model.Notification resolveStandardPayload(Map<String,String> payload)
    {
        // A payload without a type gives an empty Notification with a null type. The resolvers
        // below then fall back to defaults: the default title, and the text entry or the default
        // title as body.
        final String notificationType = payload.get(NOTIF_KEY_TYPE);
        if(notificationType == null)
        {
            return new com.welvanex.hangtime.model.Notification();
        }

        final com.welvanex.hangtime.model.Notification notification = new com.welvanex.hangtime.model.Notification();

        notification.type = notificationType;
        notification.id = payload.get(NOTIF_KEY_ID);
        notification.time = payload.get(NOTIF_KEY_TIME);
        notification.url = payload.get(NOTIF_KEY_URL);
        notification.text = payload.get(NOTIF_KEY_TEXT);
        // read is true only for the exact string "true"; "TRUE", "1" or a missing key all give
        // false.
        notification.read = "true".equals(payload.get(NOTIF_KEY_READ));

        // Only the friend types parse extra JSON with Gson. A missing JSON entry gives a null
        // object, which resolveStandardBody replaces with friend_default, while malformed JSON
        // makes Gson throw.
        switch (notificationType){

            case "cash_out":

            case "skip_awarded":

            case "trivia_win":

                //nothing to do
                break;

            case "friend_accepted":

                String jsonFriendAccept = payload.get(NOTIF_KEY_FRIEND_ACK);
                notification.historicalFriendRequest = (new Gson()).fromJson(jsonFriendAccept, FriendRequest.class);
                break;

            case "friend_request":

                String jsonFriendRequest = payload.get(NOTIF_KEY_FRIEND_REQ);
                notification.friendRequest= (new Gson()).fromJson(jsonFriendRequest, FriendRequest.class);
                break;

            // The type value contains spaces, and it is the only case that copies hang_id. As a
            // result, only these payloads can match the current hang in
            // handleStandardNotification.
            case "invited to hang":

                notification.hangId = payload.get(NOTIF_KEY_HANGID);
                break;
        }

        return notification;

    }

    /**
     * the purpose of this routine is to handle titles in a consistent fashion
     */
    private String resolveStandardTitle(final Notification notificationInfo,String defaultText)
    {

        // Only the reward and friend types get their own title resources. The listed invite and
        // global types, and any unknown type, keep defaultText, which the caller sets to
        // notifs_default_title.
        if(notificationInfo != null && notificationInfo.type != null)
        {
            switch (notificationInfo.type) {

                case "skip_awarded":

                    defaultText = getString(R.string.notifs_freebie_title);
                    break;

                case "trivia_win":

                    defaultText = getString(R.string.notifs_trivia_win_title);
                    break;

                case "cash_out":

                    defaultText = getString(R.string.notifs_cash_out_title);
                    break;

                case "friend_request":

                    defaultText = getString(R.string.notifs_friend_request_title);
                    break;

                case "friend_accepted":

                    defaultText = getString(R.string.notifs_friend_accept_title);
                    break;

                case "invited to hang":

                    //Use the default value
                    break;

                case "global_open_app":

                    //Use the default value
                    break;

                case "global_open_channel":

                    //Use the default value
                    break;

                case "global_open_hang":

                    //Use the default value
                    break;
            }
        }

        return defaultText;
    }
    /**
     * Sorts types into channels: skip_awarded, trivia_win and cash_out go to rewards;
     * friend_request and friend_accepted to friends; "invited to hang" to hangs; the three global
     * types to launch; and anything else to other.
     */
    private void setChannelIdAndNameForStandardNotification(final Notification notificationPayload)
    {
        if(notificationPayload == null || notificationPayload.type == null)
        {
            NotificationChannelId = ANDROID_NOTIFICATION_OTHER_CHANNELID;
            NotificationChannelName = ANDROID_NOTIFICATION_OTHER_CHANNELNAME;
        }

        switch (notificationPayload.type) {

            case "skip_awarded":

                NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
                break;

            case "trivia_win":

                NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
                break;

            case "cash_out":

                NotificationChannelId = ANDROID_NOTIFICATION_REWARDS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_REWARDS_CHANNELNAME;
                break;

            case "friend_request":

                NotificationChannelId = ANDROID_NOTIFICATION_FRIENDS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME;
                break;

            case "friend_accepted":

                NotificationChannelId = ANDROID_NOTIFICATION_FRIENDS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_FRIENDS_CHANNELNAME;
                break;

            case "invited to hang":

                NotificationChannelId = ANDROID_NOTIFICATION_HANGS_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_HANGS_CHANNELNAME;
                break;

            case "global_open_app":

                NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
                break;

            case "global_open_channel":

                NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
                break;

            case "global_open_hang":

                NotificationChannelId = ANDROID_NOTIFICATION_LAUNCH_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_LAUNCH_CHANNELNAME;
                break;

            default:

                NotificationChannelId = ANDROID_NOTIFICATION_OTHER_CHANNELID;
                NotificationChannelName = ANDROID_NOTIFICATION_OTHER_CHANNELNAME;
                break;
        }

    }
    /**
     * Here defaultText is the raw text entry, the same value as notification.text, so when the
     * text is empty the type's own string resource is used. For example, cash_out without text
     * gives notifs_cash_out. Friend types ignore the text and format the sender's or recipient's
     * username into a resource, using friend_default when it is missing. Unknown types always get
     * notifs_default_title.
     */
    private String resolveStandardBody(final Notification notification,String defaultText)
    {

        // Without a type, the body is the text entry, or the default title when the text is empty.
        if(notification == null || notification.type == null)
        {
            if(TextUtils.isEmpty(defaultText))
            {
                return getString(R.string.notifs_default_title);
            }
            return defaultText;
        }

        String body = "";

        switch (notification.type) {

            case "skip_awarded":

                body = notification.text;
                if(TextUtils.isEmpty(body))
                {
                    if(TextUtils.isEmpty(defaultText))
                    {
                        body = getString(R.string.notifs_freebie_body);
                    }else
                        {
                            body = defaultText;
                        }
                }
                break;

            case "trivia_win":

                body = notification.text;
                if(TextUtils.isEmpty(body))
                {
                    if(TextUtils.isEmpty(defaultText))
                    {
                        body = getString(R.string.notifs_trivia_win);
                    }else
                        {
                            body = defaultText;
                        }
                }
                break;

            case "cash_out":

                body = notification.text;
                if(TextUtils.isEmpty(body))
                {
                    if(TextUtils.isEmpty(defaultText))
                    {
                        body = getString(R.string.notifs_cash_out);
                    }else
                        {
                            body = defaultText;
                        }
                }
                break;

            case "friend_request":

                body = getString(R.string.friend_request_sent_by, notification.friendRequest != null && notification.friendRequest.sender != null ? notification.friendRequest.sender.username : getString(R.string.friend_default));
                break;

            case "friend_accepted":

                body = getString(R.string.friend_request_accepted_by, notification.historicalFriendRequest != null && notification.historicalFriendRequest.recipient != null ? notification.historicalFriendRequest.recipient.username : getString(R.string.friend_default));
                break;

            case "invited to hang":

                body = notification.text;
                if(TextUtils.isEmpty(body))
                {
                    if(TextUtils.isEmpty(defaultText))
                    {
                        body = getString(R.string.notifs_hang_invite);
                    }else
                        {
                            body = defaultText;
                        }
                }
                break;

            default:

                // Unknown types return here, so they never use the payload text, even when it is
                // present.
                return getString(R.string.notifs_default_title);
        }

        return body;
    }
    /**
     * Null and "" both count as empty, so the fallback is used for either one.
     */
    private String thisOr(final String thisText, final String orText)
    {
        return TextUtils.isEmpty(thisText)? orText : thisText;
    }

}
