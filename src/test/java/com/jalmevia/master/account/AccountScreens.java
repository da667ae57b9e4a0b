package com.jalmevia.master.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.ui.account.SFLoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/** What the account tests share: the stand-in and the way to the screens. */
public abstract class AccountScreens {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    static MainActivity startMain() {
        // MainActivity is built from the intent the splash started, so it gets whatever extras the
        // splash put on it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** MainActivity's profile button, signed out: the login screen it opens. */
    static SFLoginActivity openLogin(MainActivity main) {
        main.findViewById(R.id.profileView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A signed-out profile tap must lead to the login screen; any other target fails here.
        assertEquals(SFLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SFLoginActivity.class, next).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // The idle runs first, so posted work that starts the next activity has run before the
        // started-intent queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop gives up after 250 rounds, about five seconds of sleep, and does not fail. The
        // caller's own assertions decide whether the wait succeeded.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle delivers anything posted by the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String points(MainActivity main) {
        // This is the raw label text, for example an empty string once signed out.
        return ((TextView) main.findViewById(R.id.pointsTextView)).getText().toString();
    }
}
