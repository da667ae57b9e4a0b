/*
 * Runs the app's real startup under Robolectric after three steps of preparation: it resets
 * Firebase, re-enables ButterKnife's static click gate and attaches every content provider listed
 * in the package's manifest.
 */
package com.jalmevia.master;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;

/**
 * The app's SFApplication, started as Android starts it: Android creates the manifest's content
 * providers (lifecycle, Firebase, Facebook) before the application's onCreate; Robolectric does
 * not, so this does it first. Named in robolectric.properties. Each test is a new process start, so
 * ButterKnife's click debounce (re-armed by a post that a previous test may have left unrun) is armed.
 */
public class TestSFApplication extends SFApplication {

    @Override
    public void onCreate() {
        // Drops FirebaseApp instances left from an earlier test in the same JVM, so the Firebase
        // provider attached below starts from none.
        FirebaseApp.clearInstancesForTest();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            // A reflection or instantiation failure stops the application start, rather than
            // letting tests run with only part of this setup done.
            throw new IllegalStateException(e);
        }
        // This runs last, so the providers are attached before the app's own startup runs.
        super.onCreate();
    }
}
