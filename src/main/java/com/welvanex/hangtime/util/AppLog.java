/*
 * Wraps android.util.Log behind one global threshold, gLogLevel, that every overload checks before
 * writing; messages below it are dropped and 0 is returned. Format overloads build the message
 * with String.format in English and delegate to the matching plain overload. The two-argument d
 * and both e overloads also add the message to the Firebase Crashlytics log, and the e overload
 * taking a Throwable records it there too.
 */
package com.welvanex.hangtime.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

public class AppLog {
	
	/**
	 * Default WARN lets w and e through and drops v, d and i.
	 */
	private static int gLogLevel = android.util.Log.WARN;
	/**
	 * A fixed English locale keeps formatted output independent of the device: "%.1f" of 1.5
	 * prints 1.5, never 1,5.
	 */
	private static Locale gLogLocale = Locale.ENGLISH;

	private AppLog() { }

	/**
	 * Takes an android.util.Log priority; for example Log.DEBUG (3) enables d, i, w and e while v
	 * stays off, since 3 > VERBOSE (2).
	 */
	public static void setLogLevel(int level) {
		gLogLevel = level;
	}

	// Log.v
	static public int v(String tag, String format, Object ... args) {
		// Formatting happens before the level check, so arguments are formatted even when the
		// message is then dropped.
		return v(tag, String.format(gLogLocale, format, args));
	}

    // Log.v
	static public int v(String tag, String msg) {
		// Returns 0 without logging when the threshold is above VERBOSE; otherwise returns
		// whatever Log.v returns.
		if ( gLogLevel > android.util.Log.VERBOSE )
            return 0;

		return android.util.Log.v(tag, msg);
	}

    // Log.v
	static public int v(String tag, String msg, Throwable tr) {
		if ( gLogLevel > android.util.Log.VERBOSE )
            return 0;

		return android.util.Log.v(tag, msg, tr);
	}
	
    // Log.d
	static public int d(String tag, String msg) {
		if ( gLogLevel > android.util.Log.DEBUG )
            return 0;

        // Forwarded to Crashlytics only after passing the level check, so at the default WARN
        // level no debug text reaches it.
        if ( FirebaseCrashlytics.getInstance() != null )
            FirebaseCrashlytics.getInstance().log(msg);

		return android.util.Log.d(tag, msg);
	}

    // Log.d
	static public int d(String tag, String format, Object ... args)
	{
		return d(tag, String.format(gLogLocale, format, args));
	}

    // Log.d
	static public int d(String tag, String msg, Throwable tr) {
		if ( gLogLevel > android.util.Log.DEBUG )
            return 0;

		// Unlike the two-argument d, this overload sends nothing to Crashlytics.
		return android.util.Log.d(tag, msg, tr);
	}

    // Log.i
	static public int i(String tag, String format, Object ... args){
		return i(tag, String.format(gLogLocale, format, args));
	}

    // Log.i
	static public int i(String tag, String msg) {
		if ( gLogLevel > android.util.Log.INFO )
            return 0;

		return android.util.Log.i(tag, msg);
	}

    // Log.i
	static public int i(String tag, String msg, Throwable tr) {
		if ( gLogLevel > android.util.Log.INFO )
            return 0;

		return android.util.Log.i(tag, msg, tr);
	}

	// Log.w
	static public int w(String tag, String format, Object ... args) {
		return w(tag, String.format(gLogLocale, format, args));
	}

    // Log.w
	static public int w(String tag, String msg) {
		if ( gLogLevel > android.util.Log.WARN )
            return 0;

		return android.util.Log.w(tag, msg);
	}

    // Log.w
    static public int w(String tag, String msg, Throwable tr) {
		if ( gLogLevel > android.util.Log.WARN )
            return 0;

		return android.util.Log.w(tag, msg, tr);
	}

    // Log.w
	static public int w(String tag, Throwable tr) {
		if ( gLogLevel > android.util.Log.WARN )
            return 0;

		return android.util.Log.w(tag, tr);
	}

	// Log.e
	static public int e(String tag, String format, Object ... args) {
		return e(tag, String.format(gLogLocale, format, args));
	}

    // Log.e
	static public int e(String tag, String msg) {
		if ( gLogLevel > android.util.Log.ERROR )
			return 0;

		if ( FirebaseCrashlytics.getInstance() != null )
			FirebaseCrashlytics.getInstance().log(msg);

		return android.util.Log.e(tag, msg);
	}

    // Log.e
	static public int e(String tag, String msg, Throwable tr) {
		if ( gLogLevel > android.util.Log.ERROR )
            return 0;

        // Both the message and the throwable go to Crashlytics, so the exception is recorded as a
        // non-fatal report with the message logged just before it.
        if ( FirebaseCrashlytics.getInstance() != null ) {
			FirebaseCrashlytics.getInstance().log(msg);
			FirebaseCrashlytics.getInstance().recordException(tr);
        }

		return android.util.Log.e(tag, msg, tr);
	}
}
