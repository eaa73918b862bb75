/*
 * Shows and edits the signed-in user's profile. It inflates a data-bound layout backed by a
 * ProfileViewModel built from AccountManager's current user, and routes button clicks, menu items,
 * spinner picks and switch changes into that view model or the dark mode manager. The view model's
 * edit mode decides which options menu is inflated and whether tapping the avatar starts avatar
 * replacement through UserAvatarUtil or opens the user's own page through the host listener.
 * Notification switches pair an onTouch flag, set when the finger lifts, with onCheckedChanged,
 * which passes that flag on and then clears it. The host must implement ProfileFragmentListener or
 * onAttach throws, and logout does nothing until a callback has been set.
 */
package com.welvanex.hangtime.fragment.misc;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.auth.ChangePasswordActivity;
import com.welvanex.hangtime.databinding.ActivityProfileBinding;
import com.welvanex.hangtime.fragment.bottom.UserAvatarUtil;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.DarkModeSettingsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;
import com.welvanex.hangtime.viewmodel.base.ActivityViewModel;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own listener for account updates, user modal events, clicks, touches and checked
 * changes, so each shared callback below switches on the view id to find which control fired.
 */
public class ProfileFragment extends Fragment implements AccountManager.OnCurrentUserChangedListener,
                                                         UserViewModel.UserModalListener,
                                                         View.OnClickListener,
                                                         View.OnTouchListener,
                                                         CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "ProfileActivity";
    /**
     * Used once: logout() hands it to AccountManager and then clears it, so a second logout does
     * nothing until setLogoutListener is called again.
     */
    private AccountManager.logoutCompleteCallback logoutCompleteCallback;

    /**
     * The arguments bundle is empty; onCreate calls getArguments but reads no keys from it.
     */
    public static ProfileFragment newInstance() {
        AppLog.d(TAG, "newInstance()");
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static final int RESULT_LOGOUT = 1010;

    private static final String EXTRA_VIEW_MODEL_STATE = "viewModelState";

    /**
     * Request codes for startActivityForResult; onActivityResult does not check them itself and
     * passes every result to avatarUtil when one exists.
     */
    private static final int REQUEST_USE_CAMERA = 4301;
    private static final int REQUEST_USE_GALLERY = 4302;
    private static final int REQUEST_CROP_AVATAR_IMAGE = 4401;
    private static final int REQUEST_PASSWORD_CHANGE = 4501;

    private HomeActivity.FragmentLifecycleListener fragmentLifecycleListener;

    private ProfileFragmentListener mListener;
    /**
     * Rebuilt each time displayChangeAvatarOptions runs in edit mode; while it is null, activity
     * results are not forwarded anywhere.
     */
    UserAvatarUtil avatarUtil;
    /**
     * Set by getCameraPictureUri to "file:" followed by the absolute path of the capture file.
     */
    private String mFilePath;
    private UserViewModel userViewModel;

    private ImageView profile_action_edit;
    private TextView profile_action_save;

    /**
     * Set true in onTouch when a finger lifts off the switch, passed to the view model on the next
     * user-driven checked change, then reset to false.
     */
    private boolean mHangInviteSwitchTouched = false;
    /**
     * Starts true and, unlike the other flags, is overwritten with the switch's new checked state
     * on each user-driven change.
     */
    private boolean mPresenceBarSettingsSwitchTouched = true;
    private boolean mHangFriendRequestSwitchTouched = false;
    private boolean mHangFriendAcceptSwitchTouched = false;

    AccountManager mAccountManager = AccountManager.getInstance();

    DarkModeSettingsManager mDarkModeSettingsManager = DarkModeSettingsManager.getInstance();

    private final boolean mdarkModeSettingsTouched = false;
    private final boolean mOverrideSystemDarkModeSettingsTouched = false;

    /**
     * Null before onCreateView and again after onDestroyView; initViews returns early when it is
     * null.
     */
    ActivityProfileBinding binding;

    /**
     * Assigned first by createViewModel from onCreate with any saved state, then replaced in
     * onCreateView by a new instance built with null state, which is the one bound to the layout.
     */
    private ProfileViewModel mProfileViewModel;


    public ProfileFragment() {

    }

    /**
     * Must run after the binding is inflated. Three notification switches get both touch and
     * checked listeners, while the presence bar switch gets only a checked listener.
     */
    private void initViews() {
        AppLog.d(TAG, "initViews()");
        if (binding == null) {
            return;
        }

        profile_action_edit = binding.profileActionEdit;
        profile_action_save = binding.profileActionSave;

        binding.userPageLogoutButton.setOnClickListener(this);
        binding.profileAvatarEdit.setOnClickListener(this);
        binding.profilePasswordChange.setOnClickListener(this);
        binding.profileActionEdit.setOnClickListener(this);
        binding.profileActionSave.setOnClickListener(this);
        binding.hangSettingsLayout.setOnClickListener(this);
        binding.notificationHangInviteSwitch.setOnTouchListener(this);
        binding.notificationFriendRequestSwitch.setOnTouchListener(this);
        binding.notificationFriendAcceptSwitch.setOnTouchListener(this);
        binding.notificationHangInviteSwitch.setOnCheckedChangeListener(this);
        binding.notificationFriendRequestSwitch.setOnCheckedChangeListener(this);
        binding.notificationFriendAcceptSwitch.setOnCheckedChangeListener(this);
        binding.presenceBarSettingsSwitch.setOnCheckedChangeListener(this);

        // Spinner entries come from a string-array resource id supplied by the dark mode manager,
        // each row drawn with the darkmode_spinner_item layout.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                mDarkModeSettingsManager.getDarkmodesettings_resid(), R.layout.darkmode_spinner_item);
        binding.darkModeSpinner.setAdapter(adapter);
        binding.darkModeSpinner.setSelected(false);
        // The stored setting is selected, without animation, before the item listener below is
        // attached.
        binding.darkModeSpinner.setSelection(mDarkModeSettingsManager.getDarkModeSelectedSetting(getActivity()), false);

        binding.darkModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                AppLog.d(TAG, "item selected: " + adapterView.getItemAtPosition(position));
                // The raw position is stored, so the order of the array entries must match the
                // manager's setting indices.
                mDarkModeSettingsManager.setDarkModeSettings(position, getActivity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");
        getArguments();
        ActivityViewModel.State viewModelState = null;

        setHasOptionsMenu(true);
        // Saved view model state is read only when the fragment is being recreated; on a first
        // creation createViewModel receives null.
        if (savedInstanceState != null)
            viewModelState = savedInstanceState.getParcelable(EXTRA_VIEW_MODEL_STATE);
        mProfileViewModel = (ProfileViewModel) createViewModel(viewModelState);
        // The lifecycle listener is notified only if it was set before onCreate runs.
        if(fragmentLifecycleListener != null){
            fragmentLifecycleListener.onCreate();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateView()");
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_profile, null, false);
        View rootView = binding.getRoot();
        initViews();
        // Registration for current-user changes; onStart removes and re-adds it, and onStop and
        // onDetach remove it.
        mAccountManager.addOnCurrentUserChangedListener(this);
        // Asks for a fresh user from the server; a changed user comes back through
        // onCurrentUserUpdate.
        mAccountManager.updateUserFromApi();

        User currentUser = mAccountManager.getCurrentUser();
        // An empty User stands in when nobody is signed in, so the view model never receives a
        // null user.
        mProfileViewModel = new ProfileViewModel(getActivity(),
                ((currentUser == null) ? new User() : currentUser),null);

        binding.setViewModel(mProfileViewModel);
        mProfileViewModel.bindEmailField(binding.getRoot().findViewById(R.id.profile_edit_email));
        // Receives the cropped avatar URI from the UserAvatarUtil callback in
        // displayChangeAvatarOptions, with this fragment as its modal listener.
        userViewModel = new UserViewModel(this.getContext(), this, mAccountManager.getCurrentUser());
        // Before every rebind, a 120 ms AutoTransition is started on the root so layout changes
        // made by that rebind animate instead of jumping.
        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(120);
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), transition);
                return super.onPreBind(binding);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.d(TAG, "onViewCreated()");
        // With no avatar URL, the placeholder icon is shown and darkened with a tint derived from
        // the user's id; a real avatar clears any tint left from before.
        if (TextUtils.isEmpty(mProfileViewModel.getAvatar())) {
            binding.profileAvatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
            User currentUser = mAccountManager.getCurrentUser();
            if (currentUser != null) {
                binding.profileAvatar.setColorFilter(UserUtil.getTintColor(currentUser.id), PorterDuff.Mode.DARKEN);
            }
        } else {
            binding.profileAvatar.setColorFilter(null);
        }

        // The back button asks the host to dismiss, tagging the request with this fragment's name.
        binding.backCloseButton.setOnClickListener(v -> {
            mListener.onDismiss("ProfileFragment");
        });
    }

    /**
     * Builds the view model from the current user, or an empty User, and restores it from state
     * when state is non-null.
     */
    protected ActivityViewModel createViewModel(ActivityViewModel.State state) {
        AppLog.d(TAG, "createViewModel()");
        User currentUser = mAccountManager.getCurrentUser();
        mProfileViewModel = new ProfileViewModel(getActivity(),
                ((currentUser == null) ? new User() : currentUser), state);
        return mProfileViewModel;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppLog.d(TAG, "onCreateOptionsMenu()");
        int menuResId = R.menu.profile_edit;
        // A null view model or one outside edit mode gets the edit menu; edit mode swaps in the
        // save menu.
        if (mProfileViewModel != null && mProfileViewModel.isEditMode()) {
            menuResId = R.menu.profile_save;
        }
        inflater.inflate(menuResId, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLog.d(TAG, "onOptionsItemSelected()");
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through the same edit-mode check as the back button
            // dialog.
            case android.R.id.home:
                exitPressed();
                return true;
            case R.id.profile_action_edit:
                mProfileViewModel.onClickEdit(getActivity());
                return true;
            case R.id.profile_action_save:
                mProfileViewModel.onClickSave(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d(TAG, "onActivityResult()");
        if (avatarUtil != null) avatarUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {

    }

    /**
     * In edit mode a confirmation dialog appears: Exit dismisses the fragment and discards the
     * unsaved edit, while Cancel only closes the dialog and stays in edit mode. Outside edit mode
     * it dismisses at once.
     */
    public void exitPressed() {
        AppLog.d(TAG, "exitPressed()");
        if (mProfileViewModel.isEditMode()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.profile_cancel_edit)
                    .setPositiveButton(R.string.exit,  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mListener.onDismiss("ProfileFragment");
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
        } else {
            mListener.onDismiss("ProfileFragment");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.d(TAG, "onRequestPermissionResult()");
        // Runtime permission requests use code 1 for the camera and 2 for the gallery
        if (requestCode == 1 || requestCode == 2) {
            // Denied unless at least one result came back and the first one is granted.
            // askPermissions lists storage before camera, so index 0 is the storage permission for
            // both codes.
            final boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                // takeAction checks the permission that matches the code again, before opening the
                // camera or the gallery.
                takeAction(requestCode);
            } else {
                // When the system would not show a rationale for storage, the user is sent to a
                // dialog that leads to the app's settings page.
                boolean storagePermissionPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (storagePermissionPermanentlyDenied) {
                    displayPermissionRequestDialog();
                }
            }
        }
    }

    @Override
    public void onCurrentUserUpdate(final User user) {
        AppLog.d(TAG, "onCurrentUserUpdate()");
        // Null users are ignored, as are updates that arrive before any view model exists.
        if (user != null) {
            if (mProfileViewModel != null) {
                mProfileViewModel.onUserUpdated(user);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_page_logout_button:
                logout();
                break;
            // The edit button first asks the view model to enter edit mode, then shows the avatar
            // options, which only open the picker if edit mode is on by then.
            case R.id.profile_action_edit:
                onEditProfileClicked(view);
                displayChangeAvatarOptions();
                break;
            case R.id.profile_action_save:
                onSaveProfileClicked(view);
                break;
            case R.id.profile_password_change:
                onClickChangePassword();
                break;
            case R.id.hangSettings_layout:
                onGoToHangSettingsClicked(view);
                break;
            case R.id.profile_avatar_edit:
                displayChangeAvatarOptions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserLoadError() {
    }

    @Override
    public void onUserLoaded() {

    }

    /**
     * Without a callback set through setLogoutListener this does nothing, so the logout button has
     * no effect until the host supplies one.
     */
    public void logout(){
        AppLog.d(TAG, "logout()");
        if (logoutCompleteCallback != null) {
            mAccountManager.logout(logoutCompleteCallback);
            logoutCompleteCallback = null;
        }
    }

    public void setLogoutListener(AccountManager.logoutCompleteCallback logoutListener) {
        AppLog.d(TAG, "setLogoutListener()");
        logoutCompleteCallback = logoutListener;
    }

    /**
     * In edit mode this builds a fresh UserAvatarUtil whose callbacks update the avatar view and
     * userViewModel. Outside edit mode and while not saving, it opens the user's own page, but
     * only when the user-level badge feature is on and someone is logged in. While a save is
     * running nothing happens.
     */
    public void displayChangeAvatarOptions() {
        AppLog.d(TAG, "displayChangeAvatarOptions()");
        if (mProfileViewModel.isEditMode()) {
            avatarUtil = new UserAvatarUtil(this, new UserAvatarUtil.UserAvatarUtilListener() {
                @Override
                public void onImageCropped(Uri croppedUri) {
                    // Drop the placeholder tint and show the cropped image
                    binding.profileAvatar.setColorFilter(null);
                    binding.profileAvatar.setImageURI(croppedUri);
                }

                @Override
                public void setUserAvatarUri(Uri croppedUri) {
                    // The chosen image goes to userViewModel, not to mProfileViewModel.
                    userViewModel.setUserAvatarUri(croppedUri);
                }
            });
            avatarUtil.displayChangeAvatarOptions();
        } else if (!mProfileViewModel.isSaving()){
            if (!FeatureUtil.isHasUserLevelBadge()) {
                return;
            }

            if (!mAccountManager.isLoggedIn()) {
                return;
            }

            User currentUser = AccountManager.getInstance().getCurrentUser();
            // The host listener gets the current user's id, so the avatar opens the user's own
            // page.
            mListener.onUserSelected(currentUser.id);
        }
    }

    /**
     * The isAdded check keeps getActivity from being null when the view model receives it.
     */
    public void onEditProfileClicked(final View view) {
        AppLog.d(TAG, "onEditProfileClicked()");
        if (isAdded() && mProfileViewModel != null) {
            mProfileViewModel.onClickEdit(getActivity());
        }
    }

    public void onSaveProfileClicked(final View view) {
        AppLog.d(TAG, "onSaveProfileClicked()");
        if (isAdded() && mProfileViewModel != null) {
            mProfileViewModel.onClickSave(getActivity());
        }
    }

    public void onClickChangePassword() {
        AppLog.d(TAG, "onClickChangePassword()");
        // Opens the password change screen for the current username; its result reaches
        // onActivityResult with REQUEST_PASSWORD_CHANGE.
        startActivityForResult(ChangePasswordActivity.newIntent(getActivity(), mAccountManager.getCurrentUser().username), REQUEST_PASSWORD_CHANGE);
    }

    @Override
    public void onRedeemButtonClicked() {

    }

    public void onGoToHangSettingsClicked(View view) {
        AppLog.d(TAG, "onGoToHangSettingsClicked()");
        if (mListener != null)
            mListener.onGoToHangSettingsClicked();
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean passedInBool) {
        // Changes made while the button is not pressed, such as the binding setting the checked
        // state, are ignored, so only user interaction reaches the view model.
        if (!compoundButton.isPressed()) {
            return;
        }

        switch (compoundButton.getId()) {
            case R.id.notification_hang_invite_switch:
                // The touch flag is passed instead of the new checked state. For example, a finger
                // lift sets the flag true in onTouch, this call receives true, and the reset means
                // the next change needs another touch.
                mProfileViewModel.switchHangInviteEnabled(compoundButton, mHangInviteSwitchTouched);
                mHangInviteSwitchTouched = false;
                break;
            case R.id.presenceBarSettings_switch:
                // This switch passes its actual new state and records it in its flag.
                mProfileViewModel.switchPresenceBarSettingsEnabled(compoundButton, passedInBool);
                mPresenceBarSettingsSwitchTouched = passedInBool;
                break;
            case R.id.notification_friend_request_switch:
                mProfileViewModel.switchFriendRequestEnabled(compoundButton, mHangFriendRequestSwitchTouched);
                mHangFriendRequestSwitchTouched = false;
                break;
            case R.id.notification_friend_accept_switch:
                mProfileViewModel.switchFriendAcceptEnabled(compoundButton, mHangFriendAcceptSwitchTouched);
                mHangFriendAcceptSwitchTouched = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserOptionsClicked(final User user) {

    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        AppLog.d(TAG, "onTouch()");
        switch (v.getId()) {
            case R.id.notification_hang_invite_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangInviteSwitchTouched = true;
                }
                break;
            case R.id.notification_friend_request_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangFriendRequestSwitchTouched = true;
                }
                break;
            case R.id.notification_friend_accept_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangFriendAcceptSwitchTouched = true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Code 1 opens the camera and code 2 the gallery, each only when its permission is held;
     * otherwise the permission request is sent again with the same code.
     */
    private void takeAction(final int requestCode) {
        AppLog.d(TAG, "takeAction()");
        switch (requestCode) {
            case 1: {
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    takePicture();
                } else {
                    askPermissions(1);
                }
                break;
            }
            case 2: {
                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selectImage();
                } else {
                    askPermissions(2);
                }
                break;
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the check reports true without
     * asking the system.
     */
    private boolean hasPermissions(final String permission) {
        AppLog.d(TAG, "harPermissions()");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            final boolean isPermissionGranted = ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
            return isPermissionGranted;
        }
    }

    private void askPermissions(final int requestCode) {
        AppLog.d(TAG, "askPermissions()");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.w(TAG, "(askPermissions) Only APIs 23 and up can ask permissions at runtime.");
            return;
        }

        // Both storage and camera are requested together whatever the code; the code only travels
        // back to onRequestPermissionsResult to choose the action.
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        }, requestCode);
    }


    /**
     * The lifecycle tracker is flagged before the external camera activity starts. If no app can
     * handle the capture intent, a toast is shown instead.
     */
    private void takePicture() {
        AppLog.d(TAG, "takePicture()");
        try {
            AppLifecycleTracker.setBackgroundingButStillInApp(true);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getCameraPictureUri also records mFilePath, so each camera launch refreshes it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraPictureUri());
            startActivityForResult(intent, REQUEST_USE_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.error_use_camera), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Opens the system picker over external image media; if no app handles ACTION_PICK, a toast
     * appears.
     */
    private void selectImage() {
        AppLog.d(TAG, "selectImage()");
        try {
            AppLifecycleTracker.setBackgroundingButStillInApp(true);
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_USE_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.error_use_gallery), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cannot be cancelled by tapping outside. OK opens this app's system details screen in a new
     * task, where the permission can be turned on; Cancel only closes the dialog.
     */
    private void displayPermissionRequestDialog() {
        AppLog.d(TAG, "displayPermissionRequestDialog()");
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_permission_request_title))
                .setMessage(getString(R.string.dialog_permission_request_is_permanently_denied, getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.welvanex_sdk_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .create()
                .show();
    }

    /**
     * The file name is fixed, so each capture overwrites the previous file in the external cache
     * directory.
     */
    private Uri getCameraPictureUri() {
        AppLog.d(TAG, "getCameraPictureUri()");
        final File image = new File(getContext().getExternalCacheDir(), "hangtime_avatar" + ".jpg");
        mFilePath = "file:" + image.getAbsolutePath();
        // Wrap our image File in a content provider, for Android 7+
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? FileProvider.getUriForFile(getActivity(), "com.welvanex.ppv.provider", image)
                : Uri.fromFile(image);
    }

    /**
     * Crops to a fixed square JPEG at quality 95, written to a fresh temp file. If that file can't
     * be created, it logs and starts no crop.
     */
    private void cropImage(final Uri uriImageToCrop) {
        final File preferredImageFile = createTempFile("avatar");
        if (preferredImageFile == null) {
            AppLog.e(TAG, "(cropImage) Failed to create output file!");
            return;
        }

        final int avatarImageSquareSize = getResources().getInteger(R.integer.user_avatar_image_min_width);
        AppLifecycleTracker.setBackgroundingButStillInApp(true);
        startActivityForResult(
                CropImage.activity(uriImageToCrop)
                        .setAspectRatio(1, 1) // Force square
                        .setFixAspectRatio(true) // Disable re-adjusting the aspect ratio.
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setAutoZoomEnabled(false)
                        .setAllowRotation(true)
                        .setAllowCounterRotation(true)
                        .setActivityTitle(getString(R.string.profile_crop_avatar))
                        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setOutputCompressQuality(95)
                        .setOutputUri(Uri.fromFile(preferredImageFile))
                        .getIntent(getActivity()),
                REQUEST_CROP_AVATAR_IMAGE);
    }

    /**
     * A null URI is logged and ignored; otherwise the cropped image becomes the profile view
     * model's avatar.
     */
    private void onImageCropped(final Uri croppedImageUri) {
        if (croppedImageUri == null) {
            AppLog.e(TAG, "(onImageSelected) Failed receive Cropped image.Probably the Storage Permission was revoked by user.");
            return;
        }

        mProfileViewModel.setUserAvatarUri(croppedImageUri);
    }
    /**
     * Creates a file in the default temp directory; an IOException is swallowed and null is
     * returned, so callers must check for null.
     */
    private File createTempFile(final String uniquePrefix) {
        AppLog.d(TAG, "createTempFile()");
        File file = null;
        try {
            file = File.createTempFile(uniquePrefix, ".jpg");
        } catch (final IOException e) {
        }
        return file;
    }

    /**
     * Implemented by the host: onDismiss receives a source name, onUserSelected receives a user
     * id.
     */
    public interface ProfileFragmentListener{
        void onDismiss(String source);
        void onGoToHangSettingsClicked();
        void onUserSelected(String userId);
    }

    /**
     * The host context must implement ProfileFragmentListener, or attaching fails with a
     * RuntimeException; setListener can replace the listener afterwards.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.d(TAG, "onAttach()");
        if(context instanceof ProfileFragmentListener){
            mListener = (ProfileFragmentListener) context;

        }else{
            throw new RuntimeException(context.toString()
            + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        AppLog.d(TAG, "onPause()");

    }
    /**
     * Removing before adding keeps onStart from stacking a second registration on top of the one
     * made in onCreateView.
     */
    @Override
    public void onStart(){
        super.onStart();
        AppLog.d(TAG, "onStart()");
        mAccountManager.removeOnCurrentUserChangedListener(this);
        mAccountManager.addOnCurrentUserChangedListener(this);
    }
    @Override
    public void onStop(){
        super.onStop();
        AppLog.d(TAG, "onStop()");
        mAccountManager.removeOnCurrentUserChangedListener(this);
    }
    @Override
    public void onResume(){
        super.onResume();
        AppLog.d(TAG, "onResume()");
    }
    /**
     * Clears the host listener, drops the account registration, and sends onDestroy to the
     * lifecycle listener once before releasing it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.d(TAG, "onDetach()");
        mListener = null;
        mAccountManager.removeOnCurrentUserChangedListener(this);
        if(fragmentLifecycleListener != null){
            fragmentLifecycleListener.onDestroy();
            fragmentLifecycleListener = null;
        }
        super.onDetach();
    }
    public void setFragmentLifecycleListener(HomeActivity.FragmentLifecycleListener fragmentLifecycleListener){
        AppLog.d(TAG, "setFragmentLifecycleListener()");
        this.fragmentLifecycleListener = fragmentLifecycleListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(TAG, "onDestroyView()");
        // Dropping the binding releases the view tree; a later onCreateView inflates a new one.
        binding = null;
    }

    /**
     * Replaces the listener taken from the context in onAttach; onDetach sets it back to null.
     */
    public void setListener(ProfileFragmentListener listener) {
        AppLog.d(TAG, "setListener()");
        mListener = listener;
    }

}
