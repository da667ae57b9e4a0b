/*
 * Shared base for the app's activities: onCreate stores the activity in mContext and mActivity
 * before the framework restores state, and subclasses use those fields for services, Glide and
 * intents. The two helpers act on this activity's window: one colours the system bars from colour
 * resources, the other hides the soft keyboard for a given field.
 */
package com.jalmevia.master.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's screens: keeps this activity as mContext and mActivity and offers the
 * status bar and keyboard helpers.
 */
public class SFBaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super so fragments restored during super.onCreate can already use them.
        mActivity = this;
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Arguments are colour resource ids, not colours. No effect below API 21.
     */
    public void changeStatusBarColor(int statusBarColorRes, int navigationBarColorRes) {
        // Window.setStatusBarColor and setNavigationBarColor exist only from API 21, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw the system bar backgrounds and must not have a translucent
            // status bar, or the colours set below are not shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // ContextCompat.getColor resolves the resource id against this activity's theme,
            // turning an id into the colour value the window needs.
            window.setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));
            window.setNavigationBarColor(ContextCompat.getColor(this, navigationBarColorRes));
        }
    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of editText picks the window to close the keyboard for; flag 0 asks for
        // no special hiding rules.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
