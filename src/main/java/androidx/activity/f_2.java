package androidx.activity;

import android.content.Context;

import java.util.Locale;

import audio.AudioUtils;

/**
 * A tone's duration as "mm:ss" text.
 */
public final class f_2 {
    public static String e(Context context, int rawId, Context resourceContext) {
        int seconds = AudioUtils.INSTANCE.getDuration(context, AudioUtils.INSTANCE.getRawUri(resourceContext, rawId)) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
