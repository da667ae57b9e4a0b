/*
 * Checks what SessionManager and SFPreferences keep after a login, a startup check, a 401 and
 * parcel round trips, and how a heart on the home list reaches both SFDataManager and ApiStandIn.
 * Before each test SplashActivity starts and ApiStandIn.logInAsNewUser logs in, its returned
 * username kept in user for the assertions.
 */
package com.jalmevia.master.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.Parcels;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.util.SFPreferences;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Context context;
    private String user;

    /**
     * Started once for the class; the logins still happen before every test.
     */
    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        user = ApiStandIn.logInAsNewUser(context);
    }

    @Test
    public void loginAnswerIsStored() {
        assertEquals(user, SFPreferences.getCurrentUser(context).getUsername());
        assertFalse(SFPreferences.getLoginKey(context).isEmpty());
        assertTrue(SFApplication.getSessionManager().isLoggedIn(true));
    }

    @Test
    public void loginAnswersWithoutProfileOrWithHostedModuleParams() throws Exception {
        // Though logIn stored a user, an answer with no profile leaves getCurrentUser null.
        SFApplication.getSessionManager().handleLogin(new JSONObject("{\"status\":0,\"message\":\"Unknown user\"}"));
        assertEquals(null, SFPreferences.getCurrentUser(context));

        // An empty profile is enough to store the config: the tm_presence entry comes back as
        // SFTicketmasterModule, and its api_params object as a JSON string.
        SFApplication.getSessionManager().handleLogin(new JSONObject("{\"profile\":{},\"config\":{\"network\":{\"config\":"
                + "{\"nid\":\"100\",\"menu_config\":[{\"module_name\":\"tm_presence\",\"api_params\":{\"team\":\"bats\"}}]}}}}"));
        SFModule module = SFPreferences.getCurrentNetwork(context).getNetworkInfo().getModules().get(0);
        assertTrue(module instanceof SFTicketmasterModule);
        assertEquals("{\"team\":\"bats\"}", module.getApiParams());
    }

    @Test
    public void startupCheckAndProfileUpdateTheStoredUser() throws Exception {
        // The stored user is blanked, so the username and points asserted below can only come from
        // the startup check's fetch; user meta, null in a fresh SFUser, is awaited as the sign
        // that fetch has been stored.
        SFPreferences.setCurrentUser(context, new SFUser());
        SFApplication.getSessionManager().checkLogInOnStartup();
        ApiStandIn.await(() -> SFPreferences.getCurrentUser(context).getUserMeta() != null);
        assertEquals(user, SFPreferences.getCurrentUser(context).getUsername());
        assertEquals("100", SFPreferences.getCurrentUser(context).getStats().getPointsFormatted());
    }

    @Test
    public void storedUserSurvivesAParcelWithAndWithoutStats() {
        // Fields the login does not set are filled first, so the parcel round trip is checked for
        // each; setting stats to null then covers the branch that writes none.
        SFUser stored = SFPreferences.getCurrentUser(context);
        stored.getStats().setFancamGallery(Arrays.asList("f1"));
        SFUserMeta meta = new SFUserMeta();
        meta.setName("Class");
        stored.setUserMeta(Arrays.asList(meta));
        stored.setFollowing(true);
        SFUser copy = Parcels.throughParcel(stored);
        assertEquals(user, copy.getUsername());
        assertEquals("100", copy.getStats().getPointsFormatted());
        assertEquals(Arrays.asList("f1"), copy.getStats().getFancamGallery());
        assertEquals("Class", copy.getUserMeta().get(0).getName());
        assertTrue(copy.isFollowing());

        stored.setStats(null);
        assertNull(Parcels.throughParcel(stored).getStats());
    }

    @Test
    public void homeRowHeartReachesTheStandInAndDataManager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(android.R.id.list);
        ApiStandIn.await(() -> list.getChildCount() > 1);
        View like = list.findViewById(R.id.actionBarLikeButton);
        like.performClick();
        // Lower-case e1 is found though the server lists E1, since the data manager compares ids
        // without case.
        assertTrue(SFApplication.getDataManager().isEventHearted("e1"));
        // The quoted match checks the whole id in the server's home feed.
        ApiStandIn.await(() -> homeFeed().contains("\"E1\""));
    }

    @Test
    public void unknownKeyGets401AndLogsOut() throws Exception {
        SFPreferences.setLoginKey(context, "dropped");
        // The login key is replaced with one the server does not know; the 401 ends the session
        // and clears the stored user too.
        assertEquals(401, SFApiUtils.getSecureService(context).getUserProfile().execute().code());
        assertFalse(SFApplication.getSessionManager().isLoggedIn(true));
        assertEquals(null, SFPreferences.getCurrentUser(context));
    }

    private String homeFeed() {
        // Exceptions are rethrown unchecked so this can run inside an await condition.
        try {
            return SFApiUtils.getSecureService(context).getHomeFeed().execute().body().string();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
