// Stand-in for Mp4Composer-android's Mp4Composer (not served here). It cannot transcode: start() copies the
// source file to the destination on a background thread (size, bitrate, format and fill mode are accepted and not
// applied), reporting progress from 0 to 1, then onCompleted, or onFailed with the IOException.
package com.daasuu.mp4compose.composer;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    private final String mSrcPath;
    private final String mDestPath;
    private Listener mListener;

    public Mp4Composer(String srcPath, String destPath) {
        mSrcPath = srcPath;
        mDestPath = destPath;
    }

    public Mp4Composer size(int width, int height) {
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        return this;
    }

    public Mp4Composer videoFormatMimeType(VideoFormatMimeType mimeType) {
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * This stub has no cancel method and never calls onCanceled, unlike the library's Mp4Composer,
     * which offers cancel().
     */
    public Mp4Composer start() {
        new Thread(this::copy, "Mp4Composer").start();
        return this;
    }

    private void copy() {
        File src = new File(mSrcPath);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(mDestPath)) {
            long total = Math.max(1, src.length());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            if (mListener != null) {
                mListener.onProgress(0);
            }
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                done += n;
                if (mListener != null) {
                    mListener.onProgress(Math.min(1.0, (double) done / total));
                }
            }
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onFailed(e);
            }
            return;
        }
        if (mListener != null) {
            mListener.onProgress(1);
            mListener.onCompleted();
        }
    }

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}
