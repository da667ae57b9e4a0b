/*
 * Signs in through the login screen's username and password fields against ApiStandIn, then checks
 * what the session leaves behind. That covers the stored user, the session manager's logged-in
 * state, and the points shown by the main screen. Other tests cover a rejected password, and a
 * failed Firebase token request that must not undo the stored session. The last test covers both
 * ways a session ends: an explicit logOut, and a secure call answered 401 for a key the server no
 * longer knows.
 */
package com.jalmevia.master.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.account.SFLoginActivity;
import com.jalmevia.master.util.SFPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountScreens {

    /**
     * Waits for either outcome, the screen finishing on success or a toast on failure. That lets
     * one helper serve both the right and the wrong password.
     */
    private SFLoginActivity logIn(MainActivity main, String username, String password) throws Exception {
        SFLoginActivity login = openLogin(main);
        type(login, R.id.usernameEditText, username);
        type(login, R.id.passwordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void profileButtonOpensLoginAndLogsIn() throws Exception {
        MainActivity main = startMain();
        SFLoginActivity login = logIn(main, "fan", "secret");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("fan", SFPreferences.getCurrentUser(main).getUsername());
        assertTrue(SFApplication.getSessionManager().isLoggedIn(true));
        // The main screen's points equal the stored user's formatted points, so the screen was
        // refreshed from the new session.
        assertEquals(SFPreferences.getCurrentUser(main).getStats().getPointsFormatted(), points(main));
    }

    @Test
    public void wrongPasswordShowsTheStatusCode() throws Exception {
        SFLoginActivity login = logIn(startMain(), "fan", "wrong");

        // The server rejects the wrong password with 400, and the screen shows that status code in
        // its message.
        assertEquals("An error has occurred with status code: 400", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(SFPreferences.getLoginKey(login));
    }

    @Test
    public void pushTokenFailureLeavesTheLoginWhole() throws Exception {
        MainActivity main = startMain();
        // handleLogin asks Firebase for a token after storing the session; here Firebase has no service.
        ApiStandIn.logIn(main, "fan", "secret");
        // Requests the same token the app asked for and waits until the task completes. Here it
        // completes by failing.
        Task<?> token = FirebaseInstanceId.getInstance().getInstanceId();
        waitFor(token::isComplete);

        assertFalse(token.isSuccessful());
        // After the failed token request, the stored session still drives the points display and
        // its key still works against the server.
        assertEquals(SFPreferences.getCurrentUser(main).getStats().getPointsFormatted(), points(main));
        assertEquals(200, SFApiUtils.getSecureService(main).getUserProfile().execute().code());
    }

    @Test
    public void logOutAndEndedSessionClearTheSession() throws Exception {
        MainActivity main = startMain();
        ApiStandIn.logIn(main, "fan", "secret");
        // Runs queued main-thread work so the main screen shows the new session's points before
        // the first check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SFPreferences.getCurrentUser(main).getStats().getPointsFormatted(), points(main));

        // What the settings screen's log-out button calls.
        SFApplication.getSessionManager().logOut();
        // Lets the main screen react to the logout before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SFPreferences.getLoginKey(main));
        assertNull(SFPreferences.getCurrentUser(main));
        assertEquals("", points(main));

        // A key the server no longer knows: the next secure call answers 401.
        ApiStandIn.logIn(main, "fan", "secret");
        // Overwrites the stored key with "ended", which the server never issued.
        SFPreferences.setLoginKey(main, "ended");
        // This secure call is the one that gets the 401.
        SFApplication.getSessionManager().updateUnreadNotificationNumber();
        // The cleared points and the toast both follow the asynchronous 401 answer, so the wait
        // checks for both.
        waitFor(() -> points(main).isEmpty() && ShadowToast.getLatestToast() != null);

        assertNull(SFPreferences.getLoginKey(main));
        assertNull(SFPreferences.getCurrentUser(main));
        assertEquals("Sorry! Your session has ended. Please log back into your device.", ShadowToast.getTextOfLatestToast());
    }
}
