/*
 * Single-method callback, implemented by SelectPoll, that signals the poll choices have changed.
 */
package com.welvanex.hangtime.plugins.polls.fragments;

public interface PollChoiceUpdateCallback {
    void onPollChoiceUpdated();
}
