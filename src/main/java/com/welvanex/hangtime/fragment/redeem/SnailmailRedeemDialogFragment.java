/*
 * Shows a dialog that collects an email and a postal address for redeeming one catalog reward.
 * When the button is tapped, it validates both fields and hands them to the target fragment's
 * onActivityResult as an Intent under the EXTRA_ keys. newInstance stores the reward id as an
 * argument. onCreate reads that argument and looks up the reward, and getDialogContentView then
 * needs the reward for its texts. So the fragment must come from newInstance, and onCreate must
 * run before the view is built.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.provider.RewardsCatalog;
import com.welvanex.hangtime.util.StringUtil;

public class SnailmailRedeemDialogFragment extends ColoredBorderBaseDialogFragment {
	public final static String EXTRA_REWARD_ID = "redeem.rewardname";
	public final static String EXTRA_DELIVERY_EMAIL = "redeem.email";
	public final static String EXTRA_DELIVERY_ADDRESS = "redeem.address";
	
	/**
	 * Same string as EXTRA_REWARD_ID, but this one keys the fragment's argument Bundle while the
	 * other keys the result Intent, so the two never meet.
	 */
	public final static String ARG_REWARD_ID = "redeem.rewardname";
	
	private EditText mDeliveryEmailEditText;
	private EditText mDeliveryAddressEditText;
	private RewardsCatalog.Reward mReward;
	private int mRewardId;

	public static SnailmailRedeemDialogFragment newInstance(int rewardId) {
		Bundle args = new Bundle();
		args.putInt(ARG_REWARD_ID, rewardId);

		SnailmailRedeemDialogFragment fragment = new SnailmailRedeemDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public SnailmailRedeemDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are set only by newInstance; a fragment built with the bare constructor has
		// none, and this line throws.
		mRewardId = getArguments().getInt(ARG_REWARD_ID);
		mReward = RewardsCatalog.getCatalog().getReward(mRewardId);
	}
	
	@Override
	protected View getDialogContentView(LayoutInflater inflater, ViewGroup container) {
		View dialog = inflater.inflate(R.layout.dialog_redeem_snailmail, container, false);
		
		Button button = dialog.findViewById(R.id.dialog_button);
		TextView swagPoints = dialog.findViewById(R.id.dialog_swag_points);
		TextView message = dialog.findViewById(R.id.dialog_message);
		mDeliveryEmailEditText = dialog.findViewById(R.id.dialog_user_email);
		mDeliveryAddressEditText = dialog.findViewById(R.id.dialog_user_snailmail);
		mDeliveryAddressEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		// This call replaces the options set on the line above, so only IME_ACTION_DONE remains.
		// Together with wrapping turned on and a raw input type without the multi-line flag, the
		// address can wrap over several lines while the keyboard shows Done.
		mDeliveryAddressEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mDeliveryAddressEditText.setHorizontallyScrolling(false);
		mDeliveryAddressEditText.setRawInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_NORMAL);
		
		swagPoints.setText(String.format(getResources().getString(R.string.dialog_swag_points_format),
				mReward.getDisplayName(), mReward.getPoints()));
		button.setText(String.format(getResources().getString(R.string.dialog_swag_button), mReward.getDisplayName()));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning false keeps the dialog open so the user can see the field errors.
				if (sendResult(Activity.RESULT_OK)) {
					dismiss();
				}
			}
		});

		return dialog;
	}
	
	/**
	 * Checks the email first, then the address, and stops at the first failure; the other field's
	 * error is left as it was. The method returns true even when no target fragment is set, so the
	 * dialog still closes without delivering anything.
	 */
	private boolean sendResult(int resultCode) {
		String deliveryEmail = mDeliveryEmailEditText.getText().toString().trim();
		String deliveryAddress = mDeliveryAddressEditText.getText().toString().trim();
		
		if (!StringUtil.validateEmail(deliveryEmail)) {
			mDeliveryEmailEditText.setError(getResources().getString(R.string.dialog_missing_email_addr));
			return false;
		} else {
			mDeliveryEmailEditText.setError(null);
		}

		if (TextUtils.isEmpty(deliveryAddress)) {
			mDeliveryAddressEditText.setError(getResources().getString(R.string.dialog_missing_snailmail_addr));
			return false;
		} else {
			mDeliveryAddressEditText.setError(null);
		}
		
		// Without a target fragment the input is valid but has nowhere to go.
		if(getTargetFragment() == null) {
			return true;
		}

		Intent i = new Intent();
		i.putExtra(EXTRA_REWARD_ID, mRewardId);
		i.putExtra(EXTRA_DELIVERY_EMAIL, deliveryEmail);
		i.putExtra(EXTRA_DELIVERY_ADDRESS, deliveryAddress);


		getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);

		return true;
	}
}
