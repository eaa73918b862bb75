// Stand-in for Mp4Composer-android's FillMode (not served here).
package com.daasuu.mp4compose;

public enum FillMode {
    PRESERVE_ASPECT_CROP
}
