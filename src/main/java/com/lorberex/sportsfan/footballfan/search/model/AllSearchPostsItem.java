/*
 * A post returned by search, carrying author profile data (avatar, bio, level, verification,
 * related team) together with the post's text, time, status and counters. The fields have getters
 * only and no constructor sets them, so an instance made with new keeps null strings and false
 * flags.
 */
package com.lorberex.sportsfan.footballfan.search.model;

public class AllSearchPostsItem {

    private String avatar;

    private String bio;

    /**
     * Every count (comments, stories, followers, following, likes, views) is stored as a String,
     * so it must be parsed before any arithmetic and may be null.
     */
    private String commentcount;

    private String fanstorycount;

    private String followerscount;

    private String followingcount;

    private String id;

    /**
     * Boolean flags default to false when never set, and the getters for isblocked and isloader
     * are named isIsblocked and isIsloader.
     */
    private boolean isblocked;

    private boolean isloader;

    private String itemType;

    private String level;

    private String likecount;

    private boolean liked;

    private String message;

    private boolean mute;

    private String name;

    private String nickname;

    private String relatedteam;

    private String status;

    private String time;

    private String username;

    /**
     * Verification is text, not a boolean, so callers must compare the string value.
     */
    private String verified;

    private String viewcount;

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getFanstorycount() {
        return fanstorycount;
    }

    public String getFollowerscount() {
        return followerscount;
    }

    public String getFollowingcount() {
        return followingcount;
    }

    public String getId() {
        return id;
    }

    public boolean isIsblocked() {
        return isblocked;
    }

    public boolean isIsloader() {
        return isloader;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLevel() {
        return level;
    }

    public String getLikecount() {
        return likecount;
    }


    public boolean isLiked() {
        return liked;
    }

    public String getMessage() {
        return message;
    }


    public boolean isMute() {
        return mute;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRelatedteam() {
        return relatedteam;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public String getVerified() {
        return verified;
    }

    public String getViewcount() {
        return viewcount;
    }
}
