// Stand-in for the Firebase SDK (not served here): one Remote Config value, kept as its string.
package com.google.firebase.remoteconfig;

import java.util.Locale;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /** 0 for an empty value; throws IllegalArgumentException when not a whole number. */
    public long asLong() {
        String s = value.trim();
        return s.isEmpty() ? 0L : Long.parseLong(s);
    }

    /** false for an empty value; throws IllegalArgumentException when not a boolean word or 0/1. */
    public boolean asBoolean() {
        // The SDK also takes "t" and "f" as booleans; here they throw.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "true": case "1": case "yes": case "y": case "on":
                return true;
            case "false": case "0": case "no": case "n": case "off": case "":
                return false;
            default:
                throw new IllegalArgumentException("Not a boolean: " + value);
        }
    }
}
