/*
 * Round-trips SFNetwork through SFPreferences storage and through a Parcel, checking that each
 * module comes back as its own subclass with its api_params string, that a module with no name
 * does not stop the rest loading, and that a null network info stays null.
 */
package com.jalmevia.master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jalmevia.master.Parcels;
import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFNetworkInfo;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFTicketmasterModule;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFPreferencesTest {

    @Test
    public void storedNetworkKeepsModuleClassesAndApiParams() {
        Context context = RuntimeEnvironment.getApplication();
        SFModule[] modules = {new SFTicketmasterModule(), new SFExperienceModule(), new SFSelroDorModule(), new SFModule()};
        // Names pair with the classes by index, tm_presence with SFTicketmasterModule and so on,
        // so each stored name and class agree.
        String[] names = {"tm_presence", "experience_sdk", "cue_audio", "events"};
        for (int i = 0; i < modules.length; i++) {
            modules[i].setModuleName(names[i]);
            // Each module's params name it, e.g. {"list":"cue_audio"}, so a swap between modules
            // would fail the check.
            modules[i].setApiParams("{\"list\":\"" + names[i] + "\"}");
        }
        SFNetworkInfo info = new SFNetworkInfo();
        info.setModules(Arrays.asList(modules));
        SFNetwork network = new SFNetwork();
        network.setNid("100");
        network.setNetworkInfo(info);

        SFPreferences.setCurrentNetwork(context, network);

        List<SFModule> loaded = SFPreferences.getCurrentNetwork(context).getNetworkInfo().getModules();
        assertEquals(4, loaded.size());
        for (int i = 0; i < modules.length; i++) {
            // Compares exact classes, so coming back as a plain SFModule fails.
            assertEquals(modules[i].getClass(), loaded.get(i).getClass());
            assertEquals("{\"list\":\"" + names[i] + "\"}", loaded.get(i).getApiParams());
        }
    }

    @Test
    public void storedModuleWithoutANameLeavesTheOthersLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        SFModule events = new SFModule();
        events.setModuleName("events");
        SFNetworkInfo info = new SFNetworkInfo();
        // The nameless module comes first, so finding the events module at index 1 shows that
        // loading went on past it.
        info.setModules(Arrays.asList(new SFModule(), events));
        SFPreferences.setCurrentNetwork(context, new SFNetwork(info, null, null));

        List<SFModule> loaded = SFPreferences.getCurrentNetwork(context).getNetworkInfo().getModules();
        assertEquals(2, loaded.size());
        assertEquals("events", loaded.get(1).getModuleName());
    }

    @Test
    public void networkSurvivesAParcelWithAndWithoutInfo() {
        SFNetworkInfo info = new SFNetworkInfo();
        info.setPrimaryColor("#1565C0");
        info.setModules(Arrays.asList(new SFModule()));
        // The nid is not a constructor argument and is set separately.
        SFNetwork network = new SFNetwork(info, "gameday.png", null);
        network.setNid("100");
        SFNetwork copy = Parcels.throughParcel(network);
        assertEquals("100", copy.getNid());
        assertEquals("#1565C0", copy.getNetworkInfo().getPrimaryColor());
        // One module is enough to show the module list crosses the parcel.
        assertEquals(1, copy.getNetworkInfo().getModules().size());
        assertEquals("gameday.png", copy.getGamedayAd());

        network.setNetworkInfo(null);
        // Without info the copy's network info is null, not an empty SFNetworkInfo.
        assertNull(Parcels.throughParcel(network).getNetworkInfo());
    }
}
