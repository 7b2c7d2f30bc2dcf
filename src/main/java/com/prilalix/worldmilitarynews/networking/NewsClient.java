package com.prilalix.worldmilitarynews.networking;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit that every NewsAPI* interface is created from. Its base URL is the News API's,
 * unless the system property newsapi.url points it elsewhere, such as the stand-in in stubs/.
 */
public final class NewsClient {
    public static final String BASE_URL_PROPERTY = "newsapi.url";
    private static final String NEWS_API_URL = "https://newsapi.org/";
    private static Retrofit retrofit;

    private NewsClient() {
    }

    static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, NEWS_API_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks go to the main thread, as Retrofit does by itself on a device, because
            // the screens update their views in them.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
