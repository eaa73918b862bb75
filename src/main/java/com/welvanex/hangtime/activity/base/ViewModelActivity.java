package com.welvanex.hangtime.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.viewmodel.base.ActivityViewModel;

/**
 * Activity built around one ActivityViewModel. The subclass creates the view model in
 * createViewModel, which runs inside super.onCreate, before the subclass sets its content; the
 * view model's State is saved with the instance state and handed back to createViewModel when the
 * activity is recreated.
 */
public abstract class ViewModelActivity extends AppCompatActivity {

    private static final String EXTRA_VIEW_MODEL_STATE = "viewModelState";

    private ActivityViewModel mViewModel;

    protected abstract ActivityViewModel createViewModel(@Nullable ActivityViewModel.State savedViewModelState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityViewModel.State savedViewModelState = savedInstanceState != null
                ? savedInstanceState.getParcelable(EXTRA_VIEW_MODEL_STATE) : null;
        mViewModel = createViewModel(savedViewModelState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A subclass may return no view model (DigitalTicketActivity does); then nothing is saved.
        if (mViewModel != null) {
            outState.putParcelable(EXTRA_VIEW_MODEL_STATE, mViewModel.getInstanceState());
        }
    }
}
