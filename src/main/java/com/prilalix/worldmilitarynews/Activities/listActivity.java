/*
 * Lists the saved articles from DatabaseHandler in a RecyclerView, and lets the bottom bar leave
 * for the home screen or the rating page. onCreate reads every stored News row, copies each into a
 * new object and hands the copies to RecyclerViewAdapter. deleteClicked removes a row and swaps in
 * a fresh adapter built from a new database read, so after a delete the list shows whatever the
 * database then returns.
 */
package com.prilalix.worldmilitarynews.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilalix.worldmilitarynews.Data.DatabaseHandler;
import com.prilalix.worldmilitarynews.MainActivity;
import com.prilalix.worldmilitarynews.Model.News;
import com.prilalix.worldmilitarynews.R;
import com.prilalix.worldmilitarynews.UI.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class listActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    BottomNavigationView bottomNavigation;
    /**
     * Set to this activity in onCreate. deleteClicked builds its DatabaseHandler and adapter from
     * it, so it must not run before onCreate.
     */
    Context context;


    /**
     * Passes index unchanged to deleteNews, then re-queries getAllNews and installs a new adapter
     * instead of notifying the old one, so the rows are rebuilt from storage.
     */
    public void deleteClicked(View v, int index) {
        DatabaseHandler db = new DatabaseHandler(context);
        db.deleteNews(index);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewID);
        recyclerView.setAdapter(new RecyclerViewAdapter(context, db.getAllNews()));
    }

    @Override
    public void onBackPressed() {

        // Back goes to MainActivity with a fade rather than to the previous screen, and finish
        // removes this screen so back from home does not return here.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        ActionBar actionBar = getSupportActionBar();

        // requireNonNull throws at once if the theme supplies no action bar, rather than failing
        // on a later call.
        Objects.requireNonNull(actionBar).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_planet_earth);
        getSupportActionBar().setTitle("  Saved News Articles");


        setContentView(R.layout.activity_list);

        DatabaseHandler db = new DatabaseHandler(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewID);
        bottomNavigation = findViewById(R.id.bottombar1);
        bottomNavigation.setOnNavigationItemSelectedListener(listActivity.this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<News> allNews;
        List<News> list = new ArrayList<>();

        allNews = db.getAllNews();

        // A null result leaves list empty, so the adapter starts with zero rows.
        if (allNews != null) {
            for (News n : allNews) {

                // Each row is copied field by field, so the adapter holds new News objects rather
                // than the ones getAllNews returned.
                News news = new News();
                news.setId(n.getId());
                news.setPublishedAt(n.getPublishedAt());
                news.setUrlToImage(n.getUrlToImage());
                news.setUrl(n.getUrl());
                news.setTitle(n.getTitle());
                news.setDescription(n.getDescription());
                news.setAuthor(n.getAuthor());
                news.setSource(n.getSource());
                news.setTime(n.getTime());

                list.add(news);
            }
        }
        RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> recyclerViewAdapter = new RecyclerViewAdapter(this, list);

        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
    }




    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            // Already on the saved screen, so nothing opens; returning true lets the bar show the
            // item as chosen.
            case R.id.saved:

                return true;

            case R.id.rateus:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prilalix.worldmilitarynews")));
                return true;

            case R.id.home:

                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                return true;

        }

        // Unknown ids return false, so the bar does not select them.
        return false;
    }
}
