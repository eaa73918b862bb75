/*
 * Bottom sheet that shows one user's profile, chosen by an id passed through newInstance
 * arguments. onCreate reads the id and closes with an error toast if it is empty. setupDialog
 * inflates and binds the layout to a UserViewModel, which calls back through UserModalListener: a
 * loaded user updates the avatar tint, and a load error closes the sheet. In landscape the sheet
 * opens fully expanded and is dismissed once it is hidden.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.BottomSheetUserBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class UserBottomSheetFragment extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {

    public static final String TAG = UserBottomSheetFragment.class.getSimpleName();
    /**
     * Arguments key for the user id written by newInstance and read in onCreate.
     */
    private static final String EXTRA_USER_ID = "user_modal_extra_id";

    /**
     * Stays null until onCreate reads the arguments; if it is empty, setupDialog binds nothing.
     */
    private String mUserId;

    /**
     * The binding and view model stay null unless setupDialog ran with a non-empty id while the
     * fragment was added.
     */
    BottomSheetUserBinding binding;

    UserViewModel viewModel;

    public UserBottomSheetFragment() {
        super();

        mUserId = null;
    }

    /**
     * Use this factory instead of the bare constructor, because without the id argument onCreate
     * closes the sheet with an error.
     */
    public static UserBottomSheetFragment newInstance(String userId) {
        AppLog.d(TAG, "newInstance()");

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);

        UserBottomSheetFragment modal = new UserBottomSheetFragment();
        modal.setArguments(args);

        return modal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");

        Bundle args = getArguments();
        if (args != null)
            mUserId = args.getString(EXTRA_USER_ID);

        // An empty or missing id shows the error toast and dismisses at once.
        if (TextUtils.isEmpty(mUserId))
            closeWithError();
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "onDestroy()");

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.d(TAG, "onViewCreated()");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateDialog()");

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "onStart()");
    }

    /**
     * With no avatar, the placeholder drawable is tinted by UserUtil.getTintColor(mUserId) using
     * DARKEN mode. Otherwise the filter is cleared, so a tint left from an earlier load does not
     * darken a real avatar.
     */
    @Override
    public void onUserLoaded() {
        AppLog.d("bottomIcon","userId: " + mUserId + "(getAvatar(): " + (viewModel.getAvatar() == null));
        if (viewModel.getAvatar() == null && isAdded() && binding != null && binding.bottomSheetUserAvatar != null && getContext() != null){
            binding.bottomSheetUserAvatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
            binding.bottomSheetUserAvatar.setColorFilter(UserUtil.getTintColor(mUserId), PorterDuff.Mode.DARKEN);
        } else {
            binding.bottomSheetUserAvatar.setColorFilter(null);
        }
    }

    /**
     * The layout is inflated here and set as the dialog content directly. Its parent, the sheet
     * container, is made transparent so the layout's own background shows; the theme-aware
     * getColor overload exists only from API 23.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "setupDialog()");

        View container = View.inflate(getContext(), R.layout.bottom_sheet_user, null);
        dialog.setContentView(container);

        if (Build.VERSION.SDK_INT < 23)
            ((View) container.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        else
            ((View) container.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));

        // The view model gets this fragment as its listener, so its load callbacks arrive in
        // onUserLoaded and onUserLoadError.
        if (!TextUtils.isEmpty(mUserId) && isAdded()) {
            binding = BottomSheetUserBinding.bind(container);

            viewModel = new UserViewModel(getContext(), this, mUserId);
            binding.setViewModel(viewModel);

                // Orientation is checked once, when the dialog is set up.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setupLandscapeBehavior(dialog);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    /**
     * The toast needs an attached context, but dismiss runs in any case.
     */
    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    @Override
    public void onUserOptionsClicked(User user) {

    }

    @Override
    public void onRedeemButtonClicked() {

    }

    /**
     * Installs the behavior when the dialog is shown, because the sheet view must exist before
     * BottomSheetBehavior.from can find it. Forcing STATE_EXPANDED opens the sheet at full height
     * instead of its peek height. If no design_bottom_sheet view is found, nothing changes.
     */
    public void setupLandscapeBehavior(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    // Dismiss the dialog as soon as the sheet is hidden.
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN){
                                dismiss();
                            }
                        }
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
                    });
                }
            }
        });
    }

}
