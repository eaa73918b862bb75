/*
 * Exposes display values for one hang to data binding: the owner's avatar URL, a tinted fallback
 * icon and a title, plus a click listener that passes the hang to a HangVMListener.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.UserUtil;

public class HangViewModel extends BaseObservable {

    private static final String TAG = "AvatarHangViewModel";

    protected Hang hang;
    protected Context context;
    protected HangVMListener listener;

    public HangViewModel(Context context, Hang hang, HangVMListener listener) {
        this.context = context;
        this.hang = hang;
        this.listener = listener;
    }

    /**
     * Null when the hang or its owner is missing.
     */
    public String getAvatar() {
        return hang != null && hang.owner != null ? hang.owner.getAvatarUrl(0) : null;
    }

    /**
     * Returns a drawable only when there is no avatar URL and the owner has a non-empty id;
     * mutate() gives this drawable its own state, so the colour filter derived from the owner id
     * does not tint other uses of the same icon.
     */
    public Drawable getAvatarBackground() {
        if (getAvatar() != null) {
            return null;
        } else if (hang != null && hang.owner != null && !TextUtils.isEmpty(hang.owner.id)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
            drawable.setColorFilter(UserUtil.getTintColor(hang.owner.id), PorterDuff.Mode.DARKEN);
            return drawable;
        } else {
            return null;
        }
    }

    public String getHangName() {
        // The owner is required even for a public hang, whose title uses the channel title; a
        // private hang uses the owner's username instead.
        if (hang == null || hang.owner == null || hang.channel == null) {
            return "";
        } else if (hang.isPublic) {
            return context.getString(R.string.hang_global_name, hang.channel.title);
        } else {
            return context.getString(R.string.hang_name, hang.owner.username);
        }
    }

    public View.OnClickListener onJoinHangClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is ignored; the hang is passed as held, even if it
                // is null.
                if (listener != null) {
                    listener.onJoinHangClicked(hang);
                }
            }
        };
    }

    public interface HangVMListener {
        void onJoinHangClicked(Hang hang);
    }


}
