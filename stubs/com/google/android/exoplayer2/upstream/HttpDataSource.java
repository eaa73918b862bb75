// Stand-in for ExoPlayer 2.17's HttpDataSource: request headers, its Factory, and its load errors.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/**
 * Declares only setRequestProperty, while ExoPlayer's HttpDataSource also clears request
 * properties and reports the response code and headers.
 */
public interface HttpDataSource extends DataSource {
    void setRequestProperty(String name, String value);

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }

    class HttpDataSourceException extends IOException {
        public final DataSpec dataSpec;

        public HttpDataSourceException(String message, DataSpec dataSpec) {
            super(message);
            this.dataSpec = dataSpec;
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode, DataSpec dataSpec) {
            super("Response code: " + responseCode, dataSpec);
            this.responseCode = responseCode;
        }
    }
}
