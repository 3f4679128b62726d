/*
 * Wraps the list of news items found by a news search, read from the "news" key.
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsSearchData {
    @SerializedName("news")
    private ArrayList<AllSearchNewsItem> news;

    public ArrayList<AllSearchNewsItem> getNews() {
        return news;
    }
}
