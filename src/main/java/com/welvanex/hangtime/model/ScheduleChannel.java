package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the program guide (thor/channels/program_guide/) with its scheduled programs.
 */
public class ScheduleChannel extends GuideChannel {
    @SerializedName("programs")
    public List<ScheduleProgram> programList = new ArrayList<>();

    @Override
    public List<ScheduleProgram> getProgramList() {
        return programList;
    }
}
