/*
 * Turns an NFT search reply into timeline entries on UserSearchActivity and then has the activity
 * render them. The body is parsed again with org.json and the data.nft array is walked in order.
 * For each item, its parsed message decides what is appended to activity.timelineUpdates: an image
 * FanUpdate, or a VideoFanUpdate for video or audio. Entries are appended as they are built and
 * the list is never cleared here. A failure partway through keeps the entries added so far but
 * skips populateTimeline. Every failure path hides the progress dialog; the success path does not
 * hide it in this class.
 */
package ui.search;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;
import app.feed2.UserSession;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import media.MediaLink;

public final class NftSearchCallback implements Callback<JsonObject> {
    public final UserSearchActivity activity;

    public NftSearchCallback(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        activity.hideProgressDialog();
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        if (response.body() != null) {
            try {
                // The Gson JsonObject is turned back into text so the org.json opt* lookups can be
                // used; these return defaults instead of throwing on missing keys.
                JSONObject resp = new JSONObject(response.body().toString());
                try {

                    // When data is missing or is not an object, the reply is logged and the
                    // request ends with the dialog hidden and nothing rendered.
                    JSONObject nftDataJsonObj = resp.optJSONObject("data");

                    if (nftDataJsonObj != null) {
                        JSONArray itemslist = nftDataJsonObj.optJSONArray("nft");

                        // A missing or non-array nft value throws NullPointerException here. The
                        // outer catch logs it and hides the dialog without populating.
                        Objects.requireNonNull(itemslist);
                        for (int i = 0; i < itemslist.length(); i++) {

                            // optJSONObject returns null for an entry that is not an object. The
                            // next lookup on item then throws, which the catch below treats like
                            // any other bad item.
                            JSONObject item = itemslist.optJSONObject(i);
                            // Mobj starts empty, so an item that is not a fanstory has no type,
                            // matches no branch and is silently skipped.
                            JSONObject Mobj = new JSONObject();
                            JSONObject NFTjsonMsgobj = null;
                            try {
                                // Only items flagged isnft read nftdetails. Every other item
                                // parses "{}", so its NFT values come out as 0 for ints, NaN for
                                // doubles and "" for strings. An isnft item whose nftdetails is
                                // missing or is not a JSON object throws here.
                                String isNftJsonDataMessage = "{}";
                                if (item.optBoolean("isnft")) {
                                    isNftJsonDataMessage = item.optString("nftdetails");
                                }
                                NFTjsonMsgobj = new JSONObject(isNftJsonDataMessage);

                                // itemType is matched ignoring case. The item's time is written to
                                // the timeline store before message is parsed, so it is stored
                                // even if the message text turns out to be malformed.
                                if (item.optString("itemType").equalsIgnoreCase("fanstory")) {
                                    UserSession.TimeLineStore.setFanUpdateTimeLine(activity.searchActivity, item.optLong("time"));
                                    String msgJsonData = item.optString("message");
                                    // message holds a JSON object encoded as a string. Its type,
                                    // caption, title, value, thumblink, subtype and time drive
                                    // everything below.
                                    Mobj = new JSONObject(msgJsonData);
                                }

                                // The message type picks the class. image builds a FanUpdate,
                                // video and audio build a VideoFanUpdate, and any other type adds
                                // nothing.
                                if (Mobj.optString("type").equals("image")) {
                                    int commentcount = item.optInt("commentcount");
                                    int relatedteam = item.optInt("relatedteam");
                                    int likecount = item.optInt("likecount");
                                    int id = item.optInt("id");
                                    int viewcount = item.optInt("viewcount");
                                    // time comes from the message, while the item's datecreated
                                    // goes into timestamp further down, so the two can differ.
                                    long time = Mobj.optLong("time");
                                    String username = item.optString("username");
                                    String avatar = item.optString("avatar");
                                    String caption = Mobj.optString("caption");
                                    String title = Mobj.optString("title");
                                    String type = Mobj.optString("type");
                                    String value = Mobj.optString("value");
                                    String thumblink = Mobj.optString("thumblink");
                                    String subtype = Mobj.optString("subtype");
                                    String nickname = item.optString("nickname");
                                    boolean liked = item.optBoolean("liked");
                                    boolean isblocked = item.optBoolean("isblocked");
                                    String source = item.optString("source");
                                    String sourcelink = item.optString("sourcelink");
                                    boolean isnft = item.optBoolean("isnft");
                                    // These NFT values come from nftdetails, or from the empty
                                    // object for items that are not NFTs, which yields the
                                    // defaults noted above.
                                    int nftid = NFTjsonMsgobj.optInt("nftid");
                                    double nftbuyingfees = NFTjsonMsgobj.optDouble("nftbuyingfees");
                                    double nftlistingfees = NFTjsonMsgobj.optDouble("nftlistingfees");
                                    double nftlistingprice = NFTjsonMsgobj.optDouble("nftlistingprice");
                                    String nftlistingstatus = NFTjsonMsgobj.optString("nftlistingstatus");
                                    String currentownerusername = NFTjsonMsgobj.optString("currentownerusername");
                                    String listingusername = NFTjsonMsgobj.optString("listingusername");
                                    int nftlistingid = NFTjsonMsgobj.optInt("nftlistingid");

                                    FanUpdate fanUpdate = new FanUpdate(commentcount, relatedteam, likecount, id, viewcount, time, username, avatar, caption, title, type, value, thumblink, subtype, nickname, liked, isblocked, source, sourcelink, isnft, nftid, nftbuyingfees, nftlistingfees, nftlistingprice, nftlistingstatus, currentownerusername, listingusername, nftlistingid);
                                    // After construction, several public fields are overwritten
                                    // from item keys whose names differ from the field names; for
                                    // example, visible takes disliked and position takes
                                    // dislikecount. The other two branches repeat the same
                                    // mapping.
                                    fanUpdate.label = item.optString("itemType").toLowerCase();
                                    fanUpdate.title = item.optString("catname");
                                    fanUpdate.visible = item.optBoolean("disliked"); //-- disliked
                                    fanUpdate.read = item.optBoolean("isfncallocated");
                                    fanUpdate.position = item.optInt("dislikecount"); //dislikecount
                                    fanUpdate.timestamp = item.optLong("datecreated");
                                    // detail stores followed as the text "true" or "false", so it
                                    // is never null for these entries.
                                    if (item.optBoolean("followed")) {
                                        fanUpdate.detail = "true";
                                    } else {
                                        fanUpdate.detail = "false";
                                    }
                                    activity.timelineUpdates.add(fanUpdate);

                                } else if (Mobj.optString("type").equals("video")) {
                                    // The MediaLink pairs the message's value with its smillink.
                                    // It is the only constructor argument that image entries do
                                    // not get.
                                    MediaLink mediaLink = new MediaLink(Mobj.optString("value"),Mobj.optString("smillink"));
                                    Mobj.optString("value");
                                    int commentcount = item.optInt("commentcount");
                                    int relatedteam = item.optInt("relatedteam");
                                    int likecount = item.optInt("likecount");
                                    int id = item.optInt("id");
                                    int viewcount = item.optInt("viewcount");
                                    long time = Mobj.optLong("time");
                                    String username = item.optString("username");
                                    String avatar = item.optString("avatar");
                                    String caption = Mobj.optString("caption");
                                    String title = Mobj.optString("title");
                                    String type = Mobj.optString("type");
                                    String value = Mobj.optString("value");
                                    String thumblink = Mobj.optString("thumblink");
                                    String subtype = Mobj.optString("subtype");
                                    String nickname = item.optString("nickname");
                                    boolean liked = item.optBoolean("liked");
                                    boolean isblocked = item.optBoolean("isblocked");
                                    String source = item.optString("source");
                                    String sourcelink = item.optString("sourcelink");
                                    boolean isnft = item.optBoolean("isnft");
                                    int nftid = NFTjsonMsgobj.optInt("nftid");
                                    double nftbuyingfees = NFTjsonMsgobj.optDouble("nftbuyingfees");
                                    double nftlistingfees = NFTjsonMsgobj.optDouble("nftlistingfees");
                                    double nftlistingprice = NFTjsonMsgobj.optDouble("nftlistingprice");
                                    String nftlistingstatus = NFTjsonMsgobj.optString("nftlistingstatus");
                                    String currentownerusername = NFTjsonMsgobj.optString("currentownerusername");
                                    String listingusername = NFTjsonMsgobj.optString("listingusername");
                                    int nftlistingid = NFTjsonMsgobj.optInt("nftlistingid");

                                    VideoFanUpdate fanUpdate = new VideoFanUpdate(commentcount, relatedteam, likecount, id, viewcount, time, username, avatar, caption, title, type, value, thumblink, subtype, nickname, liked, isblocked, mediaLink, source, sourcelink, isnft, nftid, nftbuyingfees, nftlistingfees, nftlistingprice, nftlistingstatus, currentownerusername, listingusername, nftlistingid);
                                    fanUpdate.label = item.optString("itemType").toLowerCase();
                                    fanUpdate.visible = item.optBoolean("disliked"); //-- disliked
                                    fanUpdate.read = item.optBoolean("isfncallocated");
                                    fanUpdate.position = item.optInt("dislikecount"); //dislikecount
                                    fanUpdate.timestamp = item.optLong("datecreated");
                                    if (item.optBoolean("followed")) {
                                        fanUpdate.detail = "true";
                                    } else {
                                        fanUpdate.detail = "false";
                                    }

                                    if (item.optString("itemType").equals("video")) {
                                        fanUpdate.title = item.optString("categoryname");

                                        fanUpdate.subtitle = item.optString("platform");

                                        item.optString("platformlogo");

                                        item.optString("accountname");
                                    } else {
                                        fanUpdate.title = item.optString("catname");
                                    }

                                    activity.timelineUpdates.add(fanUpdate);

                                } else if (Mobj.optString("type").equals("audio")) {
                                    // Audio entries reuse VideoFanUpdate with the same fields and
                                    // mapping as the video branch, but always take their title
                                    // from catname.
                                    MediaLink mediaLink = new MediaLink(Mobj.optString("value"),Mobj.optString("smillink"));
                                    Mobj.optString("value");
                                    int commentcount = item.optInt("commentcount");
                                    int relatedteam = item.optInt("relatedteam");
                                    int likecount = item.optInt("likecount");
                                    int id = item.optInt("id");
                                    int viewcount = item.optInt("viewcount");
                                    long time = Mobj.optLong("time");
                                    String username = item.optString("username");
                                    String avatar = item.optString("avatar");
                                    String caption = Mobj.optString("caption");
                                    String title = Mobj.optString("title");
                                    String type = Mobj.optString("type");
                                    String value = Mobj.optString("value");
                                    String thumblink = Mobj.optString("thumblink");
                                    String subtype = Mobj.optString("subtype");
                                    String nickname = item.optString("nickname");
                                    boolean liked = item.optBoolean("liked");
                                    boolean isblocked = item.optBoolean("isblocked");
                                    String source = item.optString("source");
                                    String sourcelink = item.optString("sourcelink");
                                    boolean isnft = item.optBoolean("isnft");
                                    int nftid = NFTjsonMsgobj.optInt("nftid");
                                    double nftbuyingfees = NFTjsonMsgobj.optDouble("nftbuyingfees");
                                    double nftlistingfees = NFTjsonMsgobj.optDouble("nftlistingfees");
                                    double nftlistingprice = NFTjsonMsgobj.optDouble("nftlistingprice");
                                    String nftlistingstatus = NFTjsonMsgobj.optString("nftlistingstatus");
                                    String currentownerusername = NFTjsonMsgobj.optString("currentownerusername");
                                    String listingusername = NFTjsonMsgobj.optString("listingusername");
                                    int nftlistingid = NFTjsonMsgobj.optInt("nftlistingid");

                                    VideoFanUpdate fanUpdate = new VideoFanUpdate(commentcount, relatedteam, likecount, id, viewcount, time, username, avatar, caption, title, type, value, thumblink, subtype, nickname, liked, isblocked, mediaLink, source, sourcelink, isnft, nftid, nftbuyingfees, nftlistingfees, nftlistingprice, nftlistingstatus, currentownerusername, listingusername, nftlistingid);
                                    fanUpdate.label = item.optString("itemType").toLowerCase();
                                    fanUpdate.title = item.optString("catname");
                                    fanUpdate.visible = item.optBoolean("disliked"); //-- disliked
                                    fanUpdate.read = item.optBoolean("isfncallocated");
                                    fanUpdate.position = item.optInt("dislikecount"); //dislikecount
                                    fanUpdate.timestamp = item.optLong("datecreated");
                                    if (item.optBoolean("followed")) {
                                        fanUpdate.detail = "true";
                                    } else {
                                        fanUpdate.detail = "false";
                                    }

                                    activity.timelineUpdates.add(fanUpdate);
                                }
                            } catch (Exception e) {
                                FanUtils.logDebug("Excep==>" + e);
                                activity.hideProgressDialog();
                                return;
                            }
                        }
                        // Runs once after the whole array, including when the array is empty.
                        UserSearchActivity.populateTimeline(activity);
                    } else {
                        FanUtils.logDebug("resp--" + resp);
                        activity.hideProgressDialog();
                    }
                } catch (Exception e) {
                    FanUtils.logDebug("Excep==>" + e);
                    activity.hideProgressDialog();
                }
            } catch (JSONException e) {
                FanUtils.logDebug("resp--" + e);
                activity.hideProgressDialog();
            }
        } else {
            // Retrofit leaves body null for non-2xx replies, so those only hide the dialog.
            activity.hideProgressDialog();
        }
    }
}
