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

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        NewsApp.standIn();
    }

    @Test
    public void networkCountryOpensItsScreen() throws Exception {
        Activity india = NewsApp.start("in");
        assertTrue(india instanceof IndiaNew);
        assertEquals("  World Military News : India", ((IndiaNew) india).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Indian Army holds drills near border", "India launches earth observation satellite",
                "Cricket: India beat Australia"), NewsApp.titles(india));
    }

    @Test
    public void kenyaStaysOnTheHomeFeed() throws Exception {
        Activity home = NewsApp.start("ke");
        assertTrue(home instanceof MainActivity);
        assertFalse(home.isFinishing());
        assertEquals("  World Military News", ((MainActivity) home).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Navy commissions new destroyer in Norfolk", "Pentagon budget request grows",
                "NATO allies meet in Brussels", "Kenya and United States sign trade pact"), NewsApp.titles(home));
    }
}
