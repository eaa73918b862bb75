/*
 * Shows a bottom sheet of options for a User passed in as a parcelable argument. The content is
 * inflated and bound in setupDialog rather than onCreateView, using a UserViewModel built from the
 * User object itself. If the argument is missing, the sheet shows an error toast and dismisses
 * itself during onCreate. In landscape the sheet opens fully expanded and closes as soon as a drag
 * starts it settling.
 */
package com.welvanex.hangtime.fragment.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentUserOptionsBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class UserOptionsSheetFragment extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {
    public static final String TAG = "UserOptionsSheetFragment";

    private static final String EXTRA_USER = "user_modal_extra_user";

    private User mUser = null;

    // UI
    private FragmentUserOptionsBinding mBinding;

    public static UserOptionsSheetFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable(UserOptionsSheetFragment.EXTRA_USER, user);

        UserOptionsSheetFragment fragment = new UserOptionsSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mUser = args.getParcelable(EXTRA_USER);
        }

        // A missing user cannot be shown, so the sheet closes at once; setupDialog then skips
        // binding because mUser is null.
        if (mUser == null) {
            closeWithError();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View view = View.inflate(getContext(), R.layout.fragment_user_options, null);
        dialog.setContentView(view);

        // Give it a transparent background
        if(Build.VERSION.SDK_INT < 23) {
            ((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            ((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));
        }

        // Binding uses the User object directly, so this view model does not look the user up by
        // id.
        if (mUser != null && isAdded()) {
            mBinding = FragmentUserOptionsBinding.bind(view);
            UserViewModel viewModel = new UserViewModel(getContext(), this, mUser);
            mBinding.setViewModel(viewModel);

            // Set behavior for landscape mode
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setupLandscapeBehavior(dialog);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onCancel() {
        // Dismisses only while attached, so a late cancel from the view model after the sheet is
        // gone does nothing.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onUserLoaded() {
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    public void setupLandscapeBehavior(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // BottomSheetDialogFragment creates a BottomSheetDialog, which is what makes this
                // cast hold; design_bottom_sheet is the Material library's sheet container.
                BottomSheetDialog bottomSheetDialog =  (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                if(bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View view, int state) {
                            // Releasing a drag starts the sheet settling, and any such settle
                            // dismisses the sheet instead of leaving it partly collapsed.
                            if (state == BottomSheetBehavior.STATE_SETTLING) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onSlide(View view, float v) {}
                    });
                }
            }
        });
    }

    @Override
    public void onUserOptionsClicked(User user) {

    }

    @Override
    public void onRedeemButtonClicked() {
    }
}
