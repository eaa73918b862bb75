// Stand-in for ExoPlayer 2.17's DefaultHttpDataSource: keeps its user agent and request headers; it makes
// no request.
package com.google.android.exoplayer2.upstream;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    @Nullable public final String userAgent;
    protected final Map<String, String> requestProperties = new HashMap<>();

    /** @deprecated as in 2.17: use {@link Factory}. */
    @Deprecated
    public DefaultHttpDataSource(@Nullable String userAgent) {
        // No connection is ever opened here, whereas ExoPlayer sends the user agent and these
        // headers on each HTTP request it makes.
        this.userAgent = userAgent;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    public static final class Factory implements HttpDataSource.Factory {
        @Nullable private String mUserAgent;
        private final Map<String, String> mDefaultRequestProperties = new HashMap<>();

        public Factory setUserAgent(@Nullable String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        /** Replaces the headers set before. */
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            mDefaultRequestProperties.clear();
            mDefaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public DefaultHttpDataSource createDataSource() {
            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(mUserAgent);
            dataSource.requestProperties.putAll(mDefaultRequestProperties);
            return dataSource;
        }
    }
}
