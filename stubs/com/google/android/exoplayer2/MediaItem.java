// Stand-in for ExoPlayer 2.17's MediaItem: keeps the uri and DRM configuration it is given.
package com.google.android.exoplayer2;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Only the local configuration is held in this stub; the real MediaItem also carries a media id,
 * metadata, live and clipping configuration.
 */
public final class MediaItem {
    /** Null only for an item built without a uri. */
    @Nullable public final LocalConfiguration localConfiguration;

    private MediaItem(@Nullable LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable public final DrmConfiguration drmConfiguration;

        LocalConfiguration(Uri uri, @Nullable DrmConfiguration drmConfiguration) {
            this.uri = uri;
            this.drmConfiguration = drmConfiguration;
        }
    }

    public static final class Builder {
        @Nullable private Uri mUri;
        @Nullable private DrmConfiguration mDrmConfiguration;

        public Builder setUri(@Nullable Uri uri) {
            mUri = uri;
            return this;
        }

        public Builder setDrmConfiguration(@Nullable DrmConfiguration drmConfiguration) {
            mDrmConfiguration = drmConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(mUri == null ? null : new LocalConfiguration(mUri, mDrmConfiguration));
        }
    }

    public static final class DrmConfiguration {
        public final UUID scheme;
        @Nullable public final Uri licenseUri;
        public final boolean multiSession;
        public final Map<String, String> licenseRequestHeaders;

        private DrmConfiguration(Builder b) {
            scheme = b.mScheme;
            licenseUri = b.mLicenseUri;
            multiSession = b.mMultiSession;
            licenseRequestHeaders = Collections.unmodifiableMap(new HashMap<>(b.mHeaders));
        }

        public static final class Builder {
            private final UUID mScheme;
            @Nullable private Uri mLicenseUri;
            private boolean mMultiSession;
            private Map<String, String> mHeaders = Collections.emptyMap();

            public Builder(UUID scheme) {
                mScheme = scheme;
            }

            public Builder setLicenseUri(@Nullable String licenseUri) {
                mLicenseUri = licenseUri == null ? null : Uri.parse(licenseUri);
                return this;
            }

            public Builder setMultiSession(boolean multiSession) {
                mMultiSession = multiSession;
                return this;
            }

            public Builder setLicenseRequestHeaders(Map<String, String> headers) {
                mHeaders = headers;
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(this);
            }
        }
    }
}
