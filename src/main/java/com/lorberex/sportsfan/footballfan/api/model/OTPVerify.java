/*
 * Gson fills the four exposed fields from the JSON keys of the same names; the getters only read
 * them.
 */
package com.lorberex.sportsfan.footballfan.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of ffapi.php to the OTP check: on success it carries the account's username and password,
 * which the OTP screen signs in with; otherwise the error text.
 */
public class OTPVerify implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Boxed, so it is null when the answer has no success key; check for that before unboxing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getError() {
        return error;
    }
}
