/*
 * Holds one feed row, which is a fan post with its counters, author, media links and listing
 * details, an ad slot wrapping one ad view, or an empty ad placeholder. The constructor used
 * decides the kind. The ad constructors set type and label to "Ad", the Integer one sets them to
 * "emptyAd", and the long one fills the post fields and fixes layout at 2. Rows are passed through
 * a Parcel, where writeToParcel and the Parcel constructor must keep the exact same field order,
 * and only the post fields travel that way. Several getters read a field stored under another
 * name, so check which field a getter returns before relying on it.
 */
package com.lorberex.sportsfan.footballfan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melrelix.playwiresdk.ads.view.banner.PWBannerView;

import java.io.Serializable;
import java.util.ArrayList;

import ads.nativead.ActionButton;

/**
 * Row model for a feed. The ad-view fields, placeholder, children, headline, subtitle, detail, label,
 * visible, read, timestamp and position are not written to a Parcel, so they come back as null, 0
 * or false after unparceling.
 */
public class FanUpdate implements Serializable, Parcelable {
    public int commentCount;
    public int teamId;
    public int likeCount;
    /**
     * Only the full post constructor sets this, always to 2. Other constructors leave it 0, and it
     * is carried through a Parcel.
     */
    public int layout;
    public int id;
    public int viewCount;
    /**
     * isStarted compares this with System.currentTimeMillis(), so it is read as epoch
     * milliseconds.
     */
    public long startTime;
    public String username;
    public String avatar;
    public String caption;
    public String headline;
    public String type;
    public String mediaUrl;
    public String thumbLink;
    public String mediaType;
    public String nickname;
    public boolean liked;
    public boolean blocked;
    public String source;
    public String sourceLink;
    public boolean nft;
    public int nftId;
    /**
     * Declared here as buying fees, listing price, listing fees, while the constructor and the
     * Parcel put listing fees before listing price.
     */
    public double nftBuyingFees;
    public double nftListingPrice;
    public double nftListingFees;
    public String listingStatus;
    public String nftOwner;
    public String listingUsername;
    public int nftListingId;
    public int position;
    public boolean visible;
    public boolean read;
    public long timestamp;
    public String title;
    public String subtitle;
    public String detail;
    public String label;
    /**
     * Each ad constructor fills exactly one of these view fields, and the default and placeholder
     * constructors fill none. No constructor here sets adView.
     */
    public ActionButton nativeAd;
    public PWBannerView bannerView;
    public AdManagerAdView adManagerView;
    public AdView adView = null;
    /**
     * Set only by the Integer constructor and kept as an Object, so readers get it back through a
     * cast.
     */
    public Object placeholder;
    public MaxNativeAdView maxAdView;
    /**
     * Set only by the five-argument constructor, and null for every other kind of row.
     */
    public ArrayList<FanUpdate> children;
    public String itemType;
    public String categoryName;
    public String followed;
    public boolean disliked;
    public boolean fncAllocated;
    public int dislikeCount;
    public long dateCreated;
    public String platform;

    /**
     * A bare ad row with no ad view attached. It gets the same type and label as the rows built
     * from an ad view.
     */
    public FanUpdate() {
        this.type = "Ad";
        this.label = "Ad";
    }

    /**
     * The arguments land in different fields from their names: title goes to type, mediaUrl to
     * label, label to username. Only detail is stored under its own name.
     */
    public FanUpdate(String title, String mediaUrl, ArrayList<FanUpdate> children, String label, String detail) {
        this.type = title;
        this.label = mediaUrl;
        this.children = children;
        this.username = label;
        this.detail = detail;
    }

    /**
     * Each ad constructor sets type and label to "Ad" and stores its view in the one field of
     * matching type. All other fields keep Java defaults (0, false, null), so layout is 0 and
     * startTime is 0.
     */
    public FanUpdate(MaxNativeAdView adView) {
        this.type = "Ad";
        this.label = "Ad";
        this.maxAdView = adView;
    }

    public FanUpdate(ActionButton nativeAd) {
        this.type = "Ad";
        this.label = "Ad";
        this.nativeAd = nativeAd;
    }

    public FanUpdate(PWBannerView adView) {
        this.type = "Ad";
        this.label = "Ad";
        this.bannerView = adView;
    }

    public FanUpdate(AdManagerAdView adView) {
        this.type = "Ad";
        this.label = "Ad";
        this.adManagerView = adView;
    }

    /**
     * type and label become "emptyAd", which keeps these rows apart from rows whose type is "Ad".
     */
    public FanUpdate(final Integer placeholder) {
        this.type = "emptyAd";
        this.label = "emptyAd";
        this.placeholder = placeholder;
    }

    /**
     * Full content row, arguments in the order of a getuserfanupdates / getfanupdatebyid entry
     * (commentcount, relatedteam, likecount, id, viewcount, time, username, avatar, caption, title,
     * type, value, thumblink, subtype, nickname, liked, isblocked, source, sourcelink, isnft and the
     * nft details). layout is always set to 2 here.
     */
    public FanUpdate(final int commentCount, final int teamId, final int likeCount, final int id,
                     final int viewCount, final long startTime, final String username,
                     final String avatar, final String caption, final String title,
                     final String type, final String mediaUrl, final String thumbLink,
                     final String mediaType, final String nickname, final boolean liked,
                     final boolean blocked, final String source, final String sourceLink,
                     final boolean nft, final int nftId, final double nftBuyingFees, final double nftListingFees,
                     final double nftListingPrice, final String listingStatus, final String nftOwner,
                     final String listingUsername, final int nftListingId) {
        this.commentCount = commentCount;
        this.teamId = teamId;
        this.likeCount = likeCount;
        this.layout = 2;
        this.id = id;
        this.viewCount = viewCount;
        this.startTime = startTime;
        this.username = username;
        this.avatar = avatar;
        this.caption = caption;
        // title is stored here and the headline field stays unset. getHeadline and getTitle both
        // return this value.
        this.title = title;
        this.type = type;
        this.mediaUrl = mediaUrl;
        this.thumbLink = thumbLink;
        this.mediaType = mediaType;
        this.nickname = nickname;
        this.liked = liked;
        this.blocked = blocked;
        this.source = source;
        this.sourceLink = sourceLink;
        this.nft = nft;
        this.nftId = nftId;
        this.nftBuyingFees = nftBuyingFees;
        this.nftListingFees = nftListingFees;
        this.nftListingPrice = nftListingPrice;
        this.listingStatus = listingStatus;
        this.nftOwner = nftOwner;
        this.listingUsername = listingUsername;
        this.nftListingId = nftListingId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel carries no field
     * names. Adding a field means adding it at the same position in both methods. Fields not read
     * keep Java defaults, so label and itemType come back null even for ad rows.
     */
    public FanUpdate(Parcel in) {
        commentCount = in.readInt();
        teamId = in.readInt();
        likeCount = in.readInt();
        layout = in.readInt();
        id = in.readInt();
        viewCount = in.readInt();
        startTime = in.readLong();
        username = in.readString();
        avatar = in.readString();
        caption = in.readString();
        title = in.readString();
        type = in.readString();
        mediaUrl = in.readString();
        thumbLink = in.readString();
        mediaType = in.readString();
        nickname = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        liked = in.readByte() != 0;
        blocked = in.readByte() != 0;
        source = in.readString();
        sourceLink = in.readString();
        nft = in.readByte() != 0;
        nftId = in.readInt();
        // nftBuyingFees, nftListingFees and nftListingPrice are all doubles in this order. Swapping two of them still
        // parses without error, but the values land in the wrong fields.
        nftBuyingFees = in.readDouble();
        nftListingFees = in.readDouble();
        nftListingPrice = in.readDouble();
        listingStatus = in.readString();
        nftOwner = in.readString();
        listingUsername = in.readString();
        nftListingId = in.readInt();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 29 values in the order the Parcel constructor reads them: six ints, a long, nine
     * strings, two boolean bytes, two strings, a boolean byte, an int, three doubles, three
     * strings and an int. itemType, categoryName, followed, disliked, fncAllocated, dislikeCount,
     * dateCreated, platform, platformLogo, accountName and reported are not written either.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentCount);
        dest.writeInt(teamId);
        dest.writeInt(likeCount);
        dest.writeInt(layout);
        dest.writeInt(id);
        dest.writeInt(viewCount);
        dest.writeLong(startTime);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(caption);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(mediaUrl);
        dest.writeString(thumbLink);
        dest.writeString(mediaType);
        dest.writeString(nickname);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeString(source);
        dest.writeString(sourceLink);
        dest.writeByte((byte) (nft ? 1 : 0));
        dest.writeInt(nftId);
        dest.writeDouble(nftBuyingFees);
        dest.writeDouble(nftListingFees);
        dest.writeDouble(nftListingPrice);
        dest.writeString(listingStatus);
        dest.writeString(nftOwner);
        dest.writeString(listingUsername);
        dest.writeInt(nftListingId);
    }

    /**
     * The platform calls createFromParcel to rebuild a row through the Parcel constructor, and
     * newArray to allocate arrays whose slots start null.
     */
    public static final Creator<FanUpdate> CREATOR = new Creator<FanUpdate>() {
        public FanUpdate createFromParcel(Parcel in) {
            return new FanUpdate(in);
        }

        public FanUpdate[] newArray(int size) {
            return new FanUpdate[size];
        }
    };

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns mediaType, not thumbLink.
     */
    public String getSponsor() {
        return mediaType;
    }

    /**
     * Returns thumbLink, not username.
     */
    public String getAuthor() {
        return thumbLink;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Reads title, and no getter here reads the headline field.
     */
    public String getHeadline() {
        return title;
    }

    /**
     * Returns username, not mediaType.
     */
    public String getProvider() {
        return username;
    }

    /**
     * Returns mediaUrl, the same value as getMediaUrl.
     */
    public String getCategory() {
        return mediaUrl;
    }

    /**
     * Returns viewCount, the same value as getViewCount.
     */
    public int getDuration() {
        return viewCount;
    }

    /**
     * Returns blocked.
     */
    public boolean isFeatured() {
        return blocked;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns liked, the same value isLiked gives.
     */
    public boolean isPinned() {
        return liked;
    }

    /**
     * Returns nft, the same value isNft gives.
     */
    public boolean isPremium() {
        return nft;
    }

    /**
     * Also changes what getHeadline returns, since both getters read title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns avatar, the same value as getProfileImage.
     */
    public String getSummary() {
        return avatar;
    }

    /**
     * timestamp is kept apart from startTime and dateCreated, and isStarted does not read it.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return caption;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDetail() {
        return detail;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns nftOwner, the same value as getNftOwner.
     */
    public String getRegion() {
        return nftOwner;
    }

    /**
     * setItemType also writes label, so whichever of the two runs last decides its value.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRead() {
        return read;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns likeCount, the same value as getLikeCount.
     */
    public int getScore() {
        return likeCount;
    }

    /**
     * Returns nftListingPrice, the same value as getListingPrice.
     */
    public double getPrice() {
        return nftListingPrice;
    }

    /**
     * Returns listingStatus, the same value as getListingStatus.
     */
    public String getCurrency() {
        return listingStatus;
    }

    /**
     * Returns nickname, the same value getName gives.
     */
    public String getLink() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    /** The item type ("fanstory", "news", "contentGroup"), which the timeline's listeners read as label. */
    public void setItemType(String itemType) {
        this.itemType = itemType;
        // Overwrites the label a constructor set, so an ad row given an item type no longer has
        // label "Ad".
        this.label = itemType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setFncAllocated(boolean fncAllocated) {
        this.fncAllocated = fncAllocated;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getUsername() {
        return username;
    }

    /** Display name (the poster's nickname). */
    public String getName() {
        return nickname;
    }

    public String getProfileImage() {
        return avatar;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getThumbnail() {
        // Returns thumbLink, the same value getAuthor gives.
        return thumbLink;
    }

    public String getSource() {
        return source;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isNft() {
        return nft;
    }

    public double getListingPrice() {
        return nftListingPrice;
    }

    public String getListingStatus() {
        return listingStatus;
    }

    public String getNftOwner() {
        return nftOwner;
    }

    /** "true" when the signed-in user follows the poster, "false" otherwise (null until known). */
    public String getFollowStatus() {
        return followed;
    }

    /** The feed item type, lowercase ("image", "video", "news"...). */
    public String getFeedType() {
        return itemType;
    }

    /** False while the post time still lies ahead (the row then counts down to it). */
    public boolean isStarted() {
        // A start time equal to now counts as started: with startTime 1000 and now 1000 this is
        // true. Rows built by any constructor other than the full one keep startTime 0 and so
        // report started.
        return startTime <= System.currentTimeMillis();
    }

    /** Logo of the platform a video post comes from (search results of itemType "video"). */
    public String platformLogo;

    /** Account name of the video's poster on that platform. */
    public String accountName;

    public void setPlatformlogo(String platformLogo) {
        this.platformLogo = platformLogo;
    }

    public void setAccountname(String accountName) {
        this.accountName = accountName;
    }

    /** Set once the signed-in user reported this update (ReportIssueCallback). */
    public boolean reported;
}
