package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel row of the program guide; the subclasses hold its programs.
 */
public abstract class GuideChannel {
    @SerializedName("id")
    protected int mId;
    @SerializedName("title")
    protected String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public abstract List<? extends GuideProgram> getProgramList();
}
