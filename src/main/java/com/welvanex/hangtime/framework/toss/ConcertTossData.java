/*
 * Extends TossData with a light stick count, mapped by Gson to the JSON key lt_stk.
 */
package com.welvanex.hangtime.framework.toss;

import com.google.gson.annotations.SerializedName;

public class ConcertTossData extends TossData {

    @SerializedName("lt_stk")
    private Long lightStickCount;

    public Long getLightStickCount() {
        return lightStickCount;
    }

    public void setLightStickCount(Long lightStickCount) {
        this.lightStickCount = lightStickCount;
    }
}
