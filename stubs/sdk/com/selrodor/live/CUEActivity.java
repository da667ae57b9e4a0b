// Stand-in for the CUE live SDK (not public): a screen that says it was opened for the API key
// passed in "arg:api_key". Built in code, no resources.
package com.selrodor.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CUEActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("CUE live SDK stand-in, opened for API key: " + getIntent().getStringExtra("arg:api_key"));
        setContentView(text);
    }
}
