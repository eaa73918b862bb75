/*
 * Shows the signed-in user's profile and lets them edit it, change their password, log out, toggle
 * three notification switches and replace their avatar, with ProfileViewModel holding the data and
 * edit/save state. The avatar flow runs from the change-image dialog through takeAction, which
 * checks or requests storage permission, to a camera or gallery activity; onActivityResult turns
 * its result into a Uri, cropImage starts a square cropper, and onImageCropped hands the cropped
 * Uri to the view model. mFilePath carries the camera output path across that round trip and is
 * kept in saved instance state. Three touch flags, set in onTouch and cleared in onCheckedChanged,
 * tell the view model whether a switch change followed a finger lift. The activity listens to
 * AccountManager from onCreate until onDestroy and forwards user updates to the view model.
 */
package com.welvanex.hangtime.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.auth.ChangePasswordActivity;
import com.welvanex.hangtime.activity.base.ViewModelActivity;
import com.welvanex.hangtime.databinding.ActivityProfileBinding;
import com.welvanex.hangtime.dialog.ChangeImageDialog;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;
import com.welvanex.hangtime.viewmodel.base.ActivityViewModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class ProfileActivity extends ViewModelActivity implements AccountManager.OnCurrentUserChangedListener,
        View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener{
    private static final String TAG = "ProfileActivity";

    AccountManager mAccountManager = AccountManager.getInstance();

    public static final int RESULT_LOGOUT = 1010;

    /**
     * Request codes that onActivityResult uses to route each returned result; they must stay
     * distinct from each other.
     */
    private static final int REQUEST_USE_CAMERA = 4301;
    private static final int REQUEST_USE_GALLERY = 4302;
    private static final int REQUEST_CROP_AVATAR_IMAGE = 4401;
    private static final int REQUEST_PASSWORD_CHANGE = 4501;

    private static final String KEY_FILE_PATH = "file_path";

    /**
     * Camera output as a "file:" path string. It is set by getCameraPictureUri and read back in
     * onActivityResult on API 24 and up, so it is saved and restored in case the activity is
     * recreated while the camera is open.
     */
    private String mFilePath;

    private ActivityProfileBinding binding;

    /**
     * Each flag is set to true on a finger lift over its switch and reset after the next checked
     * change, so a change with no touch before it is passed on with false.
     */
    private boolean mHangInviteSwitchTouched = false;
    private boolean mHangFriendRequestSwitchTouched = false;
    private boolean mHangFriendAcceptSwitchTouched = false;

    private ProfileViewModel mProfileViewModel;

    /**
     * Builds an explicit intent with no extras; callers start the activity themselves.
     */
    public static Intent newInstance(final Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    private void initListeners() {
        binding.profilePasswordChange.setOnClickListener(this);
        binding.userPageLogoutButton.setOnClickListener(this);
        binding.profileAvatarEdit.setOnClickListener(this);

        // Each switch gets both listeners. The touch listener records a user tap just before the
        // checked listener sees the resulting state change.
        binding.notificationHangInviteSwitch.setOnTouchListener(this);
        binding.notificationHangInviteSwitch.setOnCheckedChangeListener(this);

        binding.notificationFriendRequestSwitch.setOnTouchListener(this);
        binding.notificationFriendRequestSwitch.setOnCheckedChangeListener(this);

        binding.notificationFriendAcceptSwitch.setOnTouchListener(this);
        binding.notificationFriendAcceptSwitch.setOnCheckedChangeListener(this);
    }

    // region Lifecycle Callbacks
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mFilePath is restored only when the activity is being recreated; on a first launch it
        // stays null until the camera is used.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString(KEY_FILE_PATH);
        }

        AppLog.d(TAG, "(onCreate) called");

        // Setup views
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        binding.setLifecycleOwner(this);
        // mProfileViewModel is assigned only in createViewModel, so that method must already have
        // run by the time the binding reads it here.
        binding.setViewModel(mProfileViewModel);
        // The email field is looked up in the inflated layout and handed to the view model
        // directly rather than through the binding.
        mProfileViewModel.bindEmailField(binding.getRoot().findViewById(R.id.profile_edit_email));
        // Before each rebind, any layout change the new data causes is animated with a 120 ms
        // AutoTransition on the root view. The callback then returns the default result, so the
        // rebind itself goes ahead.
        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(120);
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), transition);

                return super.onPreBind(binding);
            }
        });

        initListeners();

        // Setup layout
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setElevation(0);
        }

        // The listener is registered before the API refresh so that the user data that refresh
        // delivers reaches onCurrentUserUpdate.
        mAccountManager.addOnCurrentUserChangedListener(this);
        mAccountManager.updateUserFromApi();
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps AccountManager from calling into a destroyed activity.
        mAccountManager.removeOnCurrentUserChangedListener(this);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FILE_PATH, mFilePath);
    }
    //  endregion

    @Override
    protected ActivityViewModel createViewModel(ActivityViewModel.State state) {
        // Initialize with anonymous user at first to avoid null pointer exceptions.
        User currentUser = mAccountManager.getCurrentUser();
        // If no user is logged in, an empty User stands in so that the view model and binding
        // never see null.
        mProfileViewModel = new ProfileViewModel(this, currentUser == null ? new User() : currentUser, state);
        return mProfileViewModel;
    }

    // region Action Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The null check lets the menu be built even if the view model does not exist yet; in that
        // case the edit menu is shown.
        boolean isEditing = mProfileViewModel != null && mProfileViewModel.isEditMode();
        getMenuInflater().inflate(isEditing ? R.menu.profile_save :
                R.menu.profile_edit, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            // Edit and save are handed to the view model, which owns the edit mode that decides
            // which of the two menus is inflated.
            case R.id.profile_action_edit: {
                mProfileViewModel.onClickEdit(this);
                return true;
            }
            case R.id.profile_action_save: {
                mProfileViewModel.onClickSave(this);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //  endregion

    // region Activity Result Handling
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Canceled results stop here; a successful capture with EXTRA_OUTPUT may still return no
        // intent data.
        if (resultCode == RESULT_CANCELED) {
            AppLog.e(TAG, "(onActivityResult) Canceled.");
            return;
        }

        // HANDLE IMAGES
        Uri selectedImage = null;
        // Gallery and camera results fall through to the shared Uri resolution below. A crop
        // result ends here, and unknown request codes are ignored.
        switch (requestCode) {
            case REQUEST_USE_GALLERY: {
                break;
            }
            case REQUEST_USE_CAMERA: {
                // On API 24 and up, use the file path stored when the camera was launched.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // On API 24 and up, the camera was given a FileProvider content Uri. The
                    // result is rebuilt from the stored "file:" path instead, which points to the
                    // same file.
                    selectedImage = Uri.parse(mFilePath);
                }
                break;
            }
            case REQUEST_CROP_AVATAR_IMAGE: {
                // A crop result without an intent carries no output to read, so it is dropped.
                if (intent == null) {
                    return;
                }

                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                onImageCropped(result.getUri());
                return;
            }
            default:
                return;
        }

        // Here the gallery always has selectedImage null, and so does the camera below API 24. The
        // returned data Uri wins; otherwise getCameraPictureUri rebuilds the fixed camera file Uri
        // and resets mFilePath to it.
        if (selectedImage == null) {
            if (intent != null && intent.getData() != null) {
                // Data can be available already.
                selectedImage = intent.getData();
            } else {
                // Otherwise fall back to the camera picture uri.
                selectedImage = getCameraPictureUri();
            }
        }

        if (selectedImage == null) {
            AppLog.e(TAG, "(onActivityResult) Result without uri received!");
            return;
        }

        // Every picked or captured image is passed through the cropper before it reaches the view
        // model.
        cropImage(selectedImage);
    }
    //  endregion

    // region Action Handlers
    @Override
    public void onBackPressed() {
        // In edit mode, leaving needs confirmation. Choosing exit calls the superclass back
        // handler directly, which avoids re-entering this override and showing the dialog again.
        if (mProfileViewModel.isEditMode()) {
            new AlertDialog.Builder(this)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.profile_cancel_edit)
                    .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProfileActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission requests reuse the dialog action values as request codes, so a grant can be
        // replayed straight into takeAction.
        if (requestCode == ChangeImageDialog.ACTION_CAMERA || requestCode == ChangeImageDialog.ACTION_SELECT) {
            // An empty grantResults array counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                takeAction(requestCode);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When a denial comes and the system will not show a rationale, as after a
                // permanent denial, the user is pointed to the app settings.
                displayPermissionRequestDialog();
            }

        }
    }
    //endregion

    //region User Updated Handling
    @Override
    public void onCurrentUserUpdate(User user) {
        // Called by AccountManager, both after the updateUserFromApi call in onCreate and on later
        // user changes.
        mProfileViewModel.onUserUpdated(user);
    }
    //  endregion

    // region Others
    public void logout() {
        mProfileViewModel.onClickLogout(this);
    }

    public void displayChangeAvatarOptions() {
        // In edit mode, the avatar opens the camera/gallery chooser. Otherwise, if not saving, the
        // badge feature is on and a user is logged in, it opens the user's page instead; a missing
        // current user passes a null id.
        if (mProfileViewModel.isEditMode()) {
            ChangeImageDialog dialog = new ChangeImageDialog(this);
            dialog.setOnDismissListener(new ChangeImageDialog.OnDismissListener() {
                @Override
                public void onDismiss(ChangeImageDialog dialog, int requestCode, int action) {
                    // The chosen action arrives when the dialog is dismissed and goes through the
                    // same permission check as a replayed grant.
                    takeAction(action);
                }
            });

            dialog.show();
        } else if (!mProfileViewModel.isSaving() && FeatureUtil.isHasUserLevelBadge() && mAccountManager.isLoggedIn()) {
            User currentUser = mAccountManager.getCurrentUser();
            Intent profileIntent = ModalContainerActivity.newUserInstance(this, currentUser != null ? currentUser.id : null);
            ProfileActivity.this.startActivity(profileIntent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_avatar_edit:
                displayChangeAvatarOptions();
                break;
            case R.id.profile_password_change:
                onClickChangePassword();
                break;
            case R.id.user_page_logout_button:
                logout();
                break;
        }
    }

    public void onClickChangePassword() {
        // Reads username from the current user without a null check, so a logged-in user is
        // required here.
        startActivityForResult(ChangePasswordActivity.newIntent(this, mAccountManager.getCurrentUser().username), REQUEST_PASSWORD_CHANGE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch forwards its view and its own touch flag, then clears the flag. That way a
        // later change with no tap before it, such as one made by data binding, is reported with
        // false.
        switch (buttonView.getId()) {
            case R.id.notification_hang_invite_switch:
                mProfileViewModel.switchHangInviteEnabled(buttonView, mHangInviteSwitchTouched);
                mHangInviteSwitchTouched = false;
                break;
            case R.id.notification_friend_request_switch:
                mProfileViewModel.switchFriendRequestEnabled(buttonView, mHangFriendRequestSwitchTouched);
                mHangFriendRequestSwitchTouched = false;
                break;
            case R.id.notification_friend_accept_switch:
                mProfileViewModel.switchFriendAcceptEnabled(buttonView, mHangFriendAcceptSwitchTouched);
                mHangFriendAcceptSwitchTouched = false;
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false in every case leaves the event unconsumed, so the switch still handles
        // the tap and toggles after the flag is set.
        switch (v.getId()) {
            case R.id.notification_hang_invite_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangInviteSwitchTouched = true;
                }

                return false;
            case R.id.notification_friend_request_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangFriendRequestSwitchTouched = true;
                }

                return false;
            case R.id.notification_friend_accept_switch:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHangFriendAcceptSwitchTouched = true;
                }

                return false;
        }

        return false;
    }
    // endregion

    // region Media Handling
    /**
     * Handles the option picked in the avatar dialog.
     * 1 - Camera
     * 2 - Gallery
     */
    private void takeAction(final int option) {
        // Both options need the same storage permission. Without it, the request code names the
        // option so it can resume after the grant; any other option value does nothing.
        switch (option) {
            case ChangeImageDialog.ACTION_CAMERA: {
                if (hasPermissions()) {
                    takePicture();
                } else {
                    askPermissions(ChangeImageDialog.ACTION_CAMERA);
                }
                break;
            }
            case ChangeImageDialog.ACTION_SELECT: {
                if (hasPermissions()) {
                    selectImage();
                } else {
                    askPermissions(ChangeImageDialog.ACTION_SELECT);
                }
                break;
            }
        }
    }

    /**
     * Check if the required permissions were granted.
     * Only relevant on APIs 23 and up.
     */
    private boolean hasPermissions() {
        // Permissions directly necessary for these actions where only necessary for 23 and up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install, so this always reports true.
            return true;
        }

        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermissions(int request) {
        // Permissions directly necessary for these actions where only necessary for 23 and up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.w(TAG, "(askPermissions) Only APIs 23 and up can ask permissions at runtime.");
            return;
        }

        // The request code is passed through unchanged so that onRequestPermissionsResult can tell
        // camera from gallery.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request);
    }

    /**
     * Open the Camera App.
     */
    private void takePicture() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Calling getCameraPictureUri also overwrites mFilePath, which onActivityResult reads
            // once the camera returns.
            Uri photoUri = getCameraPictureUri();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(cameraIntent, REQUEST_USE_CAMERA);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.error_use_camera), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Open the System Gallery to select a picture.
     */
    private void selectImage() {
        try {
            // If no app can handle the pick intent, a toast is shown instead of crashing.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, REQUEST_USE_GALLERY);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.error_use_gallery), Toast.LENGTH_LONG).show();
        }
    }

    private void displayPermissionRequestDialog() {
        // The dialog cannot be cancelled by tapping outside. OK opens this app's system settings
        // page, and cancel only closes it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_permission_request_title))
                .setMessage(getString(R.string.dialog_permission_request_is_permanently_denied, getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.welvanex_sdk_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        // NEW_TASK makes the settings screen open as its own task instead of
                        // stacking inside this one.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(i);


                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }


    /**
     * Get a File/Uri to store a photo in after the user has taken a Selfie.
     */
    private Uri getCameraPictureUri() {
        // Always the same file name in the public Pictures directory, so each capture replaces the
        // previous one.
        File avatarPhoto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hangtime_avatar.jpg");
        mFilePath = "file:" + avatarPhoto.getAbsolutePath();
        // From API 24 on, a file Uri cannot be passed to another app, so a FileProvider content
        // Uri is used there and a plain file Uri below.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(getApplicationContext(), "com.welvanex.ppv.provider", avatarPhoto)
                : Uri.fromFile(avatarPhoto);
    }

    // endregion

    // region Image Cropping

    /**
     * Starts an intent to crop the given image.
     *
     * @param imageUri the uri of the image to crop.
     */
    private void cropImage(final Uri imageUri) {
        // The cropper writes into a fresh temp file. If that file cannot be created, cropping is
        // skipped entirely and no error is shown to the user.
        File outputFile = createTempFile("avatar");
        if (outputFile == null) {
            AppLog.e(TAG, "(cropImage) Failed to create output file!");
            return;
        }

        getResources().getInteger(R.integer.user_avatar_image_min_width);

        // Locks the crop to a square, shows guidelines only while touching, allows rotation and
        // saves a JPEG at quality 95 to the temp file. The result comes back under
        // REQUEST_CROP_AVATAR_IMAGE.
        startActivityForResult(CropImage.activity(imageUri)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setAutoZoomEnabled(false)
                        .setAllowRotation(true)
                        .setAllowCounterRotation(true)
                        .setActivityTitle(getString(R.string.profile_crop_avatar))
                        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setOutputCompressQuality(95)
                        .setOutputUri(Uri.fromFile(outputFile))
                        .getIntent(this),
                REQUEST_CROP_AVATAR_IMAGE);
    }

    /**
     * Executed after an image has been cropped.
     *
     * @param imageUri the uri of the image, that has been cropped.
     */
    private void onImageCropped(final Uri imageUri) {
        // A null Uri means the cropper produced no output; the avatar is left unchanged.
        if (imageUri == null) {
            AppLog.e(TAG, "(onImageSelected) Failed receive Cropped image." +
                    "Probably the Storage Permission was revoked by user.");
            return;
        }

        // The view model receives the cropped file's Uri.
        mProfileViewModel.setUserAvatarUri(imageUri);
    }

    /**
     * Creates a temporary .jpg file with the given name prefix.
     *
     * @param fileName the prefix of the file's name.
     * @return A temporary file or null, if creating it failed.
     */
    private File createTempFile(final String fileName) {
        File avatarFile = null;
        try {
            // Creates the file in the default temp directory with a unique name such as
            // "avatar123.jpg".
            avatarFile = File.createTempFile(fileName, ".jpg");
        } catch (IOException e) {
            // Ignored
        }
        // Returns null if creation threw an IOException, which cropImage checks for.
        return avatarFile;
    }
    // endregion
}
