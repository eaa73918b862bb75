/*
 * Presents an incoming friend request and lets the current user accept or reject it. The display
 * getters read the request's sender, and the status getters read its status string. Accept and
 * reject both check that the signed-in user is the recipient, set isLoading, notify, and send the
 * request id through FriendRequestApi. The inner callback clears isLoading. On a matching reply it
 * copies the server's status into the local request; otherwise it shows an error toast. Either way
 * it then notifies again.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestNotifViewModel
	extends NotifViewModel
{
	private static final String TAG = "FriendRequestNotifViewModel";

	private final NotifViewListener listener;

	/**
	 * Set to true while an accept or reject call is in flight, and back to false once its callback
	 * runs, on success or failure.
	 */
	public boolean isLoading;

	private final FriendRequest friendRequest;

	/**
	 * Create a basic view model
	 */
	public FriendRequestNotifViewModel(Context context, NotifViewListener listener, Notification notification)
	{
		super(context, notification);
		this.friendRequest = notification.friendRequest;
		this.listener = listener;
		this.isLoading = false;
	}

	// META
	// ---------------------------------------------------------------------------------------------

	public String getName()
	{
		if(friendRequest != null && friendRequest.sender != null)
		{
			return friendRequest.sender.username;
		}
		return super.getText();
	}

	public String getText()
	{
		if(friendRequest != null && friendRequest.sender != null)
		{
			return context.getString(R.string.friend_request_sent);
		}
		return super.getText();
	}

	public String getAvatar()
	{
		if(friendRequest != null && friendRequest.sender != null)
		{
			if(!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(1)))
			{
				return friendRequest.sender.getAvatarUrl(1);
			} else if(!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(0)))
			{
				return friendRequest.sender.getAvatarUrl(0);
			} else if(!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(2)))
			{
				return friendRequest.sender.getAvatarUrl(2);
			}
		}

		return null;
	}

	public String getLevel()
	{
		if(friendRequest != null && friendRequest.sender != null)
		{
			return String.valueOf(friendRequest.sender.currentLevel);
		}
		return null;
	}

	public boolean isPending()
	{
		// Only the exact string "Pending" counts. After a successful reply, "Accepted" or
		// "Rejected" makes this false.
		return (friendRequest != null && friendRequest.status.equals("Pending"));
	}

	public String getStatusString()
	{
		if(friendRequest == null)
		{
			return "";
		}

		// Any status other than Accepted or Rejected, including an unknown one, shows the pending
		// text. For example, "Rejected" yields the denied string.
		switch(friendRequest.status)
		{
			case "Accepted":
				return context.getString(R.string.friend_request_accepted);
			case "Rejected":
				return context.getString(R.string.friend_request_denied);
			case "Pending":
			default:
				return context.getString(R.string.friend_request_pending);
		}
	}

	// EVENTS
	// ---------------------------------------------------------------------------------------------

	public void onFriendClicked(View view)
	{
		if(friendRequest != null && friendRequest.sender != null && !TextUtils.isEmpty(friendRequest.sender.id))
		{
			if(listener != null)
			{
				listener.onUserClicked(friendRequest.sender.id);
			}
		}
	}

	public void onAcceptFriendRequest(View view)
	{
		User currentUser = AccountManager.getInstance().getCurrentUser();

		// Only the recipient may answer the request, and the check relies on User.equals. Nothing
		// is sent when no user is signed in.
		if(friendRequest != null && currentUser != null && friendRequest.recipient.equals(currentUser))
		{
			isLoading = true;
			// Notified before the call is queued, so the loading state is published while the
			// request runs.
			notifyChange();
			ThorApiClient.getClient().create(FriendRequestApi.class).acceptRequest(friendRequest.id)
				.enqueue(new FriendResponseCallback("Accepted"));
		}
	}

	public void onRejectedFriendRequest(View view)
	{
		User currentUser = AccountManager.getInstance().getCurrentUser();

		if(friendRequest != null && currentUser != null && friendRequest.recipient.equals(currentUser))
		{
			isLoading = true;
			notifyChange();
			ThorApiClient.getClient().create(FriendRequestApi.class).rejectRequest(friendRequest.id)
				.enqueue(new FriendResponseCallback("Rejected"));
		}
	}

	// EVENT CALLBACKS
	// ---------------------------------------------------------------------------------------------

	private class FriendResponseCallback
		implements Callback<FriendRequest>
	{
		private final String desiredStatus;

		FriendResponseCallback(String desiredStatus)
		{
			this.desiredStatus = desiredStatus;
		}

		@Override
		public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response)
		{
			FriendRequest request = response.body();
			isLoading = false;

			boolean badResponse = !response.isSuccessful() || request == null;
			// Success needs a successful HTTP reply, a non-null body, and a returned status equal
			// to the one asked for. A reply of Pending to an accept is therefore treated as an
			// error.
			if(!badResponse && desiredStatus.equals(request.status))
			{
				FriendsPresence.getInstance().refreshOnlineFriends();
				// Writing the status back into the held request is what makes isPending() and
				// getStatusString() reflect the answer after notifyChange().
				friendRequest.status = request.status;
			} else
			{
				Toast.makeText(context, context.getString(R.string.friend_request_response_error), Toast.LENGTH_LONG).show();
			}
			notifyChange();

			if("Accepted".equals(desiredStatus))
			{
				FriendsPresence.getInstance().refreshOnlineFriends();
			}
		}

		@Override
		public void onFailure(Call<FriendRequest> call, Throwable t)
		{
			// A network or conversion failure leaves the request's status untouched, so
			// isPending() still reports true and the request can be answered again.
			isLoading = false;
			notifyChange();
			Toast.makeText(context, context.getString(R.string.friend_request_response_error), Toast.LENGTH_LONG).show();
		}
	}
}
