/*
 * Adds a MediaLink to a feed row and builds the rest through the full post constructor, so layout
 * is 2 and the post fields are set as for any post row. The argument names follow another scheme,
 * so position alone decides the field: rank becomes commentCount, commentCount becomes teamId, and
 * title becomes type.
 */
package com.lorberex.sportsfan.footballfan.model;

import media.MediaLink;

public class VideoFanUpdate extends FanUpdate {
    public MediaLink mediaLink;

    public VideoFanUpdate(final int rank, final int commentCount, final int score, final int style,
                          final int duration, final long startTime, final String author,
                          final String summary, final String description, final String headline,
                          final String title, final String category, final String sponsor,
                          final String provider, final String link, final boolean selected,
                          final boolean expanded, final MediaLink media, final String sub,
                          final String preview, final boolean viewed, final int index,
                          final double rate, final double limit, final double rating,
                          final String desc, final String guid, final String keyword,
                          final int count) {
        // Every argument but media goes to the superclass constructor in the same order.
        super(rank, commentCount, score, style, duration, startTime, author, summary, description,
                headline, title, category, sponsor, provider, link, selected, expanded, sub,
                preview, viewed, index, rate, limit, rating, desc, guid, keyword, count);
        // The inherited writeToParcel does not write mediaLink, so it does not travel through a
        // Parcel.
        this.mediaLink = media;
    }
}
