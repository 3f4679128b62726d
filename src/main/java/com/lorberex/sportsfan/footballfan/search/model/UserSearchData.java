/*
 * One user returned by a user search, holding only a first name and a username, with getters only.
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

public class UserSearchData {

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("username")
    private String username;

    public String getFirstname() {
        return firstname;
    }

    public String getUsername() {
        return username;
    }
}
