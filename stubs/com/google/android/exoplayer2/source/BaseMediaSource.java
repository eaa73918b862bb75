// Stand-in for ExoPlayer 2.17's BaseMediaSource: keeps its event listeners (no loads happen to report).
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseMediaSource implements MediaSource {
    /** Each listener with the handler its events would be posted on. */
    protected final Map<MediaSourceEventListener, Handler> eventListeners = new LinkedHashMap<>();

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventListeners.put(eventListener, handler);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return TrackGroupArray.EMPTY;
    }
}
