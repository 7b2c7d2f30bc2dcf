/*
 * Robolectric tests of moving between screens: the home options menu, a country screen's menu, and
 * the bottom bar on a feed and on the saved screen. Each move is checked by the current screen
 * finishing, and by NewsApp.follow or nextScreen reading the Intent it started. Feeds are checked
 * through the request they send to the NewsApiStandIn server.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilalix.worldmilitarynews.Activities.listActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.List;

import newsapi.NewsApiStandIn;

/** The country menu and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private NewsApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = NewsApp.standIn();
    }

    /**
     * Fills a RoboMenu through the screen's own onCreateOptionsMenu, so its entries can be counted
     * and looked up.
     */
    private static RoboMenu menu(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void eachHomeMenuEntryOpensItsCountryFeed() throws Exception {
        // Expected q values in menu order, so entry i must send queries.get(i).
        List<String> queries = Arrays.asList("United States", "India", "Pakistan", "China", "Israel", "Russia",
                "France", "Germany", "United Kingdom", "Japan", "Turkey", "Vietnam", "Nigeria", "Australia",
                "Canada", "Philippines");
        RoboMenu entries = menu(NewsApp.start("ke"));
        // The home menu has no Home entry and has one entry for each query listed above.
        assertNull(entries.findItem(R.id.home_menu));
        assertEquals(queries.size(), entries.size());
        for (int i = 0; i < entries.size(); i++) {
            MenuItem entry = entries.getItem(i);
            // A new home screen is started for each entry, because selecting an entry finishes the
            // screen.
            Activity home = NewsApp.start("ke");
            // Cleared so that the only logged request is the one the opened feed makes.
            standIn.requests.clear();
            home.onOptionsItemSelected(entry);
            assertTrue(entry.getTitle().toString(), home.isFinishing());
            Activity feed = NewsApp.follow(home);
            assertEquals(entry.getTitle().toString(), 1, standIn.requests.size());
            // For the first entry, for example, the request must begin q=United
            // States&pageSize=40&, the country page size.
            assertTrue(standIn.requests.get(0), standIn.requests.get(0).startsWith("q=" + queries.get(i) + "&pageSize=40&"));
            // A country screen's own menu has no entry for itself.
            assertNull(menu(feed).findItem(entry.getItemId()));
        }
    }

    @Test
    public void countryMenuOpensAnotherScreenAndHome() throws Exception {
        Activity japan = NewsApp.start("jp");
        assertTrue(shadowOf(japan).clickMenuItem(R.id.china));
        assertTrue(japan.isFinishing());
        Activity china = NewsApp.follow(japan);
        // The action bar title starts with two spaces.
        assertEquals("  World Military News : China", ((ChinaNew) china).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("China unveils new aircraft carrier"), NewsApp.titles(china));

        // Home in a country screen's menu finishes that screen and starts MainActivity.
        shadowOf(china).clickMenuItem(R.id.home_menu);
        assertTrue(china.isFinishing());
        assertEquals(MainActivity.class, NewsApp.nextScreen(china));
    }

    @Test
    public void bottomBarOpensSavedHomeAndTheStorePage() throws Exception {
        Activity india = NewsApp.start("in");
        BottomNavigationView bar = india.findViewById(R.id.bottombar);
        // Rate us opens the store page with ACTION_VIEW and leaves the feed open.
        bar.setSelectedItemId(R.id.rateus);
        Intent store = shadowOf(india).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews", store.getDataString());
        assertFalse(india.isFinishing());

        // Saved finishes the feed and opens listActivity.
        bar.setSelectedItemId(R.id.saved);
        assertTrue(india.isFinishing());
        Activity saved = NewsApp.follow(india);
        assertTrue(saved instanceof listActivity);

        ((BottomNavigationView) saved.findViewById(R.id.bottombar1)).setSelectedItemId(R.id.home);
        // On the saved screen, the Home tab of its bar, bottombar1, finishes it and starts
        // MainActivity.
        assertTrue(saved.isFinishing());
        assertEquals(MainActivity.class, NewsApp.nextScreen(saved));

        Activity again = Robolectric.buildActivity(listActivity.class).setup().get();
        // Back on the saved screen also finishes it and starts MainActivity.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class, NewsApp.nextScreen(again));

        Activity japan = NewsApp.start("jp");
        ((BottomNavigationView) japan.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        // A country screen's Home tab does the same.
        assertTrue(japan.isFinishing());
        assertEquals(MainActivity.class, NewsApp.nextScreen(japan));
    }
}
