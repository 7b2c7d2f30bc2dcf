/*
 * Declares a Retrofit GET on v2/everything whose fixed search term has its space pre-encoded as
 * %20; page size, sort order and key come from the caller.
 */
package com.prilalix.worldmilitarynews.networking;

import com.prilalix.worldmilitarynews.GetArticlesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The News API's search for articles about the United States.
 */
public interface NewsAPIUS {
    @GET("v2/everything?q=United%20States")
    Call<GetArticlesResponse> getArticles(@Query("pageSize") String pageSize,
                                          @Query("sortBy") String sortBy,
                                          @Query("apiKey") String apiKey);

    /**
     * Each call builds a fresh implementation of this interface from NewsClient's Retrofit.
     */
    static NewsAPIUS getApi() {
        return NewsClient.getRetrofit().create(NewsAPIUS.class);
    }
}
