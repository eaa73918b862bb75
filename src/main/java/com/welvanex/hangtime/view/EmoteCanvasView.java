package com.welvanex.hangtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent overlay above the hang video on which emotes are drawn. The hang screen keeps it in
 * its layout; nothing draws on it while the emote feature is off (setupEmoteView is empty).
 */
public class EmoteCanvasView extends View {

    public EmoteCanvasView(Context context) {
        super(context);
    }

    public EmoteCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
