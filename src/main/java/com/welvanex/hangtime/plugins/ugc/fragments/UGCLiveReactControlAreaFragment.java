/*
 * Records a five-second camera clip in a dialog, shrinks it to a square clip, loops it for preview
 * and posts it as a video toss. The CameraView listener installed by openCamera drives recording,
 * Mp4Composer turns the raw file into a 240x240 clip plus a PNG thumbnail, and playVideo shows the
 * result. Posting presigns two uploads (still and video), sends each to S3 and reports progress
 * through the activity-scoped FanReactCaptureViewModel, whose upload state and click codes come
 * back into handleUploadStatusChange and handleClick. postToss runs once that state reads
 * UPLOAD_STATE_COMPLETED, and openCamera must run before onRec because it sets the camera field.
 */
package com.welvanex.hangtime.plugins.ugc.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentUgcLiveReactControlBinding;
import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.api.FanReactUploadApi;
import com.welvanex.hangtime.ppv.api.S3ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.data.models.cheers.UGCContent;
import com.welvanex.hangtime.ppv.data.models.cheers.UGCToss;
import com.welvanex.hangtime.ppv.data.models.cheers.UGCTossData;
import com.welvanex.hangtime.ppv.ui.home.DismissListener;
import com.welvanex.hangtime.ppv.utils.PPVUtil;
import com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel;
import com.welvanex.hangtime.util.AndroidUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Hilt injects accountManager, apiClient and hangManager into the fields below through the
 * generated base class, so they are usable only once the fragment is attached.
 */
@AndroidEntryPoint
public class UGCLiveReactControlAreaFragment extends Hilt_UGCLiveReactControlAreaFragment {
    /**
     * View states passed to makeVisible; the values are distinct codes with no ordering, and each
     * one selects which controls are shown.
     */
    public final static int VIEWSTATE_INITIATE        = 5411;
    public final static int VIEWSTATE_READYTORECORD   = 5412;
    public final static int VIEWSTATE_RECORDING       = 5413;
    public final static int VIEWSTATE_RECFINISHED     = 5414;
    public final static int VIEWSTATE_POSTED          = 5415;
    public final static int VIEWSTATE_POSTFAILED      = 5416;

    /**
     * flag = false marks the values as mutually exclusive, so lint accepts one of the six
     * constants but not a bitwise combination of them.
     */
    @IntDef(value = {VIEWSTATE_INITIATE, VIEWSTATE_READYTORECORD, VIEWSTATE_RECORDING, VIEWSTATE_RECFINISHED, VIEWSTATE_POSTED, VIEWSTATE_POSTFAILED}, flag = false)
    @Retention(RetentionPolicy.SOURCE)
    public @interface fanReactViewState {}

    /**
     * States for tracking upload progress
     */
    public static final int UPLOAD_STATE_NOT_STARTED = 0;
    /**
     * handleUploadStatusChange maps STARTED and both UPLOADED codes to the progress spinner, both
     * FAILED codes to a retry prompt, and COMPLETED to postToss. onPostClicked puts the TOSS pair
     * at index 0 of its lists and the JUMBOTRON pair at index 1.
     */
    public static final int UPLOAD_STATE_STARTED = 1;
    public static final int UPLOAD_STATE_TOSS_CONTENT_UPLOADED = 2;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED = 3;
    public static final int UPLOAD_STATE_COMPLETED = 4;
    public static final int UPLOAD_STATE_TOSS_CONTENT_FAILED = 5;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED = 6;

    /**
     * Name prefixes that clearCache matches when it deletes files from the external cache after a
     * toss has been sent.
     */
    private static final String UGC_TOSS_IMAGE_FILE = "ugc_image_toss";
    private static final String UGC_JUMBOTRON_IMAGE_FILE = "ugc_image_jumbotron";

    /**
     * The toss-area still gets a key starting with still_ and the jumbotron video one starting
     * with orig_; updateContentUrl tells the two uploads apart only by whether the key starts with
     * orig_.
     */
    private static final String UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX = "still_";
    private static final String UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX = "orig_";

    /**
     * Also matched by clearCache when it empties the external cache.
     */
    private static final String UGC_CAMERA_IMAGE_FILE_PREFIX = "Hangtime_UGC_";

    /**
     * Name of the presign auth field holding the object's server path. A missing value fails that
     * item's upload, and for a skipped duplicate its value is appended to the upload host to form
     * the URL.
     */
    private static final String UGC_CONTENT_SERVER_PATH_KEY = "key";

    /**
     * Sent with requestPermissions and checked in onRequestPermissionsResult to recognise the
     * answer to the camera and storage request.
     */
    public static final int REQUEST_CAMERA_PERMISSIONS_REQUEST_CODE = 7246;

    private static final String TAG = "UGCLiveReactControlAreaFragment";

    /**
     * Screen rotation to orientation mappings
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    /**
     * Each table maps a screen rotation index from 0 to 3 to degrees. getOrientation reads
     * ORIENTATIONS, and a key outside 0 to 3 yields 0 from SparseIntArray.get.
     */
    private static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();

    static {
        // Rotation 0 maps to 90, and each further quarter turn of the screen steps the value back
        // by 90, wrapping from 0 to 270.
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);

        DEFAULT_ORIENTATIONS.append(0, 90);
        DEFAULT_ORIENTATIONS.append(1, 0);
        DEFAULT_ORIENTATIONS.append(2, 270);
        DEFAULT_ORIENTATIONS.append(3, 180);

        // Each INVERSE value is the matching DEFAULT value plus 180, modulo 360: rotation 0 gives
        // 90 + 180 = 270, and rotation 2 gives (270 + 180) % 360 = 90.
        INVERSE_ORIENTATIONS.append(0, 270);
        INVERSE_ORIENTATIONS.append(1, 180);
        INVERSE_ORIENTATIONS.append(2, 90);
        INVERSE_ORIENTATIONS.append(3, 0);
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, which is why timer, camera, composer and
     * upload callbacks check it before touching views.
     */
    private FragmentUgcLiveReactControlBinding mFragmentBinding;

    /**
     * ViewModel
     */
    private UGCLiveReactViewModel mLiveReactViewModel;

    /**
     * postToss passes accountManager and hangManager to UGCToss.initializeForSend and reads the
     * hang id from hangManager; apiClient serves both the presign request and sendToss.
     */
    @Inject
    PPVAccountManager accountManager;

    @Inject
    ApiClient apiClient;

    @Inject
    PPVHangManager hangManager;

    /**
     * The objects that represent the device's Camera and Camera session objects;
     */
    private CameraDevice mCameraDevice;
    /**
     * closeCamera closes and nulls the session, then the device, then the reader, each behind a
     * null check, so calling it again does nothing more.
     */
    private CameraCaptureSession mCaptureSession;

    private ImageReader mImageReader;


    /**
     * This tracks if the preview orientation is landscape.
     */
    private boolean mIsLandscape;


    /**
     * Orientation of the camera sensor
     */
    private int mSensorOrientation;

    /**
     * Semaphore to prevent the app from exiting before closing the camera.
     */
    private final Semaphore mCameraOpenCloseLock = new Semaphore(1);

    /**
     * Whether video recording is in progress
     */
    private boolean mIsRecordingVideo;


    /**
     * Countdown shown while recording
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts at FRONT; switchCamera flips it between FRONT and BACK and pushes each new value to
     * the CameraView at the same time.
     */
    private Facing mCameraLensFacingDirection = Facing.FRONT;

    /**
     * Buttons
     */
    private ImageView closeButton;
    /**
     * The let's-go button and both record-again buttons call openCamera, which moves the UI to
     * VIEWSTATE_READYTORECORD.
     */
    private TextView letsgoButton;
    private TextView recordAnotherOneButton;

    private TextView recordAnotherOneOnFailButton;

    /**
     * Kept so onConfigurationChanged can close the rationale dialog when a switch to landscape
     * closes the fragment.
     */
    private AlertDialog permissionsDialog;

    /**
     * Holds the raw recording path set in onRec until composing finishes, then the composed file.
     * playVideo plays it, onPostClicked derives keys from it, and deleteAnyCreatedFiles deletes
     * whichever file it points to.
     */
    private File fileOutputtedAndAltered;
    /**
     * The raw recording, each composed video and the thumbnail are appended on every take. Nothing
     * removes entries, so paths repeat; deleteTempFilePathsToDeleteOnExit skips the ones that no
     * longer exist.
     */
    public ArrayList<String> tempFilePathsToDeleteOnExit = new ArrayList<>();



    /**
     * URLs of the uploaded video and its thumbnail
     */
    private String contentUrlOfVideo;
    /**
     * Both are set by updateContentUrl after an upload succeeds or is skipped as a duplicate, and
     * postToss reads them for the jumbotron, toss-area and toss data URLs.
     */
    private String contentUrlOfThumbnail;

    /**
     * ViewModel to make data sharing with the tossfragment and model easier
     */
    private FanReactCaptureViewModel mFanReactCaptureViewModel;


    /**
     * mediaplayer for composed video
     */
    private MediaPlayer mediaPlayer;

    /**
     * filenames
     */
    private static final String VIDEO_PATH_NAME_ALTERED = "livereact_altered.mp4";
    /**
     * The altered name serves the raw recording in the external cache and, after lr_ plus random
     * characters, the composed file in internal storage. The thumbnail has a single fixed name, so
     * every take overwrites the same file.
     */
    private static final String THUMBNAIL_PATH_NAME = "livereact_thumbnail.png";


    /**
     * Height of the fragmentContainer measured when recording starts, so it can be restored when playback begins.
     */
    private int heightOfFragmentContainer;

    /**
     * The state of the camera
     */
    private final int mState = STATE_PREVIEW;

    /**
     * Camera state: Showing camera preview.
     */
    private static final int STATE_PREVIEW = 0;

    /**
     * Must be set before the close button, a landscape switch, a refused permission, the rationale
     * button or a moderated toss is reached, because those paths call onDismiss on it directly.
     */
    private DismissListener dismissListener = null;

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Required empty public constructor
     */
    public UGCLiveReactControlAreaFragment() {
        // Requires empty public constructor
    }

    /**
     * The arguments Bundle is empty and nothing is read from it.
     */
    public static UGCLiveReactControlAreaFragment newInstance() {
        UGCLiveReactControlAreaFragment fragment = new UGCLiveReactControlAreaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lifecycle methods
     *
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("(onCreate) - " + this);

        // A plain inner-class holder rather than an AndroidX ViewModel, so it is recreated with
        // the fragment; its click methods call straight back into this fragment.
        mLiveReactViewModel = new UGCLiveReactViewModel();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        // Inflated through data binding so the layout can reach the view model that onViewCreated
        // binds.
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ugc_live_react_control, container, false);

        // Captured each time the view is created; onActivityResult passes results to the
        // superclass only while this is true.
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        return mFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated()");

        // Initialize view model
        mFanReactCaptureViewModel = ViewModelProviders.of(getActivity()).get(FanReactCaptureViewModel.class);

        // Setup observer for upload status so we can update UI accordingly
        final Observer<Integer> uploadStateObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer uploadState) {
                handleUploadStatusChange(uploadState);
            }
        };
        // Observing with the view lifecycle owner detaches both observers when the view is
        // destroyed, so later changes never reach a null binding. LiveData also delivers its
        // current value to a new observer, so a stored upload state is handled again when the view
        // is recreated.
        mFanReactCaptureViewModel.getUploadState().observe(getViewLifecycleOwner(), uploadStateObserver);

        // Setup observer for handling click events from view model and handle state change
        final Observer<Integer> clickHandlerObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer newState) {
                handleClick(newState);
            }
        };
        // Click codes from the layout arrive through the shared view model and are dispatched by
        // handleClick.
        mFanReactCaptureViewModel.getClickHandler().observe(getViewLifecycleOwner(), clickHandlerObserver);

        // Bind our view model to the view
        mFragmentBinding.setViewModel(mFanReactCaptureViewModel);


        // Set visibility (default visibility is invisible)
        mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
        mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
        mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);


        mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);

        // INVISIBLE keeps these rows' space in the layout, unlike GONE, so the dialog does not
        // change size when they are shown later.
        mFragmentBinding.llRecordbtns.setVisibility(View.INVISIBLE);
        mFragmentBinding.llProgress.setVisibility(View.INVISIBLE);
        mFragmentBinding.llPostOrRetake.setVisibility(View.INVISIBLE);
        mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
        mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
        mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.INVISIBLE);



        // The fullscreen close button at bottom of the screen
        closeButton = view.findViewById(R.id.modal_close_button);
        // Notifies the listener before dismissing; the fragment then passes through onPause and
        // onStop, which release the player and delete temp files.
        closeButton.setOnClickListener(view1 -> {
            dismissListener.onDismiss();
            UGCLiveReactControlAreaFragment.this.dismiss();
        });

        // Setup go button

        letsgoButton = view.findViewById(R.id.letsgo);
        letsgoButton.setOnClickListener(view16 -> {
            openCamera();
        });



        // Setup retry button
        recordAnotherOneButton = view.findViewById(R.id.recordAnotherOne);
        // Retrying reuses openCamera, which replaces the camera listener instead of stacking a
        // second one.
        recordAnotherOneButton.setOnClickListener(view17 -> openCamera());

        // Second retry for failed uploads
        recordAnotherOneOnFailButton = view.findViewById(R.id.recordAnotherOneOnFail);
        recordAnotherOneOnFailButton.setOnClickListener(view18 -> {
            openCamera();
        });


        // Five-second countdown with one-second ticks, matching the 5000 ms limit passed to
        // takeVideo in onRec. It only updates labels, and onFinish merely logs, so recording stops
        // through CameraView, not here.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division of the remaining milliseconds: l = 4999 gives 4 and l = 5000
                // gives 5, so both map to :05, while l = 2997 gives 2 and shows :03.
                long seconds = l / 1000;
                Timber.d("l: " + l + " tick - " + seconds);

                // Ticks can arrive after onDestroyView has nulled the binding, so they return
                // early in that case.
                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcLivereatReady == null ||
                        mFragmentBinding.ugcTimer == null)
                    return;

                if (seconds >= 0) {
                    if (seconds == 4 || seconds == 5) {
                        Timber.d("in 4");
                        mFragmentBinding.ugcLivereatReady.setText("Recording");
                        mFragmentBinding.ugcTimer.setText(":05");
                    }
                    else if (seconds == 3) {
                        Timber.d("in 3");
                        mFragmentBinding.ugcLivereatReady.setText("Recording.");
                        mFragmentBinding.ugcTimer.setText(":04");
                    }
                    else if (seconds == 2) {
                        Timber.d("in 2");
                        mFragmentBinding.ugcLivereatReady.setText("Recording..");
                        mFragmentBinding.ugcTimer.setText(":03");
                    }
                    else if (seconds == 1) {
                        Timber.d("in 1");
                        mFragmentBinding.ugcLivereatReady.setText("Recording...");
                        mFragmentBinding.ugcTimer.setText(":02");
                    }
                    else if (seconds == 0) {
                        Timber.d("in 0");
                        mFragmentBinding.ugcLivereatReady.setText("Recording....");
                        mFragmentBinding.ugcTimer.setText(":01");
                    }

                }

                //fader stuff
                Animation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(500);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                mFragmentBinding.ugcLivereatReady.startAnimation(animation);
            }

            @Override
            public void onFinish() {
                Timber.d("THE END");

            }
        };


        if (mFragmentBinding != null &&
                mFragmentBinding.ugcLivereatReady != null) {

            mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
        }


    }

    /**
     * Turning to landscape closes the whole dialog, and the permission rationale with it if it is
     * showing, instead of laying the capture UI out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissListener.onDismiss();
            UGCLiveReactControlAreaFragment.this.dismiss();

            if (permissionsDialog != null &&
                    permissionsDialog.isShowing()) {
                permissionsDialog.dismiss();
            }
        }
    }



    /**
     * Each case changes only the views it lists, and anything unlisted keeps what the previous
     * state gave it. POSTFAILED lists just endMsg and failedMsg, so the rest of the screen stays
     * as the last state left it.
     */
    private void makeVisible(@fanReactViewState int state) {
        switch (state) {
            case VIEWSTATE_INITIATE:
                mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);
                mFragmentBinding.llRecordbtns.setVisibility(View.INVISIBLE);
                mFragmentBinding.llProgress.setVisibility(View.INVISIBLE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.INVISIBLE);
                mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.GONE);
                mFragmentBinding.endMsg.setVisibility(View.GONE);
                mFragmentBinding.failedMsg.setVisibility(View.GONE);

                //initiation msg
                mFragmentBinding.initiationmsg.setVisibility(View.VISIBLE);
                break;
            case VIEWSTATE_READYTORECORD:

                mFragmentBinding.initiationmsg.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
                mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);
                // The record row, shutter, flip button and live preview become visible; views for
                // playback, progress and results are hidden.
                mFragmentBinding.llRecordbtns.setVisibility(View.VISIBLE);
                mFragmentBinding.llProgress.setVisibility(View.GONE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.GONE);
                mFragmentBinding.endMsg.setVisibility(View.GONE);
                mFragmentBinding.failedMsg.setVisibility(View.GONE);

                mFragmentBinding.ugcLivereactRec.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.VISIBLE);


                break;

            case VIEWSTATE_RECORDING:
                // Record controls and the flip button hide while the progress row, status label
                // and timer show over the still-visible preview; the shutter's visibility is not
                // changed here.
                mFragmentBinding.llRecordbtns.setVisibility(View.GONE);
                mFragmentBinding.llProgress.setVisibility(View.VISIBLE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.GONE);
                mFragmentBinding.initiationmsg.setVisibility(View.GONE);
                mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcTimer.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);
                mFragmentBinding.endMsg.setVisibility(View.GONE);
                mFragmentBinding.failedMsg.setVisibility(View.GONE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.VISIBLE);

                break;
            // Set once playback is prepared: the preview surface, Post, Retake and the status
            // label (reading Ready! since onVideoTaken) show, and recording controls hide.
            case VIEWSTATE_RECFINISHED:
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
                mFragmentBinding.llRecordbtns.setVisibility(View.GONE);
                mFragmentBinding.llProgress.setVisibility(View.GONE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.VISIBLE);
                mFragmentBinding.livereactRetakeButton.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.VISIBLE);
                mFragmentBinding.endMsg.setVisibility(View.GONE);
                mFragmentBinding.failedMsg.setVisibility(View.GONE);

                break;
            case VIEWSTATE_POSTED:
                // After a delivered or moderated toss only endMsg remains visible among these
                // controls.
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
                mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
                mFragmentBinding.llRecordbtns.setVisibility(View.GONE);
                mFragmentBinding.llProgress.setVisibility(View.GONE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.GONE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);
                mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
                mFragmentBinding.endMsg.setVisibility(View.VISIBLE);
                mFragmentBinding.failedMsg.setVisibility(View.GONE);
                break;
            case VIEWSTATE_POSTFAILED:
                mFragmentBinding.endMsg.setVisibility(View.GONE);
                mFragmentBinding.failedMsg.setVisibility(View.VISIBLE);
                break;


        }
    }


    /**
     * Prepares the CameraView for a take: binds it to the view lifecycle, switches to the
     * ready-to-record state and installs the listener that carries the flow from recording start
     * through composing to playback. Returns without changes when the view is gone.
     */
    private void openCamera() {
        Timber.d("openCamera()");
        if (mFragmentBinding == null ||
                mFragmentBinding.ugcLivereactPreviewOs == null)
            return;

        camera = mFragmentBinding.ugcLivereactPreviewOs;
        // With a lifecycle owner, CameraView opens and closes itself as the view resumes, pauses
        // and is destroyed, so no explicit open call appears here.
        camera.setLifecycleOwner(getViewLifecycleOwner());


        makeVisible(VIEWSTATE_READYTORECORD);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each call replaces any listener registered earlier on the same CameraView, for example
        // by "Let's go" followed by "Record another".
        camera.clearCameraListeners();
        camera.addCameraListener(new CameraListener() {
            //for video recording
            @Override
            public void onVideoRecordingStart() {
                Timber.d("onVideoRecordingStart()");
                // Fires when CameraView actually begins recording, so the countdown starts with
                // the recording rather than at the shutter tap.
                startRecordingVideoOS();
            }

            @Override
            public void onVideoRecordingEnd() {
                Timber.d("onVideoRecordingEnd()");
                // Hides the recording indicators and the live preview; returns early when any view
                // it needs is gone.
                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcLivereactRec == null ||
                        mFragmentBinding.ugcLivereatReady == null ||
                        mFragmentBinding.ugcTimer == null) {
                    return;
                }

                mFragmentBinding.ugcLivereactRec.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcTimer != null) {
                    mFragmentBinding.ugcTimer.setVisibility(View.GONE);
                }

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcLivereactRec != null) {
                    mFragmentBinding.ugcLivereactRec.clearAnimation();
                }

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcLivereactPreviewOs != null)
                    mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                Timber.d("onVideoTaken()");

                // Needs the raw file set by onRec and the camera set by openCamera; when either is
                // missing, or the view is gone, the recorded result is dropped.
                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcLivereactRec == null ||
                        mFragmentBinding.ugcLivereatReady == null ||
                        mFragmentBinding.ugcTimer == null ||
                        mFragmentBinding.ugcPostProgress == null ||
                        fileOutputtedAndAltered == null ||
                        camera == null) {
                    return;
                }

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcLivereactRec != null) {

                    mFragmentBinding.ugcLivereactRec.clearAnimation();
                    // Re-enables the shutter that onRec disabled, so the next take becomes
                    // possible only once this one has been delivered.
                    enableRecBtn();
                }

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcLivereatReady != null)
                    mFragmentBinding.ugcLivereatReady.setText("Ready!");

                if (mFragmentBinding != null &&
                        mFragmentBinding.ugcTimer != null)
                    mFragmentBinding.ugcTimer.setVisibility(View.GONE);



                // Cleared here rather than in onVideoRecordingEnd, so the flag stays true until
                // the file has been delivered.
                mIsRecordingVideo = false;

                camera.setVisibility(View.INVISIBLE);

                mFragmentBinding.ugcPostProgress.setVisibility(View.VISIBLE);
                if (result != null &&
                        result.getSize() != null)
                    Timber.d(result.getSize().toString());
                mFragmentBinding.ugcPostProgressText.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcPostProgressText.setText(R.string.ppv_fanreact_processing_msg);


                // Compose the recorded video into a smaller square one and capture a thumbnail afterwards
                final String input = fileOutputtedAndAltered.getPath();

                // The random characters give each composed take its own name, and this same base
                // name later becomes the server object key in onPostClicked.
                String randomChar = AndroidUtils.getRandom6char();
                // The composed video goes to internal files storage under a random name, so each
                // take gets its own file. It is added to tempFilePathsToDeleteOnExit.
                File alteredVideo = new File(getContext().getFilesDir(), "lr_" + randomChar + VIDEO_PATH_NAME_ALTERED);
                // Creation is attempted only for a missing file; failure to create the parent
                // directories or the file itself is only logged, and composing starts anyway.
                if (!alteredVideo.exists()) {
                    final File parent = alteredVideo.getParentFile();
                    if (parent != null && !parent.exists()) {
                        if (!parent.mkdirs()) {
                            try {
                                throw new IOException("Cannot create parent directories for file: " + alteredVideo);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        alteredVideo.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Mp4Composer re-encodes input into output as 240x240 AVC at 3 * 100000 = 300,000
                // bits per second, cropping to fill the square while preserving aspect ratio, so a
                // 1:1 recording is only scaled.
                final String output = alteredVideo.getPath();
                // Registered before composing starts, so the file is deleted in onStop even if
                // composing fails or the fragment stops midway.
                tempFilePathsToDeleteOnExit.add(output);

                //square
                    new Mp4Composer(input, output)
                            .size(240, 240)
                            .videoBitrate(3 * 100000)
                            .videoFormatMimeType(VideoFormatMimeType.AVC)
                            .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                            .listener(new Mp4Composer.Listener() {
                                @Override
                                public void onProgress(double progress) {
                                    // Progress is only logged; the processing message set above
                                    // stays until completion.
                                    Timber.d("Mp4Composer-onProgress = " + progress);

                                }

                                @Override
                                public void onCompleted() {
                                    Timber.d("Mp4Composer-onCompleted()");

                                    // The composer can report off the main thread and after the
                                    // fragment has gone, so the UI work runs only while attached
                                    // and is posted to the main thread.
                                    if (isAdded() &&
                                            getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {

                                            // The text is switched to the uploading message while
                                            // hidden, ready for handleUploadStatusChange to show
                                            // it once posting starts.
                                            mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                                            mFragmentBinding.ugcPostProgressText.setText(R.string.ppv_fanreact_uploading_msg);

                                            // A fixed name in the external cache, so each take
                                            // overwrites the same thumbnail; its path is still
                                            // added to the temp list every time.
                                            final File thumbnail = new File(getContext().getExternalCacheDir(), THUMBNAIL_PATH_NAME);
                                            if (!thumbnail.exists()) {
                                                final File parent = thumbnail.getParentFile();
                                                if (parent != null && !parent.exists()) {
                                                    if (!parent.mkdirs()) {
                                                        try {
                                                            throw new IOException("Cannot create parent directories for file: " + thumbnail);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                try {
                                                    thumbnail.createNewFile();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            tempFilePathsToDeleteOnExit.add(thumbnail.getPath());
                                            boolean thumbnailSucceeded = true;
                                            try (final BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(thumbnail))) {
                                                // The frame comes from the composed video, not the
                                                // raw recording. createVideoThumbnail returns null
                                                // when no frame can be decoded, which sends both
                                                // toss-area setters to the video fallback below.
                                                final Bitmap thumbFullsize = ThumbnailUtils.createVideoThumbnail(alteredVideo.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                                                if (thumbFullsize != null) {
                                                    // PNG is lossless, so the quality argument 100 does
                                                    // not change the output.
                                                    thumbFullsize.compress(Bitmap.CompressFormat.PNG, 100, out);
                                                } else {
                                                    thumbnailSucceeded = false;
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                thumbnailSucceeded = false;
                                            }

                                            mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                                            // From here the field points at the composed internal
                                            // file, so playback, the upload key and onStop's
                                            // deletion all use it; the raw recording is still
                                            // deleted through the temp list.
                                            fileOutputtedAndAltered = alteredVideo;
                                            mFanReactCaptureViewModel.setUgcContentType("video");
                                            mFanReactCaptureViewModel.setOriginalContentUri(Uri.fromFile(fileOutputtedAndAltered));

                                            // Fall back to the video itself when no thumbnail could be written
                                            if (thumbnailSucceeded) {
                                                mFanReactCaptureViewModel.setTossAreaLocalFile(thumbnail);
                                                mFanReactCaptureViewModel.setPhotoFile(thumbnail);
                                            }else {
                                                mFanReactCaptureViewModel.setTossAreaLocalFile(fileOutputtedAndAltered);
                                                mFanReactCaptureViewModel.setPhotoFile(fileOutputtedAndAltered);
                                            }
                                            // The jumbotron always gets the video; only the toss
                                            // area depends on whether a thumbnail was written.
                                            mFanReactCaptureViewModel.setJumbotronLocalFile(fileOutputtedAndAltered);

                                            UGCTossData ugcTossData = new UGCTossData();
                                            // One UGCContent with an empty URL and 840 by 840
                                            // dimensions is passed to both the jumbotron and the
                                            // toss-area setters; updateContentUrl fills in its URL
                                            // later through the view model getters.
                                            UGCContent ugcContent = new UGCContent();
                                            ugcContent.setContentUrl("");
                                            ugcContent.setImageHeight(840);
                                            ugcContent.setImageWidth(840);


                                            mFanReactCaptureViewModel.setJumbotronContent(ugcContent);
                                            mFanReactCaptureViewModel.setContentUri(Uri.fromFile(fileOutputtedAndAltered));
                                            mFanReactCaptureViewModel.setTossAreaContent(ugcContent);

                                            // Playback begins only after every view-model field is
                                            // set, because onPrepared moves to the post-or-retake
                                            // state, where Post reads these fields.
                                            playVideo();
                                        });
                                    }
                                }

                                @Override
                                public void onCanceled() {
                                    // Cancellation only logs, so the processing message stays;
                                    // only onFailed resets the screen.
                                    Timber.d("onCanceled");
                                }

                                @Override
                                public void onFailed(Exception exception) {
                                    Timber.e("onFailed()", exception);
                                    // A failed compose resets to a fresh take through the retake
                                    // button instead of leaving the processing spinner up.
                                    restartOnError();

                                }
                            }).start();

            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {

            }

        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d(String.format("(onActivityResult) - requestCode: %1$d, resultCode: %2$d, data: %3$s", requestCode, resultCode, data));

        // Results reach the superclass only in landscape; in portrait they are logged and dropped.
        if (mIsLandscape) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionsResult()");

        // Closes the dialog when the camera or storage permission is still missing after the user
        // answered; a grant needs nothing here because onResume performs its own check.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS_REQUEST_CODE) {
            if (!checkCameraPermission()) {
                dismissListener.onDismiss();
                UGCLiveReactControlAreaFragment.this.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause()");
        // Releases the player and camera and stops the countdown whenever the fragment leaves the
        // foreground.
        cleanupAllPlaying();
    }

    /**
     * Stops playback, closes the camera2 objects, cancels the countdown, hides its label and
     * clears the shutter animation. Repeated calls are tolerated because each step checks for null
     * or catches the exception from an already released player.
     */
    private void cleanupAllPlaying() {

        stopVideo();
        closeCamera();

        if (countDownTimer != null)
            countDownTimer.cancel();
        if (mFragmentBinding != null &&
                mFragmentBinding.ugcTimer != null)
            mFragmentBinding.ugcTimer.setVisibility(View.GONE);


        if (mFragmentBinding != null &&
                mFragmentBinding.ugcLivereactRec != null) {

            mFragmentBinding.ugcLivereactRec.clearAnimation();
        }

        // The player is not nulled after release, so a later pass calls isPlaying on a released
        // player, which throws IllegalStateException; the catch absorbs it.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop()");

        // Deletes the current video and every listed temp file each time the fragment stops, so a
        // stop discards the local take.
        deleteAnyCreatedFiles();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");

        // Without both permissions the rationale dialog appears; with them, users who have posted
        // before go straight to the camera and first-time users see the introduction.
        if (!checkCameraPermission()) {
            requestCameraPermissions();
        } else {
            showInitiationMsg();
        }

        //set the popup size
        final Resources display = getResources();
        // Sizes the dialog from the whole display, for example 1080 by 2340 pixels gives
        // Math.round(1080 * 0.95) = 1026 wide and Math.round(2340 * 0.75) = 1755 tall.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = (int) Math.round((dm.widthPixels * 0.95));
        int height = (int) Math.round((dm.heightPixels * 0.75));

        // getDialog returns null unless the fragment is shown as a dialog, so this call requires
        // dialog display.
        getDialog().getWindow().setLayout(width, height);

    }

    private void showInitiationMsg(){

        // The introduction is skipped once any fan react has been posted, as recorded by postToss.
        if (hasAnyFanReactBeenSent()) {
            openCamera();
        } else {
            makeVisible(VIEWSTATE_INITIATE);
        }
    }

    private boolean hasAnyFanReactBeenSent() {
        if (getActivity() == null)
            return false;

        // Mode 0 is Context.MODE_PRIVATE; postToss writes true under the same file and key.
        // Without an activity the user counts as first-time.
        SharedPreferences pzzrPrefs = getActivity().getSharedPreferences("fanreact_preferences", 0);
        final boolean hasAnyFanReactBeenSent = pzzrPrefs.getBoolean("pref_any_fanreact_sent", false);

        return hasAnyFanReactBeenSent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks arriving after the view is gone, such as timer ticks, composer results and
        // upload results, then find a null binding and return through their guards.
        mFragmentBinding = null;
    }

    private void restartOnError(){
        // This can be called from the composer's failure callback after the fragment has gone,
        // so a missing activity or view is skipped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragmentBinding == null) {
                    return;
                }
                // performClick runs the retake button's own click handler, resetting the UI the
                // same way a tap would.
                mFragmentBinding.livereactRetakeButton.performClick();
            }
        });
    }

    /**
     * Only logs; the location passed in is not stored.
     */
    public void updateMemeLocation(String memeLocation) {
        Timber.d("updateMemeLocation()");
    }

    public void updateMemeText(String memeText) {
        Timber.d("updateMemeText()");

        // null and empty text both store an empty string, so this method never stores null.
        if (!TextUtils.isEmpty(memeText)) {
            mFanReactCaptureViewModel.setMemeText(memeText);
        } else {
            mFanReactCaptureViewModel.setMemeText("");
        }
    }

    /**
     * Upload the photo and optional meme text associated
     */
    public void onPostClicked() {
        Timber.d("onPostClicked()");

        // Both local files are set by the composer's completion step; before that, Post shows a
        // toast and does nothing else.
        if (mFanReactCaptureViewModel.getTossAreaLocalFile() == null || mFanReactCaptureViewModel.getJumbotronLocalFile() == null) {
            AndroidUtils.makeAndShowToast(getContext(), R.string.ugc_no_file_error, Toast.LENGTH_LONG);
            return;
        }

        // Hiding Post and Retake prevents a second upload from starting while this one runs;
        // handleUploadStatusChange shows them again on failure.
        mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
        mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);

        mFanReactCaptureViewModel.setUploadState(UPLOAD_STATE_STARTED);

        // Figure out prefix for upload key on server
        final String originalFilePath = PPVUtil.INSTANCE.getFile(mFanReactCaptureViewModel.getOriginalContentUri(), getContext());
        // The key base comes from the original content file, which is the composed video. The name
        // must contain a dot, since lastIndexOf returns -1 otherwise and substring(0, -1) throws.
        File originalFile = new File(originalFilePath);
        final String originalFileName = originalFile.getName();
        final String originalFilenameNoExtension = originalFileName.substring(0, originalFileName.lastIndexOf("."));

        final String outgoingTossFileName = mFanReactCaptureViewModel.getTossAreaLocalFile().getName();
        final String outgoingJumbotronFileName = mFanReactCaptureViewModel.getJumbotronLocalFile().getName();

        // indexOf takes the extension from the first dot: livereact_thumbnail.png gives .png, and
        // lr_abc123livereact_altered.mp4 gives .mp4.
        final String outgoingTossFileExtension = outgoingTossFileName.substring(outgoingTossFileName.indexOf("."));
        final String outgoingJumbotronFileExtension = outgoingJumbotronFileName.substring(outgoingJumbotronFileName.indexOf("."));

        // Example: base lr_abc123livereact_altered with a thumbnail gives
        // still_lr_abc123livereact_altered.png and orig_lr_abc123livereact_altered.mp4; if the
        // toss area fell back to the video, the toss key ends in .mp4 instead.
        final String tossKey = UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX + originalFilenameNoExtension + outgoingTossFileExtension;
        final String jumbotronKey = UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX + originalFilenameNoExtension + outgoingJumbotronFileExtension;

        Timber.d(String.format("Toss Key: %1$s, Jumbotron Key: %2$s", tossKey, jumbotronKey));

        List<String> objectKeys = new ArrayList<String>();
        List<File> filePaths = new ArrayList<File>();

        List<Integer> successUploadStates = new ArrayList<Integer>();
        List<Integer> failUploadStates = new ArrayList<Integer>();

        // Index 0 is the toss still and index 1 the jumbotron video. The four lists must stay
        // aligned because uploadUGCContent pairs them by position, and batch-wide failures report
        // failureStates.get(0).
        objectKeys.add(tossKey);
        filePaths.add(mFanReactCaptureViewModel.getTossAreaLocalFile());
        successUploadStates.add(UPLOAD_STATE_TOSS_CONTENT_UPLOADED);
        failUploadStates.add(UPLOAD_STATE_TOSS_CONTENT_FAILED);

        objectKeys.add(jumbotronKey);
        filePaths.add(mFanReactCaptureViewModel.getJumbotronLocalFile());
        successUploadStates.add(UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED);
        failUploadStates.add(UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED);

        uploadUGCContent(objectKeys, filePaths, successUploadStates, failUploadStates);
    }


    private void disableRecBtn() {
        if (mFragmentBinding != null &&
                mFragmentBinding.ugcLivereactRec != null) {

            // Disabled and drawn at half opacity while a take is in progress; enableRecBtn
            // restores both in onVideoTaken.
            mFragmentBinding.ugcLivereactRec.setEnabled(false);
            mFragmentBinding.ugcLivereactRec.setAlpha(0.5f);
        }
    }

    private void enableRecBtn() {
        if (mFragmentBinding != null &&
                mFragmentBinding.ugcLivereactRec != null) {

            mFragmentBinding.ugcLivereactRec.setEnabled(true);
            mFragmentBinding.ugcLivereactRec.setAlpha(1.0f);
        }
    }

    /**
     * Use rec control to push file out
     */
    public void onRec() {
        // Starts one five-second take. Requires openCamera to have set camera, and keeps the
        // shutter disabled until onVideoTaken, so a second tap cannot start an overlapping
        // recording.
        Timber.d("onRec()");
        disableRecBtn();

        // The raw recording always uses this fixed external-cache path, so each take overwrites
        // the previous raw file.
        fileOutputtedAndAltered = new File(getContext().getExternalCacheDir(), VIDEO_PATH_NAME_ALTERED);

        if (!fileOutputtedAndAltered.exists()) {
            final File parent = fileOutputtedAndAltered.getParentFile();
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    try {
                        throw new IOException("Cannot create parent directories for file: " + fileOutputtedAndAltered);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                fileOutputtedAndAltered.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Added on every take, so this path can appear several times in the list.
        tempFilePathsToDeleteOnExit.add(fileOutputtedAndAltered.getPath());

        SizeSelector width = SizeSelectors.minWidth(400);
        SizeSelector height = SizeSelectors.minHeight(200);
        SizeSelector dimensions = SizeSelectors.and(width, height);
        // or with a single argument is just ratio, so CameraView chooses among exact 1:1 sizes;
        // width, height and dimensions do not take part in the selection.
        SizeSelector ratio = SizeSelectors.aspectRatio(AspectRatio.of(1, 1), 0); // Matches 1:1 sizes.
        SizeSelector result = SizeSelectors.or(ratio);
        camera.setVideoSize(result);
        // The 5000 ms limit makes CameraView stop on its own; the listener then receives
        // onVideoRecordingEnd and onVideoTaken for this file.
        camera.takeVideo(fileOutputtedAndAltered, 5000);

        }


    /**
     * Switches the UI to recording mode and starts the countdown
     */
    private void startRecordingVideoOS() {
        // Called from onVideoRecordingStart: switches to VIEWSTATE_RECORDING, records the
        // container height for playVideo, sets the recording flag and starts the countdown.
        makeVisible(VIEWSTATE_RECORDING);


        // Remember the container height so it can be restored once playback starts
        if (mFragmentBinding.fragmentContainer != null) {
            // getMeasuredHeight returns the last measured size; playVideo writes it back into the
            // container's layout params once playback is prepared.
            heightOfFragmentContainer = mFragmentBinding.fragmentContainer.getMeasuredHeight();
        }


            mIsRecordingVideo = true;
            Timber.d("countdownrec", "recording started ...");

            if (mFragmentBinding != null &&
                    mFragmentBinding.ugcLivereatReady != null) {

                mFragmentBinding.ugcTimer.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcTimer.setText("");
            }

        if (mFragmentBinding != null &&
                mFragmentBinding.ugcFlipCameraButton != null) {

            mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);
        }


            // A Handler made this way uses the calling thread's looper, so the timer start is
            // queued until the current listener callback returns; countDownTimer comes from
            // onViewCreated and must exist by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDownTimer.start();

                }
            }, 0);

    }


    private void requestCameraPermissions() {
        Timber.i("Displaying permission rationale to provide additional context.");
        Timber.d("shouldProvideRationale is: " + ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA));

        // Shows a rationale that cannot be cancelled; its single button notifies the dismiss
        // listener, closes the rationale and requests CAMERA and WRITE_EXTERNAL_STORAGE under the
        // code checked in onRequestPermissionsResult. Nothing is shown while the fragment is
        // detached.
        if (isAdded()) {
            this.permissionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.MyAlertDialogTheme))
                    .setTitle(R.string.cameraRationale_title)
                    .setMessage(R.string.liveReactRationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.welvanex_sdk_ok,
                            (dialogInterface, i) -> {
                                dismissListener.onDismiss();
                                dialogInterface.dismiss();

                                // Checked again because the tap may come after the fragment has
                                // been detached.
                                if (isAdded()) {
                                    requestPermissions(
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_CAMERA_PERMISSIONS_REQUEST_CODE);
                                }
                            })
                    .show();
        }
    }

    private void clearCache(){
        Timber.d("clearCache()");

        // Deletes external-cache files whose names start with one of the three UGC prefixes; the
        // raw recording and the thumbnail match none of them and are left to the temp-file pass.
        File[] files = getContext().getExternalCacheDir().listFiles();
        for (File file : files) {
            final String filename = file.getName();

            if (filename.startsWith(UGC_TOSS_IMAGE_FILE) ||
                    filename.startsWith(UGC_JUMBOTRON_IMAGE_FILE) ||
                    filename.startsWith(UGC_CAMERA_IMAGE_FILE_PREFIX)) {
                file.delete();
            }
        }
    }

    /**
     * Video recording and playback
     */

    private void playVideo() {
        Timber.d("playVideo()");

        // A new player is created for each playback; the previous one is released by the retake
        // and cleanup paths, not here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(null);
        mediaPlayer.reset();

        // The player receives its display only when the preview surface reports creation, which
        // happens once makeVisible shows ugcVideoPreview.
        mFragmentBinding.ugcVideoPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });


        try {

            // Returns before prepareAsync when there is no file, so the new player is never
            // prepared.
            if (fileOutputtedAndAltered == null) {
                return;
            }

            mediaPlayer.setDataSource(fileOutputtedAndAltered.getAbsolutePath());

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Timber.d("i: " + i + " i1: " + i1);

                    // Returning false leaves the error unhandled, so MediaPlayer goes on to call
                    // its completion listener, and none is set here.
                    return false;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {


                    // Preparation is asynchronous, so the fragment or its view may already be gone
                    // by now.
                    if (!isAdded() ||
                            mFragmentBinding == null ||
                            mediaPlayer == null)
                        return;

                    mediaPlayer.start();
                    // Looping keeps the short clip replaying until the player is released by
                    // retake or cleanup.
                    mediaPlayer.setLooping(true);

                    makeVisible(VIEWSTATE_RECFINISHED);

                    // Restore the container height measured before recording
                    ViewGroup.LayoutParams params = mFragmentBinding.fragmentContainer.getLayoutParams();
                    // Restores the height measured in startRecordingVideoOS; the field holds 0
                    // until the first recording starts.
                    params.height = heightOfFragmentContainer;
                    mFragmentBinding.fragmentContainer.setLayoutParams(params);

                    // The live camera preview leaves the layout so the playback surface takes its
                    // place.
                    mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.GONE);

                }
            });

            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVideo() {
        // Only logs; playback is stopped and released in cleanupAllPlaying and the retake
        // handlers.
        Timber.d("stopVideo()");
    }

    /**
     * ViewModel interaction
     */
    private void handleUploadStatusChange(int uploadState) {
        Timber.d("handleUploadStatusChange()");

        // Runs for each upload-state change from the shared view model, including the value it
        // already holds when observation begins.
        switch(uploadState) {
            case UPLOAD_STATE_NOT_STARTED:
                Timber.d("handleUploadStatusChange() state: UPLOAD_STATE_NOT_STARTED");

                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcPostProgress == null ||
                        mFragmentBinding.ugcPostProgressText == null) {
                    return;
                }

                // Nothing in progress, so the spinner and its text are hidden.
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);

                break;
            case UPLOAD_STATE_STARTED:
            case UPLOAD_STATE_TOSS_CONTENT_UPLOADED:
            case UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED:
                Timber.d("handleUploadStatusChange() state: UPLOAD_STATE_STARTED|UPLOAD_STATE_TOSS_CONTENT_UPLOADED|UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED");
                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcPostProgress == null ||
                        mFragmentBinding.ugcPostProgressText == null) {
                    return;
                }

                // Any in-progress code, including the one after only one of the two uploads has
                // finished, keeps the spinner showing; only COMPLETED moves on.
                mFragmentBinding.ugcPostProgress.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.VISIBLE);

                break;
            case UPLOAD_STATE_TOSS_CONTENT_FAILED:
            case UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED:
                Timber.d("handleUploadStatusChange() state: UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED|UPLOAD_STATE_TOSS_CONTENT_FAILED");

                if (mFragmentBinding == null ||
                        mFragmentBinding.ugcPostProgress == null ||
                        mFragmentBinding.ugcPostProgressText == null) {
                    return;
                }

                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                // Post and Retake come back so the user can retry the upload or record again;
                // onPostClicked hid them when it started.
                mFragmentBinding.ugcLivereactPost.setVisibility(View.VISIBLE);
                mFragmentBinding.livereactRetakeButton.setVisibility(View.VISIBLE);

                AndroidUtils.makeAndShowToast(this.getContext(), R.string.ugc_upload_error, Toast.LENGTH_LONG);

                break;
            case UPLOAD_STATE_COMPLETED:
                Timber.d("handleUploadStatusChange() state: UPLOAD_STATE_COMPLETED");

                // The toss is sent only from this state, using the URLs updateContentUrl stored.
                postToss();

                break;
            default:
                break;
        }
    }

    /**
     * Handle click event passed up from the view via view model
     * @param state click code from the view model
     */
    private void handleClick(int state) {
        Timber.d("handleClick()");

        // Codes: 1 record, 2 post, 3 flip camera, 4 retake; any other value is ignored.
        switch (state) {
            case 1:
                Timber.d("handleClick() state: CLICK_HANDLER_REC");
                onRec();
                break;
            case 2:
                Timber.d("handleClick() state: CLICK_HANDLER_POSTFANREACT");
                onPostClicked();
                break;
            case 3:
                Timber.d("handleClick() state: CLICK_HANDLER_FLIPCAMERA");
                if (mFragmentBinding != null)
                    mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);

                // The flip button stays hidden until switchCamera has changed the facing and shows
                // it again.
                switchCamera();

                break;
            case 4:
                Timber.d("handleClick() state: CLICK_HANDLER_RETAKE");

                // Same reset as UGCLiveReactViewModel.onRetakeClicked: release playback, close the
                // camera objects, restore the record controls and show the camera again.
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                cleanupAllPlaying();
                closeCamera();

                mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
                mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
                mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);

                mFragmentBinding.llRecordbtns.setVisibility(View.VISIBLE);
                mFragmentBinding.llProgress.setVisibility(View.INVISIBLE);
                mFragmentBinding.llPostOrRetake.setVisibility(View.INVISIBLE);
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.VISIBLE);

                mFragmentBinding.ugcLivereactRec.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.VISIBLE);


                // Only makes the CameraView visible again; the listener installed by openCamera
                // stays registered.
                reopenCamera();

                break;
            default:
                break;
        }
    }

    /**
     * Post the toss and update listener
     */
    private void postToss() {
        // Builds and sends the video toss after both uploads; returns without sending when the
        // view model is gone.
        if (mFanReactCaptureViewModel == null) {
            return;
        }

        Timber.d(String.format("(postToss) - Jumbotron url: %1$s, Toss url: %2$s, Meme: %3$s, Meme loc: %4$s", mFanReactCaptureViewModel.getJumbotronContent(), mFanReactCaptureViewModel.getTossAreaContent(), mFanReactCaptureViewModel.getMemeText().getValue(), mFanReactCaptureViewModel.getMemeLocation().getValue()));

        // Remember that a fan react has been sent so the initiation message is skipped next time
        if (getActivity() != null) {
            // Written before sending, whatever the delivery result, so later openings skip the
            // introduction.
            SharedPreferences pzzrPrefs = getActivity().getSharedPreferences("fanreact_preferences", 0);
            SharedPreferences.Editor editor = pzzrPrefs.edit();
            editor.putBoolean("pref_any_fanreact_sent", true);
            editor.apply();
        }

        UGCToss toss = new UGCToss();
        toss.initializeForSend(hangManager, accountManager);
        // The hang id comes from the current hang held by hangManager.
        toss.setHangID(Integer.valueOf(hangManager.getHang().getId()));
        toss.setContentType("video");
        // Jumbotron and toss data both use the video URL; the toss area uses the thumbnail URL,
        // which stays null unless updateContentUrl accepted a toss-area URL.
        toss.setJumbotronContentUrl(contentUrlOfVideo);
        toss.setTossAreaContentUrl(contentUrlOfThumbnail);

        // Set up toss data
        UGCTossData ugcTossData = new UGCTossData();
        ugcTossData.setUrl(contentUrlOfVideo);

        toss.setUgcTossData(ugcTossData);

        // Toss action text
        toss.setTossText("posted a Fan React");

        toss.setMemeText(mFanReactCaptureViewModel.getMemeText().getValue());

        toss.setMemeLocation(mFanReactCaptureViewModel.getMemeLocation().getValue());

        toss.setDeliveryStatus(UGCToss.DeliveryStatus.STATUS_PENDING_DELIVERY);

        // The callback runs once delivery is known and returns Unit.INSTANCE because sendToss
        // takes a Kotlin function.
        toss.sendToss(apiClient, (deliveryStatus) -> {
            // Empty the memory cache
            if (mFanReactCaptureViewModel != null) {
                // Runs for every outcome, including a failed delivery, as does the cache clearing
                // below.
                mFanReactCaptureViewModel.clear();
            }

            // Empty the disk cache
            clearCache();

            // Hide progress on spinner
            if (mFragmentBinding != null &&
                    mFragmentBinding.ugcPostProgress != null &&
                    mFragmentBinding.ugcPostProgressText != null) {
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
            }

            // Update the UI according to the delivery result
            if (deliveryStatus == UGCToss.DeliveryStatus.STATUS_DELIVERED) {
                makeVisible(VIEWSTATE_POSTED);

                Timber.d("toss call succeeded");
            } else {
                // A moderated toss shows the posted state and then closes the dialog at once; a
                // failed one stays open on the failure message.
                if (deliveryStatus == UGCToss.DeliveryStatus.STATUS_MODERATED) {
                    Timber.d("toss call moderated");

                    makeVisible(VIEWSTATE_POSTED);

                    dismissListener.onDismiss();
                    UGCLiveReactControlAreaFragment.this.dismiss();
                } else {
                    Timber.d("toss call failed");

                    makeVisible(VIEWSTATE_POSTFAILED);
                }
            }
            return Unit.INSTANCE;
        });

    }


    /**
     * Upload a piece of content to Hang Time cloud asynchronously
     *
     * @param objectKeys      Initial fully qualified key for object that will be stored
     * @param filePaths       Files to upload, i.e. jumbotron and still
     * @param successStates   State to transition to if server returns OK
     * @param failureStates   State to transition to if server returns an error
     *                        Note:  The object key and file lists must have the same length.
     */
    private void uploadUGCContent(final List<String> objectKeys, final List<File> filePaths, final List<Integer> successStates, final List<Integer> failureStates) {
        // Asks the server for one presigned upload per key, then starts an upload for each result.
        // The four lists are read by the same index, so their order must match; bad input or a
        // whole-request failure reports failureStates.get(0).
        Timber.d("uploadUGCCOntent()");
        Timber.d(String.format("(uploadUGCContent) - objectKeys: %1$s, filePaths: %2$s", objectKeys, filePaths));

        // Make sure the input is valid
        if (objectKeys == null || filePaths == null || objectKeys.size() == 0 || filePaths.size() == 0 || objectKeys.size() != filePaths.size()) {
            // A null key or file list, an empty one, or a size mismatch fails the batch at once;
            // failureStates itself must be non-empty for this report.
            mFanReactCaptureViewModel.setUploadState(Integer.valueOf(failureStates.get(0)));
            return;
        }

        // Get a list of file paths and object keys for sending to the API
        List<FanReactUploadApi.MultiContentDescription> presignDescriptions = new ArrayList<>();
        String objectKey = "";
        long fileSize = 0;
        for (int i = 0; i < objectKeys.size(); i++) {
            objectKey = objectKeys.get(i);
            // Each description pairs a key with the file's byte length; File.length returns 0 for
            // a missing file.
            fileSize = filePaths.get(i).length();
            presignDescriptions.add(new FanReactUploadApi.MultiContentDescription(objectKey, fileSize));
        }

        // Send off the call to the API service
        FanReactUploadApi.MultiContentDescriptionWrapper descriptionWrapper = new FanReactUploadApi.MultiContentDescriptionWrapper(presignDescriptions);
        // Asynchronous; on Android, Retrofit delivers both callbacks on the main thread by
        // default.
        Call<FanReactUploadApi.ContentPreAuthListWrapper> call = apiClient.getClient().create(FanReactUploadApi.class).getPresignForUploadMulti(descriptionWrapper);
        call.enqueue(new Callback<FanReactUploadApi.ContentPreAuthListWrapper>() {
            @Override
            public void onResponse(Call<FanReactUploadApi.ContentPreAuthListWrapper> call, Response<FanReactUploadApi.ContentPreAuthListWrapper> response) {
                Timber.d(String.format("(uploadUGCContent) - Response code: %1$d, Message: %2$s", response.code(), response.message()));

                // Call successful
                if (response.isSuccessful()) {
                    // Result i is taken as the answer for key i, so the server has to return the
                    // descriptions in the order they were sent.
                    List<FanReactUploadApi.ContentPreAuth> results = response.body().results;

                    Timber.d(String.format("(uploadUGCContent) - Returned %1$d auth objects", results.size()));

                    // Make sure we have a placeholder to upload to
                    for (int i = 0; i < results.size(); i++) {
                        FanReactUploadApi.ContentPreAuth auth = results.get(i);
                        String uploadHost = auth.getUploadHost();
                        Map<String, String> authFields = auth.getAuthFields();

                        String serverPath = auth.getTossURL();
                        int successState = successStates.get(i);
                        int failureState = failureStates.get(i);

                        Timber.d(String.format("(uploadUGCContent) - Upload to: %1$s, Status: %3$s, Auth fields: %2$s", uploadHost, authFields, auth.getStatus()));

                        // Update landing spot if dupe found
                        if (auth.getStatus().equals("skip")) {
                            // Build url for dupe content manually
                            String alreadyUploadedUrl = uploadHost + authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                            // A skip status means the object already exists: the URL is the upload
                            // host followed directly by the key field's value, and the success
                            // state is reported with no upload.
                            updateContentUrl(alreadyUploadedUrl, successState, objectKeys.get(i).startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));

                            continue;
                        }

                        // Bail if something dipped out at the API level
                        if (TextUtils.isEmpty(uploadHost) || authFields.keySet().size() <= 0 || authFields.get(UGC_CONTENT_SERVER_PATH_KEY) == null) {
                            // A missing host, no auth fields or no key field fails only this item;
                            // the loop carries on with the other one.
                            mFanReactCaptureViewModel.setUploadState(failureState);
                            continue;
                        }

                        // Run the file upload (asynchronous)
                        uploadToCloud(objectKeys.get(i), filePaths.get(i), uploadHost, authFields, successState, failureState, serverPath);
                    }
                } else {
                    // Different from calls that fail, for calls that succeed but error out at the app layer, kill here
                    Timber.d(String.format("(uploadUGCContent) - Error: %1$s", response.errorBody()));
                    mFanReactCaptureViewModel.setUploadState(Integer.valueOf(failureStates.get(0)));
                }
            }

            @Override
            public void onFailure(Call<FanReactUploadApi.ContentPreAuthListWrapper> call, Throwable t) {
                Timber.e("(uploadUGCContent) - Exception sending toss", t);
                mFanReactCaptureViewModel.setUploadState(Integer.valueOf(failureStates.get(0)));
            }
        });
    }

    /**
     * Upload a file to AWS asynchronously
     * @param filePath              Path to file being uploaded
     * @param urlOfUploadedContent  URL where app will be able to pull the file from
     * @param uploadHost            Amazon S3 host for uploading data
     * @param authFields            Fields for authorizing upload to Amazon s3
     */
    private void uploadToCloud(String objectKey, File filePath, String uploadHost, Map<String, String> authFields, int successState, int failureState, String urlOfUploadedContent) {
        Timber.d(String.format("(uploadToCloud) - objectKey: %1$s, filePath: %2$s, uploadHost: %3$s", objectKey, filePath.getAbsolutePath(), uploadHost));

        // The file part is named file and carries the object key as its file name.
        MultipartBody.Part file = createFilePart("file", filePath, objectKey);
        Map<String, RequestBody> fields = new HashMap<>();
        for (String key : authFields.keySet()) {
            fields.put(key, createStringPart(authFields.get(key)));
        }

        // A client is built for the returned host, and the auth fields plus the file part are
        // posted together as one multipart request.
        Call<ResponseBody> call = S3ApiClient.getClient(uploadHost).create(FanReactUploadApi.class).uploadToS3(fields, file);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Timber.d(String.format("(uploadToCloud) - Response code: %1$d", response.code()));

                // Call successful
                if (response.isSuccessful()) {
                    String filePath = authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                    // Success reports the URL from getTossURL, not the key field; whether it
                    // counts as jumbotron depends only on the orig_ prefix.
                    updateContentUrl(urlOfUploadedContent, successState, objectKey.startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));
                }   else {
                    // Different from calls that fail, for calls that succeed but error out at the app layer, kill here
                    mFanReactCaptureViewModel.setUploadState(failureState);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e("(uploadToCloud) - Exception sending toss",t);
                // A network failure reports this item's failure state.
                mFanReactCaptureViewModel.setUploadState(failureState);
            }
        });
    }

    /**
     * Update URL for result of last upload operation depending on key state
     * @param contentUrl    URL where file is stored in Amazon
     * @param isJumbotron   Jumbotron or toss
     */
    private void updateContentUrl(String contentUrl, int uploadState, boolean isJumbotron) {
        Timber.d("updateContentUrl()");

        // Jumbotron results set contentUrlOfVideo only while the view model holds jumbotron
        // content; the state update at the end happens either way.
        if (isJumbotron) {

            if (!TextUtils.isEmpty(contentUrl)) {
                Timber.d("Successfully uploaded jumbotron content to " + contentUrl);
            }

            if (mFanReactCaptureViewModel != null &&
                    mFanReactCaptureViewModel.getJumbotronContent() != null) {
                mFanReactCaptureViewModel.getJumbotronContent().setContentUrl(contentUrl);
                contentUrlOfVideo = contentUrl;
            }
        }
        else {
            if (!TextUtils.isEmpty(contentUrl)) {
                Timber.d("Successfully uploaded toss area content to " + contentUrl);
            }

            if (mFanReactCaptureViewModel != null &&
                    mFanReactCaptureViewModel.getTossAreaContent() != null) {
                // Only the thumbnail still is used for the toss area
                if (contentUrl.contains("_altered.png")) {
                    // Kept only when the URL contains _altered.png, as a URL carrying
                    // still_lr_abc123livereact_altered.png would. A toss key ending in .mp4, from
                    // the video fallback, does not match, and contentUrlOfThumbnail then keeps its
                    // previous value.
                    contentUrlOfThumbnail = contentUrl;
                    mFanReactCaptureViewModel.getTossAreaContent().setContentUrl(contentUrl);
                }
            }
        }

        // The state changes after the URL is stored, so an observer reacting to it already sees
        // the URL.
        if (mFanReactCaptureViewModel != null)
            mFanReactCaptureViewModel.setUploadState(uploadState);
    }

    /**
     * Plain holder created in onCreate; as an inner class it calls the fragment's methods
     * directly, and its two setters only store values.
     */
    public class UGCLiveReactViewModel {
        private Uri mContentUri;
        private String mMemeText;

        /**
         * Set content Uri from activity
         * @param contentUri
         */
        public void setContentUriAndNotify(Uri contentUri) {
            mContentUri = contentUri;
        }

        /**
         * Set meme text from activity
         * @param memeText
         */
        public void setMemeTextAndNotify(String memeText) {
            mMemeText = memeText;
        }

        // Click handlers

        /**
         * Handle shutter button click
         *
         */
        public void onRecClicked(View view) {
            Timber.d("(onRecClicked)");
            // Same action as click code 1 in handleClick.
            onRec();
        }

        /**
         * Post button
         *
         */
        public void onPostLiveReactClicked(View view) {
            Timber.d("(onRecClicked)");
            // Same action as click code 2 in handleClick.
            onPostClicked();
        }

        /**
         * Switch camera button
         *
         */
        public void onFlipCameraClicked(View view) {
            Timber.d("(onFlipCameraClicked)");
            if (mFragmentBinding != null)
                mFragmentBinding.ugcFlipCameraButton.setVisibility(View.GONE);

            // switchCamera shows the flip button again once the facing has changed.
            switchCamera();
        }


        //Retake
        public void onRetakeClicked(View view) {
            Timber.d("(onRetakeClicked)");


            // Repeats handleClick's code 4 step for step.
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            cleanupAllPlaying();
            closeCamera();

            mFragmentBinding.livereactRetakeButton.setVisibility(View.GONE);
            mFragmentBinding.ugcLivereactPost.setVisibility(View.GONE);
            mFragmentBinding.ugcLivereatReady.setVisibility(View.GONE);
            mFragmentBinding.ugcVideoPreview.setVisibility(View.GONE);

            mFragmentBinding.llRecordbtns.setVisibility(View.VISIBLE);
            mFragmentBinding.llProgress.setVisibility(View.INVISIBLE);
            mFragmentBinding.llPostOrRetake.setVisibility(View.INVISIBLE);
            mFragmentBinding.ugcFlipCameraButton.setVisibility(View.VISIBLE);

            mFragmentBinding.ugcLivereactRec.setVisibility(View.VISIBLE);
            mFragmentBinding.ugcLivereactPreviewOs.setVisibility(View.VISIBLE);


            reopenCamera();
        }


    }


    /**
     * Set from the binding in openCamera; onRec and reopenCamera dereference it directly, so
     * openCamera must have run first.
     */
    private CameraView camera;


    /**
     * Utility functions
     */

    /**
     * Deletes any local files that were created
     */
    private void deleteAnyCreatedFiles(){
        // Deletes the current video file first, then every listed temp path.
        Timber.d("deleteAnyCreatedFiles()");

        // Delete any temporary files that were created
        if (fileOutputtedAndAltered != null) {
            fileOutputtedAndAltered.delete();
        }
        deleteTempFilePathsToDeleteOnExit();
    }

    /**
     * deletes any local files that were created
     */
    private void deleteTempFilePathsToDeleteOnExit(){
        Timber.d("deleteTempFilePathsToDeleteOnExit()");

        // An empty path ends the whole pass with return, so later entries in the list are not
        // visited.
        if (tempFilePathsToDeleteOnExit != null && tempFilePathsToDeleteOnExit.size() >= 1) {
            for (String path : tempFilePathsToDeleteOnExit) {
                if(TextUtils.isEmpty(path)) {
                    return;
                }

                try{
                    File file = new File(path);
                    if (file.exists()){
                        // Size in whole kilobytes for the log, for example 2,560,000 bytes / 1024
                        // = 2500.
                        int fileSize = Integer.parseInt(String.valueOf(file.length() / 1024));
                        boolean deleted = file.delete();
                        if(deleted){
                            Timber.d("file Deleted :" + path + "size: "+ fileSize );
                        }else{
                            Timber.d("file not Deleted :" + path + "size: " + fileSize);
                        }
                    }
                }catch(NullPointerException e){
                    Timber.e("tried to delete a file, but filepath was null");
                    e.printStackTrace();
                }catch(NumberFormatException e){
                    Timber.e("tried to delete a file, the filesize threw a numberformatexception");
                    e.printStackTrace();
                }
            }
        }
    }

    private RequestBody createStringPart(String data) {
        Timber.d("createStringPart()");
        // MultipartBody.FORM is multipart/form-data, used as the media type of each auth field
        // value.
        return RequestBody.create(MultipartBody.FORM, data);
    }

    private MultipartBody.Part createFilePart(String partName, File file, String key) {
        Timber.d("createFilePart()");
        // The MIME type comes from the file extension: a .png path gives image/png, and .mp4 gives
        // video/mp4.
        String mediaTypeString = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaTypeString)), file);
        // An empty key falls back to the local file name as the part's file name.
        return MultipartBody.Part.createFormData(partName, TextUtils.isEmpty(key) ? file.getName() : key, requestFile);
    }

    /**
     * Whether the camera and storage permissions are granted.
     */
    private boolean checkCameraPermission() {
        Timber.d("checkCameraPermission()");

        // CAMERA and WRITE_EXTERNAL_STORAGE must both be granted; either one missing makes this
        // false.
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                && PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Retrieves the JPEG orientation from the specified screen rotation.
     *
     * @param rotation The screen rotation.
     * @return The JPEG orientation (one of 0, 90, 180 and 270)
     */
    private int getOrientation(int rotation) {
        Timber.d("getOrientation()");

        // Sensor orientation is 90 for most devices, or 270 for some devices
        // We have to take that into account and rotate JPEG properly.
        // For devices with orientation of 90, we simply return our mapping from ORIENTATIONS.
        // For devices with orientation of 270, we need to rotate the JPEG 180 degrees.
        return (ORIENTATIONS.get(rotation) + mSensorOrientation + 270) % 360;
    }


    // Toggles between the front and back camera
    private void switchCamera() {
        Timber.d("switchCamera()");

        // Does nothing until openCamera has set the camera, in which case the flip button stays
        // hidden as the caller left it.
        if (camera == null)
            return;

        // Only FRONT and BACK are toggled, and the field and the camera are updated together so
        // they stay in step.
        if (mCameraLensFacingDirection == Facing.BACK) {
            camera.setFacing(Facing.FRONT);
            mCameraLensFacingDirection = Facing.FRONT;
        }
        else if (mCameraLensFacingDirection == Facing.FRONT) {
            camera.setFacing(Facing.BACK);
            mCameraLensFacingDirection = Facing.BACK;
        }

        mFragmentBinding.ugcFlipCameraButton.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the camera again for a retake
     */

    private void reopenCamera() {
        Timber.d("reopenCamera()");

        // The camera stays registered with its listener, so showing it is enough for the next
        // take.
        camera.setVisibility(View.VISIBLE);
    }


    /**
     * Closes the current {@link CameraDevice}.
     */
    private void closeCamera() {
        Timber.d("closeCamera()");
        try {
            // The single-permit semaphore makes closing exclusive with anything else holding the
            // lock; an interrupt while waiting is rethrown as a RuntimeException.
            mCameraOpenCloseLock.acquire();
            if (null != mCaptureSession) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (null != mCameraDevice) {

                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (null != mImageReader) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraOpenCloseLock.release();
        }
    }



}
