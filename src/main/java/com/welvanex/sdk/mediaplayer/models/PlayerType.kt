/*
 * Each player type carries an explicit Int value from 0 to 3 that is stored apart from its
 * ordinal.
 */
package com.welvanex.sdk.mediaplayer.models

enum class PlayerType(val value: Int) {
    LIVE(0), START_OVER(1), VOD(2),
    TEASER(3);
}
