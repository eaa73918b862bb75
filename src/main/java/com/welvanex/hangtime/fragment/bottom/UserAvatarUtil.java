/*
 * Lets a fragment change the user's avatar. A choice dialog leads to a runtime permission check,
 * then to a camera or gallery activity, then to a fixed-square crop activity, and the cropped
 * image URI goes to the listener and is announced by a local broadcast. All permission and
 * activity requests are issued through the host fragment, so that fragment must forward its
 * onRequestPermissionsResult and onActivityResult calls here. Each external activity is bracketed
 * by "broadcast_implicitIntentStarted" and "broadcast_implicitIntentEnded" local broadcasts, and
 * mFilePath carries the camera output path from the capture to its result.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.dialog.ChangeImageDialog;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.util.AppLog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class UserAvatarUtil {

    /**
     * Optional receiver of the cropped URI; onImageCropped checks it for null before use.
     */
    private final UserAvatarUtilListener userAvatarUtilListener;
    private static final String TAG = UserAvatarUtil.class.getSimpleName();

    /**
     * Activity request codes for the camera, gallery and crop steps; onActivityResult routes on
     * these values. They are separate from the permission request codes 1 and 2.
     */
    public static final int REQUEST_CROP_AVATAR_IMAGE = 6401;
    private static final int REQUEST_USE_CAMERA = 6301;
    private static final int REQUEST_USE_GALLERY = 6302;

    /**
     * Local broadcast action sent after a crop succeeds, but only while the fragment still has a
     * context.
     */
    public static final String BROADCAST_PROFILE_PICTURE_UPDATED = "broadcast_profile_picture_updated";

    /**
     * Camera output path with a "file:" prefix, set by getCameraPictureUri and read back on the
     * camera result on API 24 and up; null until the first capture.
     */
    private String mFilePath;

    private final Fragment fragment;

    public UserAvatarUtil(Fragment fragment, UserAvatarUtilListener userAvatarUtilListener) {
        this.fragment = fragment;
        this.userAvatarUtilListener = userAvatarUtilListener;
    }

    // action 1 takes a photo with the camera, action 2 picks one from the gallery
    private void takeAction(int action) {
        // Any action other than 1 or 2 matches no case and does nothing. The permission request
        // code equals the action, so a grant can re-enter here with the same value and now pass
        // the check.
        AppLog.d(TAG, "takeAction()");

        switch (action) {
            case 1:
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    takePicture();
                } else {
                    askPermissions(Manifest.permission.CAMERA, 1);
                }

                break;

            case 2:
                // The gallery path is gated on WRITE_EXTERNAL_STORAGE rather than on a read
                // permission.
                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selectImage();
                } else {
                    askPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
                }

                break;
        }
    }

    private boolean hasPermissions(String permission) {
        // Below API 23 permissions are granted at install time, so they are treated as held.
        if (Build.VERSION.SDK_INT < 23) return true;

        int permissionState = ContextCompat.checkSelfPermission(fragment.getContext(), permission);

        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermissions(String permission, int permissionRequestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            AppLog.w(TAG, "(askPermissions) Only APIs 23 and up can ask permissions at runtime.");
            return;
        }

        // Records whether the HangManager media player was playing before the system prompt
        // appears; onRequestPermissionsResult resumes it after a denial only if this flag is set.
        if (HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer() != null)
            HangManager.getInstance().setWasPlayerPlayingWhenAskingPermissions(!HangManager.getInstance().getMediaPlayer().isPaused());

        // Requesting through the fragment sends the answer to the fragment's
        // onRequestPermissionsResult, not to this class.
        fragment.requestPermissions(new String[] {permission}, permissionRequestCode);
    }


    private void takePicture() {
        try {
            // Announces that an external activity is starting; onActivityResult sends the matching
            // "broadcast_implicitIntentEnded".
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to the given URI, so the result
            // Intent may carry no data URI; onActivityResult falls back to this same file.
            camera.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getCameraPictureUri());
            fragment.startActivityForResult(camera, REQUEST_USE_CAMERA);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_use_camera), Toast.LENGTH_LONG).show();
        }
    }

    private void selectImage() {
        try {
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

            // The picker returns the chosen image's content URI in the result data, which the
            // gallery branch of onActivityResult reads.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(photoPickerIntent, REQUEST_USE_GALLERY);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_use_gallery), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown when a permission is denied and no rationale should be shown. The positive button
     * opens this app's system settings page so the user can grant it by hand; the negative button
     * only closes the dialog.
     */
    private void displayPermissionRequestDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.getString(R.string.dialog_permission_request_title))
                .setMessage(
                        fragment.getString(R.string.dialog_permission_request_is_permanently_denied, fragment.getString(R.string.app_name))
                )
                .setCancelable(false)
                .setPositiveButton(fragment.getString(R.string.welvanex_sdk_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Each capture reuses the one fixed file name in the external cache directory, so a new photo
     * overwrites the previous one.
     */
    private Uri getCameraPictureUri() {
        File file = new File(fragment.getContext().getExternalCacheDir(), "hangtime_avatar.jpg");
        mFilePath = "file:" + file.getAbsolutePath();

        return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(fragment.getContext(), "com.welvanex.ppv.provider", file) : Uri.fromFile(file);
    }

    /**
     * Sends the image to the crop activity with a fixed 1:1 ratio, JPEG output at quality 95,
     * written to a new temp file. If the temp file cannot be created, the error is logged and the
     * flow ends with no crop.
     */
    private void cropImage(Uri sourceUri) {
        File output = createTempFile("avatar");
        if (output == null) {
            AppLog.e(TAG, "(cropImage) Failed to create output file!");

        } else {
            fragment.getResources().getInteger(R.integer.user_avatar_image_min_width);

            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
            Intent intent = CropImage.activity(sourceUri)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .setAutoZoomEnabled(false)
                    .setAllowRotation(true)
                    .setAllowCounterRotation(true)
                    .setActivityTitle(fragment.getString(R.string.profile_crop_avatar))
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setOutputCompressQuality(95)
                    .setOutputUri(Uri.fromFile(output))
                    .getIntent(fragment.getContext());
            fragment.startActivityForResult(intent, REQUEST_CROP_AVATAR_IMAGE);
        }
    }

    /**
     * The listener gets setUserAvatarUri before onImageCropped, both with the same URI. A null URI
     * is only logged, so the listener is not called and no broadcast is sent.
     */
    private void onImageCropped(@Nullable Uri uri) {
        if (uri == null) {
            AppLog.e(TAG, "(onImageSelected) Failed receive Cropped image." +
                    "Probably the Storage Permission was revoked by user.");

        } else {
            AppLog.d("profilepicture","ubsfg.onImageCropped -> broadcast sent");
            if (userAvatarUtilListener !=null){
                userAvatarUtilListener.setUserAvatarUri(uri);
                userAvatarUtilListener.onImageCropped(uri);
            }
            if (fragment.getContext() != null) {
                LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent(BROADCAST_PROFILE_PICTURE_UPDATED));
            }
        }
    }

    /**
     * Only permission request codes 1 (camera) and 2 (gallery) are handled. A grant re-runs
     * takeAction with the same code, and it now reaches takePicture or selectImage.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.d(TAG, "onRequestPermissionsResult()");

        if (requestCode == 1 || requestCode == 2) {
            // An empty grantResults array, which the platform delivers when a request is
            // interrupted, counts as a denial.
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (permissionGranted) {
                AppLog.d(TAG, "onRequestPermissionsResult - permission granted");

                takeAction(requestCode);

            } else {
                String requestedPermission = requestCode == 1 ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // After a denial, a false rationale means the user chose not to be asked again, so
                // only the settings dialog can lead to a grant. In both denial branches the player
                // is resumed if it was playing before the prompt.
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), requestedPermission);

                if (!shouldShowRationale) {
                    AppLog.d(TAG, "onRequestPermissionsResult - permission denied");

                    displayPermissionRequestDialog();

                    if (HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer() != null) {
                        if (HangManager.getInstance().getWasPlayerPlayingWhenAskingPermissions())
                            HangManager.getInstance().getMediaPlayer().resumePlayer();
                    }

                } else {
                    if (HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer() != null) {
                        if (HangManager.getInstance().getWasPlayerPlayingWhenAskingPermissions())
                            HangManager.getInstance().getMediaPlayer().resumePlayer();
                    }
                }
            }
        }
    }

    /**
     * Returns at once if the fragment has lost its context. A canceled result only sends the ended
     * broadcast, and only for this class's three request codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.d(TAG, "onActivityResult()");

        if (fragment.getContext() == null) {
            AppLog.e(TAG, fragment.toString() + " is null");

            return;
        }

        Uri sourceUri = null;

        // Canceled requests stop here.
        if (resultCode == Activity.RESULT_CANCELED) {
            AppLog.e(TAG, "(onActivityResult) Canceled.");
            if (requestCode == REQUEST_USE_CAMERA || requestCode == REQUEST_USE_GALLERY || requestCode == REQUEST_CROP_AVATAR_IMAGE)
                LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

        } else {
            // Any result code other than RESULT_CANCELED goes through this switch.
            switch (requestCode) {
                case REQUEST_USE_CAMERA: {
                    AppLog.e(TAG, "(onActivityResult) REQUEST_USE_CAMERA");

                    LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

                    // Below API 24, or when the file path is not known, sourceUri stays null here.
                    // The gallery branch then falls back to the result data or to the camera file URI.
                    if (Build.VERSION.SDK_INT >= 24 && mFilePath != null)
                        sourceUri = Uri.parse(mFilePath);
                }
                // falls through to the gallery handling

                case REQUEST_USE_GALLERY: {
                    // Trace for a camera result on API 24 with mFilePath
                    // "file:/cache/hangtime_avatar.jpg": the camera case parses that into
                    // sourceUri and falls through, the null check here is skipped, and the crop
                    // starts. Below API 24, sourceUri is still null, so the data URI is used, or
                    // else the camera file URI.
                    AppLog.e(TAG, "(onActivityResult) REQUEST_USE_GALLERY");

                    if (sourceUri == null) {
                        if (data != null && data.getData() != null) {
                            sourceUri = data.getData();
                        } else {
                            sourceUri = getCameraPictureUri();
                        }
                    }

                    // The camera case has already sent the ended broadcast, so it is sent here
                    // only for a gallery result.
                    if (requestCode != REQUEST_USE_CAMERA)
                        LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

                    if (sourceUri == null) {
                        AppLog.e(TAG, "(onActivityResult) Result without uri received!");

                    } else {
                        cropImage(sourceUri);
                    }
                    break;
                }

                case REQUEST_CROP_AVATAR_IMAGE: {
                    // A crop result with no data returns before the ended broadcast is sent.
                    if (data == null) return;
                    LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

                    // The crop library parses its result from the Intent; onImageCropped handles a
                    // null URI.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    onImageCropped(result.getUri());

                    break;
                }
            }
        }
    }

    /**
     * Creates a file with a random name between the prefix and ".jpg" in the default temporary
     * directory. Returns null if creation throws an IOException.
     */
    @Nullable
    private File createTempFile(String name) {
        File file = null;
        try {
            file = File.createTempFile(name, ".jpg");

        } catch (IOException e) {
            // null is returned and handled by the caller
        }
        return file;
    }

    /**
     * Public entry point. The action reported when the choice dialog is dismissed goes to
     * takeAction, which reacts only to 1 (camera) and 2 (gallery).
     */
    public void displayChangeAvatarOptions() {
        ChangeImageDialog changeImageDialog = new ChangeImageDialog(fragment.getContext());
        changeImageDialog.setOnDismissListener(new ChangeImageDialog.OnDismissListener() {
            @Override
            public void onDismiss(ChangeImageDialog dialog, int which, int action) {
                takeAction(action);
            }
        });
        changeImageDialog.show();
    }

    /**
     * Implemented by the host to receive the cropped avatar URI, delivered in the order described
     * at onImageCropped.
     */
    public interface UserAvatarUtilListener {
        void onImageCropped(Uri uri);

        void setUserAvatarUri(Uri uri);
    }
}
