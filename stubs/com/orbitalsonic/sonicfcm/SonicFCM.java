// Stand-in for the SonicFCM library (not served here): accepts a topic subscription and only logs it.
package com.orbitalsonic.sonicfcm;

import android.content.Context;
import android.util.Log;

public final class SonicFCM {
    private SonicFCM() {}

    public static void b(Context context, String topic) {
        Log.d("SonicFCM", "topic subscription not sent (no messaging service here): " + topic);
    }
}
