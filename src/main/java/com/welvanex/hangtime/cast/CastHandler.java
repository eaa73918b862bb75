/*
 * Declares the casting contract an activity-facing component fulfils: lifecycle hooks, session
 * manager and listener setup, handing a video with its URLs, text, duration, start position and id
 * to a remote player, and showing or removing the cast icon and introductory overlay.
 */
package com.welvanex.hangtime.cast;

import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;

public interface CastHandler {

  void onCreate();

  void onPause();

  void onResume();

  void disableChromecast();

  boolean isCasting();

  void updateChromeCastPlayer();

  void showChromecastIcon();

  void setActivity(IHangsContainer activity);

  void resetMediaPlayerFromChromecast();

  void setupCastListener();

  void initSessionManager();

  void loadChromecast();

  void disposeCast();

  void loadRemoteMedia(
      String playBackUrl,
      String ugcVideoDownloadURL,
      String title,
      String description,
      int duration,
      int position,
      String subtitle,
      long id);

  void setChromecastMediaColor();

  void showIntroductoryOverlay();
  void removeIntroductoryOverlay();
}
