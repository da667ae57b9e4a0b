/*
 * Checks the forgot-password screen reached from the login screen's link. A malformed email is
 * rejected with a toast, and a well-formed one gets a confirmation dialog naming the address once
 * the server answers.
 */
package com.jalmevia.master.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.account.SFForgotPasswordActivity;
import com.jalmevia.master.ui.account.SFLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AccountScreens {

    @Test
    public void badEmailIsCaughtAndKnownOneGetsTheAnswer() throws Exception {
        SFLoginActivity login = openLogin(startMain());
        login.findViewById(R.id.forgotPasswordButton).performClick();
        SFForgotPasswordActivity forgot = follow(login, SFForgotPasswordActivity.class);

        type(forgot, R.id.forgotPasswordEditText, "fan.example.com");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        // The text has no @, so the screen's own check rejects it with a toast before any request
        // is sent.
        assertEquals("Please provide a valid email address.", ShadowToast.getTextOfLatestToast());

        // Drains queued main-thread work from the first attempt, so the second click starts from
        // an idle looper.
        shadowOf(Looper.getMainLooper()).idle();
        type(forgot, R.id.forgotPasswordEditText, "fan@example.com");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        // The server's answer arrives asynchronously, so the test polls until a dialog exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("We sent a link to reset your password to fan@example.com.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
