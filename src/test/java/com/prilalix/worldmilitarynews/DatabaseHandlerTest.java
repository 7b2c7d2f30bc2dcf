/*
 * Robolectric tests of DatabaseHandler's add, list, count, get, update and delete calls. Each test
 * expects the database to start empty, as its counts and indexes show, and it finds ids by
 * listing.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;

import com.prilalix.worldmilitarynews.Data.DatabaseHandler;
import com.prilalix.worldmilitarynews.Model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/** DatabaseHandler's public calls. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    /**
     * Built for each test instance on the Robolectric application context.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Fills each field with text derived from the title, so a value read back from the wrong
     * column shows up as a mismatch.
     */
    private static News news(String title) {
        News news = new News();
        news.setTitle(title);
        news.setAuthor("Author of " + title);
        news.setDescription("About " + title);
        news.setUrl("https://news.example/" + title);
        news.setUrlToImage("https://news.example/" + title + ".png");
        news.setSource("Source of " + title);
        news.setPublishedAt("2026-12-16T10:00:00Z");
        news.setTime("10:00");
        return news;
    }

    @Test
    public void addsAndListsNewestFirst() {
        db.addArticle(news("first"));
        db.addArticle(news("second"));
        List<News> all = db.getAllNews();
        assertEquals(2, db.getNewsCount());
        // getAllNews lists newest first, so the second insert is at index 0.
        assertEquals("second", all.get(0).getTitle());
        assertEquals("first", all.get(1).getTitle());
        assertEquals("Source of first", all.get(1).getSource());
        assertEquals("10:00", all.get(1).getTime());
    }

    @Test
    public void getsOneWithTheDateItWasAdded() {
        db.addArticle(news("only"));
        // The assigned id is read back from the list, because the test has no other way to learn
        // it.
        int id = db.getAllNews().get(0).getId();
        News one = db.getNews(id);
        assertEquals(id, one.getId());
        assertEquals("only", one.getTitle());
        assertEquals("Author of only", one.getAuthor());
        assertEquals("About only", one.getDescription());
        assertEquals("https://news.example/only", one.getUrl());
        assertEquals("https://news.example/only.png", one.getUrlToImage());
        assertEquals("2026-12-16T10:00:00Z", one.getPublishedAt());
        // The added date is the insert day in the default DateFormat date style, so it equals
        // today's date formatted the same way.
        assertEquals(DateFormat.getDateInstance().format(new Date()), one.getDateItemAdded());
    }

    @Test
    public void updatesAndDeletesByIdOnly() {
        db.addArticle(news("kept"));
        db.addArticle(news("changed"));
        News changed = db.getAllNews().get(0);
        changed.setTitle("renamed");
        // updateNews reports 1 here, one row changed. The other row keeps its title.
        assertEquals(1, db.updateNews(changed));
        assertEquals("renamed", db.getNews(changed.getId()).getTitle());
        assertEquals("kept", db.getAllNews().get(1).getTitle());

        // Deleting by id leaves the other row, which is now the only row and so sits at index 0.
        db.deleteNews(changed.getId());
        assertEquals(1, db.getNewsCount());
        assertEquals("kept", db.getAllNews().get(0).getTitle());
    }
}
