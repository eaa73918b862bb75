/*
 * Wraps one Emote for data binding: a binding adapter shows its image, and the click listener
 * hands the emote to an OnEmoteSelected listener only when both are non-null and the account is
 * logged in. Each forwarded press then collects the emote name and the current hang's hang,
 * channel and video ids into a map.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.EmoteUtil;

import java.util.HashMap;
import java.util.Map;

public class EmoteViewModel extends BaseObservable {

    private final Emote mEmote;
    private final OnEmoteSelected mListener;


    @SuppressWarnings("UnusedParameters")
    public EmoteViewModel(Context context, Emote emote, OnEmoteSelected listener) {
        mEmote = emote;
        mListener = listener;
    }

    public Emote getEmote() {
        return mEmote;
    }

    /**
     * Bound to the src attribute; emote.image is a drawable resource id, and the emote must be
     * non-null.
     */
    @BindingAdapter({"src"})
    public static void loadImage(ImageView iv, Emote emote) {
        iv.setImageResource(emote.image);
    }

    public View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press while logged out, or with no emote or listener, does nothing.
                if (mEmote != null && mListener != null) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        sendEmote();
                    }
                }
            }
        };
    }

    /**
     * The listener runs first, so the map is built only after the emote has been delivered.
     */
    private void sendEmote() {
        mListener.onEmotePressed(mEmote);
        analyticLog();
    }

    // builds the emote attributes; they are not sent anywhere
    private void analyticLog() {
        final Hang hang = HangManager.getInstance().currentHang();
        // With no current hang nothing is collected; when there is one, its channel and playerSync
        // must be non-null.
        if (hang != null) {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("name", EmoteUtil.getEmoteNameFor(mEmote.image));
            attrs.put("hang_id", hang.id);
            attrs.put("channel_id", hang.channel.id);
            attrs.put("video_id", hang.channel.playerSync.contentId);
        }
    }


    public interface OnEmoteSelected {

        /**
         * Called when a user selects an emote.
         *
         * @param emote - The emote the user selected
         */
        void onEmotePressed(Emote emote);
    }
}
