/*
 * Robolectric tests of how MainActivity starts. With a network country code that maps to its own
 * screen, it finishes and opens that screen, and with another code it stays as the home feed.
 * NewsApp.start sets the code through the telephony shadow and follows any screen that was
 * started.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import newsapi.NewsApiStandIn;

/** MainActivity opens the network country's screen, or shows the home feed itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        NewsApp.standIn();
    }

    @Test
    public void networkCountryOpensItsScreen() throws Exception {
        Activity india = NewsApp.start("in");
        // The code in opens IndiaNew, titled with its country and listing three stories.
        assertTrue(india instanceof IndiaNew);
        assertEquals("  World Military News : India", ((IndiaNew) india).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Indian Army holds drills near border", "India launches earth observation satellite",
                "Cricket: India beat Australia"), NewsApp.titles(india));
    }

    @Test
    public void eachCodeOpensTheScreenOfTheNameItMapsTo() throws Exception {
        assertEquals(JapNew.class, NewsApp.start("jp").getClass());
        assertEquals(UKNew.class, NewsApp.start("gb").getClass());
        assertEquals(ChinaNew.class, NewsApp.start("cn").getClass());
        // An unmapped code and an empty code both open USnew.
        assertEquals(USnew.class, NewsApp.start("zz").getClass());
        assertEquals(USnew.class, NewsApp.start("").getClass());
    }

    @Test
    public void aRedirectAsksNoHomeFeed() throws Exception {
        NewsApiStandIn standIn = NewsApp.standIn();
        NewsApp.start("cn");
        // Only the China screen's request is logged, so MainActivity sends no home-feed request
        // before it hands over.
        assertEquals(1, standIn.requests.size());
        assertTrue(standIn.requests.get(0), standIn.requests.get(0).startsWith("q=China&"));
    }

    @Test
    public void anotherKnownCountryStaysOnTheHomeFeed() throws Exception {
        Activity home = NewsApp.start("ke");
        assertTrue(home instanceof MainActivity);
        assertFalse(home.isFinishing());
        // The home title carries no country suffix.
        assertEquals("  World Military News", ((MainActivity) home).getSupportActionBar().getTitle());
    }
}
