/*
 * Chooses a start screen from the phone network's country and, when that country has no screen of
 * its own, shows a filtered military news feed. onCreate first calls getCountryCode, which turns
 * the network's ISO code into a country name held in countryCode. Sixteen of those names,
 * including the US fallback, hand off to a dedicated activity and finish this one. Otherwise the
 * layout is built and onLoadingSwipeRefresh fetches articles, keeps those whose description holds
 * a listed term or the country name, and adds titles not yet kept to articlesFiltered. That list
 * backs the adapter, a tap opens a detail screen with the article's fields, and the menus and
 * bottom bar switch to other screens.
 */
package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
 * Acts as the bottom bar listener, the adapter's item click listener and the pull-to-refresh
 * listener, so all three kinds of user input arrive in this class's own methods.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, Adapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds only the latest raw response. Each successful reply replaces the whole list, so it is
     * working space for the filter loop and not the displayed data.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Collects matching articles across every load and is never cleared. It backs the adapter,
     * serves as the set of titles already seen when removing duplicates, and is the list
     * onItemClick indexes into.
     */
    private final List<Article> articlesFiltered = new ArrayList<>();
    /**
     * Rebuilt on every successful response, always over articlesFiltered.
     */
    private Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by onCreate, which shows the spinner, and the loader, which posts its work to this
     * view and stops the spinner on every outcome.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView topHeadline;
    private RecyclerView recyclerView;
    /**
     * Starts as the network ISO code and is overwritten in getCountryCode with a display name such
     * as Bangladesh or United+Kingdom, or US when the code is not listed. onCreate routes on this
     * name and the article filter searches for it.
     */
    private String countryCode;
    public final static String GET_URL = "getUrl";
    public final static String GET_TITLE = "getTitle";
    public final static String GET_URL_TO_IMAGE = "getUrlToImage";
    public final static String GET_PUBLISHEDAT = "getPublishedAt";
    public final static String GET_AUTHOR = "getAuthor";
    private final String TAG = MainActivity.class.getSimpleName();


    /**
     * Fetches articles asynchronously, merges the matching ones into articlesFiltered and rebuilds
     * the list view. Each path through the callbacks (no body, success or failure) ends by
     * stopping the spinner, so a caller may show the spinner before calling.
     */
    private void onLoadingSwipeRefresh(final String keyword) {
        // Posting defers the fetch to a later main-thread pass, after onCreate has returned and
        // the fields it assigns after this call, such as recyclerView, are set.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Call<GetArticlesResponse> call;
                        // The request arguments are fixed, so the first load and every refresh
                        // send the same query; a refresh adds items only when the returned results
                        // differ.
                        call = NewsAPIUS.getApi().getArticles("50", "publishedAt", "YOUR_NEWS_API_KEY");
                        // enqueue runs the request off the main thread, and Retrofit on Android
                        // delivers the callbacks back on the main thread, which the view updates
                        // inside them need.
                        call.enqueue(new Callback<GetArticlesResponse>() {
                            @Override
                            public void onResponse(Call<GetArticlesResponse> call, Response<GetArticlesResponse> response) {
                                // An error answer has no body: only the spinner is stopped.
                                if (response.body() == null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                // Replaces the previous raw batch; matches from earlier loads
                                // survive only in articlesFiltered.
                                articles = response.body().getArticles();
                                for (int i = 0; i < articles.size(); i++) {
                                    Article article = articles.get(i);
                                    // Articles with no description are skipped, since only the
                                    // description is searched.
                                    if (article.getDescription() != null) {
                                        String description = article.getDescription();

                                        // Each term is a case-insensitive substring test, and the
                                        // first hit ends the check. Because it is substring
                                        // matching, a term also matches inside longer words: "war"
                                        // matches "software" and "tank" matches "tanker". The
                                        // current country name is one more term, so with
                                        // countryCode Bangladesh a description that only mentions
                                        // bangladesh still passes.
                                        if (description.toLowerCase().contains("military") || description.toLowerCase().contains(countryCode.toLowerCase())
                                                || description.toLowerCase().contains("terror") || description.toLowerCase().contains("attack")
                                                || description.toLowerCase().contains("war") || description.toLowerCase().contains("soldier")
                                                || description.toLowerCase().contains("pentagon") || description.toLowerCase().contains("army")
                                                || description.toLowerCase().contains("navy") || description.toLowerCase().contains("airforce")
                                                || description.toLowerCase().contains("skirmishes") || description.toLowerCase().contains("peace")
                                                || description.toLowerCase().contains("artillery") || description.toLowerCase().contains("treaty")
                                                || description.toLowerCase().contains("security") || description.toLowerCase().contains("threat")
                                                || description.toLowerCase().contains("explosion")||description.toLowerCase().contains("weapons")
                                                || description.toLowerCase().contains("nuclear")||description.toLowerCase().contains("missiles")
                                                || description.toLowerCase().contains("kashmir")||description.toLowerCase().contains("pakistan")
                                                || description.toLowerCase().contains("israel") ||description.toLowerCase().contains("allies")
                                                || description.toLowerCase().contains("conflict")|| description.toLowerCase().contains("militants")
                                                || description.toLowerCase().contains("drones") ||description.toLowerCase().contains("airstrikes")
                                                || description.toLowerCase().contains("satellite")||description.toLowerCase().contains("missile")
                                                || description.toLowerCase().contains("special forces")||description.toLowerCase().contains("icbm")
                                                || description.toLowerCase().contains("battle")||description.toLowerCase().contains("space force")
                                                || description.toLowerCase().contains("surveillance")||description.toLowerCase().contains("spy")
                                                || description.toLowerCase().contains("cyber")|| description.toLowerCase().contains("combat")
                                                || description.toLowerCase().contains("armed forces")||description.toLowerCase().contains("veterans")
                                                || description.toLowerCase().contains("terrorist")||description.toLowerCase().contains("disputes")
                                                || description.toLowerCase().contains("bomb")||description.toLowerCase().contains("south china sea")
                                                || description.toLowerCase().contains("submarine")|| description.toLowerCase().contains("tank")
                                                || description.toLowerCase().contains("rifle")||description.toLowerCase().contains("satellite")
                                                || description.toLowerCase().contains("nato"))

                                        {
                                            // Linear scan over the titles already kept, ignoring
                                            // case, so "Army Drill" and "ARMY DRILL" count as one
                                            // article. The cost grows with the kept list's size
                                            // times the batch size.
                                            boolean matches = false;
                                            if (articlesFiltered.size() != 0) {
                                                for (int j = 0; j < articlesFiltered.size(); j++) {
                                                    if (articlesFiltered.get(j).getTitle().equalsIgnoreCase(articles.get(i).getTitle())) {
                                                        matches = true;
                                                        break;
                                                    }
                                                }
                                                // continue moves on to the next raw article and
                                                // keeps the copy that was seen first.
                                                if (matches)
                                                    continue;
                                            }
                                            // Appended in response order, so matches from a
                                            // refresh go after those already shown.
                                            articlesFiltered.add(articles.get(i));
                                        }
                                    }
                                }
                                // A new adapter is made over the same accumulated list each time,
                                // so the click listener has to be set again on it or taps would do
                                // nothing.
                                adapter = new Adapter(articlesFiltered, MainActivity.this);
                                recyclerView.setAdapter(adapter);
                                // The new adapter already sees the full list when attached, so
                                // this call only forces a full redraw.
                                adapter.notifyDataSetChanged();
                                adapter.setOnItemClickListener(MainActivity.this);
                                // Stops the spinner shown by onCreate or by the user's pull.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(Call<GetArticlesResponse> call, Throwable t) {
                                // On network or parsing failure the shown list and
                                // articlesFiltered stay unchanged; only the spinner stops.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Reads the network country ISO code from the telephony service and maps it to a country name.
     * Each country is listed by its lower-case and upper-case two-letter codes and by a
     * three-letter code. Names with more than one word use + between words, as in United+Kingdom
     * or South+Korea, and onCreate compares against these exact strings.
     */
    public void getCountryCode() {
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // requireNonNull throws when the telephony service is unavailable, so onCreate would fail
        // before super.onCreate runs.
        countryCode = Objects.requireNonNull(tm).getNetworkCountryIso();
        // A switch on a String compares with equals, so case matters; this is why both the
        // lower-case and upper-case forms are listed.
        switch (countryCode) {

            case "bd":
            case "BD":
            case "BGD":
                countryCode = "Bangladesh";
                break;
            case "br":
            case "BR":
            case "BRA":
                countryCode = "Brazil";
                break;
            case "ca":
            case "CA":
            case "CAN":
                countryCode = "Canada";
                break;
            case "cl":
            case "CL":
            case "CHL":
                countryCode = "Chile";
                break;
            case "cn":
            case "CN":
            case "CHN":
                countryCode = "China";
                break;
            case "cu":
            case "CU":
            case "CUB":
                countryCode = "Cuba";
                break;
            case "eg":
            case "EG":
            case "EGY":
                countryCode = "Egypt";
                break;
            case "fr":
            case "FR":
            case "FRA":
                countryCode = "France";
                break;
            case "de":
            case "DE":
            case "DEU":
                countryCode = "Germany";
                break;
            case "gb":
            case "GB":
            case "GBR":
                countryCode = "United+Kingdom";
                break;
            case "gr":
            case "GR":
            case "GRC":
                countryCode = "Greece";
                break;
            case "hk":
            case "HK":
            case "HKJ":
                countryCode = "Hongkong";
                break;
            case "hu":
            case "HU":
            case "HUN":
                countryCode = "Hungary";
                break;
            // India has only two-letter forms here, so any other code for it falls through to the
            // US default.
            case "in":
            case "IN":
                countryCode = "India";
                break;
            case "id":
            case "ID":
            case "IDN":
                countryCode = "Indonesia";
                break;
            case "ie":
            case "IE":
            case "IRL":
                countryCode = "Ireland";
                break;
            case "it":
            case "IT":
            case "ITA":
                countryCode = "Italy";
                break;
            case "jp":
            case "JP":
            case "JPN":
                countryCode = "Japan";
                break;
            case "lv":
            case "LV":
            case "LVA":
                countryCode = "Latvia";
                break;
            case "lt":
            case "LT":
            case "LTU":
                countryCode = "Lithuania";
                break;
            case "my":
            case "MY":
            case "MYS":
                countryCode = "Malaysia";
                break;
            case "mx":
            case "MX":
            case "MEX":
                countryCode = "Mexico";
                break;
            case "ma":
            case "MA":
            case "MAR":
                countryCode = "Morocco";
                break;
            case "nl":
            case "NL":
            case "NLD":
                countryCode = "Netherlands";
                break;
            case "nz":
            case "NZ":
            case "NZL":
                countryCode = "New+zealand";
                break;
            case "ng":
            case "NG":
            case "NGA":
                countryCode = "Nigeria";
                break;
            case "no":
            case "NO":
            case "NOR":
                countryCode = "Norway";
                break;
            case "ph":
            case "PH":
            case "PHL":
                countryCode = "Philippines";
                break;
            case "pl":
            case "PL":
            case "POL":
                countryCode = "Poland";
                break;
            case "pt":
            case "PT":
            case "PRT":
                countryCode = "Portugal";
                break;
            case "ro":
            case "RO":
            case "ROU":
                countryCode = "Romania";
                break;
            case "ru":
            case "RU":
            case "RUS":
                countryCode = "Russia";
                break;
            case "sa":
            case "SA":
            case "SAU":
                countryCode = "Saudi+Arabia";
                break;
            case "rs":
            case "RS":
            case "SRB":
                countryCode = "Serbia";
                break;
            case "sg":
            case "SG":
            case "SGP":
                countryCode = "Singapore";
                break;
            case "sk":
            case "SK":
            case "SVK":
                countryCode = "Slovakia";
                break;
            case "es":
            case "ES":
            case "ESP":
                countryCode = "Spain";
                break;
            case "za":
            case "ZA":
            case "ZAF":
                countryCode = "South+Africa";
                break;
            case "kr":
            case "KR":
            case "KOR":
                countryCode = "South+Korea";
                break;
            case "ke":
            case "KE":
            case "KEN":
                countryCode = "Kenya";
                break;
            case "se":
            case "SE":
            case "SWE":
                countryCode = "Sweden";
                break;
            case "ch":
            case "CH":
            case "CHE":
                countryCode = "Switzerland";
                break;
            case "tw":
            case "TW":
            case "TWN":
                countryCode = "Taiwan";
                break;
            case "th":
            case "TH":
            case "THA":
                countryCode = "Thailand";
                break;
            case "tr":
            case "TR":
            case "TUR":
                countryCode = "Turkey";
                break;
            case "ae":
            case "AE":
            case "ARE":
                countryCode = "UAE";
                break;
            case "ua":
            case "UA":
            case "UKR":
                countryCode = "Ukraine";
                break;
            case "ar":
            case "AR":
            case "ARG":
                countryCode = "Argentina";
                break;
            case "au":
            case "AU":
            case "AUS":
                countryCode = "Australia";
                break;
            case "vn":
            case "VN":
            case "VNM":
                countryCode = "Vietnam";
                break;
            case "il":
            case "IL":
            case "ISR":
                countryCode = "Israel";
                break;
            case "ir":
            case "IR":
            case "IRN":
                countryCode = "Iran";
                break;
            case "ve":
            case "VE":
            case "VEN":
                countryCode = "Venezuela";
                break;
            case "kh":
            case "KH":
            case "KHM":
                countryCode = "Cambodia";
                break;
            case "af":
            case "AF":
            case "AFG":
                countryCode = "Afghanistan";
                break;
            case "ao":
            case "AO":
            case "AGO":
                countryCode = "Angola";
                break;
            case "at":
            case "AT":
            case "AUT":
                countryCode = "Austria";
                break;
            case "bw":
            case "BW":
            case "BWA":
                countryCode = "Botswana";
                break;
            case "cg":
            case "CG":
            case "COG":
                countryCode = "Congo";
                break;
            case "cy":
            case "CY":
            case "CYP":
                countryCode = "Cyprus";
                break;
            case "dj":
            case "DJ":
            case "DJI":
                countryCode = "Djibouti";
                break;
            case "dk":
            case "DK":
            case "DNK":
                countryCode = "Denmark";
                break;
            case "dz":
            case "DZ":
            case "DZA":
                countryCode = "Algeria";
                break;
            case "fi":
            case "FI":
            case "FIN":
                countryCode = "Finland";
                break;
            case "ge":
            case "GE":
            case "GEO":
                countryCode = "Georgia";
                break;
            case "hr":
            case "HR":
            case "HRV":
                countryCode = "Croatia";
                break;
            case "iq":
            case "IQ":
            case "IRQ":
                countryCode = "Iraq";
                break;
            case "jm":
            case "JM":
            case "JAM":
                countryCode = "Jamaica";
                break;
            case "jo":
            case "JO":
            case "JOR":
                countryCode = "Jordan";
                break;
            case "kp":
            case "KP":
            case "PRK":
                countryCode = "North+Korea";
                break;
            case "kw":
            case "KW":
            case "KWT":
                countryCode = "Kuwait";
                break;
            case "kg":
            case "KG":
            case "KGZ":
                countryCode = "Kyrgyzstan";
                break;
            case "kz":
            case "KZ":
            case "KAZ":
                countryCode = "Kazakhstan";
                break;
            case "lb":
            case "LB":
            case "LBN":
                countryCode = "Lebanon";
                break;
            case "lr":
            case "LR":
            case "LBR":
                countryCode = "Liberia";
                break;
            case "ly":
            case "LY":
            case "LBY":
                countryCode = "Libya";
                break;
            case "lu":
            case "LU":
            case "LUX":
                countryCode = "Luxembourg";
                break;
            case "mg":
            case "MG":
            case "MDG":
                countryCode = "Madagascar";
                break;
            case "mv":
            case "MV":
            case "MDV":
                countryCode = "Maldives";
                break;
            case "mt":
            case "MT":
            case "MLT":
                countryCode = "Malta";
                break;
            case "mu":
            case "MU":
            case "MUS":
                countryCode = "Mauritius";
                break;
            case "mz":
            case "MZ":
            case "MOZ":
                countryCode = "Mozambique";
                break;
            case "mm":
            case "MM":
            case "MMR":
                countryCode = "Myanmar";
                break;
            case "na":
            case "NA":
            case "NAM":
                countryCode = "Namibia";
                break;
            case "np":
            case "NP":
            case "NPL":
                countryCode = "Nepal";
                break;
            case "ni":
            case "NI":
            case "NIC":
                countryCode = "Nicaragua";
                break;
            case "om":
            case "OM":
            case "OMN":
                countryCode = "Oman";
                break;
            case "pk":
            case "PK":
            case "PAK":
                countryCode = "Pakistan";
                break;
            case "qa":
            case "QA":
            case "QAT":
                countryCode = "Qatar";
                break;
            case "rw":
            case "RW":
            case "RWA":
                countryCode = "Rwanda";
                break;
            case "lk":
            case "LK":
            case "LKA":
                countryCode = "Sri+Lanka";
                break;
            case "sy":
            case "SY":
            case "SYR":
                countryCode = "Syria";
                break;
            case "tj":
            case "TJ":
            case "TJK":
                countryCode = "Tajikistan";
                break;
            case "tz":
            case "TZ":
            case "TZA":
                countryCode = "Tanzania";
                break;
            case "ug":
            case "UG":
            case "UGA":
                countryCode = "Uganda";
                break;
            case "uy":
            case "UY":
            case "URY":
                countryCode = "Uruguay";
                break;
            case "uz":
            case "UZ":
            case "UZB":
                countryCode = "Uzbekistan";
                break;
            case "ye":
            case "YE":
            case "YEM":
                countryCode = "Yemen";
                break;
            case "zm":
            case "ZM":
            case "ZMB":
                countryCode = "Zambia";
                break;
            case "zw":
            case "ZW":
            case "ZWE":
                countryCode = "Zimbabwe";
                break;
            case "ss":
            case "SS":
            case "SSD":
                countryCode = "South+Sudan";
                break;
            // Any code not listed lands here, so the US screen becomes the destination in onCreate
            // for every unrecognized country.
            default:
                countryCode = "US";
                break;
        }
        }

    /**
     * Sends the user to a per-country screen when the mapped name has one, and otherwise builds
     * the home feed. getCountryCode runs first because every branch depends on countryCode.
     * countryCode can equal only one name, so at most one redirect fires; each starts its screen
     * with a fade and calls finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getCountryCode();
        super.onCreate(savedInstanceState);
        // Example: code "cn" maps to China, so ChinaNew starts and this activity finishes without
        // ever setting a layout.
        if(Objects.equals(countryCode, "China")){
            startActivity(new Intent(MainActivity.this,ChinaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "India")){
            startActivity(new Intent(MainActivity.this,IndiaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Pakistan")){
            startActivity(new Intent(MainActivity.this,PakNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Russia")){
            startActivity(new Intent(MainActivity.this,RussiaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "United+Kingdom")){
            startActivity(new Intent(MainActivity.this,UKNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "France")){
            startActivity(new Intent(MainActivity.this,FranceNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Germany")){
            startActivity(new Intent(MainActivity.this,GermanNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Israel")){
            startActivity(new Intent(MainActivity.this,IsraelNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Turkey")){
            startActivity(new Intent(MainActivity.this,TurkeyNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Japan")){
            startActivity(new Intent(MainActivity.this,JapNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Vietnam")){
            startActivity(new Intent(MainActivity.this,VietNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Philippines")){
            startActivity(new Intent(MainActivity.this,PhilNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Nigeria")){
            startActivity(new Intent(MainActivity.this,NigeriaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Canada")){
            startActivity(new Intent(MainActivity.this,CanadaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        // Also taken for every code that getCountryCode did not recognize, because the default
        // case sets US.
        if(Objects.equals(countryCode, "US")){
            startActivity(new Intent(MainActivity.this,USnew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            finish();
        }
        if(Objects.equals(countryCode, "Australia")){
            startActivity(new Intent(MainActivity.this,AustraliaNew.class));
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            // The else below belongs to this Australia check only. For the other redirects,
            // isFinishing, which is true after finish, is what keeps the home setup from running.
            finish();
        }
        // The home feed is built only when no country screen was started above.
        else if (!isFinishing()) {
            // Reached only for recognized names with no screen of their own, such as Bangladesh or
            // Brazil.
            setContentView(R.layout.activity_main);
            // requireNonNull throws if the theme provides no action bar; the icon and title calls
            // after it depend on that bar.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_planet_earth);
            getSupportActionBar().setTitle("  World Military News");
            setContentView(R.layout.activity_main);
            // Views are looked up after the last setContentView, so they come from the layout that
            // is actually shown.
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
            // The posted Runnable makes the request once the layout is attached.
            onLoadingSwipeRefresh("");
            // Assigned after the load was posted. This works because the posted Runnable, and the
            // callbacks it triggers, run only after onCreate returns.
            topHeadline = findViewById(R.id.topheadelines);
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Shows the spinner for the first load; every callback path in onLoadingSwipeRefresh
            // turns it off.
            swipeRefreshLayout.setRefreshing(true);
            BottomNavigationView navview = findViewById(R.id.bottombar);
            navview.setOnNavigationItemSelectedListener(this);
        }
    }

    /**
     * Treats the position as an index into articlesFiltered, the same list the current adapter
     * displays, so the two stay aligned while the adapter is built over that list. The extras are
     * stored under literal key names, which the detail screen has to read back with the same
     * strings.
     */
    @Override
    public void onItemClick(int postition) {
        Intent detailIntent = new Intent(this, NewsDetailActivity.class);
        Article clickedItem = articlesFiltered.get(postition);
        detailIntent.putExtra("GET_URL", clickedItem.getUrl());
        detailIntent.putExtra("GET_TITLE", clickedItem.getTitle());
        detailIntent.putExtra("GET_URL_TO_IMAGE", clickedItem.getUrlToImage());
        detailIntent.putExtra("GET_PUBLISHEDAT", clickedItem.getPublishedAt());
        detailIntent.putExtra("GET_AUTHOR", clickedItem.getAuthor());
        startActivity(detailIntent);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * The country menu of the feed screens, less Home: this is the home screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feeds_menu, menu);
        // Removal has to follow inflation, since the Home item exists in the menu only after it is
        // inflated.
        menu.removeItem(R.id.home_menu);
        return true;
    }

    /**
     * Home returns true with no action because this screen already is home. Saved opens the saved
     * list and finishes this screen, so Back does not return here. Rate us opens the app's store
     * listing in an external viewer and leaves this screen open. For any other id, returning false
     * tells the bar not to mark that item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                return true;
            case R.id.saved:
                startActivity(new Intent(this, listActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                finish();
                return true;
            case R.id.rateus:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
                return true;
        }
        return false;

    }
    /**
     * Maps each country menu id to its screen, starts it with a fade and finishes this activity,
     * so country screens replace home instead of stacking on it. An id not listed returns through
     * the superclass before startActivity, so in is always assigned when it is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent in = null;
        switch (item.getItemId()) {
            case R.id.pak:
                in = new Intent(MainActivity.this, PakNew.class);
                break;
            case R.id.china:
                in = new Intent(MainActivity.this,ChinaNew.class);
                break;
            case R.id.dni_menu:
                in = new Intent(MainActivity.this, IndiaNew.class);
                break;
            case R.id.Israel:
                in = new Intent(MainActivity.this, IsraelNew.class);
                break;
            case R.id.Russia:
                in = new Intent(MainActivity.this, RussiaNew.class);
                break;
            case R.id.France:
                in = new Intent(MainActivity.this, FranceNew.class);
                break;
            case R.id.German:
                in = new Intent(MainActivity.this, GermanNew.class);
                break;
            case R.id.UK:
                in = new Intent(MainActivity.this, UKNew.class);
                break;
            case R.id.Jap:
                in = new Intent(MainActivity.this, JapNew.class);
                break;
            case R.id.tur:
                in = new Intent(MainActivity.this, TurkeyNew.class);
                break;
            case R.id.viet:
                in = new Intent(MainActivity.this, VietNew.class);
                break;
            case R.id.Nigeria:
                in = new Intent(MainActivity.this, NigeriaNew.class);
                break;
            case R.id.Australia:
                in = new Intent(MainActivity.this, AustraliaNew.class);
                break;
            case R.id.Canada:
                in = new Intent(MainActivity.this, CanadaNew.class);
                break;
            case R.id.US:
                in = new Intent(MainActivity.this, USnew.class);
                break;
            case R.id.phil:
                in = new Intent(MainActivity.this, PhilNew.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(in);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
        return true;
    }

    /**
     * Pull-to-refresh requests the feed again; only titles not listed yet are added.
     */
    @Override
    public void onRefresh() {
        // During a pull the layout already shows its refresh indicator, and the load stops it when
        // the request ends.
        onLoadingSwipeRefresh("");
    }
}
