/*
 * Shows a Philippines military news feed. onCreate wires the views and posts a first request, and
 * onRefresh repeats it when the user pulls down. Each asynchronous Retrofit response is filtered
 * by matching lowercase keywords as substrings of each article description. New matches are
 * appended to articlesFiltered, skipping titles already present in any letter case. That one list
 * backs both the adapter and onItemClick, so a row position maps straight to the article handed to
 * NewsDetailActivity. The bottom bar's home and saved items and the options menu's feed items
 * start another screen and finish this one.
 */
package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilalix.worldmilitarynews.Activities.listActivity;
import com.prilalix.worldmilitarynews.networking.NewsAPIPhil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feed screen for the Philippines edition. It lists the articles of each request (on start and on
 * pull to refresh), keeps only those whose description contains one of the keywords, and handles
 * the bottom bar, the options menu and row clicks itself.
 */
public class PhilNew extends AppCompatActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    /**
     * Replaced by the article list of each successful response; it is only read inside the
     * response callback.
     */
    private List<Article> articles = new ArrayList<>();
    private final String TAG = MainActivity.class.getSimpleName();
    private Adapter adapter;
    private TextView topHeadline;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private String clickedDesc;
    /**
     * Holds the rows the adapter shows and is the list onItemClick indexes into. It is only ever
     * appended to, so a refresh adds only the titles not listed yet.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();

    /**
     * Called by the SwipeRefreshLayout; requests the feed again
     */
    @Override
    public void onRefresh() {
        // The spinner the layout shows on pull stays on until the response or failure callback
        // turns it off.
        onLoadingSwipeRefresh("");

    }

    /**
     * Posts the feed request to the SwipeRefreshLayout
     */
    private void onLoadingSwipeRefresh(final String keyword) {
        // Posting defers the request until after onCreate has returned. Because of that, the
        // callbacks can use recyclerView even though onCreate calls this method before assigning
        // it.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Issues an asynchronous call through NewsAPIPhil with fixed arguments.
                        // enqueue returns at once, and Retrofit on Android delivers onResponse or
                        // onFailure on the main thread, so both callbacks can touch views
                        // directly.
                        NewsAPIPhil.getApi().getArticles("40",
                                "publishedAt",
                                "YOUR_NEWS_API_KEY")
                                .enqueue(new Callback<GetArticlesResponse>() {
                                    @Override
                                    public void onResponse(Call<GetArticlesResponse> call,
                                                           Response<GetArticlesResponse> response) {
                                        // body() is null when the server answers with an error
                                        // status, so the spinner is stopped and the rows already
                                        // shown stay as they are.
                                        GetArticlesResponse body = response.body();
                                        if (body == null) {
                                            swipeRefreshLayout.setRefreshing(false);
                                            return;
                                        }
                                        articles = body.getArticles();
                                        // Walks the fetched articles in response order, so matches
                                        // are appended in that order after whatever earlier loads
                                        // left in articlesFiltered.
                                        for (int i = 0; i < articles.size(); i++) {
                                            Article article = articles.get(i);
                                            // Articles without a description can't be matched and
                                            // are dropped.
                                            if (article.getDescription() != null) {
                                                String description = articles.get(i).getDescription();
                                                // One hit among the keywords is enough. Each keyword
                                                // is a substring test on the lowercased text, so
                                                // longer words also match: "Warships sail" becomes
                                                // "warships sail" and contains "war".
                                                if (description.toLowerCase().contains("military") || description.toLowerCase().contains("philippines") ||
                                                        description.toLowerCase().contains("terror") || description.toLowerCase().contains("attack") ||
                                                        description.toLowerCase().contains("war") || description.toLowerCase().contains("soldier") ||
                                                        description.toLowerCase().contains("pentagon") || description.toLowerCase().contains("army") ||
                                                        description.toLowerCase().contains("navy") || description.toLowerCase().contains("airforce") ||
                                                        description.toLowerCase().contains("skirmishes") || description.toLowerCase().contains("peace") ||
                                                        description.toLowerCase().contains("artillery") || description.toLowerCase().contains("treaty") ||
                                                        description.toLowerCase().contains("security") || description.toLowerCase().contains("threat") ||
                                                        description.toLowerCase().contains("explosion") || description.toLowerCase().contains("weapons") ||
                                                        description.toLowerCase().contains("nuclear") || description.toLowerCase().contains("missiles") ||
                                                        description.toLowerCase().contains("israel") || description.toLowerCase().contains("allies") ||
                                                        description.toLowerCase().contains("conflict") || description.toLowerCase().contains("militants") ||
                                                        description.toLowerCase().contains("drones") || description.toLowerCase().contains("airstrikes") ||
                                                        description.toLowerCase().contains("satellite") || description.toLowerCase().contains("missile") ||
                                                        description.toLowerCase().contains("special forces") || description.toLowerCase().contains("icbm") ||
                                                        description.toLowerCase().contains("battle") || description.toLowerCase().contains("space force") ||
                                                        description.toLowerCase().contains("surveillance") || description.toLowerCase().contains("spy") ||
                                                        description.toLowerCase().contains("cyber") || description.toLowerCase().contains("combat") ||
                                                        description.toLowerCase().contains("armed forces") || description.toLowerCase().contains("veterans") ||
                                                        description.toLowerCase().contains("terrorist") || description.toLowerCase().contains("disputes") ||
                                                        description.toLowerCase().contains("bomb") || description.toLowerCase().contains("south china sea") ||
                                                        description.toLowerCase().contains("submarine") || description.toLowerCase().contains("tank") ||
                                                        description.toLowerCase().contains("rifle") || description.toLowerCase().contains("satellite") ||
                                                        description.toLowerCase().contains("nato")) {
                                                    // An empty list has nothing to compare against, so
                                                    // the first match goes straight in.
                                                    if (articlesFiltered.size() == 0) {
                                                        articlesFiltered.add(articles.get(i));
                                                    } else {
                                                        // Linear scan over the kept rows comparing titles
                                                        // case-insensitively. With "Navy Drill" already
                                                        // kept, a new "navy drill" sets duplicate and is
                                                        // skipped, so a refresh returning the same stories
                                                        // adds none of them. The work grows with kept rows
                                                        // times new matches.
                                                        boolean duplicate = false;
                                                        for (int j = 0; j < articlesFiltered.size(); j++) {
                                                            if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                                duplicate = true;
                                                                break;
                                                            }
                                                        }
                                                        if (duplicate==false) articlesFiltered.add(articles.get(i));
                                                    }

                                                }
                                            }
                                        }

                                        // A new adapter over the same articlesFiltered is built on
                                        // every response. Since onItemClick reads that same list,
                                        // row positions and clicked articles stay in step.
                                        adapter = new Adapter(articlesFiltered,PhilNew.this);
                                        recyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged(); // notify adaptor about data changes
                                        // Registering this activity routes row clicks to
                                        // onItemClick below.
                                        adapter.setOnItemClickListener(PhilNew.this);
                                        swipeRefreshLayout.setRefreshing(false);
                                    }

                                    @Override
                                    public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                        // Network or conversion errors only stop the spinner; no
                                        // message is shown and the current rows remain.
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                });
                    }
                }
        );
    }

    /**
     * Loads the articles and feeds those matching military keywords
     * into the RecyclerView
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // requireNonNull throws if the theme provides no action bar, which stops onCreate before
        // any view is wired.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_192_philippines);
        getSupportActionBar().setTitle("  World Military News : Philippines");
        setContentView(R.layout.activity_main);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // The request runs only when the posted Runnable executes, so recyclerView and
        // layoutManager are set below before any response arrives.
        onLoadingSwipeRefresh("");
        topHeadline = findViewById(R.id.topheadelines);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(PhilNew.this);
        // Declares that adapter changes don't alter the RecyclerView's own size, so it can skip
        // re-measuring itself when rows change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Shows the spinner for the first load; only the callbacks switch it off.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list does not pass its scrolling on to an enclosing nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Selections on the bottom bar arrive in onNavigationItemSelected.
        BottomNavigationView navView = findViewById(R.id.bottombar);
        navView.setOnNavigationItemSelectedListener(this);
    }
    /**
     * Inflates the feeds menu without the entry for this feed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);
        // R.id.phil is the entry for this screen, so it isn't offered here; returning true lets
        // the menu show.
        menu.removeItem(R.id.phil);
        return true;
    }

    /**
     * Called when user clicks RecyclerView item on screen;
     * opens NewsDetailActivity with the article's details
     *
     * @param position item
     */
    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter built on articlesFiltered, so it indexes that list
        // directly. Five article fields travel as extras under the GET_ keys. This activity is not
        // finished, so Back returns to the feed.
        Intent intent = new Intent(PhilNew.this, NewsDetailActivity.class);
        Article clickedArticle = articlesFiltered.get(position);
        intent.putExtra("GET_URL", clickedArticle.getUrl());
        intent.putExtra("GET_TITLE", clickedArticle.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", clickedArticle.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", clickedArticle.getPublishedAt());
        intent.putExtra("GET_AUTHOR", clickedArticle.getAuthor());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Home and saved start their screens and finish this one, so Back won't return here. Rate
     * opens the store listing through ACTION_VIEW and keeps this screen. Any other id returns
     * false, telling the bar not to mark the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.home:
                startActivity(new Intent(PhilNew.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.saved:
                startActivity(new Intent(PhilNew.this, listActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.rateus:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews"));
                startActivity(intent);
                return true;
        }

        return false;
    }


    /**
     * Maps each feed entry of the options menu to its activity. The shared tail then starts it
     * with a fade and finishes this screen, so switching feeds replaces screens rather than
     * stacking them. Ids not listed, such as the action bar's home button, fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()){
            case R.id.home_menu:
                intent = new Intent(PhilNew.this, MainActivity.class);
                break;
            case R.id.dni_menu:
                intent = new Intent(PhilNew.this, IndiaNew.class);
                break;
            case R.id.US:
                intent = new Intent(PhilNew.this, USnew.class);
                break;
            case R.id.UK:
                intent = new Intent(PhilNew.this, UKNew.class);
                break;
            case R.id.German:
                intent = new Intent(PhilNew.this, GermanNew.class);
                break;
            case R.id.Canada:
                intent = new Intent(PhilNew.this, CanadaNew.class);
                break;
            case R.id.Nigeria:
                intent = new Intent(PhilNew.this, NigeriaNew.class);
                break;
            case R.id.Australia:
                intent = new Intent(PhilNew.this, AustraliaNew.class);
                break;
            case R.id.Jap:
                intent = new Intent(PhilNew.this, JapNew.class);
                break;
            case R.id.France:
                intent = new Intent(PhilNew.this, FranceNew.class);
                break;
            case R.id.Israel:
                intent = new Intent(PhilNew.this, IsraelNew.class);
                break;
            case R.id.china:
                intent = new Intent(PhilNew.this, ChinaNew.class);
                break;
            case R.id.Russia:
                intent = new Intent(PhilNew.this, RussiaNew.class);
                break;
            case R.id.phil:
                intent = new Intent(PhilNew.this, PhilNew.class);
                break;
            case R.id.viet:
                intent = new Intent(PhilNew.this, VietNew.class);
                break;
            case R.id.pak:
                intent = new Intent(PhilNew.this, PakNew.class);
                break;
            case R.id.tur:
                intent = new Intent(PhilNew.this, TurkeyNew.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        return true;
    }
}
