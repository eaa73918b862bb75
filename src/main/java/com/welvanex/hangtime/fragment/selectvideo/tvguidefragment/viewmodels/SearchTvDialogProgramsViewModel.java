/*
 * Decides what the play action does in the program-search dialog. A live-TV item that is airing
 * now starts live watching, and anything else takes the playback path with the program's timing.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import androidx.fragment.app.DialogFragment;

public class SearchTvDialogProgramsViewModel extends SearchTvInfoDialogViewModel {

    private static final String TAG = SearchTvDialogProgramsViewModel.class.getCanonicalName();

    private DialogFragment dialogFragment;

    public SearchTvDialogProgramsViewModel(DialogFragment fragment) {
        super(fragment);
        dialogFragment = fragment;
    }


    public void onPlayPressed() {
        if (isLiveTV() && isLiveNow()) {
            onWatchLive();
        } else {
            onPlayBack();
        }
    }

}
