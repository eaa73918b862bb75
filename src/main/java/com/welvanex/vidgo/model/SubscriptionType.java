/*
 * Subscription kind that a Medium carries and returns from getSubscriptionType.
 */
package com.welvanex.vidgo.model;

public enum SubscriptionType {

    DURATION,
    TIME,
    UNSUBSCRIBED;

    }
