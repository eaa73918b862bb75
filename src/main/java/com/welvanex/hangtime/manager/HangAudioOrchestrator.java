/*
 * Turns app audio events into mute, unmute and volume changes. Callers pass an
 * AudioOrchestratorEvent to orchestrateAudio on the shared instance, and each case tells
 * JumbotronManager to mute or unmute the drop zone's regular and reply audio, and changes the
 * volume of the player held by HangManager. Static flags carry state between events: the user's
 * drop-zone mute choice, whether TV volume is lowered, and whether a recording or long press is in
 * progress. The saved lastTVVolume links lowering to resuming.
 */
package com.welvanex.hangtime.manager;

import android.media.MediaPlayer;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.util.AppLog;

public class HangAudioOrchestrator {
    private static final String TAG = HangAudioOrchestrator.class.getSimpleName();
    /**
     * Set only when lowerTVVolume actually changed the volume, so a second lower doesn't overwrite
     * lastTVVolume with the already reduced level.
     */
    private static boolean isTVVolumeLowered;
    private static HangAudioOrchestrator gInstance = null;
    /**
     * The user's own drop-zone mute choice; events that would bring back regular drop-zone audio
     * check it first so they don't undo it. Volatile, so a write on one thread is seen by reads on
     * others.
     */
    private static volatile boolean isDropZoneMuted;
    /**
     * Together with isRecording, keeps the loop-ended event from restoring TV volume while the
     * user is pressing or recording.
     */
    private static boolean isLongPressingALiveReact = false;
    private static boolean isRecording = false;

    public enum AudioOrchestratorEvent {
        OPENAPP,
        /** List of events - audio on/off/ voice volume adjust/ recording */
        NEWDROPZONE_LIVEREACT,
        NEWTOSS_LIVEREACT,
        LIVEREACT_REPLIEDWITH_LIVEREACT,
        NEWDROPZONE_OTHER,
        LIVEREACT_REPLIEDWITH_OTHER,
        LONGPRESS_LIVEREACT,
        END_LONGPRESS_LIVEREACT,

        LEAVING_HANG,

        RECORDING_LIVEREACT,
        STOP_RECORDING_LIVEREACT,

        MUTE_DROPZONE,
        UNMUTE_DROPZONE,

        LIVEREACT_AUDIO_ISPLAYING_IN_DZ, // for lowering TV volume for user voice replies
        LIVEREACT_AUDIO_ISMUTED_AFTER_ALOOP_IN_DZ // for resuming TV volume

    }

    MediaPlayer dropzone_LiveReactPlayer, dropzoneReply_LiveReactPlayer, longPressPopup_LiveReactPlayer, afterRecorded_LiveReactPlayer;
    /**
     * Volume read before the last lower or mute, written back by resumeTVVolume; it is 0f until
     * one of those records a level.
     */
    float lastTVVolume;

    private HangAudioOrchestrator(){
    }

    /**
     * Creates the instance on the first call and returns that same one afterward.
     */
    public static HangAudioOrchestrator getInstance() {
        if (gInstance == null) {
            gInstance = new HangAudioOrchestrator();
        }
        return gInstance;
    }

    /** Call this fn and pass in event that triggers audio change */
    public void orchestrateAudio(AudioOrchestratorEvent event){

        switch (event){
            case OPENAPP:
                AppLog.d(TAG, "OPENAPP " + Thread.currentThread().getName());
                unmuteDZregular();
                isDropZoneMuted = false;
                break;
            // Only logs; these two events change no audio here.
            case NEWDROPZONE_LIVEREACT:
                AppLog.d(TAG, "NEWDROPZONE_LIVEREACT " + Thread.currentThread().getName());
                break;

            case NEWTOSS_LIVEREACT:
                AppLog.d(TAG, "NEWTOSS_LIVEREACT");
                break;
            case LIVEREACT_REPLIEDWITH_LIVEREACT:
                AppLog.d(TAG, "LIVEREACT_REPLIEDWITH_LIVEREACT " + Thread.currentThread().getName());
                // Regular drop-zone audio returns only if the user hasn't muted the drop zone;
                // reply audio is muted either way.
                if (!isDropZoneMuted){
                    unmuteDZregular();
                }
                muteDZReply();
                break;
            case NEWDROPZONE_OTHER:
                AppLog.d(TAG, "NEWDROPZONE_OTHER " + Thread.currentThread().getName());
                try {
                    // The player comes from setDropzone_LiveReactPlayer; stop() throws
                    // IllegalStateException in states where stopping isn't allowed, and that is
                    // logged instead of propagated.
                    if (dropzone_LiveReactPlayer != null) {
                        dropzone_LiveReactPlayer.stop();
                    }
                } catch (IllegalStateException e) {
                    AppLog.e(TAG,"illegalstateexception", e);
                }
                break;
            case LIVEREACT_REPLIEDWITH_OTHER:
                AppLog.d(TAG, "LIVEREACT_REPLIEDWITH_OTHER " + Thread.currentThread().getName());
                muteDZregular();
                break;
            case LONGPRESS_LIVEREACT:
                AppLog.d(TAG, "LONGPRESS_LIVEREACT " + Thread.currentThread().getName());
                // Silences both drop-zone streams and sets TV volume to 0; muteTVVolume saves the
                // prior level only when it isn't already lowered.
                isLongPressingALiveReact = true;
                muteDZregular();
                muteDZReply();
                muteTVVolume();
                break;
            case END_LONGPRESS_LIVEREACT:
                AppLog.d(TAG, "END_LONGPRESS_LIVEREACT " + Thread.currentThread().getName());
                isLongPressingALiveReact = false;
                if (!isDropZoneMuted) {
                    unmuteDZregular();
                }
                // Sets volume to 1.0 rather than the saved lastTVVolume, and leaves
                // isTVVolumeLowered unchanged.
                unmuteTVVolume();
                break;

            case LEAVING_HANG:
                AppLog.d(TAG, "LEAVING_HANG " + Thread.currentThread().getName());
                // Unload LiveReact players in Jumbotron Manager
                JumbotronManager.getInstance().resetMediaPlayersInAllViewHolders();
                muteDZregular();
                muteDZReply();
                break;

            case RECORDING_LIVEREACT:
                AppLog.d(TAG, "RECORDING_LIVEREACT " + Thread.currentThread().getName());
                muteDZregular();
                muteDZReply();
                // Lowers to one twenty-fifth of the current level, e.g. 1.0 becomes 0.04; skipped
                // if already lowered so lastTVVolume keeps the original level.
                if (!isTVVolumeLowered) {
                    lowerTVVolume();
                }
                isRecording = true;

                break;
            case STOP_RECORDING_LIVEREACT:
                AppLog.d(TAG, "STOP_RECORDING_LIVEREACT " + Thread.currentThread().getName());
                if (!isDropZoneMuted) {
                    unmuteDZregular();
                }
                muteDZReply();
                isRecording = false;
                // Restores lastTVVolume whether or not a lower happened during this recording.
                resumeTVVolume();
                break;
            case MUTE_DROPZONE:
                AppLog.d(TAG, "MUTE_DROPZONE setting isDropZoneMuted to true" + Thread.currentThread().getName());
                // Set before muting so later events that check the flag keep the drop zone silent.
                isDropZoneMuted = true;
                isDropZoneMuted();
                muteDZregular();
                muteDZReply();

                break;
            case UNMUTE_DROPZONE:
                AppLog.d(TAG, "UNMUTE_DROPZONE setting isDropZoneMuted to false" + Thread.currentThread().getName());
                isDropZoneMuted = false;
                unmuteDZregular();
                break;
            case LIVEREACT_AUDIO_ISPLAYING_IN_DZ:
                AppLog.d(TAG, "LIVEREACT_AUDIO_ISPLAYING_IN_DZ");
                if (!isTVVolumeLowered){
                    lowerTVVolume();
                }
                break;
            case LIVEREACT_AUDIO_ISMUTED_AFTER_ALOOP_IN_DZ:
                AppLog.d(TAG, "LIVEREACT_AUDIO_ISMUTED_AFTER_ALOOP_IN_DZ");
                // Restores only when nothing else wants the TV quiet; during recording or a long
                // press the volume stays down until STOP_RECORDING_LIVEREACT or
                // END_LONGPRESS_LIVEREACT handles it.
                if (isTVVolumeLowered && !isRecording && !isLongPressingALiveReact) {
                    resumeTVVolume();
                }
                break;
                default:
                    break;
        }
    }

    public boolean isDropZoneMuted() {
        AppLog.d(TAG, "isDropZoneMuted() - " + isDropZoneMuted + "Thread: " + Thread.currentThread().getName());
        return isDropZoneMuted;
    }

    private void lowerTVVolume() {
        // With no player from HangManager nothing changes and isTVVolumeLowered stays false, so
        // the next lowering event tries again.
        if ( HangManager.getInstance().getMediaPlayer() != null) {
            lastTVVolume = HangManager.getInstance().getMediaPlayer().getVolume();
            HangManager.getInstance().getMediaPlayer().setVolume(lastTVVolume / 25);
            AppLog.d(TAG, "lowerTVVolume() to-" + lastTVVolume / 25);
            isTVVolumeLowered = true;
        }
    }
    private void resumeTVVolume() {
        if ( HangManager.getInstance().getMediaPlayer() != null) {
            HangManager.getInstance().getMediaPlayer().setVolume(lastTVVolume);
            AppLog.d(TAG, "resumeTVVolume() to-" + lastTVVolume);
            isTVVolumeLowered = false;
        }
    }

    private void muteTVVolume() {
        if ( HangManager.getInstance().getMediaPlayer() != null) {
            // When already lowered, lastTVVolume holds the level from before lowering; reading now
            // would save the reduced value instead.
            if (!isTVVolumeLowered) lastTVVolume = HangManager.getInstance().getMediaPlayer().getVolume();
            HangManager.getInstance().getMediaPlayer().setVolume(0f);
            AppLog.d(TAG, "muteTVVolume() to");
        }
    }
    private void unmuteTVVolume() {
        if ( HangManager.getInstance().getMediaPlayer() != null) {
            HangManager.getInstance().getMediaPlayer().setVolume(1f);
            AppLog.d(TAG, "unmuteTVVolume() to- 1.0f");
        }
    }


    /**
     * Catches IllegalStateException from JumbotronManager and logs it so event handling continues;
     * the three wrappers below follow the same pattern.
     */
    private void muteDZregular(){
        try {
            JumbotronManager.getInstance().muteDZregular();
        } catch (IllegalStateException e) {
            AppLog.e(TAG,"illegalstateexception");
            e.printStackTrace();
        }
    }

    private void muteDZReply(){
        try {
            JumbotronManager.getInstance().muteDZReply();
        } catch (IllegalStateException e) {
            AppLog.e(TAG,"illegalstateexception");
            e.printStackTrace();
        }
    }

    private void unmuteDZregular(){
        try {
            JumbotronManager.getInstance().unmuteDZregular();
        } catch (IllegalStateException e) {
            AppLog.e(TAG,"illegalstateexception");
            e.printStackTrace();
        }
    }

    private void unmuteDZReply(){
        try {
            JumbotronManager.getInstance().unmuteDZReply();
        } catch (IllegalStateException e) {
            AppLog.e(TAG,"illegalstateexception");
            e.printStackTrace();
        }
    }


    /**
     * Stored so NEWDROPZONE_OTHER can stop this player.
     */
    public void setDropzone_LiveReactPlayer(MediaPlayer dropzone_LiveReactPlayer) {
        AppLog.d(TAG, "setDropzone_LiveReactPlayer() ");
        this.dropzone_LiveReactPlayer = dropzone_LiveReactPlayer;
    }

    public void setDropzoneReply_LiveReactPlayer(MediaPlayer dropzoneReply_LiveReactPlayer) {
        AppLog.d(TAG, "setDropzoneReply_LiveReactPlayer() ");
        this.dropzoneReply_LiveReactPlayer = dropzoneReply_LiveReactPlayer;
    }

    public void setLongPressPopup_LiveReactPlayer(MediaPlayer longPressPopup_LiveReactPlayer) {
        AppLog.d(TAG, "setLongPressPopup_LiveReactPlayer() ");
        this.longPressPopup_LiveReactPlayer = longPressPopup_LiveReactPlayer;
    }

    public void setAfterRecorded_LiveReactPlayer(MediaPlayer afterRecorded_LiveReactPlayer) {
        AppLog.d(TAG, "setAfterRecorded_LiveReactPlayer() ");
        this.afterRecorded_LiveReactPlayer = afterRecorded_LiveReactPlayer;
    }

}
