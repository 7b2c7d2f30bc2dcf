/*
 * Shows a Japan news feed. On create and on each pull-to-refresh, onLoadingSwipeRefresh posts a
 * Retrofit request through NewsAPIJapan. The asynchronous callback keeps only articles whose
 * description contains a keyword, drops titles already kept, and rebinds a new Adapter over
 * articlesFiltered. Taps on rows open NewsDetailActivity with the tapped article's fields. The
 * options menu and bottom bar replace this screen with another country feed, the home screen or
 * the saved list.
 */
package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilalix.worldmilitarynews.Activities.listActivity;
import com.prilalix.worldmilitarynews.networking.NewsAPIJapan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for the Japan feed. It fetches articles on start and on each pull to refresh, keeps only
 * those matching the keyword list, and offers switching to other country screens through the
 * options menu and bottom bar.
 */
public class JapNew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    private RecyclerView.LayoutManager layoutManager;
    private Adapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by each successful response's list. It only feeds the filter loop and is never
     * shown directly.
     */
    private List<Article> articles = new ArrayList<>();
    private TextView topHeadline;
    private String clickedDesc;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Holds the articles actually displayed, and is kept for the whole life of the activity. Each
     * refresh appends only titles not already present, so earlier results stay in the list.
     * onItemClick indexes into this same list.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if the theme provides no action bar, rather than failing
        // later on the icon or title calls.
        Objects.requireNonNull(actionBar).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_063_japan);
        getSupportActionBar().setTitle("  World Military News : Japan");

        setContentView(R.layout.activity_main);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // The fetch is posted to the refresh layout's queue, so it runs only after onCreate
        // returns. By then recyclerView and the other views below have been assigned.
        onLoadingSwipeRefresh("");

        topHeadline = findViewById(R.id.topheadelines);

        recyclerView = findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Shows the spinner until the request callback turns it off, on success, on an empty body
        // or on failure.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        BottomNavigationView bottomNav = findViewById(R.id.bottombar);
        // Item taps are routed to onNavigationItemSelected below.
        bottomNav.setOnNavigationItemSelectedListener(JapNew.this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.feeds_menu, menu);
        // Removes the entry for this screen, so the menu never offers reopening the Japan feed.
        menu.removeItem(R.id.Jap);
        return true;
    }
    @Override
    public void onItemClick(int position) {
        // Position comes from the adapter, which was built over articlesFiltered. Indexing that
        // list therefore yields the tapped article.
        Intent intent = new Intent(JapNew.this, NewsDetailActivity.class);

        Article article = articlesFiltered.get(position);
        // These extra keys must match the ones NewsDetailActivity reads, or the detail screen gets
        // nulls.
        intent.putExtra("GET_URL", article.getUrl());
        intent.putExtra("GET_TITLE", article.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", article.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", article.getPublishedAt());
        intent.putExtra("GET_AUTHOR", article.getAuthor());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returning true marks the tapped item as selected. Any id not listed returns false, and
        // nothing happens.
        switch (menuItem.getItemId()) {
            case R.id.home:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // finish() removes this feed from the back stack, so Back from the new screen does
                // not return here.
                finish();
                return true;
            case R.id.rateus:
                // Opens the store page in an external app. This screen is not finished, so Back
                // comes back to the feed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews"));
                startActivity(intent);
                return true;

            case R.id.saved:
                startActivity(new Intent(this, listActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
        }
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every listed id builds an intent for one screen. The shared code after the switch starts
        // it and finishes this one.
        switch (item.getItemId()) {
            case R.id.Jap:
                intent = new Intent(JapNew.this, JapNew.class);
                break;
            case R.id.Israel:
                intent = new Intent(JapNew.this, IsraelNew.class);
                break;
            case R.id.Australia:
                intent = new Intent(JapNew.this, AustraliaNew.class);
                break;
            case R.id.Canada:
                intent = new Intent(JapNew.this, CanadaNew.class);
                break;
            case R.id.Nigeria:
                intent = new Intent(JapNew.this, NigeriaNew.class);
                break;
            case R.id.France:
                intent = new Intent(JapNew.this, FranceNew.class);
                break;
            case R.id.German:
                intent = new Intent(JapNew.this, GermanNew.class);
                break;
            case R.id.Russia:
                intent = new Intent(JapNew.this, RussiaNew.class);
                break;
            case R.id.dni_menu:
                intent = new Intent(JapNew.this, IndiaNew.class);
                break;
            case R.id.US:
                intent = new Intent(JapNew.this, USnew.class);
                break;
            case R.id.home_menu:
                intent = new Intent(JapNew.this, MainActivity.class);
                break;
            case R.id.china:
                intent = new Intent(JapNew.this, ChinaNew.class);
                break;
            case R.id.pak:
                intent = new Intent(JapNew.this, PakNew.class);
                break;
            case R.id.viet:
                intent = new Intent(JapNew.this, VietNew.class);
                break;
            case R.id.UK:
                intent = new Intent(JapNew.this, UKNew.class);
                break;
            case R.id.tur:
                intent = new Intent(JapNew.this, TurkeyNew.class);
                break;
            case R.id.phil:
                intent = new Intent(JapNew.this, PhilNew.class);
                break;

            default:
                // Items not handled here, such as the home/up button, go to the framework's
                // default handling.
                return super.onOptionsItemSelected(item);

        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        return true;
    }
    @Override
    public void onRefresh() {
        // Each pull reloads the same query. Because articlesFiltered persists, new articles are
        // merged with the ones already shown.
        onLoadingSwipeRefresh("");

    }
    private void onLoadingSwipeRefresh(final String keyword) {
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // enqueue runs the request off the main thread. On Android, Retrofit
                        // delivers onResponse and onFailure back on the main thread, so the views
                        // can be touched directly inside them.
                        NewsAPIJapan.getApi().getArticles("40","publishedAt","YOUR_NEWS_API_KEY").enqueue(new Callback<GetArticlesResponse>() {
                            @Override
                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {
                                // Retrofit returns a null body for unsuccessful HTTP responses. In
                                // that case only the spinner is stopped, and the list on screen
                                // stays as it was.
                                if (response.body() == null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                articles = response.body().getArticles();
                                // Keep only articles whose description mentions a defence-related keyword, skipping duplicate titles
                                for (int i = 0; i < articles.size(); i++) {
                                    Article article = articles.get(i);
                                    // Articles without a description are skipped entirely.
                                    if (article.getDescription() != null) {
                                        String description = article.getDescription();
                                        // Each test is a plain substring match on the lowercased
                                        // description, so one hit is enough. For example, "a
                                        // warship sailed" matches "war", and so does "award".
                                        if (description.toLowerCase().contains("military") || description.toLowerCase().contains("japan") || description.toLowerCase().contains("terror") || description.toLowerCase().contains("attack") || description.toLowerCase().contains("war") || description.toLowerCase().contains("soldier") || description.toLowerCase().contains("pentagon") || description.toLowerCase().contains("army") || description.toLowerCase().contains("navy") || description.toLowerCase().contains("airforce") || description.toLowerCase().contains("skirmishes") || description.toLowerCase().contains("peace") || description.toLowerCase().contains("artillery") || description.toLowerCase().contains("treaty") || description.toLowerCase().contains("security") || description.toLowerCase().contains("threat") || description.toLowerCase().contains("explosion") || description.toLowerCase().contains("weapons") || description.toLowerCase().contains("nuclear") || description.toLowerCase().contains("missiles") || description.toLowerCase().contains("israel") || description.toLowerCase().contains("allies") || description.toLowerCase().contains("conflict") || description.toLowerCase().contains("militants") || description.toLowerCase().contains("drones") || description.toLowerCase().contains("airstrikes") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("missile") || description.toLowerCase().contains("special forces") || description.toLowerCase().contains("icbm") || description.toLowerCase().contains("battle") || description.toLowerCase().contains("space force") || description.toLowerCase().contains("surveillance") || description.toLowerCase().contains("spy") || description.toLowerCase().contains("cyber") || description.toLowerCase().contains("combat") || description.toLowerCase().contains("armed forces") || description.toLowerCase().contains("veterans") || description.toLowerCase().contains("terrorist") || description.toLowerCase().contains("disputes") || description.toLowerCase().contains("bomb") || description.toLowerCase().contains("south china sea") || description.toLowerCase().contains("submarine") || description.toLowerCase().contains("tank") || description.toLowerCase().contains("rifle") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("nato")) {
                                            // An empty list cannot hold a duplicate, so the first
                                            // match is added without scanning.
                                            if (articlesFiltered.size() != 0) {
                                                boolean duplicate = false;
                                                for (int j = 0; j < articlesFiltered.size(); j++) {
                                                    // Comparison ignores case only. "Navy Drill" and
                                                    // "navy drill" count as the same title, but any
                                                    // other difference in wording or spacing keeps both.
                                                    if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                        duplicate = true;
                                                        break;
                                                    }
                                                }
                                                if (duplicate == false) {
                                                    articlesFiltered.add(articles.get(i));
                                                }
                                            } else {
                                                articlesFiltered.add(articles.get(i));
                                            }
                                        }
                                    }
                                }
                                // A new adapter is built over the same list on every response. The
                                // click listener must therefore be set again each time, as the
                                // line after next does.
                                adapter = new Adapter(articlesFiltered, JapNew.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                adapter.setOnItemClickListener(JapNew.this);
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            @Override
                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                // On network or parsing failure, only the spinner is stopped.
                                // articlesFiltered and the current adapter stay as they were.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
        );
    }
}
