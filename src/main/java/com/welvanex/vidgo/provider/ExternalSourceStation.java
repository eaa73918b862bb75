package com.welvanex.vidgo.provider;

import com.welvanex.vidgo.model.Medium;

/**
 * A station whose medium comes from an outside source (reference starting with "external:").
 * The guide cannot play its past airings, so callers reject it with instanceof.
 */
public class ExternalSourceStation extends VidgoStation {
    public ExternalSourceStation(Medium medium) {
        super(medium);
    }
}
