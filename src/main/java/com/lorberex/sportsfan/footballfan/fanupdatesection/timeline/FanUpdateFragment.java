/*
 * Shows fan updates in two fragments that share one JSON item format. The outer fragment shows a
 * single update: it either uses what its FanUpdateDetailActivity host already holds or fetches the
 * update by id through ApiRequest2. It then parses the response into FanUpdate or VideoFanUpdate
 * objects and pushes the first one to the host, which sets the title, the counts and, when the
 * launch intent asks for it, the NFT buy or listing views. The nested FanUpdateFragment3 shows a
 * paged, pull-to-refresh feed for a followed username: it requests a further page when scrolling
 * comes to rest at the end, parses items the same way and appends ad entries while the app is in
 * the foreground. Each fragment keeps a static callback that its newInstance sets, registers a
 * local broadcast receiver in onCreate and unregisters it in onDestroy, and patches the counts of
 * cached items from activity results.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

import app.network.ApiRequest2;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;

import app.ui.dialog.ActionClickListener;
import app.ui.dialog.YesClickListener;

import app.files.FileStorage;

import java.util.ArrayList;

import app.xmpp.SmackHelper;

import app.clicklisteners.ClickHandler;


import app.velvetia.FanUpdateAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import media.MediaLink;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import app.feed2.AdConfig;
import app.feed2.PrefUtils;
import app.chatdb.ChatDbHelper;
import app.timeline.FanUpdateListener;
import app.velvetia.FanUpdateActionListener;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

/**
 * As an ApiRequest2.ApiCallback, the request started in loadFanUpdate reports back through
 * onSuccess or onError. The host must be a FanUpdateDetailActivity, because showFanUpdate,
 * onViewCreated and the receiver cast activity to that type without checking.
 */
public class FanUpdateFragment extends Fragment implements ApiRequest2.ApiCallback {
    /**
     * Nothing in this class posts to this handler; onDestroyView still empties its queue.
     */
    public final Handler handler = new Handler();
    /**
     * Parsed updates are appended here and this class never clears the list, so index 0 stays the
     * first item ever parsed, and that is the item showFanUpdate presents.
     */
    public final ArrayList<FanUpdate> fanUpdates = new ArrayList<>();
    /**
     * Found in onCreateView. It is shown while a request is in flight and hidden again on success,
     * error or offline.
     */
    public LinearLayout loadingView;
    public RecyclerView recyclerView;
    /**
     * Captured in onCreate. It is the context for requests, dialogs and the broadcast manager, and
     * is cast to FanUpdateDetailActivity for every call into the host.
     */
    public FragmentActivity activity;
    /**
     * showFanUpdate replaces this with a new adapter on every call, and onDestroyView sets it to
     * null.
     */
    public FanUpdateAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Built in onViewCreated and copied into each adapter that showFanUpdate creates, so it has to
     * exist before the first showFanUpdate call.
     */
    public FanUpdateAdapter.OnItemClickListener listener;
    /**
     * Stays empty until showFanUpdate runs. The receiver below treats an empty title as "nothing
     * shown yet" and starts a show or a load.
     */
    public String title = "";




    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * arguments come from newInstance.
     */
    public FanUpdateFragment() {

    }

    /**
     * Stores the activity as the shared static callback and returns a fragment with an empty
     * arguments bundle. An activity that does not implement ActivityCallback gets a
     * ClassCastException naming it.
     */
    public static FanUpdateFragment newInstance(Activity myActivity) {
        try {
            // The field is static, so every instance shares whichever activity the latest
            // newInstance call stored.
            callback = (ActivityCallback) myActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(myActivity + " must implement CallBack");
        }
        FanUpdateFragment fragment = new FanUpdateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Read by the item listener, which calls setPlayerActive(false) before it opens the media
     * player.
     */
    public static ActivityCallback callback;

    /**
     * The host implements this so the fragment can tell it whether its player is active.
     */
    public interface ActivityCallback {
        void setPlayerActive(Boolean isPlayerActive);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // The stored fan update object in UserSession is reset to null before the response is
            // parsed.
            UserSession.setFanUpdateObject(activity, null);
            // A response without a true success flag goes to the dialog branch below and never
            // reaches showFanUpdate.
            if (jsonObject.optBoolean("success")) {
                // optJSONArray returns null when the key is missing; the length call in the loop
                // then throws and control lands in the catch at the end.
                JSONArray jsonArray = jsonObject.optJSONArray("responseData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject myObject = jsonArray.optJSONObject(i);

                    // For non-NFT items the details are the text of an empty object, so every NFT
                    // getter below returns its default: 0 for optInt, "" for optString and NaN for
                    // optDouble.
                    String nftDetailsString = myObject.optBoolean("isnft")?myObject.optString("nftdetails"):"{}";
                    // The message field has to hold a JSON object string. Otherwise the
                    // constructor throws and the catch at the end abandons the rest of the array,
                    // including items that were not parsed yet.
                    JSONObject jsonObject1 = new JSONObject(myObject.optString("message"));
                    JSONObject jsonObject2 = new JSONObject(nftDetailsString);

                    // itemType decides which timeline timestamp is saved. "fanstory" is matched
                    // without regard to case, while "video" and "news" must match exactly.
                    if (myObject.optString("itemType").equalsIgnoreCase("fanstory")) {
                        UserSession.TimeLineStore.setFanUpdateTimeLine(activity, myObject.optLong("time"));
                        jsonObject1 = new JSONObject(myObject.optString("message"));
                    } else if (myObject.optString("itemType").equals("video")) {
                        UserSession.TimeLineStore.setMediaTimeLine(activity, myObject.optLong("time"));
                        jsonObject1 = new JSONObject(myObject.optString("message"));
                    } else if (myObject.optString("itemType").equals("news")) {
                        UserSession.TimeLineStore.setNewsTimeLine(activity, myObject.optLong("time"));
                        jsonObject1.put("type", myObject.optString("type"));
                        jsonObject1.put("title", myObject.optString("title"));
                        jsonObject1.put("thumblink", myObject.optString("urls"));
                        // time is stored here as a string; the later optLong("time") parses
                        // numeric text, so "1700000000" becomes 1700000000.
                        jsonObject1.put("time", myObject.optString("time"));
                    }
                    // Types image and onlyText become plain FanUpdate objects, video and audio
                    // become VideoFanUpdate objects carrying a MediaLink, and any other type adds
                    // nothing to the list.
                    if (jsonObject1.optString("type").equals("image")) {
                        FanUpdate fanUpdate = new FanUpdate(
                                myObject.optInt("commentcount"),
                                myObject.optInt("relatedteam"),
                                myObject.optInt("likecount"),
                                myObject.optInt("id"),
                                myObject.optInt("viewcount"),
                                jsonObject1.optLong("time"),
                                myObject.optString("username"),
                                myObject.optString("avatar"),
                                jsonObject1.optString("caption"),
                                jsonObject1.optString("title"),
                                jsonObject1.optString("type"),
                                jsonObject1.optString("value"),
                                jsonObject1.optString("thumblink"),
                                jsonObject1.optString("subtype"),
                                myObject.optString("nickname"),
                                myObject.optBoolean("liked"),
                                myObject.optBoolean("isblocked"),
                                myObject.optString("source"),
                                myObject.optString("sourcelink"),
                                myObject.optBoolean("isnft"),
                                jsonObject2.optInt("nftid"),
                                jsonObject2.optDouble("nftbuyingfees"),
                                jsonObject2.optDouble("nftlistingfees"),
                                jsonObject2.optDouble("nftlistingprice"),
                                jsonObject2.optString("nftlistingstatus"),
                                jsonObject2.optString("currentownerusername"),
                                jsonObject2.optString("listingusername"),
                                jsonObject2.optInt("nftlistingid")
                        );
                        // Lowercased, so an itemType of "FanStory" is stored as "fanstory".
                        fanUpdate.itemType = myObject.optString("itemType").toLowerCase();
                        fanUpdate.categoryName = myObject.optString("catname");
                        fanUpdate.disliked = myObject.optBoolean("disliked");
                        fanUpdate.fncAllocated = myObject.optBoolean("isfncallocated");
                        fanUpdate.dislikeCount = myObject.optInt("dislikecount");
                        fanUpdate.dateCreated = myObject.optLong("datecreated");
                        // followed is kept as the text "true" or "false" rather than as a boolean.
                        if (myObject.optBoolean("followed")) {
                            fanUpdate.followed = "true";
                        } else {
                            fanUpdate.followed = "false";
                        }
                        fanUpdates.add(fanUpdate);
                    } else if (jsonObject1.optString("type").equals("onlyText")) {
                        FanUpdate fanUpdate = new FanUpdate(
                                myObject.optInt("commentcount"),
                                myObject.optInt("relatedteam"),
                                myObject.optInt("likecount"),
                                myObject.optInt("id"),
                                myObject.optInt("viewcount"),
                                jsonObject1.optLong("time"),
                                myObject.optString("username"),
                                myObject.optString("avatar"),
                                jsonObject1.optString("caption"),
                                jsonObject1.optString("title"),
                                jsonObject1.optString("type"),
                                jsonObject1.optString("value"),
                                jsonObject1.optString("thumblink"),
                                jsonObject1.optString("subtype"),
                                myObject.optString("nickname"),
                                myObject.optBoolean("liked"),
                                myObject.optBoolean("isblocked"),
                                myObject.optString("source"),
                                myObject.optString("sourcelink"),
                                myObject.optBoolean("isnft"),
                                jsonObject2.optInt("nftid"),
                                jsonObject2.optDouble("nftbuyingfees"),
                                jsonObject2.optDouble("nftlistingfees"),
                                jsonObject2.optDouble("nftlistingprice"),
                                jsonObject2.optString("nftlistingstatus"),
                                jsonObject2.optString("currentownerusername"),
                                jsonObject2.optString("listingusername"),
                                jsonObject2.optInt("nftlistingid")
                        );
                        fanUpdate.itemType = myObject.optString("itemType").toLowerCase();
                        fanUpdate.categoryName = myObject.optString("catname");
                        fanUpdate.disliked = myObject.optBoolean("disliked");
                        fanUpdate.fncAllocated = myObject.optBoolean("isfncallocated");
                        fanUpdate.dislikeCount = myObject.optInt("dislikecount");
                        fanUpdate.dateCreated = myObject.optLong("datecreated");
                        if (myObject.optBoolean("followed")) {
                            fanUpdate.followed = "true";
                        } else {
                            fanUpdate.followed = "false";
                        }
                        fanUpdates.add(fanUpdate);
                    } else if (jsonObject1.optString("type").equals("video")) {
                        // The player link is built from the message's value and smillink fields.
                        MediaLink mediaLink = new MediaLink(
                                jsonObject1.optString("value"),
                                jsonObject1.optString("smillink")
                        );
                        jsonObject1.optString("value");
                        FanUpdate fanUpdate = new VideoFanUpdate(
                                myObject.optInt("commentcount"),
                                myObject.optInt("relatedteam"),
                                myObject.optInt("likecount"),
                                myObject.optInt("id"),
                                myObject.optInt("viewcount"),
                                jsonObject1.optLong("time"),
                                myObject.optString("username"),
                                myObject.optString("avatar"),
                                jsonObject1.optString("caption"),
                                jsonObject1.optString("title"),
                                jsonObject1.optString("type"),
                                jsonObject1.optString("value"),
                                jsonObject1.optString("thumblink"),
                                jsonObject1.optString("subtype"),
                                myObject.optString("nickname"),
                                myObject.optBoolean("liked"),
                                myObject.optBoolean("isblocked"),
                                mediaLink,
                                myObject.optString("source"),
                                myObject.optString("sourcelink"),
                                myObject.optBoolean("isnft"),
                                jsonObject2.optInt("nftid"),
                                jsonObject2.optDouble("nftbuyingfees"),
                                jsonObject2.optDouble("nftlistingfees"),
                                jsonObject2.optDouble("nftlistingprice"),
                                jsonObject2.optString("nftlistingstatus"),
                                jsonObject2.optString("currentownerusername"),
                                jsonObject2.optString("listingusername"),
                                jsonObject2.optInt("nftlistingid")
                        );

                        fanUpdate.itemType = myObject.optString("itemType").toLowerCase();
                        fanUpdate.disliked = myObject.optBoolean("disliked");
                        fanUpdate.fncAllocated = myObject.optBoolean("isfncallocated");
                        fanUpdate.dislikeCount = myObject.optInt("dislikecount");
                        fanUpdate.dateCreated = myObject.optLong("datecreated");
                        if (myObject.optBoolean("followed")) {
                            fanUpdate.followed = "true";
                        } else {
                            fanUpdate.followed = "false";
                        }
                        // Items whose itemType is exactly "video" take their category from
                        // "categoryname" and also set platform; other items holding video fall
                        // back to "catname".
                        if (myObject.optString("itemType").equals("video")) {
                            fanUpdate.categoryName = myObject.optString("categoryname");
                            fanUpdate.platform = myObject.optString("platform");
                            myObject.optString("platformlogo");
                            myObject.optString("accountname");
                        } else {
                            fanUpdate.categoryName = myObject.optString("catname");
                        }
                        fanUpdates.add(fanUpdate);
                    } else if (jsonObject1.optString("type").equals("audio")) {
                        MediaLink mediaLink = new MediaLink(
                                jsonObject1.optString("value"),
                                jsonObject1.optString("smillink")
                        );
                        jsonObject1.optString("value");
                        FanUpdate fanUpdate = new VideoFanUpdate(
                                myObject.optInt("commentcount"),
                                myObject.optInt("relatedteam"),
                                myObject.optInt("likecount"),
                                myObject.optInt("id"),
                                myObject.optInt("viewcount"),
                                jsonObject1.optLong("time"),
                                myObject.optString("username"),
                                myObject.optString("avatar"),
                                jsonObject1.optString("caption"),
                                jsonObject1.optString("title"),
                                jsonObject1.optString("type"),
                                jsonObject1.optString("value"),
                                jsonObject1.optString("thumblink"),
                                jsonObject1.optString("subtype"),
                                myObject.optString("nickname"),
                                myObject.optBoolean("liked"),
                                myObject.optBoolean("isblocked"),
                                mediaLink,
                                myObject.optString("source"),
                                myObject.optString("sourcelink"),
                                myObject.optBoolean("isnft"),
                                jsonObject2.optInt("nftid"),
                                jsonObject2.optDouble("nftbuyingfees"),
                                jsonObject2.optDouble("nftlistingfees"),
                                jsonObject2.optDouble("nftlistingprice"),
                                jsonObject2.optString("nftlistingstatus"),
                                jsonObject2.optString("currentownerusername"),
                                jsonObject2.optString("listingusername"),
                                jsonObject2.optInt("nftlistingid")
                        );
                        fanUpdate.itemType = myObject.optString("itemType").toLowerCase();
                        fanUpdate.categoryName = myObject.optString("catname");
                        fanUpdate.disliked = myObject.optBoolean("disliked");
                        fanUpdate.fncAllocated = myObject.optBoolean("isfncallocated");
                        fanUpdate.dislikeCount = myObject.optInt("dislikecount");
                        fanUpdate.dateCreated = myObject.optLong("datecreated");
                        if (myObject.optBoolean("followed")) {
                            fanUpdate.followed = "true";
                        } else {
                            fanUpdate.followed = "false";
                        }
                        fanUpdates.add(fanUpdate);
                    }
                }
                // The loading view is hidden here; showFanUpdate shows it again and hides it when
                // it finishes.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                // With an empty list, fanUpdates.get(0) inside showFanUpdate but outside its first
                // try block throws into the catch below, and nothing is bound.
                showFanUpdate();
            } else {
                // Failure responses also hide the loading view before any dialog opens.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                // A true blocked flag takes precedence over the error text. A failure with neither
                // blocked nor error only hides the loading view.
                if (jsonObject.has("blocked") && jsonObject.optBoolean("blocked")) {
                    showBlockedDialog(jsonObject.optString("error"));
                } else if (jsonObject.has("error")) {
                    showErrorDialog(jsonObject.optString("error"));
                }
            }
        } catch (Exception e) {
            // Any parse or UI failure stops here. The loading view is hidden, and updates already
            // appended stay in fanUpdates.
            loadingView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable anError) {
        // Transport errors only hide the loading view; the user sees no message.
        loadingView.setVisibility(View.GONE);
    }


    /**
     * An id of 0 returns at once and leaves the loading view unchanged. Offline, a toast is shown.
     * Otherwise the body sends the id and the username, or an empty username when logged out.
     */
    public void loadFanUpdate(int id, FragmentActivity context) {
        if (id != 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                loadingView.setVisibility(View.VISIBLE);
                try {
                    JSONObject dataobject = new JSONObject();
                    dataobject.put("id", id);
                    if (UserSession.isLoggedIn(context)) {
                        dataobject.put("username", UserSession.getUsername(context));
                    } else {
                        dataobject.put("username", "");
                    }
                    // The request gets this fragment as callback, so its result comes back through
                    // onSuccess or onError.
                    new ApiRequest2(this, "getfanupdatebyid", dataobject);
                } catch (Exception e) {
                    // A failure while building the request hides the loading view, so the screen
                    // does not stay busy.
                    loadingView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                loadingView.setVisibility(View.GONE);
                // The toast text is the internet error string resolved through this fragment's
                // resources.
                FanUtils.showToastMessage(context, getResources().getString(R.string.internet_error));
            }
        }
    }

    /**
     * Takes the title from the first update's base64 title and falls back to "Fan Story" when it
     * decodes to empty or throws. It then hands the title, the update and the counts to the host,
     * sets up NFT mode when the launch intent asks for it, and binds a new adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showFanUpdate() {
        loadingView.setVisibility(View.VISIBLE);
        try {
            // The title is decoded twice: once to test for emptiness and once to store.
            if (!FanUtils.base64Decode(fanUpdates.get(0).title).isEmpty()) {
                title = FanUtils.base64Decode(fanUpdates.get(0).title);
            } else {
                title = "Fan Story";
            }
        } catch (Exception e) {
            title = "Fan Story";
            e.printStackTrace();
        }
        ((FanUpdateDetailActivity) activity).updateTitle(title);
        ((FanUpdateDetailActivity) activity).fanUpdate = fanUpdates.get(0);
        ((FanUpdateDetailActivity) activity).showCounts();
        // NFT setup runs when either intent extra is true. A failure in prepareNftViews is only
        // logged, and the rest of the setup still runs.
        if (((FanUpdateDetailActivity) activity).getIntent().getBooleanExtra("Buy NFT", false) || ((FanUpdateDetailActivity) activity).getIntent().getBooleanExtra("Create Marketplace Listing", false)) {
            try {
                ((FanUpdateDetailActivity) activity).prepareNftViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "Buy NFT" is checked first, so when both extras are true the buy mode wins and the
            // listing branch is skipped.
            if (((FanUpdateDetailActivity) activity).getIntent().getBooleanExtra("Buy NFT", false)) {
                ((FanUpdateDetailActivity) activity).updateTitle("Buy NFT");
                ((FanUpdateDetailActivity) activity).actionButton.setText("Buy NFT");
                ((FanUpdateDetailActivity) activity).confirmSwitch = ((FanUpdateDetailActivity) activity).findViewById(R.id.buyhighestbid);

                // Price, fee and total are shown cut to whole numbers: price 12.7 and fee 1.5
                // display as 12 and 1, and totalCost is 14.2, displayed as 14. Without NFT details
                // the values are NaN, and casting NaN to int displays 0.
                double nftprice = ((FanUpdateDetailActivity) activity).fanUpdate.nftListingPrice;
                ((TextView) ((FanUpdateDetailActivity) activity).findViewById(R.id.nftprice)).setText(String.valueOf((int) nftprice));
                ((FanUpdateDetailActivity) activity).buyingFees = ((FanUpdateDetailActivity) activity).fanUpdate.nftBuyingFees;
                ((TextView) ((FanUpdateDetailActivity) activity).findViewById(R.id.buyfeesnft)).setText(String.valueOf((int) ((FanUpdateDetailActivity) activity).buyingFees));
                ((FanUpdateDetailActivity) activity).totalCost = nftprice + ((FanUpdateDetailActivity) activity).buyingFees;
                ((TextView) ((FanUpdateDetailActivity) activity).findViewById(R.id.totalcostvalue)).setText(String.valueOf((int) ((FanUpdateDetailActivity) activity).totalCost));
                ((FanUpdateDetailActivity) activity).buyLayout.setVisibility(View.VISIBLE);
            } else if (((FanUpdateDetailActivity) activity).getIntent().getBooleanExtra("Create Marketplace Listing", false)) {
                ((FanUpdateDetailActivity) activity).updateTitle("Create Marketplace Listing");
                ((FanUpdateDetailActivity) activity).actionButton.setText("Create Marketplace Listing");
                ((FanUpdateDetailActivity) activity).confirmSwitch = ((FanUpdateDetailActivity) activity).findViewById(R.id.listingswitch);
                ((FanUpdateDetailActivity) activity).listingLayout.setVisibility(View.VISIBLE);
            }
            ((FanUpdateDetailActivity) activity).actionButton.setOnClickListener(new ClickHandler((FanUpdateDetailActivity) activity, 18));
            ((FanUpdateDetailActivity) activity).actionButton.setVisibility(View.VISIBLE);
        }
        // A new adapter over the same fanUpdates list is created on each call. The listener is
        // copied in after construction and the layout manager is set again.
        adapter = new FanUpdateAdapter(getActivity(), fanUpdates);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.listener = listener;
        adapter.notifyDataSetChanged();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Non-cancelable, so the user must press OK and let ActionClickListener act.
     */
    public void showErrorDialog(String errorMsg) {
        // The dialog uses the activity captured in onCreate as its context.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(errorMsg);
        alertDialogBuilder.setPositiveButton("OK", new ActionClickListener(this, 6));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Non-cancelable, like the error dialog. Yes goes to YesClickListener with 8, and No goes to
     * the same ActionClickListener with 6 as the error dialog's OK.
     */
    public void showBlockedDialog(String errorMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(errorMsg);
        alertDialogBuilder.setPositiveButton("Yes", new YesClickListener(this, 8));
        alertDialogBuilder.setNegativeButton("No", new ActionClickListener(this, 6));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 2002 uses a positive comment count as its trigger. With commentcount 3,
            // likecount 0, viewcount 9 for id 42, the item with id 42 gets comments 3 and views 9
            // and keeps its likes. With commentcount 0 nothing changes.
            if (requestCode == 2002) {
                int commentcount = data.getIntExtra("commentcount", 0);
                int likecount = data.getIntExtra("likecount", 0);
                int viewcount = data.getIntExtra("viewcount", 0);
                int fan_update_id = data.getIntExtra("id", 0);
                if (commentcount > 0) {
                    for (int i = 0; i < fanUpdates.size(); i++) {

                        if (fanUpdates.get(i).id == fan_update_id) {
                            fanUpdates.get(i).commentCount = commentcount;
                            if (likecount > 0) {
                                fanUpdates.get(i).likeCount = likecount;
                            }
                            if (viewcount > 0) {
                                fanUpdates.get(i).viewCount = viewcount;
                            }
                            // The search stops at the first match, so a duplicate id later in the
                            // list keeps its old counts.
                            break;
                        }
                    }
                }
                // The adapter is notified even when no item matched.
                adapter.notifyDataSetChanged();
            } else if (requestCode == 2004) {
                int commentcount = data.getIntExtra("commentcount", 0);
                int likecount = data.getIntExtra("likecount", 0);
                int viewcount = data.getIntExtra("viewcount", 0);
                int id = data.getIntExtra("id", 0);
                if (likecount > 0) {
                    for (int i = 0; i < fanUpdates.size(); i++) {
                        if (fanUpdates.get(i).id == id) {
                            fanUpdates.get(i).likeCount = likecount;
                            if (commentcount > 0) {
                                fanUpdates.get(i).commentCount = commentcount;
                            }
                            if (viewcount > 0) {
                                fanUpdates.get(i).viewCount = viewcount;
                            }
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == 7542) {
                ((Activity) activity).finish();
            }
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Captures the host and registers the connection receiver with LocalBroadcastManager. The
     * registration lasts until onDestroy, across any recreation of the view, and a registration
     * failure is only logged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        IntentFilter filter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.Connecting");
        try {
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both views found here must exist before onViewCreated, because loadFanUpdate and
        // showFanUpdate toggle loadingView.
        View view = inflater.inflate(R.layout.fragment_fanupdate, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        loadingView = view.findViewById(R.id.linear_layout_loading_view);
        return view;
    }

    /**
     * Empties the handler queue and detaches the listener from the adapter, then drops the
     * view-bound objects so the next onViewCreated builds new ones; fanUpdates survives.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.listener = null;
        }
        listener = null;
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            // Pairs with the registration in onCreate; any exception is logged and ignored.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager and listener are created before the show-or-load decision, since
        // showFanUpdate sets both on its new adapter.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        listener = new FanUpdateAdapter.OnItemClickListener() {
            @Override
            public void onFanUpdateSelected(@NonNull FanUpdate fanUpdate) {
                // Only VideoFanUpdate items react to a tap, which covers the video and audio
                // types; taps on image and text items do nothing.
                if (fanUpdate instanceof VideoFanUpdate) {
                    // The static callback set by newInstance is told the player is inactive before
                    // the player activity starts.
                    callback.setPlayerActive(false);
                    String mediatype = FileStorage.getMediaType(fanUpdate.mediaUrl);
                    MediaLink mediaLink = ((VideoFanUpdate) fanUpdate).mediaLink;
                    Intent intent = new Intent(activity, MediaPlayerCustomViewActivity.class);
                    intent.putExtra("homefixedsection", mediaLink);
                    // Only audio adds the thumbnail extra, for display in the player.
                    if (mediatype.equals("audio")) {
                        intent.putExtra("audiothumb", fanUpdate.thumbLink);
                    }
                    startActivity(intent);
                }
            }
        };

        // Use the update already held by the activity, otherwise fetch it by id
        if (((FanUpdateDetailActivity) activity).hasFanUpdate) {
            // Shows from the current fanUpdates list without making a request.
            showFanUpdate();
        } else {
            // A fanUpdateId of 0 makes loadFanUpdate return without doing anything.
            loadFanUpdate(((FanUpdateDetailActivity) activity).fanUpdateId, activity);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Handles the connection broadcast. When a title is already set, only that title is applied
     * again. When none is set, nothing has been shown yet, so the receiver shows or loads the
     * update just as onViewCreated does.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmackHelper.joinRoomPending) {
                // While a room join is pending and nothing is shown, "Connecting..." is set first.
                // A direct show replaces it at once, while a load leaves it until the response
                // arrives.
                if (title == null || title.equals("")) {
                    ((FanUpdateDetailActivity) activity).updateTitle("Connecting...");
                    if (((FanUpdateDetailActivity) activity).hasFanUpdate) {
                        showFanUpdate();
                    } else {
                        loadFanUpdate(((FanUpdateDetailActivity) activity).fanUpdateId, activity);
                    }
                } else {
                    ((FanUpdateDetailActivity) activity).updateTitle(title);
                }
            } else {
                // Without a pending join, the same show-or-load path runs, just without the
                // interim title.
                if (title == null || title.equals("")) {
                    if (((FanUpdateDetailActivity) activity).hasFanUpdate) {
                        showFanUpdate();
                    } else {
                        loadFanUpdate(((FanUpdateDetailActivity) activity).fanUpdateId, activity);
                    }
                } else {
                    ((FanUpdateDetailActivity) activity).updateTitle(title);
                }
            }
        }
    };


    /**
     * A feed of updates for one followed username, with paging and swipe refresh. The host must be
     * a PostFanUpdateActivity, as onCreateView casts it. The first page and refreshes report to
     * this fragment's own callback, while scroll-triggered pages report to a FanUpdateListener
     * built around it.
     */
    public static class FanUpdateFragment3 extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ApiRequest2.ApiCallback {

        /**
         * Kept so handleResponse and onFailure can find the empty-text view.
         */
        public View rootView;
        public LinearLayoutManager layoutManager;

        /**
         * Nothing in this class posts to it; onDestroyView empties its queue.
         */
        public final Handler handler = new Handler();
        public FragmentActivity activity;

        public RecyclerView recyclerView;
        public LinearLayout loadingView;
        /**
         * Shown when a further page is requested. Only onFailure in this class hides it.
         */
        public RelativeLayout loadMoreView;

        /**
         * Holds updates and ad entries across pages. Refresh, the refresh broadcast and request
         * 2001 results clear it before page 0 is loaded again.
         */
        public final ArrayList<FanUpdate> updates = new ArrayList<>();

        /**
         * The adapter bound to the list. handleResponse reuses it only while it is still the one
         * attached to recyclerView.
         */
        public FanUpdateActionListener feedAdapter;
        public FanUpdateActionListener.AdapterListener updateListener;
        public TextView emptyText;
        public static CallBack callBack;
        public SwipeRefreshLayout swipeRefresh;
        /**
         * Copied from the host activity in onCreateView and sent as followusername with every page
         * request.
         */
        public String followUsername = "";

        /**
         * The page number sent as lastindex. It is 0 for the first page and for reloads, and goes
         * up by one each time scrolling comes to rest at the end.
         */
        public int lastIndex = 0;

        /**
         * The host implements this so the feed can switch its loading state.
         */
        public interface CallBack {
            void setLoading(Boolean isLoading);
        }

        /**
         * Sets up the layout manager, the item listener and the paging scroll listener, then
         * requests the page given by lastIndex, which is 0 on a new instance, with the progress
         * view shown.
         */
        @Override
        public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            updateListener = new FanUpdateActionListener.AdapterListener() {
                @Override
                public final void onUpdateClick(@NonNull FanUpdate update) {
                    // Only video and audio items open the player; the host's loading state is set
                    // to false first.
                    if(update instanceof VideoFanUpdate) {
                                callBack.setLoading(false);
                        String filetype = FileStorage.getMediaType(update.mediaUrl);
                                // show in activity
                                MediaLink mediaLink = ((VideoFanUpdate) update).mediaLink;

                                Intent showHomeVideo = new Intent(activity, MediaPlayerCustomViewActivity.class);

                                showHomeVideo.putExtra("homefixedsection", mediaLink);

                        // Audio items also pass their thumbnail to the player.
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

                @Override
                public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Paging is checked only when scrolling has come to rest, not while it is
                    // dragging or settling.
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                        super.onScrollStateChanged(recyclerView, newState);

                        int visibleItemCount = 0;
                        int totalItemCount = 0;
                        int firstVisibleItemPosition = 0;

                        // Without a layout manager all three counts stay 0, and 0 + 0 >= 0 still
                        // sends a request. With 10 items, the first fully visible at 6 and 4
                        // children on screen, 10 >= 10 loads the next page. When no item fits
                        // fully, the position is -1, so one tall item gives 0 >= 1, which is
                        // false.
                        if (layoutManager != null) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        }

                        // Check if the last item is visible
                        if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // lastIndex is increased before it is sent: after page 0, the first
                            // stop at the end sends 1, the next sends 2.
                            lastIndex = lastIndex + 1;
                            try {
                                JSONObject object = new JSONObject();
                                object.put("lastindex", lastIndex);
                                // The team filter is read from the database again for each page.
                                object.put("teams", getTeamFilter());
                                object.put("username", PrefUtils.getUsername(activity));
                                object.put("followusername", followUsername);

                                // Set up the API callback and send the request
                                new ApiRequest2(new FanUpdateListener(FanUpdateFragment3.this), "getuserfanupdates", object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };


            // The listener is added once per view creation, together with a new layout manager.
            recyclerView.addOnScrollListener(recyclerViewOnScrollListener);

            // The first load uses the current team filter and shows the full-screen progress view.
            loadUpdates(lastIndex, getTeamFilter(), true);
        }

        /**
         * Offline, a toast is shown and a running refresh spinner is stopped, and no progress view
         * appears. Online, the requested page, the team filter, the user and the followed username
         * are sent, and the result comes back through onSuccess or onError.
         */
        public final void loadUpdates(int index, String categoryId, Boolean showProgress) {
            try {
                if(NetworkUtils.isConnected(activity)) {
                    // Show the loading view while the data is being fetched
                    if(showProgress) {
                        // The progress view is skipped for swipe refresh, which has its own
                        // spinner.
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
                    // The toast uses the no-connection string, a different string from the one the
                    // outer fragment shows.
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
        public final void onSuccess(JSONObject response) {
            // Responses to page requests sent with this fragment as callback are parsed in
            // handleResponse.
            handleResponse(response);
        }

        @Override
        public final void onError(Throwable error) {
            onFailure(error);
        }

        /**
         * Hides every progress indicator and shows the empty-text view. That view holds the
         * follow-accounts text set in onCreateView, not an error message.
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

        /**
         * Stops the refresh spinner before anything else. On success it appends parsed items and
         * ads to updates and binds or refreshes the adapter; on failure it shows a toast.
         * Exceptions are only logged.
         */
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
                    // A missing array skips parsing, but the adapter is still bound and the empty
                    // text hidden.
                    if (jsonArray != null) {
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject obj11 = jsonArray.optJSONObject(index);

                            // Non-NFT items parse an empty object, so their NFT getters give 0, ""
                            // or NaN.
                            String nftDetails = "{}";
                            if(obj11.optBoolean("isnft")) {
                                nftDetails = obj11.optString("nftdetails");
                            }
                            String messageString = obj11.optString("message");
                            // "message" must hold a JSON object string. An item with a missing or
                            // non-JSON value is skipped.
                            try {
                                postData = new JSONObject(messageString);
                            } catch (Exception e) {
                                continue;
                            }
                            // For NFT items the details have to be a JSON object string. Otherwise
                            // the exception here reaches the outer catch, which drops the rest of
                            // the page and skips binding the adapter.
                            JSONObject nftObject = new JSONObject(nftDetails);

                            // The timeline timestamp for the item's kind is saved through
                            // PrefUtils, while the outer fragment saves it through UserSession.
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
                                // News items get type, title, urls as thumblink, and time copied
                                // into the message object, so the type switch below can handle
                                // them.
                                PrefUtils.TimeLineStore.setNewsTimeLine(activity, obj11.optLong("time"));

                                postData.put("type", obj11.optString("type"));
                                postData.put("title", obj11.optString("title"));
                                postData.put("thumblink", obj11.optString("urls"));
                                postData.put("time", obj11.optString("time"));
                            }

                            // Any type other than image, onlyText, video or audio adds no item,
                            // but the ad checks below still run.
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
                                // A lowercased itemType is stored, along with category, dislike
                                // state, dislike count and creation date.
                                fanUpdate.itemType = obj11.optString("itemType").toLowerCase();
                                fanUpdate.categoryName = obj11.optString("catname");
                                fanUpdate.disliked = obj11.optBoolean("disliked");
                                fanUpdate.fncAllocated = obj11.optBoolean("isfncallocated");
                                fanUpdate.dislikeCount = obj11.optInt("dislikecount");
                                fanUpdate.dateCreated = obj11.optLong("datecreated");

                                // followed is stored as the text "true" or "false".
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
                                String videoLink = postData.optString("value");
                                String smil_link = postData.optString("smillink");
                                String audioLink = postData.optString("value");
                                // The player link combines the value and smillink fields.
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

                                // For itemType "video" the category comes from "categoryname" and
                                // platform is set; other items holding video use "catname".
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
                                // Audio items use the same VideoFanUpdate type, so taps open the
                                // player.
                                updates.add(fanUpdate);
                            }


                            // Insert an ad at every fifth position of the list
                            if (!AdConfig.isAppInBackground(activity) && FanUtils.isMultipleOf(index, 5)) {
                                // AdHelperService reads its context from a static field, so the
                                // field is set before every build.
                                AdHelperService.context = activity;
                                updates.add(AdHelperService.buildFeedUpdate());
                            }
                            // Short lists get an ad after their last item
                            if (!AdConfig.isAppInBackground(activity) && jsonArray.length() < 5 && (jsonArray.length() -1) == index) {
                                AdHelperService.context = activity;
                                updates.add(AdHelperService.buildFeedUpdate());
                            }
                        }
                    }

            // The empty text is hidden after any successful response, even one that added no
            // items.
            rootView.findViewById(R.id.emptytext).setVisibility(View.GONE);
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }

            // Create the adapter and pass it to the RecyclerView
            recyclerView.setLayoutManager(layoutManager);
            // A refresh sets the adapter to null, so a new adapter is made after it. Otherwise the
            // adapter that is still attached already views the same updates list and only needs
            // notifying.
            if (feedAdapter == null || recyclerView.getAdapter() != feedAdapter) {
                feedAdapter = new FanUpdateActionListener(getActivity(), updates);
                recyclerView.setAdapter(feedAdapter);
            }
            // The listener is set again after each response, since onDestroyView detached it from
            // the old adapter.
            feedAdapter.listener = updateListener;


            feedAdapter.notifyDataSetChanged();
                } else {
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
         * Returns "all" when no team is checked or when every team is checked. Otherwise it strips
         * the list brackets and spaces: [3, 17, 42] becomes "3,17,42".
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
         * Registered in onCreate for the fan update action. It empties the list and detaches the
         * adapter, then reloads page 0 with the progress view shown.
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
            // Captured once here and used as the context for every request, toast and broadcast
            // call.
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
            // The host must be a PostFanUpdateActivity, and its username becomes the followed
            // username for every request.
            rootView = inflater.inflate(R.layout.layout_fan_update_fragment, container, false);
            FanUtils.logDebug("AppLaunch-- PostFanUpdateFragment onCreate");
            PostFanUpdateActivity postFanUpdateActivity = (PostFanUpdateActivity) activity;
            followUsername = postFanUpdateActivity.username;
            recyclerView = rootView.findViewById(R.id.recycler_view);
            loadingView = rootView.findViewById(R.id.loadingView);
            loadMoreView = rootView.findViewById(R.id.loadmoreview);
            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.black));
            swipeRefresh.setOnRefreshListener(this);
            // The empty text ends up hidden, with the follow-accounts string already set, until
            // onFailure shows it.
            rootView.findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            emptyText = rootView.findViewById(R.id.emptytext);
            emptyText.setText(activity.getResources().getString(R.string.text_follow_ten_accounts));
            emptyText.setVisibility(View.GONE);
            // The create-post button lives in the activity's layout. With fewer than 1 fan credit,
            // a tap only shows a toast; otherwise it opens the new post screen.
            requireActivity().findViewById(R.id.createpost).setOnClickListener(v -> {
                if (PrefUtils.getFanCredits(activity) < 1) {
                    FanUtils.showToastMessage(requireContext(), "You must have atleast 1 Fan Credit to create a Fan Post.");
                    return;
                } else {
                    Intent intent = new Intent(activity, NewFanUpdateActivity.class);
                    activity.startActivity(intent);
                }
            });
            return rootView;
        }



        @Override
        public final void onRefresh() {
            lastIndex = 0;
            recyclerView.setAdapter(null);
            updates.clear();
            loadUpdates(lastIndex, getTeamFilter(), false);
        }

        @Override
        public final void onDestroyView() {
            // The view-bound objects are dropped so the next onViewCreated builds new ones;
            // updates and lastIndex are kept.
            handler.removeCallbacksAndMessages(null);
            if (feedAdapter != null) {
                feedAdapter.listener = null;
            }
            updateListener = null;
            feedAdapter = null;
            layoutManager = null;
            super.onDestroyView();
        }

        @Override
        public final void onDestroy() {
            try {
                // Pairs with the registration in onCreate; a failure is only logged.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // RESULT_OK for 2001 reloads the feed. For 2002, commentCount is always copied to the
            // matching item, even 0, while likes and views are copied only when positive.
            if (resultCode == Activity.RESULT_OK && requestCode != 2004) {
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
                        // Only the first item with a matching id is updated; ad entries are
                        // compared by their id like any other entry.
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
            } else if (requestCode == 2004 && resultCode == Activity.RESULT_OK) {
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
         * Stores the activity as the shared static callBack, so the latest call wins, and returns
         * a fragment with empty arguments. An activity that does not implement CallBack gets a
         * ClassCastException naming it.
         */
        public static FanUpdateFragment3 newInstance(Activity context) {
            try {
                callBack = (CallBack) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context + " must implement CallBack");
            }
            Bundle arguments = new Bundle();

            FanUpdateFragment3 fragment = new FanUpdateFragment3();
            fragment.setArguments(arguments);
            return fragment;
        }

    }
}
