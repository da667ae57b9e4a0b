/*
 * Follows the real start path from SplashActivity to MainActivity, then opens the menu dialog and
 * taps modules by name to see which activity starts and with what extras. The menu's items come
 * from the network the splash stored. Tests change that network by reading it, editing the copy
 * and saving it back before they open the menu.
 */
package com.jalmevia.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.ui.SFMenuFragment;
import com.jalmevia.master.ui.events.SFEventsActivity;
import com.jalmevia.master.ui.misc.SFOffersActivity;
import com.jalmevia.master.ui.ticketmaster.SFTicketMasterActivity;
import com.jalmevia.master.util.SFPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's menu button and the menu's dispatch of a tapped module. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    private MainActivity main;

    /**
     * The click shows SFMenuFragment as a dialog; idling the main looper lets the fragment
     * transaction run so the fragment can be found by its tag.
     */
    private GridView openMenu() {
        main.findViewById(R.id.menuView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SFMenuFragment menu = (SFMenuFragment) main.getSupportFragmentManager().findFragmentByTag(SFMenuFragment.TAG);
        return menu.getDialog().findViewById(R.id.menuGridView);
    }

    private Intent tap(GridView grid, String moduleName) {
        // Taps the first item whose module name matches; a name not in the grid fails the test
        // with that name.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (moduleName.equals(((SFModule) grid.getAdapter().getItem(i)).getModuleName())) {
                // The view is null, and both position and id are the index.
                grid.performItemClick(null, i, i);
                // Moves the main looper two seconds ahead so any posted or delayed work after the
                // tap runs before the started activity is read.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError(moduleName);
    }

    private void start() {
        // The splash stores the network and starts MainActivity; its intent is passed on so
        // MainActivity gets the same extras.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void menuListsTheNetworkModulesAndDispatchesThem() {
        start();
        GridView grid = openMenu();
        // One grid item for each stored module.
        assertEquals(SFPreferences.getCurrentNetwork(main).getNetworkInfo().getModules().size(), grid.getAdapter().getCount());

        Intent events = tap(grid, "events");
        assertEquals(SFEventsActivity.class.getName(), events.getComponent().getClassName());
        // The events module's params name the "athletics" list, and they travel in this extra.
        assertTrue(events.getStringExtra("EXTRA_MODULE").contains("athletics"));
        // A fresh menu is opened for the second tap, which reads the next started activity.
        assertEquals(SFTicketMasterActivity.class.getName(), tap(openMenu(), "tm_presence").getComponent().getClassName());
    }

    @Test
    public void pluralNameFindsItsModule() {
        start();
        SFNetwork network = SFPreferences.getCurrentNetwork(main);
        List<SFModule> modules = network.getNetworkInfo().getModules();
        // Renames the first module to the singular "offer", which must still open the offers
        // screen.
        modules.get(0).setModuleName("offer");
        // Saved back, because getCurrentNetwork returns a copy the menu would otherwise never see.
        SFPreferences.setCurrentNetwork(main, network);
        GridView grid = openMenu();
        assertEquals(SFOffersActivity.class.getName(), tap(grid, "offer").getComponent().getClassName());

    }

    @Test
    public void qrReaderAsksForTheCameraAgainAfterADenial() {
        start();
        // The user denied the camera once, without "don't ask again".
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(openMenu(), "qr_reader");
        // Robolectric records requestPermissions calls, so this proves the camera was requested
        // again.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void networkWithoutModulesFallsBackToTheBuiltInList() {
        start();
        SFNetwork network = SFPreferences.getCurrentNetwork(main);
        // Null modules, not an empty list, are what this test uses to trigger the fallback.
        network.getNetworkInfo().setModules(null);
        SFPreferences.setCurrentNetwork(main, network);
        GridView grid = openMenu();
        // The built-in list has 13 modules, and events is among them.
        assertEquals(13, grid.getAdapter().getCount());
        assertTrue(tap(grid, "events").getStringExtra("EXTRA_MODULE").contains("athletics"));
    }
}
