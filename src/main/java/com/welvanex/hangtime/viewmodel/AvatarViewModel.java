package com.welvanex.hangtime.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

/**
 * One avatar in the hang's avatars panel. A row holder keeps one instance and swaps the user on
 * each bind; a tap on the row goes to the listener.
 */
public class AvatarViewModel extends BaseViewModel {

    private User mUser;
    private AvatarVMListener mListener;

    public interface AvatarVMListener {
        void onUserClicked(User user);
    }

    public AvatarViewModel() {
    }

    public void setUser(User user) {
        mUser = user;
        notifyChange();
    }

    public void setListener(AvatarVMListener listener) {
        mListener = listener;
    }

    /**
     * The small avatar, falling back to the larger ones; null when the user has none.
     */
    @Bindable
    public String getAvatar() {
        return mUser != null ? mUser.getAvatarUrl(0) : null;
    }

    public String getName() {
        return mUser != null && mUser.username != null ? mUser.username : "";
    }

    public View.OnClickListener onClickUser() {
        return view -> {
            if (mListener != null && mUser != null) {
                mListener.onUserClicked(mUser);
            }
        };
    }
}
