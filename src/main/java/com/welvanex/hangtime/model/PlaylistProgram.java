package com.welvanex.hangtime.model;

/**
 * A video of a channel's playlist (thor/channels/{id}/playlist/).
 */
public class PlaylistProgram extends GuideProgram {
}
