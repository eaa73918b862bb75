/*
 * Declares the one method an injector calls to supply a PPVWelvanexMediaPlayerFragment's
 * dependencies.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer;

public interface PPVWelvanexMediaPlayerFragment_GeneratedInjector {
  void injectPPVWelvanexMediaPlayerFragment(PPVWelvanexMediaPlayerFragment ppvWelvanexMediaPlayerFragment);
}
