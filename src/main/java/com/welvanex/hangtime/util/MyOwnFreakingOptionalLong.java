/*
 * Wraps one public mutable long that starts at zero.
 */
package com.welvanex.hangtime.util;

public class MyOwnFreakingOptionalLong {

    public long value = 0L;

    public MyOwnFreakingOptionalLong() {
    }
}
