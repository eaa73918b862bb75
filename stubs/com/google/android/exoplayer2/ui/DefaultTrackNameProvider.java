// Stand-in for ExoPlayer 2.17's DefaultTrackNameProvider: "1280 × 720, 2.50 Mbps" for video, language,
// channels and bitrate for audio, language (or label) for text; "Unknown" if nothing is known.
package com.google.android.exoplayer2.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

public class DefaultTrackNameProvider implements TrackNameProvider {
    private final Resources mResources;

    /**
     * The resources are kept but never read: every label here is fixed English text, whereas
     * ExoPlayer takes its strings from resources so they follow the device language.
     */
    public DefaultTrackNameProvider(Resources resources) {
        mResources = resources;
    }

    @Override
    public String getTrackName(Format format) {
        String name;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            name = join(resolution(format), bitrate(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            name = join(language(format), channels(format), bitrate(format));
        } else {
            name = TextUtils.isEmpty(format.label) ? language(format) : format.label;
        }
        return name.isEmpty() ? "Unknown" : name;
    }

    private static String resolution(Format f) {
        return f.width == Format.NO_VALUE || f.height == Format.NO_VALUE ? "" : f.width + " × " + f.height;
    }

    private static String bitrate(Format f) {
        return f.bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, "%.2f Mbps", f.bitrate / 1_000_000f);
    }

    /**
     * Counts above two give "N channels" here, whereas ExoPlayer names 5.1 and 7.1 surround
     * layouts.
     */
    private static String channels(Format f) {
        switch (f.channelCount) {
            case Format.NO_VALUE: return "";
            case 1: return "Mono";
            case 2: return "Stereo";
            default: return f.channelCount + " channels";
        }
    }

    private static String language(Format f) {
        if (TextUtils.isEmpty(f.language) || "und".equals(f.language)) return "";
        return Locale.forLanguageTag(f.language).getDisplayName();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(p);
        }
        return sb.toString();
    }
}
