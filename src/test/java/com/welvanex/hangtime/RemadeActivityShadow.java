package com.welvanex.hangtime;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Activity.recreate (a dark mode switch remakes every open screen) as a device runs it: the remade screen takes the
 * window's focus once its window has drawn. Robolectric's ActivityController.recreate gives it focus at once, which
 * needs the window's first frame; where frames come only as the clock moves (the start, past its first screen) none
 * had come, and the remake failed in ActivityController.windowFocusChanged. So the frame already asked for (and what
 * else is due) comes first, and the remake runs with frames free.
 */
@Implements(Activity.class)
public class RemadeActivityShadow extends ShadowActivity {
    @Implementation
    @Override
    protected void recreate() {
        ActivityController<?> controller = ReflectionHelpers.getField(this, "controller");
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean paused = ShadowChoreographer.isPaused();
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            controller.recreate();
            ShadowChoreographer.setPaused(paused);
        });
    }
}
