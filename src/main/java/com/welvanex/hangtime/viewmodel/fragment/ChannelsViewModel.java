/*
 * Presents one ThorChannel in a list for data binding: brand image, current video title, next
 * game-show start time and prize, and an occupancy count. The start-time text and the live flag
 * both parse the next show's time string, so they agree on when a show is live. As a channel
 * presence listener, it stores a new player sync on the channel and calls notifyChange, so every
 * bound property is re-read. Click listeners open a points-info dialog that is held in a field so
 * a second listener can dismiss it.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;
import com.welvanex.sdk.api.models.PlayerSync;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ChannelsViewModel extends BaseViewModel implements ChannelPresence.OnChannelUpdateListener{

    private final ThorChannel channel;
    private final Context context;
    /**
     * The constructor sets this to zero, so the formatted occupancy reads "0" and hasOccupants
     * returns false.
     */
    private final int occupancy;
    private Dialog alertDialog;

    public ChannelsViewModel(Context context, ThorChannel channel) {
        this.context = context;
        this.channel = channel;
        this.occupancy = 0;
    }

    public String getChannelImage() {
        return channel.brandUrl;
    }

    public String getFormattedTime() {
        // A missing show, a missing time or an unparseable time all fall back to the "soon"
        // string.
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.time)) {
            return context.getString(R.string.soon);
        }
        DateTime start = TimeUtil.parseStringToJoda(channel.nextGameShow.time);
        if (start == null) {
            return context.getString(R.string.soon);
        }
        // A start time already in the past counts as live now.
        if (start.isBeforeNow()) {
            return context.getString(R.string.channel_live_now);
        } else {
            DateTime today = new DateTime();
            // This is the start of tomorrow in the default zone. A start before it gets the time
            // only, such as "3:05pm" after the AM/PM marker is lowercased; a later start also gets
            // the month and day in front.
            DateTime tomorrow = today.toLocalDate().plusDays(1).toDateTimeAtStartOfDay(today.getZone());
            DateTimeFormatter formatter;
            if (start.isBefore(tomorrow)) {
                formatter = DateTimeFormat.forPattern("h:mmaa");
            }
            else {
                formatter = DateTimeFormat.forPattern("M/d h:mmaa");
            }
            return formatter.print(start).toLowerCase();
        }
    }

    public String getCurrentVideo(){
        // Checks each nested level for null, so a channel with no current video binds a null
        // title.
        if(channel!=null && channel.currentVideo!=null && channel.currentVideo.video!=null){
            return channel.currentVideo.video.title;
        }
        return null;
    }

    public String getFormattedPrize() {
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.prize)) {
            return null;
        }
        // A prize longer than 20 characters is cut to its first 19: a 25-character prize shows
        // characters 0 through 18, while one of exactly 20 is kept whole.
        return channel.nextGameShow.prize.length() > 20
                ? channel.nextGameShow.prize.substring(0, 19)
                : channel.nextGameShow.prize;
    }

    public boolean isLiveNow() {
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.time)) {
            return false;
        }
        DateTime start = TimeUtil.parseStringToJoda(channel.nextGameShow.time);
        return start != null && start.isBeforeNow();
    }

    public String getFormattedOccupancy() {
        AppLog.d("occupancy","updating channel occupancy: "+occupancy);
        return String.valueOf(occupancy);
    }

    public boolean hasOccupants() {
        return occupancy > 0;
    }

    public View.OnClickListener goToChannel() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(channel.id)) {
                    return;
                }

                // Returns early for a channel without an id; otherwise the click only queries
                // HangManager's hanging state.
                HangManager.getInstance().isHanging();

            }
        };
    }

    public View.OnClickListener showPointsInfo(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(context == null){
                    return;
                }
                // Each click builds a new dialog and stores it in the field, replacing any earlier
                // reference, so the close listener acts on the latest one.
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.dialog_showpointsinfo);
                // Removes the default window background so only the layout's own content is drawn.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imageViewcloseDialog = (ImageView)alertDialog.findViewById(R.id.exitpointspopup);
                imageViewcloseDialog.setOnClickListener(closePointsInfo());

                alertDialog.show();
            }
        };
    }

    private View.OnClickListener closePointsInfo(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a dialog that was never created or is already dismissed.
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        };
    }

    @Override
    public void onChannelOccupancyUpdate(ThorChannel updatedChannel, int occupancy) {

    }

    @Override
    public void onNewCurrentVideo(PlayerSync playerSync) {
        // Null syncs are ignored. The channel object is mutated in place, so anything else holding
        // the same instance sees the new sync.
        if(channel != null && playerSync != null){
            channel.playerSync = playerSync;
            notifyChange();
        }
    }

    public void startPresenceTracking(){

    }

    public void stopPresenceTracking(){

    }
}
