/*
 * Requests a batch of articles through NewsAPIPak, keeps those whose lower-cased description
 * contains any of a fixed set of words, and lists them in a RecyclerView. The first load starts
 * from onCreate, and each pull gesture starts another through onRefresh. Both call
 * onLoadingSwipeRefresh, and its Retrofit callback alone appends to articlesFiltered and swaps in
 * a new adapter. articlesFiltered is shared by every load, the adapter and onItemClick. It is
 * never emptied, so a refresh can only add titles. Both the overflow menu and the bottom bar start
 * another activity, and in most cases they finish this one.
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
import com.prilalix.worldmilitarynews.networking.NewsAPIPak;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity showing the Pakistan feed. Each request (on start and on pull to refresh) fetches
 * articles, keeps those whose description mentions a keyword, drops repeated titles and lists what
 * is left. The overflow menu and bottom bar move to other screens.
 */
public class PakNew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {
    private final String TAG = MainActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the raw articles of the last successful response. onResponse overwrites it, and only
     * that callback's loop reads it.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * The accumulated list that is shown. Every new Adapter is built on it, and onItemClick reads
     * the clicked article from it by position. It is final and only grows, so it lasts for the
     * life of this activity instance.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private String clickedDesc;
    private TextView topHeadline;

    /**
     * Performs one fetch-filter-append-rebind cycle. onCreate calls it before recyclerView is
     * looked up. That order holds only because the posted Runnable and the enqueued callback both
     * execute later on the main thread, once onCreate has returned.
     */
    private void onLoadingSwipeRefresh(final String keyword) {

        // Posts the feed request to the refresh layout's queue

        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // A new Call is made for every load because a Retrofit Call may be
                        // executed only once. The fixed string arguments go unchanged to the API
                        // interface.
                        Call<GetArticlesResponse> call = NewsAPIPak
                                .getApi().getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY");
                        // enqueue sends the request on a background thread and delivers onFailure
                        // or onResponse back on the main thread. This lets the callbacks update
                        // views directly.
                        call.enqueue(new Callback<GetArticlesResponse>() {
                            @Override
                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                // After a network or conversion error, only the spinner is
                                // cleared. The list keeps whatever earlier loads added.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {

                                // Error statuses also arrive here, with a null body. The spinner
                                // is then cleared and the list is left untouched, matching the
                                // failure path.
                                if (response.body() == null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                articles = response.body().getArticles();
                                // Processes the batch in server order. When one response repeats a
                                // title, the first copy is kept, since it is already stored by the
                                // time the later copy is checked.
                                for (int i = 0; i < articles.size(); i++) {
                                    Article article = articles.get(i);
                                    // An article with a null description is skipped outright,
                                    // whatever its title says.
                                    if (article.getDescription() != null) {
                                        String description = article.getDescription();
                                        // Each word is tested as a substring of the lower-cased
                                        // description, and the first hit ends the chain. Case is
                                        // ignored but word boundaries are not. "PAKISTAN army
                                        // moves" becomes "pakistan army moves" and is kept through
                                        // "pakistan". "Thanks to fans" is kept too, through "tank"
                                        // inside "thanks".
                                        if (description.toLowerCase().contains("military") ||
                                                description.toLowerCase().contains("pakistan") ||
                                                description.toLowerCase().contains("terror") ||
                                                description.toLowerCase().contains("attack") ||
                                                description.toLowerCase().contains("war") ||
                                                description.toLowerCase().contains("soldier") ||
                                                description.toLowerCase().contains("pentagon") ||
                                                description.toLowerCase().contains("army") ||
                                                description.toLowerCase().contains("navy") ||
                                                description.toLowerCase().contains("airforce") ||
                                                description.toLowerCase().contains("skirmishes") ||
                                                description.toLowerCase().contains("peace") ||
                                                description.toLowerCase().contains("artillery") ||
                                                description.toLowerCase().contains("treaty") ||
                                                description.toLowerCase().contains("security") ||
                                                description.toLowerCase().contains("threat") ||
                                                description.toLowerCase().contains("explosion") ||
                                                description.toLowerCase().contains("weapons") ||
                                                description.toLowerCase().contains("nuclear") ||
                                                description.toLowerCase().contains("missiles") ||
                                                description.toLowerCase().contains("israel") ||
                                                description.toLowerCase().contains("allies") ||
                                                description.toLowerCase().contains("conflict") ||
                                                description.toLowerCase().contains("militants") ||
                                                description.toLowerCase().contains("drones") ||
                                                description.toLowerCase().contains("airstrikes") ||
                                                description.toLowerCase().contains("satellite") ||
                                                description.toLowerCase().contains("missile") ||
                                                description.toLowerCase().contains("special forces") ||
                                                description.toLowerCase().contains("icbm") ||
                                                description.toLowerCase().contains("battle") ||
                                                description.toLowerCase().contains("space force") ||
                                                description.toLowerCase().contains("surveillance") ||
                                                description.toLowerCase().contains("spy") ||
                                                description.toLowerCase().contains("cyber") ||
                                                description.toLowerCase().contains("combat") ||
                                                description.toLowerCase().contains("armed forces") ||
                                                description.toLowerCase().contains("veterans") ||
                                                description.toLowerCase().contains("terrorist") ||
                                                description.toLowerCase().contains("disputes") ||
                                                description.toLowerCase().contains("bomb") ||
                                                description.toLowerCase().contains("south china sea") ||
                                                description.toLowerCase().contains("submarine") ||
                                                description.toLowerCase().contains("tank") ||
                                                description.toLowerCase().contains("rifle") ||
                                                description.toLowerCase().contains("satellite") ||
                                                description.toLowerCase().contains("nato")) {
                                            // removing duplicate values
                                            //first i have to check if articlefiltered has contense or not. containse then move ahead, if not contense then just add the variables
                                            if (articlesFiltered.size() != 0) {
                                                // Used only when the list is non-empty; with an
                                                // empty list, the first matching article is added
                                                // directly. The incoming title is compared, ignoring
                                                // case, against every stored title, old or new. For
                                                // example, stored "Navy Exercise Begins" makes an
                                                // incoming "NAVY EXERCISE BEGINS" a duplicate. Each
                                                // kept article costs one pass over the whole list.
                                                boolean duplicate = false;
                                                for (int a = 0; a < articlesFiltered.size(); a++) {
                                                    if (articlesFiltered.get(a).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                        duplicate = true;
                                                        break;
                                                    }
                                                }
                                                if (duplicate) {
                                                    // Skips to the next element of articles, so this
                                                    // repeated title is not added below.
                                                    continue;
                                                }
                                            }
                                            // articlesFiltered is never cleared; a refresh adds only titles not
                                            // listed yet.
                                            articlesFiltered.add(articles.get(i));
                                        }
                                    }
                                }
                                // A new Adapter on the full accumulated list is created and
                                // attached after every successful response, whether or not
                                // anything was added. The RecyclerView is rebound from its first
                                // item each time.
                                adapter = new Adapter(articlesFiltered, PakNew.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // The item listener belongs to the adapter instance. Since a new
                                // instance is created here on every response, the listener must be
                                // attached again each time.
                                adapter.setOnItemClickListener(PakNew.this);  // context for pressing item
                                // Final step of a successful load. Clearing the spinner only now
                                // keeps it visible until the rebound list is in place.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // requireNonNull throws when the theme gives no action bar, which stops onCreate before
        // the calls that set the icon and title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_100_pakistan);
        getSupportActionBar().setTitle("  World Military News : Pakistan");
        setContentView(R.layout.activity_main);

        // Must be assigned before onLoadingSwipeRefresh, which calls post on this view
        // immediately.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // onRefresh below requests the feed again.
        swipeRefreshLayout.setOnRefreshListener(this);


        // Sets only the spinner's arc colour; the pull gesture is enabled by the listener
        // registered above.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // Queues the first load. recyclerView is looked up afterwards, which still works because
        // the queued work runs only after onCreate returns.
        onLoadingSwipeRefresh("");
        topHeadline = findViewById(R.id.topheadelines);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        // Declares that item changes do not alter the RecyclerView's own size, so adapter updates
        // skip re-measuring it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Turns the spinner on for the first load. Failure, a null body and success all turn it
        // off again, so it always ends once the request completes.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottombar);
        // Bottom bar selections are delivered to onNavigationItemSelected below.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);   //feeds_menu is the resource ID, menu is the menu settings
        // Removes this screen's own entry after inflating, so the overflow offers only the other
        // feeds.
        menu.removeItem(R.id.pak);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes articlesFiltered directly, the list the current adapter was built on.
        // Five fields of the article go into extras under fixed string keys; the description is
        // not passed.
        Intent intent = new Intent(PakNew.this, NewsDetailActivity.class);
        Article clickedDataItem = articlesFiltered.get(position);
        intent.putExtra("GET_URL", clickedDataItem.getUrl());
        intent.putExtra("GET_TITLE", clickedDataItem.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", clickedDataItem.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", clickedDataItem.getPublishedAt());
        intent.putExtra("GET_AUTHOR", clickedDataItem.getAuthor());

        startActivity(intent);
        // Follows startActivity immediately, so the fade animations replace the default transition
        // into the detail screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


    @Override

    public boolean onNavigationItemSelected(@NonNull MenuItem item) {            //@NonNull annotation is used to indicate that the parameter item should not be null.
        // The three handled ids return true, which lets the bottom bar mark that item as selected.
        // Any other id falls out of the switch and returns false below.
        switch (item.getItemId()) {
            case R.id.home:

                startActivity(new Intent(PakNew.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing after the start means Back from the home screen does not lead back to
                // this one.
                finish();
                return true;
            case R.id.rateus:
                // Opens a fixed web address through ACTION_VIEW in whichever app handles it. This
                // screen stays alive, so Back returns to it with its list intact.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
                return true;
            case R.id.saved:
                Intent intent = new Intent(PakNew.this, listActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // The saved screen replaces this one on the back stack, the same way home does.
                finish();
                return true;
        }
        return false;
    }


    /// overf menu for switching between tabs
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Every handled id starts a feed activity with the fade transition and then finishes this
        // one. Switching feeds therefore replaces the current screen instead of stacking it.
        switch (item.getItemId()) {

            case R.id.home_menu:

                intent = new Intent(PakNew.this, MainActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.dni_menu:

                intent = new Intent(PakNew.this, IndiaNew.class);

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.US:

                intent = new Intent(PakNew.this, USnew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.UK:

                intent = new Intent(PakNew.this, UKNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.china:

                intent = new Intent(PakNew.this, ChinaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.Russia:

                intent = new Intent(PakNew.this, RussiaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Australia:

                intent = new Intent(PakNew.this, AustraliaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Israel:

                intent = new Intent(PakNew.this, IsraelNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Canada:

                intent = new Intent(PakNew.this, CanadaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Nigeria:

                intent = new Intent(PakNew.this, NigeriaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.German:

                intent = new Intent(PakNew.this, GermanNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.phil:

                intent = new Intent(PakNew.this, PhilNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.pak:

                // Starts a fresh instance of this same activity and finishes the current one. The
                // new instance starts with an empty articlesFiltered and loads again from scratch.
                intent = new Intent(PakNew.this, PakNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Jap:

                intent = new Intent(PakNew.this, JapNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.viet:

                intent = new Intent(PakNew.this, VietNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.tur:

                intent = new Intent(PakNew.this, TurkeyNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.France:

                intent = new Intent(PakNew.this, FranceNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            default:
                // Any id without a case here goes to AppCompatActivity's own handling, which
                // decides the result.
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Called by SwipeRefreshLayout after a pull gesture, with its spinner already on. The new
     * response can only add titles that are not yet in articlesFiltered.
     */
    @Override
    public void onRefresh() {
        onLoadingSwipeRefresh("");
    }
}
