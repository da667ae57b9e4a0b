/*
 * Drives the Facebook sign-in path end to end under Robolectric. The login screen opens the
 * register screen, and that screen's Facebook button finishes it with a result that makes the
 * login screen start FacebookActivity. The test then calls the login screen's private Facebook
 * callback by reflection with a token it builds itself. The GraphMe shadow answers the profile
 * request synchronously and records the fields that were requested. Finally the test checks that
 * the login screen finishes with RESULT_OK and stores a user whose username comes from that
 * answer.
 */
package com.jalmevia.master.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.jalmevia.master.R;
import com.jalmevia.master.ui.account.SFLoginActivity;
import com.jalmevia.master.ui.account.SFRegisterActivity;
import com.jalmevia.master.util.SFPreferences;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookLoginTest.GraphMe.class, instrumentedPackages = "com.facebook")
public class FacebookLoginTest extends AccountScreens {

    /** Facebook's Graph API, which can't be had here: answers "me" with a Facebook user. */
    @Implements(GraphRequest.class)
    public static class GraphMe {
        /**
         * Written by the most recent executeAsync call. It is static because Robolectric creates
         * one shadow per GraphRequest instance, and the test reads the value after the request is
         * done.
         */
        static String fields;
        /**
         * Robolectric injects the real GraphRequest here, so the shadow can read the request's
         * parameters and callback.
         */
        @RealObject GraphRequest request;

        /**
         * Replaces the network call. The callback runs synchronously before executeAsync returns,
         * so the app's completion handling runs inside the test's onSuccess call.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws JSONException {
            fields = request.getParameters().getString("fields");
            JSONObject me = new JSONObject().put("id", "5550001").put("name", "Jo Field").put("first_name", "Jo")
                    .put("last_name", "Field").put("email", "jo@example.com");
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            // No task is built, so any caller that uses the returned GraphRequestAsyncTask gets
            // null.
            return null;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registerScreensFacebookButtonLogsInWithFacebook() throws Exception {
        SFLoginActivity login = openLogin(startMain());
        login.findViewById(R.id.registerButton).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(SFRegisterActivity.class.getName(), register.getComponent().getClassName());
        SFRegisterActivity registerScreen = Robolectric.buildActivity(SFRegisterActivity.class, register).setup().get();
        registerScreen.findViewById(R.id.facebookButton).performClick();
        assertTrue(registerScreen.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller. receiveResult
        // hands the register screen's code and intent to the login screen by hand, and the login
        // screen reacts by starting FacebookActivity.
        shadowOf(login).receiveResult(register, shadowOf(registerScreen).getResultCode(), shadowOf(registerScreen).getResultIntent());
        assertEquals(FacebookActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Facebook's sign-in answers the login screen's callback.
        Field callback = SFLoginActivity.class.getDeclaredField("mFacebookCallback");
        // The field is private. setAccessible lets the test reach the callback instance this login
        // screen holds.
        callback.setAccessible(true);
        // The token's user id matches the id GraphMe returns. It expires 3600_000 ms, one hour,
        // after now, so it is still valid while the test runs.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "5550001",
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
        ((FacebookCallback<LoginResult>) callback.get(login)).onSuccess(
                new LoginResult(token, new HashSet<>(token.getPermissions()), new HashSet<>()));
        // The screen finishes only after the Graph answer has been handled, so the test polls
        // until isFinishing is true.
        waitFor(login::isFinishing);

        // The exact fields string the app requested, as captured by GraphMe from the request's
        // parameters.
        assertEquals("id,name,first_name,last_name,email,age_range,link,gender,locale,timezone,updated_time,verified", GraphMe.fields);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // This is the username the app built from GraphMe's answer and stored as the current user.
        assertEquals("jofield", SFPreferences.getCurrentUser(login).getUsername());
    }
}
