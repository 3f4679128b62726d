/*
 * Gson maps the success and error keys onto the two fields; a missing key leaves its field null.
 */
package com.lorberex.sportsfan.footballfan.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of ffapi.php to the username check: success and the status text in error.
 */
public class UserName implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error")
    @Expose
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
