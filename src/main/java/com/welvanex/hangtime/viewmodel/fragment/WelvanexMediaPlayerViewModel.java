/*
 * An Android ViewModel that holds a display name for a media player, with helpers that choose a
 * stream URL from a Medium and a player type from a PlayerSync.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.models.PlayerType;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.model.Source;

public class WelvanexMediaPlayerViewModel extends ViewModel {

    private static final String TAG = WelvanexMediaPlayerViewModel.class.getSimpleName();

    private String mFriendlyName;
    public boolean mIsReferenceTheSame;

    public WelvanexMediaPlayerViewModel() {
    }

    public WelvanexMediaPlayerViewModel(String contentUrl, String playerType, String displayName){
        this.mFriendlyName = displayName;
        this.mIsReferenceTheSame=false;
    }
    public void setFriendlyName(String name){
        this.mFriendlyName = name;
    }

    /**
     * The preference order is: a content URL already containing ".mpd", then the first source URL
     * with ".mpd", then the first with ".m3u8", else the content URL itself. Null media or a null
     * content URL gives an empty string. For example, a medium whose content URL holds ".m3u8" but
     * which has an ".mpd" source resolves to that source.
     */
    private static String getContentUrl(Medium media) {
            if (media == null || media.getContentUrl() == null) {
                return "";
            } else if (media.getContentUrl().contains(".mpd")) {
                return media.getContentUrl();
            } else {
                for (Source s : media.getSources()) {
                    if (s.getUrl().contains(".mpd")) {
                        return s.getUrl();
                    }
                }
                for (Source s : media.getSources()) {
                    if (s.getUrl().contains(".m3u8")) {
                        return s.getUrl();
                    }
                }
                return media.getContentUrl();
            }
        }

        private PlayerType getPlayerType(PlayerSync playerSync) {
            // A media server string containing "lookback" selects VOD playback; a null, empty or
            // other server means LIVE.
            if (playerSync != null && !TextUtils.isEmpty(playerSync.mediaServer)
                    && playerSync.mediaServer.contains("lookback")) {
                return PlayerType.VOD;
            } else {
                return PlayerType.LIVE;
            }
        }


}
