/*
 * Shows one user-generated toss in the jumbotron, either a photo or a downloaded video, with
 * optional meme text placed at the top or bottom of the image. The constructor fixes the image's
 * horizontal placement and the author row by view type, and bind then sets the aspect ratio, meme
 * position and photo or video view for each toss. For video, a background download writes a temp
 * file and posts back to the main thread, which plays it only if the same toss is still bound.
 * playVideo reuses one MediaPlayer whose prepared and completion listeners share two counters:
 * sound plays on the first pass only, then the clip restarts by hand before switching to built-in
 * looping.
 */
package com.welvanex.hangtime.plugins.ugc.viewholders;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.ugc.toss.UGCContent;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class UGCJumbotronViewHolder extends JumbotronViewHolder {
    private static final String TAG = UGCJumbotronViewHolder.class.getSimpleName();

    private final ViewItemJumbotronUgcBinding mDataBinding;

    /**
     * Created lazily on the first bind and then reused for every later toss; playVideo and
     * stopMediaPlayer return it to idle with reset() rather than replacing it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept so the surface callback is registered only once; without this check, every rebind would
     * add another callback.
     */
    SurfaceHolder holder;
    /**
     * Shared by the prepared and completion listeners and by playAudioOnceThenMuteIt: 1 means the
     * first pass is playing, and 2 or more means it has ended and sound is muted.
     */
    int countForPlayingAudio = 0;
    /**
     * Counts manual restarts; with the limit of 500, the 501st completion switches the player to
     * setLooping(true).
     */
    int countForLoopingVideo = 0;
    int maxCountForPlayingAudio = 1;
    int maxCountForLoopingVideo = 500; // 500 repeats
    /**
     * Brings playback back from the download thread. liveReactJumbotronfile is set on the main
     * thread once the download for the still bound toss has finished.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    // Live React jumbotron temp file
    volatile File liveReactJumbotronfile;

    public UGCJumbotronViewHolder(ViewItemJumbotronUgcBinding dataBinding, UGCHangPlugin ugcHangPlugin, int viewType) {
        super (dataBinding.getRoot(), ugcHangPlugin, viewType);
        mDataBinding = dataBinding;
        // The landscape flag is read once here, so a holder keeps the orientation it was created
        // in.
        mDataBinding.setViewModel(new UGCJumbotronViewModel(HangContext.getInstance().getContext(), this,  HangContext.getInstance().isLandscape()));

        // Set horizontal bias based on viewtype
        ConstraintSet constraintSet = new ConstraintSet();
        // Bias goes on the message container, while bind puts the aspect ratio on the root layout.
        ConstraintLayout constraintLayout = mDataBinding.ugcMessageContainer;
        constraintSet.clone(constraintLayout);

        // A bias of 0.5 centers the image container, 0.0 pins it to the start edge and 1.0 to the
        // end edge; any unknown view type is centered.
        if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW) { // centered
            AppLog.d(TAG, "Resetting horizontal bias to 0.5)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        } else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW) { // left
            AppLog.d(TAG, "Resetting horizontal bias to 0.0)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.0f);
        } else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG) { // right
            AppLog.d(TAG, "Resetting horizontal bias to 1.0)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 1.0f);
        } else {
            AppLog.d(TAG, String.format("Unexpected viewtype: %1$d, Resetting horizontal bias to 0.5)", mViewType));
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        }

        constraintSet.applyTo(constraintLayout);

        // Only the original side of a reply hides the author row and shows the overlay; every
        // other view type shows the author and removes the overlay from layout.
        if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG) {
            mDataBinding.jumbotronTossBy.setVisibility(View.INVISIBLE);
            mDataBinding.authorAvatar.setVisibility(View.INVISIBLE);
            mDataBinding.authorName.setVisibility(View.INVISIBLE);
            mDataBinding.overlayTransparency.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.jumbotronTossBy.setVisibility(View.VISIBLE);
            mDataBinding.authorAvatar.setVisibility(View.VISIBLE);
            mDataBinding.authorName.setVisibility(View.VISIBLE);
            mDataBinding.overlayTransparency.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public void bind(Toss toss) {
        // Toss types other than UGCToss are ignored, so the view keeps showing whatever was bound
        // before.
        if (!(toss instanceof UGCToss)) {
            return;
        }

        // The view model must hold the new toss first, because getBoundToss reads it and pending
        // downloads for an older toss compare against it.
        mDataBinding.getViewModel().setToss(toss);

        UGCToss ugcToss = (UGCToss) toss;
        UGCContent contentToShow = ugcToss.getJumbotronContent();
        // The toss-area content is used as a fallback only for photos; a video without jumbotron
        // content keeps null.
        if (contentToShow == null && ugcToss.getContentType().equals("photo")) {
            contentToShow = ugcToss.getTossAreaContent();
        }

        // -----------------------------------------------------------------------------------------
        // Reset image ratio
        // -----------------------------------------------------------------------------------------

        float imageRatio = 1.0f;
        if (contentToShow != null) {
            // For example, 1920 by 1080 gives 1.778 and the string "1.778:1.0"; without content,
            // the ratio stays at "1.000:1.0".
            imageRatio = (float)contentToShow.imageWidth/(float)contentToShow.imageHeight;
        }

        // Locale.US keeps a dot as the decimal separator, so the ratio string is the same on every
        // device locale.
        String imageRatioString = String.format(Locale.US, "%1$.3f:1.0", imageRatio);

        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", imageRatioString));

        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
        constraintSet.clone(constraintLayout);
        constraintSet.setDimensionRatio(mDataBinding.ugcImageContainer.getId(), imageRatioString);
        constraintSet.applyTo(constraintLayout);

        // -----------------------------------------------------------------------------------------
        // Move meme text either on top or bottom
        // -----------------------------------------------------------------------------------------

        if (ugcToss.getMemeLocation() != null) {
            // Any location other than "top" moves the text to the bottom; a null location leaves
            // the constraints from the previous bind in place.
            if (ugcToss.getMemeLocation().equals("top")) {
                moveMemeToTop();
            } else {
                moveMemeToBottom();
            }
        }

        // -----------------------------------------------------------------------------------------
        // Check what to display, photo or Live React video
        // -----------------------------------------------------------------------------------------

        if (ugcToss.getContentType().equals("photo")) {
            mDataBinding.ugcVideoPreview.setVisibility(View.GONE);
            mDataBinding.ugcImage.setVisibility(View.VISIBLE);
        } else if (ugcToss.getContentType().equals("video")) {
            mDataBinding.ugcVideoPreview.setVisibility(View.VISIBLE);
            mDataBinding.ugcImage.setVisibility(View.GONE);
            // The player below is created before this download can finish, because playback is
            // posted to the main thread, which first finishes this bind.
            downloadLiveReactVideo(mDataBinding.ugcVideoPreview, contentToShow, ugcToss, true); // download video and auto-start
        }

        // -----------------------------------------------------------------------------------------
        // Video stuff
        // -----------------------------------------------------------------------------------------

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // The surface may be created after playback starts, so the callback attaches the display
        // to the shared player whenever the surface comes up.
        if (holder == null) {
            holder = mDataBinding.ugcVideoPreview.getHolder();

            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    AppLog.d(TAG, "surfaceCreated()");
                    mediaPlayer.setDisplay(surfaceHolder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {}

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}
            });
        }

        // Applies view model changes now rather than on the next frame, so a reused view does not
        // briefly show the previous toss.
        mDataBinding.executePendingBindings();
    }

    /**
     * Each call starts its own thread and stores its file in the shared field only while its
     * toss is still bound.
     */
    private void downloadLiveReactVideo(final VideoView videoView, final UGCContent ugcContentToShow, final UGCToss ugcToss, final boolean playImmediatelyAfterDownload) {
        // Every call starts a separate, uncancelled thread; a download for a toss that has since
        // been replaced still completes but is dropped on the main thread.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppLog.d(TAG, "in downloadLiveReactVideo() " + Thread.currentThread().getName());
                    URL url = new URL(ugcContentToShow.contentUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "binary/octet-stream");
                    conn.connect();

                    // The toss ID is part of the prefix; the path is recorded in the shared
                    // deletion list before any bytes are written.
                    final File videoFile = File.createTempFile("lr_jt_" + ugcToss.getTossID(), ".mp4");

                    HangManager.getInstance().tempFilePathsToDeleteOnExit.add(videoFile.getPath());
                    try (FileOutputStream stream = new FileOutputStream(videoFile);
                         InputStream inputStream = conn.getInputStream()) {
                        conn.getContentLength();

                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        // Copies in 1 KB chunks until read reports end of stream.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            stream.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        // Try-with-resources closes both streams before this finally block
                        // disconnects the connection.
                        conn.disconnect();
                    }
                    AppLog.d(TAG, "finished downloading the file");

                    if (playImmediatelyAfterDownload) {
                        // A delay of zero simply queues the runnable on the main thread, where the
                        // binding and the player may be touched.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reference comparison: if the holder has been rebound to another
                                // toss, the file is neither stored nor played.
                                if (getBoundToss() != ugcToss) {
                                    return;
                                }
                                liveReactJumbotronfile = videoFile;
                                playVideo(ugcContentToShow);
                            }
                        }, 0);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

    private void playVideo(final UGCContent ugcContentToShow) {
        AppLog.d(TAG, "playVideo()");
        if (mDataBinding != null) {
            try {
                // reset() returns the player to idle, so setDataSource is allowed even while an
                // earlier clip is playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(liveReactJumbotronfile.getPath());

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        AppLog.d(TAG, "i: " + i + " i1: " + i1);
                        // Returning false means the player will then call the completion listener.
                        return false;
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // After onPrepared, the counter is 1, so the first completion mutes the
                        // player and reports the event; the increment below then makes it 2, and
                        // later passes stay muted.
                        if (countForPlayingAudio >= maxCountForPlayingAudio) {
                            mediaPlayer.setVolume(0.0f, 0.0f);
                            HangAudioOrchestrator.getInstance()
                                    .orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent
                                            .LIVEREACT_AUDIO_ISMUTED_AFTER_ALOOP_IN_DZ);

                        } else {
                            if (!isLeftSideDropInDZ && !HangAudioOrchestrator.getInstance().isDropZoneMuted()) {
                                mediaPlayer.setVolume(1.0f, 1.0f);
                            }
                        }

                        countForPlayingAudio++;

                        // Passes 1 through 500 restart by seeking to 0; when the counter reaches
                        // 500, the next completion starts once more and turns on native looping.
                        if (countForLoopingVideo < maxCountForLoopingVideo) {
                            countForLoopingVideo++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else { // set loop on, forever
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(true);
                        }
                    }
                });

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        AppLog.d(TAG, "onPrepared()");
                        // Both counters restart for each prepared clip, so a new toss again gets
                        // one pass with sound.
                        countForPlayingAudio = 0;
                        countForLoopingVideo = 0;
                        mediaPlayer.start();
                        countForPlayingAudio++;
                        // audio will play once, see setOnCompletionListener above
                        if (!isLeftSideDropInDZ && !HangAudioOrchestrator.getInstance().isDropZoneMuted()) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                            HangAudioOrchestrator.getInstance()
                                    .orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent
                                            .LIVEREACT_AUDIO_ISPLAYING_IN_DZ);
                        }

                        // If the drop zone is muted, the volume is forced to zero after start.
                        if (HangAudioOrchestrator.getInstance().isDropZoneMuted())
                            mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                });

                // All listeners are set before the asynchronous prepare, so the prepared callback
                // cannot be missed.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Toss getBoundToss() {
        // The view model holds the bound toss, which the download callback checks before it plays.
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
        // Only the currently bound instance refreshes the bindings; an update for any other toss
        // is just logged.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        } else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }

    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");
        ConstraintSet constraintSet = new ConstraintSet();
        // Works inside the image container: both vertical anchors are cleared first so that none
        // from a previous placement survives.
        ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.ugcImageContainer;
        constraintSet.clone(constraintLayout);

        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);

        // The text spans from the top of the image down to the 25 percent guide.
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP,
                mDataBinding.ugcImage.getId(), ConstraintSet.TOP);

        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM,
                mDataBinding.memeTextGuide25pct.getId(), ConstraintSet.BOTTOM);

        constraintSet.applyTo(constraintLayout);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL |  Gravity.TOP);

        AppLog.d(TAG, "Moved meme on top completed");
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.ugcImageContainer;
        constraintSet.clone(constraintLayout);

        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);

        // The text spans from the 75 percent guide down to the bottom of the image.
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP,
                mDataBinding.memeTextGuide75pct.getId(), ConstraintSet.TOP);

        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM,
                mDataBinding.ugcImage.getId(), ConstraintSet.BOTTOM);

        constraintSet.applyTo(constraintLayout);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL |  Gravity.BOTTOM);
    }

    /**
     * Returns null before the first bind.
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public void playAudioOnceThenMuteIt() {
        // True only while the counter is 0 or 1, that is, before or during the first pass; once
        // the first completion has raised it to 2, this call does nothing.
        if (countForPlayingAudio <= maxCountForPlayingAudio) {
            if (mediaPlayer != null) {
                if (!isLeftSideDropInDZ && !HangAudioOrchestrator.getInstance().isDropZoneMuted()) {
                    try {
                        // setVolume can throw in an invalid player state; that case is only
                        // printed.
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void stopMediaPlayer() {
        AppLog.d(TAG, "stopMediaPlayer()");
        if (mediaPlayer != null) {
            try {
                // The counters are cleared only if reset succeeds; if it throws, they keep their
                // values.
                mediaPlayer.reset();
                countForPlayingAudio = 0;
                countForLoopingVideo = 0;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // The file is deleted, but the field still points at its path until a later download for a
        // bound toss replaces it.
        if (liveReactJumbotronfile != null) {
            liveReactJumbotronfile.delete();
        }
    }

    private void cleanupMediaPlayer() {}

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
