/*
 * String helpers for display and storage. They cover null-tolerant case and trim wrappers,
 * whitespace and email checks, and HTML entity decoding. They also produce short number forms such
 * as 1.2K or 3M, dollar and digit-only text, Base64-wrapped Java serialization, and clipboard
 * copying. The methods share no mutable state; the static fields are only constant patterns, the
 * entity table, number limits and unit suffixes.
 */
package com.welvanex.hangtime.ppv.utils.legacy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import timber.log.Timber;

public class StringUtil {

  private static final String TAG = StringUtil.class.getSimpleName();

  private static final Pattern WHITESPACE = Pattern.compile("\\s");
  private static final Pattern SPACES = Pattern.compile(" +");

  /**
   * A LinkedHashMap keeps insertion order, and clearEncodedCharacters replaces entries in that
   * order. "&amp;" comes last, so "&amp;lt;" ends as "&lt;" rather than being decoded twice into
   * "<".
   */
  private static final Map<String, String> ENCODED_STRING_MAP =
      new LinkedHashMap<String, String>() {{
        put("&quot;", "\"");
        put("&apos;", "'");
        put("&gt;", ">");
        put("&lt;", "<");
        put("&amp;", "&");
      }};

  private StringUtil() {}

  public static String toUpperCase(final String string) {
    return string == null ? null : string.toUpperCase();
  }

  public static String toLowerCase(final String string) {
    return string == null ? null : string.toLowerCase();
  }

  /** Clean the text by removing white spaces from the front, back and any new-line characters that might have
   * snuck in, replacing them with spaces. */
  public static String clearText(final String text) {
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    // Trimming first removes leading and trailing line breaks instead of turning them into spaces.
    // "\r\n" is replaced before "\n" so a CRLF yields one space, not "\r" followed by a space.
    return text.trim().replace("\r\n", " ").replace("\n", " ");
  }

  public static String trim(final String string) {
    return string == null ? null : string.trim();
  }

  public static boolean hasWhitespace(final String string) {
    // check for null and empty
    return !TextUtils.isEmpty(string) && WHITESPACE.matcher(string).find();
  }

  public static String toDollarValueString(final double price) {
    // Always two decimals after a dollar sign, with no grouping: 5 gives "$5.00" and 1234.5 gives
    // "$1234.50". The decimal separator follows the default locale.
    DecimalFormat formatter = new DecimalFormat("0.00");
    return "$" + formatter.format(price);
  }

  /** Replaces encoded HTML entities with the characters they stand for. */
  public static String clearEncodedCharacters(String str) {
    if (str == null) { return null; }

    for (String key : ENCODED_STRING_MAP.keySet()) {
      str = str.replace(key, ENCODED_STRING_MAP.get(key));
    }

    return str;
  }


  // approximate
  private static final int THOUSAND = 1000;
  private static final int MILLION = 1000000;
  private static final int BILLION = 1000000000;

  public static String approximate(final int value) {
    if (value < THOUSAND) {
      return String.valueOf(value);
    }

    final StringBuilder buffer = new StringBuilder();
    final char representation;
    final int hundreds;
    if (value < MILLION) {
      hundreds = value / (THOUSAND / 10);
      representation = 'K';
    }
    else if (value < BILLION) {
      hundreds = value / (MILLION / 10);
      representation = 'M';
    }
    else {
      hundreds = value / (BILLION / 10);
      representation = 'B';
    }
    // hundreds is the value in tenths of the unit, truncated. For 1234 it is 12, printed "1.2K".
    // For 999999 it is 9999, which is not below 1000, so only the whole part "999K" prints.
    // Negative values never get here; they pass the first check and print unchanged.
    if (hundreds < 1000) {
      buffer.append(hundreds / 10);
      buffer.append('.');
      buffer.append(hundreds % 10);
    }
    else {
      buffer.append(hundreds / 10);
    }
    buffer.append(representation);
    return buffer.toString();
  }

  /**
   * @return the serialized object, or null if the object can't be serialized for some reason
   */
  public static String encodeObject(Serializable serializable) {
    if (serializable == null) {
      return null;
    }

    String encodedString = null;

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // The object is Java-serialized into memory, then Base64-encoded with NO_WRAP, the same flag
    // decodeObject uses. A NotSerializableException is an IOException, so it is logged here and
    // null is returned.
    try {
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      objectOutputStream.writeObject(serializable);
      encodedString =
          Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }
    catch (IOException ioex) {
      Timber.tag(TAG).e("(encodeSerializable) Failed to store object! " + ioex);
    }

    return encodedString;
  }

  public static Object decodeObject(String encodedObject) {
    if (encodedObject == null) {
      return null;
    }

    Object decodedObject = null;

    // The Base64 decode sits outside the try, so malformed Base64 throws IllegalArgumentException
    // to the caller. Stream and class-lookup failures are logged and return null.
    byte[] serializedData = Base64.decode(encodedObject, Base64.NO_WRAP);
    try {
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedData);
      ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
      decodedObject = objectInputStream.readObject();
    }
    catch (OptionalDataException e) {
      Timber.w("(decodeObject) Object not found!");
    }
    catch (StreamCorruptedException e) {
      Timber.w("(decodeObject) Object corrupted!");
    }
    catch (IOException e) {
      Timber.w("(decodeObject) Failed to read from stream!");
    }
    catch (ClassNotFoundException e) {
      Timber.w("(decodeObject) Serializable implementation not found!");
    }

    return decodedObject;
  }

  public static boolean copyToAndroidClipboard(Context context, String label, String text) {
    boolean success = false;

    try {
      final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      final ClipData clip = ClipData.newPlainText(label, text);
      clipboard.setPrimaryClip(clip);
      success = true;
    }
    catch (IllegalStateException e) {
      Timber.tag(TAG).e("(copyToAndroidClipboard) Error while copying to clipboard: " + e.getMessage());
    }

    return success;
  }

  public static String toOnlyDigits(String text) {
    return text.replaceAll("[^\\d]", "");
  }

  public static String toK(final long value, final long threshold) {
    // At or above threshold, the value is divided by 1000 with truncation and suffixed "k". Both
    // forms use locale grouping: toK(1234567, 10000) gives "1,234k" in an English locale, and
    // toK(9999, 10000) gives "9,999".
    if (value >= threshold) {
      return String.format("%,dk", value / 1000);
    }
    else {
      return String.format("%,d", value);
    }
  }



  private static final String[] KMB = new String[]{"", "K", "M", "B"};
  public static String toKMB(double value) {
    int i = 0;
    // Each division by 1000 moves one step along KMB. Plain numbers and thousands print with no
    // decimals; millions and billions print with one. So 1500 gives "2K", rounded half up, and
    // 2500000 gives "2.5M".
    while (value >= 1000) {
      value /= 1000;
      i++;
    }

    if (i > 1) {
      return String.format("%1$.1f%2$s", value, KMB[i]);
    }
    else {
      return String.format("%1$.0f%2$s", value, KMB[i]);
    }
  }

  public static boolean validateEmail(String email) {
    email = email.trim();
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  public static String left(String text, int length) {
    if (text == null || length < 0) {
      return null;
    }

    if (length >= text.length()) {
      return text;
    }

    return text.substring(0, length);
  }

  public static boolean notNullOrEmpty(String value) {
    return value != null && value.length() > 0;
  }

  public static String toDelimitedList(List items, String delimiter) {
    StringBuilder sb = new StringBuilder();

    if (items != null) {
      for (Object item : items) {
        // A delimiter goes before each item except when the builder is still empty. An item whose
        // toString is empty at the start therefore adds no delimiter: ["", "b"] gives "b".
        if (sb.length() > 0) {
          sb.append(delimiter);
        }
        sb.append(item.toString());
      }
    }

    return sb.toString();
  }

}
