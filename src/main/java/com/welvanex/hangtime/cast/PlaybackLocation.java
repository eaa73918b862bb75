/*
 * Marks whether media plays locally or remotely, such as on a cast device.
 */
package com.welvanex.hangtime.cast;

public enum PlaybackLocation {
    LOCAL,
    REMOTE;
}
