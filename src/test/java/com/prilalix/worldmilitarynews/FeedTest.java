/*
 * Robolectric tests of the home and country feeds against the NewsApiStandIn server. They check
 * which query each screen sends, which of the returned stories it keeps, what pull to refresh
 * does, and what an error answer or an unreachable server leaves on screen. The requests helper
 * reads the server's log of decoded query strings to see what a screen asked.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalix.worldmilitarynews.networking.NewsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import newsapi.NewsApiStandIn;

/** The home and country feeds, their filter, and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Kept so that tests can read its request log and base URL.
     */
    private NewsApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = NewsApp.standIn();
    }

    /**
     * Matches logged queries by their q value. The trailing & stops q=India from also matching a
     * query such as q=Indiana.
     */
    private List<String> requests(String q) {
        List<String> found = new ArrayList<>();
        for (String request : standIn.requests) {
            if (request.startsWith("q=" + q + "&")) {
                found.add(request);
            }
        }
        return found;
    }

    @Test
    public void homeFeedKeepsMilitaryAndCountryStoriesOnce() throws Exception {
        Activity home = NewsApp.start("ke");
        // The Kenya home feed sends the United States query, asking for 50 results sorted by
        // publishedAt.
        String request = requests("United States").get(0);
        assertTrue(request, request.contains("pageSize=50") && request.contains("sortBy=publishedAt"));
        // Dropped: a story with no keyword, one with no description, and a title repeated in
        // other case. Kept: the Kenya story for the country's name alone.
        assertEquals(Arrays.asList("Navy commissions new destroyer in Norfolk", "Pentagon budget request grows",
                "NATO allies meet in Brussels", "Kenya and United States sign trade pact"), NewsApp.titles(home));
    }

    @Test
    public void countryFeedAsksItsOwnQuery() throws Exception {
        NewsApp.start("in");
        // Country screens ask for 40 per page, not the home feed's 50.
        String request = requests("India").get(0);
        assertTrue(request, request.contains("pageSize=40") && request.contains("sortBy=publishedAt"));
    }

    /**
     * The Nigeria screen lists exactly these two stories, both naming its country.
     */
    @Test
    public void countryFeedKeepsStoriesNamingItsCountry() throws Exception {
        Activity nigeria = NewsApp.start("ng");
        assertEquals(Arrays.asList("Nigeria troops free hostages", "Nigeria opens new rail line"), NewsApp.titles(nigeria));
    }

    /**
     * This is the home feed's list without the Kenya story, which the home feed kept only for
     * naming Kenya.
     */
    @Test
    public void usFeedTakesUsOnlyAsAWord() throws Exception {
        Activity us = NewsApp.start("us");
        assertEquals(Arrays.asList("Navy commissions new destroyer in Norfolk", "Pentagon budget request grows",
                "NATO allies meet in Brussels"), NewsApp.titles(us));
    }

    @Test
    public void pullToRefreshFetchesAgainAndListsEachTitleOnce() throws Exception {
        Activity india = NewsApp.start("in");
        List<String> before = NewsApp.titles(india);
        SwipeRefreshLayout layout = india.findViewById(R.id.swipe_refresh_layout);
        // Turns the spinner on, as a pull would, so that waitForFeed waits until the refresh's
        // answer turns it off.
        layout.setRefreshing(true);
        ((IndiaNew) india).onRefresh();
        NewsApp.waitForFeed(india);
        // There are two India requests, the first load and the refresh. The titles equal the
        // earlier ones, so the refresh replaced the list and added no copies.
        assertEquals(2, requests("India").size());
        assertEquals(before, NewsApp.titles(india));
    }

    @Test
    public void homeFeedErrorAnswerListsNothing() throws Exception {
        // Under this base path no server context matches, so the feed request gets an HTTP 404
        // error answer.
        System.setProperty(NewsClient.BASE_URL_PROPERTY, standIn.baseUrl() + "missing/");
        Activity home = NewsApp.start("ke");
        // The spinner has stopped after start's wait, and no titles are shown.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(Collections.emptyList(), NewsApp.titles(home));
    }

    @Test
    public void unreachableServerStopsTheSpinnerAndListsNothing() throws Exception {
        // Takes a free port and closes it again, so nothing is listening there when the app
        // connects.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(NewsClient.BASE_URL_PROPERTY, "http://localhost:" + port + "/");
        // Builds the China screen directly and waits until its failed call ends.
        Activity china = Robolectric.buildActivity(ChinaNew.class).setup().get();
        NewsApp.waitForFeed(china);
        assertFalse(((SwipeRefreshLayout) china.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // After a failed call no adapter is set at all.
        assertNull(NewsApp.list(china).getAdapter());
        assertEquals(Collections.emptyList(), NewsApp.titles(china));
    }
}
