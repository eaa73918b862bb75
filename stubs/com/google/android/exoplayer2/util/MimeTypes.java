// Stand-in for ExoPlayer 2.17's MimeTypes: the top-level type checks the sdk calls.
package com.google.android.exoplayer2.util;

import androidx.annotation.Nullable;

public final class MimeTypes {
    private MimeTypes() {}

    public static boolean isVideo(@Nullable String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(@Nullable String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
