/*
 * Holds one saved article as plain data: ten fields, each with a getter and a setter that store
 * and return the value as given, with no checks or conversion. Each String field is null and id is
 * 0 until its setter is called.
 */
package com.prilalix.worldmilitarynews.Model;

/**
 * A saved article, as DatabaseHandler stores it.
 */
public class News {
    /**
     * Stays 0 until setId is called, so a freshly built object always reports 0 here.
     */
    private int id;
    private String author;
    private String description;
    private String url;
    private String source;
    /**
     * Kept as a String exactly as set; no date parsing or validation happens in this class.
     */
    private String publishedAt;
    private String title;
    private String urlToImage;
    /**
     * time and dateItemAdded are free text as well; their format is whatever the caller that fills
     * them chooses.
     */
    private String time;
    private String dateItemAdded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateItemAdded() {
        return dateItemAdded;
    }

    public void setDateItemAdded(String dateItemAdded) {
        this.dateItemAdded = dateItemAdded;
    }
}
