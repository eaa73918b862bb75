/*
 * Base notification view model that holds the context and the notification. It supplies a default
 * name, text, read flag and relative timestamp, which subclasses override to read from a friend
 * request or sender instead. NotifViewListener is how all these models hand user taps, hang
 * switches and dismissals back to their host.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;

import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class NotifViewModel
	extends BaseViewModel
{
	// CONSTANT
	private final static String TAG = "FriendRequestNotifViewModel";

	// MODEL
	protected Context context;
	protected Notification notification;

	/**
	 * Create a basic view model
	 *
	 * @param context Context
	 */
	public NotifViewModel(Context context, Notification notification)
	{
		this.context = context;
		this.notification = notification;
	}

	// META
	// ---------------------------------------------------------------------------------------------

	public String getName()
	{
		if(notification == null || notification.sender == null)
		{
			return "";
		}

		return notification.sender.username;
	}

	public String getText()
	{
		return notification.text;
	}

	public boolean getRead()
	{
		return notification.read;
	}

	public String getTimestamp()
	{
		// A time that TimeUtil cannot parse yields an empty string. Otherwise PrettyTime formats
		// it relative to now, such as "5 minutes ago".
		Date date = TimeUtil.parseStringToDate(notification.time);
		if(date != null)
		{
			PrettyTime pt = new PrettyTime();
			return pt.format(date);
		} else
			return "";

	}
	public interface NotifViewListener
	{
		void onUserClicked(String userId);

		void onChangeHang(String hangId);

		void onDismiss();

	}
}
