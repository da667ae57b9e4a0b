/*
 * Exercises the register screen reached through the login screen's register link. openRegister
 * prefills email, username and password on it. One test fills the network's extra meta fields,
 * then checks that the screen finishes, that the user is stored, and that the server's profile
 * holds the sport under meta.favorite_sport. The other test leaves the meta fields empty and
 * checks that validation stops the registration before any login key is stored.
 */
package com.jalmevia.master.account;

import static com.jalmevia.master.account.AccountScreens.follow;
import static com.jalmevia.master.account.AccountScreens.openLogin;
import static com.jalmevia.master.account.AccountScreens.startMain;
import static com.jalmevia.master.account.AccountScreens.type;
import static com.jalmevia.master.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.account.SFLoginActivity;
import com.jalmevia.master.ui.account.SFRegisterActivity;
import com.jalmevia.master.ui.components.SFRegisterFieldView;
import com.jalmevia.master.util.SFPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountScreens {

    /**
     * Looks up registerEditText inside the given field view only, so each SFRegisterFieldView gets
     * its own input set even though all of them share that id.
     */
    private static void fill(SFRegisterFieldView field, String text) {
        ((EditText) field.findViewById(R.id.registerEditText)).setText(text);
    }

    /** The register screen from MainActivity's profile button and the login screen's register link. */
    private SFRegisterActivity openRegister(MainActivity main) {
        SFLoginActivity login = openLogin(main);
        login.findViewById(R.id.registerButton).performClick();
        SFRegisterActivity register = follow(login, SFRegisterActivity.class);
        // These three fields are the same in both tests. The meta fields are left empty here so
        // each test decides how to fill them.
        fill(register.findViewById(R.id.emailRegisterView), "newfan@example.com");
        fill(register.findViewById(R.id.usernameRegisterView), "newfan");
        fill(register.findViewById(R.id.passwordRegisterView), "pass1");
        return register;
    }

    @Test
    public void registersWithTheNetworksMetaFields() throws Exception {
        MainActivity main = startMain();
        SFRegisterActivity register = openRegister(main);
        ViewGroup meta = register.findViewById(R.id.metaFieldsLayout);
        // config.json's registration_meta: First Name, Last Name, Favorite Sport.
        assertEquals(3, meta.getChildCount());
        // Filled in display order: First Name, Last Name, Favorite Sport.
        fill((SFRegisterFieldView) meta.getChildAt(0), "Sam");
        fill((SFRegisterFieldView) meta.getChildAt(1), "Lee");
        fill((SFRegisterFieldView) meta.getChildAt(2), "Baseball");
        register.findViewById(R.id.registerButton).performClick();
        // Registration completes asynchronously, and the screen finishing is the sign that it
        // succeeded.
        waitFor(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("newfan", SFPreferences.getCurrentUser(main).getUsername());
        // Reads the profile back through the new session's secure service, so the check sees what
        // the server stored rather than what the form holds. The path is data[0].profile.meta.
        JSONObject profile = new JSONObject(SFApiUtils.getSecureService(main).getUserProfile().execute().body().string())
                .getJSONArray("data").getJSONObject(0).getJSONObject("profile");
        assertEquals("Baseball", profile.getJSONObject("meta").getString("favorite_sport"));
    }

    @Test
    public void emptyMetaFieldIsCaught() throws Exception {
        SFRegisterActivity register = openRegister(startMain());
        // No meta field was filled, so validation stops at the first one, First Name.
        register.findViewById(R.id.registerButton).performClick();

        assertEquals("Please enter a First Name.", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // No login key was stored, so no registration went through.
        assertNull(SFPreferences.getLoginKey(register));
    }
}
