/*
 * Delivery format of a Source's URL; OTHER covers anything not listed above it.
 */
package com.welvanex.vidgo.model;

public enum  SourceType {
    HLS,
    DASH,
    SMOOTH,
    OTHER;
}
