/*
 * Exposes the shared HangContext singleton through a static factory method.
 */
package com.welvanex.hangtime.di;

import com.welvanex.hangtime.framework.plugin.HangContext;

public class HiltActivityProviders {

    public static HangContext provideHangContext() {
        return HangContext.getInstance();
    }
}
