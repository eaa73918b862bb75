// Stand-in for ExoPlayer 2.17's LoadErrorHandlingPolicy: how often and after how long a failed load is retried.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface LoadErrorHandlingPolicy {
    /** {@link com.google.android.exoplayer2.C#TIME_UNSET} means: do not retry. */
    long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo);

    int getMinimumLoadableRetryCount(int dataType);

    final class LoadErrorInfo {
        public final IOException exception;
        /** 1 for the first failure of a load. */
        public final int errorCount;

        public LoadErrorInfo(IOException exception, int errorCount) {
            this.exception = exception;
            this.errorCount = errorCount;
        }
    }
}
