/*
 * Wraps the list of fans found by a fan search, read from the "fans" key that matches the field
 * name.
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FanSearchData {


    @SerializedName("fans")
    private ArrayList<AllSearchFansItem> fans;

    public ArrayList<AllSearchFansItem> getFans(){
        return fans;
    }

}
