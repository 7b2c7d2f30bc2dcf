package com.prilalix.worldmilitarynews;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, kept out of the default test run by its name: starts the News API
 * stand-in from stubs/ on a free port, points the app at it, launches MainActivity under
 * Robolectric with the network country given as -Dcountry (ke when none is given), and prints
 * the screen left in front: its activity, its action bar title and the titles it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        NewsApp.standIn();
        AppCompatActivity screen = (AppCompatActivity) NewsApp.start(System.getProperty("country", "ke"));
        System.out.println("Activity: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        for (String title : NewsApp.titles(screen)) {
            System.out.println("  - " + title);
        }
    }
}
