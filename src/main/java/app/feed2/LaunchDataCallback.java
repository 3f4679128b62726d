/*
 * Turns the success response of the launch-time data request into the four in-memory feed lists
 * that the app shares through static fields on FootBallFanApp, and only logs the failure case.
 * onSuccess hands the response to an AsyncTask. Its worker thread runs loadData, which records
 * fetch times in preferences, walks the timeline into FanUpdate and VideoFanUpdate entries with ad
 * entries interleaved, and reads follow suggestions, highlights and notifications. loadData also
 * caches the raw arrays as strings and may ask ProfileSync to fetch the user profile.
 * onPostExecute then copies the task's private lists into the shared ones on the main thread.
 */
package app.feed2;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import models.FollowSuggestion;
import media.MediaLink;
import entity.NotificationItem;
import highlights.Highlight;
import app.network.ApiRequest2;
import unnamed.CvcHelpers;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no parse state of its own beyond the ProfileSync reference. Each onSuccess call starts a
 * separate task with its own four lists, so one response's data never mixes with another's before
 * publishing.
 */
public final class LaunchDataCallback implements ApiRequest2.ApiCallback {
    /**
     * Used only for its context and for the fetchUserProfile call. The anonymous AsyncTask keeps it
     * reachable while the task runs.
     */
    public final ProfileSync activity;

    /**
     * The reference is stored as given and is read only inside the task's loadData, on the worker
     * thread.
     */
    public LaunchDataCallback(ProfileSync feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public final void onError(Throwable th) {
        // A failure only produces a debug log line built from the throwable's toString. The shared
        // lists and stored preferences keep whatever the last successful response left, and
        // nothing here retries the request.
        FanUtils.logDebug(CvcHelpers.startBuilder("failed-getDataOnLaunchApp=").append(th.toString()).toString());
    }

    /**
     * Returns at once. execute() queues the task on AsyncTask's default serial executor, so two
     * launch responses are parsed one after another, and the later task's onPostExecute replaces
     * the lists set by the earlier one. The lint suppression covers the anonymous task holding
     * implicit references to this callback, and through it the activity, until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onSuccess(final JSONObject jSONObject) {
        // Parsing happens on the AsyncTask worker thread; the shared lists, which the timeline
        // adapter reads, are refilled on the main thread once it is done.
        new AsyncTask<Void, Void, Void>() {
            /** Read on the worker thread; they stay null when the lists were not rebuilt. */
            private ArrayList<FanUpdate> fanUpdates;
            private ArrayList<NotificationItem> messageList;
            private ArrayList<Highlight> shareList;
            private ArrayList<FollowSuggestion> pendingList;

            @Override
            public final Void doInBackground(Void... voidArr) {
                // All parsing is delegated to loadData, and null is the only value a Void can
                // return. No progress is published, so onPostExecute is the only point where
                // results reach the main thread.
                loadData();
                return null;
            }


            // Fills the task's four lists and writes preferences, all on the worker thread. When
            // the response's success flag is false or missing it does nothing, the lists stay null
            // and onPostExecute leaves the shared lists as they were. The steps run in a fixed
            // order: timeline, trending profiles, highlights, the cached timeline string,
            // notifications, then the profile fetch. A throw at any step skips every later one.
            public final void loadData() {
                if (jSONObject.optBoolean("success")) {
                    FanUtils.logDebug("feedpage load__Activity launch::LoadPrimaryData(getDataOnLaunchApp) Success");
                    try {
                        // One timestamp serves both stores below, so the home time in
                        // TimeLineStore and the "fanUpdate" key hold the same value. Both are
                        // written before any parsing, so they advance even when parsing later
                        // throws.
                        final long currentTimeMillis = System.currentTimeMillis();
                        PrefUtils.TimeLineStore.setHomeTime(ProfileSync.getContext(LaunchDataCallback.this.activity), currentTimeMillis);
                        // apply() updates the in-memory preference at once and writes it to disk
                        // asynchronously, without reporting a failure back here.
                        PreferenceManager.getDefaultSharedPreferences(ProfileSync.getContext(LaunchDataCallback.this.activity)).edit()
                                .putLong("fanUpdate", currentTimeMillis).apply();
                        // The four lists start empty, so every list below is built from this
                        // response alone. If parsing stops partway, the shared lists get them
                        // partly filled.
                        fanUpdates = new ArrayList<>();
                        messageList = new ArrayList<>();
                        shareList = new ArrayList<>();
                        pendingList = new ArrayList<>();
                        // Missing keys do not throw at the opt calls themselves: optJSONObject and
                        // optJSONArray return null and optLong returns 0. A missing responseData
                        // makes the next line throw a NullPointerException, which the catch below
                        // absorbs. The lists were already created by then, so onPostExecute
                        // publishes all four empty.
                        JSONObject optJSONObject = jSONObject.optJSONObject("responseData");
                        JSONObject optJSONObject2 = optJSONObject.optJSONObject("gethome");
                        // These three arrays are handled differently later. getnotifications is
                        // tested for null, while a missing highlights or gettrendingprofiles array
                        // throws at its length() call, after the whole timeline has already been
                        // parsed into fanUpdates.
                        JSONArray optJSONArray = optJSONObject.optJSONArray("highlights");
                        JSONArray optJSONArray2 = optJSONObject.optJSONArray("gettrendingprofiles");
                        JSONArray optJSONArray3 = optJSONObject.optJSONArray("getnotifications");
                        // Read once per response and reused for every fanstory and news item; a
                        // missing key means 0 is stored in the timeline store when a matching item
                        // is seen.
                        final long optLong = optJSONObject.optLong("lastfstimestamp");
                        final long optLong2 = optJSONObject.optLong("lastnewstimestamp");
                        // isNewNotification is read from the top-level response object, not from
                        // responseData like the other values here.
                        PrefUtils.setNewNotification(ProfileSync.getContext(LaunchDataCallback.this.activity), jSONObject.optBoolean("isNewNotification"));
                        // A missing gethome object throws here, and a missing timeline array
                        // throws at the loop's length() call, before any entry is built.
                        // fanUpdates then reaches the shared list empty.
                        JSONArray optJSONArray4 = optJSONObject2.optJSONArray("timeline");
                        // Each pass can add up to two entries to fanUpdates, an ad and the item's
                        // own entry, and adds none of its own when the item matches no builder.
                        // Positions in fanUpdates therefore do not line up with indices in the
                        // timeline array.
                        for (int i = 0; i < optJSONArray4.length(); i++) {
                            // Interleave an ad entry every fifth timeline item while the app is in the foreground
                            if (!AdConfig.isAppInBackground(ProfileSync.getContext(LaunchDataCallback.this.activity)) && FanUtils.isMultipleOf(i, 5)) {
                                // Runs on the worker thread. The static context on AdHelperService
                                // is assigned again before each ad entry is built, and the ad is
                                // appended ahead of the entry for the item at index i.
                                AdHelperService.context = ProfileSync.getContext(LaunchDataCallback.this.activity);
                                fanUpdates.add(AdHelperService.buildFeedUpdate());
                            }
                            // optJSONObject returns null for an element that is not an object, and
                            // the nftdetails line then throws, ending the whole loop through the
                            // outer catch.
                            JSONObject optJSONObject3 = optJSONArray4.optJSONObject(i);
                            // Holds the content that selects a builder further down. It stays
                            // empty unless the item is a fanstory or news, so any other itemType
                            // gives "" for type and adds no entry of its own.
                            JSONObject jSONObject2 = new JSONObject();
                            // Content of the items inside a content group; rebuilt for each item of the group
                            JSONObject jSONObject4 = new JSONObject();
                            // The NFT values come from a JSON string nested in nftdetails. For a
                            // non-NFT item the "{}" gives an empty object, so the builders receive
                            // 0 for the two NFT ids, NaN for the three fee and price doubles and
                            // "" for the three strings. If isnft is true but nftdetails is missing
                            // or not valid JSON, this constructor throws JSONException and parsing
                            // of the whole response stops.
                            final JSONObject jSONObject3 = new JSONObject(optJSONObject3.optBoolean("isnft") ? optJSONObject3.optString("nftdetails") : "{}");
                            // fanstory and contentGroup are matched ignoring case, so "FanStory"
                            // also qualifies, while news must be lowercase exactly.
                            if (optJSONObject3.optString("itemType").equalsIgnoreCase("fanstory")) {
                                // Called for each fanstory with the same lastfstimestamp, so what
                                // decides whether the value is stored is only whether at least one
                                // fanstory item appears, top-level or inside a group.
                                PrefUtils.TimeLineStore.setFanUpdateTimeLine(ProfileSync.getContext(LaunchDataCallback.this.activity), optLong);
                                // A fanstory's message is itself a JSON string, and its parsed
                                // fields supply time, caption, title, type, value, thumblink,
                                // subtype and, for media, smillink. For a message of
                                // {"type":"onlyText","caption":"Hi"} the onlyText builder runs
                                // with caption "Hi" and "" for title. A message that is not valid
                                // JSON throws and stops the whole parse.
                                jSONObject2 = new JSONObject(optJSONObject3.optString("message"));
                            } else if (optJSONObject3.optString("itemType").equals("news")) {
                                // Same pattern with lastnewstimestamp: the value is stored as soon
                                // as any news item, top-level or grouped, is present.
                                PrefUtils.TimeLineStore.setNewsTimeLine(ProfileSync.getContext(LaunchDataCallback.this.activity), optLong2);
                                // A news item gets a content object of just four keys copied from
                                // the item itself. Its "urls" string becomes thumblink, and
                                // caption, value and subtype are later read as "". The news item's
                                // own type field then picks the builder, so a news item typed
                                // "image" becomes an image FanUpdate.
                                jSONObject2.put("type", optJSONObject3.optString("type"));
                                jSONObject2.put("title", optJSONObject3.optString("title"));
                                jSONObject2.put("thumblink", optJSONObject3.optString("urls"));
                                // time is copied as a string, and optLong later parses it back:
                                // "12345" yields 12345, while a non-numeric string yields 0.
                                jSONObject2.put("time", optJSONObject3.optString("time"));
                            } else if (optJSONObject3.optString("itemType").equalsIgnoreCase("contentGroup")) {
                                // A group without a contentgroupitems array throws at the loop's
                                // length() call, ending the whole parse.
                                JSONArray optJSONArray5 = optJSONObject3.optJSONArray("contentgroupitems");
                                // Collects the group's child entries; these go only into the
                                // wrapper, never directly into fanUpdates.
                                ArrayList<FanUpdate> arrayList = new ArrayList<>();
                                // Stays null for an empty group; otherwise it ends holding the
                                // followed flag of the last child as "true" or "false". For
                                // children whose flags are true, true, false, the wrapper gets
                                // "false".
                                String str = null;
                                for (int i2 = 0; i2 < optJSONArray5.length(); i2++) {
                                    final JSONObject optJSONObject4 = optJSONArray5.optJSONObject(i2);
                                    jSONObject4 = new JSONObject();
                                    // Same NFT parsing as for top-level items, applied to each
                                    // child, with the same failure on invalid nftdetails.
                                    final JSONObject jSONObject10 = new JSONObject(optJSONObject4.optBoolean("isnft") ? optJSONObject4.optString("nftdetails") : "{}");
                                    str = String.valueOf(optJSONObject4.optBoolean("followed"));
                                    // Children are classified like top-level items, except that a
                                    // child that is itself a contentGroup falls through with empty
                                    // content and adds nothing.
                                    if (optJSONObject4.optString("itemType").equalsIgnoreCase("fanstory")) {
                                        PrefUtils.TimeLineStore.setFanUpdateTimeLine(ProfileSync.getContext(LaunchDataCallback.this.activity), optLong);
                                        jSONObject4 = new JSONObject(optJSONObject4.optString("message"));
                                    } else if (optJSONObject4.optString("itemType").equals("news")) {
                                        PrefUtils.TimeLineStore.setNewsTimeLine(ProfileSync.getContext(LaunchDataCallback.this.activity), optLong2);
                                        // As with top-level news, only four keys are copied, and
                                        // time stays a string until optLong parses it.
                                        jSONObject4.put("type", optJSONObject4.optString("type"));
                                        jSONObject4.put("title", optJSONObject4.optString("title"));
                                        jSONObject4.put("thumblink", optJSONObject4.optString("urls"));
                                        jSONObject4.put("time", optJSONObject4.optString("time"));
                                    }
                                    // Only the image, onlyText, video and audio types produce a
                                    // child entry. Any other type, including the "" of a child
                                    // that is neither fanstory nor news, is skipped without
                                    // notice.
                                    if (jSONObject4.optString("type").equals("image")) {
                                        FanUtils.logDebug("HometimelineFragment:type:Image:" + jSONObject4);
                                        // Counts, ids, user fields, flags, source and source link
                                        // come from the child item itself. Time, caption, title,
                                        // type, value, thumblink and subtype come from the parsed
                                        // content, and the NFT fields come from the nftdetails
                                        // object.
                                        final int optInt = optJSONObject4.optInt("commentcount");
                                        final int optInt2 = optJSONObject4.optInt("relatedteam");
                                        final int optInt3 = optJSONObject4.optInt("likecount");
                                        final int optInt4 = optJSONObject4.optInt("id");
                                        final int optInt5 = optJSONObject4.optInt("viewcount");
                                        // Read from the content object, so for a fanstory this is
                                        // the message's time, not any time field on the item.
                                        final long optLong3 = jSONObject4.optLong("time");
                                        final String optString = optJSONObject4.optString("username");
                                        final String optString2 = optJSONObject4.optString("avatar");
                                        final String optString3 = jSONObject4.optString("caption");
                                        final String optString4 = jSONObject4.optString("title");
                                        final String optString5 = jSONObject4.optString("type");
                                        final String optString6 = jSONObject4.optString("value");
                                        final String optString7 = jSONObject4.optString("thumblink");
                                        final String optString8 = jSONObject4.optString("subtype");
                                        final String optString9 = optJSONObject4.optString("nickname");
                                        final boolean optBoolean = optJSONObject4.optBoolean("liked");
                                        final boolean optBoolean2 = optJSONObject4.optBoolean("isblocked");
                                        final String optString10 = optJSONObject4.optString("source");
                                        final String optString11 = optJSONObject4.optString("sourcelink");
                                        final boolean optBoolean3 = optJSONObject4.optBoolean("isnft");
                                        // When the child is not an NFT, these defaults apply: 0
                                        // for nftid and nftlistingid, NaN for the three doubles,
                                        // and "" for the three strings.
                                        final int optInt6 = jSONObject10.optInt("nftid");
                                        final double optDouble = jSONObject10.optDouble("nftbuyingfees");
                                        final double optDouble2 = jSONObject10.optDouble("nftlistingfees");
                                        final double optDouble3 = jSONObject10.optDouble("nftlistingprice");
                                        final String optString12 = jSONObject10.optString("nftlistingstatus");
                                        final String optString13 = jSONObject10.optString("currentownerusername");
                                        final String optString14 = jSONObject10.optString("listingusername");
                                        final int optInt7 = jSONObject10.optInt("nftlistingid");
                                        // The constructor takes 28 positional arguments with long
                                        // runs of ints and Strings, so swapping two of the same
                                        // type compiles silently. Every FanUpdate builder in this
                                        // method passes them in this same order.
                                        FanUpdate fanUpdate = new FanUpdate(optInt, optInt2, optInt3, optInt4, optInt5, optLong3, optString, optString2, optString3, optString4, optString5, optString6, optString7, optString8, optString9, optBoolean, optBoolean2, optString10, optString11, optBoolean3, optInt6, optDouble, optDouble2, optDouble3, optString12, optString13, optString14, optInt7);
                                        // Item type, category (from catname), dislikes, the
                                        // allocation flag and the creation date are set after
                                        // construction, outside the positional arguments.
                                        fanUpdate.setItemType(optJSONObject4.optString("itemType"));
                                        fanUpdate.setCategoryName(optJSONObject4.optString("catname"));
                                        fanUpdate.setDislikeCount(optJSONObject4.optInt("dislikecount"));
                                        fanUpdate.setDisliked(optJSONObject4.optBoolean("disliked"));
                                        fanUpdate.setFncAllocated(optJSONObject4.optBoolean("isfncallocated"));
                                        fanUpdate.setDateCreated(optJSONObject4.optLong("datecreated"));
                                        // The followed flag is stored as the string "true" or
                                        // "false", not as a boolean; a missing key gives "false".
                                        if (optJSONObject4.optBoolean("followed")) {
                                            fanUpdate.setFollowed("true");
                                        } else {
                                            fanUpdate.setFollowed("false");
                                        }
                                        // Entries go only into the child list, so the wrapper
                                        // holds exactly the children whose type matched a builder.
                                        arrayList.add(fanUpdate);
                                    } else if (jSONObject4.optString("type").equals("onlyText")) {
                                        final int optInt8 = optJSONObject4.optInt("commentcount");
                                        final int optInt9 = optJSONObject4.optInt("relatedteam");
                                        final int optInt10 = optJSONObject4.optInt("likecount");
                                        final int optInt11 = optJSONObject4.optInt("id");
                                        final int optInt12 = optJSONObject4.optInt("viewcount");
                                        final long optLong4 = jSONObject4.optLong("time");
                                        final String optString15 = optJSONObject4.optString("username");
                                        final String optString16 = optJSONObject4.optString("avatar");
                                        final String optString17 = jSONObject4.optString("caption");
                                        final String optString18 = jSONObject4.optString("title");
                                        final String optString19 = jSONObject4.optString("type");
                                        final String optString20 = jSONObject4.optString("value");
                                        final String optString21 = jSONObject4.optString("thumblink");
                                        final String optString22 = jSONObject4.optString("subtype");
                                        final String optString23 = optJSONObject4.optString("nickname");
                                        final boolean optBoolean4 = optJSONObject4.optBoolean("liked");
                                        final boolean optBoolean5 = optJSONObject4.optBoolean("isblocked");
                                        final String optString24 = optJSONObject4.optString("source");
                                        final String optString25 = optJSONObject4.optString("sourcelink");
                                        final boolean optBoolean6 = optJSONObject4.optBoolean("isnft");
                                        final int optInt13 = jSONObject10.optInt("nftid");
                                        final double optDouble4 = jSONObject10.optDouble("nftbuyingfees");
                                        final double optDouble5 = jSONObject10.optDouble("nftlistingfees");
                                        final double optDouble6 = jSONObject10.optDouble("nftlistingprice");
                                        final String optString26 = jSONObject10.optString("nftlistingstatus");
                                        final String optString27 = jSONObject10.optString("currentownerusername");
                                        final String optString28 = jSONObject10.optString("listingusername");
                                        final int optInt14 = jSONObject10.optInt("nftlistingid");
                                        FanUpdate fanUpdate2 = new FanUpdate(optInt8, optInt9, optInt10, optInt11, optInt12, optLong4, optString15, optString16, optString17, optString18, optString19, optString20, optString21, optString22, optString23, optBoolean4, optBoolean5, optString24, optString25, optBoolean6, optInt13, optDouble4, optDouble5, optDouble6, optString26, optString27, optString28, optInt14);
                                        fanUpdate2.setItemType(optJSONObject4.optString("itemType"));
                                        fanUpdate2.setCategoryName(optJSONObject4.optString("catname"));
                                        fanUpdate2.setDislikeCount(optJSONObject4.optInt("dislikecount"));
                                        fanUpdate2.setDisliked(optJSONObject4.optBoolean("disliked"));
                                        fanUpdate2.setFncAllocated(optJSONObject4.optBoolean("isfncallocated"));
                                        fanUpdate2.setDateCreated(optJSONObject4.optLong("datecreated"));
                                        if (optJSONObject4.optBoolean("followed")) {
                                            fanUpdate2.setFollowed("true");
                                        } else {
                                            fanUpdate2.setFollowed("false");
                                        }
                                        arrayList.add(fanUpdate2);
                                    } else if (jSONObject4.optString("type").equals("video")) {
                                        final String mediaValue = jSONObject4.optString("value");
                                        final String smilLink = jSONObject4.optString("smillink");
                                        jSONObject4.optString("value");
                                        // The MediaLink pairs the playable value with its
                                        // smillink; value is also passed on its own as the twelfth
                                        // constructor argument.
                                        final MediaLink mediaLink = new MediaLink(mediaValue, smilLink);
                                        final int optInt15 = optJSONObject4.optInt("commentcount");
                                        final int optInt16 = optJSONObject4.optInt("relatedteam");
                                        final int optInt17 = optJSONObject4.optInt("likecount");
                                        final int optInt18 = optJSONObject4.optInt("id");
                                        final int optInt19 = optJSONObject4.optInt("viewcount");
                                        final long optLong5 = jSONObject4.optLong("time");
                                        final String optString29 = optJSONObject4.optString("username");
                                        final String optString30 = optJSONObject4.optString("avatar");
                                        final String optString31 = jSONObject4.optString("caption");
                                        final String optString32 = jSONObject4.optString("title");
                                        final String optString33 = jSONObject4.optString("type");
                                        final String optString34 = jSONObject4.optString("value");
                                        final String optString35 = jSONObject4.optString("thumblink");
                                        final String optString36 = jSONObject4.optString("subtype");
                                        final String optString37 = optJSONObject4.optString("nickname");
                                        final boolean optBoolean7 = optJSONObject4.optBoolean("liked");
                                        final boolean optBoolean8 = optJSONObject4.optBoolean("isblocked");
                                        final String optString38 = optJSONObject4.optString("source");
                                        final String optString39 = optJSONObject4.optString("sourcelink");
                                        final boolean optBoolean9 = optJSONObject4.optBoolean("isnft");
                                        final int optInt20 = jSONObject10.optInt("nftid");
                                        final double optDouble7 = jSONObject10.optDouble("nftbuyingfees");
                                        final double optDouble8 = jSONObject10.optDouble("nftlistingfees");
                                        final double optDouble9 = jSONObject10.optDouble("nftlistingprice");
                                        final String optString40 = jSONObject10.optString("nftlistingstatus");
                                        final String optString41 = jSONObject10.optString("currentownerusername");
                                        final String optString42 = jSONObject10.optString("listingusername");
                                        final int optInt21 = jSONObject10.optInt("nftlistingid");
                                        final VideoFanUpdate videoFanUpdate = new VideoFanUpdate(optInt15, optInt16, optInt17, optInt18, optInt19, optLong5, optString29, optString30, optString31, optString32, optString33, optString34, optString35, optString36, optString37, optBoolean7, optBoolean8, mediaLink, optString38, optString39, optBoolean9, optInt20, optDouble7, optDouble8, optDouble9, optString40, optString41, optString42, optInt21);
                                        videoFanUpdate.setItemType(optJSONObject4.optString("itemType"));
                                        videoFanUpdate.setDislikeCount(optJSONObject4.optInt("dislikecount"));
                                        videoFanUpdate.setDisliked(optJSONObject4.optBoolean("disliked"));
                                        videoFanUpdate.setFncAllocated(optJSONObject4.optBoolean("isfncallocated"));
                                        videoFanUpdate.setDateCreated(optJSONObject4.optLong("datecreated"));
                                        if (optJSONObject4.optBoolean("followed")) {
                                            videoFanUpdate.setFollowed("true");
                                        } else {
                                            videoFanUpdate.setFollowed("false");
                                        }
                                        // For an itemType of video the category comes from
                                        // categoryname and the platform is set; for any other
                                        // itemType catname is used, as in the other builders.
                                        if (optJSONObject4.optString("itemType").equals("video")) {
                                            videoFanUpdate.setCategoryName(optJSONObject4.optString("categoryname"));
                                            videoFanUpdate.setPlatform(optJSONObject4.optString("platform"));
                                            final String optString43 = optJSONObject4.optString("platformlogo");
                                            final String optString44 = optJSONObject4.optString("accountname");
                                        } else {
                                            videoFanUpdate.setCategoryName(optJSONObject4.optString("catname"));
                                        }
                                        arrayList.add(videoFanUpdate);
                                    } else if (jSONObject4.optString("type").equals("audio")) {
                                        final String mediaValue = jSONObject4.optString("value");
                                        final String smilLink = jSONObject4.optString("smillink");
                                        jSONObject4.optString("value");
                                        final MediaLink mediaLink2 = new MediaLink(mediaValue, smilLink);
                                        final int optInt22 = optJSONObject4.optInt("commentcount");
                                        final int optInt23 = optJSONObject4.optInt("relatedteam");
                                        final int optInt24 = optJSONObject4.optInt("likecount");
                                        final int optInt25 = optJSONObject4.optInt("id");
                                        final int optInt26 = optJSONObject4.optInt("viewcount");
                                        final long optLong6 = jSONObject4.optLong("time");
                                        final String optString45 = optJSONObject4.optString("username");
                                        final String optString46 = optJSONObject4.optString("avatar");
                                        final String optString47 = jSONObject4.optString("caption");
                                        final String optString48 = jSONObject4.optString("title");
                                        final String optString49 = jSONObject4.optString("type");
                                        final String optString50 = jSONObject4.optString("value");
                                        final String optString51 = jSONObject4.optString("thumblink");
                                        final String optString52 = jSONObject4.optString("subtype");
                                        final String optString53 = optJSONObject4.optString("nickname");
                                        final boolean optBoolean10 = optJSONObject4.optBoolean("liked");
                                        final boolean optBoolean11 = optJSONObject4.optBoolean("isblocked");
                                        final String optString54 = optJSONObject4.optString("source");
                                        final String optString55 = optJSONObject4.optString("sourcelink");
                                        final boolean optBoolean12 = optJSONObject4.optBoolean("isnft");
                                        final int optInt27 = jSONObject10.optInt("nftid");
                                        final double optDouble10 = jSONObject10.optDouble("nftbuyingfees");
                                        final double optDouble11 = jSONObject10.optDouble("nftlistingfees");
                                        final double optDouble12 = jSONObject10.optDouble("nftlistingprice");
                                        final String optString56 = jSONObject10.optString("nftlistingstatus");
                                        final String optString57 = jSONObject10.optString("currentownerusername");
                                        final String optString58 = jSONObject10.optString("listingusername");
                                        final int optInt28 = jSONObject10.optInt("nftlistingid");
                                        final VideoFanUpdate videoFanUpdate2 = new VideoFanUpdate(optInt22, optInt23, optInt24, optInt25, optInt26, optLong6, optString45, optString46, optString47, optString48, optString49, optString50, optString51, optString52, optString53, optBoolean10, optBoolean11, mediaLink2, optString54, optString55, optBoolean12, optInt27, optDouble10, optDouble11, optDouble12, optString56, optString57, optString58, optInt28);
                                        videoFanUpdate2.setItemType(optJSONObject4.optString("itemType"));
                                        videoFanUpdate2.setCategoryName(optJSONObject4.optString("catname"));
                                        videoFanUpdate2.setDislikeCount(optJSONObject4.optInt("dislikecount"));
                                        videoFanUpdate2.setDisliked(optJSONObject4.optBoolean("disliked"));
                                        videoFanUpdate2.setFncAllocated(optJSONObject4.optBoolean("isfncallocated"));
                                        videoFanUpdate2.setDateCreated(optJSONObject4.optLong("datecreated"));
                                        if (optJSONObject4.optBoolean("followed")) {
                                            videoFanUpdate2.setFollowed("true");
                                        } else {
                                            videoFanUpdate2.setFollowed("false");
                                        }
                                        arrayList.add(videoFanUpdate2);
                                    }
                                }
                                // The wrapper takes the group's type, itemType and username, the
                                // child list and the followed string. An empty group still
                                // produces a wrapper, with an empty list and a null followed
                                // value. It is appended after any ad entry placed for this index.
                                final FanUpdate fanUpdate3 = new FanUpdate(optJSONObject3.optString("type"), optJSONObject3.optString("itemType"), arrayList, optJSONObject3.optString("username"), str);
                                fanUpdates.add(fanUpdate3);
                            }
                            // Top-level builders draw counts, ids, user fields and flags from the
                            // timeline item, content fields from jSONObject2 and NFT fields from
                            // jSONObject3, the same split the child builders use.
                            if (jSONObject2.optString("type").equals("image")) {
                                final int optInt29 = optJSONObject3.optInt("commentcount");
                                final int optInt30 = optJSONObject3.optInt("relatedteam");
                                final int optInt31 = optJSONObject3.optInt("likecount");
                                final int optInt32 = optJSONObject3.optInt("id");
                                final int optInt33 = optJSONObject3.optInt("viewcount");
                                // For a fanstory this time comes from the parsed message; for news
                                // it is the copied string that optLong parses back, or 0 when it
                                // is not numeric.
                                final long optLong7 = jSONObject2.optLong("time");
                                final String optString59 = optJSONObject3.optString("username");
                                final String optString60 = optJSONObject3.optString("avatar");
                                final String optString61 = jSONObject2.optString("caption");
                                final String optString62 = jSONObject2.optString("title");
                                final String optString63 = jSONObject2.optString("type");
                                final String optString64 = jSONObject2.optString("value");
                                final String optString65 = jSONObject2.optString("thumblink");
                                final String optString66 = jSONObject2.optString("subtype");
                                final String optString67 = optJSONObject3.optString("nickname");
                                final boolean optBoolean13 = optJSONObject3.optBoolean("liked");
                                final boolean optBoolean14 = optJSONObject3.optBoolean("isblocked");
                                final String optString68 = optJSONObject3.optString("source");
                                final String optString69 = optJSONObject3.optString("sourcelink");
                                final boolean optBoolean15 = optJSONObject3.optBoolean("isnft");
                                final int optInt34 = jSONObject3.optInt("nftid");
                                final double optDouble13 = jSONObject3.optDouble("nftbuyingfees");
                                final double optDouble14 = jSONObject3.optDouble("nftlistingfees");
                                final double optDouble15 = jSONObject3.optDouble("nftlistingprice");
                                final String optString70 = jSONObject3.optString("nftlistingstatus");
                                final String optString71 = jSONObject3.optString("currentownerusername");
                                final String optString72 = jSONObject3.optString("listingusername");
                                final int optInt35 = jSONObject3.optInt("nftlistingid");
                                // Same 28-argument order as the child builders; a change to
                                // FanUpdate's constructor has to be mirrored in all of them.
                                FanUpdate fanUpdate4 = new FanUpdate(optInt29, optInt30, optInt31, optInt32, optInt33, optLong7, optString59, optString60, optString61, optString62, optString63, optString64, optString65, optString66, optString67, optBoolean13, optBoolean14, optString68, optString69, optBoolean15, optInt34, optDouble13, optDouble14, optDouble15, optString70, optString71, optString72, optInt35);
                                fanUpdate4.setItemType(optJSONObject3.optString("itemType"));
                                fanUpdate4.setCategoryName(optJSONObject3.optString("catname"));
                                fanUpdate4.setDisliked(optJSONObject3.optBoolean("disliked"));
                                fanUpdate4.setFncAllocated(optJSONObject3.optBoolean("isfncallocated"));
                                fanUpdate4.setDislikeCount(optJSONObject3.optInt("dislikecount"));
                                fanUpdate4.setDateCreated(optJSONObject3.optLong("datecreated"));
                                if (optJSONObject3.optBoolean("followed")) {
                                    fanUpdate4.setFollowed("true");
                                } else {
                                    fanUpdate4.setFollowed("false");
                                }
                                // Top-level entries go straight into fanUpdates, in timeline
                                // order, after any ad placed for the same index.
                                fanUpdates.add(fanUpdate4);
                            } else if (jSONObject2.optString("type").equals("onlyText")) {
                                final int optInt36 = optJSONObject3.optInt("commentcount");
                                final int optInt37 = optJSONObject3.optInt("relatedteam");
                                final int optInt38 = optJSONObject3.optInt("likecount");
                                final int optInt39 = optJSONObject3.optInt("id");
                                final int optInt40 = optJSONObject3.optInt("viewcount");
                                final long optLong8 = jSONObject2.optLong("time");
                                final String optString73 = optJSONObject3.optString("username");
                                final String optString74 = optJSONObject3.optString("avatar");
                                final String optString75 = jSONObject2.optString("caption");
                                final String optString76 = jSONObject2.optString("title");
                                final String optString77 = jSONObject2.optString("type");
                                final String optString78 = jSONObject2.optString("value");
                                final String optString79 = jSONObject2.optString("thumblink");
                                final String optString80 = jSONObject2.optString("subtype");
                                final String optString81 = optJSONObject3.optString("nickname");
                                final boolean optBoolean16 = optJSONObject3.optBoolean("liked");
                                final boolean optBoolean17 = optJSONObject3.optBoolean("isblocked");
                                final String optString82 = optJSONObject3.optString("source");
                                final String optString83 = optJSONObject3.optString("sourcelink");
                                final boolean optBoolean18 = optJSONObject3.optBoolean("isnft");
                                final int optInt41 = jSONObject3.optInt("nftid");
                                final double optDouble16 = jSONObject3.optDouble("nftbuyingfees");
                                final double optDouble17 = jSONObject3.optDouble("nftlistingfees");
                                final double optDouble18 = jSONObject3.optDouble("nftlistingprice");
                                final String optString84 = jSONObject3.optString("nftlistingstatus");
                                final String optString85 = jSONObject3.optString("currentownerusername");
                                final String optString86 = jSONObject3.optString("listingusername");
                                final int optInt42 = jSONObject3.optInt("nftlistingid");
                                FanUpdate fanUpdate5 = new FanUpdate(optInt36, optInt37, optInt38, optInt39, optInt40, optLong8, optString73, optString74, optString75, optString76, optString77, optString78, optString79, optString80, optString81, optBoolean16, optBoolean17, optString82, optString83, optBoolean18, optInt41, optDouble16, optDouble17, optDouble18, optString84, optString85, optString86, optInt42);
                                fanUpdate5.setItemType(optJSONObject3.optString("itemType"));
                                fanUpdate5.setCategoryName(optJSONObject3.optString("catname"));
                                fanUpdate5.setDisliked(optJSONObject3.optBoolean("disliked"));
                                fanUpdate5.setFncAllocated(optJSONObject3.optBoolean("isfncallocated"));
                                fanUpdate5.setDislikeCount(optJSONObject3.optInt("dislikecount"));
                                fanUpdate5.setDateCreated(optJSONObject3.optLong("datecreated"));
                                if (optJSONObject3.optBoolean("followed")) {
                                    fanUpdate5.setFollowed("true");
                                } else {
                                    fanUpdate5.setFollowed("false");
                                }
                                fanUpdates.add(fanUpdate5);
                            } else if (jSONObject2.optString("type").equals("video")) {
                                final String mediaValue = jSONObject2.optString("value");
                                final String smilLink = jSONObject2.optString("smillink");
                                jSONObject2.optString("value");
                                MediaLink mediaLink3 = new MediaLink(mediaValue, smilLink);
                                final int optInt43 = optJSONObject3.optInt("commentcount");
                                final int optInt44 = optJSONObject3.optInt("relatedteam");
                                final int optInt45 = optJSONObject3.optInt("likecount");
                                final int optInt46 = optJSONObject3.optInt("id");
                                final int optInt47 = optJSONObject3.optInt("viewcount");
                                final long optLong9 = jSONObject2.optLong("time");
                                final String optString87 = optJSONObject3.optString("username");
                                final String optString88 = optJSONObject3.optString("avatar");
                                final String optString89 = jSONObject2.optString("caption");
                                final String optString90 = jSONObject2.optString("title");
                                final String optString91 = jSONObject2.optString("type");
                                final String optString92 = jSONObject2.optString("value");
                                final String optString93 = jSONObject2.optString("thumblink");
                                final String optString94 = jSONObject2.optString("subtype");
                                final String optString95 = optJSONObject3.optString("nickname");
                                final boolean optBoolean19 = optJSONObject3.optBoolean("liked");
                                final boolean optBoolean20 = optJSONObject3.optBoolean("isblocked");
                                final String optString96 = optJSONObject3.optString("source");
                                final String optString97 = optJSONObject3.optString("sourcelink");
                                final boolean optBoolean21 = optJSONObject3.optBoolean("isnft");
                                final int optInt48 = jSONObject3.optInt("nftid");
                                final double optDouble19 = jSONObject3.optDouble("nftbuyingfees");
                                final double optDouble20 = jSONObject3.optDouble("nftlistingfees");
                                final double optDouble21 = jSONObject3.optDouble("nftlistingprice");
                                final String optString98 = jSONObject3.optString("nftlistingstatus");
                                final String optString99 = jSONObject3.optString("currentownerusername");
                                final String optString100 = jSONObject3.optString("listingusername");
                                final int optInt49 = jSONObject3.optInt("nftlistingid");
                                // The MediaLink is the eighteenth of the 29 arguments, right after
                                // the two booleans, as in the child video builder.
                                final VideoFanUpdate videoFanUpdate3 = new VideoFanUpdate(optInt43, optInt44, optInt45, optInt46, optInt47, optLong9, optString87, optString88, optString89, optString90, optString91, optString92, optString93, optString94, optString95, optBoolean19, optBoolean20, mediaLink3, optString96, optString97, optBoolean21, optInt48, optDouble19, optDouble20, optDouble21, optString98, optString99, optString100, optInt49);
                                videoFanUpdate3.setItemType(optJSONObject3.optString("itemType"));
                                videoFanUpdate3.setDisliked(optJSONObject3.optBoolean("disliked"));
                                videoFanUpdate3.setFncAllocated(optJSONObject3.optBoolean("isfncallocated"));
                                videoFanUpdate3.setDislikeCount(optJSONObject3.optInt("dislikecount"));
                                videoFanUpdate3.setDateCreated(optJSONObject3.optLong("datecreated"));
                                if (optJSONObject3.optBoolean("followed")) {
                                    videoFanUpdate3.setFollowed("true");
                                } else {
                                    videoFanUpdate3.setFollowed("false");
                                }
                                if (optJSONObject3.optString("itemType").equals("video")) {
                                    videoFanUpdate3.setCategoryName(optJSONObject3.optString("categoryname"));
                                    videoFanUpdate3.setPlatform(optJSONObject3.optString("platform"));
                                    final String optString101 = optJSONObject3.optString("platformlogo");
                                    final String optString102 = optJSONObject3.optString("accountname");
                                } else {
                                    videoFanUpdate3.setCategoryName(optJSONObject3.optString("catname"));
                                }
                                fanUpdates.add(videoFanUpdate3);
                            } else if (jSONObject2.optString("type").equals("audio")) {
                                // Top-level audio entries use VideoFanUpdate with a MediaLink,
                                // like audio children, and take their category from catname.
                                final String mediaValue = jSONObject2.optString("value");
                                final String smilLink = jSONObject2.optString("smillink");
                                jSONObject2.optString("value");
                                MediaLink mediaLink4 = new MediaLink(mediaValue, smilLink);
                                final int optInt50 = optJSONObject3.optInt("commentcount");
                                final int optInt51 = optJSONObject3.optInt("relatedteam");
                                final int optInt52 = optJSONObject3.optInt("likecount");
                                final int optInt53 = optJSONObject3.optInt("id");
                                final int optInt54 = optJSONObject3.optInt("viewcount");
                                final long optLong10 = jSONObject2.optLong("time");
                                final String optString103 = optJSONObject3.optString("username");
                                final String optString104 = optJSONObject3.optString("avatar");
                                final String optString105 = jSONObject2.optString("caption");
                                final String optString106 = jSONObject2.optString("title");
                                final String optString107 = jSONObject2.optString("type");
                                final String optString108 = jSONObject2.optString("value");
                                final String optString109 = jSONObject2.optString("thumblink");
                                final String optString110 = jSONObject2.optString("subtype");
                                final String optString111 = optJSONObject3.optString("nickname");
                                final boolean optBoolean22 = optJSONObject3.optBoolean("liked");
                                final boolean optBoolean23 = optJSONObject3.optBoolean("isblocked");
                                final String optString112 = optJSONObject3.optString("source");
                                final String optString113 = optJSONObject3.optString("sourcelink");
                                final boolean optBoolean24 = optJSONObject3.optBoolean("isnft");
                                final int optInt55 = jSONObject3.optInt("nftid");
                                final double optDouble22 = jSONObject3.optDouble("nftbuyingfees");
                                final double optDouble23 = jSONObject3.optDouble("nftlistingfees");
                                final double optDouble24 = jSONObject3.optDouble("nftlistingprice");
                                final String optString114 = jSONObject3.optString("nftlistingstatus");
                                final String optString115 = jSONObject3.optString("currentownerusername");
                                final String optString116 = jSONObject3.optString("listingusername");
                                final int optInt56 = jSONObject3.optInt("nftlistingid");
                                final VideoFanUpdate videoFanUpdate4 = new VideoFanUpdate(optInt50, optInt51, optInt52, optInt53, optInt54, optLong10, optString103, optString104, optString105, optString106, optString107, optString108, optString109, optString110, optString111, optBoolean22, optBoolean23, mediaLink4, optString112, optString113, optBoolean24, optInt55, optDouble22, optDouble23, optDouble24, optString114, optString115, optString116, optInt56);
                                videoFanUpdate4.setItemType(optJSONObject3.optString("itemType"));
                                videoFanUpdate4.setCategoryName(optJSONObject3.optString("catname"));
                                videoFanUpdate4.setFollowed(optJSONObject3.optString("catlogo"));
                                videoFanUpdate4.setDisliked(optJSONObject3.optBoolean("disliked"));
                                videoFanUpdate4.setFncAllocated(optJSONObject3.optBoolean("isfncallocated"));
                                videoFanUpdate4.setDislikeCount(optJSONObject3.optInt("dislikecount"));
                                videoFanUpdate4.setDateCreated(optJSONObject3.optLong("datecreated"));
                                // This setFollowed call runs after the "catlogo" one above, so the
                                // stored flag always ends as "true" or "false".
                                if (optJSONObject3.optBoolean("followed")) {
                                    videoFanUpdate4.setFollowed("true");
                                } else {
                                    videoFanUpdate4.setFollowed("false");
                                }
                                // Like the other top-level builders, this adds exactly one entry
                                // for the item.
                                fanUpdates.add(videoFanUpdate4);
                            }
                        }
                        // An empty array skips both the loop and the cache write, so a response
                        // with no trending profiles keeps the previously cached string while
                        // pendingList is published empty.
                        if (optJSONArray2.length() > 0) {
                            for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                                JSONObject optJSONObject5 = optJSONArray2.optJSONObject(i3);
                                final int optInt57 = optJSONObject5.optInt("id");
                                final String optString117 = optJSONObject5.optString("followusername");
                                final String optString118 = optJSONObject5.optString("type");
                                final String optString119 = optJSONObject5.optString("avatar");
                                final String optString120 = optJSONObject5.optString("name");
                                final String optString121 = optJSONObject5.optString("username");
                                final long optLong11 = optJSONObject5.optLong("time");
                                final boolean optBoolean25 = optJSONObject5.optBoolean("followed");
                                // Each suggestion is built from followusername, avatar, name and
                                // the followed flag.
                                FollowSuggestion followSuggestion = new FollowSuggestion(optString117, optString119, optString120, optBoolean25);
                                pendingList.add(followSuggestion);
                            }
                            // The stored trending string is the raw array's JSON text, with every
                            // key of each profile, rather than the four values kept in each
                            // suggestion.
                            PrefUtils.setFeedTrending(ProfileSync.getContext(LaunchDataCallback.this.activity), "");
                            PrefUtils.setFeedTrending(ProfileSync.getContext(LaunchDataCallback.this.activity), optJSONArray2.toString());
                        }
                        // Highlights follow the same pattern: each is parsed into shareList and
                        // the raw array is cached. An empty array leaves the previous cached
                        // string in place.
                        if (optJSONArray.length() > 0) {
                            for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                                JSONObject optJSONObject6 = optJSONArray.optJSONObject(i4);
                                // Each Highlight receives itemID, itemTypeID as an int, thumblink
                                // and title.
                                Highlight highlight = new Highlight();
                                highlight.itemId = optJSONObject6.optString("itemID");
                                optJSONObject6.optString("itemType");
                                highlight.itemTypeId = optJSONObject6.optInt("itemTypeID");
                                highlight.thumbLink = optJSONObject6.optString("thumblink");
                                highlight.title = optJSONObject6.optString("title");
                                // modalBody takes the modal_body object, which is null when the
                                // key is missing or is not an object.
                                highlight.modalBody = !Objects.equals(optJSONObject6.optJSONObject("modal_body"), "{}") ? optJSONObject6.optJSONObject("modal_body") : highlight.modalBody;
                                shareList.add(highlight);
                            }
                            PrefUtils.setFeedHighlights(ProfileSync.getContext(LaunchDataCallback.this.activity), "");
                            PrefUtils.setFeedHighlights(ProfileSync.getContext(LaunchDataCallback.this.activity), optJSONArray.toString());
                        }
                        // The raw timeline is cached only when it has items. It holds the items as
                        // received, without the ad entries mixed into fanUpdates and without the
                        // parsed groups.
                        if (optJSONArray4.length() > 0) {
                            PrefUtils.setFeedObject(ProfileSync.getContext(LaunchDataCallback.this.activity), "");
                            PrefUtils.setFeedObject(ProfileSync.getContext(LaunchDataCallback.this.activity), optJSONArray4.toString());
                        }
                        // A missing notifications array is allowed here and leaves messageList
                        // empty. Because onPostExecute clears before copying, an empty list still
                        // clears any notifications the shared list held from an earlier response.
                        if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                            for (int i5 = 0; i5 < optJSONArray3.length(); i5++) {
                                JSONObject optJSONObject7 = optJSONArray3.optJSONObject(i5);
                                final int optInt58 = optJSONObject7.optInt("id");
                                final int optInt59 = optJSONObject7.optInt("Source_item_id");
                                final String optString122 = optJSONObject7.optString("AppScreen");
                                final String optString123 = optJSONObject7.optString("Event_header");
                                final String optString124 = optJSONObject7.optString("Event_message");
                                final String optString125 = optJSONObject7.optString("Event_body");
                                final String optString126 = optJSONObject7.optString("Followusername");
                                final String optString127 = optJSONObject7.optString("Followtype");
                                final long optLong12 = optJSONObject7.optLong("Date_notification_sent");
                                final String optString128 = optJSONObject7.optString("Avatar");
                                final int optInt60 = optJSONObject7.optInt("Is_read");
                                // Items are built from Source_item_id rather than id, and Is_read
                                // is passed on as an int.
                                NotificationItem notificationItem = new NotificationItem(optInt59, optString122, optString123, optString124, optString125, optString126, optString127, optLong12, optString128, optInt60);
                                messageList.add(notificationItem);
                            }
                        }
                        // fetchUserProfile is called from the worker thread, and only after all the
                        // lists above have been filled.
                        if (PrefUtils.isLoggedIn(ProfileSync.getContext(LaunchDataCallback.this.activity))) {
                            // Any exception earlier in the try jumps to the catch, so the profile
                            // fetch is also skipped for that response.
                            LaunchDataCallback.this.activity.fetchUserProfile();
                        }
                        // Reached only when every step above completed without throwing.
                        FanUtils.logDebug("feedpage load__Activity launch::LoadPrimaryData(getDataOnLaunchApp) Global variable set ");
                    } catch (Exception e) {
                        // Any exception, from JSON parsing or from a null dereference, ends
                        // loadData here after printing the stack trace. doInBackground still
                        // returns normally, so onPostExecute runs and publishes whatever the lists
                        // held when the throw happened.
                        e.printStackTrace();
                    }
                }
            }


            // The lists read on the worker thread replace the shared ones here, on the main thread.
            @Override
            public final void onPostExecute(Void r4) {
                // The task returns no value, so the parsed lists are read from its fields rather
                // than from the Void parameter.
                super.onPostExecute(r4);
                // All four fields are assigned together at the start of the try, so checking
                // fanUpdates alone tells whether the other three exist. Null means loadData never
                // reached that point, as when the success flag was false.
                if (fanUpdates != null) {
                    // Clearing and refilling keeps the same shared list objects, so code holding a
                    // reference to one of them sees the new contents. Nothing is merged item by
                    // item: the contents come wholly from the latest published response.
                    FootBallFanApp.fanUpdates.clear();
                    FootBallFanApp.fanUpdates.addAll(fanUpdates);
                    FootBallFanApp.messageList.clear();
                    FootBallFanApp.messageList.addAll(messageList);
                    FootBallFanApp.shareList.clear();
                    FootBallFanApp.shareList.addAll(shareList);
                    FootBallFanApp.pendingList.clear();
                    FootBallFanApp.pendingList.addAll(pendingList);
                }
            }
        }.execute(new Void[0]);
    }
}
