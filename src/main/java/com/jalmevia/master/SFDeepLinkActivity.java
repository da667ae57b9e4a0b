package com.jalmevia.master;

import android.app.Activity;
import android.os.Bundle;

/**
 * Routes incoming deep links through DeepLinkDispatch.
 */

public class SFDeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate reads this activity's intent and starts whatever the link maps to; nothing
        // else here handles the link.
        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(new SampleModuleLoader());
        deepLinkDelegate.dispatchFrom(this);

        // Finish this activity as we are only routing the deeplink
        finish();

    }
}
