package com.welvanex.hangtime.viewmodel;

import android.view.View;

import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

/**
 * One channel tile (4:3 or 16:9): title, brand image as avatar and the channel background as
 * thumbnail. A tap on the tile goes to the listener.
 */
public class ChannelViewModel extends BaseViewModel {

    private final ThorChannel mChannel;
    private final ChannelViewModelListener mListener;

    public interface ChannelViewModelListener {
        void onChannelSelected(ThorChannel channel);
    }

    public ChannelViewModel(ThorChannel channel, ChannelViewModelListener listener) {
        mChannel = channel;
        mListener = listener;
    }

    public String getTitle() {
        return mChannel != null && mChannel.title != null ? mChannel.title : "";
    }

    public String getAvatarSmall() {
        return mChannel != null ? mChannel.getBrandUrl(ThorChannel.SIZE_SMALL) : null;
    }

    public String getAvatarMedium() {
        return mChannel != null ? mChannel.getBrandUrl(ThorChannel.SIZE_MEDIUM) : null;
    }

    public String getThumbnailSmall() {
        return mChannel != null ? mChannel.getBackgroundUrl(ThorChannel.SIZE_ORIG) : null;
    }

    /**
     * The HD background when there is one.
     */
    public String getThumbnailMedium() {
        return mChannel != null ? mChannel.getBackgroundUrl(ThorChannel.SIZE_HD) : null;
    }

    public View.OnClickListener onClickActivity() {
        return view -> {
            if (mListener != null && mChannel != null) {
                mListener.onChannelSelected(mChannel);
            }
        };
    }
}
