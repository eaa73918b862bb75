package com.welvanex.hangtime.listener;

/**
 * Commands a host can send to a main page without knowing its concrete type.
 */
public interface MainFragmentController {
    /**
     * Reload ui layout
     */
    void reload();

    /**
     * Scroll to top of page
     */
    void scrollToHome();

    /**
     * ViewPager: show fragment
     */
    void onVisible();
}
