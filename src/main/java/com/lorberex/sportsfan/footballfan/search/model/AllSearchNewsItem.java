/*
 * Holds one news search result as raw strings, with getters only and no setters or constructor.
 */
package com.lorberex.sportsfan.footballfan.search.model;

/**
 * News hit fields. Title and description arrive base64-encoded; counts and isliked ("Yes"/"No")
 * arrive as strings, and a missing key leaves null.
 */
public class AllSearchNewsItem {

    /**
     * No code in this class assigns these fields; getters return them as stored, so callers decode
     * base64, parse counts and handle null themselves.
     */
    private String id;

    private String title;

    private String description;

    private String urls;

    private String commentcount;

    private String viewcount;

    private String likecount;

    private String isliked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrls() {
        return urls;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getViewcount() {
        return viewcount;
    }

    public String getLikecount() {
        return likecount;
    }

    /**
     * A string, not a boolean, so callers compare text and must allow for null.
     */
    public String getIsliked() {
        return isliked;
    }
}
