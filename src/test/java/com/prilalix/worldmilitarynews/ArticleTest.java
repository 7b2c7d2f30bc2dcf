/*
 * Robolectric tests of opening an article from a feed, saving one from a feed row, and deleting
 * and opening rows on the saved screen. The tests check what the screens show, what the database
 * holds after each tap, and the Intent a tap starts. Feeds come from the NewsApiStandIn server
 * that setUp points the app at, and the saved list is read through DatabaseHandler.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilalix.worldmilitarynews.Activities.listActivity;
import com.prilalix.worldmilitarynews.Data.DatabaseHandler;
import com.prilalix.worldmilitarynews.Model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Opening, saving and the saved articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Before
    public void setUp() throws Exception {
        // Points NewsClient at the shared server and clears its request log before each test. The
        // server itself is started only once.
        NewsApp.standIn();
    }

    @Test
    public void tappingAnArticleShowsItsPage() throws Exception {
        Activity home = NewsApp.start("ke");
        // On the Kenya home feed, row 1 is the budget story, second in the order FeedTest checks.
        NewsApp.row(home, 1).performClick();
        // follow builds the next screen from the Intent the tap started, so the detail screen
        // reads the extras the row passed.
        Activity detail = NewsApp.follow(home);
        assertTrue(detail instanceof NewsDetailActivity);
        assertEquals("Pentagon budget request grows", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Sam Ortiz", ((TextView) detail.findViewById(R.id.author)).getText().toString());
        WebView page = detail.findViewById(R.id.webView);
        // The WebView is expected to load the article's own url, read through its Robolectric
        // shadow.
        assertEquals("https://news.example/us-budget", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void savingAnArticleListsItInSaved() throws Exception {
        Activity india = NewsApp.start("in");
        // On the India feed, row 2 is the cricket story, third in the list StartTest checks.
        NewsApp.row(india, 2).findViewById(R.id.saveButton).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saved_toast), ShadowToast.getTextOfLatestToast());
        // get(0) expects this save to be the only row in the database.
        News saved = new DatabaseHandler(india).getAllNews().get(0);
        assertEquals("Sport Desk", saved.getSource());
        assertEquals("https://news.example/cricket-perth", saved.getUrl());
        Activity list = Robolectric.buildActivity(listActivity.class).setup().get();
        // A newly built saved screen reads the same database, so the save must already be written
        // when the toast shows.
        assertEquals(Arrays.asList("Cricket: India beat Australia"), NewsApp.titles(list));
    }

    /**
     * Builds the url from the source name, so rows with different sources have different urls.
     */
    private static News news(String title, String source) {
        News news = new News();
        news.setTitle(title);
        news.setSource(source);
        news.setUrl("https://news.example/" + source);
        news.setPublishedAt("2026-12-16T10:00:00Z");
        return news;
    }

    /**
     * Taps the given row's delete button, then the given button in the latest alert dialog, and
     * checks that the tap closed the dialog.
     */
    private static void answer(Activity list, int row, int button) {
        NewsApp.row(list, row).findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedListDeletesOnlyOnYesAndOpensARow() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addArticle(news("Older story", "Old Source"));
        db.addArticle(news("Newer story", "New Source"));
        Activity list = Robolectric.buildActivity(listActivity.class).setup().get();
        // The row added later is listed first.
        assertEquals(Arrays.asList("Newer story", "Older story"), NewsApp.titles(list));

        // No closes the dialog without deleting, so the count and the list stay the same.
        answer(list, 0, R.id.noButton);
        assertEquals(2, db.getNewsCount());
        assertEquals(Arrays.asList("Newer story", "Older story"), NewsApp.titles(list));

        answer(list, 0, R.id.yesButton);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesButton).performClick();
        // After the yes taps only the older row is left, and the open list shows the change
        // without being rebuilt.
        List<News> left = db.getAllNews();
        assertEquals(1, left.size());
        assertEquals("Older story", left.get(0).getTitle());
        assertEquals(Arrays.asList("Older story"), NewsApp.titles(list));

        // A tap on a saved row starts NewsDetailActivity with the row's source in GET_SOURCE,
        // which that screen shows as its author line.
        NewsApp.row(list, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Old Source", detail.getStringExtra("GET_SOURCE"));
        Activity shown = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("Old Source", ((TextView) shown.findViewById(R.id.author)).getText().toString());

        ((listActivity) list).deleteClicked(null, left.get(0).getId());
        // The deleteClicked call just above, given a null view and the last row's id, removes that
        // row with no dialog at all.
        assertEquals(0, db.getNewsCount());
        assertEquals(Collections.emptyList(), NewsApp.titles(list));
    }
}
