/*
 * Presents a hang invitation from another user and routes taps to the listener. For "invited to
 * hang" entries the text comes from the notification itself; otherwise it is a fixed invite
 * string. Avatar, tint and level come from the notification's sender. Joining dismisses the
 * notification when there is no hang id or when that hang is already the current one. Otherwise it
 * asks the listener to switch to that hang.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

public class HangNotifViewModel extends NotifViewModel
{
	// CONSTANT
	private final static String TAG = "HangNotifViewModel";

	// MODEL
	private final Notification notification;

	private final NotifViewListener listener;

	public HangNotifViewModel(Context context, NotifViewListener listener, Notification notification)
	{
		super(context, notification);
		this.notification = notification;
		this.listener = listener;
	}

	// META
	// ---------------------------------------------------------------------------------------------

	@Override
	public String getText()
	{
		if(notification == null)
			return "";
		String type = notification.type;

		// Only "invited to hang" with non-empty text uses the notification's own text. Every other
		// type, and empty text, breaks out to the generic invite string.
		switch(type)
		{
			case "invited to hang":
			{
				if(!TextUtils.isEmpty(notification.text))
				{
					return notification.text;
				}
			}
			break;

		}
		return context.getString(R.string.notifs_hang_invite);
	}

	public String getAvatar()
	{
		if(notification != null && notification.sender != null)
		{
			if(!TextUtils.isEmpty(notification.sender.getAvatarUrl(1)))
				return notification.sender.getAvatarUrl(1);
			if(!TextUtils.isEmpty(notification.sender.getAvatarUrl(0)))
				return notification.sender.getAvatarUrl(0);
			if(!TextUtils.isEmpty(notification.sender.getAvatarUrl(2)))
				return notification.sender.getAvatarUrl(2);
		}

		return null;
	}

	public Drawable getAvatarBackground()
	{
		// Falls back to the default icon, tinted from the sender id, only when no avatar URL
		// exists, the same rule the accepted-friend model uses.
		if(getAvatar() == null && notification != null && notification.sender != null && !TextUtils.isEmpty(notification.sender.id))
		{
			Drawable defaultAvatar = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
			defaultAvatar.setColorFilter(UserUtil.getTintColor(notification.sender.id), PorterDuff.Mode.DARKEN);
			return defaultAvatar;
		}
		return null;
	}

	public String getLevel()
	{
		if(notification != null && notification.sender != null)
		{
			return String.valueOf(notification.sender.currentLevel);
		}
		return null;
	}

	// EVENTS
	// ---------------------------------------------------------------------------------------------

	public void onClick(View view)
	{
		if(notification != null && notification.sender != null && !TextUtils.isEmpty(notification.sender.id))
		{
			if(listener != null)
			{
				listener.onUserClicked(notification.sender.id);
			}
		}
	}

	public void onClickJoin(View view)
	{
		AppLog.d(TAG, "onClickJoin - type: " + notification.type + ", hangId: " + notification.hangId);

		if(notification == null || TextUtils.isEmpty(notification.hangId))
		{
			if(listener != null)
			{
				listener.onDismiss();
				return;
			}
		}
		// When the hang is already the current one, the listener is asked to dismiss instead of
		// switching hangs.
		if(HangManager.getInstance().isCurrentHang(notification.hangId))
		{
			if(listener != null)
			{
				listener.onDismiss();
				return;
			}
		}

		// Only the "invited to hang" type triggers a hang change. Other types fall through without
		// any listener call.
		switch(notification.type)
		{
			case "invited to hang":
			{
				if(listener != null)
				{
					listener.onChangeHang(notification.hangId);
				}
			}
			break;
		}
	}
}
