package com.welvanex.hangtime.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for the channel carousel: the centred page is full size, its neighbours shrink
 * and fade with their distance from the centre (down to 85% size and 50% opacity one page away).
 */
public class ChannelPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * The effect is density free, so the context is not needed beyond construction.
     */
    public ChannelPageTransformer(Context context) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the centred page, -1/1 for the pages beside it.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
