package com.jalmevia.master.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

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
        String[] names = {"tm_presence", "experience_sdk", "cue_audio", "events"};
        for (int i = 0; i < modules.length; i++) {
            modules[i].setModuleName(names[i]);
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
            assertEquals(modules[i].getClass(), loaded.get(i).getClass());
            assertEquals("{\"list\":\"" + names[i] + "\"}", loaded.get(i).getApiParams());
        }
    }
}
