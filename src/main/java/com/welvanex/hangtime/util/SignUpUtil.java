/*
 * Validates sign-up form input. The email, password, username and invite code checks hand the text
 * to HangtimeSignUpUtil, while the generic length check and the age check are worked out here.
 * Each check that takes a Context reads the application package name and tests it for a substring.
 * Both branches call the same HangtimeSignUpUtil method, so the result never depends on the
 * package. Every method is static and keeps no state between calls.
 */
package com.welvanex.hangtime.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SignUpUtil {
    private static final  String TAG = SignUpUtil.class.getSimpleName();
    /**
     * The private constructor keeps the class from being instantiated, so callers use the static
     * methods directly.
     */
    private SignUpUtil() {}


    /*
     Email Validation
     */
    public static boolean isEmailValid(Context context, String texto) {
        // The context must be non-null, because the package name is read through its application
        // context before any check runs.
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isEmailValid(texto);

        } else {
            return HangtimeSignUpUtil.isEmailValid(texto);
        }
    }

    /*
    Password
     */
    public static boolean isPasswordLongEnough(Context context, String texto) {
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isPasswordLongEnough(texto);

        } else {
            return HangtimeSignUpUtil.isPasswordLongEnough(texto);
        }
    }

    public static boolean isPasswordSecure(Context context, String texto) {
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isPasswordSecure(texto);

        } else {
            return HangtimeSignUpUtil.isPasswordSecure(texto);
        }
    }

    /*
    Username
     */
    public static boolean isUsernameLongEnough(Context context, String texto) {
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isUsernameLongEnough(texto);

        } else {
            return HangtimeSignUpUtil.isUsernameLongEnough(texto);
        }
    }

    public static boolean isUsernameNotTooLong(Context context, String texto) {
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isUsernameNotTooLong(texto);

        } else {
            return HangtimeSignUpUtil.isUsernameNotTooLong(texto);
        }
    }

    /**
     * Unlike the other checks, this one takes no Context and reads no package name, and it passes
     * the code straight through.
     */
    public static boolean isInviteCodeNotTooLong(String inviteCode) {
        return HangtimeSignUpUtil.isInviteCodeNotTooLong(inviteCode);
    }

    public static boolean isUsernameContentValid(Context context, String texto) {
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("hangtimeCubeTv")) {
            return HangtimeSignUpUtil.isUsernameContentValid(texto);

        } else {
            return HangtimeSignUpUtil.isUsernameContentValid(texto);
        }
    }

    /*
    Generic method
     */
    public static boolean isStringValidAndEqualToOrUnder30Chars(String input) {
        // TextUtils.isEmpty treats both null and an empty string as invalid. Otherwise a
        // 30-character input passes and a 31-character one fails.
        if (TextUtils.isEmpty(input)) {
            return false;

        } else if (input.length() > 30) {
            return false;

        } else {
            return true;
        }
    }

    public static boolean isAge13andOver(String birthdate) {
        if (TextUtils.isEmpty(birthdate)) {
            return false;
        }

        AppLog.d(TAG, "isBirthdateOver13() - birthdate: " + birthdate);

        try {
            // The pattern expects month, day and year separated by slashes, as in "04/15/2010".
            // Text that does not start in that shape makes parse throw, which lands in the catch
            // below.
            String DATE_FORMAT_1 = "MM/dd/yyyy";
            SimpleDateFormat formatter =
                    new SimpleDateFormat(DATE_FORMAT_1);

            Date dob = formatter.parse(birthdate);
            Date sysdate = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(dob);

            int dobYear = cal.get(Calendar.YEAR);

            Calendar currentTime = Calendar.getInstance();
            currentTime.setTime(sysdate);
            int sysYear = currentTime.get(Calendar.YEAR);

            // Age is the year difference, less one if the birthday has not yet come this year
            int age = sysYear - dobYear;
            // For example, take someone born on the 11th of a month and checked on the 10th of
            // that same month thirteen years later. The year difference is 13, but the day has not
            // come yet, so age drops to 12 and the check fails.
            if (currentTime.get(Calendar.MONTH) < cal.get(Calendar.MONTH)
                    || (currentTime.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && currentTime.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }

            // A user passes only once the 13th birthday has been reached.
            if (age < 13) {
                return false;

            } else {
                return true;
            }

        } catch (ParseException e) {
            AppLog.e(TAG, "isBirthdateOver13() - CANNOT CONVERT. INVALID birthdate: " + birthdate);
            e.printStackTrace();

            // A birthdate that cannot be parsed fails the check, just like an empty one.
            return false;
        }

    }

}
