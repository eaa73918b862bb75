/*
 * Lets the user pick or shoot a photo, crop it, preview it with meme text placed at the top or
 * bottom, and post it as a toss. Picker and cropper results arrive in onActivityResult, which
 * writes scaled JPEG copies for the toss area and the jumbotron into the external cache and
 * records them in an activity-scoped UGCControlAreaViewModel. LiveData observers on that view
 * model push content, meme text, meme location and upload state back into the views through the
 * inner UGCMemeViewModel binding object. Posting asks the server for upload authorizations for
 * both files and uploads each file not marked "skip" as a multipart form. The returned URLs are
 * stored in the view model's content objects, and the toss is built and sent once the upload state
 * reaches 4.
 */
package com.welvanex.hangtime.plugins.ugc.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentUgcControlBinding;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCContent;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCControlAreaViewModel;
import com.welvanex.hangtime.ppv.api.FanReactUploadApi;
import com.welvanex.hangtime.ppv.api.S3ApiClient;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.ImageUtils;
import com.welvanex.hangtime.util.LayoutUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UGCControlAreaFragment extends Fragment implements ControlAreaFragmentCallback {
    private static final String TAG = "UGCControlAreaFragment";

    /**
     * Prefix of the camera and crop output files made by getTempPhotoFile; clearCache deletes any
     * external cache file whose name starts with it.
     */
    private static final String UGC_CAMERA_IMAGE_FILE_PREFIX = "Hangtime_UGC_";
    /**
     * Prefixes for the scaled temporary files; File.createTempFile appends a random number and
     * UGC_IMAGE_EXT to each, and clearCache deletes files by these prefixes.
     */
    private static final String UGC_TOSS_IMAGE_FILE = "ugc_image_toss";
    private static final String UGC_JUMBOTRON_IMAGE_FILE = "ugc_image_jumbotron";
    private static final String UGC_IMAGE_EXT = ".jpg";

    /**
     * Server object key prefixes; besides naming objects, they route results: an upload whose key
     * starts with the jumbotron prefix updates the jumbotron content, and any other key updates
     * the toss area content.
     */
    private static final String UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX = "still_";
    private static final String UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX = "orig_";
    /**
     * Auth field that must be present for an upload to proceed; for a skipped upload its value is
     * appended to the upload host to form the content URL.
     */
    private static final String UGC_CONTENT_SERVER_PATH_KEY = "key";

    /**
     * Process-wide context used to return to the toss area, to reach the toss manager and to set
     * the host activity's soft input mode.
     */
    HangContext mHangContext = HangContext.getInstance();
    /**
     * Binding object for this fragment's layout; created in onCreate, so it outlives views
     * recreated by onCreateView.
     */
    private UGCMemeViewModel mMemeViewModel;
    /**
     * Activity-scoped, so the selected files, content objects and upload state are shared with
     * other fragments of the same activity and survive configuration changes.
     */
    private UGCControlAreaViewModel mControlAreaViewModel;
    /**
     * Set from the configuration each time the view is created; when true, onActivityResult hands
     * every result to super unprocessed.
     */
    private boolean mIsLandscape;
    private FragmentUgcControlBinding mFragmentBinding;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static UGCControlAreaFragment newInstance() {
        UGCControlAreaFragment fragment = new UGCControlAreaFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, String.format("(onCreate) - %1$s", this));
        // Created before any view exists, so the binding can receive it in onViewCreated; onShow
        // still checks it for null.
        mMemeViewModel = new UGCMemeViewModel();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ugc_control, container, false);
        int orientation = getResources().getConfiguration().orientation;
        mIsLandscape =  (orientation == Configuration.ORIENTATION_LANDSCAPE);

        return mFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Use sharedviewmodel to communicate between control fragment and area fragment
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(UGCControlAreaViewModel.class);

        // Each new content URI updates the binding, recomputes the preview aspect ratio, and
        // starts the video view for video content or stops it otherwise. All observers are tied to
        // the view lifecycle, so none runs after onDestroyView drops the binding.
        Observer<Uri> contentUriObserver = new Observer<Uri>() {
            @Override
            public void onChanged(@Nullable Uri updatedContentUri) {
                mMemeViewModel.setContentUriAndNotify(updatedContentUri);

                resizePreviewArea();
                if (ImageUtils.isContentVideo(updatedContentUri, getContext())) {
                    playVideo(updatedContentUri);
                } else {
                    stopVideo();
                }
            }
        };
        mControlAreaViewModel.getContentUri().observe(getViewLifecycleOwner(), contentUriObserver);

        Observer<String> memeTextObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String updatedMemeText) {
                mMemeViewModel.setMemeTextAndNotify(updatedMemeText);
            }
        };
        mControlAreaViewModel.getMemeText().observe(getViewLifecycleOwner(), memeTextObserver);

        Observer<String> memeLocationObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String updatedMemeLocation) {
                // Anything other than exactly "top", including null or empty, places the meme at
                // the bottom, so bottom is the default.
                if (TextUtils.isEmpty(updatedMemeLocation) || !updatedMemeLocation.equals("top")) {
                    updateMemeLocation("bottom");
                } else {
                    updateMemeLocation("top");
                }
            }
        };
        mControlAreaViewModel.getMemeLocation().observe(getViewLifecycleOwner(), memeLocationObserver);

        // Upload progress steps arrive as integers from the shared view model;
        // handleUploadStatusChange maps them to progress visibility, an error toast or posting.
        Observer<Integer> uploadStateObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer newStateId) {
                handleUploadStatusChange(newStateId);
            }
        };
        mControlAreaViewModel.getUploadState().observe(getViewLifecycleOwner(), uploadStateObserver);

        mFragmentBinding.setViewModel(mMemeViewModel);

        // Opens the picker straight away when no content has been chosen yet.
        onShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.d(TAG, String.format("(onActivityResult) - requestCode: %1$d, resultCode: %2$d, data: %3$s", requestCode, resultCode, data));
        // In landscape the result goes straight to super, so neither a picked image nor a crop
        // result is used.
        if (mIsLandscape) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // 2000: media picker / camera, 2001: crop
        if (requestCode == 2000 || requestCode == 2001) {
            // Runs for both request codes and any result code, undoing the portrait lock and
            // broadcast made by prepareForImplicitIntent; for a picked image, cropImage then sets
            // them again for the crop activity.
            cleanupFromImplicitIntent();

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 2000) {
                    Uri selectedContentUri;
                    if (data != null && data.getData() != null) {
                        selectedContentUri = data.getData();
                    } else {
                        // No data returned: the camera wrote to the temporary photo file
                        selectedContentUri = Uri.fromFile(mControlAreaViewModel.getPhotoFile());
                    }
                    // The crop output goes to a new timestamped file in the external cache, whose
                    // name prefix clearCache later matches.
                    cropImage(selectedContentUri, getTempPhotoFile());
                } else {
                    // Get the cropped image
                    Uri selectedContentUri = CropImage.getActivityResult(data).getUri();

                    AppLog.d(TAG, String.format("Selected media url: %1$s", selectedContentUri));

                    // The original URI is kept for building object keys in onPostClicked; the
                    // content type is always "photo" on this path.
                    mControlAreaViewModel.setOriginalContentUri(selectedContentUri);
                    mControlAreaViewModel.setUgcContentType("photo");

                    String localFile = ImageUtils.getFile(selectedContentUri, getContext());
                    String urlExt = MimeTypeMap.getFileExtensionFromUrl(localFile);

                    AppLog.d(TAG, String.format("URL: %1$s, Ext: %2$s", localFile, urlExt));
                    // Case-insensitive match on six still-image extensions; e.g. "JPG" matches,
                    // while "mp4" or a path with no extension (MimeTypeMap gives an empty string)
                    // goes to the else branch.
                    boolean requiresResizing = (
                            urlExt.equalsIgnoreCase("jpg") ||
                            urlExt.equalsIgnoreCase("jpeg") ||
                            urlExt.equalsIgnoreCase("png") ||
                            urlExt.equalsIgnoreCase("webp") ||
                            urlExt.equalsIgnoreCase("bmp") ||
                            urlExt.equalsIgnoreCase("heif")
                            );
                    File tossImage;
                    File jumbotronImage;
                    if (requiresResizing) {
                        try {
                            // Both empty temp files are created up front; if either fails, the
                            // method returns before any Glide load starts or any file is recorded.
                            tossImage = File.createTempFile(UGC_TOSS_IMAGE_FILE, UGC_IMAGE_EXT, getContext().getExternalCacheDir());
                            jumbotronImage = File.createTempFile(UGC_JUMBOTRON_IMAGE_FILE, UGC_IMAGE_EXT, getContext().getExternalCacheDir());
                        } catch (IOException e) {
                            AppLog.e(TAG, "(onActivityResult) - Error creating temp file", e);
                            return;
                        }
                        // fitCenter scales the bitmap to fit inside 2000x240 while keeping its
                        // aspect ratio, so e.g. a 1920x1080 image comes back about 427x240, and
                        // the toss area content records those actual dimensions.
                        int tossImageWidth = 2000;
                        int tossImageHeight = 240;
                        final File finalTossImage = tossImage;
                        // Both caches are bypassed so each load decodes the current file behind
                        // the URI rather than a bitmap cached under the same URI; Glide.with(this)
                        // ties the load to this fragment's lifecycle.
                        Glide.with(this)
                                .asBitmap()
                                .load(selectedContentUri)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter()
                                .into(new CustomTarget<Bitmap>(tossImageWidth,tossImageHeight) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d", resource.getHeight(), resource.getWidth()));

                                        // Writes JPEG at quality 80 into the temp file; contentUrl
                                        // stays empty until updateContentUrl fills it after
                                        // upload.
                                        ImageUtils.saveCompressedImage(resource, finalTossImage, Bitmap.CompressFormat.JPEG, 80);
                                        UGCContent ugcContent = new UGCContent();
                                        ugcContent.contentUrl = "";
                                        ugcContent.imageHeight = resource.getHeight();
                                        ugcContent.imageWidth = resource.getWidth();
                                        mControlAreaViewModel.setTossAreaContent(ugcContent);
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                        final File finalJmbotronImage = jumbotronImage;
                        // Same fit with a 4000x840 box, e.g. 1920x1080 becomes about 1493x840,
                        // since the height limit (840/1080) is tighter than the width limit
                        // (4000/1920).
                        int jumbotronImageWidth = 4000;
                        int jumbotronImageHeight = 840;
                        Glide.with(this)
                                .asBitmap()
                                .load(selectedContentUri)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter()
                                .into(new CustomTarget<Bitmap>(jumbotronImageWidth,jumbotronImageHeight) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d", resource.getHeight(), resource.getWidth()));

                                        ImageUtils.saveCompressedImage(resource, finalJmbotronImage, Bitmap.CompressFormat.JPEG, 80);
                                        UGCContent ugcContent = new UGCContent();
                                        ugcContent.contentUrl = "";
                                        ugcContent.imageHeight = resource.getHeight();
                                        ugcContent.imageWidth = resource.getWidth();
                                        mControlAreaViewModel.setJumbotronContent(ugcContent);
                                        // On the image path only this callback sets the content
                                        // URI, so the preview switches to the jumbotron file once
                                        // it has been written, firing the content URI observer.
                                        mControlAreaViewModel.setContentUri(Uri.fromFile(finalJmbotronImage));
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        try {
                            tossImage = File.createTempFile(UGC_TOSS_IMAGE_FILE, UGC_IMAGE_EXT, getContext().getExternalCacheDir());
                        } catch (IOException e) {
                            AppLog.e(TAG, "(onActivityResult) - Error creating temp file", e);
                            return;
                        }
                        // Smaller 1000x200 box for the toss preview of non-image content, e.g. a
                        // 1280x720 source fits as about 356x200.
                        int tossImageWidth = 1000;
                        int tossImageHeight = 200;

                        // Non-image content only gets a small preview image for the toss area
                        final File finalTossVideo = tossImage;
                        Glide.with(this)
                                .asBitmap()
                                .load(selectedContentUri)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter()
                                .into(new CustomTarget<Bitmap>(tossImageWidth,tossImageHeight) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d", resource.getHeight(), resource.getWidth()));

                                        ImageUtils.saveCompressedImage(resource, finalTossVideo, Bitmap.CompressFormat.JPEG, 80);

                                        UGCContent ugcContent = new UGCContent();
                                        ugcContent.contentUrl = "";
                                        ugcContent.imageHeight = resource.getHeight();
                                        ugcContent.imageWidth = resource.getWidth();
                                        mControlAreaViewModel.setTossAreaContent(ugcContent);

                                        // This path has no jumbotron content object, and the
                                        // preview shows the original URI itself, which the content
                                        // observer plays when it is video.
                                        mControlAreaViewModel.setJumbotronContent(null);
                                        mControlAreaViewModel.setContentUri(selectedContentUri);
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                        // The original content is used for the jumbotron without resizing
                        jumbotronImage = new File(ImageUtils.getFile(selectedContentUri, getContext()));
                    }

                    // Local files are recorded synchronously while the Glide loads above are still
                    // running; onPostClicked requires both to be non-null.
                    mControlAreaViewModel.setTossAreaLocalFile(tossImage);
                    mControlAreaViewModel.setJumbotronLocalFile(jumbotronImage);
                }
            } else {
                AppLog.d(TAG, "User did not select any content.");
                // A cancelled picker or crop returns to the toss area only when nothing was chosen
                // before; otherwise the existing content stays in place.
                if (mMemeViewModel.getContentUri() == null) {
                    mHangContext.showTossArea();
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding belongs to the view and is dropped with it.
        mFragmentBinding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 2000: storage permission request
        if (requestCode == 2000) {
            // Empty arrays mean the request was interrupted, and the user is sent back to the toss
            // area just as on denial.
            if (permissions.length == 0 || grantResults.length == 0) {
                AppLog.d(TAG, "(onRequestPermissionsResult) - Permission request interrupted.");
                mHangContext.showTossArea();
                return;
            }
            // Only the first entry is checked, matching the single permission that
            // checkAndRequestWritePermission requests.
            String permission = permissions[0];
            int grantResult = grantResults[0];

            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                // Granting resumes the picker that onShow could not open.
                selectImage();
            } else {
                AppLog.d(TAG, "(onRequestPermissionsResult) - Permission to view local content denied.");
                mHangContext.showTossArea();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video stops whenever the fragment pauses; onResume restarts it only if the video view is
        // visible.
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFragmentBinding.ugcVideoPreview.getVisibility() == View.VISIBLE) {
            mFragmentBinding.ugcVideoPreview.start();
        }
    }

    /**
     * Called by the meme location observer; moves the text and gives the chosen side's button the
     * green background and the other the dark gray one.
     */
    public void updateMemeLocation(String place) {
        if(place != null && place.equals("top")) {
            moveMemeToTop();
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationBottomButton, R.drawable.round_edge_dark_gray_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationTopButton, R.drawable.round_ht_green_button_background, getActivity());
        } else {
            moveMemeToBottom();
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationBottomButton, R.drawable.round_ht_green_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationTopButton, R.drawable.round_edge_dark_gray_button_background, getActivity());
        }
    }

    /**
     * Normalizes null and empty text to "" before storing it in the shared view model, so this
     * path never stores null meme text.
     */
    public void updateMemeText(String updatedMemeText) {
        if (!TextUtils.isEmpty(updatedMemeText)) {
            mControlAreaViewModel.setMemeText(updatedMemeText);
        } else {
            mControlAreaViewModel.setMemeText("");
        }
    }

    /**
     * Both local files are set only at the end of a successful crop result, so posting without one
     * shows an error toast and starts no upload.
     */
    public void onPostClicked() {
        if (mControlAreaViewModel.getTossAreaLocalFile() == null || mControlAreaViewModel.getJumbotronLocalFile() == null) {
            AndroidUtils.makeAndShowToast(getContext(), R.string.ugc_no_file_error, Toast.LENGTH_LONG);
            return;
        }
        AppLog.d(TAG, String.format("(onPostClicked) - Content: %1$s, Meme: %2$s, Toss File: %3$s, Jumbotron File: %4$s",
                mMemeViewModel.getContentUri(), mMemeViewModel.getMemeText(),
                mControlAreaViewModel.getTossAreaLocalFile().getAbsolutePath(), mControlAreaViewModel.getJumbotronLocalFile().getAbsolutePath()));

        //Flag Toss as in process
        mControlAreaViewModel.setUploadState(1);

        // Object keys use the original file's base name with the local files' extensions
        String actualFileName = ImageUtils.getFile(mControlAreaViewModel.getOriginalContentUri(), getContext());
        File file = new File(actualFileName);
        actualFileName = file.getName();
        actualFileName = actualFileName.substring(0, actualFileName.lastIndexOf("."));

        String folderName = mControlAreaViewModel.getTossAreaLocalFile().getName();
        // indexOf takes everything from the first dot of the temp file name, so the extension
        // includes any further dots.
        String extTossAreaContent = folderName.substring(folderName.indexOf("."));
        folderName = mControlAreaViewModel.getJumbotronLocalFile().getName();
        String extJumbotronContent = folderName.substring(folderName.indexOf("."));

        // E.g. an original file IMG_1.jpg gives the base name IMG_1 and a toss temp file
        // ugc_image_toss123.jpg gives .jpg, so the keys become still_IMG_1.jpg and orig_IMG_1.jpg;
        // on the non-image path the jumbotron extension comes from the original file instead.
        String tossAreaKey = UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX + actualFileName + extTossAreaContent;
        String jumbotronKey = UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX + actualFileName + extJumbotronContent;

        AppLog.d(TAG, String.format("Toss Key: %1$s, Jumbotron Key: %2$s", tossAreaKey, jumbotronKey));

        // Four parallel lists with one entry per file: the toss area file first, with success
        // state 2 and error state 5, then the jumbotron file with 3 and 6; uploadUGCContent relies
        // on each index meaning the same file in every list.
        List<String> objectKeyList = new ArrayList<>();
        List<File> filesToUpload = new ArrayList<>();
        List<Integer> successStatusList = new ArrayList<>();
        List<Integer> errorStatusList = new ArrayList<>();

        objectKeyList.add(tossAreaKey);
        filesToUpload.add(mControlAreaViewModel.getTossAreaLocalFile());
        successStatusList.add(2);
        errorStatusList.add(5);

        objectKeyList.add(jumbotronKey);
        filesToUpload.add(mControlAreaViewModel.getJumbotronLocalFile());
        successStatusList.add(3);
        errorStatusList.add(6);

        uploadUGCContent(objectKeyList, filesToUpload, successStatusList, errorStatusList);
    }

    @Override
    public void onShow() {
        AppLog.d(TAG, "(onShow)");
        // Opens the picker only when there is no content yet; if permission must be requested
        // first, selectImage runs later from onRequestPermissionsResult.
        if (mMemeViewModel == null || mMemeViewModel.getContentUri() == null) {
            if (checkAndRequestWritePermission())
                selectImage();
        }
        // Pan mode keeps the layout from resizing under the keyboard while this control is shown;
        // onHide switches back to resize mode.
        mHangContext.getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onHide() {
        AppLog.d(TAG, "(onHide)");
        stopVideo();
        mHangContext.getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public void selectImage() {
        AppLog.d(TAG, "(selectImage)");

        // A gallery pick limited to images is offered alongside a camera capture that writes a
        // full-size photo to a cache file.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        File photoFile = getTempPhotoFile();

        Uri photoUri = null;
        // From API 24 a file URI handed to another app throws FileUriExposedException, so newer
        // devices get a FileProvider content URI for the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(getContext(), "com.welvanex.ppv.provider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        final Intent takePhotoIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Stored before launching so onActivityResult can find the camera's output when the result
        // carries no data URI.
        mControlAreaViewModel.setPhotoFile(photoFile);

        List<Intent> intentList = new ArrayList<>();
        resolveAndAddIntents(galleryIntent, intentList);
        resolveAndAddIntents(takePhotoIntent, intentList);

        // The last resolved intent becomes the chooser's main target and the rest are offered as
        // initial intents, so every resolved activity is listed; e.g. two gallery apps and one
        // camera app give the camera as main target plus two extra entries.
        if (intentList.size() > 0) {
            Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), getContext().getString(R.string.pick_ugc_title));

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            // Locks portrait and announces the external activity just before it starts; the
            // matching cleanup runs first in onActivityResult.
            prepareForImplicitIntent();

            startActivityForResult(chooserIntent, 2000);
        } else {
            String message = "(selectImage) - No photo gallery or camera app available";

            AppLog.e(TAG, message);
            Toast.makeText(getContext(),"Sorry ! No Photo Gallery or Camera App available !", Toast.LENGTH_LONG).show();

            // With no app able to pick or capture, the user is returned to the toss area.
            mHangContext.showTossArea();
        }
    }

    /**
     * Sets the preview's width-to-height ratio from the toss area file's dimensions, falling back
     * to 1.0 when there is no content or the file cannot be read; e.g. a 427x240 toss image gives
     * 1.779, formatted as "w,1.78:1".
     */
    private void resizePreviewArea() {
        float aspectRatio = 1.0f;
        if(mMemeViewModel.getContentUri() != null) {
            AppLog.d(TAG, String.format("(resizePreviewArea) - URL: %1$s, mime type: %2$s",
                    mMemeViewModel.mContentUri,
                    ImageUtils.getMimeType(mMemeViewModel.getContentUri(), getContext())));

            ImageUtils.ImageInfo imageInfo = ImageUtils.getLocalImageInfo(mControlAreaViewModel.getTossAreaLocalFile().getPath());
            if(imageInfo != null) {
                aspectRatio = imageInfo.getWigth() / (float) imageInfo.getHeight();
            } else {
                AppLog.d(TAG, "(resizePreviewArea) - Image URL could not be read. Keeping aspect ratio 1.0f");
            }
        } else {
            AppLog.d(TAG, "(resizePreviewArea) - content URI is null");
        }

        // Locale.US keeps the decimal separator a period, which the ratio string needs in every
        // locale; the leading w makes ConstraintLayout compute the width from the height.
        String ratio = String.format(Locale.US, "w,%1$.2f"+":1", aspectRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
        final ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout)mFragmentBinding.getRoot();

        // Cloning, changing and applying replaces only the ratio and keeps every other constraint
        // of the root layout.
        constraintSet.clone(constraintLayout);
        constraintSet.setDimensionRatio(mFragmentBinding.ugcPreview.getId(), ratio);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Clears the bottom anchor before adding the top one; with both connected, the text would sit
     * between the two edges instead of at the top. Gravity then aligns the text inside its view.
     */
    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");
        final ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout)mFragmentBinding.getRoot();
        constraintSet.clone(constraintLayout);
        constraintSet.clear(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.TOP, mFragmentBinding.ugcPreview.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(constraintLayout);
        mFragmentBinding.memeTextPreview.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
    /**
     * Mirror of moveMemeToTop: drops the top anchor and pins the text to the preview's bottom
     * edge.
     */
    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");
        final ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout)mFragmentBinding.getRoot();
        constraintSet.clone(constraintLayout);
        constraintSet.clear(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.TOP);
        constraintSet.connect(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM, mFragmentBinding.ugcPreview.getId(), ConstraintSet.BOTTOM);
        constraintSet.applyTo(constraintLayout);
        mFragmentBinding.memeTextPreview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Deletes every external cache file whose name starts with one of the three prefixes: camera
     * photos, crop outputs and the scaled toss and jumbotron copies. Other cache files are left
     * alone.
     */
    private void clearCache() {
        File cacheDir = getContext().getExternalCacheDir();
        File[] files = cacheDir.listFiles();
        for(File file : files) {
            if(file.getName().startsWith(UGC_TOSS_IMAGE_FILE) ||
                    file.getName().startsWith(UGC_JUMBOTRON_IMAGE_FILE) ||
                    file.getName().startsWith(UGC_CAMERA_IMAGE_FILE_PREFIX)) {
                file.delete();
            }
        }
    }

    /**
     * A null URI leaves the video view untouched.
     */
    private void playVideo(Uri selectedContentUri) {
        if (selectedContentUri != null) {
            mFragmentBinding.ugcVideoPreview.setVideoURI(selectedContentUri);
            mFragmentBinding.ugcVideoPreview.start();
        }
    }

    /**
     * Called on pause, on hide and for non-video content; ends the video view's playback.
     */
    private void stopVideo() {
        mFragmentBinding.ugcVideoPreview.stopPlayback();
    }

    /**
     * Maps upload states to the UI: 1 to 3 keep the progress views shown, 0 and the failures 5 or
     * 6 hide them, and 4 hides them and posts the toss; any other value changes nothing.
     */
    private void handleUploadStatusChange(int status) {
        switch (status) {
            case 0: // not started
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                break;
            case 1: // in process
            case 2: // toss area content uploaded
            case 3: // jumbotron content uploaded
                mFragmentBinding.ugcPostProgress.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.VISIBLE);
                break;
            case 4: // all content uploaded
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                postToss();
                break;
            case 5: // toss area content failed
            case 6: // jumbotron content failed
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                AndroidUtils.makeAndShowToast(getContext(), R.string.ugc_upload_error, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Builds the toss from the shared view model, whose content objects now carry the uploaded
     * URLs, and links it to the reply-to toss if one is set.
     */
    private void postToss() {
        AppLog.d(TAG, String.format("(postToss) - Jumbotron url: %1$s, Toss url: %2$s, Meme: %3$s, Meme loc: %4$s",
                mControlAreaViewModel.getJumbotronContent(), mControlAreaViewModel.getTossAreaContent(),
                mControlAreaViewModel.getMemeText().getValue(), mControlAreaViewModel.getMemeLocation().getValue()));
        UGCToss ugcToss = new UGCToss();
        ugcToss.initializeForSend();
        ugcToss.setContentType(mControlAreaViewModel.getUgcContentType());
        ugcToss.setJumbotronContent(mControlAreaViewModel.getJumbotronContent());
        ugcToss.setTossAreaContent(mControlAreaViewModel.getTossAreaContent());
        ugcToss.setMemeText(mControlAreaViewModel.getMemeText().getValue());
        ugcToss.setMemeLocation(mControlAreaViewModel.getMemeLocation().getValue());
        ugcToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

        Toss refToss = mHangContext.getTossManager().getReplyToToss();
        if (refToss != null) {
            ugcToss.setRefTossID(refToss.getTossID());
        }

        // Shown locally with pending delivery status before sending; the reply target, shared
        // state and cached files are then cleared and the toss area shown again, so the next post
        // starts empty.
        mHangContext.getTossManager().showInTossArea(ugcToss);
        ugcToss.sendToss();
        mHangContext.getTossManager().clearReplyToToss();
        mControlAreaViewModel.clear();
        clearCache();
        mHangContext.showTossArea();
    }

    /**
     * Single-file variant: requests one upload authorization, then treats the file as already
     * present when the status is "skip", fails with errorStatus when the host or the key auth
     * field is missing, or otherwise uploads through uploadToCloud.
     */
    private void uploadUGCContent(String objectKey, File ugcContent, int successStatus, int errorStatus, String tossURL) {
        AppLog.d(TAG, String.format("(uploadUGCContent) - objectKey: %1$s, filePath: %2$s", objectKey, ugcContent.getAbsolutePath()));

        if (TextUtils.isEmpty(objectKey) || ugcContent == null) {
            mControlAreaViewModel.setUploadState(errorStatus);
            return;
        }

        FanReactUploadApi.ContentDescription contentDescription = new FanReactUploadApi.ContentDescription(objectKey, ugcContent.length());
        Call<FanReactUploadApi.ContentPreAuthWrapper> callContentPreAuth = ThorApiClient.getClient().create(FanReactUploadApi.class).getPresignForUpload(contentDescription);
        callContentPreAuth.enqueue(new Callback<FanReactUploadApi.ContentPreAuthWrapper>() {
            @Override
            public void onResponse(Call<FanReactUploadApi.ContentPreAuthWrapper> call, Response<FanReactUploadApi.ContentPreAuthWrapper> response) {
                AppLog.d(TAG, String.format("(uploadUGCContent) - Response code: %1$d, Message: %2$s", response.code(), response.message()));
                if (response.isSuccessful()) {
                    FanReactUploadApi.ContentPreAuth results = response.body().results;
                    String uploadHost = results.getUploadHost();
                    Map<String, String> authFields = results.getAuthFields();
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Upload to: %1$s, Status: %3$s, Auth fields: %2$s", uploadHost, authFields, results.getStatus()));
                    if (results.getStatus().equals("skip")) {
                        // On skip, the passed tossURL is stored as-is and successStatus is
                        // reported without uploading.
                        updateContentUrl(tossURL, successStatus, objectKey.startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));
                        return;
                    }

                    if (TextUtils.isEmpty(uploadHost) || authFields.keySet().size() <=0 || authFields.get(UGC_CONTENT_SERVER_PATH_KEY) == null) {
                        mControlAreaViewModel.setUploadState(errorStatus);
                        return;
                    }
                    uploadToCloud(objectKey, ugcContent, uploadHost, authFields, successStatus, errorStatus, tossURL);
                } else {
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Error: %1$s", response.errorBody()));
                    mControlAreaViewModel.setUploadState(errorStatus);
                }
            }

            @Override
            public void onFailure(Call<FanReactUploadApi.ContentPreAuthWrapper> call, Throwable t) {
                AppLog.e(TAG, "(uploadUGCContent) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(errorStatus);
            }
        });
    }

    /**
     * Batch variant used by onPostClicked: one authorization request describes every key and file
     * size, and results are processed by position, with result i applying to objectKeys i and its
     * statuses.
     */
    private void uploadUGCContent(List<String> objectKeys, List<File> ugcContents, List<Integer> successStatuses, List<Integer> errorStatuses) {
        AppLog.d(TAG, String.format("(uploadUGCContent) - objectKeys: %1$s, filePaths: %2$s", objectKeys, ugcContents));

        // Null, empty or mismatched lists fail at once with the first error status, which is 5 for
        // onPostClicked.
        if ( (objectKeys == null || ugcContents == null || objectKeys.size() == 0 || ugcContents.size() == 0) ||
                (objectKeys.size() != ugcContents.size()) ) {
            mControlAreaViewModel.setUploadState(errorStatuses.get(0));
            return;
        }

        List<FanReactUploadApi.MultiContentDescription> contentDescriptions = new ArrayList<>();
        for(int i = 0 ; i < objectKeys.size(); i ++ ) {
            String objectKey = objectKeys.get(i);
            File ugcContent = ugcContents.get(i);
            FanReactUploadApi.MultiContentDescription contentDescription = new FanReactUploadApi.MultiContentDescription(objectKey, ugcContent.length());
            contentDescriptions.add(contentDescription);
        }
        FanReactUploadApi.MultiContentDescriptionWrapper contentDescriptionWrapper = new FanReactUploadApi.MultiContentDescriptionWrapper(contentDescriptions);
        Call<FanReactUploadApi.ContentPreAuthListWrapper> callContentPreAuth = ThorApiClient.getClient().create(FanReactUploadApi.class).getPresignForUploadMulti(contentDescriptionWrapper);
        callContentPreAuth.enqueue(new Callback<FanReactUploadApi.ContentPreAuthListWrapper>() {
            @Override
            public void onResponse(Call<FanReactUploadApi.ContentPreAuthListWrapper> call, Response<FanReactUploadApi.ContentPreAuthListWrapper> response) {
                AppLog.d(TAG, String.format("(uploadUGCContent) - Response code: %1$d, Message: %2$s", response.code(), response.message()));
                if (response.isSuccessful()) {
                    List<FanReactUploadApi.ContentPreAuth> results = response.body().results;
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Returned %1$d auth objects", results.size()));
                    // Each file gets its own outcome: a skip or a failed check for one file does
                    // not stop the loop for the others.
                    for (int index = 0; index < results.size(); index++) {
                        FanReactUploadApi.ContentPreAuth contentPreAuth = results.get(index);
                        String uploadHost = contentPreAuth.getUploadHost();
                        Map<String, String> authFields = contentPreAuth.getAuthFields();
                        String tossURL = contentPreAuth.getTossURL();

                        int successStatus = successStatuses.get(index);
                        int errorStatus = errorStatuses.get(index);

                        AppLog.d(TAG, String.format("(uploadUGCContent) - Upload to: %1$s, Status: %3$s, Auth fields: %2$s", uploadHost, authFields, contentPreAuth.getStatus()));
                        // For a skip, the URL is built by concatenating the upload host and the
                        // key auth field, replacing the tossURL the server returned for this
                        // entry.
                        if (contentPreAuth.getStatus().equals("skip")) {
                            tossURL = uploadHost + authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                            updateContentUrl(tossURL, successStatus, objectKeys.get(index).startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));
                            continue;
                        }

                        if (TextUtils.isEmpty(uploadHost) || authFields.keySet().size() <=0 || authFields.get(UGC_CONTENT_SERVER_PATH_KEY) == null) {
                            mControlAreaViewModel.setUploadState(errorStatus);
                            continue;
                        }
                        uploadToCloud(objectKeys.get(index), ugcContents.get(index), uploadHost, authFields, successStatus, errorStatus, tossURL);
                    }
                } else {
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Error: %1$s", response.errorBody()));
                    // A whole-request failure is reported with the first error status only, which
                    // onPostClicked's lists make a toss area failure.
                    mControlAreaViewModel.setUploadState(errorStatuses.get(0));
                }
            }

            @Override
            public void onFailure(Call<FanReactUploadApi.ContentPreAuthListWrapper> call, Throwable t) {
                AppLog.e(TAG, "(uploadUGCContent) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(errorStatuses.get(0));
            }
        });
    }

    /**
     * Sends one file as a multipart form to the authorized host: every auth field becomes a text
     * part, and the file part is named "file" with the object key as its filename. Success records
     * tossURL and reports successStatus; an HTTP error or network failure reports errorStatus.
     */
    private void uploadToCloud(String objectKey, File ugcContent, String uploadHost, Map<String, String> authFields, int successStatus, int errorStatus, String tossURL) {
        AppLog.d(TAG, String.format("(uploadToCloud) - objectKey: %1$s, filePath: %2$s, uploadHost: %3$s", objectKey, ugcContent.getAbsolutePath(), uploadHost));
        MultipartBody.Part filePart = createFilePart("file", ugcContent, objectKey);
        Map<String, RequestBody> contentAuthFieldsRequestBody = new HashMap<>();
        for (String key: authFields.keySet()) {
            RequestBody value = createStringPart(authFields.get(key));
            contentAuthFieldsRequestBody.put(key, value);
        }
        // A client is obtained for each upload host, since the host comes from the authorization
        // response.
        Call<ResponseBody> callUpload = S3ApiClient.getClient(uploadHost).create(FanReactUploadApi.class).uploadToS3(contentAuthFieldsRequestBody, filePart);
        callUpload.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                AppLog.d(TAG, String.format("(uploadToCloud) - Response code: %1$d", response.code()));
                if (response.isSuccessful()) {
                    updateContentUrl(tossURL, successStatus, objectKey.startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));
                } else {
                    mControlAreaViewModel.setUploadState(errorStatus);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppLog.e(TAG, "(uploadToCloud) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(errorStatus);
            }
        });
    }

    /**
     * Writes the URL into the UGCContent object that the Glide callbacks placed in the shared view
     * model, where postToss later reads it, then publishes status to the upload state observer.
     */
    private void updateContentUrl(String tossURL, int status, boolean isJumbotron) {
        if (isJumbotron) {
            AppLog.d(TAG, String.format("Successfully uploaded jumbotron content to %1$s", tossURL));
            mControlAreaViewModel.getJumbotronContent().contentUrl = tossURL;
        } else {
            AppLog.d(TAG, String.format("Successfully uploaded toss area content to %1$s", tossURL));
            mControlAreaViewModel.getTossAreaContent().contentUrl = tossURL;
        }
        mControlAreaViewModel.setUploadState(status);
    }

    /**
     * Plain form text part holding one auth field value.
     */
    private RequestBody createStringPart(String s) {
        return RequestBody.create(MultipartBody.FORM, s);
    }

    /**
     * Content type comes from the local file's extension through MimeTypeMap, e.g. .jpg gives
     * image/jpeg; the part's filename is the object key, or the file's own name when the key is
     * empty.
     */
    private MultipartBody.Part createFilePart(String partName, File file, String objectKey) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
        return MultipartBody.Part.createFormData(partName, TextUtils.isEmpty(objectKey)? file.getName() : objectKey, requestBody);
    }

    /**
     * Returns true when storage access is already available, whether granted at runtime on API 23+
     * or at install below it; otherwise it starts a request with code 2000 and returns false, and
     * the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                AppLog.d(TAG, "(haveStoragePermission) - Have external read storage permission");
                return true;
            } else {
                AppLog.d(TAG, "(haveStoragePermission) - Don't have external read storage permission");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
            }
        } else {
            AppLog.d(TAG, "(haveStoragePermission) - API below 23. Have external read storage permission");
            return true;
        }

        return false;
    }
    /**
     * Builds a cache file name from the prefix and a timestamp to the second; only a File object
     * is made, nothing is created on disk, and two calls in the same second give the same name.
     */
    @SuppressLint("SimpleDateFormat")
    private File getTempPhotoFile() {
        String photoName = UGC_CAMERA_IMAGE_FILE_PREFIX + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        File photoFile = new File(getContext().getExternalCacheDir(), photoName);

        return photoFile;
    }

    /**
     * Adds one package-bound copy of the intent for each activity that can handle it, so the
     * chooser can list each handler.
     */
    private void resolveAndAddIntents(Intent intent, List<Intent> intentList) {
        PackageManager packageManager = getContext().getPackageManager();

        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            String packageName = info.activityInfo.packageName;
            Intent newIntent = new Intent(intent);
            newIntent.setPackage(packageName);
            intentList.add(newIntent);
            AppLog.d(TAG, "Added intent: " + newIntent.getAction() + " package: " + packageName);
        }
    }

    /**
     * A null output file skips cropping and leaves no orientation lock in place.
     */
    private void cropImage(Uri contentUri, File outputFile) {
        if (outputFile == null) {
            AppLog.e(TAG, "(cropImage) No cropping done as no output file provided.");
            return;
        }

        prepareForImplicitIntent();

        // The crop window starts at 16:9, but the user may change it since the ratio is not fixed;
        // output is JPEG at quality 90 written to outputFile, and the result returns with request
        // code 2001.
        Intent cropIntent = CropImage.activity(contentUri).
                setAspectRatio(16,9).
                setFixAspectRatio(false).
                setGuidelines(CropImageView.Guidelines.ON_TOUCH).setAutoZoomEnabled(false).
                setAllowRotation(true).
                setAllowCounterRotation(true).
                setActivityTitle(getString(R.string.ugc_crop_photo)).
                setOutputCompressFormat(Bitmap.CompressFormat.JPEG).
                setOutputCompressQuality(90).setOutputUri(Uri.fromFile(outputFile)).getIntent(getContext());

        startActivityForResult(cropIntent, 2001);
    }

    /**
     * Locks the activity to sensor portrait while an external activity runs and sends a local
     * broadcast announcing it, which reaches only receivers registered in this app through
     * LocalBroadcastManager.
     */
    private void prepareForImplicitIntent() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        Intent statusIntent = new Intent("broadcast_implicitIntentStarted");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(statusIntent);
    }

    /**
     * Releases the orientation lock and sends the matching end broadcast.
     */
    private void cleanupFromImplicitIntent() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Intent statusIntent = new Intent("broadcast_implicitIntentEnded");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(statusIntent);
    }

    /**
     * Binding object for the layout; it is an inner class so its getters and click handlers can
     * use the fragment's context, shared view model and methods. Bindable getters are computed on
     * each read from mContentUri and mMemeText, and the setters below tell the binding which
     * properties to read again.
     */
    public class UGCMemeViewModel extends BaseObservable {
        private Uri mContentUri;
        private String mMemeText;

        /**
         * Only the content URI observer in onViewCreated calls this; changing the URI affects
         * several bindable getters, so several property ids are notified.
         */
        public void setContentUriAndNotify(Uri contentUri) {
            mContentUri = contentUri;
            // Generated binding property ids
            notifyPropertyChanged(96);
            notifyPropertyChanged(160);
            notifyPropertyChanged(48);
        }

        public void setMemeTextAndNotify(String memeText) {
            mMemeText = memeText;
            notifyPropertyChanged(74);
        }

        /**
         * Returns the URI string only for image content; video or no content gives "", so the
         * image preview has nothing to load.
         */
        @Bindable
        public String getPreviewUrl() {
            String previewUrl = "";
            if (mContentUri != null && ImageUtils.isContentImage(mContentUri, getContext())) {
                previewUrl = mContentUri.toString();
            } else {
                AppLog.d(TAG, "(getPreviewUrl) - Content not set");
            }
            AppLog.d(TAG, String.format("(getPreviewUrl) - %1$s", previewUrl));

            return previewUrl;
        }

        public Uri getContentUri(){
            return mContentUri;
        }

        /**
         * Never returns null, so the bound text view gets "" when no text is set.
         */
        @Bindable
        public String getMemeText() {
            return (!TextUtils.isEmpty(mMemeText)) ? mMemeText : "";
        }

        /**
         * VISIBLE only when the content's MIME type starts with "video"; no content gives GONE.
         */
        @Bindable
        public int getVideoPreviewVisibility() {
            int videoVisibilty = View.GONE;

            if (mContentUri != null) {
                String contentMimeType = ImageUtils.getMimeType(mContentUri, getContext());
                if (contentMimeType.startsWith("video")) {
                    videoVisibilty = View.VISIBLE;
                }
            }

            AppLog.d(TAG, String.format("(getVideoPreviewVisibility) - video visibility: %1$d", videoVisibilty));
            return videoVisibilty;
        }

        /**
         * Same rule with "image", so at most one of the two preview views is visible.
         */
        @Bindable
        public int getImagePreviewVisibility() {
            int imageVisibilty = View.GONE;

            if (mContentUri != null) {
                String contentMimeType = ImageUtils.getMimeType(mContentUri, getContext());
                if (contentMimeType.startsWith("image")) {
                    imageVisibilty = View.VISIBLE;
                }
            }

            AppLog.d(TAG, String.format("(getImagePreviewVisibility) - image visibility: %1$d", imageVisibilty));
            return imageVisibilty;
        }

        /**
         * Setter for the bound text field: the text goes to the shared view model through
         * updateMemeText, and mMemeText changes only when the meme text observer calls
         * setMemeTextAndNotify.
         */
        public void setMemeText(String memeText) {
            updateMemeText(memeText);
        }

        /**
         * Location clicks only write the shared view model; the meme location observer then moves
         * the text and restyles the buttons.
         */
        public void onMemeLocationTopClicked(View v) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");

            mControlAreaViewModel.setMemeLocation("top");
        }

        public void onMemeLocationBottomClicked(View v) {
            AppLog.d(TAG, "(onMemeLocationBottomClicked)");

            mControlAreaViewModel.setMemeLocation("bottom");
        }


        /**
         * Delegates to onPostClicked, which checks for both local files first.
         */
        public void onPostTossClicked(View v) {
            AppLog.d(TAG, "(onPostTossClicked)");
            onPostClicked();
        }

        /**
         * Reopens the picker directly, without the permission check that onShow performs.
         */
        public void onPreviewClicked(View v) {
            AppLog.d(TAG, "(onPreviewClicked)");

            selectImage();
        }

        /**
         * Discards the current selection and its cached files before opening the picker again.
         */
        public void onBackButtonClicked(View v) {
            AppLog.d(TAG, "(onBackButtonClicked)");
            mControlAreaViewModel.clear();
            clearCache();
            selectImage();
        }
    }

}
