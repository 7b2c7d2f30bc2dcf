/*
 * Requests one batch of articles through NewsAPINigeria, filters it by keywords found in each
 * lower-cased description, and shows the kept articles in a RecyclerView. onCreate sets up the
 * views and fires the first request, and onRefresh fires the same request again. Both go through
 * onLoadingSwipeRefresh, whose Retrofit callback is the only place that appends to
 * articlesFiltered or creates an adapter. articlesFiltered is state shared across every request,
 * the adapter and onItemClick. It only grows, so titles from earlier loads stay listed. Both menus
 * start another activity, and in most cases they finish this one.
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
import com.prilalix.worldmilitarynews.networking.NewsAPINigeria;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity showing the Nigeria feed. Each request (on start and on pull to refresh) fetches
 * articles, keeps those whose description mentions a keyword, drops repeated titles and lists the
 * rest. The overflow menu and bottom bar switch to other screens.
 */
public class NigeriaNew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Adapter.OnItemClickListener {
    private final String TAG = MainActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the raw list from the latest successful response. It is replaced as a whole in
     * onResponse and is read only by that callback's loop.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * The de-duplicated list that is shown. Each new Adapter is built on it, and onItemClick looks
     * up the clicked article in it by position. It is final and only appended to, so it outlives
     * every refresh of this activity instance.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private String clickedDesc;
    private TextView topHeadline;

    /**
     * Runs one load cycle: fetch, filter, append, rebind. onCreate calls it before recyclerView is
     * assigned. This works because the posted Runnable and the enqueued callback both run later on
     * the main thread, after onCreate has returned and the views are in place.
     */
    private void onLoadingSwipeRefresh(final String keyword) {

        // Posts the feed request to the refresh layout's queue

        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // A new Call is built on every load because a Retrofit Call can be
                        // executed only once. The three string arguments are fixed and are passed
                        // as they stand to the API interface.
                        Call<GetArticlesResponse> call = NewsAPINigeria
                                .getApi().getArticles("40", "publishedAt", "YOUR_NEWS_API_KEY");
                        // enqueue performs the request off the main thread and delivers onFailure
                        // or onResponse back on it. That is why the callbacks below can touch the
                        // RecyclerView and the refresh spinner directly.
                        call.enqueue(new Callback<GetArticlesResponse>() {
                            @Override
                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                // On a network or conversion failure, only the spinner is stopped.
                                // Whatever articlesFiltered already held stays on screen
                                // unchanged.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {

                                // An HTTP error status also reaches onResponse, but with a null
                                // body. This branch then does the same as a failure: it stops the
                                // spinner and leaves the list as it was.
                                if (response.body() == null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                articles = response.body().getArticles();
                                // Walks the batch in the order the server returned it. If two
                                // articles in one response share a title, the earlier one wins,
                                // because it is already in articlesFiltered when the later one is
                                // checked.
                                for (int i = 0; i < articles.size(); i++) {
                                    Article article = articles.get(i);
                                    // An article with no description is skipped before any keyword
                                    // test, so it can never be listed regardless of its title.
                                    if (article.getDescription() != null) {
                                        String description = article.getDescription();
                                        // Each keyword is a plain substring test on the
                                        // lower-cased description, and the first hit ends the
                                        // chain. Matching ignores case but not word boundaries.
                                        // "NIGERIA holds vote" becomes "nigeria holds vote" and is
                                        // kept through "nigeria". "A software update" is kept too,
                                        // because "software" contains "war".
                                        if (description.toLowerCase().contains("military") ||
                                                description.toLowerCase().contains("nigeria") ||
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
                                                // Reached only when the list already has entries; an
                                                // empty list lets the first match go straight to
                                                // add. The incoming title is compared, ignoring
                                                // case, with every stored title, including titles
                                                // from earlier refreshes. For example, if "Army
                                                // Drill Ends" is stored, an incoming "army drill
                                                // ends" sets duplicate to true. The scan grows with
                                                // the list, one pass per kept article.
                                                boolean duplicate = false;
                                                for (int a = 0; a < articlesFiltered.size(); a++) {
                                                    if (articlesFiltered.get(a).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                        duplicate = true;
                                                        break;
                                                    }
                                                }
                                                if (duplicate) {
                                                    // Moves to the next element of articles, so the add
                                                    // below is skipped for this duplicate.
                                                    continue;
                                                }
                                            }
                                            // articlesFiltered is never cleared; a refresh adds only titles not
                                            // listed yet.
                                            articlesFiltered.add(articles.get(i));
                                        }
                                    }
                                }
                                // A new Adapter over the whole accumulated list is created and
                                // attached on every successful response, even when no title was
                                // added. This rebinds the RecyclerView from its first item each
                                // time.
                                adapter = new Adapter(articlesFiltered, NigeriaNew.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // The click listener is attached to this adapter instance. Because
                                // a new instance is made on each response, the listener has to be
                                // set again here every time.
                                adapter.setOnItemClickListener(NigeriaNew.this);  // context for pressing item
                                // Last step of a successful load. It clears the spinner that
                                // onCreate or the pull gesture turned on, so the spinner stays
                                // visible until the list has been rebound.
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

        // requireNonNull throws here if the theme provides no action bar. That stops onCreate
        // before the icon and title calls can act on null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_086_nigeria);
        getSupportActionBar().setTitle("  World Military News : Nigeria");
        setContentView(R.layout.activity_main);

        // This must be assigned before onLoadingSwipeRefresh runs, because that method calls post
        // on this view at once.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // onRefresh below requests the feed again.
        swipeRefreshLayout.setOnRefreshListener(this);


        // Only the colour of the spinner's arc is set; the gesture itself is enabled by the
        // listener above.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // Queues the first load. recyclerView is found only below, and the Runnable and callback
        // run after onCreate has returned, so it is set before use.
        onLoadingSwipeRefresh("");
        topHeadline = findViewById(R.id.topheadelines);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that changes to its items do not change its own size, so adapter
        // updates need not re-measure the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Shows the spinner for the first load straight away. Every path in the callback (failure,
        // null body, success) calls setRefreshing(false), so the spinner always ends once the
        // request completes.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottombar);
        // Taps on the bottom bar are routed to onNavigationItemSelected below.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);   //feeds_menu is the resource ID, menu is the menu settings
        // Drops this screen's own entry from the inflated menu, so the overflow lists only the
        // other feeds.
        menu.removeItem(R.id.Nigeria);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onItemClick(int position) {
        // position is used directly as an index into articlesFiltered, the list the current
        // adapter was created with. Five article fields are passed as extras under fixed string
        // keys; the description is not one of them.
        Intent intent = new Intent(NigeriaNew.this, NewsDetailActivity.class);
        Article clickedDataItem = articlesFiltered.get(position);
        intent.putExtra("GET_URL", clickedDataItem.getUrl());
        intent.putExtra("GET_TITLE", clickedDataItem.getTitle());
        intent.putExtra("GET_URL_TO_IMAGE", clickedDataItem.getUrlToImage());
        intent.putExtra("GET_PUBLISHEDAT", clickedDataItem.getPublishedAt());
        intent.putExtra("GET_AUTHOR", clickedDataItem.getAuthor());

        startActivity(intent);
        // Called right after startActivity, so the fade animations replace the default transition
        // into the detail screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


    @Override

    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns true for the three handled ids, which lets the bottom bar show that item as
        // selected. Any other id returns false and leaves the selection as it was.
        switch (item.getItemId()) {
            case R.id.home:

                startActivity(new Intent(NigeriaNew.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing after starting MainActivity removes this screen from the back stack,
                // so Back does not return to it.
                finish();
                return true;
            case R.id.rateus:
                // Opens a fixed web address with ACTION_VIEW in whichever app handles it. This
                // screen is not finished, so Back comes back here with its list intact.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
                return true;
            case R.id.saved:
                Intent intent = new Intent(NigeriaNew.this, listActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Like home, the saved screen replaces this one rather than stacking on top of it.
                finish();
                return true;
            default:
                return false;
        }
    }


    /// overf menu for switching between tabs
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Each handled id starts one feed activity with the same fade transition and then finishes
        // this one. Feed screens therefore replace each other rather than piling up on the back
        // stack.
        switch (item.getItemId()) {

            case R.id.home_menu:

                intent = new Intent(NigeriaNew.this, MainActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.dni_menu:

                intent = new Intent(NigeriaNew.this, IndiaNew.class);

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.US:

                intent = new Intent(NigeriaNew.this, USnew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.UK:

                intent = new Intent(NigeriaNew.this, UKNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.china:

                intent = new Intent(NigeriaNew.this, ChinaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            case R.id.Russia:

                intent = new Intent(NigeriaNew.this, RussiaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Australia:

                intent = new Intent(NigeriaNew.this, AustraliaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Israel:

                intent = new Intent(NigeriaNew.this, IsraelNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Canada:

                intent = new Intent(NigeriaNew.this, CanadaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Nigeria:

                // Starts a new instance of this same activity and finishes the current one. The
                // new instance begins with an empty articlesFiltered and loads from scratch.
                intent = new Intent(NigeriaNew.this, NigeriaNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.German:

                intent = new Intent(NigeriaNew.this, GermanNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.phil:

                intent = new Intent(NigeriaNew.this, PhilNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.pak:

                intent = new Intent(NigeriaNew.this, PakNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.Jap:

                intent = new Intent(NigeriaNew.this, JapNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.viet:

                intent = new Intent(NigeriaNew.this, VietNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.tur:

                intent = new Intent(NigeriaNew.this, TurkeyNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

            case R.id.France:

                intent = new Intent(NigeriaNew.this, FranceNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;
            default:
                // Ids not listed above fall through to AppCompatActivity's own handling, which
                // decides the return value.
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Invoked by SwipeRefreshLayout after a pull gesture, with its spinner already showing. The
     * new response only appends titles that are not yet in articlesFiltered.
     */
    @Override
    public void onRefresh() {
        onLoadingSwipeRefresh("");
    }
}
