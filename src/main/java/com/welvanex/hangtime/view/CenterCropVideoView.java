package com.welvanex.hangtime.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;

/**
 * A TextureView that plays one video through a MediaPlayer and scales it like centerCrop: the
 * video fills the view and the overflow on one axis is cut off. The player is created when both
 * a source is set and the surface is available, and it is released on stopPlayback or when the
 * surface goes away.
 */
public class CenterCropVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "CenterCropVideoView";

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private Uri mSource;
    private boolean mIsPrepared;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public CenterCropVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    ////////////////////////////////////////////////////////////////////
    // region Source and listeners
    ////////////////////////////////////////////////////////////////////

    public void setSource(Uri source) {
        mSource = source;
        if (isAvailable()) {
            openVideo();
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    // endregion

    ////////////////////////////////////////////////////////////////////
    // region Playback
    ////////////////////////////////////////////////////////////////////

    public void start() {
        if (mMediaPlayer != null && mIsPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mIsPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(int positionMs) {
        if (mMediaPlayer != null && mIsPrepared) {
            mMediaPlayer.seekTo(positionMs);
        }
    }

    /**
     * Returns 0 while no prepared player exists.
     */
    public int getCurrentPosition() {
        return (mMediaPlayer != null && mIsPrepared) ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        releasePlayer();
    }

    /**
     * Scales the texture so a video of the given size covers the whole view, centred. A 1920x1080
     * video in a 1080x1920 view is scaled up until its height fills the view and its sides are cut.
     */
    public void adjustAspectRatio(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The texture is first stretched to the view; these factors undo the stretch and then
        // enlarge by the larger of the two ratios.
        float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        float scaleX = videoWidth * scale / viewWidth;
        float scaleY = videoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    // endregion

    private void openVideo() {
        if (mSource == null || getSurfaceTexture() == null) {
            return;
        }
        releasePlayer();
        mSurface = new Surface(getSurfaceTexture());
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setSurface(mSurface);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mIsPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            AppLog.e(TAG, "(openVideo) playback error " + what + "/" + extra);
            return true;
        });
        try {
            mMediaPlayer.setDataSource(getContext(), mSource);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            AppLog.e(TAG, "(openVideo) cannot open " + mSource + ": " + e);
            releasePlayer();
        }
    }

    private void releasePlayer() {
        mIsPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    ////////////////////////////////////////////////////////////////////
    // region SurfaceTextureListener
    ////////////////////////////////////////////////////////////////////

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null && mIsPrepared) {
            adjustAspectRatio(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // endregion
}
