// Stand-in for ExoPlayer 2.17's DefaultDrmSessionManager: keeps what its builder is given; requests nothing.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.C;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DefaultDrmSessionManager implements DrmSessionManager {
    public final UUID uuid;
    public final ExoMediaDrm.Provider exoMediaDrmProvider;
    public final Map<String, String> keyRequestParameters;
    public final MediaDrmCallback callback;

    private DefaultDrmSessionManager(Builder b, MediaDrmCallback callback) {
        uuid = b.mUuid;
        exoMediaDrmProvider = b.mProvider;
        // A null key-request map throws here when the manager is built; ExoPlayer's builder takes
        // null as no parameters.
        keyRequestParameters = Collections.unmodifiableMap(new HashMap<>(b.mKeyRequestParameters));
        this.callback = callback;
    }

    public static final class Builder {
        private UUID mUuid = C.WIDEVINE_UUID;
        private ExoMediaDrm.Provider mProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
        private Map<String, String> mKeyRequestParameters = Collections.emptyMap();

        public Builder setUuidAndExoMediaDrmProvider(UUID uuid, ExoMediaDrm.Provider provider) {
            mUuid = uuid;
            mProvider = provider;
            return this;
        }

        public Builder setKeyRequestParameters(Map<String, String> keyRequestParameters) {
            mKeyRequestParameters = keyRequestParameters;
            return this;
        }

        public DefaultDrmSessionManager build(MediaDrmCallback mediaDrmCallback) {
            return new DefaultDrmSessionManager(this, mediaDrmCallback);
        }
    }
}
