package com.prilalix.worldmilitarynews;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows one article: its image, title, date, author (and source, when the saved list gives it) and
 * its page in a WebView. The feed screens and the saved list start it with the GET_* extras.
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        String author = intent.getStringExtra("GET_AUTHOR");
        String source = intent.getStringExtra("GET_SOURCE");

        TextView title = findViewById(R.id.title);
        title.setText(intent.getStringExtra("GET_TITLE"));
        TextView publishedAt = findViewById(R.id.publishedAt);
        publishedAt.setText(Utils.DateFormat(intent.getStringExtra("GET_PUBLISHEDAT")));
        TextView byline = findViewById(R.id.author);
        if (source == null) {
            byline.setText(author);
        } else {
            byline.setText(author == null ? source : author + " \u2022 " + source);
        }

        ImageView imageView = findViewById(R.id.img);
        Glide.with(this)
                .load(intent.getStringExtra("GET_URL_TO_IMAGE"))
                .apply(new RequestOptions().error(Utils.getRandomDrawbleColor()))
                .centerCrop()
                .into(imageView);

        // The page opens inside this screen rather than in a browser.
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("GET_URL"));
    }
}
