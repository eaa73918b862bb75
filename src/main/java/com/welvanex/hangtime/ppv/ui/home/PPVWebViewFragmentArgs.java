/*
 * Turns the web view fragment's navigation Bundle into a typed holder and back. fromBundle
 * validates the "url" key and stores it in a private map, getUrl reads it back, and toBundle
 * writes it out under the same key. Instances come only from fromBundle, because the constructor
 * is private.
 */
package com.welvanex.hangtime.ppv.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of ppv_web_view_fragment, written by hand in the Safe Args form: one required,
 * non-null string, "url".
 */
public class PPVWebViewFragmentArgs implements NavArgs {
  /**
   * This is a raw map keyed by argument name. fromBundle stores the url only after it passes both
   * checks, so the cast in getUrl always sees a String.
   */
  private final HashMap arguments = new HashMap();

  private PPVWebViewFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PPVWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PPVWebViewFragmentArgs __result = new PPVWebViewFragmentArgs();
    // The class loader is set before reading, so any parcelled values in the bundle unpack with
    // this app's classes.
    bundle.setClassLoader(PPVWebViewFragmentArgs.class.getClassLoader());
    // A missing key and a present but null value are both rejected with IllegalArgumentException,
    // each with its own message.
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance is built by fromBundle, which either stores url or throws, so this branch
    // always writes url back under the same key.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    return __result;
  }
}
