package com.welvanex.hangtime.fragment.redeem;

// Shown when a reward costs more points than the user has: a message and its OK button.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;

public class InsufficientFundsDialogFragment extends ColoredBorderBaseDialogFragment {

	public static InsufficientFundsDialogFragment newInstance() {
		return new InsufficientFundsDialogFragment();
	}

	@Override
	protected View getDialogContentView(LayoutInflater inflater, ViewGroup container) {
		View v = super.getDialogContentView(inflater, container);
		((TextView) v.findViewById(R.id.dialog_title)).setText(R.string.redeem_insufficient_points_title);
		((TextView) v.findViewById(R.id.dialog_message)).setText(R.string.redeem_insufficient_points);
		return v;
	}
}
