package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the playlist guide (thor/channels/schedule/) with its playlist.
 */
public class PlaylistChannel extends GuideChannel {
    @SerializedName("playlist")
    private List<PlaylistProgram> mProgramList = new ArrayList<>();

    @Override
    public List<PlaylistProgram> getProgramList() {
        return mProgramList;
    }
}
