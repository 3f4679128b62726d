/*
 * Holds the four result lists of a combined search (fans, news, NFTs and posts), reached through
 * AllSearchResponse.getData().
 */
package com.lorberex.sportsfan.footballfan.search.model;

import java.util.ArrayList;

public class AllSearchData {

    private ArrayList<AllSearchFansItem> fans;

    private ArrayList<AllSearchNewsItem> news;

    private ArrayList<AllSearchNftsItem> nft;

    private ArrayList<AllSearchPostsItem> posts;

    /**
     * Each getter hands out the stored list itself, so a caller's edits change this object, and a
     * list that was never assigned comes back as null.
     */
    public ArrayList<AllSearchFansItem> getFans() {
        return fans;
    }

    public ArrayList<AllSearchNewsItem> getNews() {
        return news;
    }

    public ArrayList<AllSearchNftsItem> getNft() {
        return nft;
    }

    public ArrayList<AllSearchPostsItem> getPosts() {
        return posts;
    }
}
