package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

/**
 * One member avatar on the hang screen: the avatar image, a tinted placeholder when the user has
 * no image, a border in the user's own colour, and a tap that selects the user.
 */
public class AvatarHangViewModel extends BaseViewModel {

    private final Context mContext;
    private final User mUser;
    private final UserViewModelListener mListener;

    public interface UserViewModelListener {
        void onUserSelected(User user);
    }

    public AvatarHangViewModel(Context context, User user, UserViewModelListener listener) {
        mContext = context;
        mUser = user;
        mListener = listener;
    }

    public String getAvatar() {
        return mUser != null ? mUser.getAvatarUrl(1) : null;
    }

    /**
     * Placeholder tinted from the user id, only when there is no avatar image.
     */
    public Drawable getAvatarBackground() {
        if (getAvatar() != null || mUser == null || TextUtils.isEmpty(mUser.id)) {
            return null;
        }
        Drawable placeholder = ContextCompat.getDrawable(mContext, R.drawable.ic_avatar_icon);
        if (placeholder != null) {
            placeholder.mutate().setColorFilter(UserUtil.getTintColor(mUser.id), PorterDuff.Mode.DARKEN);
        }
        return placeholder;
    }

    public int getUserColor() {
        return mUser != null && !TextUtils.isEmpty(mUser.id) ? UserUtil.getUserColor(mUser.id) : UserUtil.getDefaultColor();
    }

    public View.OnClickListener onClickUser() {
        return view -> {
            if (mListener != null && mUser != null) {
                mListener.onUserSelected(mUser);
            }
        };
    }
}
