/*
 * Loads a cached home feed from local storage. It parses that feed, a highlights list and a
 * follow-suggestion list from JSON strings into model objects, then hands them to the app-wide
 * lists the home timeline shows. Creating a FeedLoader starts a LocalFeedTask at once. Its
 * background step runs loadFeedDataFromLocal, which fills the task's three private lists. Its
 * UI-thread step then copies those lists into the static lists on FootBallFanApp and refreshes the
 * static timeline adapter. The private lists are the only state passed between the two steps, so
 * all parsing must finish before anything is copied.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.FollowSuggestion;
import media.MediaLink;
import highlights.Highlight;

/**
 * Rebuilds the feed, highlights and follow suggestions from locally stored JSON into the lists
 * held on FootBallFanApp (emptied first, so each entry is there once), then redraws the home
 * timeline.
 */
public final class FeedLoader {
   /**
    * The Context used to read the locally stored feed
    */
   public final Context context;

   /**
    * The host activity
    */
   public final Activity activity;

   /**
    * Construction has a side effect: it starts the load right away, so each new FeedLoader parses
    * the whole stored feed again. AsyncTask.execute must be called on the main thread, so
    * construct this object there.
    */
   public FeedLoader(Context context, Activity activity) {
      this.context = context;
      this.activity = activity;
      // Parsing runs off the UI thread; the lists on FootBallFanApp, which the timeline adapter
      // reads, are refilled on the UI thread once it is done.
      new LocalFeedTask().execute();
   }

   /**
    * Both type parameters for input and progress are String but never used. Params and progress
    * are ignored, and the String result is always null. The real output is the three list fields,
    * read back in onPostExecute.
    */
   public final class LocalFeedTask extends AsyncTask<String, String, String> {
      /** Read in the background; they stay null when no stored feed was read. */
      private ArrayList<FanUpdate> fanUpdates;
      /**
       * Holds one Highlight per object in the "feed_HighLights" array, in stored order. It is
       * created together with fanUpdates, so it is non-null exactly when fanUpdates is.
       */
      private ArrayList<Highlight> shareList;
      /**
       * Holds one FollowSuggestion per object in the "feed_Trending" array. Like shareList, it is
       * created only after the stored feed string has parsed as a JSON array.
       */
      private ArrayList<FollowSuggestion> pendingList;

      /**
       * Runs on AsyncTask's worker thread. The params array is ignored, so the task takes no input
       * beyond the outer context.
       */
      @Override
      public final String doInBackground(String... params) {
         // All work is synchronous here, so when this returns the three fields are final and
         // onPostExecute can read them without further checks.
         loadFeedDataFromLocal();
         return null;
      }

      @Override
      public final void onPostExecute(String results) {
         super.onPostExecute(results);
         // fanUpdates is still null when no stored feed exists or the stored string failed to
         // parse as a JSON array. In that case the app-wide lists keep whatever they held before.
         // If parsing failed later, fanUpdates is non-null and the partial lists replace the old
         // ones.
         if (fanUpdates != null) {
            // Clearing before addAll makes each load a full replacement, not an append. Running
            // the loader twice therefore leaves one copy of each entry, not two.
            FootBallFanApp.fanUpdates.clear();
            FootBallFanApp.fanUpdates.addAll(fanUpdates);
            FootBallFanApp.shareList.clear();
            // shareList and pendingList were created together with fanUpdates, so they are
            // non-null whenever this block runs. They may be empty if their stored strings were
            // missing or an earlier exception stopped parsing.
            FootBallFanApp.shareList.addAll(shareList);
            FootBallFanApp.pendingList.clear();
            FootBallFanApp.pendingList.addAll(pendingList);
         }
         // The adapter is a static field that is null until the timeline fragment sets it. The
         // refresh runs even when nothing was copied, which just redraws the current contents.
         if (HomeTimelineFragment.timelineAdapter != null) {
            HomeTimelineFragment.timelineAdapter.notifyDataSetChanged();
         }
      }

      /**
       * Reads three stored values in a fixed order: the feed, then "feed_HighLights", then
       * "feed_Trending". A JSONException anywhere jumps to the single catch and skips everything
       * after it. Entries already read still go to the app lists, so a bad feed item also drops
       * the highlights and trending lists.
       */
      public final void loadFeedDataFromLocal() {
         // A null stored feed skips everything, including the highlights and trending lists, even
         // if those keys hold data.
         if (PrefUtils.getFeedObject(context) != null) {
            try {
               String responseString;
               JSONObject responseJSON;
               JSONArray responseArray;
               responseString = PrefUtils.getFeedObject(context);
               // The JSONArray constructor throws JSONException when the string is not a JSON
               // array. That happens before the lists below exist, so onPostExecute sees null and
               // changes nothing.
               responseArray = new JSONArray(responseString);
               // The three lists are created here, after the array has parsed. This is the point
               // from which partial results can reach the app lists.
               fanUpdates = new ArrayList<>();
               shareList = new ArrayList<>();
               pendingList = new ArrayList<>();
               // This interval is passed with each item index to FanUtils.isMultipleOf to decide
               // where ad entries go.
               int insertAdAt = 5;
               for (int index = 0; index < responseArray.length(); index++) {

                  // In the background the check is skipped entirely, and the feed then holds only parsed
                  // items.
                  if (!AdConfig.isAppInBackground(context)) {
                     // The ad entry is added before the item at this index is parsed. If
                     // isMultipleOf returns true for indexes 0 and 5, a stored array of seven
                     // items gives an ad, entries for items 0 to 4, an ad, then entries for items
                     // 5 and 6.
                     if (FanUtils.isMultipleOf(index, insertAdAt)) {
                        // This writes a static field on AdHelperService from the worker thread, on
                        // every ad insertion, replacing whatever context it held before.
                        AdHelperService.context = context;
                        fanUpdates.add(AdHelperService.buildFeedUpdate());
                     }
                  }

                  String nftDetails;
                  // Each element is expected to be a JSON object whose "itemType" picks one of
                  // three parsing paths below.
                  responseJSON = responseArray.optJSONObject(index);
                  // Starts empty and is filled only by the fanstory and news paths. For
                  // contentGroup items and any other itemType it stays empty, its "type" reads as
                  // an empty string, and none of the type branches after the group code adds
                  // anything.
                  JSONObject earnFanCoinResponse = new JSONObject();
                  // Emptied again for each item of a content group
                  JSONObject groupItemResponse = new JSONObject();
                  // For an item with "isnft" true, its "nftdetails" string is parsed. Otherwise an
                  // empty object is used, so the NFT reads below fall back to org.json defaults: 0
                  // for ints, NaN for doubles and an empty string for strings.
                  if (responseJSON.optBoolean("isnft")){
                     nftDetails = responseJSON.optString("nftdetails");
                  } else {
                     nftDetails = "{}";
                  }

                  // If "nftdetails" is not a valid JSON object string, this throws JSONException.
                  // That ends the whole load, including highlights and trending.
                  JSONObject nftResponse = new JSONObject(nftDetails);
                  // The fanstory match ignores case, but the news match below is case-sensitive.
                  // An itemType of "News" therefore matches none of the three paths and adds
                  // nothing.
                  if (responseJSON.optString("itemType").equalsIgnoreCase("fanstory")) {
                     String message = responseJSON.optString("message");
                     // A fanstory carries its content as a JSON object encoded inside the
                     // "message" string. That object supplies type, time, caption, title, value,
                     // thumblink and subtype for the builders below.
                     earnFanCoinResponse = new JSONObject(message);
                  } else if (responseJSON.optString("itemType").equals("news")) {
                     // A news item has no message, so this copies four top-level fields into an
                     // object under the same keys the type branches read. Its "urls" value becomes
                     // thumblink, and caption, value and subtype read as empty strings.
                     earnFanCoinResponse.put("type", responseJSON.optString("type"));
                     earnFanCoinResponse.put("title", responseJSON.optString("title"));
                     earnFanCoinResponse.put("thumblink", responseJSON.optString("urls"));
                     earnFanCoinResponse.put("time", responseJSON.optString("time"));
                  } else if (responseJSON.optString("itemType").equalsIgnoreCase("contentGroup")) {
                     // Each child in "contentgroupitems" is parsed like a top-level item. The
                     // resulting entries are collected into one group entry, not added to the feed
                     // one by one.
                     JSONArray contentGroupArray = responseJSON.optJSONArray("contentgroupitems");
                     ArrayList<FanUpdate> updates = new ArrayList<>();
                     String type = "";
                     String itemType = "";
                     String name = "";
                     // Starts null, so a group with no children passes null as its followed
                     // status.
                     String followedStatus = null;
                     for (int j = 0; j < contentGroupArray.length(); j++) {

                        JSONObject contentObject = contentGroupArray.optJSONObject(j);
                        // Reset for every child, so a child of an unmatched itemType cannot
                        // inherit the previous child's content. It is left empty and skipped by
                        // the type checks.
                        groupItemResponse = new JSONObject();
                        String nftDetailsInnerItem;
                        if (contentObject.optBoolean("isnft")){
                           nftDetailsInnerItem = contentObject.optString("nftdetails");
                        } else {
                           nftDetailsInnerItem = "{}";
                        }
                        // Each child's own "isnft" flag decides whether its "nftdetails" is
                        // parsed. The parent's NFT data is not reused here.
                        JSONObject nftResponseInnerObject = new JSONObject(nftDetailsInnerItem);
                        // This is overwritten on every pass, so after the loop it holds the last
                        // child's flag. Children followed true and then false give the group
                        // "false".
                        followedStatus = String.valueOf(contentObject.optBoolean("followed"));
                        if (contentObject.optString("itemType").equalsIgnoreCase("fanStory")) {
                           String message = contentObject.optString("message");
                           // A fanStory child replaces groupItemResponse with a new object. A news
                           // child fills four keys of the empty object made for it, and a child of
                           // any other itemType leaves it empty.
                           groupItemResponse = new JSONObject(message);
                        } else if (contentObject.optString("itemType").equals("news")) {
                           groupItemResponse.put("type", contentObject.optString("type"));
                           groupItemResponse.put("title", contentObject.optString("title"));
                           groupItemResponse.put("thumblink", contentObject.optString("urls"));
                           groupItemResponse.put("time", contentObject.optString("time"));
                        }

                        // Only the image, onlyText, video and audio types produce an entry. A
                        // child whose content has any other type, or none, is dropped from the
                        // group without error.
                        if (groupItemResponse.optString("type").equals("image")) {
                           // Counters, user fields, flags and source come from the child object
                           // itself. Time, caption, title, type, value, thumblink and subtype come
                           // from its parsed content object. Both sources must be kept apart when
                           // adding fields.
                           int commentCount = contentObject.optInt("commentcount");
                           int fanstoryUpvotedTeam = contentObject.optInt("relatedteam");
                           int likeCount = contentObject.optInt("likecount");
                           int fanStoryId = contentObject.optInt("id");
                           int viewCount = contentObject.optInt("viewcount");
                           // For a news child, "time" was stored as a string. optLong converts a
                           // numeric string back to a long and falls back to 0 when the string is
                           // not numeric.
                           long fanstoryUpdateTime = groupItemResponse.optLong("time");
                           String fanstoryUserName = contentObject.optString("username");
                           String avatar = contentObject.optString("avatar");
                           String caption = groupItemResponse.optString("caption");
                           String title = groupItemResponse.optString("title");
                           String updateType = groupItemResponse.optString("type");
                           String fanstoryThumbLink = groupItemResponse.optString("value");
                           String thumbLink = groupItemResponse.optString("thumblink");
                           String subType = groupItemResponse.optString("subtype");
                           String nickName = contentObject.optString("nickname");
                           boolean userVotedAlready = contentObject.optBoolean("liked");
                           boolean isBlocked = contentObject.optBoolean("isblocked");
                           String source = contentObject.optString("source");
                           String sourcelink = contentObject.optString("sourcelink");
                           boolean isNFT = contentObject.optBoolean("isnft");
                           // When the child is not NFT, this object is empty. nftId and
                           // nftListingId come out as 0, and the three doubles come out as NaN.
                           int nftId = nftResponseInnerObject.optInt("nftid");
                           double nftBuyingFee = nftResponseInnerObject.optDouble("nftbuyingfees");
                           double nftListingFees = nftResponseInnerObject.optDouble("nftlistingfees");
                           double nftListingPrice = nftResponseInnerObject.optDouble("nftlistingprice");
                           String nftListingStatus = nftResponseInnerObject.optString("nftlistingstatus");
                           String currentOwnerUsername =  nftResponseInnerObject.optString("currentownerusername");
                           String listingUser = nftResponseInnerObject.optString("listingusername");
                           int nftListingId = nftResponseInnerObject.optInt("nftlistingid");

                           // For image content, fanstoryThumbLink is the content's "value" and
                           // thumbLink is its "thumblink". This argument order must match the
                           // 28-parameter FanUpdate constructor exactly, because many neighbouring
                           // parameters share a type.
                           FanUpdate fanUpdateOriginal = new FanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, fanstoryThumbLink, thumbLink, subType, nickName, userVotedAlready, isBlocked, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                           // These fields are not constructor parameters, so they are set
                           // afterwards. itemType here is the child's own, not the group's.
                           fanUpdateOriginal.setItemType(contentObject.optString("itemType"));
                           fanUpdateOriginal.setCategoryName(contentObject.optString("catname"));
                           fanUpdateOriginal.setDislikeCount(contentObject.optInt("dislikecount"));
                           fanUpdateOriginal.setDisliked(contentObject.optBoolean("disliked"));
                           fanUpdateOriginal.setFncAllocated(contentObject.optBoolean("isfncallocated"));
                           fanUpdateOriginal.setDateCreated(contentObject.optLong("datecreated"));
                           // The followed state is stored as the string "true" or "false", not as
                           // a boolean. This matches the string form used for the group's
                           // followedStatus.
                           if (contentObject.optBoolean("followed")) {
                              fanUpdateOriginal.setFollowed(String.valueOf(true));

                           } else {
                              fanUpdateOriginal.setFollowed(String.valueOf(false));

                           }
                           // Children are added in their array order, so the group keeps the
                           // stored sequence.
                           updates.add(fanUpdateOriginal);
                        } else if (groupItemResponse.optString("type").equals("onlyText")) {

                           // Built exactly like the image branch. The two differ only in the
                           // "type" string the FanUpdate carries.
                           int commentCount = contentObject.optInt("commentcount");
                           int fanstoryUpvotedTeam = contentObject.optInt("relatedteam");
                           int likeCount = contentObject.optInt("likecount");
                           int fanStoryId = contentObject.optInt("id");
                           int viewCount = contentObject.optInt("viewcount");
                           long fanstoryUpdateTime = groupItemResponse.optLong("time");
                           String fanstoryUserName = contentObject.optString("username");
                           String avatar = contentObject.optString("avatar");
                           String caption = groupItemResponse.optString("caption");
                           String title = groupItemResponse.optString("title");
                           String updateType = groupItemResponse.optString("type");
                           String fanstoryThumbLink = groupItemResponse.optString("value");
                           String thumbLink = groupItemResponse.optString("thumblink");
                           String subType = groupItemResponse.optString("subtype");
                           String nickName = contentObject.optString("nickname");
                           boolean userVotedAlready = contentObject.optBoolean("liked");
                           boolean isBlocked = contentObject.optBoolean("isblocked");
                           String source = contentObject.optString("source");
                           String sourcelink = contentObject.optString("sourcelink");
                           boolean isNFT = contentObject.optBoolean("isnft");
                           int nftId = nftResponseInnerObject.optInt("nftid");
                           double nftBuyingFee = nftResponseInnerObject.optDouble("nftbuyingfees");
                           double nftListingFees = nftResponseInnerObject.optDouble("nftlistingfees");
                           double nftListingPrice = nftResponseInnerObject.optDouble("nftlistingprice");
                           String nftListingStatus = nftResponseInnerObject.optString("nftlistingstatus");
                           String currentOwnerUsername =  nftResponseInnerObject.optString("currentownerusername");
                           String listingUser = nftResponseInnerObject.optString("listingusername");
                           int nftListingId = nftResponseInnerObject.optInt("nftlistingid");

                           // Same argument list as the image branch, so a text-only entry still
                           // carries value and thumblink if its content has them.
                           FanUpdate fanUpdateOriginal = new FanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, fanstoryThumbLink, thumbLink, subType, nickName, userVotedAlready, isBlocked, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                           fanUpdateOriginal.setItemType(contentObject.optString("itemType"));
                           fanUpdateOriginal.setCategoryName(contentObject.optString("catname"));
                           fanUpdateOriginal.setDislikeCount(contentObject.optInt("dislikecount"));
                           fanUpdateOriginal.setDisliked(contentObject.optBoolean("disliked"));
                           fanUpdateOriginal.setFncAllocated(contentObject.optBoolean("isfncallocated"));
                           fanUpdateOriginal.setDateCreated(contentObject.optLong("datecreated"));
                           if (contentObject.optBoolean("followed")) {
                              fanUpdateOriginal.setFollowed(String.valueOf(true));
                           } else {
                              fanUpdateOriginal.setFollowed(String.valueOf(false));

                           }
                           updates.add(fanUpdateOriginal);

                        } else if (groupItemResponse.optString("type").equals("video")) {
                           // The content's "value" is used twice: as the first MediaLink argument
                           // and as the video URL. The MediaLink's second argument comes from
                           // "smillink".
                           String smilLink = groupItemResponse.optString("value");
                           String thumbLink = groupItemResponse.optString("smillink");
                           String videoUrl = groupItemResponse.optString("value");
                           // Built before the common fields so it can be passed into the
                           // VideoFanUpdate constructor.
                           MediaLink mediaLink = new MediaLink(smilLink, thumbLink);

                           int commentCount = contentObject.optInt("commentcount");
                           int fanstoryUpvotedTeam = contentObject.optInt("relatedteam");
                           int likeCount = contentObject.optInt("likecount");
                           int fanStoryId = contentObject.optInt("id");
                           int viewCount = contentObject.optInt("viewcount");
                           long fanstoryUpdateTime = groupItemResponse.optLong("time");
                           String fanstoryUserName = contentObject.optString("username");
                           String avatar = contentObject.optString("avatar");
                           String caption = groupItemResponse.optString("caption");
                           String title = groupItemResponse.optString("title");
                           String updateType = groupItemResponse.optString("type");
                           String fanstoryThumbLink = groupItemResponse.optString("value");
                           String thumbLink1 = groupItemResponse.optString("thumblink");
                           String subType = groupItemResponse.optString("subtype");
                           String nickName = contentObject.optString("nickname");
                           boolean userVotedAlready = contentObject.optBoolean("liked");
                           boolean isBlocked = contentObject.optBoolean("isblocked");
                           String source = contentObject.optString("source");
                           String sourcelink = contentObject.optString("sourcelink");
                           boolean isNFT = contentObject.optBoolean("isnft");
                           int nftId = nftResponseInnerObject.optInt("nftid");
                           double nftBuyingFee = nftResponseInnerObject.optDouble("nftbuyingfees");
                           double nftListingFees = nftResponseInnerObject.optDouble("nftlistingfees");
                           double nftListingPrice = nftResponseInnerObject.optDouble("nftlistingprice");
                           String nftListingStatus = nftResponseInnerObject.optString("nftlistingstatus");
                           String currentOwnerUsername =  nftResponseInnerObject.optString("currentownerusername");
                           String listingUser = nftResponseInnerObject.optString("listingusername");
                           int nftListingId = nftResponseInnerObject.optInt("nftlistingid");

                           // Compared with the FanUpdate call, videoUrl sits where
                           // fanstoryThumbLink was, and mediaLink is inserted after isBlocked. The
                           // declared type is FanUpdate, so only base-class setters are used
                           // below.
                           FanUpdate fanUpdateOriginal = new VideoFanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, videoUrl, thumbLink1, subType, nickName, userVotedAlready, isBlocked, mediaLink, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);


                           // Category is not set in this group of setters. It is chosen further
                           // down by the child's itemType.
                           fanUpdateOriginal.setItemType(contentObject.optString("itemType"));
                           fanUpdateOriginal.setDislikeCount(contentObject.optInt("dislikecount"));
                           fanUpdateOriginal.setDisliked(contentObject.optBoolean("disliked"));
                           fanUpdateOriginal.setFncAllocated(contentObject.optBoolean("isfncallocated"));
                           fanUpdateOriginal.setDateCreated(contentObject.optLong("datecreated"));
                           if (contentObject.optBoolean("followed")) {
                              fanUpdateOriginal.setFollowed(String.valueOf(true));
                           } else {
                              fanUpdateOriginal.setFollowed(String.valueOf(false));
                           }

                           if (contentObject.optString("itemType").equals("video")) {
                              fanUpdateOriginal.setCategoryName(contentObject.optString("categoryname"));
                              fanUpdateOriginal.setPlatform(contentObject.optString("platform"));
                              contentObject.optString("platformlogo");
                              contentObject.optString("accountname");
                           } else {
                              fanUpdateOriginal.setCategoryName(contentObject.optString("catname"));
                           }
                           // A video entry joins the same group list as image and text entries, so
                           // one group can mix entry kinds.
                           updates.add(fanUpdateOriginal);
                        } else if (groupItemResponse.optString("type").equals("audio")) {

                           // Audio is built with the same VideoFanUpdate type and the same
                           // MediaLink pairing as video. Only its "type" string tells the two
                           // apart.
                           String smilLink = groupItemResponse.optString("value");
                           String thumbLink = groupItemResponse.optString("smillink");
                           String videoUrl = groupItemResponse.optString("value");
                           MediaLink mediaLink = new MediaLink(smilLink, thumbLink);

                           int commentCount = contentObject.optInt("commentcount");
                           int fanstoryUpvotedTeam = contentObject.optInt("relatedteam");
                           int likeCount = contentObject.optInt("likecount");
                           int fanStoryId = contentObject.optInt("id");
                           int viewCount = contentObject.optInt("viewcount");
                           long fanstoryUpdateTime = groupItemResponse.optLong("time");
                           String fanstoryUserName = contentObject.optString("username");
                           String avatar = contentObject.optString("avatar");
                           String caption = groupItemResponse.optString("caption");
                           String title = groupItemResponse.optString("title");
                           String updateType = groupItemResponse.optString("type");
                           String fanstoryThumbLink = groupItemResponse.optString("value");
                           String thumbLink1 = groupItemResponse.optString("thumblink");
                           String subType = groupItemResponse.optString("subtype");
                           String nickName = contentObject.optString("nickname");
                           boolean userVotedAlready = contentObject.optBoolean("liked");
                           boolean isBlocked = contentObject.optBoolean("isblocked");
                           String source = contentObject.optString("source");
                           String sourcelink = contentObject.optString("sourcelink");
                           boolean isNFT = contentObject.optBoolean("isnft");
                           int nftId = nftResponseInnerObject.optInt("nftid");
                           double nftBuyingFee = nftResponseInnerObject.optDouble("nftbuyingfees");
                           double nftListingFees = nftResponseInnerObject.optDouble("nftlistingfees");
                           double nftListingPrice = nftResponseInnerObject.optDouble("nftlistingprice");
                           String nftListingStatus = nftResponseInnerObject.optString("nftlistingstatus");
                           String currentOwnerUsername =  nftResponseInnerObject.optString("currentownerusername");
                           String listingUser = nftResponseInnerObject.optString("listingusername");
                           int nftListingId = nftResponseInnerObject.optInt("nftlistingid");

                           // The argument list is identical to the video branch.
                           FanUpdate fanUpdateOriginal = new VideoFanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, videoUrl, thumbLink1, subType, nickName, userVotedAlready, isBlocked, mediaLink, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                           fanUpdateOriginal.setItemType(contentObject.optString("itemType"));
                           // Unlike the video branch, audio always takes its category from
                           // "catname".
                           fanUpdateOriginal.setCategoryName(contentObject.optString("catname"));
                           fanUpdateOriginal.setDislikeCount(contentObject.optInt("dislikecount"));
                           fanUpdateOriginal.setDisliked(contentObject.optBoolean("disliked"));
                           fanUpdateOriginal.setFncAllocated(contentObject.optBoolean("isfncallocated"));
                           fanUpdateOriginal.setDateCreated(contentObject.optLong("datecreated"));
                           if (contentObject.optBoolean("followed")) {
                              fanUpdateOriginal.setFollowed(String.valueOf(true));

                           } else {
                              fanUpdateOriginal.setFollowed(String.valueOf(false));

                           }
                           // This is the last kind of child that is kept. Any other content type
                           // is dropped.
                           updates.add(fanUpdateOriginal);

                        }
                     }
                     // The group entry's type, itemType and username come from the parent item,
                     // not from any child.
                     type = responseJSON.optString("type");
                     itemType = responseJSON.optString("itemType");
                     name = responseJSON.optString("username");
                     // The group entry is created even when every child was dropped, so an empty
                     // group can still appear in the feed.
                     FanUpdate fanUpdate = new FanUpdate(type, itemType, updates, name, followedStatus);
                     // If an ad was inserted for this index, it comes just before this group
                     // entry.
                     fanUpdates.add(fanUpdate);
                  }

                  // This dispatch only matches for fanstory and news items. For those, the type of
                  // the parsed content or copied news fields decides which builder is used.
                  if (earnFanCoinResponse.optString("type").equals("image")) {
                     // Here the counters and user fields come from the top-level item, and the
                     // content fields come from earnFanCoinResponse, mirroring the split used for
                     // group children.
                     int commentCount = responseJSON.optInt("commentcount");
                     int fanstoryUpvotedTeam = responseJSON.optInt("relatedteam");
                     int likeCount = responseJSON.optInt("likecount");
                     int fanStoryId = responseJSON.optInt("id");
                     int viewCount = responseJSON.optInt("viewcount");
                     // For a news item, this is the news "time" string converted by optLong, and 0
                     // if it is not numeric.
                     long fanstoryUpdateTime = earnFanCoinResponse.optLong("time");
                     String fanstoryUserName = responseJSON.optString("username");
                     String avatar = responseJSON.optString("avatar");
                     String caption = earnFanCoinResponse.optString("caption");
                     String title = earnFanCoinResponse.optString("title");
                     String updateType = earnFanCoinResponse.optString("type");
                     String fanstoryThumbLink = earnFanCoinResponse.optString("value");
                     // For news this is the item's "urls" value copied in earlier. For a fanstory
                     // it is the "thumblink" inside the message.
                     String thumbLink = earnFanCoinResponse.optString("thumblink");
                     String subType = earnFanCoinResponse.optString("subtype");
                     String nickName = responseJSON.optString("nickname");
                     boolean userVotedAlready = responseJSON.optBoolean("liked");
                     boolean isBlocked = responseJSON.optBoolean("isblocked");
                     String source = responseJSON.optString("source");
                     String sourcelink = responseJSON.optString("sourcelink");
                     boolean isNFT = responseJSON.optBoolean("isnft");
                     // NFT values come from the parent item's nftdetails, or from the empty
                     // object, which gives 0, NaN or empty defaults.
                     int nftId = nftResponse.optInt("nftid");
                     double nftBuyingFee = nftResponse.optDouble("nftbuyingfees");
                     double nftListingFees = nftResponse.optDouble("nftlistingfees");
                     double nftListingPrice = nftResponse.optDouble("nftlistingprice");

                     String nftListingStatus = nftResponse.optString("nftlistingstatus");
                     String currentOwnerUsername =  nftResponse.optString("currentownerusername");
                     String listingUser = nftResponse.optString("listingusername");
                     int nftListingId = nftResponse.optInt("nftlistingid");

                     // Same 28-argument layout as the group image branch. Only the source objects
                     // differ.
                     FanUpdate fanUpdateOriginal = new FanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, fanstoryThumbLink, thumbLink, subType, nickName, userVotedAlready, isBlocked, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                     // Category here always comes from "catname". Dislike count and date are read
                     // from the item, so they default to 0 when absent.
                     fanUpdateOriginal.setItemType(responseJSON.optString("itemType"));
                     fanUpdateOriginal.setCategoryName(responseJSON.optString("catname"));
                     fanUpdateOriginal.setDisliked(responseJSON.optBoolean("disliked"));
                     fanUpdateOriginal.setFncAllocated(responseJSON.optBoolean("isfncallocated"));
                     fanUpdateOriginal.setDislikeCount(responseJSON.optInt("dislikecount"));
                     fanUpdateOriginal.setDateCreated(responseJSON.optLong("datecreated"));
                     // Followed is kept as the string "true" or "false", the same form the group
                     // entries use.
                     if (responseJSON.optBoolean("followed")) {
                        fanUpdateOriginal.setFollowed(String.valueOf(true));
                     } else {
                        fanUpdateOriginal.setFollowed(String.valueOf(false));

                     }

                     // A top-level image entry is added straight to the feed, after any ad
                     // inserted for this index.
                     fanUpdates.add(fanUpdateOriginal);
                  } else if (earnFanCoinResponse.optString("type").equals("onlyText")) {

                     // Identical to the image branch except for the stored type string.
                     int commentCount = responseJSON.optInt("commentcount");
                     int fanstoryUpvotedTeam = responseJSON.optInt("relatedteam");
                     int likeCount = responseJSON.optInt("likecount");
                     int fanStoryId = responseJSON.optInt("id");
                     int viewCount = responseJSON.optInt("viewcount");
                     long fanstoryUpdateTime = earnFanCoinResponse.optLong("time");
                     String fanstoryUserName = responseJSON.optString("username");
                     String avatar = responseJSON.optString("avatar");
                     String caption = earnFanCoinResponse.optString("caption");
                     String title = earnFanCoinResponse.optString("title");
                     String updateType = earnFanCoinResponse.optString("type");
                     String fanstoryThumbLink = earnFanCoinResponse.optString("value");
                     String thumbLink = earnFanCoinResponse.optString("thumblink");
                     String subType = earnFanCoinResponse.optString("subtype");
                     String nickName = responseJSON.optString("nickname");
                     boolean userVotedAlready = responseJSON.optBoolean("liked");
                     boolean isBlocked = responseJSON.optBoolean("isblocked");
                     String source = responseJSON.optString("source");
                     String sourcelink = responseJSON.optString("sourcelink");
                     boolean isNFT = responseJSON.optBoolean("isnft");
                     int nftId = nftResponse.optInt("nftid");
                     double nftBuyingFee = nftResponse.optDouble("nftbuyingfees");
                     double nftListingFees = nftResponse.optDouble("nftlistingfees");
                     double nftListingPrice = nftResponse.optDouble("nftlistingprice");
                     String nftListingStatus = nftResponse.optString("nftlistingstatus");
                     String currentOwnerUsername =  nftResponse.optString("currentownerusername");
                     String listingUser = nftResponse.optString("listingusername");
                     int nftListingId = nftResponse.optInt("nftlistingid");

                     FanUpdate fanUpdateOriginal = new FanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, fanstoryThumbLink, thumbLink, subType, nickName, userVotedAlready, isBlocked, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                     fanUpdateOriginal.setItemType(responseJSON.optString("itemType"));
                     fanUpdateOriginal.setCategoryName(responseJSON.optString("catname"));
                     fanUpdateOriginal.setDisliked(responseJSON.optBoolean("disliked"));
                     fanUpdateOriginal.setFncAllocated(responseJSON.optBoolean("isfncallocated"));
                     fanUpdateOriginal.setDislikeCount(responseJSON.optInt("dislikecount"));
                     fanUpdateOriginal.setDateCreated(responseJSON.optLong("datecreated"));
                     if (responseJSON.optBoolean("followed")) {
                        fanUpdateOriginal.setFollowed(String.valueOf(true));
                     } else {
                        fanUpdateOriginal.setFollowed(String.valueOf(false));

                     }

                     // As with images, a text-only entry is added straight to the feed.
                     fanUpdates.add(fanUpdateOriginal);

                  } else if (earnFanCoinResponse.optString("type").equals("video")) {
                     // Here too the content's "value" serves as both the first MediaLink argument
                     // and the video URL.
                     String smilLink = earnFanCoinResponse.optString("value");
                     String thumbLink = earnFanCoinResponse.optString("smillink");
                     String videoUrl = earnFanCoinResponse.optString("value");
                     MediaLink mediaLink = new MediaLink(smilLink, thumbLink);

                     int commentCount = responseJSON.optInt("commentcount");
                     int fanstoryUpvotedTeam = responseJSON.optInt("relatedteam");
                     int likeCount = responseJSON.optInt("likecount");
                     int fanStoryId = responseJSON.optInt("id");
                     int viewCount = responseJSON.optInt("viewcount");
                     long fanstoryUpdateTime = earnFanCoinResponse.optLong("time");
                     String fanstoryUserName = responseJSON.optString("username");
                     String avatar = responseJSON.optString("avatar");
                     String caption = earnFanCoinResponse.optString("caption");
                     String title = earnFanCoinResponse.optString("title");
                     String updateType = earnFanCoinResponse.optString("type");
                     String fanstoryThumbLink = earnFanCoinResponse.optString("value");
                     String thumbLink1 = earnFanCoinResponse.optString("thumblink");
                     String subType = earnFanCoinResponse.optString("subtype");
                     String nickName = responseJSON.optString("nickname");
                     boolean userVotedAlready = responseJSON.optBoolean("liked");
                     boolean isBlocked = responseJSON.optBoolean("isblocked");
                     String source = responseJSON.optString("source");
                     String sourcelink = responseJSON.optString("sourcelink");
                     boolean isNFT = responseJSON.optBoolean("isnft");
                     int nftId = nftResponse.optInt("nftid");
                     double nftBuyingFee = nftResponse.optDouble("nftbuyingfees");
                     double nftListingFees = nftResponse.optDouble("nftlistingfees");
                     double nftListingPrice = nftResponse.optDouble("nftlistingprice");
                     String nftListingStatus = nftResponse.optString("nftlistingstatus");
                     String currentOwnerUsername =  nftResponse.optString("currentownerusername");
                     String listingUser = nftResponse.optString("listingusername");
                     int nftListingId = nftResponse.optInt("nftlistingid");

                     // This uses the same argument positions as the group video branch: videoUrl
                     // replaces the thumb link value, and mediaLink follows isBlocked.
                     FanUpdate fanUpdateOriginal = new VideoFanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, videoUrl, thumbLink1, subType, nickName, userVotedAlready, isBlocked, mediaLink, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);

                     // Category is set below, based on the item's itemType.
                     fanUpdateOriginal.setItemType(responseJSON.optString("itemType"));
                     fanUpdateOriginal.setDisliked(responseJSON.optBoolean("disliked"));
                     fanUpdateOriginal.setFncAllocated(responseJSON.optBoolean("isfncallocated"));
                     fanUpdateOriginal.setDislikeCount(responseJSON.optInt("dislikecount"));
                     fanUpdateOriginal.setDateCreated(responseJSON.optLong("datecreated"));
                     if (responseJSON.optBoolean("followed")) {
                        fanUpdateOriginal.setFollowed(String.valueOf(true));
                     } else {
                        fanUpdateOriginal.setFollowed(String.valueOf(false));

                     }

                     if (responseJSON.optString("itemType").equals("video")) {
                        fanUpdateOriginal.setCategoryName(responseJSON.optString("categoryname"));
                        fanUpdateOriginal.setPlatform(responseJSON.optString("platform"));
                        responseJSON.optString("platformlogo");
                        responseJSON.optString("accountname");
                     } else {
                        fanUpdateOriginal.setCategoryName(responseJSON.optString("catname"));
                     }

                     // A top-level video entry is added straight to the feed.
                     fanUpdates.add(fanUpdateOriginal);
                  } else if (earnFanCoinResponse.optString("type").equals("audio")) {

                     // A top-level audio entry is built like a video, with a MediaLink from
                     // "value" and "smillink".
                     String smilLink = earnFanCoinResponse.optString("value");
                     String thumbLink = earnFanCoinResponse.optString("smillink");
                     String videoUrl = earnFanCoinResponse.optString("value");
                     MediaLink mediaLink = new MediaLink(smilLink, thumbLink);

                     int commentCount = responseJSON.optInt("commentcount");
                     int fanstoryUpvotedTeam = responseJSON.optInt("relatedteam");
                     int likeCount = responseJSON.optInt("likecount");
                     int fanStoryId = responseJSON.optInt("id");
                     int viewCount = responseJSON.optInt("viewcount");
                     long fanstoryUpdateTime = earnFanCoinResponse.optLong("time");
                     String fanstoryUserName = responseJSON.optString("username");
                     String avatar = responseJSON.optString("avatar");
                     String caption = earnFanCoinResponse.optString("caption");
                     String title = earnFanCoinResponse.optString("title");
                     String updateType = earnFanCoinResponse.optString("type");
                     String fanstoryThumbLink = earnFanCoinResponse.optString("value");
                     String thumbLink1 = earnFanCoinResponse.optString("thumblink");
                     String subType = earnFanCoinResponse.optString("subtype");
                     String nickName = responseJSON.optString("nickname");
                     boolean userVotedAlready = responseJSON.optBoolean("liked");
                     boolean isBlocked = responseJSON.optBoolean("isblocked");
                     String source = responseJSON.optString("source");
                     String sourcelink = responseJSON.optString("sourcelink");
                     boolean isNFT = responseJSON.optBoolean("isnft");
                     int nftId = nftResponse.optInt("nftid");
                     double nftBuyingFee = nftResponse.optDouble("nftbuyingfees");
                     double nftListingFees = nftResponse.optDouble("nftlistingfees");
                     double nftListingPrice = nftResponse.optDouble("nftlistingprice");
                     String nftListingStatus = nftResponse.optString("nftlistingstatus");
                     String currentOwnerUsername =  nftResponse.optString("currentownerusername");
                     String listingUser = nftResponse.optString("listingusername");
                     int nftListingId = nftResponse.optInt("nftlistingid");

                     // Same constructor and arguments as the top-level video branch.
                     FanUpdate fanUpdateOriginal = new VideoFanUpdate(commentCount, fanstoryUpvotedTeam, likeCount, fanStoryId, viewCount, fanstoryUpdateTime, fanstoryUserName, avatar, caption, title, updateType, videoUrl, thumbLink1, subType, nickName, userVotedAlready, isBlocked, mediaLink, source, sourcelink, isNFT, nftId, nftBuyingFee, nftListingFees,nftListingPrice,nftListingStatus,currentOwnerUsername,listingUser,nftListingId);


                     // Category comes from "catname" here as well.
                     fanUpdateOriginal.setItemType(responseJSON.optString("itemType"));
                     fanUpdateOriginal.setCategoryName(responseJSON.optString("catname"));
                     fanUpdateOriginal.setFollowed(responseJSON.optString("catlogo"));
                     fanUpdateOriginal.setDisliked(responseJSON.optBoolean("disliked"));
                     fanUpdateOriginal.setFncAllocated(responseJSON.optBoolean("isfncallocated"));
                     fanUpdateOriginal.setDislikeCount(responseJSON.optInt("dislikecount"));
                     fanUpdateOriginal.setDateCreated(responseJSON.optLong("datecreated"));
                     if (responseJSON.optBoolean("followed")) {
                        fanUpdateOriginal.setFollowed(String.valueOf(true));
                     } else {
                        fanUpdateOriginal.setFollowed(String.valueOf(false));

                     }

                     // Last builder in the dispatch. Fanstory and news items with any other
                     // content type add nothing to the feed.
                     fanUpdates.add(fanUpdateOriginal);
                  }


            }

               // Highlights are read only after every feed item has parsed. An exception in the
               // feed loop skips this block, even when "feed_HighLights" holds valid data.
               if (PreferenceManager.getDefaultSharedPreferences(context)
                       .getString("feed_HighLights", null) != null) {
                  String shareListObject;
                  JSONArray shareListArray;
                  JSONObject shareListJsonObject;
                  shareListObject = PreferenceManager.getDefaultSharedPreferences(context)
                          .getString("feed_HighLights", null);
                  // A non-array string throws JSONException here. shareList stays empty, and the
                  // trending block after it is skipped.
                  shareListArray = new JSONArray(shareListObject);
                  if (shareListArray.length() > 0) {
                     for (int k = 0; k < shareListArray.length(); k++) {
                        shareListJsonObject = shareListArray.optJSONObject(k);
                        // Each highlight is filled field by field from the stored object, in the
                        // array's order.
                        Highlight highLight = new Highlight();
                        // Key names are case-sensitive: "itemID" and "itemTypeID" are not the
                        // lower-case keys used by the feed items.
                        highLight.itemId = shareListJsonObject.optString("itemID");
                        shareListJsonObject.optString("itemType");
                        highLight.itemTypeId =
                                shareListJsonObject.optInt("itemTypeID");
                        highLight.thumbLink =
                                shareListJsonObject.optString("thumblink");
                        highLight.title = shareListJsonObject.optString("title");
                        if(!Objects.equals(shareListJsonObject.optJSONObject("modal_body"), "{}")) {
                           highLight.modalBody = shareListJsonObject.optJSONObject("modal_body");
                        }
                        // Every array element produces one Highlight, so the list length equals
                        // the stored array length.
                        shareList.add(highLight);
                     }
                  }

               }

               //trendingFollowLoad

               if (PreferenceManager.getDefaultSharedPreferences(context)
                       .getString("feed_Trending", null) != null) {
                  // Reached only when the feed and highlights parsed without exception. Trending
                  // data is read from the same default shared preferences.
                  String trendingListObject;
                  JSONArray trendingListArray;
                  trendingListObject = PreferenceManager.getDefaultSharedPreferences(context)
                          .getString("feed_Trending", null);
                  // A non-array string throws JSONException and leaves pendingList empty.
                  trendingListArray = new JSONArray(trendingListObject);
                  if (trendingListArray.length() > 0) {
                     for (int l = 0; l < trendingListArray.length(); l++) {
                        JSONObject trendingListJsonObject =
                                trendingListArray.optJSONObject(l);
                        // Eight fields are read from each element, but only four are passed to
                        // FollowSuggestion below.
                        int id = trendingListJsonObject.optInt("id");
                        String followUserName =
                                trendingListJsonObject.optString("followusername");
                        String followInfoType =
                                trendingListJsonObject.optString("type");
                        String followingAvatar =
                                trendingListJsonObject.optString("avatar");
                        String followName = trendingListJsonObject.optString("name");
                        String usernameFollow =
                                trendingListJsonObject.optString("username");
                        long timeFollow = trendingListJsonObject.optLong("time");
                        boolean followedStatusFollow =
                                trendingListJsonObject.optBoolean("followed");
                        // Arguments are username, avatar, display name and followed flag, in that
                        // order. Missing keys give empty strings and false.
                        FollowSuggestion followSuggestion =
                                new FollowSuggestion(followUserName, followingAvatar,
                                        followName, followedStatusFollow);

                        // Suggestions keep their stored order, one per array element.
                        pendingList.add(followSuggestion);

                     }
                  }

               }

               // This debug line is logged only when all three stored values parsed without a
               // JSONException.
               FanUtils.logDebug("AppLaunch-- StartupActivity LoadLocalData-- " +
                       "Method End");

            } catch (JSONException e) {
               // The exception is logged and swallowed. Whatever was added before it stays in the
               // lists, and onPostExecute still copies those partial lists to the app.
               FanUtils.logDebug("Load--::getFeedDataFromLocal:: exception::" + e);

            }
         }

      }
   }





}
