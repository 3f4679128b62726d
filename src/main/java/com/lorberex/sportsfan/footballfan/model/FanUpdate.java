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
 * Row model for a feed. The ad-view fields, placeholder, children, title, subtitle, detail, label,
 * visible, read, timestamp and position are not written to a Parcel, so they come back as null, 0
 * or false after unparceling.
 */
public class FanUpdate implements Serializable, Parcelable {
    public int rank;
    public int commentCount;
    public int score;
    public int layout;
    public int style;
    public int duration;
    public long startTime;
    public String author;
    public String summary;
    public String description;
    public String headline;
    public String type;
    public String category;
    public String sponsor;
    public String provider;
    public String link;
    public boolean pinned;
    public boolean featured;
    public String caption;
    public String tagline;
    public boolean premium;
    public int priority;
    public double rating;
    public double price;
    public double discount;
    public String currency;
    public String region;
    public String locale;
    public int sortIndex;
    public int position;
    public boolean visible;
    public boolean read;
    public long timestamp;
    public String title;
    public String subtitle;
    public String detail;
    public String label;
    public ActionButton nativeAd;
    public PWBannerView bannerView;
    public AdManagerAdView adManagerView;
    public AdView adView = null;
    public Object placeholder;
    public MaxNativeAdView maxAdView;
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
     * Creates an ad row with no view attached. type and label are both "Ad", as in the single-view
     * constructors below.
     */
    public FanUpdate() {
        this.type = "Ad";
        this.label = "Ad";
    }

    /**
     * The arguments land in different fields from their names: title goes to type, category to
     * label, label to author. Only detail is stored under its own name.
     */
    public FanUpdate(String title, String category, ArrayList<FanUpdate> children, String label, String detail) {
        this.type = title;
        this.label = category;
        this.children = children;
        this.author = label;
        this.detail = detail;
    }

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
     * A boxed Integer selects this overload. An unboxed int does not match it, because no other
     * single-int constructor exists.
     */
    public FanUpdate(final Integer placeholder) {
        this.type = "emptyAd";
        this.label = "emptyAd";
        this.placeholder = placeholder;
    }

    /**
     * Full content row. layout is always set to 2 here. Several arguments go to fields with other
     * names: title to type, description2 to category, headline2 to sponsor, notice to provider,
     * rate to rating, limit to discount, rating to price.
     */
    public FanUpdate(final int rank, final int commentCount, final int score, final int style,
                     final int duration, final long startTime, final String author,
                     final String summary, final String description, final String headline,
                     final String title, final String description2, final String headline2,
                     final String notice, final String link, final boolean selected,
                     final boolean expanded, final String sub, final String preview,
                     final boolean viewed, final int index, final double rate, final double limit,
                     final double rating, final String desc, final String guid,
                     final String keyword, final int count) {
        this.rank = rank;
        this.commentCount = commentCount;
        this.score = score;
        this.layout = 2;
        this.style = style;
        this.duration = duration;
        this.startTime = startTime;
        this.author = author;
        this.summary = summary;
        this.description = description;
        this.headline = headline;
        this.type = title;
        this.category = description2;
        this.sponsor = headline2;
        this.provider = notice;
        this.link = link;
        this.pinned = selected;
        this.featured = expanded;
        this.caption = sub;
        this.tagline = preview;
        this.premium = viewed;
        this.priority = index;
        this.rating = rate;
        this.discount = limit;
        this.price = rating;
        this.currency = desc;
        this.region = guid;
        this.locale = keyword;
        this.sortIndex = count;
    }

    /**
     * Must read fields in exactly the order and with the same types that writeToParcel writes
     * them. Any change to one side must be repeated on the other, or every later field is read
     * from the wrong offset.
     */
    public FanUpdate(Parcel in) {
        rank = in.readInt();
        commentCount = in.readInt();
        score = in.readInt();
        layout = in.readInt();
        style = in.readInt();
        duration = in.readInt();
        startTime = in.readLong();
        author = in.readString();
        summary = in.readString();
        description = in.readString();
        headline = in.readString();
        type = in.readString();
        category = in.readString();
        sponsor = in.readString();
        provider = in.readString();
        link = in.readString();
        // Booleans travel as one byte. Any non-zero value reads back as true.
        pinned = in.readByte() != 0;
        featured = in.readByte() != 0;
        caption = in.readString();
        tagline = in.readString();
        premium = in.readByte() != 0;
        priority = in.readInt();
        // rating, discount and price are all doubles in this order. Swapping two of them still
        // parses without error, but the values land in the wrong fields.
        rating = in.readDouble();
        discount = in.readDouble();
        price = in.readDouble();
        currency = in.readString();
        region = in.readString();
        locale = in.readString();
        sortIndex = in.readInt();
    }

    /**
     * 0 means no file descriptors are carried in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format read by FanUpdate(Parcel). Strings may be null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeInt(commentCount);
        dest.writeInt(score);
        dest.writeInt(layout);
        dest.writeInt(style);
        dest.writeInt(duration);
        dest.writeLong(startTime);
        dest.writeString(author);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(headline);
        dest.writeString(type);
        dest.writeString(category);
        dest.writeString(sponsor);
        dest.writeString(provider);
        dest.writeString(link);
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeString(caption);
        dest.writeString(tagline);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeInt(priority);
        dest.writeDouble(rating);
        dest.writeDouble(discount);
        dest.writeDouble(price);
        dest.writeString(currency);
        dest.writeString(region);
        dest.writeString(locale);
        dest.writeInt(sortIndex);
    }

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
     * Returns provider, not sponsor.
     */
    public String getSponsor() {
        return provider;
    }

    /**
     * Returns sponsor, not author.
     */
    public String getAuthor() {
        return sponsor;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Returns author, not provider.
     */
    public String getProvider() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSummary() {
        return summary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return description;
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

    public String getRegion() {
        return region;
    }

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

    public int getScore() {
        return score;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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
}
