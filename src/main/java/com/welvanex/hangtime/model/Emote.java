package com.welvanex.hangtime.model;

/**
 * An emote; image is its drawable resource id. EmoteUtil maps it to and from the name sent over
 * PubNub.
 */
public class Emote {
    public final int image;

    public Emote(int image) {
        this.image = image;
    }
}
