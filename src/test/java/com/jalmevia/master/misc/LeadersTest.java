/*
 * Opens the leaders module from the menu intent against ApiStandIn's server. It checks that the
 * boards become tabs, that switching tabs reloads the rows, and that a row opens the leader's
 * profile. It also checks that a recycled row drops a picture its item no longer has. The helpers
 * come from ModuleFeedsTest, which shifts row indexes by one for the section header.
 */
package com.jalmevia.master.misc;

import static com.jalmevia.master.misc.ModuleFeedsTest.assertRebindWithoutPictureClearsIt;
import static com.jalmevia.master.misc.ModuleFeedsTest.click;
import static com.jalmevia.master.misc.ModuleFeedsTest.menuIntent;
import static com.jalmevia.master.misc.ModuleFeedsTest.rows;
import static com.jalmevia.master.misc.ModuleFeedsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.R;
import com.jalmevia.master.ui.account.SFProfileActivity;
import com.jalmevia.master.ui.misc.SFLeadersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeadersTest {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Test
    public void boardsAsTabsAndRowOpensProfile() throws Exception {
        Activity a = Robolectric.buildActivity(SFLeadersActivity.class, menuIntent(SFLeadersActivity.class, "leaders")).setup().get();
        ListView list = rows(a);
        TabLayout tabs = a.findViewById(R.id.filterTabs);
        assertEquals("Check-ins", tabs.getTabAt(1).getText().toString());
        assertEquals("fan", text(list, 0, R.id.leaderNameTextView));
        // Selecting the second tab reloads the list, and the new rows are read through rows(a)
        // after idling.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rival", text(rows(a), 0, R.id.leaderNameTextView));
        // list is the same ListView, now showing the second board, so item 0 is rival and the
        // profile extra holds that user's JSON with uid 102.
        click(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SFProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("EXTRA_OTHER_USER").contains("\"uid\":\"102\""));
        // Position 1 is the first leader row after the header; its profilePic field is cleared to
        // check rebinding.
        assertRebindWithoutPictureClearsIt(list, 1, R.id.leaderImageView, "profilePic");
    }
}
