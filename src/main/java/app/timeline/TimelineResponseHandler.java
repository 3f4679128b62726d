/*
 * Turns one page of a timeline API response into feed items on the given FanUpdateFragment2 and
 * resets that fragment's loading indicators. On success it walks responseData and parses each
 * entry's JSON-in-a-string message and optional NFT details. It saves the entry's time per item
 * kind through PrefUtils.TimeLineStore, builds a FanUpdate or VideoFanUpdate from the message
 * type, and appends it to fragment.fanUpdates, sometimes followed by an ad item. The adapter is
 * notified once, after the loop. The fragment's list, adapter, views and pageIndex are shared
 * state this handler reads and changes.
 */
package app.timeline;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment2;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.AppLog;
import app.feed2.PrefUtils;

import app.network.ApiRequest2.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import media.MediaLink;

public final class TimelineResponseHandler implements ApiCallback {
    /**
     * Held for the handler's lifetime; every callback reads or mutates this fragment's views, list
     * and activity, so it must already have those set up before a response arrives.
     */
    public final FanUpdateFragment2 fragment;

    public TimelineResponseHandler(FanUpdateFragment2 fanUpdateFragment2) {
        this.fragment = fanUpdateFragment2;
    }

    /**
     * Failure path: logs the throwable's message and only clears the three progress indicators;
     * fanUpdates and the adapter are left unchanged, so items from earlier pages stay on screen.
     */
    @Override
    public final void onError(Throwable th) {
        AppLog.log("Error Response ======> " + th.getMessage());
        // Each indicator is checked before it is changed, so a repeated error leaves already
        // hidden views alone.
        if (this.fragment.loadingView.getVisibility() == 0) {
            this.fragment.loadingView.setVisibility(8);
        }
        if (this.fragment.loadMoreView.getVisibility() == 0) {
            this.fragment.loadMoreView.setVisibility(8);
        }
        if (this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Any exception thrown inside, such as malformed message JSON or a non-object array element,
     * is caught at the bottom. The loop then ends at that entry; items added before it remain in
     * fanUpdates, but the adapter is not notified on that path.
     */
    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        try {
            // A missing or false "success" flag skips parsing entirely and falls through to the
            // page-dependent handling below.
            if (jSONObject.optBoolean("success")) {
                JSONArray optJSONArray = jSONObject.optJSONArray("responseData");
                // A success response without a responseData array still runs the UI updates below,
                // so the list is redrawn with no new items.
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object; the
                        // next optBoolean call then throws and is caught below.
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        // Non-NFT entries parse an empty object, so every nft* read from
                        // jSONObject3 falls back to the org.json defaults: 0 for ints, NaN for
                        // doubles and "" for strings.
                        String str = "{}";
                        if (optJSONObject.optBoolean("isnft")) {
                            str = optJSONObject.optString("nftdetails");
                        }
                        // The message field is itself a JSON document stored as a string, so it is
                        // parsed into its own object; the per-item fields like caption, value and
                        // thumblink come from it.
                        JSONObject jSONObject2 = new JSONObject(optJSONObject.optString("message"));
                        JSONObject jSONObject3 = new JSONObject(str);
                        // Only "fanstory" is matched case-insensitively; "video" and "news" must
                        // match exactly, and any other itemType skips the timeline store but is
                        // still built from its message below.
                        if (optJSONObject.optString("itemType").equalsIgnoreCase("fanstory")) {
                            PrefUtils.TimeLineStore.setFanUpdateTimeLine(this.fragment.activity, optJSONObject.optLong("time"));
                            jSONObject2 = new JSONObject(optJSONObject.optString("message"));
                        } else if (optJSONObject.optString("itemType").equals("video")) {
                            PrefUtils.TimeLineStore.setMediaTimeLine(this.fragment.activity, optJSONObject.optLong("time"));
                            jSONObject2 = new JSONObject(optJSONObject.optString("message"));
                        } else if (optJSONObject.optString("itemType").equals("news")) {
                            PrefUtils.TimeLineStore.setNewsTimeLine(this.fragment.activity, optJSONObject.optLong("time"));
                            jSONObject2.put("type", optJSONObject.optString("type"));
                            jSONObject2.put("title", optJSONObject.optString("title"));
                            jSONObject2.put("thumblink", optJSONObject.optString("urls"));
                            // Time is copied as a string; the later jSONObject2.optLong("time")
                            // still yields a number because org.json converts numeric strings, so
                            // "42" is read back as 42.
                            jSONObject2.put("time", optJSONObject.optString("time"));
                        }
                        // The message's "type" picks the item class: image and onlyText become
                        // FanUpdate, video and audio become VideoFanUpdate, and any other type
                        // adds no item, although the ad check further down still runs for that
                        // index.
                        if (jSONObject2.optString("type").equals("image")) {
                            // Counters, author and flags come from the outer entry, while time,
                            // caption, title, value, thumbnail and subtype come from the parsed
                            // message; NFT values come from jSONObject3.
                            FanUpdate fanUpdate = new FanUpdate(optJSONObject.optInt("commentcount"), optJSONObject.optInt("relatedteam"), optJSONObject.optInt("likecount"), optJSONObject.optInt("id"), optJSONObject.optInt("viewcount"), jSONObject2.optLong("time"), optJSONObject.optString("username"), optJSONObject.optString("avatar"), jSONObject2.optString("caption"), jSONObject2.optString("title"), jSONObject2.optString("type"), jSONObject2.optString("value"), jSONObject2.optString("thumblink"), jSONObject2.optString("subtype"), optJSONObject.optString("nickname"), optJSONObject.optBoolean("liked"), optJSONObject.optBoolean("isblocked"), optJSONObject.optString("source"), optJSONObject.optString("sourcelink"), optJSONObject.optBoolean("isnft"), jSONObject3.optInt("nftid"), jSONObject3.optDouble("nftbuyingfees"), jSONObject3.optDouble("nftlistingfees"), jSONObject3.optDouble("nftlistingprice"), jSONObject3.optString("nftlistingstatus"), jSONObject3.optString("currentownerusername"), jSONObject3.optString("listingusername"), jSONObject3.optInt("nftlistingid"));
                            fanUpdate.itemType = optJSONObject.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = optJSONObject.optString("catname");
                            fanUpdate.disliked = optJSONObject.optBoolean("disliked");
                            fanUpdate.fncAllocated = optJSONObject.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = optJSONObject.optInt("dislikecount");
                            fanUpdate.dateCreated = optJSONObject.optLong("datecreated");
                            // The followed flag is kept as the text "true" or "false" rather than
                            // a boolean; a missing key gives "false".
                            if (optJSONObject.optBoolean("followed")) {
                                fanUpdate.followed = "true";
                            } else {
                                fanUpdate.followed = "false";
                            }
                            this.fragment.fanUpdates.add(fanUpdate);
                        } else if (jSONObject2.optString("type").equals("onlyText")) {
                            FanUpdate fanUpdate2 = new FanUpdate(optJSONObject.optInt("commentcount"), optJSONObject.optInt("relatedteam"), optJSONObject.optInt("likecount"), optJSONObject.optInt("id"), optJSONObject.optInt("viewcount"), jSONObject2.optLong("time"), optJSONObject.optString("username"), optJSONObject.optString("avatar"), jSONObject2.optString("caption"), jSONObject2.optString("title"), jSONObject2.optString("type"), jSONObject2.optString("value"), jSONObject2.optString("thumblink"), jSONObject2.optString("subtype"), optJSONObject.optString("nickname"), optJSONObject.optBoolean("liked"), optJSONObject.optBoolean("isblocked"), optJSONObject.optString("source"), optJSONObject.optString("sourcelink"), optJSONObject.optBoolean("isnft"), jSONObject3.optInt("nftid"), jSONObject3.optDouble("nftbuyingfees"), jSONObject3.optDouble("nftlistingfees"), jSONObject3.optDouble("nftlistingprice"), jSONObject3.optString("nftlistingstatus"), jSONObject3.optString("currentownerusername"), jSONObject3.optString("listingusername"), jSONObject3.optInt("nftlistingid"));
                            fanUpdate2.itemType = optJSONObject.optString("itemType").toLowerCase();
                            fanUpdate2.categoryName = optJSONObject.optString("catname");
                            fanUpdate2.disliked = optJSONObject.optBoolean("disliked");
                            fanUpdate2.fncAllocated = optJSONObject.optBoolean("isfncallocated");
                            fanUpdate2.dislikeCount = optJSONObject.optInt("dislikecount");
                            fanUpdate2.dateCreated = optJSONObject.optLong("datecreated");
                            if (optJSONObject.optBoolean("followed")) {
                                fanUpdate2.followed = "true";
                            } else {
                                fanUpdate2.followed = "false";
                            }
                            this.fragment.fanUpdates.add(fanUpdate2);
                        } else if (jSONObject2.optString("type").equals("video")) {
                            // The playable link is built from the message's value plus its
                            // smillink, and the MediaLink is passed into the VideoFanUpdate
                            // constructor next to the shared fields.
                            String optString = jSONObject2.optString("value");
                            String optString2 = jSONObject2.optString("smillink");
                            jSONObject2.optString("value");
                            MediaLink mediaLink = new MediaLink(optString, optString2);
                            FanUpdate videoFanUpdate = new VideoFanUpdate(optJSONObject.optInt("commentcount"), optJSONObject.optInt("relatedteam"), optJSONObject.optInt("likecount"), optJSONObject.optInt("id"), optJSONObject.optInt("viewcount"), jSONObject2.optLong("time"), optJSONObject.optString("username"), optJSONObject.optString("avatar"), jSONObject2.optString("caption"), jSONObject2.optString("title"), jSONObject2.optString("type"), jSONObject2.optString("value"), jSONObject2.optString("thumblink"), jSONObject2.optString("subtype"), optJSONObject.optString("nickname"), optJSONObject.optBoolean("liked"), optJSONObject.optBoolean("isblocked"), mediaLink, optJSONObject.optString("source"), optJSONObject.optString("sourcelink"), optJSONObject.optBoolean("isnft"), jSONObject3.optInt("nftid"), jSONObject3.optDouble("nftbuyingfees"), jSONObject3.optDouble("nftlistingfees"), jSONObject3.optDouble("nftlistingprice"), jSONObject3.optString("nftlistingstatus"), jSONObject3.optString("currentownerusername"), jSONObject3.optString("listingusername"), jSONObject3.optInt("nftlistingid"));
                            videoFanUpdate.itemType = optJSONObject.optString("itemType").toLowerCase();
                            videoFanUpdate.disliked = optJSONObject.optBoolean("disliked");
                            videoFanUpdate.fncAllocated = optJSONObject.optBoolean("isfncallocated");
                            videoFanUpdate.dislikeCount = optJSONObject.optInt("dislikecount");
                            videoFanUpdate.dateCreated = optJSONObject.optLong("datecreated");
                            if (optJSONObject.optBoolean("followed")) {
                                videoFanUpdate.followed = "true";
                            } else {
                                videoFanUpdate.followed = "false";
                            }
                            // Outer video items name their category under "categoryname" and also
                            // carry a platform; video-typed messages inside other item kinds use
                            // "catname" like the other branches.
                            if (optJSONObject.optString("itemType").equals("video")) {
                                videoFanUpdate.categoryName = optJSONObject.optString("categoryname");
                                videoFanUpdate.platform = optJSONObject.optString("platform");
                                optJSONObject.optString("platformlogo");
                                optJSONObject.optString("accountname");
                            } else {
                                videoFanUpdate.categoryName = optJSONObject.optString("catname");
                            }
                            this.fragment.fanUpdates.add(videoFanUpdate);
                        } else if (jSONObject2.optString("type").equals("audio")) {
                            String optString3 = jSONObject2.optString("value");
                            String optString4 = jSONObject2.optString("smillink");
                            jSONObject2.optString("value");
                            MediaLink mediaLink2 = new MediaLink(optString3, optString4);
                            FanUpdate videoFanUpdate2 = new VideoFanUpdate(optJSONObject.optInt("commentcount"), optJSONObject.optInt("relatedteam"), optJSONObject.optInt("likecount"), optJSONObject.optInt("id"), optJSONObject.optInt("viewcount"), jSONObject2.optLong("time"), optJSONObject.optString("username"), optJSONObject.optString("avatar"), jSONObject2.optString("caption"), jSONObject2.optString("title"), jSONObject2.optString("type"), jSONObject2.optString("value"), jSONObject2.optString("thumblink"), jSONObject2.optString("subtype"), optJSONObject.optString("nickname"), optJSONObject.optBoolean("liked"), optJSONObject.optBoolean("isblocked"), mediaLink2, optJSONObject.optString("source"), optJSONObject.optString("sourcelink"), optJSONObject.optBoolean("isnft"), jSONObject3.optInt("nftid"), jSONObject3.optDouble("nftbuyingfees"), jSONObject3.optDouble("nftlistingfees"), jSONObject3.optDouble("nftlistingprice"), jSONObject3.optString("nftlistingstatus"), jSONObject3.optString("currentownerusername"), jSONObject3.optString("listingusername"), jSONObject3.optInt("nftlistingid"));
                            videoFanUpdate2.itemType = optJSONObject.optString("itemType").toLowerCase();
                            videoFanUpdate2.categoryName = optJSONObject.optString("catname");
                            videoFanUpdate2.disliked = optJSONObject.optBoolean("disliked");
                            videoFanUpdate2.fncAllocated = optJSONObject.optBoolean("isfncallocated");
                            videoFanUpdate2.dislikeCount = optJSONObject.optInt("dislikecount");
                            videoFanUpdate2.dateCreated = optJSONObject.optLong("datecreated");
                            if (optJSONObject.optBoolean("followed")) {
                                videoFanUpdate2.followed = "true";
                            } else {
                                videoFanUpdate2.followed = "false";
                            }
                            this.fragment.fanUpdates.add(videoFanUpdate2);
                        }
                        // Insert an ad item at regular positions when ads are enabled
                        if (!AdConfig.isAppInBackground(this.fragment.activity) && AppLog.isMultipleOf(i, 5)) {
                            // buildFeedUpdate takes its context from this static field, so it has to
                            // be set just before the call.
                            AdHelperService.context = this.fragment.activity;
                            // The ad is appended right after item i has been added, so it appears
                            // after that entry in the list; it is added as a list entry like any
                            // FanUpdate.
                            this.fragment.fanUpdates.add(AdHelperService.buildFeedUpdate());
                        }
                    }
                }
                // On every successful response the empty-state text is hidden and the whole
                // adapter is refreshed once for all items added in this page.
                this.fragment.emptyText.setVisibility(8);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.loadMoreView.setVisibility(8);
                return;
            }
            // For an unsuccessful response only the first page hides the empty-state text; later
            // pages leave it as it was and just drop the load-more footer.
            if (this.fragment.pageIndex == 0) {
                this.fragment.emptyText.setVisibility(8);
            }
            this.fragment.loadMoreView.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.loadMoreView.setVisibility(8);
        }
    }
}
