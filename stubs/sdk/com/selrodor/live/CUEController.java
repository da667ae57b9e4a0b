// Stand-in for the CUE live SDK (not public): no network. The caller hands no callback, so the
// theme fetch only notes the key and keeps the plain default theme.
package com.selrodor.live;

import android.content.Context;
import android.util.Log;

public final class CUEController {
    private CUEController() {
    }

    public static void fetchCueTheme(Context context, String apiKey) {
        Log.d("CUEController", "fetchCueTheme " + apiKey + ": plain theme, no network");
    }
}
