package com.welvanex.hangtime.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/*
 * Full-screen cast controls named by both apps' CastOptionsProvider (notification target and
 * expanded controller). The Cast SDK's ExpandedControllerActivity does the work.
 */
public class ExpandedCastControllerActivity extends ExpandedControllerActivity {
}
