package com.welvanex.hangtime.model;

/**
 * Chat message of the chats API; no caller reads or fills its fields.
 */
public class Chat {
}
