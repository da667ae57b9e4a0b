// Stand-in for the Kontakt SDK (not served by any registry here): keeps the API key it is given.
package com.kontakt.sdk.android.common;

public final class KontaktSDK {
    private static String apiKey;

    private KontaktSDK() {
    }

    public static void initialize(String key) {
        apiKey = key;
    }
}
