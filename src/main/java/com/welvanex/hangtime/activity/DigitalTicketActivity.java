/*
 * Hosts a data-bound ticket screen for one channel. newInstance packs the channel id and a
 * more-info URL into the intent extras, and onCreate builds a DigitalTicketViewModel from them,
 * binds it to the layout and animates each rebind. The view model calls back through
 * TicketViewModelListener to hide the keyboard, report RESULT_OK or leave the screen.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.base.ViewModelActivity;
import com.welvanex.hangtime.databinding.ActivityDigitalTicketBinding;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;
import com.welvanex.hangtime.viewmodel.base.ActivityViewModel;

public class DigitalTicketActivity extends ViewModelActivity implements
        DigitalTicketViewModel.TicketViewModelListener {

    private static final String TAG = "DigitalTicketActivity";

    private static final String EXTRA_CHANNEL_ID = "the_channel_id_extra";
    private static final String EXTRA_MORE_INFO_URL = "more_info_url_extra";

    private DigitalTicketViewModel mViewModel;

    public static Intent newInstance(Context context, int channelId, String moreInfoUrl) {
        final Intent intent = new Intent(context, DigitalTicketActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_MORE_INFO_URL, moreInfoUrl);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        // A missing channel id extra reaches the view model as -1, and a missing URL as null.
        ActivityDigitalTicketBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_digital_ticket);

        // The screen itself receives the view model's validation events.
        mViewModel = new DigitalTicketViewModel(this, this,
                getIntent().getIntExtra(EXTRA_CHANNEL_ID, -1),
                getIntent().getStringExtra(EXTRA_MORE_INFO_URL));
        binding.setViewModel(mViewModel);

        // Before each rebind, starts a 120 ms AutoTransition on the root so layout changes driven
        // by the view model animate instead of jumping.
        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {

                AutoTransition transition = new AutoTransition();
                transition.setDuration(120);
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), transition);

                return super.onPreBind(binding);
            }
        });

        // Prevents the dialog from being dismissed when touching outside.
        setFinishOnTouchOutside(false);

        // Forces the window out of fullscreen and resets the system UI visibility flags to 0, so
        // the status and navigation bars stay visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ActivityViewModel createViewModel(ActivityViewModel.State state) {

        return null;
    }

    @Override
    public void onAttemptingValidation() {
        // Skips hiding the keyboard once the activity is finishing.
        if (!isFinishing()) {
            LayoutUtil.hideKeyboard(this);
        }
    }

    @Override
    public void onValidationSuccess() {
        // Only records the result; setResult does not close the screen.
        setResult(RESULT_OK);
    }

    @Override
    public void onCancel() {
        // A cancel from the view model is handled like the Back key.
        onBackPressed();
    }
}
