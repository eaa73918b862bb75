// Stand-in for ExoPlayer 2.17's Util: the platform level the sdk checks.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {}
}
