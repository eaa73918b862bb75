/*
 * Helpers for showing a user and deriving per-user values. The openUserModal overloads choose,
 * from feature flags, between a detail bottom sheet, a simplified gamified sheet and a full modal
 * activity. The color methods turn either a random number or an MD5 digest of the user ID into an
 * opaque ARGB int. convertToSHA256 hex-encodes a SHA-256 digest of text.
 */
package com.welvanex.hangtime.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserUtil {
    private static final String TAG = UserUtil.class.getSimpleName();

    private UserUtil() {}

    public static void openUserModal(final Fragment fragment, final String userId) {
        // A null host or an empty ID does nothing. The detailed-profile flag is checked first, so
        // it wins when both flags are on.
        if (fragment != null && !TextUtils.isEmpty(userId)) {
            if (FeatureUtil.getInstance().isShowUserDetailsInProfile()) {
                // Show bottom sheet
                UserBottomSheetFragment userBottomSheet = UserBottomSheetFragment.newInstance(userId);
                // Using the child fragment manager ties the sheet's lifetime to this fragment.
                userBottomSheet.show(fragment.getChildFragmentManager(), UserBottomSheetFragment.TAG);
            } else if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
                UserBottomSheetFragmentGamified userBottomSheetGamified = UserBottomSheetFragmentGamified.newInstance(userId);
                userBottomSheetGamified.show(fragment.getChildFragmentManager(), UserBottomSheetFragmentGamified.TAG);
            } else {
                fragment.startActivity(ModalContainerActivity.newUserInstance(fragment.getContext(), userId));
            }
        }
    }

    public static void openUserModal(final AppCompatActivity activity, final String userId) {
        // Makes the same choice as the Fragment overload, but the sheets attach to the activity's
        // support fragment manager.
        if (activity != null && !TextUtils.isEmpty(userId)) {
            if (FeatureUtil.getInstance().isShowUserDetailsInProfile()) {
                // Show bottom sheet
                UserBottomSheetFragment userBottomSheet = UserBottomSheetFragment.newInstance(userId);
                userBottomSheet.show(activity.getSupportFragmentManager(), UserBottomSheetFragment.TAG);
            } else if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
                UserBottomSheetFragmentGamified userBottomSheetGamified = UserBottomSheetFragmentGamified.newInstance(userId);
                userBottomSheetGamified.show(activity.getSupportFragmentManager(), UserBottomSheetFragmentGamified.TAG);
            } else {
                activity.startActivity(ModalContainerActivity.newUserInstance(activity, userId));
            }
        }
    }

    public static long getExpirationDate(String userId) {
        // The cast to long happens before the multiplications, which would otherwise overflow int:
        // 180 days is 15,552,000,000 ms.
        long days180 = (long) 1000 * 60 * 60 * 24 * 180;
        return System.currentTimeMillis() + days180;
    }

    public static int getRandomUserColor() {
        double rand = Math.random();
        // The first decimal digit of rand modulo 3 picks one channel, which gets a wider range
        // (red up to 254, green or blue up to 199); the other channels stay below 128.
        int randomColorChannelIndex = (int) ((rand * 10) % 3);
        int specialNumber = 255;

        //Start from Red Channel to Blue Channel
        for (int i = 0; i < 3; i++) {
            // Starting at 255 and shifting once per channel leaves 0xFF as alpha in the top byte.
            // Example: rand = 0.5 picks index 2 (blue). Red = 5000 % 128 = 8, green = 10000 % 128
            // = 16 and blue = 15000 % 200 = 0, giving 0xFF081000.
            specialNumber = specialNumber << 8;
            int channelValue;
            if (i == randomColorChannelIndex) {
                if (i == 0) {
                    channelValue = (int) ((10000 * rand * (i+1)) % 255);
                } else {
                    channelValue = (int) ((10000 * rand * (i+1)) % 200);
                }
            } else {
                channelValue = (int) ((10000 * rand * (i+1)) % 128);
            }
            specialNumber = specialNumber + channelValue;
        }
        return specialNumber;
    }

    public static String convertToSHA256(String text)  {
        // Null or empty text returns an empty string. Otherwise the UTF-8 bytes are hashed and
        // printed as 64 lowercase hex characters.
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        final HashFunction sha256 = Hashing.sha256();

        final HashCode hashCode = sha256.hashString(text, StandardCharsets.UTF_8);

        String sha256Hash = hashCode.toString();

        return sha256Hash;
    }

    public static int getDefaultColor() {
        return Color.parseColor("#00FFAE");
    }
    /**
     * Derives a stable color from the first three MD5 digest bytes of the ID's default-charset
     * bytes, so the same ID always maps to the same color. A null ID throws from getBytes, and the
     * result is 0 if MD5 is unavailable.
     */
    public static int getTintColor(String userId) {

        int userColor = 0;

        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(userId.getBytes());
            byte[] hash = digester.digest();
            byte[] rgbaArray = {(byte) 0xFF, hash[0], hash[1], hash[2]};

            //R = rgbaArray[1], G = rgbaArray[2], B= rgbaArray[3]
            int rgbaR = rgbaArray[1] & 0xFF;
            int rgbaG = rgbaArray[2] & 0xFF;
            int rgbaB = rgbaArray[3] & 0xFF;

            //Get rid of the dark color. If the color is too dark, make it light
            if (rgbaR <= 64) {
                rgbaR += 64;
            }
            if (rgbaG <= 64) {
                rgbaG += 64;
            }
            if (rgbaB <= 64) {
                rgbaB += 64;
            }
            // Masking with 0xFF undoes the sign extension of Java bytes before shifting, and the
            // alpha byte is fixed at 0xFF.
            userColor = (rgbaR << 16) | (rgbaG << 8) | rgbaB | (rgbaArray[0] & 0xFF) << 24;

            AppLog.d(TAG, String.format("getUserColor() - User ID: %1$s, Hash = %2$s, Color = %3$X", userId, hash, userColor));
        } catch (NoSuchAlgorithmException e) {
            AppLog.e(TAG, "getUserColor()", e);
        }

        return userColor;
    }


    public static int getBlankTintColor() {
        return Color.parseColor("#111111");
    }

    /**
     * Uses the same digest as getTintColor but skips the lightening, so the two methods give
     * different colors for an ID whenever one of the three digest bytes is 64 or less.
     */
    public static int getUserColor(String userId) {
        int userColor = 0;

        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(userId.getBytes());
            byte[] hash = digester.digest();
            byte[] rgbaArray = {(byte) 0xFF, hash[0], hash[1], hash[2]};

            userColor = ((rgbaArray[0] & 0xFF) << 24)
                | ((rgbaArray[1] & 0xFF) << 16)
                | ((rgbaArray[2] & 0xFF) << 8)
                | (rgbaArray[3] & 0xFF);

            AppLog.d(TAG, String.format("getUserColor() - User ID: %1$s, Hash = %2$s, Color = %3$X", userId, hash, userColor));
        } catch (NoSuchAlgorithmException e) {
            AppLog.e(TAG, "getUserColor()", e);
        }

        return userColor;
    }
}
