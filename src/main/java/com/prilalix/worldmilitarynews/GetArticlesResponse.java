package com.prilalix.worldmilitarynews;

import java.util.List;

/**
 * The News API's answer to v2/everything, filled by Gson.
 */
public class GetArticlesResponse {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }
}
