/*
 * Shows one user-made photo or video toss in the jumbotron, as a new post or as either side of a
 * reply pair. The constructor fixes the layout by view type; bind lays out the image box and meme
 * text for each toss and, for video, starts a background download. The download thread hands the
 * file back to the main thread, which plays it through one MediaPlayer per holder, shown on the
 * preview surface. Playback counters mute the sound after the first play and switch to native
 * looping after 500 manual restarts; stopMediaPlayer resets the player and counters and deletes
 * the downloaded file.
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

import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcReplyBinding;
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

public class UGCJumbotronViewHolderReply extends JumbotronViewHolder {

    private static final String TAG = "UGCJumbotronViewHolderReply";
    private final ViewItemJumbotronUgcReplyBinding mDataBinding;
    SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    /**
     * This is volatile because it is shared between the download thread and the main thread,
     * which sets it and reads it in playVideo.
     */
    volatile File liveReactJumbotronfile;
    /**
     * Plays counted since the last prepare; onPrepared sets it to 1, so the first completion
     * pushes it to 2 and mutes the sound.
     */
    int countForPlayingAudio = 0;
    /**
     * Manual restarts done by the completion listener since the last prepare.
     */
    int countForLoopingVideo = 0;

    int maxCountForPlayingAudio = 1;
    /**
     * After this many manual restarts the player switches to setLooping(true) and repeats on its
     * own.
     */
    int maxCountForLoopingVideo = 500;

    /**
     * Bound to the main looper, so runnables posted from the download thread run on the UI thread,
     * where the player and the view model are used.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public UGCJumbotronViewHolderReply(ViewItemJumbotronUgcReplyBinding dataBinding, UGCHangPlugin ugcHangPlugin, int viewType) {
        super(dataBinding.getRoot(), ugcHangPlugin, viewType);

        mDataBinding = dataBinding;
        // The view model gets this holder and the landscape flag once, at creation; later binds
        // only swap its toss.
        mDataBinding.setViewModel(new UGCJumbotronViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = mDataBinding.ugcMessageContainer;
        // Cloning copies the container's current constraints, so only the bias below changes when
        // the set is applied.
        constraintSet.clone(constraintLayout);
        // View types: 32 centered, 33 left-aligned, 34 right-aligned
        if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW) {
            AppLog.d(TAG, "Resetting horizontal bias to 0.5)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        } else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW) {
            AppLog.d(TAG, "Resetting horizontal bias to 0.0)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.0f);
        } else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG) {
            AppLog.d(TAG, "Resetting horizontal bias to 1.0)");
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 1.0f);
        } else {
            AppLog.d(TAG, String.format("Unexpected viewtype: %1$d, Resetting horizontal bias to 0.5)", mViewType));
            constraintSet.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        }
        constraintSet.applyTo(constraintLayout);

        // INVISIBLE keeps the author views' space in the layout while hiding them, so the original
        // side of a reply keeps the same height; the overlay is GONE for other types and takes no
        // space.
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
    public View getView(){
        return mDataBinding.getRoot();
    }

    @Override
    public void bind(Toss toss) {
        // Any other toss type is ignored and the holder keeps its previous toss and layout.
        if (!(toss instanceof UGCToss)) {
            return;
        }

        // Rebind view model with new Toss object
        mDataBinding.getViewModel().setToss(toss);

        UGCToss ugcToss = (UGCToss) toss;

        // Resize image box
        UGCContent ugcContentToShow = ugcToss.getJumbotronContent();

        // A photo with no jumbotron content falls back to the toss-area content; a video has no
        // fallback.
        if ((ugcContentToShow == null) && (ugcToss.getContentType().equals("photo"))) {
            ugcContentToShow = ugcToss.getTossAreaContent();
        }

        // With no content the box is square; for example a 1920 by 1080 image gives 1.778,
        // formatted as "1.778:1.0".
        float aspectRatio = ugcContentToShow != null ? (float) ugcContentToShow.imageWidth / (float) ugcContentToShow.imageHeight:1.0f;
        // Locale.US keeps a dot as the decimal separator, since a locale that uses a comma would
        // produce "1,778:1.0", a ratio string ConstraintSet does not read as intended.
        String newAspectRatio = String.format(Locale.US, "%1$.3f:1.0", aspectRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", newAspectRatio));
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout)mDataBinding.getRoot();
        constraintSet.clone(constraintLayout);
        constraintSet.setDimensionRatio(mDataBinding.ugcImageContainer.getId(), newAspectRatio);

        constraintSet.applyTo(constraintLayout);

        // A null meme location leaves the meme text where the previous bind put it.
        if (ugcToss.getMemeLocation() != null) {
            if (ugcToss.getMemeLocation().equals("top")) {
                moveMemeToTop();
            } else {
                moveMemeToBottom();
            }
        }


        if (ugcToss.getContentType().equals("photo")) {
            mDataBinding.ugcVideoPreview.setVisibility(View.GONE);
            mDataBinding.ugcImage.setVisibility(View.VISIBLE);
        } else
            if (ugcToss.getContentType().equals("video")) {
            mDataBinding.ugcVideoPreview.setVisibility(View.VISIBLE);
            mDataBinding.ugcImage.setVisibility(View.GONE);
            // The preview is shown at once, but it has nothing to play until the download thread
            // posts back.
            downloadLiveReactVideo(mDataBinding.ugcVideoPreview, ugcContentToShow, ugcToss, true);
        }


        // One player is created per holder and reused across binds; playVideo resets it before
        // loading each new file.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // The surface callback is added only on the first bind, so the holder keeps a single
        // callback however often it is rebound.
        if (holder == null) {
            holder = mDataBinding.ugcVideoPreview.getHolder();

        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

                AppLog.d(TAG, "surfaceCreated()");

                // Attaches the shared player's output to the surface each time the surface is
                // created.
                mediaPlayer.setDisplay(surfaceHolder);

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
        }


        // Applies the view model's new values now rather than on the next frame, so the rebound
        // view does not show the old toss.
        mDataBinding.executePendingBindings();
    }

    private void downloadLiveReactVideo(VideoView videoView, UGCContent ugcContent, UGCToss ugcToss, boolean playImmediately) {
        // Network and file I/O run on a new thread per call, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    AppLog.d(TAG, "in downloadLiveReactVideo() " + Thread.currentThread().getName());
                    URL url = new URL(ugcContent.contentUrl);
                    final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-Type", "binary/octet-stream");
                    urlConnection.connect();

                    // The file name carries the toss id; the path is also added to the manager's
                    // exit-deletion list in case stopMediaPlayer never runs.
                    final File downloadedFile = File.createTempFile("lr_jt_" + ugcToss.getTossID(), ".mp4");
                    HangManager.getInstance().tempFilePathsToDeleteOnExit.add(downloadedFile.getPath());
                    try (FileOutputStream fos = new FileOutputStream(downloadedFile);
                         InputStream inputStream = urlConnection.getInputStream()) {
                        urlConnection.getContentLength();

                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        // read returns -1 at end of stream, which ends the loop; each pass writes
                        // only the bytes read, at most 1024.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        // Runs whether the copy succeeds or throws, after the streams close.
                        urlConnection.disconnect();
                    }
                    AppLog.d(TAG, "finished downloading the file");

                    //play the file
                    if (playImmediately) {
                        // A zero delay still queues the runnable on the main thread, behind any
                        // work already posted there.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A holder rebound to another toss ignores this older download.
                                if (getBoundToss() != ugcToss) {
                                    return;
                                }
                                // The field is written only on the main thread, after the
                                // ownership check, so a stale download never replaces the current
                                // file.
                                liveReactJumbotronfile = downloadedFile;
                                playVideo(ugcContent);
                            }

                        }, 0);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any failure, including a bad URL or a dropped connection, is only printed;
                    // nothing is played and no retry is made.
                    e.printStackTrace();
                }

            }
        }).start();
    }



    /**
     * Loads the last downloaded file into the shared player and starts it once prepared; it must
     * run on the main thread, after liveReactJumbotronfile is set.
     */
    private void playVideo(UGCContent ugcContent) {
        AppLog.d(TAG, "playVideo()");
        if (mDataBinding != null) {
            try {
                // reset returns the player to the idle state from any state, which setDataSource
                // requires.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(liveReactJumbotronfile.getPath());

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        AppLog.d(TAG, "i: " + i + " i1: " + i1);
                        // Returning false lets the player also raise its completion callback after
                        // the error.
                        return false;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // Trace: after onPrepared the count is 1, so the first completion meets 1
                        // >= 1, mutes and tells the orchestrator; every later completion stays
                        // muted.
                        if(countForPlayingAudio >= maxCountForPlayingAudio ) {
                            //after playing 1 time, Mute and don't change
                            mediaPlayer.setVolume(0, 0);
                            HangAudioOrchestrator.getInstance().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LIVEREACT_AUDIO_ISMUTED_AFTER_ALOOP_IN_DZ);
                        }else {

                            if (!isLeftSideDropInDZ  && !(HangAudioOrchestrator.getInstance().isDropZoneMuted())) {
                                mediaPlayer.setVolume(1, 1);
                            }
                        }
                        // Counted after the volume choice, so the check above sees the count
                        // before this play is added.
                        countForPlayingAudio++;

                        // For completions 1 to 500 the listener restarts from the start; on the
                        // next one it also turns on looping, after which the player repeats
                        // without this listener.
                        if(countForLoopingVideo < maxCountForLoopingVideo){
                            countForLoopingVideo++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        }else {
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(true);
                        }

                    }

                });
                // Listeners are set before prepareAsync so none of the callbacks can be missed.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        AppLog.d(TAG, "onPrepared()" + "isLeftSideDropInDZ: " + isLeftSideDropInDZ + toString());
                        mediaPlayer.start();
                        // A fresh prepare starts both counts again; the audio count ends at 1
                        // because this start is the first play.
                        countForLoopingVideo = 0;
                        countForPlayingAudio = 0;
                        countForPlayingAudio++;
                        //check if its already playing next to dropzone
                        if (!isLeftSideDropInDZ && !(HangAudioOrchestrator.getInstance().isDropZoneMuted())) {
                            mediaPlayer.setVolume(1, 1);
                            //orchestrate
                            HangAudioOrchestrator.getInstance().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LIVEREACT_AUDIO_ISPLAYING_IN_DZ);
                        }
                        // Checked last, so a muted drop zone always wins over the volume set above
                        // it.
                        if (HangAudioOrchestrator.getInstance().isDropZoneMuted()) {
                            mediaPlayer.setVolume(0, 0);
                        }
                    }
                });

                // Returns at once; onPrepared starts playback later, and any exception from the
                // calls above is only printed.
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public Toss getBoundToss() {
        // The view model holds the bound toss, so this reflects the latest bind.
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));

        // For now we assume the view hasn't been changed.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        } else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        // The holder itself handles the toss's callbacks.
        return this;
    }

    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");

        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = mDataBinding.ugcImageContainer;
        constraintSet.clone(constraintLayout);

        // Both vertical anchors are cleared first, so constraints left by an earlier bind in the
        // other position do not remain.
        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.ugcImage.getId(), ConstraintSet.TOP);
        // The text spans from the image top down to the 25pct guide and sits at the top of that
        // band.
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.memeTextGuide25pct.getId(), ConstraintSet.BOTTOM);

        constraintSet.applyTo(constraintLayout);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        AppLog.d(TAG, "Moved meme on top completed");
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");

        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = mDataBinding.ugcImageContainer;
        constraintSet.clone(constraintLayout);

        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        // The mirror of moveMemeToTop: the band runs from the 75pct guide to the image bottom,
        // text at its foot.
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.memeTextGuide75pct.getId(), ConstraintSet.TOP);
        constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.ugcImage.getId(), ConstraintSet.BOTTOM);

        constraintSet.applyTo(constraintLayout);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public MediaPlayer getMediaPlayer() {
        // Null until the first bind creates the player.
        return mediaPlayer;
    }

    public void playAudioOnceThenMuteIt(){
         //don't play audio
        if (countForPlayingAudio > maxCountForPlayingAudio) {
            cleanupMediaPlayer();
            return;
        }
         // Sound is turned on only when isLeftSideDropInDZ is false and the drop zone is not
         // muted, the same test onPrepared uses.
         if( mediaPlayer != null
                 && !isLeftSideDropInDZ
                 && !(HangAudioOrchestrator.getInstance().isDropZoneMuted())
         ){
             try {
                 mediaPlayer.setVolume(1, 1);
             }catch (IllegalStateException e){
                 e.printStackTrace();
             }
         }
    }


    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try{
            // reset stops playback and returns the player to idle; the counts go back to zero only
            // if reset does not throw.
            mediaPlayer.reset();
            countForPlayingAudio = 0;
            countForLoopingVideo = 0;
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
        if (liveReactJumbotronfile != null) {
            // The file is deleted after the reset, so the player is no longer reading it.
            liveReactJumbotronfile.delete();
        }
    }

    private void cleanupMediaPlayer() {
    }

}
