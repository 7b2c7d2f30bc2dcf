/*
 * Shows a swipe-refreshable list of news articles kept only when their description contains one of
 * a fixed set of military, regional and security terms. Each load, started from onCreate or a
 * pull-to-refresh, fetches articles from NewsAPIIndia, filters them and appends new titles to
 * articlesFiltered. The load then rebuilds the adapter on that list. Tapping a row opens
 * NewsDetailActivity with that article's fields. The options menu and bottom bar replace this
 * screen with another feed, the home screen or the saved list, or open the store page.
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
import com.prilalix.worldmilitarynews.networking.NewsAPIIndia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndiaNew extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    /**
     * Replaced by each successful response's unfiltered article list; only the filter loop reads
     * it.
     */
    private List<Article> articles = new ArrayList<>();
    private Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private TextView topHeadline;
    private String clickedDesc;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Holds every matching article across all loads, and nothing shown here clears it. A refresh
     * therefore appends only titles not already present. Row positions in onItemClick index into
     * this list.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by the first load in onCreate and by onRefresh. It turns the spinner off on every
     * exit path: failure, empty body or success.
     */
    private void onLoadingSwipeRefresh(final String keyword) {
        // Posting queues the request on the view's message queue, so it runs after onCreate
        // returns. By then recyclerView, which onCreate assigns after calling this method, is set.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Asks for 40 articles sorted by publishedAt. enqueue is
                                        // asynchronous, and Retrofit on Android delivers both
                                        // callbacks on the main thread, so they may touch views
                                        // directly.
                                        NewsAPIIndia.getApi().getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY").enqueue(new Callback<GetArticlesResponse>() {
                                            @Override
                                            public void onFailure(Call<GetArticlesResponse> call, Throwable throwable) {
                                                // A network or parsing failure only stops the
                                                // spinner, and any list already shown stays as it
                                                // was.
                                                swipeRefreshLayout.setRefreshing(false);
                                            }

                                            @Override
                                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {
                                                // Retrofit gives a null body for unsuccessful HTTP
                                                // responses, so those are handled like a failure.
                                                if (response.body() == null) {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    return;
                                                }
                                                articles = response.body().getArticles();
                                                // keep articles whose description mentions a keyword, skipping titles already listed
                                                for (int i = 0; i < articles.size(); i++) {
                                                    Article article = articles.get(i);
                                                    // Articles with no description are skipped outright,
                                                    // whatever their title says.
                                                    if (article.getDescription() != null) {
                                                        String description = article.getDescription();
                                                        // The description is lowercased and checked for any
                                                        // term as a plain substring, not a whole word. For
                                                        // example, "New Software Award" becomes "new
                                                        // software award", which contains "war", so it is
                                                        // kept. The terms themselves are all lowercase, so
                                                        // they match any capitalisation.
                                                        if (description.toLowerCase().contains("military") || description.toLowerCase().contains("india") || description.toLowerCase().contains("bharat") || description.toLowerCase().contains("hindustan") || description.toLowerCase().contains("pakistan") || description.toLowerCase().contains("china") || description.toLowerCase().contains("srilanka") || description.toLowerCase().contains("bangladesh") || description.toLowerCase().contains("nepal") || description.toLowerCase().contains("bhutan") || description.toLowerCase().contains("terror") || description.toLowerCase().contains("attack") || description.toLowerCase().contains("war") || description.toLowerCase().contains("soldier") || description.toLowerCase().contains("pentagon") || description.toLowerCase().contains("army") || description.toLowerCase().contains("navy") || description.toLowerCase().contains("airforce") || description.toLowerCase().contains("skirmishes") || description.toLowerCase().contains("peace") || description.toLowerCase().contains("artillery") || description.toLowerCase().contains("treaty") || description.toLowerCase().contains("security") || description.toLowerCase().contains("threat") || description.toLowerCase().contains("explosion") || description.toLowerCase().contains("weapons") || description.toLowerCase().contains("nuclear") || description.toLowerCase().contains("missiles") || description.toLowerCase().contains("israel") || description.toLowerCase().contains("allies") || description.toLowerCase().contains("conflict") || description.toLowerCase().contains("militants") || description.toLowerCase().contains("drones") || description.toLowerCase().contains("airstrikes") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("missile") || description.toLowerCase().contains("special forces") || description.toLowerCase().contains("icbm") || description.toLowerCase().contains("battle") || description.toLowerCase().contains("space force") || description.toLowerCase().contains("surveillance") || description.toLowerCase().contains("spy") || description.toLowerCase().contains("cyber") || description.toLowerCase().contains("combat") || description.toLowerCase().contains("armed forces") || description.toLowerCase().contains("veterans") || description.toLowerCase().contains("terrorist") || description.toLowerCase().contains("disputes") || description.toLowerCase().contains("bomb") || description.toLowerCase().contains("south china sea") || description.toLowerCase().contains("submarine") || description.toLowerCase().contains("tank") || description.toLowerCase().contains("rifle") || description.toLowerCase().contains("satellite") || description.toLowerCase().contains("kashmir") || description.toLowerCase().contains("nato")) {
                                                            boolean duplicate = false;
                                                            // Compares titles ignoring case, so "Army Drill" and
                                                            // "army drill" count as the same article and only
                                                            // the first one is kept. The check also covers
                                                            // articles added by earlier loads and earlier in
                                                            // this same response.
                                                            if (articlesFiltered.size() != 0) {
                                                                for (int j = 0; j < articlesFiltered.size(); j++) {
                                                                    if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                                        duplicate = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            if (!duplicate) {
                                                                articlesFiltered.add(articles.get(i));
                                                            }
                                                        }
                                                    }
                                                }

                                                // A new adapter is built on every successful load
                                                // over the whole accumulated list, and the old one
                                                // is dropped.
                                                adapter = new Adapter(articlesFiltered, IndiaNew.this);

                                                recyclerView.setAdapter(adapter);


                                                adapter.notifyDataSetChanged();

                                                // The click listener must be registered again
                                                // because the adapter instance was just replaced.
                                                adapter.setOnItemClickListener(IndiaNew.this);


                                                swipeRefreshLayout.setRefreshing(false);


                                            }
                                        });
                                    }
                                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the action bar is configured, and the views are looked up after
        // that.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //enable Action bar and setting image and name
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_246_india);
        getSupportActionBar().setTitle("  World Military News : India");

        setContentView(R.layout.activity_main);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // This is called before recyclerView is found, which works only because the load body is
        // posted and runs later.
        onLoadingSwipeRefresh("");
        topHeadline = findViewById(R.id.topheadelines);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Shows the spinner by hand for the first load, because SwipeRefreshLayout only shows it
        // on its own for a user's swipe.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        BottomNavigationView navView = findViewById(R.id.bottombar);
        navView.setOnNavigationItemSelectedListener(this);

    }


    @Override
    public void onRefresh() {
        // Triggered by a user's pull-down, with the spinner already showing.
        onLoadingSwipeRefresh("");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);
        // Removes this screen's own entry from the feed menu, so the menu offers only the other
        // screens.
        menu.removeItem(R.id.dni_menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Maps each menu id to the activity to open. Ids not listed fall through to the default,
        // which hands them to the superclass.
        switch (item.getItemId()) {
            case R.id.Australia:
                intent = new Intent(this, AustraliaNew.class);
                break;
            case R.id.Canada:
                intent = new Intent(this, CanadaNew.class);
                break;
            case R.id.china:
                intent = new Intent(this, ChinaNew.class);
                break;
            case R.id.dni_menu:
                intent = new Intent(this, IndiaNew.class);
                break;
            case R.id.France:
                intent = new Intent(this, FranceNew.class);
                break;
            case R.id.German:
                intent = new Intent(this, GermanNew.class);
                break;
            case R.id.Israel:
                intent = new Intent(this, IsraelNew.class);
                break;
            case R.id.Jap:
                intent = new Intent(this, JapNew.class);
                break;
            case R.id.phil:
                intent = new Intent(this, PhilNew.class);
                break;
            case R.id.Russia:
                intent = new Intent(this, RussiaNew.class);
                break;
            case R.id.US:
                intent = new Intent(this, USnew.class);
                break;
            case R.id.UK:
                intent = new Intent(this, UKNew.class);
                break;
            case R.id.Nigeria:
                intent = new Intent(this, NigeriaNew.class);
                break;
            case R.id.viet:
                intent = new Intent(this, VietNew.class);
                break;
            case R.id.home_menu:
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.pak:
                intent = new Intent(this, PakNew.class);
                break;
            case R.id.tur:
                intent = new Intent(this, TurkeyNew.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Starts the chosen screen with a fade and finishes this one, so Back does not return
        // here.
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

        return true;
    }


    @Override
    public void onItemClick(int position) {
        // Sends the tapped article's URL, title, image URL, publish time and author as extras.
        // NewsDetailActivity reads them under these exact keys.
        final Intent intent = new Intent(IndiaNew.this, NewsDetailActivity.class);
        final Article article = articlesFiltered.get(position);
        intent.putExtra("GET_URL", article.getUrl());
        intent.putExtra("GET_TITLE", article.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", article.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", article.getPublishedAt());
        intent.putExtra("GET_AUTHOR", article.getAuthor());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and saved replace this screen and finish it. The rate entry opens the store page in
        // whatever app handles ACTION_VIEW and leaves this screen on the back stack.
        switch (item.getItemId()) {
            case R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.saved:
                Intent intent1 = new Intent(this, listActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.rateus:
                // open the app's store page
                String url = "https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
        }
        // Returning false for any other id tells the bottom bar not to mark that item as selected.
        return false;
    }


}
