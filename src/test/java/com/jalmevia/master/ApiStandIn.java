/*
 * Test helper that starts one FanApiServer per JVM and publishes its url in the "fanapi.url"
 * system property. It then registers and logs in users through the app's own SFClient service.
 * start is synchronized and starts the server only once, so every test class can call it from
 * @BeforeClass. await lets assertions wait for Retrofit callbacks by running Robolectric's main
 * looper.
 */
package com.jalmevia.master;

import android.content.Context;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import com.jalmevia.master.transport.SFApiInterface;
import com.jalmevia.master.transport.SFClient;
import com.jalmevia.master.util.SFPreferences;

import fanapi.FanApiServer;

import org.json.JSONObject;

/**
 * Starts the fan API stand-in once, on a free port, and points SFClient at it
 * (before SFClient is first loaded). Tests call start() from @BeforeClass.
 */
public final class ApiStandIn {

    private static FanApiServer server;

    private ApiStandIn() { }

    public static synchronized FanApiServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system choose any free port; url() reports the one chosen.
                server = FanApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Because server is static, later calls skip this block and the property keeps the
            // first url.
            System.setProperty("fanapi.url", server.url());
        }
        return server;
    }

    /** Logs in on the stand-in as the login screen does, and hands the answer to the session. */
    public static void logIn(Context context, String username, String password) throws Exception {
        SFApiInterface service = SFClient.createService(null, context, SFApiInterface.class, false);
        // Falls back to network id "100", the same id register uses, when no network is stored
        // yet.
        String nid = SFPreferences.getCurrentNetwork(context) != null ? SFPreferences.getCurrentNetwork(context).getNid() : "100";
        // execute() is synchronous, so the session has the login before this method returns. The
        // first element of the "data" array is what handleLogin receives.
        String body = service.login(username, password, nid, "Android", SFPreferences.getUUID(context)).execute().body().string();
        SFApplication.getSessionManager().handleLogin(new JSONObject(body).getJSONArray("data").getJSONObject(0));
    }

    private static int users;

    /** Registers a new user on the stand-in (so no other test's state is seen) and logs in as it. */
    public static String logInAsNewUser(Context context) throws Exception {
        // The counter is static and never reset, so names stay unique (tester1, tester2, …) across
        // all test classes in one JVM.
        String name = "tester" + (++users);
        SFClient.createService(null, context, SFApiInterface.class, false).register(name + "@example.com", name, "pass",
                "100", "Android", SFPreferences.getUUID(context), "", "", "{}").execute();
        logIn(context, name, "pass");
        return name;
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive from OkHttp threads). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, then one last idle before the final
        // check.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }
}
