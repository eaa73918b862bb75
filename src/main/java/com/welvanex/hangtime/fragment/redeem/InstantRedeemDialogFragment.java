package com.welvanex.hangtime.fragment.redeem;

// Redeem dialog for rewards added to the account at once: the reward, its points and the redeem button.

public class InstantRedeemDialogFragment extends EmailRedeemDialogFragment {

	public static InstantRedeemDialogFragment newInstance(int rewardId) {
		return withReward(new InstantRedeemDialogFragment(), rewardId);
	}

	@Override
	protected String getDeliveryExtra() {
		return null;
	}
}
