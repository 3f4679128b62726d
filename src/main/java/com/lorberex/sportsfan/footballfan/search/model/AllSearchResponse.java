/*
 * Top-level reply of the combined search: an int status, a message, and the AllSearchData holding
 * all four result lists.
 */
package com.lorberex.sportsfan.footballfan.search.model;

public class AllSearchResponse {

    private int status;

    private String message;

    private AllSearchData data;

    public AllSearchData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
