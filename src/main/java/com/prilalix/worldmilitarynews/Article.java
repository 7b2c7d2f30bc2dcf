package com.prilalix.worldmilitarynews;

/**
 * One article of the News API's "articles" array, filled by Gson.
 */
public class Article {
    private Source source;
    private String author;
    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;

    public Source getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * The publisher, as {"id", "name"} in the API's JSON.
     */
    public static class Source {
        private String name;

        public String getName() {
            return name;
        }
    }
}
