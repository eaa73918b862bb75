package com.welvanex.hangtime.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor would generate GlideApp from it. It keeps
 * Glide's defaults.
 */
@GlideModule
public final class HangtimeGlideModule extends AppGlideModule {
}
