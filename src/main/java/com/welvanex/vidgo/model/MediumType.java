/*
 * Kinds of medium, which AppMediumType codes as 0 to 5 in this order.
 */
package com.welvanex.vidgo.model;

public enum  MediumType {
    VIDEOONDEMAND,
    VIDEOLIVE,
    VIDEOCLIP,
    AUDIOLIVE,
    AUDIOPODCAST,
    TEXT;

}
