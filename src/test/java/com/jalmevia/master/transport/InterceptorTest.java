/*
 * Sends bare OkHttp requests through the app's interceptors to a local HttpServer that adds one
 * line per request to seen, then checks those lines and the session state. A line holds the nid,
 * platform, login_key and uuid headers and then the body, separated by spaces, so a missing header
 * reads null and an empty body leaves a trailing space.
 */
package com.jalmevia.master.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.util.SFPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interceptors as SFClient joins them, against a local server that records each request. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The handler adds its line before it answers, so the line is in place once execute returns.
     */
    private final List<String> seen = new ArrayList<>();
    private HttpServer server;
    private String url;
    private String uuid;

    @Before
    public void startRecorder() throws Exception {
        SFPreferences.setLoginKey(context, "key1");
        server = recorder(seen);
        // Port 0 lets the system pick a free port; the URL uses the one actually bound.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        uuid = SFPreferences.getUUID(context);
    }

    @After
    public void stopRecorder() {
        server.stop(0);
    }

    @Test
    public void credentialsAreSentAndA401LogsOut() throws Exception {
        // Starting SplashActivity first is what gives the network the nid 100 sent below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        call(url + "/a", new AuthenticationInterceptor(context), new ErrorInterceptor(context));
        call(url + "/b", new OldAuthenticationInterceptor(context));
        // AuthenticationInterceptor sends everything as headers with an empty body, hence the
        // trailing space.
        assertEquals("100 Android key1 " + uuid + " ", seen.get(0));
        // OldAuthenticationInterceptor sends no headers, so four nulls, and puts nid, platform,
        // uuid and key in the body instead.
        assertEquals("null null null null nid=100&platform=Android&uuid=" + uuid + "&login_key=key1", seen.get(1));

        // The recorder answers /gone with 401, and after ErrorInterceptor handles it the user is
        // logged out with no login key.
        call(url + "/gone", new AuthenticationInterceptor(context), new ErrorInterceptor(context));
        assertFalse(SFApplication.getSessionManager().isLoggedIn(true));
        assertEquals(null, SFPreferences.getLoginKey(context));
    }

    @Test
    public void aNetworkWithoutNidAndANullActivityFallBack() throws Exception {
        // A network with no nid set is sent as 0 by both interceptors.
        SFPreferences.setCurrentNetwork(context, new SFNetwork());
        call(url + "/a", new AuthenticationInterceptor(context));
        call(url + "/b", new OldAuthenticationInterceptor(context));
        assertEquals("0 Android key1 " + uuid + " ", seen.get(0));
        assertEquals("null null null null nid=0&platform=Android&uuid=" + uuid + "&login_key=key1", seen.get(1));
        ApiStandIn.start();
        // A null activity still yields a service.
        assertNotNull(SFClient.createService(null, SFApiInterface.class, false));
    }

    /** Sends one request through a client made of these interceptors, in this order. */
    private static void call(String url, Interceptor... interceptors) throws java.io.IOException {
        // Interceptors run in the order added, which is the order of the arguments; close releases
        // the response.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) client.addInterceptor(interceptor);
        client.build().newCall(new Request.Builder().url(url).build()).execute().close();
    }

    /** A local server that records each request's credential headers and body; /gone answers 401. */
    private static HttpServer recorder(List<String> seen) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            seen.add(exchange.getRequestHeaders().getFirst("nid") + " " + exchange.getRequestHeaders().getFirst("platform") + " "
                    + exchange.getRequestHeaders().getFirst("login_key") + " " + exchange.getRequestHeaders().getFirst("uuid") + " " + body);
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/gone") ? 401 : 200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
