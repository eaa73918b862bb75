package com.welvanex.hangtime.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class HangtimeSignUpUtil {

    /**
     * Null or empty input is invalid before the pattern is tried.
     */
    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPasswordLongEnough(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Length is not checked here; isPasswordLongEnough covers it. Without a flag, \W counts
     * everything except ASCII letters, digits and underscore, so spaces and accented letters
     * satisfy the third rule.
     */
    public static boolean isPasswordSecure(String password) {
        return password != null
                && LOWERCASE.matcher(password).find()
                && UPPERCASE.matcher(password).find()
                && NUMBER_OR_SPECIAL.matcher(password).find();
    }

    public static boolean isUsernameLongEnough(String username) {
        return username != null && username.length() >= MIN_USERNAME_LENGTH;
    }

    public static boolean isUsernameNotTooLong(String username) {
        return username != null && username.length() <= MAX_USERNAME_LENGTH;
    }


    /**
     * Only the upper bound is checked, so an empty code passes and null fails.
     */
    public static boolean isInviteCodeNotTooLong(String inviteCode){
        return inviteCode != null && inviteCode.length() <= MAX_INVITECODE_LENGTH;
    }

    /**
     * Allows only ASCII letters, digits and underscore, at least one character. The 3 to 20 length
     * bounds are separate checks.
     */
    public static boolean isUsernameContentValid(String username) {
        return username != null
                && USERNAME_IGNORE_LENGTH.matcher(username).matches();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Constructor
    ///////////////////////////////////////////////////////////////////////////

    private HangtimeSignUpUtil() {}


    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    // Password
    private static final int MIN_PASSWORD_LENGTH = 8; // min length for password
    private static final Pattern LOWERCASE = Pattern.compile("[a-z]"); // has at least one lower case
    private static final Pattern UPPERCASE = Pattern.compile("[A-Z]"); // has at least one upper case
    private static final Pattern NUMBER_OR_SPECIAL = Pattern.compile("\\d|\\W|_"); // has at least one number or special character

    // Username
    private static final int MIN_USERNAME_LENGTH = 3; // min length for username
    private static final int MAX_USERNAME_LENGTH = 20; // max length for username

    // InviteCode
    private static final int MAX_INVITECODE_LENGTH = 60; // max length for invite code


    // a combination of underscores, upper case, lower case, numbers, no spaces
    private static final Pattern USERNAME = Pattern.compile("[[A-Z]|[a-z][0-9][_]]{1,20}+");
    private static final Pattern USERNAME_IGNORE_LENGTH = Pattern.compile("[A-Za-z0-9_]+");

}
