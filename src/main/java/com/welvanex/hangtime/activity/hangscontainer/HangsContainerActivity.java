package com.welvanex.hangtime.activity.hangscontainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.main.concert.HangContainerFragment;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.util.AppLog;

/**
 * Full-screen host of the hang screen (HangContainerFragment) for entries from outside the home
 * screen: notifications, the launcher and hang switches. The intent says how the fragment starts:
 * with join parameters it joins (or switches to) that hang once created; otherwise it opens the
 * hang the user is already in. The fragment reads the intent's post-join action itself. The hang
 * list pages it opens call back into their activity; those calls go on to the fragment.
 */
public class HangsContainerActivity extends AppCompatActivity implements HangManagementPageFragment.Callbacks {

    public static final String TAG = "HangsContainerActivity";

    private static final String FRAGMENT_TAG = "HangContainerFragment";
    private static final String ENTRY_ALREADY_HANGING = "action_openHangUserIsAlreadyIn";

    ////////////////////////////////////////////////////////////////////
    // region Intents
    ////////////////////////////////////////////////////////////////////

    /**
     * Reopens the hang screen on the hang the user is in.
     */
    public static Intent newIntentAlreadyHanging(Context context) {
        AppLog.d("pathtohca", "hangscontaineractivity newIntentAlreadyHanging(context)");
        Intent intent = new Intent(context, HangsContainerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HangContainerFragment.EXTRA_HANGENTRYTYPE, ENTRY_ALREADY_HANGING);
        return intent;
    }

    /**
     * Opens the hang screen and, once it is created, joins the hang or channel in the parameters.
     */
    public static Intent newIntentToSwitchHangAfterActivityCreated(Context context, joinHangParams params) {
        AppLog.d("pathtohca", "hangscontaineractivity newIntentToSwitchHangAfterActivityCreated(context, params)");
        Intent intent = new Intent(context, HangsContainerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HangContainerFragment.EXTRA_JOINHANGPARAMS, params);
        return intent;
    }

    /**
     * Opens the hang screen for a hang that HangManager is already switching to, carrying the
     * action to run after the join (e.g. "friend_request" opens the notifications). The context
     * may be a non-activity context, so the intent starts a new task when needed.
     */
    public static Intent newIntentWithFutureAction(Context context, String hangId, String futureAction) {
        AppLog.d("pathtohca", "hangscontaineractivity newIntentWithFutureAction(context, hangId, futureAction)");
        Intent intent = new Intent(context, HangsContainerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HangContainerFragment.EXTRA_INITIAL_HANG_ID, hangId);
        intent.putExtra(HangContainerFragment.EXTRA_POSTJOIN_ACTION, futureAction);
        return intent;
    }

    // endregion

    ////////////////////////////////////////////////////////////////////
    // region Lifecycle
    ////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate)");
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            showHangContainer(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.d(TAG, "(onNewIntent)");
        // The fragment reads its extras from getIntent(), so the new intent replaces the old one.
        setIntent(intent);
        if (intent != null && intent.hasExtra(HangContainerFragment.EXTRA_JOINHANGPARAMS)) {
            showHangContainer(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof IHangsContainer && ((IHangsContainer) fragment).isHangContainerFragmentBackPressed_processed()) {
            return;
        }
        super.onBackPressed();
    }

    // endregion

    ////////////////////////////////////////////////////////////////////
    // region HangManagementPageFragment.Callbacks
    ////////////////////////////////////////////////////////////////////

    private HangContainerFragment getHangContainer() {
        return (HangContainerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void showNewHangFragment() {
        getHangContainer().showNewHangFragment();
    }

    @Override
    public void showHangSettingsFragment(Hang hang) {
        getHangContainer().showHangSettingsFragment(hang);
    }

    @Override
    public void onChangeHang(String hangId) {
        getHangContainer().onChangeHang(hangId, null);
    }

    @Override
    public void onDismiss() {
        getHangContainer().onDismiss();
    }

    // endregion

    /**
     * Replaces any hang screen with a new one built from the intent.
     */
    private void showHangContainer(Intent intent) {
        joinHangParams params = intent != null ? intent.getParcelableExtra(HangContainerFragment.EXTRA_JOINHANGPARAMS) : null;
        String entryType = intent != null ? intent.getStringExtra(HangContainerFragment.EXTRA_HANGENTRYTYPE) : null;
        Fragment fragment = params != null
                ? HangContainerFragment.getInstance(params)
                : HangContainerFragment.getInstance(TextUtils.isEmpty(entryType) ? ENTRY_ALREADY_HANGING : entryType);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                .commit();
    }
}
