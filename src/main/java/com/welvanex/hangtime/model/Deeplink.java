package com.welvanex.hangtime.model;

/**
 * What a shared link opens: a content type and id, and the user who shares it.
 */
public class Deeplink {
    public final String type;
    public final String id;
    public final String sender;

    public Deeplink(String type, String id, String sender) {
        this.type = type;
        this.id = id;
        this.sender = sender;
    }
}
