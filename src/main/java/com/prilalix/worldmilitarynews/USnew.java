/*
 * Fetches a batch of articles through NewsAPIUS, filters them by a keyword scan of each
 * description, and lists the matches in a RecyclerView whose clicks open NewsDetailActivity with
 * the article's fields. onCreate sets up the views and starts the first load, and each pull to
 * refresh repeats it through onLoadingSwipeRefresh. The Retrofit callback appends to
 * articlesFiltered, which the adapter displays and onItemClick indexes by position. Country menu
 * and bottom-bar choices start another activity with a fade, finishing this one for every choice
 * except the store link.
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
import com.prilalix.worldmilitarynews.networking.NewsAPIUS;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that fetches articles on start and on each pull to refresh, keeps those whose description
 * mentions a military or US keyword, and lists them. The country menu and the bottom bar replace
 * this screen with another.
 */
public class USnew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {

    private TextView topHeadline;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Overwritten by each response with the raw batch; only the filter loop below reads it.
     */
    private List<Article> articles = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    private final String TAG = MainActivity.class.getSimpleName();

    private Adapter adapter;
    private String clickedDesc;

    /**
     * The fetch is posted to swipeRefreshLayout and its result handled in an asynchronous
     * callback, so the callback cannot run before onCreate has assigned recyclerView. Whatever
     * happens (empty body, failure or success), the spinner is turned off at the end.
     */
    private void onLoadingSwipeRefresh(final String keyword) {

        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        /* Get ApiInterface instance, Retrofit way */
                                        NewsAPIUS newsService = NewsAPIUS.getApi();

                                        // A Retrofit Call can be enqueued only once, so each load
                                        // builds its own.
                                        Call<GetArticlesResponse> call = newsService.getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY");
                                        //Asynchronously send the request and notify callback of its response or if an error occurred talking to the server, creating the request, or processing the response.

                                        call.enqueue(new Callback<GetArticlesResponse>() {
                                            // On Android, Retrofit runs this callback on the main
                                            // thread, which is why it can update the RecyclerView
                                            // directly.
                                            @Override
                                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {

                                                // A null body, which Retrofit gives for a non-2xx
                                                // status, leaves the rows on screen unchanged.
                                                if (response.body() == null) {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    return;
                                                }
                                                articles = response.body().getArticles();

                                                for (
                                                        int i = 0;
                                                        i < articles.size();
                                                        i++)
                                                {
                                                    Article article = articles.get(i);
                                                    // A null description drops the article before any
                                                    // keyword test.
                                                    if (article.getDescription() != null) {
                                                        // Both uppercase tests read the raw string, so
                                                        // capitals such as "USB" or "BUS" also pass the "US"
                                                        // test, while a lowercase "us" does not. Every other
                                                        // keyword matches anywhere inside the lowercased
                                                        // text: "war" passes "award" and "tank" passes
                                                        // "tanker".
                                                        String description = article.getDescription();
                                                        // The "US" and "USA" tests match those capitals only, so words such as
                                                        // "because" do not count. All other keywords are substring matches on
                                                        // the lowercased description.
                                                        if (description.toLowerCase().contains("military")|| description.contains("US")|| (description.toLowerCase().contains("united states of america"))|| (description.contains("USA"))|| (description.toLowerCase().contains("terror")) || (description.toLowerCase().contains("attack")) || (description.toLowerCase().contains("war"))
                                                                || (description.toLowerCase().contains("soldier")) || (description.toLowerCase().contains("pentagon"))|| (description.toLowerCase().contains("army")) || (description.toLowerCase().contains("navy")) || (description.toLowerCase().contains("airforce"))
                                                                || (description.toLowerCase().contains("skirmishes"))|| (description.toLowerCase().contains("peace")) || (description.toLowerCase().contains("artillery")) || (description.toLowerCase().contains("treaty"))|| (description.toLowerCase().contains("security"))|| (description.toLowerCase().contains("threat")) || (description.toLowerCase().contains("explosion")) || (description.toLowerCase().contains("weapons"))
                                                                || (description.toLowerCase().contains("nuclear"))|| (description.toLowerCase().contains("missiles")) || (description.toLowerCase().contains("israel")) || (description.toLowerCase().contains("allies")) || (description.toLowerCase().contains("conflict"))|| (description.toLowerCase().contains("militants")) || (description.toLowerCase().contains("drones")) || (description.toLowerCase().contains("airstrikes"))
                                                                || (description.toLowerCase().contains("satellite"))|| (description.toLowerCase().contains("missile")) || (description.toLowerCase().contains("special forces")) || (description.toLowerCase().contains("icbm"))|| (description.toLowerCase().contains("battle")) || (description.toLowerCase().contains("space force")) || (description.toLowerCase().contains("surveillance"))
                                                                || (description.toLowerCase().contains("spy")) || (description.toLowerCase().contains("cyber"))|| (description.toLowerCase().contains("combat")) || (description.toLowerCase().contains("armed forces"))|| (description.toLowerCase().contains("veterans")) || (description.toLowerCase().contains("terrorist")) || (description.toLowerCase().contains("disputes"))
                                                                || (description.toLowerCase().contains("bomb")) || (description.toLowerCase().contains("south china sea")) || (description.toLowerCase().contains("submarine")) || (description.toLowerCase().contains("tank")) || (description.toLowerCase().contains("rifle"))|| (description.toLowerCase().contains("satellite")) || (description.toLowerCase().contains("nato")))

                                                        {
                                                            // Skip articles whose title is already in the filtered list
                                                            boolean exists = false;
                                                            // The list survives refreshes, so this title check,
                                                            // ignoring case, keeps repeats out. Example: with
                                                            // "Navy drill" already listed, a batch holding "NAVY
                                                            // DRILL" and "Army parade" adds only "Army parade",
                                                            // leaving size 2.
                                                            if (articlesFiltered.size() != 0) {
                                                                for (int j = 0; j < articlesFiltered.size(); j++) {
                                                                    if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                                        exists = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            if (exists) {
                                                                // break has already left the inner loop, so this
                                                                // skips to the next fetched article.
                                                                continue;
                                                            }
                                                            // Appending keeps first-seen order across all loads;
                                                            // earlier matches are never removed.
                                                            articlesFiltered.add(articles.get(i));
                                                        }
                                                    }
                                                }

                                                // A new Adapter is built over the same
                                                // articlesFiltered instance on each response, so
                                                // onItemClick's position indexes the displayed list.
                                                adapter = new Adapter(articlesFiltered, USnew.this);
                                                recyclerView.setAdapter(adapter);
                                                //The adapter provides access to the items in your data set, creates views for items, and replaces the content of some of the views with new data items when the original item is no longer visible.
                                                adapter.notifyDataSetChanged();
                                                // The listener belongs to the adapter just created;
                                                // the one replaced by setAdapter took its listener
                                                // with it.
                                                adapter.setOnItemClickListener(USnew.this);

                                                // Runs after binding, so the spinner stops once the
                                                // rows are shown.
                                                swipeRefreshLayout.setRefreshing(false);

                                            }

                                            @Override
                                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                                // Failures are not reported or retried; another pull
                                                // calls onRefresh and tries again.
                                                swipeRefreshLayout.setRefreshing(false);

                                            }
                                        });
                                    }
                                }
        );
    }
    /**
     * Shared by the callback, the adapter and onItemClick for the activity's lifetime; it only
     * grows.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // requireNonNull fails fast if the theme has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setIcon(R.drawable.ic_planet_earth);
        getSupportActionBar().setTitle("  World Military News");

        setContentView(R.layout.activity_main);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // The first load starts before the RecyclerView lookup; the posted request and
        // asynchronous result make this order work.
        onLoadingSwipeRefresh("");
        topHeadline = findViewById(R.id.topheadelines);
        recyclerView = findViewById(R.id.recyclerView);
        // This is the basic layout for organizing a RecyclerView's objects.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // This makes your CPU cycle more efficiently as the RecyclerView does not bother to remeasure the RecyclerView view on every data update.
        recyclerView.setHasFixedSize(true);
        // Use the LinearLayoutManager that was defined earlier in the recyclerView View object.
        recyclerView.setLayoutManager(linearLayoutManager);

        // Show the refresh indicator while the articles are loading
        swipeRefreshLayout.setRefreshing(true);
        //Sets an Animator to be played when a view is first displayed within the RecyclerView.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling between the list and its parent views.
        recyclerView.setNestedScrollingEnabled(false);


        BottomNavigationView bottomNavigationView = findViewById(R.id.bottombar);
        // Bottom-bar taps come back to onNavigationItemSelected here.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feeds_menu, menu);


        // Drops this screen's own entry from the country menu, so only other screens are offered.
        menu.removeItem(R.id.US);
        return true;
    }

    @Override
    public void onItemClick(int position) {

        // The detail screen gets the URL, title, image URL, publish time and author as extras, but
        // not the description.
        Intent detailIntent = new Intent(this, NewsDetailActivity.class);
        // position is an index into articlesFiltered, the list the current adapter was built on.
        Article article = articlesFiltered.get(position);

        detailIntent.putExtra("GET_URL",article.getUrl());
        detailIntent.putExtra("GET_TITLE",article.getTitle());
        detailIntent.putExtra("GET_URL_TO_IMAGE",article.getUrlToImage());
        detailIntent.putExtra("GET_PUBLISHEDAT",article.getPublishedAt());
        detailIntent.putExtra("GET_AUTHOR",article.getAuthor());
        startActivity(detailIntent);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // home and saved start their screen and finish this one. rateus leaves this screen in
        // place, so Back returns here. Any other id returns false, so the bottom bar does not mark
        // it as selected.
        switch (item.getItemId()){

            case R.id.home:
                startActivity(new Intent(USnew.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                finish();
                return true;


            case R.id.rateus:
                // Sends the store listing URL to whatever app handles ACTION_VIEW; this activity
                // stays open underneath.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.prilalix.worldmilitarynews")));
                return true;


            case R.id.saved:
                startActivity(new Intent(USnew.this, listActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                finish();
                return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

          // The switch only chooses the target class. The common tail starts it, fades and
          // finishes this activity, so the chosen country screen replaces this one.
          Intent intent;
        // Handle action bar item clicks here.
        switch (item.getItemId()) {

            case R.id.home_menu:
                intent = new Intent(USnew.this, MainActivity.class);
                break;
            case R.id.dni_menu:
                intent = new Intent(USnew.this, IndiaNew.class);
                break;
            case R.id.pak:
                intent = new Intent(USnew.this, PakNew.class);
                break;
            case R.id.Australia:
                intent = new Intent(USnew.this, AustraliaNew.class);
                break;
            case R.id.Jap:
                intent = new Intent(USnew.this, JapNew.class);
                break;
            case R.id.tur:
                intent = new Intent(USnew.this, TurkeyNew.class);
                break;
            case R.id.viet:
                intent = new Intent(USnew.this, VietNew.class);
                break;

            case R.id.France:
                intent = new Intent(USnew.this, FranceNew.class);
                break;
            case R.id.German:
                intent = new Intent(USnew.this, GermanNew.class);
                break;
            case R.id.Canada:
                intent = new Intent(USnew.this, CanadaNew.class);
                break;
            case R.id.Nigeria:
                intent = new Intent(USnew.this, NigeriaNew.class);
                break;
            case R.id.china:
                intent = new Intent(USnew.this, ChinaNew.class);
                break;
            case R.id.phil:
                intent = new Intent(USnew.this, PhilNew.class);
                break;
            case R.id.US:
                intent = new Intent(USnew.this, USnew.class);
                break;
            case R.id.Russia:
                intent = new Intent(USnew.this, RussiaNew.class);
                break;

            case R.id.UK:
                intent = new Intent(USnew.this, UKNew.class);
                break;
            case R.id.Israel:
                intent = new Intent(USnew.this, IsraelNew.class);
                break;



            default:
                // Unlisted ids fall back to the framework, and this screen stays open.
                return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

        return true;
    }
    @Override
    public void onRefresh() {

                        // A pull sends the same request as the first load and merges the results
                        // into the current list.
                        onLoadingSwipeRefresh("");


    }

}
