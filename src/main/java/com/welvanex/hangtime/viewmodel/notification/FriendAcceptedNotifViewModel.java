/*
 * Presents a notification that a friend request was accepted. Its name, avatar, level and tint
 * come from the request's recipient, not from the notification's sender. The constructor takes the
 * request from the notification's historicalFriendRequest. Each getter checks the request and its
 * recipient for null, and otherwise falls back to the base model's value or to null. Clicking the
 * friend passes the recipient id to the listener.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.UserUtil;

public class FriendAcceptedNotifViewModel extends NotifViewModel
{
	private static final String TAG = "FriendAcceptedNotifViewModel";

	private NotifViewListener listener;
	private FriendRequest friendRequest;

	/**
	 * Create a basic view model
	 *
	 * @param context Context
	 */
	public FriendAcceptedNotifViewModel(Context context, NotifViewListener listener, Notification notification)
	{
		super(context, notification);
		this.friendRequest = notification.historicalFriendRequest;
		this.listener = listener;
	}

	// META
	// ---------------------------------------------------------------------------------------------

	public String getName()
	{
		// Without a recipient this falls back to the base getText(), so the name slot then shows
		// the notification text rather than a username.
		if(friendRequest != null && friendRequest.recipient != null)
		{
			return friendRequest.recipient.username;
		}
		return super.getText();
	}

	public Drawable getAvatarBackground()
	{
		// A tinted default icon is built only when getAvatar() found no URL. The tint colour comes
		// from the recipient id, so the same user always gets the same colour.
		if(getAvatar() == null && friendRequest != null && friendRequest.recipient != null && !TextUtils.isEmpty(friendRequest.recipient.id))
		{
			Drawable defaultAvatar = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
			defaultAvatar.setColorFilter(UserUtil.getTintColor(friendRequest.recipient.id), PorterDuff.Mode.DARKEN);
			return defaultAvatar;
		}
		return null;
	}
	public String getText()
	{
		if(friendRequest != null && friendRequest.recipient != null)
		{
			return context.getString(R.string.friend_request_accept);
		}
		return super.getText();
	}

	public String getAvatar()
	{
		if(friendRequest != null && friendRequest.recipient != null)
		{
			// URLs are tried at index 1, then 0, then 2, and the first non-empty one wins. A null
			// result makes getAvatarBackground() supply the tinted icon instead.
			if(!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(1)))
				return friendRequest.recipient.getAvatarUrl(1);
			if(!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(0)))
				return friendRequest.recipient.getAvatarUrl(0);
			if(!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(2)))
				return friendRequest.recipient.getAvatarUrl(2);
		}

		return null;
	}

	public String getLevel()
	{
		if(friendRequest != null && friendRequest.recipient != null)
		{
			return String.valueOf(friendRequest.recipient.currentLevel);
		}
		return null;
	}

	public void onFriendClicked(View view)
	{
		if(friendRequest != null && friendRequest.recipient != null && !TextUtils.isEmpty(friendRequest.recipient.id))
		{
			if(listener != null)
			{
				listener.onUserClicked(friendRequest.recipient.id);
			}
		}
	}
}
