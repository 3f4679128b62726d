/*
 * News search reply holding a status, a message and a NewsSearchData, with the items reached
 * through getData().getNews().
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

public class NewsSearchResponse {

    /**
     * The annotation still applies to status despite the blank line that follows it.
     */
    @SerializedName("status")

    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private NewsSearchData data;

    public NewsSearchData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
