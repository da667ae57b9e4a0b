/*
 * Turns on single sign-on for the current network and points its sign-in URL at a page served by
 * ApiStandIn, then walks the whole flow. Opening the login screen starts SFSSOLoginActivity for a
 * result, and its web view loads that page. The test posts the form itself with HttpURLConnection
 * and hands the redirect's Location to the web view client. The client must intercept it, finish
 * with RESULT_OK, and store a login key that the server then accepts on a secure call.
 */
package com.jalmevia.master.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.account.SFLoginActivity;
import com.jalmevia.master.ui.account.SFSSOLoginActivity;
import com.jalmevia.master.util.SFPreferences;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SSOLoginTest extends AccountScreens {

    @Test
    public void ssoPageSignsIn() throws Exception {
        MainActivity main = startMain();
        // A network with SSO: its sign-in page is the stand-in's.
        String page = ApiStandIn.start().url() + "/sso/sign-in";
        SFNetwork network = SFPreferences.getCurrentNetwork(main);
        // Sets SSO to "1" for this network. The network is saved back afterwards so the login
        // screen reads the change.
        network.getNetworkInfo().setSso("1");
        network.getNetworkInfo().setSsoSignInUrl(page);
        SFPreferences.setCurrentNetwork(main, network);

        SFLoginActivity login = openLogin(main);
        // With SSO on, opening the login screen immediately starts the SSO screen for a result.
        // The intent is kept so the result can be passed back later.
        Intent ssoIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        SFSSOLoginActivity sso = Robolectric.buildActivity(SFSSOLoginActivity.class, ssoIntent).setup().get();
        WebView webView = sso.findViewById(R.id.ssoWebView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The web view's part: the form's post, whose answer is a redirect.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Location header can be read directly.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("username=fan&password=secret".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the header sends the request and returns the redirect target.
        String answer = post.getHeaderField("Location");
        // true means the client handled the URL itself instead of letting the web view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, answer));

        assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
        // Robolectric does not route results between activities, so the SSO screen's result is
        // handed to the login screen here.
        shadowOf(login).receiveResult(ssoIntent, Activity.RESULT_OK, shadowOf(sso).getResultIntent());
        assertTrue(login.isFinishing());
        // The redirect ends with the same login key the app stored, so the key came from the
        // server's answer.
        assertTrue(answer.endsWith("login_key=" + SFPreferences.getLoginKey(main)));
        assertEquals(200, SFApiUtils.getSecureService(main).getUserProfile().execute().code());
    }
}
