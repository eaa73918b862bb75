package com.welvanex.hangtime.fragment.misc;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.view.CenterCropVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class AndroidPlayerFragment extends Fragment {

    public static final String TAG = "AndroidPlayerFragment";

    /**
     * Bundle key under which newInstance stores the raw video resource id that onViewCreated reads
     * back.
     */
    private static final String EXTRA_VIDEO = "extra_video_name";

    /**
     * Host activity, captured in onAttach; notified both when the video ends and when the page
     * reports onboarding done.
     */
    private OnCompletionListener mListener;
    private CenterCropVideoView mVideoTextureView;
    private WebView mWebView;
    private String mOnboardingUrl;
    /**
     * Saved playback position, with -1 meaning nothing to resume; only values above zero are ever
     * used for seeking, so a position of 0 simply restarts from the beginning.
     */
    private int mResumePosition = -1;

    public AndroidPlayerFragment() {
        // Required empty public constructor
    }

    /**
     * The int is a raw resource id rather than a name; it is later turned into an android.resource
     * URI.
     */
    public static AndroidPlayerFragment newInstance(int videoName) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_VIDEO, videoName);

        AndroidPlayerFragment fragment = new AndroidPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnCompletionListener; otherwise the cast failure is rethrown
            // with a message naming the context.
            mListener = (OnCompletionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCompletionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_android_player, container, false);

        // Create the video texture view; it is added to the layout in onViewCreated
        mVideoTextureView = new CenterCropVideoView(getContext());

        // Transparent web view layered above the video
        mWebView = new WebView(getContext().getApplicationContext());
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Page scripts reach HTAppInterface through the global name HTApp, for example
        // HTApp.onboardingDone("80").
        mWebView.addJavascriptInterface(new HTAppInterface(), "HTApp");

        // Final URL is the base content URL followed by the parameter string with surrounding
        // whitespace trimmed.
        mOnboardingUrl = getResources().getString(R.string.onboard_content_url) +
                getResources().getString(R.string.onboard_content_url_parameters).trim();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout viewPlayer = (FrameLayout) view.findViewById(R.id.androidPlayerView);
        viewPlayer.addView(mVideoTextureView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The web view is added after the video, so the FrameLayout draws it on top, and its
        // transparent background lets the video show through.
        viewPlayer.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        Map<String, String> additionalHttpHeaders = new HashMap<>();
        // The page is requested with the account's language so it can localize its content.
        additionalHttpHeaders.put("Accept-Language", AccountManager.getInstance().getAcceptLanguage());
        mWebView.loadUrl(mOnboardingUrl, additionalHttpHeaders);

        // Screen stays awake until the video completes or the page reports onboarding done.
        toggleKeepScreenOn(true);

        // Get Extra Args
        Bundle args = getArguments();

        // Hide the video until it is prepared and set the video path
        mVideoTextureView.setAlpha(0);
        // Falls back to 0 when no id was stored.
        int resId = args.getInt(EXTRA_VIDEO, 0);
        String videoPath = "android.resource://" + getContext().getPackageName() + "/" + resId;
        mVideoTextureView.setSource(Uri.parse(videoPath));

        // Request Focus
        mVideoTextureView.requestFocus();

        mVideoTextureView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                toggleKeepScreenOn(false);
                // Screen-on is released before the host is told, in case the host tears this
                // fragment down.
                mListener.onVideoCompletion();
            }
        });


        mVideoTextureView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer player) {

                // Fade the video in when the feature is enabled
                if (FeatureUtil.getshowConfettiBGVideoInOnboarding()) {
                    // Without the feature flag the view keeps alpha 0 set above, so playback runs
                    // but stays invisible.
                    mVideoTextureView.animate()
                            .alpha(1)
                            .setStartDelay(300)
                            .setDuration(125);
                }

                mVideoTextureView.adjustAspectRatio(player.getVideoWidth(), player.getVideoHeight());
                // A position saved by pauseVideo before preparation finished is applied here and
                // then cleared, so a later prepare does not seek again.
                if (mResumePosition > 0) {
                    mVideoTextureView.seekTo(mResumePosition);
                    mResumePosition = -1;
                }
                mVideoTextureView.start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The web view is detached from its parent before being destroyed, then nulled so
            // nothing touches the destroyed instance.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    public void pauseVideo() {
        if (mVideoTextureView != null) {
            // The position is taken before pausing so resumeVideo or onPrepared can seek back to
            // it; pausing at 4200 leaves mResumePosition at 4200.
            mResumePosition = mVideoTextureView.getCurrentPosition();
            mVideoTextureView.clearFocus();
            mVideoTextureView.pause();
        }
    }

    /**
     * Unlike pauseVideo, no position is saved here, so whatever mResumePosition already holds is
     * left as is.
     */
    public void stopVideo() {
        if (mVideoTextureView != null) {
            mVideoTextureView.clearFocus();
            mVideoTextureView.stopPlayback();
        }
    }

    public void resumeVideo() {
        if (mVideoTextureView != null && mResumePosition > 0) {
            // If the view is not available yet, mResumePosition is kept so onPrepared can seek to
            // it once playback is prepared.
            if (mVideoTextureView.isAvailable()) {
                mVideoTextureView.requestFocus();
                mVideoTextureView.seekTo(mResumePosition);
                mVideoTextureView.start();
                mResumePosition = -1;
            }
        }
    }

    public void toggleKeepScreenOn(boolean keepScreenOn) {
        // Skipped silently while detached from an activity or when the window is missing.
        if(getActivity() != null && getActivity().getWindow() != null) {
            if (keepScreenOn) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public class HTAppInterface {
        @JavascriptInterface
        public void onboardingDone(String percentCompleteStr) {
            // JavaScript interface calls arrive on a WebView background thread, so work is posted
            // to the UI thread, and dropped when no activity remains.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.d(TAG, "Called from javascript with " + percentCompleteStr);
                    toggleKeepScreenOn(false);
                    mListener.onVideoCompletion();
                    float percentComplete = 0.0f;
                    try {
                        // For example "62.5" is stored as 62.5f; an unparsable string logs an
                        // error and stores 0.
                        percentComplete = Float.valueOf(percentCompleteStr);
                    }
                    catch(NumberFormatException e) {
                        AppLog.e(TAG, "(onboardingDone) bad float value returned from javascript code: " + percentCompleteStr);
                    }

                    // Written with apply, so the preference is saved asynchronously under the key
                    // video_pct.
                    PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit()
                            .putFloat("video_pct", percentComplete)
                            .apply();
                }
            });
        }
    }

    /**
     * Must be implemented by the hosting activity; it can be triggered from either the video's
     * completion or the page's onboardingDone call.
     */
    public interface OnCompletionListener {
        void onVideoCompletion();
    }
}
