/*
 * Shows a user's profile in a bottom sheet dialog and lets the user change the avatar. newInstance
 * stores the user id in the arguments, onCreate reads it back, and setupDialog inflates the
 * layout, binds a UserViewModel and sets up how the sheet expands and dismisses. The view model is
 * given this fragment as its listener: onUserLoaded styles the avatar and onUserLoadError closes
 * the sheet with a toast. Avatar changes go through a UserAvatarUtil created in onCreateView, and
 * this fragment passes activity and permission results on to it.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.BottomSheetUserGamifiedBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

/**
 * Bottom sheet that shows user specific info.
 */
public class UserBottomSheetFragmentGamified extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {
    public static final String TAG = "UserBottomSheetFragmentGamified";
    /**
     * Argument key for the user id; newInstance writes it and onCreate reads it back.
     */
    private static final String EXTRA_USER_ID = "user_modal_extra_id";
    /**
     * Stays null when there are no arguments or no id; onCreate and setupDialog both treat null or
     * empty as no user and stop.
     */
    private String mUserId = null;

    /**
     * Assigned in onCreateView; the camera click lambdas and the result forwarders read it when
     * they run, not when they are set, so they depend on onCreateView having run.
     */
    private UserAvatarUtil avatarUtil;

    /**
     * Both this and binding are set only at the end of setupDialog, after the user id and isAdded
     * checks; when that method returns early they stay null.
     */
    private UserViewModel viewModel;
    private BottomSheetUserGamifiedBinding binding;

    /**
     * Keeps the id in the fragment arguments, so it comes back with them when the system recreates
     * the fragment.
     */
    public static UserBottomSheetFragmentGamified newInstance(String userId){
        AppLog.d(TAG, "newInstance()");

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        UserBottomSheetFragmentGamified fragment = new UserBottomSheetFragmentGamified();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");
        Bundle bundle = getArguments();
        if (bundle != null){
            mUserId = bundle.getString(EXTRA_USER_ID);
        }
        // A missing or empty id cannot load a user, so the sheet shows the load error and
        // dismisses straight away.
        if (TextUtils.isEmpty(mUserId)){
            closeWithError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.d(TAG, "onDestroy()");


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.d(TAG, "onViewCreated()");
    }




    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateDialog()");
        Dialog d = super.onCreateDialog(savedInstanceState);

        return d;
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.d(TAG, "onStart()");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass view may be null, hence the guarded camera lookup below; the dialog
        // content itself is inflated in setupDialog.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The helper gets this fragment as its host; a cropped image is shown at once with the
        // tint removed, and the chosen URI is handed to the view model.
        avatarUtil = new UserAvatarUtil(this, new UserAvatarUtil.UserAvatarUtilListener() {

            @Override
            public void onImageCropped(Uri uri) {
                binding.bottomSheetUserAvatar.setColorFilter(null);
                binding.bottomSheetUserAvatar.setImageURI(uri);
            }

            @Override
            public void setUserAvatarUri(Uri uri) {
                viewModel.setUserAvatarUri(uri);
            }
        });
        if (v != null && v.findViewById(R.id.profile_camera) != null) {
            v.findViewById(R.id.profile_camera).setOnClickListener(v1 -> avatarUtil.displayChangeAvatarOptions());

        }


        return v;
    }


    @Override
    public void onUserLoaded() {
        AppLog.d("bottomIcon", "userId: " + mUserId + "(getAvatar(): " + (viewModel.getAvatar() == null) );

        // set the image colors based on whether or not the user has an avatar.
        if (getContext() != null) {
            // No avatar: show the generic icon darkened by a colour from UserUtil.getTintColor
            // keyed on the user id. With an avatar the filter is cleared so the picture keeps its
            // real colours.
            if (viewModel.getAvatar() == null) {
                binding.bottomSheetUserAvatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
                binding.bottomSheetUserAvatar.setColorFilter(UserUtil.getTintColor(mUserId), PorterDuff.Mode.DARKEN);
            } else {
                binding.bottomSheetUserAvatar.setColorFilter(null);
            }
        } else {
            // Reached when the callback arrives after the fragment lost its context, so no views
            // are touched.
            AppLog.d("bottomIcon", "fragment is destroyed: " + ((this.getContext() != null) ? false : true ));
        }
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRedeemButtonClicked() {

    }

    @Override
    public void onUserOptionsClicked(User user) {

    }


    /**
     * The toast needs an attached fragment with a context; dismiss runs in either case.
     */
    private void closeWithError() {
        // show a toast.
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }
        // dismiss dialog.
        this.dismiss();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        AppLog.d(TAG, "setupDialog()");

        // The layout is inflated here and set as the dialog content instead of being returned from
        // onCreateView.
        final View contentView = View.inflate(getContext(), R.layout.bottom_sheet_user_gamified, null);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.profile_camera).setOnClickListener(v -> avatarUtil.displayChangeAvatarOptions());

        // The parent is the container the dialog wraps around the content; making it transparent
        // leaves only the inflated layout's own background visible.
        final View parent = (View) contentView.getParent();


        // The theme-aware getColor overload exists only from API 23 (M), so older versions use the
        // single-argument one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            parent.setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));
        }

        // With no user id, or once detached, there is nothing to bind: binding and view model stay
        // null and no close or show handlers are added.
        if (TextUtils.isEmpty(mUserId) || !isAdded()){
            return;
        }

        binding = BottomSheetUserGamifiedBinding.bind(contentView);
        binding.setLifecycleOwner(this);

        // When the id matches the signed-in user's id, ignoring case, the model is built from the
        // User object held by AccountManager; otherwise it is built from the id alone.
        if (mUserId.equalsIgnoreCase(AccountManager.getInstance().getCurrentUser().id)) {
            viewModel = new UserViewModel(getContext(), this, AccountManager.getInstance().getCurrentUser());
        } else {
            viewModel = new UserViewModel(getContext(), this, mUserId);
        }

        binding.setViewModel(viewModel);

        // if in landscape (for hang view modal) then just dismiss this.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.dismiss();
        }

        ((ImageView) contentView.findViewById(R.id.modal_close_button))
                .setOnClickListener(view -> dismiss());

        // Once shown, the sheet is forced fully expanded. Any later change into STATE_SETTLING, as
        // after the user drags and releases it, dismisses it. Every state change also sets the
        // peek height to the content's measured height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int i) {
                            if (i == BottomSheetBehavior.STATE_SETTLING) {
                                dismiss();
                            }

                            View lytParent = d.findViewById(R.id.bottom_sheet_user_gamified_parent);
                            behavior.setPeekHeight(lytParent.getMeasuredHeight());
                        }

                        @Override
                        public void onSlide(@NonNull View view, float v) {

                        }
                    });
                }
            }
        });

        // Sets the camera click again through the binding's view; like the earlier listener it
        // reads avatarUtil only at click time.
        binding.profileCamera.setOnClickListener(v -> avatarUtil.displayChangeAvatarOptions());
    }

    /**
     * Installs the same expand-and-dismiss show listener as setupDialog; a dialog holds one show
     * listener, so calling this replaces the one set there.
     */
    public void setupLandscapeBehavior(Dialog dialog){
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int i) {
                            if (i == BottomSheetBehavior.STATE_SETTLING) {
                                dismiss();
                            }

                            View lytParent = d.findViewById(R.id.bottom_sheet_user_gamified_parent);
                            behavior.setPeekHeight(lytParent.getMeasuredHeight());
                        }

                        @Override
                        public void onSlide(@NonNull View view, float v) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // avatarUtil was given this fragment as host, so results delivered to the fragment are
        // passed on for it to finish the avatar change.
        avatarUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results take the same route as activity results, so avatarUtil can continue
        // after the user answers.
        avatarUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
