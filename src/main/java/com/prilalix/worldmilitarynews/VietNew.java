/*
 * Shows Vietnam news filtered to military topics. onCreate wires the refresh layout, list and
 * bottom bar and starts a fetch; onLoadingSwipeRefresh sends an asynchronous Retrofit request
 * through NewsAPIViet, and its callback filters the returned articles, appends new ones to
 * articlesFiltered and installs a fresh Adapter over that list. articlesFiltered is shared by that
 * callback and onItemClick, which maps a tapped position back to its article to fill the detail
 * intent. onRefresh reruns the same fetch. Each navigation choice starts its target with a fade
 * and finishes this screen, except the rating link, which leaves it open.
 */
package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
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
import com.prilalix.worldmilitarynews.networking.NewsAPIViet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for the Vietnam feed. It fetches articles on start and on each pull to refresh, and keeps
 * those whose description contains a military keyword, skipping repeated titles. The options menu
 * and bottom bar open other screens and finish this one.
 */
public class VietNew extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Accumulates matching articles across all fetches and is never cleared here, so refreshes
     * only append. The adapter and onItemClick both index this same list, which keeps adapter
     * positions and click positions aligned.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    /**
     * Replaced wholesale by each response with a body; it holds only the latest unfiltered page
     * and is read only inside the callback.
     */
    private List<Article> articles = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private Adapter adapter;
    private TextView topHeadline;
    private RecyclerView recyclerView;
    private String clickedDesc;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Posts the feed request to the refresh layout.
     */
    private void onLoadingSwipeRefresh(final String keyword) {
        // post queues the runnable on the main thread, so when called from onCreate it runs only
        // after onCreate returns. By then recyclerView has been assigned, and the response
        // callback relies on that field.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // enqueue returns at once, and Retrofit later calls onResponse or onFailure on the
                // main thread. Each exit of those callbacks turns the refresh spinner off.
                NewsAPIViet.getApi().getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY").enqueue(new Callback<GetArticlesResponse>() {
                    @Override
                    public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {

                        // Retrofit yields a null body for unsuccessful responses, so on an error
                        // status the spinner stops and the current list is kept as it is.
                        if (response.body() == null) {
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }

                        articles = response.body().getArticles();

                        Article article;

                        for (int i = 0; i < articles.size(); i++) {

                            article = articles.get(i);

                            // Articles without a description cannot be matched and are dropped.
                            if (article.getDescription() != null) {

                                String description = article.getDescription();

                                // Matching is by substring on the lowercased description, so a
                                // keyword also hits inside longer words: "war" matches "warning"
                                // and "tank" matches "tanker". A single matching term is enough to
                                // keep the article.
                                if (description.toLowerCase().contains("military")
                                        || description.toLowerCase().contains("vietnam")
                                        || description.toLowerCase().contains("viet")
                                        || description.toLowerCase().contains("terror")
                                        || description.toLowerCase().contains("attack")
                                        || description.toLowerCase().contains("war")
                                        || description.toLowerCase().contains("soldier")
                                        || description.toLowerCase().contains("pentagon")
                                        || description.toLowerCase().contains("army")
                                        || description.toLowerCase().contains("navy")
                                        || description.toLowerCase().contains("airforce")
                                        || description.toLowerCase().contains("skirmishes")
                                        || description.toLowerCase().contains("peace")
                                        || description.toLowerCase().contains("artillery")
                                        || description.toLowerCase().contains("treaty")
                                        || description.toLowerCase().contains("security")
                                        || description.toLowerCase().contains("threat")
                                        || description.toLowerCase().contains("explosion")
                                        || description.toLowerCase().contains("weapons")
                                        || description.toLowerCase().contains("nuclear")
                                        || description.toLowerCase().contains("missiles")
                                        || description.toLowerCase().contains("israel")
                                        || description.toLowerCase().contains("allies")
                                        || description.toLowerCase().contains("conflict")
                                        || description.toLowerCase().contains("militants")
                                        || description.toLowerCase().contains("drones")
                                        || description.toLowerCase().contains("airstrikes")
                                        || description.toLowerCase().contains("satellite")
                                        || description.toLowerCase().contains("missile")
                                        || description.toLowerCase().contains("special forces")
                                        || description.toLowerCase().contains("icbm")
                                        || description.toLowerCase().contains("battle")
                                        || description.toLowerCase().contains("space force")
                                        || description.toLowerCase().contains("surveillance")
                                        || description.toLowerCase().contains("spy")
                                        || description.toLowerCase().contains("cyber")
                                        || description.toLowerCase().contains("combat")
                                        || description.toLowerCase().contains("armed forces")
                                        || description.toLowerCase().contains("veterans")
                                        || description.toLowerCase().contains("terrorist")
                                        || description.toLowerCase().contains("disputes")
                                        || description.toLowerCase().contains("bomb")
                                        || description.toLowerCase().contains("south china sea")
                                        || description.toLowerCase().contains("submarine")
                                        || description.toLowerCase().contains("tank")
                                        || description.toLowerCase().contains("rifle")
                                        || description.toLowerCase().contains("satellite")
                                        || description.toLowerCase().contains("nato")) {

                                    // Duplicates are judged by title alone, ignoring case, against
                                    // everything already kept, including articles from earlier
                                    // refreshes. For example, if "Navy drills begin" is kept, a
                                    // later "NAVY DRILLS BEGIN" is skipped even with a different
                                    // description. The scan is linear, so each candidate costs one
                                    // comparison per kept article.
                                    boolean articleAlreadyExists = false;

                                    if (articlesFiltered.size() != 0) {

                                        for (int j = 0; j < articlesFiltered.size(); j++) {

                                            if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                articleAlreadyExists = true;
                                                break;
                                            }

                                        }
                                    }

                                    // New titles go at the end, so articles kept earlier keep
                                    // their positions in the list.
                                    if (!articleAlreadyExists) {
                                        articlesFiltered.add(articles.get(i));
                                    }
                                }
                            }
                        }


                        // A new Adapter is built over the same articlesFiltered list on every
                        // response rather than the old one being updated. The old adapter and its
                        // listener are dropped, which is why the click listener is set again on
                        // the new one below.
                        adapter = new Adapter(articlesFiltered, VietNew.this);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        adapter.setOnItemClickListener(VietNew.this);

                        swipeRefreshLayout.setRefreshing(false);
                    }


                    @Override
                    public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                        // On a network failure the list stays as it was and only the spinner is
                        // cleared.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                });
            }
        });
    }

    /**
     * Sets up the views and starts the first fetch. The list has no adapter until the first
     * response with a body arrives, so it stays empty until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();

        // requireNonNull makes a theme without an action bar fail here with an exception instead
        // of on a later call.
        Objects.requireNonNull(actionBar).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_220_vietnam);
        // The leading spaces put a gap between the action bar icon and the title text.
        getSupportActionBar().setTitle("  World Military News : Vietnam");

        setContentView(R.layout.activity_main);


        // initializing SwipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        // binding listener to swipe refresh layout
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        onLoadingSwipeRefresh("");

        topHeadline = findViewById(R.id.topheadelines);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size, so it need not remeasure itself on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Shows the spinner for the first load; setRefreshing(false) in the callback hides it once
        // results or a failure arrive.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);


        BottomNavigationView buttonbar = findViewById(R.id.bottombar);
        buttonbar.setOnNavigationItemSelectedListener(VietNew.this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feeds_menu, menu);
        // feeds_menu lists the feeds; removing R.id.viet keeps this screen from offering itself in
        // its own menu.
        menu.removeItem(R.id.viet);
        return true;
    }

    /**
     * Called by the Adapter for a tapped row. The listener is registered only after a response
     * arrives, so no click comes before articlesFiltered has been filled.
     */
    @Override
    public void onItemClick(int position) {

        Intent detailIntent = new Intent(this, NewsDetailActivity.class);

        // position indexes articlesFiltered, the list the current Adapter was built over, so the
        // row and the article match; a position past its end would throw.
        Article clickedItem = articlesFiltered.get(position);

        // The extras are keyed by plain strings, so the receiving activity must read them under
        // these exact names; the description is not passed.
        detailIntent.putExtra("GET_URL", clickedItem.getUrl());
        detailIntent.putExtra("GET_TITLE", clickedItem.getTitle());
        detailIntent.putExtra("GET_URL_TO_IMAGE", clickedItem.getUrlToImage());
        detailIntent.putExtra("GET_PUBLISHEDAT", clickedItem.getPublishedAt());
        detailIntent.putExtra("GET_AUTHOR", clickedItem.getAuthor());

        startActivity(detailIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // Saved opens the stored-articles list and finishes this screen, so back from there
            // does not return here.
            case R.id.saved:
                startActivity(new Intent(this, listActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            // The rating link opens through ACTION_VIEW without finishing, so returning from it
            // lands back on this feed.
            case R.id.rateus:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
                return true;

            // Home restarts MainActivity with a fade and finishes this feed, matching the home
            // entry in the options menu.
            case R.id.home:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each country entry opens that feed's activity with a fade and then finishes this one, so
        // moving between feeds leaves no chain of feed screens for the back button.
        switch (item.getItemId()) {

            case R.id.home_menu:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;


            case R.id.US:
                Intent intent1 = new Intent(VietNew.this, USnew.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.china:
                Intent intent2 = new Intent(VietNew.this, ChinaNew.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.German:
                Intent intent3 = new Intent(VietNew.this, GermanNew.class);
                startActivity(intent3);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.dni_menu:
                Intent intent4 = new Intent(VietNew.this, IndiaNew.class);
                startActivity(intent4);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.France:
                Intent intent5 = new Intent(VietNew.this, FranceNew.class);
                startActivity(intent5);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.pak:
                Intent intent6 = new Intent(VietNew.this, PakNew.class);
                startActivity(intent6);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Canada:
                Intent intent7 = new Intent(VietNew.this, CanadaNew.class);
                startActivity(intent7);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Australia:
                Intent intent8 = new Intent(VietNew.this, AustraliaNew.class);
                startActivity(intent8);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Nigeria:
                Intent intent9 = new Intent(VietNew.this, NigeriaNew.class);
                startActivity(intent9);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Israel:
                Intent intent10 = new Intent(VietNew.this, IsraelNew.class);
                startActivity(intent10);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Jap:
                Intent intent11 = new Intent(VietNew.this, JapNew.class);
                startActivity(intent11);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.UK:
                Intent intent12 = new Intent(VietNew.this, UKNew.class);
                startActivity(intent12);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Russia:
                Intent intent13 = new Intent(VietNew.this, RussiaNew.class);
                startActivity(intent13);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.tur:
                Intent intent14 = new Intent(VietNew.this, TurkeyNew.class);
                startActivity(intent14);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;


            case R.id.phil:
                Intent intent15 = new Intent(VietNew.this, PhilNew.class);
                startActivity(intent15);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.viet:
                Intent intent17 = new Intent(VietNew.this, VietNew.class);
                startActivity(intent17);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;



        }

        // Ids not handled above go to the default handling, which returns its own result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

        // A pull gesture already shows the spinner, so this only reruns the fetch. Matching
        // results are appended to articlesFiltered rather than replacing it.
        onLoadingSwipeRefresh("");


    }
}
