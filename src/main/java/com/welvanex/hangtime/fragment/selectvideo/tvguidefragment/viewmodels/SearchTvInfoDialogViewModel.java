/*
 * Adds detail-dialog state to the show view model: a description, a station id, and live-TV and
 * playback flags that are always set as opposites. Both play actions pack station data into an
 * Intent and give it to SearchTVDialogFragment.sendResult. The dialog is dismissed only when that
 * call returns true.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.SearchTVDialogFragment;

public class SearchTvInfoDialogViewModel extends SearchTvShowViewModel {

    private String description;
    private boolean isPlayBack, isLiveTV;
    /**
     * Stored visibility that only takes effect in playback mode.
     */
    private int playBackBtnVisibility = View.INVISIBLE;
    private DialogFragment dialogFragment;
    private String stationID;

    public SearchTvInfoDialogViewModel(DialogFragment fragment) {
        super(fragment);
        dialogFragment = fragment;
    }


    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyChange();
    }

    @Bindable
    public String getLogoUrl(){
        return "url";
    }


    @Bindable
    public boolean isMyShowsAvailable(){

        return false;
    }

    /**
     * Each setter writes both flags, so isLiveTV and isPlayBack never hold the same value after
     * either setter runs.
     */
    public void setLiveTV(boolean liveTV) {
        isLiveTV = liveTV;
        isPlayBack = !liveTV;
        notifyChange();
    }

    @Bindable
    public boolean isLiveTV() {
        return isLiveTV;
    }

    public void setPlayBack(boolean playBack) {
        this.isPlayBack = playBack;
        this.isLiveTV = !playBack;
        notifyChange();
    }



    @Bindable
    public boolean isPlayBack() {
        return isPlayBack;
    }


    @Bindable
    public int getPlayBackBtnVisibility() {
        // For example, setting VISIBLE while in live mode still gives INVISIBLE, and switching to
        // playback later makes the stored VISIBLE show.
        return isPlayBack? playBackBtnVisibility : View.INVISIBLE ;
    }

    public void setPlayBackBtnVisibility(int btnVisibility) {
        this.playBackBtnVisibility = btnVisibility;
        notifyChange();
    }

    public void onClose(){
        dialogFragment.dismiss();
    }

    /**
     * Reads startTime and endTime from the superclass, so setSchedule must have run with non-null
     * dates before this is called. If the fragment is not a SearchTVDialogFragment, nothing
     * happens.
     */
    public void onPlayBack() {
        if (fragment instanceof SearchTVDialogFragment){
            Intent intent = new Intent();
            intent.putExtra("tv_guide.station_id", stationID);
            // Times are sent as epoch milliseconds.
            intent.putExtra("guide_program_start_time", startTime.getTime());
            intent.putExtra("guide_program_end_time", endTime.getTime());
            intent.putExtra("guide_program_policy", policy);
            intent.putExtra("guide_program_title", getTitle());
            intent.putExtra("guide_airing_id", airingId);

            boolean okACtivityResult = ((SearchTVDialogFragment) fragment).sendResult(Activity.RESULT_OK, intent);
            if (okACtivityResult){
                dialogFragment.dismiss();
            }
        }
    }
    
    /**
     * Sends only the station id, with no program times, policy or airing id.
     */
    public void onWatchLive() {
        if (fragment instanceof SearchTVDialogFragment){
            Intent intent = new Intent();
            intent.putExtra("tv_guide.station_id", stationID);
            boolean okACtivityResult = ((SearchTVDialogFragment) fragment).sendResult(Activity.RESULT_OK, intent);
            if (okACtivityResult){
                dialogFragment.dismiss();
            }
        }
    }

    
}
