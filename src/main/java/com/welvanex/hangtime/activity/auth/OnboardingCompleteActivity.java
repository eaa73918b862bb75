/*
 * Shows a reward screen after onboarding, with a background video, a badge and the points earned,
 * and then moves on to Home. onCreate reads the points, builds the video view, hides the system UI
 * and action bar, styles the text with blurred shadow copies, and posts a Runnable that opens Home
 * and finishes after five seconds. Back runs that Runnable at once, and onDestroy cancels it.
 * onPause and onResume save and restore the video position through mResumePosition, and onPrepared
 * also applies a saved position.
 */
package com.welvanex.hangtime.activity.auth;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.view.CenterCropVideoView;

public class OnboardingCompleteActivity extends AppCompatActivity {

    private static final String EXTRA_POINTS = "points";

    /**
     * Delay before the automatic jump to Home, turned into milliseconds when posted.
     */
    private static final int SCREEN_DISPLAY_DURATION_SEC = 5;

    /**
     * Point text sizes in dp; values above 99 use the medium size so that three or more digits
     * fit.
     */
    private static final int POINTS_FONT_SIZE_MEDIUM = 67;
    private static final int POINTS_FONT_SIZE_LARGE = 100;

    private TextView mPointsTextView;
    private TextView mLine1ShadowTextView;
    private TextView mLine2ShadowTextView;
    private TextView mPointsShadowTextView;
    private TextView mPointsLblShadowTextView;

    private FrameLayout mVideoContainer;
    private ConstraintLayout mBadgeContainer;
    private CenterCropVideoView mVideoTextureView;

    private int mPointsEarned;
    /**
     * Playback position saved in onPause; -1 means nothing to restore, and only values above 0 are
     * ever restored.
     */
    private int mResumePosition;

    /**
     * Kept as fields so that back and onDestroy can remove the pending navigation.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    public static Intent newIntent(Context context, int pointsEarned) {
        Intent intent = new Intent(context, OnboardingCompleteActivity.class);
        // NEW_TASK with CLEAR_TASK makes this screen the root of a fresh task and removes earlier
        // screens beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_POINTS, pointsEarned);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate and the layout inflation, so vector drawables referenced from
        // resources load through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding_complete);
        Intent i = getIntent() != null ? getIntent() : new Intent();
        Bundle e = i.getExtras() != null ? i.getExtras() : new Bundle();
        // Missing extras give 0 points.
        mPointsEarned = e.getInt(EXTRA_POINTS, 0);

        mPointsTextView = (TextView) findViewById(R.id.onboard_points_text);
        mLine1ShadowTextView = (TextView) findViewById(R.id.onboard_line1_text_shadow);
        mLine2ShadowTextView = (TextView) findViewById(R.id.onboard_line2_text_shadow);
        mPointsShadowTextView = (TextView) findViewById(R.id.onboard_points_text_shadow);
        mPointsLblShadowTextView = (TextView) findViewById(R.id.onboard_points_lbl_shadow);
        mVideoContainer = (FrameLayout) findViewById(R.id.onboard_video_player);
        mBadgeContainer = (ConstraintLayout) findViewById(R.id.onboard_badge_container);

        setupVideoPlayer();
        makeFullScreen();
        setupUI();

        // schedule next screen navigation
        mHandler = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                Intent nextIntent = HomeActivity.newIntent(OnboardingCompleteActivity.this);
                startActivity(nextIntent);
                finish();
            }
        };
        // 5 * 1000 = 5000 ms after creation, the Runnable opens Home and finishes this activity.
        mHandler.postDelayed(mRunnable, SCREEN_DISPLAY_DURATION_SEC * 1000);
    }

    @Override
    public void onBackPressed() {
        // skip scheduled screen start and immediately start home screen
        mHandler.removeCallbacks(mRunnable);
        // Removing the delayed copy first means the Runnable runs just once, and right away;
        // super.onBackPressed is never called.
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mVideoTextureView != null) {
            // The position is captured before pausing so that onResume or onPrepared can seek back
            // to it.
            mResumePosition = mVideoTextureView.getCurrentPosition();
            mVideoTextureView.clearFocus();
            mVideoTextureView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes directly only when a position was saved and the texture surface is ready;
        // otherwise the saved position is left for onPrepared.
        if (mVideoTextureView != null && mResumePosition > 0 && mVideoTextureView.isAvailable()) {
            mVideoTextureView.requestFocus();
            mVideoTextureView.seekTo(mResumePosition);
            mVideoTextureView.start();
            // Reset so the same position is not applied again.
            mResumePosition = -1;
        }

        // The system UI flag is set again on every resume, so the screen goes back to full screen
        // after being left.
        makeFullScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoTextureView != null) {
            mVideoTextureView.clearFocus();
            mVideoTextureView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Cancels the pending navigation so Home is not opened after this activity is
            // destroyed.
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    private void setupUI() {
        VectorDrawableCompat badge = VectorDrawableCompat.create(getResources(),
                R.drawable.onboard_badge, null);
        mBadgeContainer.setBackground(badge);

        // set a larger font size for 2digit numbers of points
        int pointsFontSize = (mPointsEarned > 99) ? POINTS_FONT_SIZE_MEDIUM : POINTS_FONT_SIZE_LARGE;
        // For example, 150 points gives 67 dp and 42 points gives 100 dp; the text and its shadow
        // share the size.
        mPointsTextView.setTextSize(COMPLEX_UNIT_DIP, pointsFontSize);
        mPointsShadowTextView.setTextSize(COMPLEX_UNIT_DIP, pointsFontSize);

        // add shadow to text
        BlurMaskFilter blurFontFilter = new BlurMaskFilter(mLine1ShadowTextView.getTextSize() / 10,
                BlurMaskFilter.Blur.NORMAL);
        // The blur radius is a tenth of the text size in pixels, so 60 px text gets a 6 px blur.
        // The software layer is needed because BlurMaskFilter is not drawn under hardware
        // acceleration.
        mLine1ShadowTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mLine1ShadowTextView.getPaint().setMaskFilter(blurFontFilter);

        blurFontFilter = new BlurMaskFilter(mLine2ShadowTextView.getTextSize() / 10,
                BlurMaskFilter.Blur.NORMAL);
        mLine2ShadowTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mLine2ShadowTextView.getPaint().setMaskFilter(blurFontFilter);

        blurFontFilter = new BlurMaskFilter(mPointsShadowTextView.getTextSize() / 10,
                BlurMaskFilter.Blur.NORMAL);
        mPointsShadowTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPointsShadowTextView.getPaint().setMaskFilter(blurFontFilter);

        blurFontFilter = new BlurMaskFilter(mPointsLblShadowTextView.getTextSize() / 10,
                BlurMaskFilter.Blur.NORMAL);
        mPointsLblShadowTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPointsLblShadowTextView.getPaint().setMaskFilter(blurFontFilter);

        // set points
        mPointsTextView.setText(String.valueOf(mPointsEarned));
        mPointsShadowTextView.setText(String.valueOf(mPointsEarned));
    }

    private void setupVideoPlayer() {
        // set video player
        mVideoTextureView = new CenterCropVideoView(this);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoContainer.addView(mVideoTextureView, params);
        // Starts transparent; onPrepared fades it in over 125 ms after a 300 ms delay, once the
        // video dimensions are known.
        mVideoTextureView.setAlpha(0f);
        mVideoTextureView.setSource(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/"));
        mVideoTextureView.requestFocus();
        mResumePosition = -1;

        mVideoTextureView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mVideoTextureView.animate().alpha(1f).setStartDelay(300).setDuration(125);

                // calculate new ratio respects width to height
                mVideoTextureView.adjustAspectRatio(mediaPlayer.getVideoWidth(),
                        mediaPlayer.getVideoHeight());

                // Applies a position that onPause saved before preparation finished, then clears
                // it.
                if (mResumePosition > 0) {
                    mVideoTextureView.seekTo(mResumePosition);
                    mResumePosition = -1;
                }

                mVideoTextureView.start();
            }
        });
    }

    private void makeFullScreen() {
        // Hides the status bar; the action bar is hidden as well when there is one.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
