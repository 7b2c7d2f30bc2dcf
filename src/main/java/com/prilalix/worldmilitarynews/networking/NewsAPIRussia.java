/*
 * Declares a Retrofit GET on v2/everything with the search term fixed to Russia; page size, sort
 * order and key come from the caller.
 */
package com.prilalix.worldmilitarynews.networking;

import com.prilalix.worldmilitarynews.GetArticlesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The News API's search for articles about Russia.
 */
public interface NewsAPIRussia {
    @GET("v2/everything?q=Russia")
    Call<GetArticlesResponse> getArticles(@Query("pageSize") String pageSize,
                                          @Query("sortBy") String sortBy,
                                          @Query("apiKey") String apiKey);

    /**
     * Each call builds a fresh implementation of this interface from NewsClient's Retrofit.
     */
    static NewsAPIRussia getApi() {
        return NewsClient.getRetrofit().create(NewsAPIRussia.class);
    }
}
