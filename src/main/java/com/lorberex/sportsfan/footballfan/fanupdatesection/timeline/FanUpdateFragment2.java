/*
 * Shows a paged timeline of fan updates, fetched from the "getuserfanupdates" endpoint through
 * ApiRequest2 and rendered by a FanUpdateAdapter2 built on the shared fanUpdates list. onCreate
 * reads the "from" argument and registers a local broadcast receiver, onCreateView binds the views
 * and picks the followed username from the host activity, and onViewCreated installs the click and
 * scroll listeners and requests page 0. Each request carries the viewer, the page index, an
 * NFT-only flag and either a team filter or an active-listing flag, and onSuccess turns each
 * returned item into a FanUpdate or VideoFanUpdate with ads mixed in. Swipe refresh, the broadcast
 * and request 2001 in onActivityResult all reset pageIndex, detach the adapter, clear the list and
 * reload from page 0.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.annotation.SuppressLint;
import app.network.ApiRequest2;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.search.SwitchingClickListener;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;

import app.chatdb.ChatDbHelper;

import app.timeline.TimelineResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.velvetia.FanUpdateAdapter2;

import media.MediaLink;

/**
 * Fragment that pages through the fan updates of one user (only the NFT ones when the host is
 * NftPostFanUpdateActivity), or the NFTs of all users when opened with "from" set to "AllNft", and
 * mixes feed ads into the list when the user is not ad-free.
 */
public class FanUpdateFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener, app.network.ApiRequest2.ApiCallback {
    /**
     * Static, so it is shared by every instance and holds the last activity passed to newInstance
     * or attached to a fragment;
     * the video click handler calls it when a video is opened.
     */
    public static VisibilityCallback callback;
    /**
     * Nothing in this class posts to it; onDestroyView drops any pending callbacks or messages.
     */
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    public FanUpdateAdapter2 adapter;
    public FanUpdateAdapter2.OnFanUpdateClickListener itemClickListener;
    public LinearLayout loadingView;
    /**
     * Final, so the adapter always holds this same list instance: refreshes clear it in place, and
     * onSuccess appends to it, ad entries included.
     */
    public final ArrayList<FanUpdate> fanUpdates = new ArrayList<>();
    public String username = "";
    /**
     * Sent as "lastindex". The scroll listener raises it before each load-more request, and every
     * refresh path sets it back to 0.
     */
    public int pageIndex = 0;
    public TextView emptyText;
    public View rootView;
    public FragmentActivity activity;
    public RelativeLayout loadMoreView;

    /**
     * Taken from the "from" argument with "" as default. Only "AllNft" switches requests to an
     * empty followusername plus showActiveListing; any other value follows username with the team
     * filter.
     */
    public String fromScreen;

    /**
     * Stores the activity in the static callback before the fragment exists and throws a
     * ClassCastException naming the activity if it does not implement VisibilityCallback. The
     * bundle it attaches is empty, so fromScreen reads as "" for fragments made here.
     */
    public static FanUpdateFragment2 newInstance(Activity activity) {
        try {
            callback = (VisibilityCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity + " must implement CallBack");
        }
        Bundle args = new Bundle();
        FanUpdateFragment2 fragment = new FanUpdateFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the static callback only when the new context implements VisibilityCallback;
     * otherwise the earlier value stays in place.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VisibilityCallback)
            callback = (VisibilityCallback) context;
        // Looks up the WindowManager from the attached context.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once here, so every later call in this class uses this activity instance for
        // context, session and database lookups.
        activity = requireActivity();
        // getArguments() is non-null for fragments built by newInstance, which always sets a
        // Bundle.
        fromScreen = getArguments().getString("from", "");

        // Broadcasts with this action reach refreshReceiver, which reloads from page 0.
        // Registration here pairs with unregistration in onDestroy, so the receiver spans the
        // fragment's whole lifetime rather than its view's.
        IntentFilter in = new IntentFilter("com.lorberex.sportsfan.footballfan.FanUpdate");

        // Any failure while registering is printed and ignored, so the fragment still works
        // without broadcast refresh.
        try {
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, in);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in rootView because onError and onSuccess look up emptyLayout
        // through it.
        rootView = inflater.inflate(R.layout.fragment_new_fanupdate, container, false);

        // The host (NftPostFanUpdateActivity or MyFanUpdatesActivity) names the account whose updates
        // are followed when not in "AllNft" mode; FanUpdateActivity names none (the signed-in fan's).
        username = activity instanceof MyFanUpdatesActivity ? ((MyFanUpdatesActivity) activity).username : activity instanceof NftPostFanUpdateActivity ? ((NftPostFanUpdateActivity) activity).username : "";

        recyclerView = rootView.findViewById(R.id.recyclerView);

        loadingView = rootView.findViewById(R.id.loading);
        loadMoreView = rootView.findViewById(R.id.loadMoreLayout);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Sets the swipe spinner color; this fragment is the refresh listener, so a pull lands in
        // onRefresh.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.black));
        swipeRefresh.setOnRefreshListener(this);

        // The empty layout is made visible, then used as a TextView for the "no updates" text and
        // hidden again; onError shows it and onSuccess hides it.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
        emptyText = rootView.findViewById(R.id.emptyLayout);
        emptyText.setText(activity.getResources().getString(R.string.no_updates_found));
        emptyText.setVisibility(View.GONE);

        // The click listener is set on a view in the host activity's layout, so the host must
        // contain R.id.header.
        requireActivity().findViewById(R.id.header).setOnClickListener(new SwitchingClickListener(this, 11));

        // Reads the header's current text.
        String tempText = ((TextView) requireActivity().findViewById(R.id.header)).getText().toString();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Created fresh on every view creation, because onDestroyView sets it to null; the scroll
        // listener checks for null before reading it.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);


        // Only VideoFanUpdate items react, which covers both the video and the audio branches of
        // onSuccess. The host is told false through the static callback, then the player is
        // started with the item's MediaLink under "homefixedsection", plus the thumbnail under
        // "audiothumb" when the URL's media type is "audio".
        itemClickListener = item -> {
            if (item instanceof VideoFanUpdate) {
                callback.onVisibilityChanged(false);
                // The media type comes from the item's URL, and it decides whether the audio
                // thumbnail is passed along.
                String mediaType = app.files.FileStorage.getMediaType(item.mediaUrl);

                FanUpdate homeSectionFixedData = item;
                MediaLink mediaLink = ((VideoFanUpdate) homeSectionFixedData).mediaLink;

                Intent intent = new Intent(activity, MediaPlayerCustomViewActivity.class);
                intent.putExtra("homefixedsection", mediaLink);
                if (mediaType.equals("audio")) {
                    intent.putExtra("audiothumb", item.thumbLink);
                }

                startActivity(intent);

            }
        };


        // Pagination listener; onScrolled only defers to the base class, and all of the work
        // happens when scrolling stops.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dragging and settling both return early, so the end-of-list check runs only when
                // the list comes to rest in the idle state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    return;
                if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                    return;
                else {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The counts stay 0 when the layout manager has already been cleared. The test
                    // below then compares 0 with 0 and passes.
                    int visibleItemCount = 0, totalItemCount = 0, firstVisibleItemPosition = 0;
                    if (layoutManager != null) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        // Is -1 when no item is fully visible, which makes the sum below smaller.
                        firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    }
                    // Loads more only when the visible range reaches the end. Example: 4 children,
                    // first fully visible position 16, 20 items gives 4 + 16 = 20 >= 20, so the
                    // next page is requested; first position 10 gives 14 < 20, so it returns.
                    if (!((visibleItemCount + firstVisibleItemPosition) >= totalItemCount))
                        return;
                    else {
                        // Footer spinner for load-more; onError hides it.
                        loadMoreView.setVisibility(View.VISIBLE);

                        // Advanced before building the payload, so the request asks for the page
                        // after the ones already shown.
                        pageIndex++;

                        try {
                            // Same keys as loadFanUpdates builds, but without its network check or
                            // loading view; viewers who are not logged in are identified by the
                            // session's anonymous username.
                            JSONObject jsonData = new JSONObject();
                            if (UserSession.isLoggedIn(activity))
                                jsonData.put("username", UserSession.getUsername(activity));
                            else
                                jsonData.put("username", UserSession.getAnonymousUsername(activity));

                            jsonData.put("lastindex", pageIndex);

                            // True only when the host is NftPostFanUpdateActivity, which narrows
                            // the results to NFT posts.
                            jsonData.put("showonlynft", activity instanceof NftPostFanUpdateActivity);
                            if (fromScreen.equals("AllNft")) {
                                jsonData.put("followusername", "");
                                jsonData.put("showActiveListing", true);

                            } else {
                                jsonData.put("followusername", username);
                                jsonData.put("teams", getTeamFilter());
                            }

                            // The response is handed to a TimelineResponseHandler built around
                            // this fragment, while the first page uses the fragment itself as the
                            // callback.
                            new app.network.ApiRequest2(new TimelineResponseHandler(FanUpdateFragment2.this), "getuserfanupdates", jsonData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);

        loadFanUpdates(pageIndex, getTeamFilter(), true);

    }

    /**
     * Returns "all" when no team is checked or the database reports every team as checked.
     * Otherwise it reshapes ArrayList.toString: [3, 7, 12] becomes "3, 7, 12" once the brackets
     * are stripped, then "3,7,12"; a single team [5] gives "5".
     */
    public String getTeamFilter() {

        ArrayList<Integer> checkedTeams = ChatDbHelper.getInstance(activity).getCheckedTeamIds();
        if (checkedTeams.size() == 0) {
            return "all";
        } else {
            if (ChatDbHelper.getInstance(activity).isAllTeamsChecked()) {
                return "all";
            } else {
                String ids = checkedTeams.toString();

                ids = ids.substring(1, ids.length() - 1).replace(", ", ",");

                return ids;
            }
        }
    }

    /**
     * Requests one page for the current mode and sends the pageIndex argument as "lastindex". The
     * team filter is computed again from the database, and showLoading decides whether the
     * full-screen loading view appears; onRefresh passes false because the swipe spinner is
     * already showing.
     */
    public void loadFanUpdates(int pageIndex, String teamFilter, Boolean showLoading) {
        try {

            // When offline no request is made: a toast is shown, both spinners are stopped, and
            // the list is left as it is.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (showLoading)
                    loadingView.setVisibility(View.VISIBLE);
                JSONObject jsonData = new JSONObject();
                if (fromScreen.equals("AllNft")) {
                    jsonData.put("followusername", "");
                    jsonData.put("showActiveListing", true);

                } else {
                    jsonData.put("followusername", username);
                    jsonData.put("teams", getTeamFilter());
                }

                jsonData.put("lastindex", pageIndex);
                jsonData.put("showonlynft", activity instanceof NftPostFanUpdateActivity);

                if (UserSession.isLoggedIn(activity))
                    jsonData.put("username", UserSession.getUsername(activity));
                else
                    jsonData.put("username", UserSession.getAnonymousUsername(activity));
                // The fragment itself is the callback, so the reply lands in onSuccess or onError.
                new app.network.ApiRequest2(this, "getuserfanupdates", jsonData);
            } else {
                FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.err_network_disconnected));
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                if (loadingView.getVisibility() == View.VISIBLE)
                    loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A JSON or request-building failure is only printed; spinners already shown stay
            // visible.
            e.printStackTrace();
        }
    }

    /**
     * The adapter is detached before the shared list is cleared, so the RecyclerView never binds
     * against the emptied list. onSuccess attaches the same adapter again, because
     * recyclerView.getAdapter() no longer matches it.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        recyclerView.setAdapter(null);
        fanUpdates.clear();
        loadFanUpdates(pageIndex, getTeamFilter(), false);
    }

    /**
     * Hides every spinner and shows the empty layout, while items already in fanUpdates stay in
     * the list.
     */
    @Override
    public void onError(Throwable error) {
        if (loadingView.getVisibility() == View.VISIBLE)
            loadingView.setVisibility(View.GONE);
        if (loadMoreView.getVisibility() == View.VISIBLE)
            loadMoreView.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(JSONObject response) {
        try {

            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            if (response.optBoolean("success")) {

                // With no "responseData" array the loop is skipped, but the empty layout is still
                // hidden and the adapter is still bound and notified.
                JSONArray mResponseData = response.optJSONArray("responseData");

                if (mResponseData != null) {
                    for (int index = 0; index < mResponseData.length(); index++) {
                        JSONObject temp = mResponseData.optJSONObject(index);
                        JSONObject json = null;
                        JSONObject nftJson = null;

                        // Defaults to "{}" so that nftJson always parses; for non-NFT items its
                        // opt getters return 0, NaN or "".
                        String nftDetails = "{}";
                        if (temp.optBoolean("isnft")) {
                            nftDetails = temp.optString("nftdetails");
                        }
                        // Each item's "message" is a JSON string parsed into its own object. If it
                        // is missing or malformed, the parse throws into the outer catch, which
                        // ends this page: items already appended stay in fanUpdates, but the
                        // adapter is not notified.
                        json = new JSONObject(temp.optString("message"));
                        nftJson = new JSONObject(nftDetails);

                        // The itemType records the item's time in the matching TimeLineStore slot.
                        // "fanstory" is matched ignoring case, while "video" and "news" must match
                        // exactly.
                        if (temp.optString("itemType").equalsIgnoreCase("fanstory")) {
                            UserSession.TimeLineStore.setFanUpdateTimeLine(activity, temp.optLong("time"));
                            json = new JSONObject(temp.optString("message"));
                        } else if (temp.optString("itemType").equals("video")) {
                            UserSession.TimeLineStore.setMediaTimeLine(activity, temp.optLong("time"));
                            json = new JSONObject(temp.optString("message"));
                        } else if (temp.optString("itemType").equals("news")) {
                            UserSession.TimeLineStore.setNewsTimeLine(activity, temp.optLong("time"));
                            // For news, type, title, thumbnail ("urls") and time are copied from
                            // the outer item over the message fields, so the type check below
                            // reads the outer "type".
                            json.put("type", temp.optString("type"));
                            json.put("title", temp.optString("title"));
                            json.put("thumblink", temp.optString("urls"));
                            json.put("time", temp.optString("time"));
                        }

                        FanUpdate fu = null;
                        // The message type picks the model: "image" and "onlyText" build a
                        // FanUpdate, and "video" and "audio" build a VideoFanUpdate. Any other
                        // type adds no item, though the ad rules below still run for its index.
                        if (json.optString("type").equals("image")) {
                            int commentcount = temp.optInt("commentcount");
                            int teamId = temp.optInt("relatedteam");
                            int likecount = temp.optInt("likecount");
                            int fanupdateId = temp.optInt("id");

                            int viewcount = temp.optInt("viewcount");

                            // The time comes from the message object, while counts, user and flags
                            // come from the outer item.
                            long fan_time = json.optLong("time");
                            String fan_username = temp.optString("username");
                            String avatar = temp.optString("avatar");
                            String picture = json.optString("value");
                            String caption = json.optString("caption");
                            String title = json.optString("title");
                            String type = json.optString("type");
                            String thumblink = json.optString("thumblink");
                            String subType = json.optString("subtype");
                            String displayname = temp.optString("nickname");
                            Boolean likeStatus = temp.optBoolean("liked");

                            Boolean isBlocked = temp.optBoolean("isblocked");

                            String source = temp.optString("source");
                            String sourceLink = temp.optString("sourcelink");

                            Boolean isNft = temp.optBoolean("isnft");

                            int nftId = nftJson.optInt("nftid");
                            double nftBuyingFees = nftJson.optDouble("nftbuyingfees");
                            double nftListingFees = nftJson.optDouble("nftlistingfees");
                            double nftListingPrice = nftJson.optDouble("nftlistingprice");

                            String nftListingStatus = nftJson.optString("nftlistingstatus");
                            String currentOwnerUsername = nftJson.optString("currentownerusername");

                            String listingUsername = nftJson.optString("listingusername");
                            int nftlistingId = nftJson.optInt("nftlistingid");

                            fu = new FanUpdate(commentcount, teamId, likecount, fanupdateId, viewcount,
                                    fan_time, fan_username, avatar, caption, title, type,
                                    picture, thumblink, subType, displayname, likeStatus, isBlocked, source, sourceLink, isNft,
                                    nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus, currentOwnerUsername, listingUsername, nftlistingId);

                            // Stored lowercased, so "FanStory" and "fanstory" end up the same on
                            // the model.
                            fu.itemType = temp.optString("itemType").toLowerCase();
                            fu.categoryName = temp.optString("catname");
                            fu.disliked = temp.optBoolean("disliked");
                            fu.fncAllocated = temp.optBoolean("isfncallocated");
                            fu.dislikeCount = temp.optInt("dislikecount");
                            fu.dateCreated = temp.optLong("datecreated");


                            // Kept as the string "true" or "false" rather than a boolean.
                            if (temp.optBoolean("followed"))
                                fu.followed = "true";
                            else
                                fu.followed = "false";

                            fanUpdates.add(fu);
                        } else if (json.optString("type").equals("onlyText")) {
                            int commentcount = temp.optInt("commentcount");
                            int teamId = temp.optInt("relatedteam");
                            int likecount = temp.optInt("likecount");
                            int fanupdateId = temp.optInt("id");
                            int viewcount = temp.optInt("viewcount");
                            long fan_time = json.optLong("time");
                            String fan_username = temp.optString("username");
                            String avatar = temp.optString("avatar");
                            String picture = json.optString("value");
                            String caption = json.optString("caption");
                            String title = json.optString("title");
                            String type = json.optString("type");
                            String thumblink = json.optString("thumblink");
                            String subType = json.optString("subtype");
                            String displayname = temp.optString("nickname");
                            Boolean likeStatus = temp.optBoolean("liked");

                            Boolean isBlocked = temp.optBoolean("isblocked");
                            String source = temp.optString("source");
                            String sourceLink = temp.optString("sourcelink");
                            Boolean isNft = temp.optBoolean("isnft");

                            int nftId = nftJson.optInt("nftid");
                            double nftBuyingFees = nftJson.optDouble("nftbuyingfees");
                            double nftListingFees = nftJson.optDouble("nftlistingfees");
                            double nftListingPrice = nftJson.optDouble("nftlistingprice");

                            String nftListingStatus = nftJson.optString("nftlistingstatus");
                            String currentOwnerUsername = nftJson.optString("currentownerusername");

                            String listingUsername = nftJson.optString("listingusername");
                            int nftlistingId = nftJson.optInt("nftlistingid");

                            fu = new FanUpdate(commentcount, teamId, likecount, fanupdateId, viewcount,
                                    fan_time, fan_username, avatar, caption, title, type,
                                    picture, thumblink, subType, displayname, likeStatus, isBlocked, source, sourceLink, isNft,
                                    nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus, currentOwnerUsername, listingUsername, nftlistingId);

                            fu.itemType = temp.optString("itemType").toLowerCase();
                            fu.categoryName = temp.optString("catname");
                            fu.disliked = temp.optBoolean("disliked");
                            fu.fncAllocated = temp.optBoolean("isfncallocated");
                            fu.dislikeCount = temp.optInt("dislikecount");
                            fu.dateCreated = temp.optLong("datecreated");


                            if (temp.optBoolean("followed"))
                                fu.followed = "true";
                            else
                                fu.followed = "false";

                            fanUpdates.add(fu);
                        } else if (json.optString("type").equals("video")) {
                            // Playback link built from the message's "value" and "smillink"; it is
                            // what the click handler passes to the player.
                            MediaLink fixedSections = new MediaLink(json.optString("value"), json.optString("smillink"));

                            int commentcount = temp.optInt("commentcount");
                            int teamId = temp.optInt("relatedteam");
                            int likecount = temp.optInt("likecount");
                            int fanupdateId = temp.optInt("id");
                            int viewcount = temp.optInt("viewcount");
                            long fan_time = json.optLong("time");
                            String fan_username = temp.optString("username");
                            String avatar = temp.optString("avatar");
                            String picture = json.optString("value");
                            String caption = json.optString("caption");
                            String title = json.optString("title");
                            String type = json.optString("type");
                            String thumblink = json.optString("thumblink");
                            String subType = json.optString("subtype");
                            String displayname = temp.optString("nickname");
                            Boolean likeStatus = temp.optBoolean("liked");

                            Boolean isBlocked = temp.optBoolean("isblocked");
                            String source = temp.optString("source");
                            String sourceLink = temp.optString("sourcelink");
                            Boolean isNft = temp.optBoolean("isnft");

                            int nftId = nftJson.optInt("nftid");
                            double nftBuyingFees = nftJson.optDouble("nftbuyingfees");
                            double nftListingFees = nftJson.optDouble("nftlistingfees");
                            double nftListingPrice = nftJson.optDouble("nftlistingprice");

                            String nftListingStatus = nftJson.optString("nftlistingstatus");
                            String currentOwnerUsername = nftJson.optString("currentownerusername");

                            String listingUsername = nftJson.optString("listingusername");
                            int nftlistingId = nftJson.optInt("nftlistingid");

                            fu = new VideoFanUpdate(commentcount, teamId, likecount, fanupdateId, viewcount,
                                    fan_time, fan_username, avatar, caption, title, type,
                                    picture, thumblink, subType, displayname, likeStatus, isBlocked, fixedSections, source, sourceLink, isNft,
                                    nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus, currentOwnerUsername, listingUsername, nftlistingId);


                            fu.itemType = temp.optString("itemType").toLowerCase();
                            fu.disliked = temp.optBoolean("disliked");
                            fu.fncAllocated = temp.optBoolean("isfncallocated");
                            fu.dislikeCount = temp.optInt("dislikecount");
                            fu.dateCreated = temp.optLong("datecreated");

                            if (temp.optBoolean("followed"))
                                fu.followed = "true";
                            else
                                fu.followed = "false";

                            // The exact "video" itemType uses "categoryname" and also sets
                            // platform; any other itemType with a video message uses "catname".
                            if (temp.optString("itemType").equals("video")) {
                                fu.categoryName = temp.optString("categoryname");
                                fu.platform = temp.optString("platform");
                                String platformLogo = temp.optString("platformlogo");
                                String accountName = temp.optString("accountname");
                            } else
                                fu.categoryName = temp.optString("catname");

                            fanUpdates.add(fu);
                        } else if (json.optString("type").equals("audio")) {
                            MediaLink fixedSections = new MediaLink(json.optString("value"), json.optString("smillink"));

                            int commentcount = temp.optInt("commentcount");
                            int teamId = temp.optInt("relatedteam");
                            int likecount = temp.optInt("likecount");
                            int fanupdateId = temp.optInt("id");
                            int viewcount = temp.optInt("viewcount");
                            long fan_time = json.optLong("time");
                            String fan_username = temp.optString("username");
                            String avatar = temp.optString("avatar");
                            String picture = json.optString("value");
                            String caption = json.optString("caption");
                            String title = json.optString("title");
                            String type = json.optString("type");
                            String thumblink = json.optString("thumblink");
                            String subType = json.optString("subtype");
                            String displayname = temp.optString("nickname");
                            Boolean likeStatus = temp.optBoolean("liked");
                            Boolean isBlocked = temp.optBoolean("isblocked");
                            String source = temp.optString("source");
                            String sourceLink = temp.optString("sourcelink");
                            Boolean isNft = temp.optBoolean("isnft");

                            int nftId = nftJson.optInt("nftid");
                            double nftBuyingFees = nftJson.optDouble("nftbuyingfees");
                            double nftListingFees = nftJson.optDouble("nftlistingfees");
                            double nftListingPrice = nftJson.optDouble("nftlistingprice");

                            String nftListingStatus = nftJson.optString("nftlistingstatus");
                            String currentOwnerUsername = nftJson.optString("currentownerusername");

                            String listingUsername = nftJson.optString("listingusername");
                            int nftlistingId = nftJson.optInt("nftlistingid");

                            // Audio is also a VideoFanUpdate, so the click handler opens it in the
                            // player and adds the thumbnail for audio URLs.
                            fu = new VideoFanUpdate(commentcount, teamId, likecount, fanupdateId, viewcount,
                                    fan_time, fan_username, avatar, caption, title, type,
                                    picture, thumblink, subType, displayname, likeStatus, isBlocked, fixedSections, source, sourceLink, isNft,
                                    nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus, currentOwnerUsername, listingUsername, nftlistingId);


                            fu.itemType = temp.optString("itemType").toLowerCase();
                            fu.categoryName = temp.optString("catname");
                            fu.disliked = temp.optBoolean("disliked");
                            fu.fncAllocated = temp.optBoolean("isfncallocated");
                            fu.dislikeCount = temp.optInt("dislikecount");
                            fu.dateCreated = temp.optLong("datecreated");

                            if (temp.optBoolean("followed"))
                                fu.followed = "true";
                            else
                                fu.followed = "false";
                            fanUpdates.add(fu);
                        }

                        // An ad is inserted after each item whose index is a multiple of 5, and
                        // index counts raw response items, skipped ones included. The background state
                        // is checked again for every item.
                        if (!AdConfig.isAppInBackground(activity)) {
                            if (FanUtils.isMultipleOf(index, 5)) {
                                // The ad builder reads a static context, so it is set to this
                                // activity right before each build.
                                AdHelperService.context = activity;
                                fanUpdates.add(AdHelperService.buildFeedUpdate());
                            }
                        }


                        if (!AdConfig.isAppInBackground(activity)) {
                            // A page with fewer than 5 items gets one more ad after its last item.
                            // Example: 3 items reach index 2 == 3 - 1, so an ad is appended; pages
                            // of 5 or more never trigger this rule.
                            if (mResponseData.length() < 5 && ((mResponseData.length() - 1) == index)) {
                                AdHelperService.context = activity;
                                fanUpdates.add(AdHelperService.buildFeedUpdate());
                            }

                        }
                    }
                }


                // Hidden whenever the reply succeeds, even if the page added no items.
                rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                if (loadingView.getVisibility() == View.VISIBLE)
                    loadingView.setVisibility(View.GONE);

                // The adapter is created once per view and attached again after a refresh, and the
                // listener is assigned again right after.
                recyclerView.setLayoutManager(layoutManager);
                if (adapter == null)
                    adapter = new FanUpdateAdapter2(getActivity(), fanUpdates);
                if (recyclerView.getAdapter() != adapter)
                    recyclerView.setAdapter(adapter);
                adapter.listener = itemClickListener;

                // Rebinds the whole list, because new items and ads are appended in place rather
                // than reported as ranges.
                adapter.notifyDataSetChanged();
            } else {
                if (loadingView.getVisibility() == View.VISIBLE)
                    loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result == Activity.RESULT_OK) {
            if (request == 2001) {
                pageIndex = 0;
                recyclerView.setAdapter(null);
                fanUpdates.clear();
                loadFanUpdates(pageIndex, getTeamFilter(), true);
            }
            if (request == 2002) {

                // Missing extras read as 0. Example: id 42 with commentcount 3 and likecount 0
                // sets the comment count to 3 and keeps the old like count.
                int id = data.getIntExtra("id", 0);
                int count = data.getIntExtra("commentcount", 0);
                int likeCount = data.getIntExtra("likecount", 0);
                int viewCount = data.getIntExtra("viewcount", 0);
                // Only the first item whose id matches is updated.
                for (int a = 0; a < fanUpdates.size(); a++) {
                    if (fanUpdates.get(a).id == id) {
                        fanUpdates.get(a).commentCount = count;
                        if (likeCount > 0) {
                            fanUpdates.get(a).likeCount = likeCount;
                        }
                        if (viewCount > 0) {
                            fanUpdates.get(a).viewCount = viewCount;
                        }
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (request == 2004) {
                if (data != null) {
                    int commentCount = data.getIntExtra("commentcount", 0);
                    int likecount = data.getIntExtra("likecount", 0);
                    int viewCount = data.getIntExtra("viewcount", 0);
                    int fanUpdateId = data.getIntExtra("id", 0);
                    // Nothing is patched unless the like count is positive; comment and view
                    // counts are then copied only when they are positive too.
                    if (likecount > 0) {
                        for (int a = 0; a < fanUpdates.size(); a++) {
                            if (fanUpdates.get(a).id == fanUpdateId) {
                                fanUpdates.get(a).likeCount = likecount;
                                if (commentCount > 0) {
                                    fanUpdates.get(a).commentCount = commentCount;
                                }
                                if (viewCount > 0) {
                                    fanUpdates.get(a).viewCount = viewCount;
                                }
                                break;
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Reached only for a non-OK result on a request other than 2004.
                if (result == Activity.RESULT_CANCELED) {
                    if (request == 2001) {
                        pageIndex = 0;
                        recyclerView.setAdapter(null);
                        fanUpdates.clear();
                        loadFanUpdates(pageIndex, getTeamFilter(), true);
                    }
                } else if (request == 6325) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }

    }


    /**
     * The host is told false just before a video or audio item opens the player.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(Boolean val);
    }

    @Override
    public void onDestroyView() {
        // Clears view-scoped objects so that the next onViewCreated and onSuccess build new ones.
        // fanUpdates and pageIndex survive, so a rebuilt view can bind the retained items.
        handler.removeCallbacksAndMessages(null);

        if (adapter != null) {
            adapter.listener = null;
        }

        itemClickListener = null;
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Uses the activity captured in onCreate, the same one used to register the receiver.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Any broadcast with the FanUpdate action runs the same reset as onRefresh, but reloads with
     * the full loading view shown.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            recyclerView.setAdapter(null);
            fanUpdates.clear();
            FanUtils.logDebug("Now calling loadFanUpdates from BroadcastReceiver");
            pageIndex = 0;
            loadFanUpdates(pageIndex, getTeamFilter(), true);

        }
    };
}
