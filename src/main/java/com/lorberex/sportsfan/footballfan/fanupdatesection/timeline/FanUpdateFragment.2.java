package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.annotation.SuppressLint;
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

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import utils.NetworkUtils;
import app.feed2.PrefUtils;

import app.chatdb.ChatDbHelper;

import storage.FileStorage;

import app.network.ApiRequest2;

import app.timeline.FanUpdateListener;

import adapter.FanUpdateActionListener;

import media.MediaLink;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Timeline of fan updates shown inside PostFanUpdateActivity. The first page loads when the view
 * is created. Further pages load when scrolling stops at the bottom, and the list resets on
 * swipe-to-refresh, on a local "FanUpdate" broadcast and on some activity results.
 */
public class FanUpdateFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ApiRequest2.ApiCallback {

    public View rootView;
    public LinearLayoutManager layoutManager;

    public final Handler handler = new Handler();
    public FragmentActivity activity;

    public RecyclerView recyclerView;
    public LinearLayout loadingView;
    public RelativeLayout loadMoreView;

    public final ArrayList<FanUpdate> updates = new ArrayList<>();

    public FanUpdateActionListener feedAdapter;
    public FanUpdateActionListener.AdapterListener updateListener;
    public TextView emptyText;
    /**
     * Static, so it is shared by every instance and set only in newInstance. It holds the last
     * Activity passed there, even after that Activity is gone.
     */
    public static CallBack callBack;
    public SwipeRefreshLayout swipeRefresh;
    public String followUsername = "";

    /**
     * Page counter sent as "lastindex". Each reset path sets it back to 0 before clearing the
     * list.
     */
    public int lastIndex = 0;

    public interface CallBack {
        void setLoading(Boolean isLoading);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Only VideoFanUpdate items open the player. Other update types ignore media clicks here.
        updateListener = new FanUpdateActionListener.AdapterListener() {
            @Override
            public final void onMediaClicked(@NonNull FanUpdate update) {
                if(update instanceof VideoFanUpdate) {
                            // callBack is static and is set only by newInstance. A fragment
                            // created any other way reaches this call with callBack still null.
                            callBack.setLoading(false);
                    String filetype = FileStorage.getFileType(update.mediaUrl);
                            // show in activity
                            MediaLink mediaLink = ((VideoFanUpdate) update).mediaLink;

                            Intent showHomeVideo = new Intent(activity, MediaPlayerCustomViewActivity.class);

                            showHomeVideo.putExtra("homefixedsection", mediaLink);

                    // Audio items reuse the video player and also pass the thumbnail to show.
                    if(filetype.equals("audio")) {
                        showHomeVideo.putExtra("audiothumb", update.thumbLink);
                    }
                            startActivity(showHomeVideo);
                }
            }
        };

        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Paging is checked only once scrolling has stopped, so one fling does not send a
            // request for every frame.
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    super.onScrollStateChanged(recyclerView, newState);

                    int visibleItemCount = 0;
                    int totalItemCount = 0;
                    int firstVisibleItemPosition = 0;

                    // layoutManager is set to null in onDestroyView. With the counts left at 0,
                    // the check below passes, since 0 + 0 >= 0.
                    if (layoutManager != null) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    }

                    // Check if the last item is visible
                    if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                        loadMoreView.setVisibility(View.VISIBLE);
                        // The counter advances on every idle stop at the bottom, whether or not
                        // the previous page request has returned.
                        lastIndex = lastIndex + 1;
                        try {
                            JSONObject object = new JSONObject();
                            object.put("lastindex", lastIndex);
                            object.put("teams", getTeamFilter());
                            object.put("username", PrefUtils.getUsername(activity));
                            object.put("followusername", followUsername);

                            // Set up the API callback and send the request
                            new ApiRequest2(new FanUpdateListener(FanUpdateFragment.this), "getuserfanupdates", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };


        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        loadUpdates(lastIndex, getTeamFilter(), true);
    }

    /**
     * categoryId is the team filter string from getTeamFilter(), either "all" or comma-separated
     * ids. showProgress is false for swipe refresh, because the refresh spinner is already visible
     * there.
     */
    public final void loadUpdates(int index, String categoryId, Boolean showProgress) {
        try {
            if(NetworkUtils.isConnected(activity)) {
                // Show the loading view while the data is being fetched
                if(showProgress) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                // Construct the JSON object for the request parameters
                JSONObject object = new JSONObject();
                object.put("lastindex", index);
                object.put("teams", categoryId);
                object.put("username", PrefUtils.getUsername(activity));
                object.put("followusername", followUsername);

                // Set up the API callback and send the request
                new ApiRequest2(this, "getuserfanupdates", object);
            } else {
                FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.alert_no_connection));
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // API callback interface methods
    @Override
    public final void onResponseReceived(JSONObject response) {
        handleResponse(response);
    }

    @Override
    public final void onErrorReceived(Throwable error) {
        onFailure(error);
    }

    /**
     * Hides every progress indicator and shows the empty text in place of the list.
     */
    private void onFailure(Throwable t) {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }

        if (loadMoreView.getVisibility() == View.VISIBLE) {
            loadMoreView.setVisibility(View.GONE);
        }

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // set emptytext as error found while fetching data
       rootView.findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void handleResponse(JSONObject responseData) {
        try {
            JSONArray jsonArray;
            JSONObject postData;

            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }

            if (responseData.optBoolean("success")) {
                jsonArray = responseData.optJSONArray("responseData");
                if (jsonArray != null) {
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject obj11 = jsonArray.optJSONObject(index);

                        // "{}" keeps the nftObject parse below valid for non-NFT items. All NFT
                        // fields then fall back to org.json defaults: 0 for ints, NaN for doubles
                        // and "" for strings.
                        String nftDetails = "{}";
                        if(obj11.optBoolean("isnft")) {
                            nftDetails = obj11.optString("nftdetails");
                        }
                        String messageString = obj11.optString("message");
                        // "message" must hold a JSON object string. A missing or non-JSON value
                        // throws, and that ends the whole batch in the catch below.
                        postData = new JSONObject(messageString);
                        JSONObject nftObject = new JSONObject(nftDetails);

                        // "fanstory" is matched ignoring case, while "video" and "news" must match
                        // exactly. Each branch stores the item's time as the latest seen time for
                        // that timeline.
                        if (obj11.optString("itemType").equalsIgnoreCase("fanstory")) {
                            PrefUtils.TimeLineStore.setFanUpdateTimeLine(activity, obj11.optLong("time"));

                            String messageString2 = obj11.optString("message");
                            postData = new JSONObject(messageString2);
                        }
                        else if (obj11.optString("itemType").equals("video")) {
                            PrefUtils.TimeLineStore.setMediaTimeLine(activity, obj11.optLong("time"));

                            String messageString2 = obj11.optString("message");
                            postData = new JSONObject(messageString2);
                        }
                        else if (obj11.optString("itemType").equals("news")) {
                            PrefUtils.TimeLineStore.setNewsTimeLine(activity, obj11.optLong("time"));

                            // News items carry their data at the top level. It is copied into
                            // postData so that the type-based branches below can build the item.
                            postData.put("type", obj11.optString("type"));
                            postData.put("title", obj11.optString("title"));
                            postData.put("thumblink", obj11.optString("urls"));
                            postData.put("time", obj11.optString("time"));
                        }

                        // Only these four "type" values produce an item. Any other type is
                        // silently skipped, although the ad checks still run for its index.
                        if (postData.optString("type").equals("image")) {
                            FanUpdate fanUpdate = new FanUpdate(
                                    obj11.optInt("commentcount"),
                                    obj11.optInt("relatedteam"),
                                    obj11.optInt("likecount"),
                                    obj11.optInt("id"),
                                    obj11.optInt("viewcount"),
                                    postData.optLong("time"),
                                    obj11.optString("username"),
                                    obj11.optString("avatar"),
                                    postData.optString("caption"),
                                    postData.optString("title"),
                                    postData.optString("type"),
                                    postData.optString("value"),
                                    postData.optString("thumblink"),
                                    postData.optString("subtype"),
                                    obj11.optString("nickname"),
                                    obj11.optBoolean("liked"),
                                    obj11.optBoolean("isblocked"),
                                    obj11.optString("source"),
                                    obj11.optString("sourcelink"),
                                    obj11.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );
                            fanUpdate.itemType = obj11.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = obj11.optString("catname");
                            fanUpdate.disliked = obj11.optBoolean("disliked");
                            fanUpdate.fncAllocated = obj11.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = obj11.optInt("dislikecount");
                            fanUpdate.dateCreated = obj11.optLong("datecreated");

                            if (obj11.optBoolean("followed")) {
                                fanUpdate.followed = "true";
                            } else {
                                fanUpdate.followed = "false";
                            }
                            updates.add(fanUpdate);
                        } else if (postData.optString("type").equals("onlyText")) {
                            FanUpdate fanUpdate = new FanUpdate(
                                    obj11.optInt("commentcount"),
                                    obj11.optInt("relatedteam"),
                                    obj11.optInt("likecount"),
                                    obj11.optInt("id"),
                                    obj11.optInt("viewcount"),
                                    postData.optLong("time"),
                                    obj11.optString("username"),
                                    obj11.optString("avatar"),
                                    postData.optString("caption"),
                                    postData.optString("title"),
                                    postData.optString("type"),
                                    postData.optString("value"),
                                    postData.optString("thumblink"),
                                    postData.optString("subtype"),
                                    obj11.optString("nickname"),
                                    obj11.optBoolean("liked"),
                                    obj11.optBoolean("isblocked"),
                                    obj11.optString("source"),
                                    obj11.optString("sourcelink"),

                                    obj11.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );
                            fanUpdate.itemType = obj11.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = obj11.optString("catname");
                            fanUpdate.disliked = obj11.optBoolean("disliked");
                            fanUpdate.fncAllocated = obj11.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = obj11.optInt("dislikecount");
                            fanUpdate.dateCreated = obj11.optLong("datecreated");

                            if(obj11.optBoolean("followed")) {
                                fanUpdate.followed = "true";
                            } else {
                                fanUpdate.followed = "false";
                            }
                            updates.add(fanUpdate);
                        } else if (postData.optString("type").equals("video")) {
                            // The same "value" serves as the video link and as the audio link.
                            // MediaLink pairs it with the optional "smillink".
                            String videoLink = postData.optString("value");
                            String smil_link = postData.optString("smillink");
                            String audioLink = postData.optString("value");
                            MediaLink mediaLink = new MediaLink(videoLink, smil_link);
                            VideoFanUpdate fanUpdate = new VideoFanUpdate(
                                    obj11.optInt("commentcount"),
                                    obj11.optInt("relatedteam"),
                                    obj11.optInt("likecount"),
                                    obj11.optInt("id"),
                                    obj11.optInt("viewcount"),
                                    postData.optLong("time"),
                                    obj11.optString("username"),
                                    obj11.optString("avatar"),
                                    postData.optString("caption"),
                                    postData.optString("title"),
                                    postData.optString("type"),
                                    postData.optString("value"),
                                    postData.optString("thumblink"),
                                    postData.optString("subtype"),
                                    obj11.optString("nickname"),
                                    obj11.optBoolean("liked"),
                                    obj11.optBoolean("isblocked"),
                                    mediaLink,
                                    obj11.optString("source"),
                                    obj11.optString("sourcelink"),

                                    obj11.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")

                            );
                            fanUpdate.itemType = obj11.optString("itemType").toLowerCase();
                            fanUpdate.disliked = obj11.optBoolean("disliked");
                            fanUpdate.fncAllocated = obj11.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = obj11.optInt("dislikecount");
                            fanUpdate.dateCreated = obj11.optLong("datecreated");

                            if (obj11.optBoolean("followed")) {
                                fanUpdate.followed = "true";
                            } else {
                                fanUpdate.followed = "false";
                            }

                            // Video items read their category from "categoryname". All other item
                            // types read it from "catname".
                            if (obj11.optString("itemType").equals("video")) {
                                fanUpdate.categoryName = obj11.optString("categoryname");
                                fanUpdate.platform = obj11.optString("platform");
                                String platformlogo = obj11.optString("platformlogo");
                                String accountname = obj11.optString("accountname");
                            } else {
                                fanUpdate.categoryName = obj11.optString("catname");
                            }
                            updates.add(fanUpdate);
                        } else if (postData.optString("type").equals("audio")) {
                            String videoLink = postData.optString("value");
                            String smil_link = postData.optString("smillink");
                            String audioLink = postData.optString("value");
                            MediaLink mediaLink = new MediaLink(videoLink, smil_link);
                            VideoFanUpdate fanUpdate = new VideoFanUpdate(
                                    obj11.optInt("commentcount"),
                                    obj11.optInt("relatedteam"),
                                    obj11.optInt("likecount"),
                                    obj11.optInt("id"),
                                    obj11.optInt("viewcount"),
                                    postData.optLong("time"),
                                    obj11.optString("username"),
                                    obj11.optString("avatar"),
                                    postData.optString("caption"),
                                    postData.optString("title"),
                                    postData.optString("type"),
                                    postData.optString("value"),
                                    postData.optString("thumblink"),
                                    postData.optString("subtype"),
                                    obj11.optString("nickname"),
                                    obj11.optBoolean("liked"),
                                    obj11.optBoolean("isblocked"),
                                    mediaLink,
                                    obj11.optString("source"),
                                    obj11.optString("sourcelink"),

                                    obj11.optBoolean("isnft"),
                                    nftObject.optInt("nftid"),
                                    nftObject.optDouble("nftbuyingfees"),
                                    nftObject.optDouble("nftlistingfees"),
                                    nftObject.optDouble("nftlistingprice"),
                                    nftObject.optString("nftlistingstatus"),
                                    nftObject.optString("currentownerusername"),
                                    nftObject.optString("listingusername"),
                                    nftObject.optInt("nftlistingid")
                            );
                            fanUpdate.itemType = obj11.optString("itemType").toLowerCase();
                            fanUpdate.categoryName = obj11.optString("catname");
                            fanUpdate.disliked = obj11.optBoolean("disliked");
                            fanUpdate.fncAllocated = obj11.optBoolean("isfncallocated");
                            fanUpdate.dislikeCount = obj11.optInt("dislikecount");
                            fanUpdate.dateCreated = obj11.optLong("datecreated");

                            if (obj11.optBoolean("followed")) {
                                fanUpdate.followed = "true";
                            } else {
                                fanUpdate.followed = "false";
                            }
                            updates.add(fanUpdate);
                        }


                        // Insert an ad at every fifth position of the list
                        if (!AdConfig.isAdFree(activity) && FanUtils.isMultipleOf(index, 5)) {
                            // buildFeedUpdate reads the static AdHelperService.context, so it must
                            // be set first.
                            AdHelperService.context = activity;
                            updates.add(AdHelperService.buildFeedUpdate());
                        }
                        // Short lists get an ad after their last item
                        if (!AdConfig.isAdFree(activity) && jsonArray.length() < 5 && (jsonArray.length() -1) == index) {
                            AdHelperService.context = activity;
                            updates.add(AdHelperService.buildFeedUpdate());
                        }
                    }
                }

        rootView.findViewById(R.id.emptytext).setVisibility(View.GONE);
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }

        // Create the adapter and pass it to the RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        feedAdapter = new FanUpdateActionListener(getActivity(), updates);
        recyclerView.setAdapter(feedAdapter);
        feedAdapter.listener = updateListener;


        feedAdapter.notifyDataSetChanged();
            } else {
                // A response with success false is treated as unavailable posts. The list and the
                // adapter stay unchanged.
                FanUtils.showToastMessage(activity, "Posts unavailable as they are reported for abuse.");
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "all" when no team is checked or when all teams are checked. Otherwise it returns
     * ids without brackets or spaces, for example [3, 7, 12] becomes "3,7,12".
     */
    public final String getTeamFilter() {
        ArrayList<Integer> ids = ChatDbHelper.getInstance(activity).getCheckedTeamIds();

        if (ids.size() == 0) {
            return "all";
        }
        if(ChatDbHelper.getInstance(activity).isAllTeamsChecked()) {
            return "all";
        }
        String teamFilter = ids.toString();
        return teamFilter.substring(1, teamFilter.length() - 1).replace(", ", ",");
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);


    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Clears the list and reloads from page 0 whenever the "FanUpdate" local broadcast arrives.
     * The adapter is detached first so the cleared list is never bound.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            recyclerView.setAdapter(null);
            updates.clear();
            lastIndex = 0;
            loadUpdates(0, getTeamFilter(), true);
        }
    };

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is cached here and used by every later callback. getActivity() is non-null here
        // because onCreate runs after onAttach.
        activity = getActivity();
        IntentFilter filter = new IntentFilter("com.lorberex.sportsfan.footballfan.FanUpdate");
        try {
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fan_update_fragment, container, false);
        FanUtils.logDebug("AppLaunch-- PostFanUpdateFragment onCreate");
        // The host must be PostFanUpdateActivity. Any other host throws ClassCastException here.
        PostFanUpdateActivity postFanUpdateActivity = (PostFanUpdateActivity) activity;
        followUsername = postFanUpdateActivity.username;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingView = rootView.findViewById(R.id.loadingView);
        loadMoreView = rootView.findViewById(R.id.loadmoreview);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.black));
        swipeRefresh.setOnRefreshListener(this);
        // The empty text is first shown, then given the follow-accounts message, then hidden until
        // a load fails.
        rootView.findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
        emptyText = rootView.findViewById(R.id.emptytext);
        emptyText.setText(activity.getResources().getString(R.string.text_follow_ten_accounts));
        emptyText.setVisibility(View.GONE);
        // The create-post button belongs to the host activity's layout. Posting needs at least 1
        // Fan Credit.
        requireActivity().findViewById(R.id.createpost).setOnClickListener(v -> {
            if (PrefUtils.getFanCredits(activity) < 1) {
                FanUtils.showToastMessage(requireContext(), "You must have atleast 1 Fan Credit to create a Fan Post.");
                return;
            } else {
                Intent intent = new Intent(activity, AddFanUpdateActivity.class);
                activity.startActivity(intent);
            }
        });
        return rootView;
    }



    @Override
    public final void onRefresh() {
        // Same reset as the broadcast, but without loadingView, since the swipe spinner already
        // shows progress.
        lastIndex = 0;
        recyclerView.setAdapter(null);
        updates.clear();
        loadUpdates(lastIndex, getTeamFilter(), false);
    }

    @Override
    public final void onDestroyView() {
        // Drops pending handler work and view-bound references. This also makes the scroll
        // listener's null check on layoutManager apply after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (feedAdapter != null) {
            feedAdapter.listener = null;
        }
        updateListener = null;
        feedAdapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 2001 reloads the list from page 0, whether the result is OK or CANCELED.
            if (requestCode == 2001) {
                lastIndex = 0;
                recyclerView.setAdapter(null);
                updates.clear();
                loadUpdates(lastIndex, getTeamFilter(), true);
            } else if (requestCode == 2002) {
                int commentCount, likeCount, viewCount;

                if(data != null) {
                    commentCount = data.getIntExtra("commentcount", 0);
                    likeCount = data.getIntExtra("likecount", 0);
                    viewCount = data.getIntExtra("viewcount", 0);
                    int updateID = data.getIntExtra("id",0);
                    for (int i=0; i<updates.size(); i++) {
                        if (updates.get(i).id == updateID) {
                            updates.get(i).commentCount = commentCount;
                            if (likeCount > 0) {
                                updates.get(i).likeCount = likeCount;
                            }
                            if (viewCount > 0) {
                                updates.get(i).viewCount = viewCount;
                            }
                            break;
                        }
                    }
                }

                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 2004 ) {
            int commentCount, likeCount, viewCount;
            if(data != null) {
                commentCount = data.getIntExtra("commentcount", 0);
                likeCount = data.getIntExtra("likecount", 0);
                viewCount = data.getIntExtra("viewcount", 0);
                int updateID = data.getIntExtra("id",0);
                if(likeCount > 0) {
                    for (int i=0; i<updates.size(); i++) {
                        if (updates.get(i).id == updateID) {
                            updates.get(i).likeCount = likeCount;
                            if (commentCount > 0) {
                                updates.get(i).commentCount = commentCount;
                            }
                            if (viewCount > 0) {
                                updates.get(i).viewCount = viewCount;
                            }
                            break;
                        }
                    }
                }


                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 2001) {
                lastIndex = 0;
                recyclerView.setAdapter(null);
                updates.clear();
                loadUpdates(lastIndex, getTeamFilter(), true);
            }
        } else if (requestCode == 6325) {
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * context must implement CallBack, or a ClassCastException is thrown with its name. The cast
     * result is stored in the static field, not in the fragment's arguments, which stay empty.
     */
    public static FanUpdateFragment newInstance(Activity context) {
        try {
            callBack = (CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement CallBack");
        }
        Bundle arguments = new Bundle();

        FanUpdateFragment fragment = new FanUpdateFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

}
