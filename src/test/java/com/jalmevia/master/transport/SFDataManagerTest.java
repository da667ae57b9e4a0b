/*
 * Checks that SFDataManager toggles an event heart whatever the case of the id, keeps it
 * upper-cased, and stores neither null nor the string "null".
 */
package com.jalmevia.master.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFDataManagerTest {

    @Test
    public void heartTogglesAndNeverAddsNull() {
        SFDataManager data = new SFDataManager(RuntimeEnvironment.getApplication());
        data.heartEvent("ev1");
        assertTrue(data.isEventHearted("EV1"));
        assertEquals("[\"EV1\"]", data.getEventHearts().toString());
        data.heartEvent("Ev1");
        assertFalse(data.isEventHearted("ev1"));
        // With EV1 already toggled off, a length of 0 shows that neither of these two was added.
        data.heartEvent("null");
        data.heartEvent(null);
        assertEquals(0, data.getEventHearts().length());
    }
}
