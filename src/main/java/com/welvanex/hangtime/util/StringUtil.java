/*
 * Stateless text helpers for cleaning input, short count labels, dollar strings, delimited lists,
 * email checks, clipboard copies and a serialize-to-Base64 pair. encodeObject writes an object
 * with Java serialization and turns the bytes into Base64 without line breaks. decodeObject
 * reverses both steps, and each returns null when its side fails. The only shared state is
 * constant: the whitespace pattern, the entity table, the numeric thresholds and the suffix table.
 */
package com.welvanex.hangtime.util;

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
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = StringUtil.class.getSimpleName();

    private static final Pattern WHITESPACE = Pattern.compile("\\s");
    private static final Pattern SPACES = Pattern.compile(" +");
    private static final int MILLION = 1000000;
    private static final int THOUSAND = 1000;
    private static final int BILLION = 1000000000;

    /**
     * Entity table used by clearEncodedCharacters. HashMap iteration order is unspecified, so
     * "&amp;lt;" may come out as "&lt;" or "<".
     */
    private static final Map<String, String> ENCODED_STRING_MAP = new HashMap<String, String>(){{
        put("&amp;", "&");
        put("&quot;", "\"");
        put("&apos;", "'");
        put("&gt;", ">");
        put("&lt;", "<");
    }};

    /**
     * Suffixes indexed by how many times toKMB divided by 1000. Index 0 leaves plain numbers
     * without a suffix.
     */
    private static final String[] KMB = {"", "K", "M", "B"};

    private StringUtil() {}

    public static String toUpperCase(String input) {
        return (input == null) ? null : input.toUpperCase();
    }

    public static String toLowerCase(String input) {
        return (input == null) ? null : input.toLowerCase();
    }

    public static String clearText(String text){
        if(!TextUtils.isEmpty(text)){
            // Windows line endings are replaced before lone newlines, because in the other order
            // each "\r\n" would leave a stray "\r" behind. Null or empty input yields an empty
            // string rather than null.
            return text.trim().replace("\r\n", " ").replace("\n", " ");

        }else{
            return "";
        }
    }

    public static String trim(String text) {
        return (text == null) ? null : text.trim();
    }

    public static String toOnlyDigits(String input){
        // Strips every non-digit, so "(555) 12-3" becomes "555123". The input must be non-null.
        return input.replaceAll("[^\\d]", "");

    }

    public static boolean hasWhitespace(String candidate) {
        // The \s class matches tabs and newlines as well as spaces. Null or empty input returns
        // false.
        return !TextUtils.isEmpty(candidate) && WHITESPACE.matcher(candidate).find();
    }

    public static String toDollarValueString(double amount) {
        return "$" + new DecimalFormat("0.00").format(amount);
    }

    public static String clearEncodedCharacters(String message){
        if (message==null){
            return null;
        }

        // Each entity in the table is replaced throughout the whole message, one pass per entry.
        for (String key: ENCODED_STRING_MAP.keySet()) {
            message = message.replace(key, ENCODED_STRING_MAP.get(key));
        }

        return message;
    }

    /**
     * Values under 1000, including negatives, come back unchanged. Otherwise the number is divided
     * so that one decimal digit of the unit survives, and the result is truncated rather than
     * rounded. For example, 1299 becomes 12 and prints "1.2K", and 1500000 becomes 15 and prints
     * "1.5M".
     */
    public static String approximate(int number) {
        if (number < THOUSAND) {
            return String.valueOf(number);
        }

        StringBuilder approximateResult = new StringBuilder();

        int divisor;
        char unit;
        if (number < MILLION) {
            divisor = 100;
            unit = 'K';

            number /= divisor;

        } else if (number < BILLION) {
            divisor = 100000;
            unit = 'M';

            number /= divisor;

        } else {
            divisor = 100000000;
            unit = 'B';

            number /= divisor;
        }

        // Fewer than four digits left means the unit part is under 100, so a decimal is shown.
        // Otherwise the last digit is dropped, so 250000 becomes 2500 and prints "250K".
        if (number < THOUSAND) {
            approximateResult.
                    append(number / 10).
                    append('.').
                    append(number % 10);

        } else {
            approximateResult.
                    append((number / 10));
        }

        approximateResult.append(unit);

        return approximateResult.toString();
    }

    public static String encodeObject(Serializable object) {
        if (object == null) {
            return null;
        }

        ObjectOutputStream objectOutputStream;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            objectOutputStream = new ObjectOutputStream(bos);
            // Any IOException, including NotSerializableException for an object graph that cannot
            // be serialized, is logged and returns null.
            objectOutputStream.writeObject(object);

        } catch (IOException e) {
            AppLog.e(TAG, "(encodeSerializable) Failed to store object! " + e);
            return null;
        }

        byte[] bytes = bos.toByteArray();

        // NO_WRAP keeps the Base64 text on one line, matching the flag decodeObject uses to read
        // it back.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Object decodeObject(String data) {
        if (data == null) {
            return null;
        }

        Object result = null;

        ObjectInputStream istream = null;
        ByteArrayInputStream bis;

        byte[] rawData = Base64.decode(data, Base64.NO_WRAP);

        // The two narrower stream exceptions are subclasses of IOException, so they must be caught
        // before it. Every caught failure logs a warning and leaves the result null, so callers
        // must check for null before casting.
        try {
            bis = new ByteArrayInputStream(rawData);
            istream = new ObjectInputStream(bis);

            result = istream.readObject();

        } catch (OptionalDataException oe) {
            AppLog.w(TAG, "(decodeObject) Object not found!");

        } catch (StreamCorruptedException se) {
            AppLog.w(TAG, "(decodeObject) Object corrupted!");

        } catch (IOException e) {
            AppLog.w(TAG, "(decodeObject) Failed to read from stream!");

        } catch (ClassNotFoundException e) {
            AppLog.w(TAG, "(decodeObject) Serializable implementation not found!");
        }

        return result;
    }

    /**
     * The key becomes the clip's label. True is returned only when setting the primary clip throws
     * no IllegalStateException.
     */
    public static boolean copyToAndroidClipboard(Context context, String key, String data) {
        boolean result = false;

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(key, data);
            clipboard.setPrimaryClip(clip);

            result = true;

        } catch (IllegalStateException ex) {
            AppLog.e(TAG, "(copyToAndroidClipboard) Error while copying to clipboard: " + ex.getMessage());
        }

        return result;
    }

    public static String toK(long channelCount, long minShowK) {
        String formattedChannelCount;

        if (channelCount >= minShowK) {
            // Integer division truncates, so 1,234,567 with a threshold of 1000 prints "1,234k".
            // Below the threshold, the full count is printed with grouping separators.
            formattedChannelCount = String.format("%,dk", channelCount / 1000);

        } else {
            formattedChannelCount = String.format("%,d", channelCount);
        }

        return formattedChannelCount;
    }

    public static String toKMB(double number) {
        int magnitude = 0;
        // Each division by 1000 moves one step along KMB, so 2500000 ends as 2.5 with magnitude 2.
        while (number >= 1000) {
            number /= 1000.0;
            ++magnitude;
        }

        String result;
        // Millions and above keep one decimal, as in "2.5M". Thousands and plain numbers are
        // rounded to whole values, so 1500 prints "2K".
        if (magnitude > 1) {
            result = String.format("%1$.1f%2$s", number, KMB[magnitude]);

        } else {
            result = String.format("%1$.0f%2$s", number, KMB[magnitude]);
        }
        return result;
    }

    public static boolean validateEmail(String email) {
        // The email must be non-null, because it is trimmed before the empty check. Surrounding
        // spaces therefore do not cause a mismatch.
        String trimmed = email.trim();

        return (!TextUtils.isEmpty(trimmed) && Patterns.EMAIL_ADDRESS.matcher(trimmed).matches());
    }

    public static String left(String string, int length) {
        String result = null;

        // A null string or a negative length returns null. A length past the end returns the whole
        // string, and "hello" with 3 gives "hel".
        if (string != null && length >= 0) {
            if (length >= string.length()) {
                result = string;

            } else {
                result = string.substring(0, length);
            }
        }

        return result;
    }

    public static String toDelimitedList(List items, String delimiter) {
        StringBuilder list = new StringBuilder();

        if (items != null) {
            for (Object item : items) {
                // The delimiter goes before every item except the first, judged by whether
                // anything has been written yet. A null list yields an empty string.
                if (list.length() > 0) {
                    list.append(delimiter);
                }

                list.append(item.toString());
            }
        }

        return list.toString();
    }

    public static boolean notNullOrEmpty(String thing){
        // Whitespace-only text counts as non-empty here.
        if(thing!=null && thing.length()>0){
            return true;

        }

        return false;
    }

}
