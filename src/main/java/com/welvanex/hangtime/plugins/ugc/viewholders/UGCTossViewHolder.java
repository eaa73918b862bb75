/*
 * Shows a user-generated toss in a list row and, on long press, opens a transparent dialog with
 * either the full photo or a looping video. bind() picks which content to show, sizes the row
 * through a ConstraintSet ratio, and loads photos into the dialog with Glide. For videos, bind()
 * starts a background download into a temp file. The long-press listener shows the dialog and
 * calls playVideo(), which registers this holder as the SurfaceHolder callback so that
 * surfaceCreated() prepares the MediaPlayer. Lifting the finger dismisses the dialog, which stops
 * video playback and notifies the audio orchestrator. liveReactfile is shared between the download
 * thread and the main thread, and it is cleared whenever a different toss is bound.
 */
package com.welvanex.hangtime.plugins.ugc.viewholders;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemTossUgcBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.ugc.toss.UGCContent;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;

public class UGCTossViewHolder extends TossViewHolder implements SurfaceHolder.Callback {
    private static final String TAG = "UGCTossViewHolder";

    /**
     * Its view model holds the bound toss, which getBoundToss() reads to detect rebinding.
     */
    private final ViewItemTossUgcBinding mDataBinding;
    /**
     * Created once per holder and reused across binds; each bind looks up its image, video and
     * spinner views again.
     */
    private final Dialog gifDialog;
    VideoView videoView;
    ProgressBar loadingCircle;

    /**
     * Volatile because the download thread writes it and the main thread reads it; null means no
     * finished download exists for the current toss.
     */
    volatile File liveReactfile;
    /**
     * Created lazily by the first playVideo() call and reused afterwards; cleanupMediaPlayer()
     * only stops it.
     */
    MediaPlayer mediaPlayer;
    boolean isVideoReadyToPlay;
    boolean hasSurfaceBeenDestroyed;
    /**
     * Posts download results back to the main thread, where views and playback are handled.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public UGCTossViewHolder(ViewItemTossUgcBinding dataBinding, UGCHangPlugin plugin, int position) {
        super(dataBinding.getRoot(), plugin, position);

        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new UGCTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

        Context dialogContext = HangContext.getInstance().getContext();
        // Fails fast with a NullPointerException at construction if the shared context is missing.
        Objects.requireNonNull(dialogContext);
        gifDialog = new Dialog(dialogContext, R.style.TransparentDialogTheme );
        Window dialogWindow = gifDialog.getWindow();
        Objects.requireNonNull(dialogWindow);
        // Android requires requestFeature before any content is set, so this call must stay ahead
        // of setContentView.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        gifDialog.setContentView(View.inflate(HangContext.getInstance().getContext(), R.layout.dialog_image, null));
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public void bind(Toss toss) {
        // The comparison is by reference, so a recycled holder that gets a different toss drops
        // the previous toss's video file.
        if (getBoundToss() != toss) {
            liveReactfile = null;
        }
        mDataBinding.getViewModel().setToss(toss);

        // Closes a dialog still open from the previous binding before its views are repointed.
        if (gifDialog.isShowing()) {
            gifDialog.dismiss();
        }

        // Used when no content is found, which gives the row the ratio "1.000:1.0".
        float imageRatio = 1.0f;
        UGCToss ugcToss = (UGCToss)toss;

        UGCContent ugcContentToShow = ugcToss.getTossAreaContent();
        // A photo falls back to jumbotron content when toss-area content is missing.
        if(ugcContentToShow == null && ugcToss.getContentType().equals("photo"))
        {
            ugcContentToShow =ugcToss.getJumbotronContent();
        }

        // A video always uses jumbotron content, replacing any toss-area content chosen above.
        if(ugcToss.getContentType().equals("video"))
        {
            ugcContentToShow =ugcToss.getJumbotronContent();
        }

        if (ugcContentToShow != null) {
            // Width over height, so 640x480 gives 1.333. With an imageHeight of zero, float
            // division yields Infinity or NaN instead of throwing.
            imageRatio = (float) ugcContentToShow.imageWidth / (float) ugcContentToShow.imageHeight;
            ImageView ugcImageView = (ImageView) gifDialog.findViewById(R.id.dialog_image);
            videoView =(VideoView)gifDialog.findViewById(R.id.ugc_video_preview);
            loadingCircle = gifDialog.findViewById(R.id.loadingCircle);

            if(ugcToss.getContentType().equals("photo"))
            {
                ugcImageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                ugcImageView.bringToFront();
                Context glideContext = HangContext.getInstance().getContext();
                Objects.requireNonNull(glideContext);
                // Requests twice the stored size, so 640x480 is loaded at 1280x960 and then fitted
                // centered.
                GlideApp.with(glideContext).load(ugcContentToShow.contentUrl)
                        .override(Integer.valueOf(ugcContentToShow.imageWidth)*2, Integer.valueOf(ugcContentToShow.imageHeight)*2)
                        .fitCenter()
                        .into(ugcImageView);
            }
            else if(ugcToss.getContentType().equals("video"))
            {
                ugcImageView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.bringToFront();

                //download it here
                if(liveReactfile == null)
                {
                    downloadLiveReactVideo(videoView, ugcContentToShow, ugcToss, false );
                }
            }

            // Effectively final copy for the lambdas below, because ugcContentToShow is reassigned
            // above.
            UGCContent tempContentToShow =ugcContentToShow;

            mDataBinding.ugcImage.setOnLongClickListener(v -> {
                gifDialog.show();
                if(ugcToss.getContentType().equals("photo")) {
                    return true;
                }
                else {
                    AppLog.d(TAG, "loading video");
                    // The orchestrator hears about the long press before the video starts.
                    HangManager.getInstance().getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LONGPRESS_LIVEREACT);

                    if (liveReactfile == null) { //part1 of UX that needs downloading video

                        AppLog.d(TAG, "part1 - liveReactfile == null");
                        // The spinner stays up until onPrepared hides it, or until a failed
                        // download hides it.
                        loadingCircle.setVisibility(View.VISIBLE);
                        loadingCircle.bringToFront();

                        // Passes true so that playVideo() runs on the main thread once the file is
                        // written.
                        downloadLiveReactVideo(videoView, tempContentToShow, ugcToss, true);
                    } else // part3 of UX that allows user to open pop up and watch video (if it was previously downloaded)
                    {
                        AppLog.d(TAG, "part3 - exception - going to playVideo()");
                        playVideo(tempContentToShow);
                    }
                }
                return true;
            });

            mDataBinding.ugcImage.setOnTouchListener((v, event) -> {

                // A finger lift while the dialog is open dismisses it and consumes the event.
                // Every other event returns false, so long-press detection still sees it.
                if (event.getAction() == MotionEvent.ACTION_UP && gifDialog.isShowing()) {
                    gifDialog.dismiss();
                    return true;
                }

                // Reinstalled on every touch event, replacing the previous listener, so it always
                // captures the ugcToss of the current binding.
                gifDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(ugcToss.getContentType().equals("photo")) {

                        }
                        else
                        {
                            // Dismissing a video stops playback, clears the orchestrator's player
                            // reference, and then sends the end event.
                            cleanupMediaPlayer();
                            HangManager.getInstance().getHangAudioOrchestrator().setLongPressPopup_LiveReactPlayer(null);
                            HangManager.getInstance().getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.END_LONGPRESS_LIVEREACT);
                        }
                    }
                });

                return false;
            });
        }

        // Locale.US keeps a dot as the decimal separator, so 1.333 formats as "1.333:1.0", a
        // width:height string the ConstraintSet can parse.
        String imageDimensionRatio = String.format(Locale.US, "%1$.3f:1.0", imageRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", imageDimensionRatio));

        // Copies the root's current constraints, changes only the image's ratio, and writes them
        // back. The cast requires the root to be a ConstraintLayout.
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout cl = (ConstraintLayout)mDataBinding.getRoot();
        cs.clone(cl);
        cs.setDimensionRatio(mDataBinding.ugcImage.getId(), imageDimensionRatio);
        cs.applyTo(cl);

        // Flushes pending binding changes so the row reflects the new toss immediately instead of
        // on the next frame.
        mDataBinding.executePendingBindings();
    }

    private void cleanupMediaPlayer()
    {
        AppLog.d(TAG,"cleanupMediaPlayer");

        if(mediaPlayer != null) {
            try {
                // isPlaying and stop throw IllegalStateException in some player states; that
                // exception is printed and ignored here. The player is kept for reuse.
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on a new thread because Android forbids network I/O on the main thread. Any failure is
     * printed, the spinner is hidden for a long-press download, and nothing is retried.
     */
    private void downloadLiveReactVideo(VideoView videoView, UGCContent ugcContentToShow, UGCToss ugcToss, boolean startVideoAfterDownload) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppLog.d(TAG,"in downloadLiveReactVideo() " + Thread.currentThread().getName());

                    URL url = new URL(ugcContentToShow.contentUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "binary/octet-stream");
                    connection.connect();

                    // The temp file name includes the toss ID, and its path is registered with
                    // HangManager for deletion on exit.
                    File downloadedFile = File.createTempFile("lr_" + ugcToss.getTossID(), ".mp4");
                    HangManager.getInstance().tempFilePathsToDeleteOnExit.add(downloadedFile.getPath());
                    try (FileOutputStream stream = new FileOutputStream(downloadedFile);
                         InputStream input = connection.getInputStream()) {
                        connection.getContentLength();
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;

                        // read returns -1 at end of stream, which ends the loop; data is copied in
                        // chunks of at most 1024 bytes.
                        while ((byteCount = input.read(buffer)) > 0) {
                            stream.write(buffer, 0, byteCount);
                        }
                    } finally {
                        connection.disconnect();
                    }

                    // The field is set only once the file is complete, and only while this toss
                    // is still bound to the holder.
                    if (getBoundToss() == ugcToss) {
                        liveReactfile = downloadedFile;
                    }
                    AppLog.d(TAG, "finished downloading the file");


                    if (startVideoAfterDownload) {
                        // playVideo() touches views and the MediaPlayer, so the download thread
                        // hands it to the main looper with zero delay.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideo(ugcContentToShow); }
                        }, 0);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    hideLoadingCircleAfterFailure(startVideoAfterDownload);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoadingCircleAfterFailure(startVideoAfterDownload);
                }catch(Exception e)
                {
                    e.printStackTrace();
                    hideLoadingCircleAfterFailure(startVideoAfterDownload);
                }
            }
        }).start();
    }

    private void hideLoadingCircleAfterFailure(boolean startVideoAfterDownload) {
        // Only long-press downloads showed the spinner; bind-time prefetches have nothing to hide.
        if (startVideoAfterDownload) {
            mainHandler.post(() -> loadingCircle.setVisibility(View.GONE));
        }
    }

    private void playVideo(UGCContent ugcContentToShow) {
        AppLog.d(TAG,"playVideo() " + Thread.currentThread().getName());

        if(mDataBinding != null)
        {
            // Created on first use and reused by later long presses.
            if(mediaPlayer == null)
            {
                mediaPlayer = new MediaPlayer();
            }

            SurfaceHolder surfaceHolder = videoView.getHolder();
            AppLog.d(TAG,"h:"+videoView.getMeasuredHeight() + " w:"+videoView.getMeasuredWidth() + " s: "+ videoView.getHolder().getSurface().toString() +
                    " isvalid:" + surfaceHolder.getSurface().isValid() + " lp-height" + videoView.getLayoutParams().height +
                    " lp-width" + videoView.getLayoutParams().width);

            // Playback begins in surfaceCreated, called here when the surface already exists or
            // later through the callback. It reads liveReactfile, so the download must have
            // assigned it by then.
            surfaceHolder.addCallback(this);
            if (surfaceHolder.getSurface().isValid()) {
                surfaceCreated(surfaceHolder);
            }
        }
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {

        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
        // Refreshes only when the changed toss is the bound one, compared by reference; otherwise
        // it logs the mismatch and leaves the UI as it is.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        } else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        AppLog.d(TAG,"surfaceCreated()");

        mediaPlayer.setSurface(surfaceHolder.getSurface());
        hasSurfaceBeenDestroyed = false;

        try {
            // reset returns the player to the idle state, which setDataSource needs even after
            // earlier playback.
            mediaPlayer.reset();
            // If liveReactfile is still null, this throws a NullPointerException, which the catch
            // below prints.
            mediaPlayer.setDataSource(liveReactfile.getPath());
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    AppLog.d(TAG,"mediaplayer.onError() - i: " + i + " i1: " +i1);

                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call the completion listener.
                    return false;
                }
            });

            mediaPlayer.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    AppLog.d(TAG,"onPrepared() starting to play video " + Thread.currentThread().getName());
                    // If the dialog was dismissed while preparation was running, the player stays
                    // prepared and never starts.
                    if (!gifDialog.isShowing()) {
                        return;
                    }

                    mediaPlayer.start();
                    HangManager.getInstance().getHangAudioOrchestrator().setLongPressPopup_LiveReactPlayer(mediaPlayer);
                    // Looping keeps the clip repeating until the dialog is dismissed and
                    // cleanupMediaPlayer() stops it.
                    mediaPlayer.setLooping(true);

                    loadingCircle.setVisibility(View.GONE);

                    videoView.setVisibility(View.VISIBLE);
                    videoView.bringToFront();

                    isVideoReadyToPlay = true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    AppLog.d(TAG,"mediaplayer.OnCompletionListener");
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener()
            {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1)
                {
                    return false;
                }
            });


            // Preparation runs asynchronously; onPrepared above finishes the start on the player's
            // callback thread.
            mediaPlayer.prepareAsync();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        AppLog.d(TAG,"surfaceDestroyed()");

        // Only the flag changes; the player keeps its surface until surfaceCreated sets a new one.
        hasSurfaceBeenDestroyed = true;

    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        // The holder handles its own toss callbacks, so updates arrive at tossChanged().
        return this;
    }
}
