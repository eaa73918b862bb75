package com.welvanex.hangtime.fragment.redeem;

// Redeem dialog for rewards paid to a PayPal account: as the e-mail dialog, the address typed being the
// PayPal one.

public class PaypalRedeemDialogFragment extends EmailRedeemDialogFragment {
	public final static String EXTRA_DELIVERY_PAYPAL = "redeem.paypal";

	public static PaypalRedeemDialogFragment newInstance(int rewardId) {
		return withReward(new PaypalRedeemDialogFragment(), rewardId);
	}

	@Override
	protected String getDeliveryExtra() {
		return EXTRA_DELIVERY_PAYPAL;
	}
}
