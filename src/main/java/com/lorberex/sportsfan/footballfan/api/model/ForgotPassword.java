/*
 * Gson model for a forgot-password response, holding a success flag, an email, a one-time code, an
 * error and a message. Each field is bound to its JSON key by SerializedName and marked for Gson
 * by Expose, and the class is Serializable so it can be put in an Intent or Bundle.
 */
package com.lorberex.sportsfan.footballfan.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPassword implements Serializable
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed types mean a key missing from the JSON leaves the field null rather than false or 0,
     * so callers must check before unboxing.
     */
    @SerializedName("otp")
    @Expose
    private Integer otp;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * A fixed value keeps serialized instances readable after compatible changes to the class.
     */
    private final static long serialVersionUID = -8371750047169514067L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ForgotPassword() {
    }

    /**
     * Assigns every field directly with no checks, and nulls are kept as given.
     */
    public ForgotPassword(Boolean success, String email, Integer otp, String error, String msg) {
        super();
        this.success = success;
        this.email = email;
        this.otp = otp;
        this.error = error;
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getOtp() {
        return otp;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
