/*
 * The reward id goes in as an argument and is looked up in RewardsCatalog on creation; the dialog
 * shows the reward's name and points. Pressing the button checks the typed address, sends a
 * RESULT_OK intent straight to the target fragment's onActivityResult and then closes. Subclasses
 * change only getDeliveryExtra: the result key for the address, or null to hide the address field
 * and skip the check.
 */
package com.welvanex.hangtime.fragment.redeem;

// Redeem dialog for rewards sent by e-mail: asks the delivery address and hands it to the target fragment
// (RedeemPointsFragment) as its result. The PayPal and instant dialogs extend it.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.provider.RewardsCatalog;
import com.welvanex.hangtime.util.StringUtil;

public class EmailRedeemDialogFragment extends ColoredBorderBaseDialogFragment {
	/**
	 * Shares its key with ARG_REWARD_ID, but one is read from the arguments bundle and the other
	 * from the result intent.
	 */
	public final static String EXTRA_REWARD_ID = "redeem.rewardname";
	public final static String EXTRA_DELIVERY_EMAIL = "redeem.email";

	public final static String ARG_REWARD_ID = "redeem.rewardname";

	private EditText mDeliveryEmailEditText;
	private RewardsCatalog.Reward mReward;
	private int mRewardId;

	public static EmailRedeemDialogFragment newInstance(int rewardId) {
		return withReward(new EmailRedeemDialogFragment(), rewardId);
	}

	/**
	 * Generic so that each subclass's newInstance sets the same argument and still gets its own
	 * type back.
	 */
	static <T extends EmailRedeemDialogFragment> T withReward(T fragment, int rewardId) {
		Bundle args = new Bundle();
		args.putInt(ARG_REWARD_ID, rewardId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The result extra that carries the address typed; null when the reward needs none.
	 */
	protected String getDeliveryExtra() {
		return EXTRA_DELIVERY_EMAIL;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the argument getInt gives 0, which is then looked up as a reward id.
		mRewardId = getArguments().getInt(ARG_REWARD_ID);
		mReward = RewardsCatalog.getCatalog().getReward(mRewardId);
	}

	@Override
	protected View getDialogContentView(LayoutInflater inflater, ViewGroup container) {
		View dialog = inflater.inflate(R.layout.dialog_redeem_snailmail, container, false);

		Button button = dialog.findViewById(R.id.dialog_button);
		TextView swagPoints = dialog.findViewById(R.id.dialog_swag_points);
		mDeliveryEmailEditText = dialog.findViewById(R.id.dialog_user_email);
		dialog.findViewById(R.id.dialog_user_snailmail).setVisibility(View.GONE);
		// A null delivery key hides both the prompt and the field, so the dialog shows only the
		// reward and its button.
		if (getDeliveryExtra() == null) {
			dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
			mDeliveryEmailEditText.setVisibility(View.GONE);
		}

		swagPoints.setText(String.format(getResources().getString(R.string.dialog_swag_points_format),
				mReward.getDisplayName(), mReward.getPoints()));
		button.setText(String.format(getResources().getString(R.string.dialog_swag_button), mReward.getDisplayName()));
		button.setOnClickListener(v -> {
			// The dialog stays open when sendResult refuses an address, so the user can fix it.
			if (sendResult(Activity.RESULT_OK)) {
				dismiss();
			}
		});

		return dialog;
	}

	private boolean sendResult(int resultCode) {
		// Trimmed so that spaces around a pasted address do not fail the check or reach the
		// result.
		String deliveryEmail = mDeliveryEmailEditText.getText().toString().trim();

		if (getDeliveryExtra() != null && !StringUtil.validateEmail(deliveryEmail)) {
			mDeliveryEmailEditText.setError(getResources().getString(R.string.dialog_missing_email_addr));
			return false;
		}
		mDeliveryEmailEditText.setError(null);

		// With no target the input is still checked and the dialog closes, but no result is sent.
		if (getTargetFragment() == null) {
			return true;
		}

		Intent i = new Intent();
		i.putExtra(EXTRA_REWARD_ID, mRewardId);
		// The address goes under the subclass's key, e.g. "redeem.paypal" for the PayPal dialog.
		if (getDeliveryExtra() != null) {
			i.putExtra(getDeliveryExtra(), deliveryEmail);
		}
		getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);

		return true;
	}
}
