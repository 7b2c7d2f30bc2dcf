/*
 * Shows a Germany news list. onCreate prepares the views and posts a request. Its callback keeps
 * keyword-matching articles in articlesFiltered, skipping titles already held, and binds a new
 * Adapter to that list. Refreshing repeats the request, so new matches accumulate after older ones
 * rather than replacing them. A row tap passes the row's article fields to NewsDetailActivity. The
 * menu and bottom bar launch other screens, finishing this one in every case but the store link.
 */
package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilalix.worldmilitarynews.Activities.listActivity;
import com.prilalix.worldmilitarynews.networking.NewsAPIGermany;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for the Germany feed. It fetches articles on start and on each pull to refresh, keeps only
 * those matching the keyword list, and offers switching to other country screens through the
 * options menu and bottom bar.
 */
public class GermanNew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    /**
     * Rebuilt after each response that has a body; null before the first such response.
     */
    private Adapter adapter;
    /**
     * Set in onCreate after the request is posted; only the deferred callback uses it, and that
     * runs once onCreate is done.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The most recent response's article list, read only by the filtering loop.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Only ever appended to; the adapter shows it and onItemClick indexes it.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A missing action bar makes requireNonNull throw here, which the two following unchecked
        // getSupportActionBar calls depend on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_germany);
        getSupportActionBar().setTitle("  World Military News : Germany");

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // This runs before recyclerView is found. The actual request is queued through post, so
        // the callback sees the field already assigned.
        onLoadingSwipeRefresh("");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spinner stays visible until one of the callbacks clears it.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        BottomNavigationView bottomNav = findViewById(R.id.bottombar);
        // Selections in the bottom bar arrive at onNavigationItemSelected on this activity.
        bottomNav.setOnNavigationItemSelectedListener(GermanNew.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);
        // The current country is removed so the menu offers only other screens.
        menu.removeItem(R.id.German);
        return true;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(GermanNew.this, NewsDetailActivity.class);
        Article article = articlesFiltered.get(position);
        intent.putExtra("GET_URL", article.getUrl());
        intent.putExtra("GET_TITLE", article.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", article.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", article.getPublishedAt());
        intent.putExtra("GET_AUTHOR", article.getAuthor());
        startActivity(intent);
        // The activity stays alive, so returning from the detail screen shows the same list.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.home:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.rateus:
                // Opens the store page without finishing, so Back returns to this screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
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
        switch (item.getItemId()) {
            case R.id.home_menu:
                intent = new Intent(GermanNew.this, MainActivity.class);
                break;
            case R.id.US:
                intent = new Intent(GermanNew.this, USnew.class);
                break;
            case R.id.dni_menu:
                intent = new Intent(GermanNew.this, IndiaNew.class);
                break;
            case R.id.pak:
                intent = new Intent(GermanNew.this, PakNew.class);
                break;
            case R.id.china:
                intent = new Intent(GermanNew.this, ChinaNew.class);
                break;
            case R.id.Israel:
                intent = new Intent(GermanNew.this, IsraelNew.class);
                break;
            case R.id.Russia:
                intent = new Intent(GermanNew.this, RussiaNew.class);
                break;
            case R.id.France:
                intent = new Intent(GermanNew.this, FranceNew.class);
                break;
            case R.id.UK:
                intent = new Intent(GermanNew.this, UKNew.class);
                break;
            case R.id.Jap:
                intent = new Intent(GermanNew.this, JapNew.class);
                break;
            case R.id.tur:
                intent = new Intent(GermanNew.this, TurkeyNew.class);
                break;
            case R.id.viet:
                intent = new Intent(GermanNew.this, VietNew.class);
                break;
            case R.id.Nigeria:
                intent = new Intent(GermanNew.this, NigeriaNew.class);
                break;
            case R.id.Australia:
                intent = new Intent(GermanNew.this, AustraliaNew.class);
                break;
            case R.id.Canada:
                intent = new Intent(GermanNew.this, CanadaNew.class);
                break;
            case R.id.phil:
                intent = new Intent(GermanNew.this, PhilNew.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // The new screen starts with a fade and this one finishes, so switching countries does
        // not stack activities.
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        return true;
    }

    @Override
    public void onRefresh() {
        onLoadingSwipeRefresh("");
    }

    /**
     * The runnable is posted to the view so the request starts from the main thread's queue after
     * the current work. Retrofit on Android calls back on the main thread, so onResponse can
     * update views without switching threads.
     */
    private void onLoadingSwipeRefresh(final String keyword) {
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Three fixed strings are passed to getArticles, and enqueue performs the
                        // call asynchronously.
                        NewsAPIGermany.getApi().getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY").enqueue(new Callback<GetArticlesResponse>() {
                            @Override
                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {
                                // Without a body, as with an error status, the spinner is stopped
                                // and the current rows are kept.
                                if (response.body() == null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                // Only this response's items are scanned; earlier ones are already
                                // in articlesFiltered or were dropped.
                                articles = response.body().getArticles();
                                // Keeps the articles whose description holds a keyword or "germany",
                                // skipping titles already listed (ignoring case).
                                for (int i = 0; i < articles.size(); i++) {
                                    Article article = articles.get(i);
                                    // A null description excludes the article outright.
                                    if (article.getDescription() != null) {
                                        String description = article.getDescription();
                                        // Matching is a lowercase substring test, so keywords can
                                        // match inside other words, for example "war" within
                                        // "software". The first matching term decides the result;
                                        // for example, "German army budget" contains "army" and is
                                        // kept.
                                        if (description.toLowerCase().contains("military") || description.toLowerCase().contains("germany") || description.toLowerCase().contains("terror") || description.toLowerCase().contains("attack") || description.toLowerCase().contains("war") || description.toLowerCase().contains("soldier") || description.toLowerCase().contains("pentagon") || description.toLowerCase().contains("army") || description.toLowerCase().contains("navy") || description.toLowerCase().contains("airforce") || description.toLowerCase().contains("skirmishes") || description.toLowerCase().contains("peace") || description.toLowerCase().contains("artillery") || description.toLowerCase().contains("treaty") || description.toLowerCase().contains("security") || description.toLowerCase().contains("threat") || description.toLowerCase().contains("explosion") || description.toLowerCase().contains("weapons") || description.toLowerCase().contains("nuclear") || description.toLowerCase().contains("missiles") || description.toLowerCase().contains("israel") || description.toLowerCase().contains("allies") || description.toLowerCase().contains("conflict") || description.toLowerCase().contains("militants") || description.toLowerCase().contains("drones") || description.toLowerCase().contains("airstrikes") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("missile") || description.toLowerCase().contains("special forces") || description.toLowerCase().contains("icbm") || description.toLowerCase().contains("battle") || description.toLowerCase().contains("space force") || description.toLowerCase().contains("surveillance") || description.toLowerCase().contains("spy") || description.toLowerCase().contains("cyber") || description.toLowerCase().contains("combat") || description.toLowerCase().contains("armed forces") || description.toLowerCase().contains("veterans") || description.toLowerCase().contains("terrorist") || description.toLowerCase().contains("disputes") || description.toLowerCase().contains("bomb") || description.toLowerCase().contains("south china sea") || description.toLowerCase().contains("submarine") || description.toLowerCase().contains("tank") || description.toLowerCase().contains("rifle") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("nato")) {
                                            // The duplicate check compares against every kept
                                            // title, so each refresh costs kept items times new
                                            // items. For example, with "X" kept, a response
                                            // holding "x" and "Y" adds only "Y".
                                            boolean duplicate = false;
                                            for (int j = 0; j < articlesFiltered.size(); j++) {
                                                if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(article.getTitle())) {
                                                    duplicate = true;
                                                    break;
                                                }
                                            }
                                            if (!duplicate) {
                                                articlesFiltered.add(article);
                                            }
                                        }
                                    }
                                }
                                // A fresh Adapter wraps the same growing list each time. The
                                // listener is set immediately after binding, on the main thread,
                                // before any tap on the new rows is dispatched.
                                adapter = new Adapter(articlesFiltered, GermanNew.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                adapter.setOnItemClickListener(GermanNew.this);
                                // The refresh indicator is hidden only after the rows are bound.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                // On a failure such as no connection, only the spinner is stopped;
                                // the existing rows remain.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
        );
    }
}
