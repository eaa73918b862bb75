/*
 * Maps emote names to drawable resource ids and builds the ordered list of emotes offered to
 * users. One static map serves get (name to Emote) and getEmoteNameFor (drawable id back to name).
 * Fixed order lists decide which names getDefaultEmotes includes and in what sequence. Logged-in
 * users get an extra set first, chosen by the app's package name, followed by the standard emotes.
 */
package com.welvanex.hangtime.util;

import android.content.Context;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Emote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmoteUtil {
    private static final String TAG = EmoteUtil.class.getSimpleName();

    private static final String EMOJI_BOLT = "bolt";

    private static final String EMOJI_CASH = "cash";

    private static final String EMOJI_HAPPY_CRY = "happy_cry";

    private static final String EMOJI_HEART_EYES = "heart_eyes";

    private static final String EMOJI_LOVE = "love";

    private static final String EMOJI_MARTINI = "martini";

    private static final String EMOJI_TIMER = "timer";

    private static final String EMOJI_TROPHY = "trophy";

    private static final String EMOJI_POOP = "poop";

    private static final String EMOJI_SKULL = "skull";

    private static final String EMOJI_TONGUE_FACE = "face_tongue";

    private static final String EMOJI_MONEY_FACE = "money_face";

    /**
     * Private emojis!
     */
    private static final String EMOJI_A = "emote_a";
    private static final String EMOJI_B = "emote_b";
    private static final String EMOJI_C = "emote_c";
    private static final String EMOJI_D = "emote_d";


    /**
     * Display order of the standard emotes. A name missing from emoteMap is skipped with an error
     * log rather than failing the list.
     */
    private static final List<String> emoteOrder = new ArrayList<String>() {{
        add(EMOJI_HEART_EYES);
        add(EMOJI_HAPPY_CRY);
        add(EMOJI_TONGUE_FACE);
        add(EMOJI_MONEY_FACE);
        add(EMOJI_MARTINI);
        add(EMOJI_BOLT);
        add(EMOJI_LOVE);
        add(EMOJI_POOP);
        add(EMOJI_CASH);
        add(EMOJI_TIMER);
        add(EMOJI_TROPHY);
        add(EMOJI_SKULL);
    }};

    /**
     * Extra emotes shown first to logged-in users when the package name does not contain
     * "hangtimeCubeTv".
     */
    public static final List<String> defaultExtraPrivateEmotesOrder = new ArrayList<String>() {{
        add(EMOJI_A);
        add(EMOJI_B);
        add(EMOJI_C);
        add(EMOJI_D);
    }};

    /**
     * Empty, so logged-in users of a package containing "hangtimeCubeTv" get no extra emotes ahead
     * of the standard ones.
     */
    public static final List<String> cubeTvExtraPrivateEmotesOrder = new ArrayList<String>() {};

    /**
     * The only name-to-drawable table. Both order lists and both lookups read it, so a new emote
     * needs an entry here as well as in an order list.
     */
    private static final HashMap<String, Integer> emoteMap = new HashMap<String, Integer>() {{
        put(EMOJI_HEART_EYES, R.drawable.ic_emoji_face_heart);
        put(EMOJI_LOVE, R.drawable.ic_emoji_heart);
        put(EMOJI_HAPPY_CRY, R.drawable.ic_emoji_joy_of_tears);
        put(EMOJI_POOP, R.drawable.ic_emoji_poop);
        put(EMOJI_SKULL, R.drawable.ic_emoji_skull);
        put(EMOJI_CASH, R.drawable.ic_emoji_cash);
        put(EMOJI_TIMER, R.drawable.ic_emoji_timer);
        put(EMOJI_TROPHY, R.drawable.ic_emoji_trophy);
        put(EMOJI_TONGUE_FACE, R.drawable.ic_emoji_face_tongue);
        put(EMOJI_MONEY_FACE, R.drawable.ic_emoji_money_face);
        put(EMOJI_MARTINI, R.drawable.ic_emoji_martini);
        put(EMOJI_BOLT, R.drawable.ic_emoji_bolt);

        put(EMOJI_A, R.drawable.ic_emoji_a);
        put(EMOJI_B, R.drawable.ic_emoji_b);
        put(EMOJI_C, R.drawable.ic_emoji_c);
        put(EMOJI_D, R.drawable.ic_emoji_d);
    }};

    /**
     * Returns null for a name not in the map, including null, and logs a warning. Callers must
     * handle a null result.
     */
    public static Emote get(String name) {
        Emote result = null;

        if (!emoteMap.containsKey(name)) {
            AppLog.w(TAG, "Could not find emote with name " + name);
        } else {
            int drawableId = emoteMap.get(name);

            result = new Emote(drawableId);
        }

        return result;
    }

    /**
     * Reverse lookup by linear scan of the map. It returns null when no name has that id, and the
     * first match in HashMap iteration order if two names ever shared one.
     */
    public static String getEmoteNameFor(int emoteDrawableId) {
        String emoteName = null;

        for (String name : emoteMap.keySet()) {
            int id = emoteMap.get(name);

            if (id == emoteDrawableId) {
                emoteName = name;
                break;
            }
        }

        return emoteName;
    }

    private EmoteUtil() {
    }

    /**
     * For example, a logged-in user outside the Cube package gets the 4 extra emotes and then the
     * 12 standard ones, 16 in all. A logged-out user gets only the 12 standard ones.
     */
    public static List<Emote> getDefaultEmotes(boolean userIsLoggedOut, Context context) {
        final List<Emote> emotes = new ArrayList<>();
        final boolean isPrivateEmote = !userIsLoggedOut;

        if (isPrivateEmote) {
            // The app variant is detected from the application's package name, not from a build
            // setting.
            final boolean isCubeApp = context.getApplicationContext().getPackageName().contains("hangtimeCubeTv");
            final List<String> extraEmoteOrder;

            if (isCubeApp) {
                extraEmoteOrder = EmoteUtil.cubeTvExtraPrivateEmotesOrder;
            } else {
                extraEmoteOrder = EmoteUtil.defaultExtraPrivateEmotesOrder;
            }

            for (String emoteName : extraEmoteOrder) {
                if (!emoteMap.containsKey(emoteName)) {
                    AppLog.e(TAG, "Someone forgot to add emote drawable: " + emoteName);
                } else {
                    int drawableId = emoteMap.get(emoteName);
                    emotes.add(new Emote(drawableId));
                }
            }

        }

        for (String emoteName : EmoteUtil.emoteOrder) {
            if (!emoteMap.containsKey(emoteName)) {
                AppLog.e(TAG, "Someone forgot to add emote drawable: " + emoteName);
            } else {
                int drawableId = emoteMap.get(emoteName);
                emotes.add(new Emote(drawableId));
            }
        }

        return emotes;
    }

    /**
     * The same drawable that emoteMap uses for "love".
     */
    public static int getDefaultImage() {
        return R.drawable.ic_emoji_heart;
    }
}
