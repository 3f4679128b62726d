/*
 * Fan search reply holding a status, a message and a FanSearchData, with the fans reached through
 * getData().getFans().
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

public class FanSearchResponse {

    /**
     * The annotation still applies to status despite the blank line that follows it.
     */
    @SerializedName("status")

    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FanSearchData data;

    public FanSearchData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
