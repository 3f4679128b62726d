/*
 * Turns a JSON response from an ApiRequest2 call into timeline entries and handles the call's
 * failure. onSuccess walks the "responseData" array in order and parses each item's "message"
 * (plus optional NFT details). It records the item's time through PrefUtils.TimeLineStore for the
 * fanstory, video and news item types, and builds a FanUpdate or VideoFanUpdate for the four
 * handled message types. Each one is appended to the fragment's shared updates list, with feed ads
 * interleaved, and the adapter is notified once per page. Both callbacks only hide the loading,
 * load-more and refresh indicators, never clearing the list.
 */
package app.timeline;

import android.annotation.SuppressLint;
import android.view.View;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment.FanUpdateFragment3;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiRequest2;
import media.MediaLink;

/**
 * Fills the timeline with the fan updates of a response and inserts ads between them.
 */
public final class FanUpdateListener implements ApiRequest2.ApiCallback {

    /**
     * Fragment whose updates list, adapter and indicator views both callbacks change directly;
     * every read and write goes through this reference.
     */
    public final FanUpdateFragment3 timeline;

    public FanUpdateListener(final FanUpdateFragment3 timeline) {
        this.timeline = timeline;
    }

    /**
     * Leaves the updates list and emptyText untouched, so entries from earlier pages stay visible
     * after a failed call.
     */
    @Override
    public final void onError(Throwable throwable) {
        if (timeline.loadingView.getVisibility() == View.VISIBLE) {
            timeline.loadingView.setVisibility(View.GONE);
        }
        if (timeline.loadMoreView.getVisibility() == View.VISIBLE) {
            timeline.loadMoreView.setVisibility(View.GONE);
        }
        if (timeline.swipeRefresh.isRefreshing()) {
            timeline.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The whole-dataset notification is used because a page can append any number of updates and
     * ads, and the positions are not tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(JSONObject json) {
        try {
            // optBoolean gives false when "success" is missing or not a boolean, so such a
            // response takes the else branch.
            if (json.optBoolean("success")) {
                JSONArray messageArray = json.optJSONArray("responseData");
                // A missing or non-array "responseData" skips the loop, yet emptyText is still
                // hidden and the adapter notified below.
                if (messageArray != null) {
                    JSONObject messageObject, nftObject;
                    String nftdetails;
                    int len = messageArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = messageArray.optJSONObject(i);
                        // Only when "isnft" is true are the details read; otherwise "{}" yields an
                        // empty nftObject, whose optInt gives 0, optDouble NaN and optString ""
                        // for the NFT constructor arguments.
                        nftdetails=jsonObject.optBoolean("isnft") ? jsonObject
                                .optString("nftdetails") : "{}";
                        // "message" is itself a JSON string and must parse. A missing or malformed
                        // message throws. Updates already added for this page then stay in the
                        // list, and the adapter is notified of them in the outer catch.
                        messageObject = new JSONObject(jsonObject.optString("message"));
                        // If "isnft" is true but "nftdetails" is absent, optString returns "" and
                        // this parse throws, ending the page in the catch block.
                        nftObject = new JSONObject(nftdetails);

                        // Only "fanstory" is matched ignoring case; "video" and "news" must match
                        // exactly, so an item of type "Video" stores no timeline time and keeps
                        // its message unchanged.
                        if (jsonObject.optString("itemType").equalsIgnoreCase("fanstory")) {
                            // Called once per fanstory item in response order, passing 0 when
                            // "time" is missing.
                            PrefUtils.TimeLineStore.setFanUpdateTimeLine(timeline.activity, jsonObject
                                    .optLong("time"));
                            messageObject = new JSONObject(jsonObject.optString("message"));
                        } else if (jsonObject.optString("itemType").equals("video")) {
                            PrefUtils.TimeLineStore.setMediaTimeLine(timeline.activity, jsonObject
                                    .optLong("time"));
                            messageObject = new JSONObject(jsonObject.optString("message"));

                        } else if (jsonObject.optString("itemType").equals("news")) {
                            // News items keep their details at the top level of the item, so they
                            // are copied into the parsed message before the type dispatch below
                            // reads it.
                            PrefUtils.TimeLineStore.setNewsTimeLine(timeline.activity, jsonObject.optLong
                                    ("time"));
                            // copy the news fields of the item into the message object
                            messageObject.put("type", jsonObject.optString("type"));
                            messageObject.put("title", jsonObject.optString("title"));
                            messageObject.put("thumblink", jsonObject.optString("urls"));
                            // Stored as a string; messageObject.optLong("time") below still gets a
                            // number because org.json coerces numeric strings, and a non-numeric
                            // value becomes 0.
                            messageObject.put("time", jsonObject.optString("time"));
                        }

                        // Dispatch is on the message type, case-sensitive; any type other than
                        // image, onlyText, video or audio adds no entry, but the item still counts
                        // toward the ad index i.
                        if (messageObject.optString("type").equals("image")) {
                            FanUpdate fanUpdate;
                            // Arguments are positional and must stay in the constructor's order;
                            // the displayed time comes from the message, while dateCreated is read
                            // from the item itself.
                            fanUpdate = new FanUpdate(
                                    jsonObject.optInt("commentcount"),
                                    jsonObject.optInt("relatedteam"),
                                    jsonObject.optInt("likecount"),
                                    jsonObject.optInt("id"),
                                    jsonObject.optInt("viewcount"),
                                    messageObject.optLong("time"),
                                    jsonObject.optString("username"),
                                    jsonObject.optString("avatar"),
                                    messageObject.optString("caption"),
                                    messageObject.optString("title"),
                                    messageObject.optString("type"),
                                    messageObject.optString("value"),
                                    messageObject.optString("thumblink"),
                                    messageObject.optString("subtype"),
                                    jsonObject.optString("nickname"),
                                    jsonObject.optBoolean("liked"),
                                    jsonObject.optBoolean("isblocked"),
                                    jsonObject.optString("source"),
                                    jsonObject.optString("sourcelink"),
                                    jsonObject.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );

                            // Lowercased so that an itemType of "FanStory" is stored as
                            // "fanstory", matching how the type test above ignores case.
                            fanUpdate.itemType = jsonObject.optString("itemType").toLowerCase();

                            fanUpdate.categoryName = jsonObject.optString("catname");
                            fanUpdate.disliked = jsonObject.optBoolean("disliked");
                            fanUpdate.fncAllocated = jsonObject.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = jsonObject.optInt("dislikecount");
                            fanUpdate.dateCreated=jsonObject.optLong("datecreated");
                            // Kept as the string "true" or "false" rather than a boolean; a
                            // missing "followed" key gives "false".
                            if(jsonObject.optBoolean("followed")){
                                fanUpdate.followed="true";
                            }else{
                                fanUpdate.followed="false";
                            }
                            // The adapter is not told of this append until the loop ends.
                            timeline.updates.add(fanUpdate);

                        }else if (messageObject.optString("type").equals("onlyText")) {
                            // Same field mapping as the image branch; only the message type
                            // differs.
                            FanUpdate fanUpdate;
                            fanUpdate = new FanUpdate(
                                    jsonObject.optInt("commentcount"),
                                    jsonObject.optInt("relatedteam"),
                                    jsonObject.optInt("likecount"),
                                    jsonObject.optInt("id"),
                                    jsonObject.optInt("viewcount"),
                                    messageObject.optLong("time"),
                                    jsonObject.optString("username"),
                                    jsonObject.optString("avatar"),
                                    messageObject.optString("caption"),
                                    messageObject.optString("title"),
                                    messageObject.optString("type"),
                                    messageObject.optString("value"),
                                    messageObject.optString("thumblink"),
                                    messageObject.optString("subtype"),
                                    jsonObject.optString("nickname"),
                                    jsonObject.optBoolean("liked"),
                                    jsonObject.optBoolean("isblocked"),
                                    jsonObject.optString("source"),
                                    jsonObject.optString("sourcelink"),
                                    jsonObject.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );

                            fanUpdate.itemType = jsonObject.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = jsonObject.optString("catname");
                            fanUpdate.disliked = jsonObject.optBoolean("disliked");
                            fanUpdate.fncAllocated = jsonObject.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = jsonObject.optInt("dislikecount");
                            fanUpdate.dateCreated=jsonObject.optLong("datecreated");
                            if(jsonObject.optBoolean("followed")){
                                fanUpdate.followed="true";
                            }else{
                                fanUpdate.followed="false";
                            }
                            timeline.updates.add(fanUpdate);

                        }else if (messageObject.optString("type").equals("video")) {
                            MediaLink audio;
                            // The media link pairs the message "value" with its "smillink"; the
                            // same "value" is also passed as the update's value argument.
                            audio = new MediaLink(messageObject.optString("value"), messageObject.optString
                                    ("smillink"));
                            messageObject.optString("value");
                            FanUpdate fanUpdate;
                            // Same positional arguments as FanUpdate with the media link inserted
                            // between the blocked flag and the source.
                            fanUpdate = new VideoFanUpdate(jsonObject.optInt("commentcount"),
                                    jsonObject.optInt("relatedteam"),
                                    jsonObject.optInt("likecount"),
                                    jsonObject.optInt("id"),
                                    jsonObject.optInt("viewcount"),
                                    messageObject.optLong("time"),
                                    jsonObject.optString("username"),
                                    jsonObject.optString("avatar"),
                                    messageObject.optString("caption"),
                                    messageObject.optString("title"),
                                    messageObject.optString("type"),
                                    messageObject.optString("value"),
                                    messageObject.optString("thumblink"),
                                    messageObject.optString("subtype"),
                                    jsonObject.optString("nickname"),
                                    jsonObject.optBoolean("liked"),
                                    jsonObject.optBoolean("isblocked"),
                                    audio,
                                    jsonObject.optString("source"),
                                    jsonObject.optString("sourcelink"),
                                    jsonObject.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );
                            fanUpdate.itemType = jsonObject.optString("itemType").toLowerCase();
                            fanUpdate.disliked = jsonObject.optBoolean("disliked");
                            fanUpdate.fncAllocated = jsonObject.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = jsonObject.optInt("dislikecount");
                            fanUpdate.dateCreated=jsonObject.optLong("datecreated");
                            if(jsonObject.optBoolean("followed")){
                                fanUpdate.followed="true";
                            }else{
                                fanUpdate.followed="false";
                            }
                            // Only an item whose itemType is exactly "video" takes its category
                            // from "categoryname" and sets platform; a video message under any
                            // other item type uses "catname" and leaves platform unset.
                            if (jsonObject.optString("itemType").equals("video")) {
                                fanUpdate.categoryName = jsonObject.optString("categoryname");
                                fanUpdate.platform = jsonObject.optString("platform");
                                jsonObject.optString("platformlogo");
                                jsonObject.optString("accountname");

                            } else {
                                fanUpdate.categoryName = jsonObject.optString("catname");
                            }

                            timeline.updates.add(fanUpdate);

                        }else if (messageObject.optString("type").equals("audio")) {
                            // Audio messages are also built as VideoFanUpdate with a media link;
                            // unlike the video branch, the category always comes from "catname"
                            // and no platform is set.
                            MediaLink audio;
                            audio = new MediaLink(messageObject.optString("value"), messageObject.optString
                                    ("smillink"));
                            messageObject.optString("value");
                            FanUpdate fanUpdate;
                            fanUpdate = new VideoFanUpdate(jsonObject.optInt("commentcount"),
                                    jsonObject.optInt("relatedteam"),
                                    jsonObject.optInt("likecount"),
                                    jsonObject.optInt("id"),
                                    jsonObject.optInt("viewcount"),
                                    messageObject.optLong("time"),
                                    jsonObject.optString("username"),
                                    jsonObject.optString("avatar"),
                                    messageObject.optString("caption"),
                                    messageObject.optString("title"),
                                    messageObject.optString("type"),
                                    messageObject.optString("value"),
                                    messageObject.optString("thumblink"),
                                    messageObject.optString("subtype"),
                                    jsonObject.optString("nickname"),
                                    jsonObject.optBoolean("liked"),
                                    jsonObject.optBoolean("isblocked"),
                                    audio,
                                    jsonObject.optString("source"),
                                    jsonObject.optString("sourcelink"),
                                    jsonObject.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );
                            fanUpdate.itemType = jsonObject.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = jsonObject.optString("catname");
                            fanUpdate.disliked = jsonObject.optBoolean("disliked");
                            fanUpdate.fncAllocated = jsonObject.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = jsonObject.optInt("dislikecount");
                            fanUpdate.dateCreated=jsonObject.optLong("datecreated");
                            if(jsonObject.optBoolean("followed")){
                                fanUpdate.followed="true";
                            }else{
                                fanUpdate.followed="false";
                            }
                            timeline.updates.add(fanUpdate);

                        }

                        // every fifth position gets an ad unless ads are disabled
                        if (!AdConfig.isAppInBackground(timeline.activity)) {
                            if(FanUtils.isMultipleOf(i,5)){
                                // The static context is set to this fragment's activity each time,
                                // right before the ad entry is built, so it always refers to the
                                // current activity at that moment.
                                AdHelperService.context=timeline.activity;
                                timeline.updates.add(AdHelperService.buildFeedUpdate());
                            }

                        }
                    }
                }
                // Hidden on any successful response, even one whose array was empty and added
                // nothing.
                timeline.emptyText.setVisibility(View.GONE);
                // One notification covers the whole page of updates and ads appended above.
                timeline.feedAdapter.notifyDataSetChanged();

            } else {
                // When the server reports failure, emptyText is hidden only while lastIndex is 0;
                // otherwise it keeps its current visibility, and the adapter is not notified since
                // nothing was added.
                if (timeline.lastIndex == 0) {
                    timeline.emptyText.setVisibility(View.GONE);
                }
            }
            // Reached on both success branches; unlike onError, loadingView and swipeRefresh are
            // left as they are here.
            timeline.loadMoreView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing abandons the rest of the page, but the adapter must
            // still learn of the updates already added and the load-more indicator has to be cleared.
            timeline.feedAdapter.notifyDataSetChanged();
            // emptyText is not changed on this path, so it keeps whatever visibility it had before
            // the page.
            timeline.loadMoreView.setVisibility(View.GONE);
        }
    }
}
