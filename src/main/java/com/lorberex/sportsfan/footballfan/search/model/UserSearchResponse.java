/*
 * User search reply. Unlike the fan and news replies, its data is a plain list of UserSearchData,
 * not a wrapper object.
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserSearchResponse {

    /**
     * The annotation still applies to status despite the blank line that follows it.
     */
    @SerializedName("status")

    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<UserSearchData> data;

    public ArrayList<UserSearchData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
