/*
 * Extends a search post with NFT data, so every post field and getter is available alongside the
 * NFT ones. The NFT values appear twice: as flat fields with getters and setters, and inside the
 * nested Nftdetails object. Nothing in this class copies values between the two, so a caller must
 * read whichever form was actually filled.
 */
package com.lorberex.sportsfan.footballfan.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSearchNftsItem extends AllSearchPostsItem {

    private String currentownerusername;

    private String listingUsername;

    /**
     * The field is named isNft, while its accessors are isNft() and setNft(boolean).
     */
    private boolean isNft;

    /**
     * Fees and price are float here but Integer in Nftdetails, so fractional amounts survive only
     * in the flat fields.
     */
    private float nftbuyingfees;

    /**
     * The NFT count is kept as text, so callers must parse it before using it as a number.
     */
    private String nftcount;

    public Nftdetails nftdetails;



    private int nftid;

    private float nftlistingfees;

    private int nftlistingid;

    private float nftlistingprice;

    private String nftlistingstatus;

    public class Nftdetails
    {
        @SerializedName("currentownerusername")
        @Expose
        public String currentownerusername;
        @SerializedName("nftbuyingfees")
        @Expose
        public Integer nftbuyingfees;
        @SerializedName("nftid")
        @Expose
        public Integer nftid;
        @SerializedName("nftlistingfees")
        @Expose
        public Integer nftlistingfees;
        @SerializedName("nftlistingid")
        @Expose
        public Integer nftlistingid;
        @SerializedName("nftlistingprice")
        @Expose
        public Integer nftlistingprice;
        @SerializedName("nftlistingstatus")
        @Expose
        public String nftlistingstatus;
    }
    public String getCurrentownerusername() {
        return currentownerusername;
    }

    public String getListingUsername() {
        return listingUsername;
    }

    public boolean isNft() {
        return isNft;
    }

    public float getNftbuyingfees() {
        return nftbuyingfees;
    }

    public String getNftcount() {
        return nftcount;
    }

    public int getNftid() {
        return nftid;
    }

    public float getNftlistingfees() {
        return nftlistingfees;
    }

    public int getNftlistingid() {
        return nftlistingid;
    }

    public float getNftlistingprice() {
        return nftlistingprice;
    }

    public String getNftlistingstatus() {
        return nftlistingstatus;
    }

    public void setCurrentownerusername(String currentownerusername) {
        this.currentownerusername = currentownerusername;
    }

    public void setListingUsername(String listingUsername) {
        this.listingUsername = listingUsername;
    }

    public void setNft(boolean nft) {
        isNft = nft;
    }

    public void setNftbuyingfees(float nftbuyingfees) {
        this.nftbuyingfees = nftbuyingfees;
    }

    public void setNftcount(String nftcount) {
        this.nftcount = nftcount;
    }

    public void setNftid(int nftid) {
        this.nftid = nftid;
    }

    public void setNftlistingfees(float nftlistingfees) {
        this.nftlistingfees = nftlistingfees;
    }

    public void setNftlistingid(int nftlistingid) {
        this.nftlistingid = nftlistingid;
    }

    public void setNftlistingprice(float nftlistingprice) {
        this.nftlistingprice = nftlistingprice;
    }

    public void setNftlistingstatus(String nftlistingstatus) {
        this.nftlistingstatus = nftlistingstatus;
    }
}
