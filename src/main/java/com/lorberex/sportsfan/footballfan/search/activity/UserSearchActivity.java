/*
 * Runs a search screen with a text box, four category tabs and matching view-all buttons, and
 * fetches results from the ffapi client through Retrofit into RecyclerViews held by the view
 * binding. Typing three or more characters queues a debounced message on handler. An all-results
 * request fills four horizontal overview rows. Each tab or view-all button first calls
 * clearSearchResults and then requests one category into resultsRecycler. Post results are parsed
 * by hand from raw JSON into FanUpdate and VideoFanUpdate rows in timelineUpdates, then passed to
 * the static populateTimeline, which builds the adapter and attaches timelineListener for media
 * playback. The result lists, adapters and view visibilities are shared fields changed by the
 * click handler, the Retrofit callbacks and onActivityResult.
 */
package com.lorberex.sportsfan.footballfan.search.activity;

import ui.search.BaseSearchActivity;
import ui.search.NewsSearchCallback;
import ui.search.NftSearchCallback;
import ui.search.SearchItemClickListener;
import ui.search.SearchMessageCallback;

import chat.composer.EditorActionHandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.camera.core.FanCardAndTermsLinkListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.feed.FanListAdapter;
import app.feed.FanResultAdapter;
import app.feed.FanUpdateAdapter;
import app.feed.AllSearchNftsAdapter;
import app.feed.AllSearchPostsAdapter;
import app.feed.NewsListAdapter;
import app.feed.NewsSearchAdapter;
import app.feed.SuggestionAdapter;

import app.binding.ActivityUserSearchBinding;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchFansItem;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchNewsItem;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchNftsItem;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchPostsItem;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.FanSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.NewsSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchData;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.views.WrapContentLinearLayoutManager;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import app.dispatch.NewsItemHandler;
import app.dispatch.NftItemHandler;

import app.files.FileStorage;

import media.MediaLink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ApiService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the back, clear, tab and view-all buttons.
 * showProgressDialog and hideProgressDialog, called around every request, are inherited rather
 * than defined here.
 */
public class UserSearchActivity extends BaseSearchActivity implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;
    /**
     * Points to this same instance once onCreate has run. The anonymous callbacks and the static
     * populateTimeline use it as the Context for network checks, preferences, adapters and
     * intents, so it is null before onCreate.
     */
    public UserSearchActivity searchActivity;
    /**
     * Inflated in onCreate. Every method here reaches its views through it, so none of them may
     * run before onCreate.
     */
    public ActivityUserSearchBinding binding;

    /**
     * Adapter for the horizontal fans row of the all-results overview, rebuilt on each all-results
     * response that contains fans.
     */
    public FanListAdapter fanResultAdapter;
    /**
     * These four lists come straight from the all-results response. They stay null until the first
     * status-200 response, and clearSearchResults empties them in place.
     */
    public ArrayList<AllSearchFansItem> fanItems;
    public ArrayList<AllSearchPostsItem> postItems;
    public ArrayList<AllSearchNftsItem> nftItems;
    public ArrayList<AllSearchNewsItem> newsItems;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Adapter for the vertical fan list shown by the fans tab or its view-all button, rebuilt on
     * each fan search that returns rows.
     */
    public FanResultAdapter fanListAdapter;
    public NewsListAdapter newsListAdapter;
    /**
     * fanSearchItems holds the list from loadFanResults. loadAllResults replaces both of these
     * with fresh empty lists.
     */
    public ArrayList<AllSearchFansItem> fanSearchItems;
    public ArrayList<AllSearchNewsItem> newsSearchItems;

    /**
     * One manager, created in onCreate and reattached to resultsRecycler by every populateTimeline
     * call.
     */
    public WrapContentLinearLayoutManager timelineLayoutManager;
    public FanUpdateAdapter timelineAdapter;
    /**
     * Rows of the single-category posts list. A new list is assigned before each posts or NFT
     * request, loadPostResults fills it, and onActivityResult reads it by position.
     */
    public ArrayList<FanUpdate> timelineUpdates;
    /**
     * Created in onCreate and set on each new timelineAdapter by populateTimeline. Only rows that
     * are VideoFanUpdate instances react to it.
     */
    public FanUpdateAdapter.ItemSelectedHandler timelineListener;
    public ArrayList<UserSearchData> userResults;

    /**
     * Carries the debounce message with what = 100 posted by the TextWatcher;
     * SearchMessageCallback receives those messages. It is assigned in onCreate after the watcher
     * is registered, which works because the watcher reads this field only on later edits.
     */
    public Handler handler;

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FanUtils.logDebug(":::UserSearchActivity-- onActivityResult");
        if (resultCode == RESULT_OK) {
            searchActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            binding.searchInput.setFocusableInTouchMode(true);
            // Writes the returned comment count into the row at the returned position and redraws
            // the whole list. A missing position extra defaults to 0, so the first row gets the
            // count. Nothing happens if no posts list has been built yet.
            if (requestCode == 2002) {
                if (timelineAdapter != null) {
                    int commentcount = data.getIntExtra("commentcount", 0);
                    int position = data.getIntExtra("position", 0);
                    timelineUpdates.get(position).commentCount = commentcount;
                    timelineAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 2004) {
                if (timelineAdapter != null) {
                    timelineAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 6325) {
                if (timelineAdapter != null) {
                    timelineAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 200) {
                if (data.getStringExtra("followupdated").equals("true")) {
                    clearSearchResults();
                    loadFanResults();
                }
            }
        } else {
            searchActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            binding.searchInput.setFocusableInTouchMode(true);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        FanUtils.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.view_all_fans_button:
            case R.id.tab_fans:
                // Each category branch hides the ad container, clears all results and marks its
                // own tab before requesting. The tab divider belongs only to the all-results
                // overview, so it is hidden here.
                binding.adContainer.setVisibility(View.GONE);
                clearSearchResults();
                highlightTab(R.id.tab_fans);
                binding.tabDivider.setVisibility(View.GONE);
                loadFanResults();
                break;
            case R.id.view_all_nfts_button:
            case R.id.tab_nfts:
                binding.adContainer.setVisibility(View.GONE);
                clearSearchResults();
                highlightTab(R.id.tab_nfts);
                binding.tabDivider.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                FanUtils.logDebug(">>>>>>>>>>>> GetNftData() starts");
                // Starts the NFT search with an empty timelineUpdates, as loadPostResults does for
                // posts.
                timelineUpdates = new ArrayList<>();
                if (NetworkUtils.isNetworkAvailable(searchActivity)) {
                    // An empty user name is sent when no one is signed in. The request uses the
                    // current box text with the fixed "viewall", "nft" and "0" arguments.
                    String loginUser = "";
                    if (PrefUtils.getUsername(searchActivity) != null) {
                        loginUser = PrefUtils.getUsername(searchActivity);
                    }
                    showProgressDialog();
                    Call<JsonObject> getKeywordCall = ((ApiService) ApiClient.createFfapiClient().create(ApiService.class)).searchRaw("viewall", binding.searchInput.getText().toString(), "nft", "0", loginUser);
                    // The raw JSON reply is handled by NftSearchCallback, which receives this
                    // activity.
                    getKeywordCall.enqueue(new NftSearchCallback(this));
                } else {
                    NetworkUtils.showNoNetworkAlert(searchActivity);
                }
                break;
            case R.id.view_all_posts_button:
            case R.id.tab_posts:
                binding.adContainer.setVisibility(View.GONE);
                clearSearchResults();
                highlightTab(R.id.tab_posts);
                binding.tabDivider.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                // loadPostResults does its own network check and shows its own progress dialog.
                loadPostResults();
                break;
            case R.id.view_all_news_button:
            case R.id.tab_news:
                binding.adContainer.setVisibility(View.GONE);
                clearSearchResults();
                highlightTab(R.id.tab_news);
                binding.tabDivider.setVisibility(View.GONE);

                // Same pattern as the NFT branch, but searchNews returns a typed
                // NewsSearchResponse, which NewsSearchCallback handles.
                if (NetworkUtils.isNetworkAvailable(searchActivity)) {
                    String username;
                    if (PrefUtils.getUsername(searchActivity) != null) {
                        username = PrefUtils.getUsername(searchActivity);
                    } else {
                        username = "";
                    }
                    showProgressDialog();
                    Call<NewsSearchResponse> getKeywordCall = ((ApiService) ApiClient.createFfapiClient().create(ApiService.class)).searchNews("viewall", binding.searchInput.getText().toString(), "news", "0", username);
                    getKeywordCall.enqueue(new NewsSearchCallback(this));
                } else {
                    NetworkUtils.showNoNetworkAlert(searchActivity);
                }
                break;
            // Closes the screen without clearing anything first.
            case R.id.back_button:
                finish();
                break;
            case R.id.clear_button:
                // setText runs the TextWatcher synchronously. With length 0 it clears the results
                // and shows resultsContainer, contentLayout and emptyView. The clearSearchResults
                // call that follows then hides contentLayout and emptyView again, so only
                // resultsContainer stays visible.
                binding.searchInput.setText("");
                clearSearchResults();
                break;
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserSearchBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        searchActivity = this;
        // resultsRecycler starts as a two-column grid. loadFanResults and populateTimeline later
        // swap in vertical list managers.
        binding.resultsRecycler.setHasFixedSize(true);
        binding.resultsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.backButton.setOnClickListener(this);
        // Each overview row scrolls sideways and holds one category of the all-results response.
        binding.fanRecycler.setLayoutManager(new LinearLayoutManager(searchActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.newsRecycler.setLayoutManager(new LinearLayoutManager(searchActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.nftRecycler.setLayoutManager(new LinearLayoutManager(searchActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.postRecycler.setLayoutManager(new LinearLayoutManager(searchActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.tabFans.setOnClickListener(this);
        binding.tabPosts.setOnClickListener(this);
        binding.tabNfts.setOnClickListener(this);
        binding.tabNews.setOnClickListener(this);
        binding.viewAllFansButton.setOnClickListener(this);
        binding.viewAllPostsButton.setOnClickListener(this);
        binding.viewAllNftsButton.setOnClickListener(this);
        binding.viewAllNewsButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);

        // The header stays hidden, although its title text is filled in.
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerTitle.setText(getResources().getString(R.string.search_title));
        // Requesting focus together with SOFT_INPUT_STATE_VISIBLE opens the keyboard as soon as
        // the screen appears.
        binding.searchInput.requestFocus();
        binding.searchInput.setFocusableInTouchMode(true);

        searchActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        FanUtils.logDebug(":::UserSearchActivity-- onCreate");
        // Gives the ad container to AdHelperService through a static field before the service is
        // started.
        AdHelperService.adContainer = binding.adContainer;
        // Ads are requested only while the app is in the foreground. The extras tell the service which
        // ad slot to load.
        if (!AdConfig.isAppInBackground(searchActivity)) {
            Intent adintent = new Intent(searchActivity, AdHelperService.class).putExtra("AdType", "T1").putExtra("AdId", 1680004069268L);
            startService(adintent);
        }

        // Content stays hidden until a search returns.
        binding.contentLayout.setVisibility(View.GONE);

        suggestionAdapter = new SuggestionAdapter(this);
        // Show suggestions after typing 2 characters
        binding.searchInput.setThreshold(2);
        // Suggestions are read from suggestionAdapter, and picking one goes to
        // SearchItemClickListener.
        binding.searchInput.setAdapter(suggestionAdapter);
        binding.searchInput.setOnItemClickListener(new SearchItemClickListener(this));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                FanUtils.logDebug(":::UserSearchActivity:afterTextChanged:");
                // A length over 2 means three or more characters, one more than the suggestion
                // threshold. Example: typing "goa" queues the message; typing "l" 200 ms later
                // removes it and queues a new one, which is delivered 300 ms after that last key.
                if (binding.searchInput.getText().toString().length() > 2) {
                    // Debounce: the search message fires 300 ms after the last edit
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 300);
                }
                // Emptying the box sends no request. It resets all four tabs to the unselected
                // style and shows the empty view.
                if (binding.searchInput.getText().toString().length() == 0) {
                    clearSearchResults();
                    binding.resultsContainer.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.tabNews.setBackgroundResource(R.drawable.btn1_style);
                    binding.tabPosts.setBackgroundResource(R.drawable.btn1_style);
                    binding.tabNfts.setBackgroundResource(R.drawable.btn1_style);
                    binding.tabFans.setBackgroundResource(R.drawable.btn1_style);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                FanUtils.logDebug(":::UserSearchActivity:beforeTextChanged:");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FanUtils.logDebug(":::UserSearchActivity:onTextChanged:");

            }
        });

        handler = new Handler(new SearchMessageCallback(this));

        binding.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 1));

        // resultsContainer appears only after an all-results response or when the box is emptied.
        binding.resultsContainer.setVisibility(View.GONE);
        // Created once and reused for every posts list.
        timelineLayoutManager = new WrapContentLinearLayoutManager(searchActivity);
        timelineListener = new FanUpdateAdapter.ItemSelectedHandler() {
            @Override
            public void onItemSelected(@NonNull FanUpdate item) {
                if (item instanceof VideoFanUpdate) {
                    if (item.platform == null || item.platform.isEmpty() || !item.platform.equalsIgnoreCase("Youtube")) {
                        // Audio media also passes the row's thumbnail as "audiothumb", while other
                        // media passes only the MediaLink. Both open MediaPlayerCustomViewActivity
                        // with the link under "homefixedsection".
                        if (FileStorage.getMediaType(item.mediaUrl).equals("audio")) {

                            VideoFanUpdate vitem = (VideoFanUpdate) item;
                            MediaLink mediaLink = vitem.mediaLink;

                            Intent intent = new Intent(searchActivity, MediaPlayerCustomViewActivity.class);
                            intent.putExtra("homefixedsection", mediaLink);
                            intent.putExtra("audiothumb", item.thumbLink);
                            startActivity(intent);


                        } else {
                            VideoFanUpdate vitem = (VideoFanUpdate) item;
                            MediaLink mediaLink = vitem.mediaLink;
                            Intent intent = new Intent(searchActivity, MediaPlayerCustomViewActivity.class);
                            intent.putExtra("homefixedsection", mediaLink);
                            startActivity(intent);
                        }
                    }
                }

            }
        };
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onResume() {
        super.onResume();
        searchActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.searchInput.setFocusableInTouchMode(true);

        boolean imageContainsBmp = binding.tabPosts.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.btn3_style).getConstantState());

    }


    /**
     * Hides the keyboard, the four overview sections, contentLayout and the empty view, detaches
     * adapters and empties every list in place. Any exception is caught and logged, and the steps
     * after it are skipped. Example: before the first all-results response fanItems is null, so
     * clearing it throws and the lists from fanItems onward are left as they were.
     */
    public final void clearSearchResults() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Both contentLayout and emptyView end up hidden, so a caller that wants the empty
            // state must show it again afterwards, as afterTextChanged does.
            binding.newsSection.setVisibility(View.GONE);
            binding.resultsSection.setVisibility(View.GONE);
            binding.nftSection.setVisibility(View.GONE);
            binding.fansSection.setVisibility(View.GONE);

            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            // Detaching these adapters removes the old rows from view at once.
            binding.newsRecycler.setAdapter(null);
            binding.postRecycler.setAdapter(null);
            binding.resultsRecycler.setAdapter(null);
            binding.fanRecycler.setAdapter(null);

            // Empties the suggestion adapter's backing items directly.
            suggestionAdapter.items.clear();

            // The lists are only emptied here; the loaders are what assign new lists.
            fanItems.clear();
            postItems.clear();
            nftItems.clear();
            newsItems.clear();
            timelineUpdates.clear();
            userResults.clear();

        } catch (Exception e) {
            FanUtils.logDebug("clearsecrch==>" + e);
        }
    }


    /**
     * Requests the posts category as raw JSON, turns each usable entry into a FanUpdate or
     * VideoFanUpdate in timelineUpdates, and then calls populateTimeline. With no network it shows
     * an alert. A failed call, null body, missing "data" object or parse error only hides the
     * progress dialog.
     */
    public final void loadPostResults() {


        // A new list, so rows from earlier requests never mix with this response.
        timelineUpdates = new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(searchActivity)) {
            String loginUser = "";
            if (PrefUtils.getUsername(searchActivity) != null) {
                loginUser = PrefUtils.getUsername(searchActivity);
            }
            // Sends the current box text with "viewall", "post" and "0", plus the signed-in user
            // name or an empty string.
            showProgressDialog();
            Call<JsonObject> getFanUpdateResponse = ((ApiService) ApiClient.createFfapiClient().create(ApiService.class)).searchRaw("viewall",
                    binding.searchInput.getText().toString(),
                    "post", "0", loginUser);

            // Retrofit delivers these callbacks on the Android main thread, so they can change
            // views directly.
            getFanUpdateResponse.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    hideProgressDialog();
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JSONArray jsonArray;
                        try {
                            // The Gson tree is turned back into text and parsed again with
                            // org.json. Its opt getters return defaults for missing keys: 0,
                            // false, an empty string, or NaN for doubles.
                            String responseString = response.body().toString();
                            JSONObject jsonRootObject = new JSONObject(responseString);
                            JSONObject dataJSONObject = jsonRootObject.optJSONObject("data");
                            // A reply without a "data" object is logged, and the dialog is closed
                            // without touching the list.
                            if (dataJSONObject == null) {
                                FanUtils.logDebug("resp--" + jsonRootObject);

                                hideProgressDialog();
                                return;
                            }
                            // optJSONArray returns null when "posts" is missing. The loop below
                            // then throws, and the second catch logs it and hides the dialog.
                            jsonArray = dataJSONObject.optJSONArray("posts");
                        } catch (JSONException e) {
                            FanUtils.logDebug("resp--" + e);
                            hideProgressDialog();
                            return;
                        }
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                JSONObject dataobj = new JSONObject();

                                // Non-NFT items parse "{}", so every NFT field reads its default:
                                // ids 0, the fee and price doubles NaN, the strings empty. An NFT
                                // item without "nftdetails" parses an empty string instead. That
                                // throws, and the outer catch ends the whole loop, so none of the
                                // rows are shown.
                                boolean isnft = jsonObject.optBoolean("isnft");
                                String nftdetails = "{}";
                                if (isnft) {
                                    nftdetails = jsonObject.optString("nftdetails");
                                }
                                JSONObject nftobj = new JSONObject(nftdetails);

                                // Fan stories and videos carry their content as a JSON string in "message"
                                if (jsonObject.optString("itemType").equalsIgnoreCase("fanstory")) {

                                    // Each fan story passes its "time" to StoryPrefs as it is
                                    // read.
                                    PrefUtils.StoryPrefs.saveTime(searchActivity, jsonObject.optLong("time"));

                                    String message = jsonObject.optString("message");
                                    // A "message" that is not valid JSON throws here and ends the
                                    // loop the same way.
                                    dataobj = new JSONObject(message);

                                } else if (jsonObject.optString("itemType").equals("video")) {
                                    dataobj = new JSONObject(jsonObject.optString("message"));
                                }

                                // dataobj stays empty unless the item is a fan story or a video,
                                // so its "type" is "" and no branch matches. Only those with type
                                // image, onlyText, video or audio become rows; anything else is
                                // dropped silently.
                                if (dataobj.optString("type").equals("image")) {
                                    // The time, caption, title, type, value, thumbnail link and
                                    // subtype come from the inner message. Counts, author, like
                                    // state, source and NFT data come from the outer item, and
                                    // datecreated is set separately below.
                                    FanUpdate update = new FanUpdate(jsonObject.optInt("commentcount"),
                                            jsonObject.optInt("relatedteam"),
                                            jsonObject.optInt("likecount"),
                                            jsonObject.optInt("id"),
                                            jsonObject.optInt("viewcount"),
                                            dataobj.optLong("time"),
                                            jsonObject.optString("username"),
                                            jsonObject.optString("avatar"),
                                            dataobj.optString("caption"),
                                            dataobj.optString("title"),
                                            dataobj.optString("type"),
                                            dataobj.optString("value"),
                                            dataobj.optString("thumblink"),
                                            dataobj.optString("subtype"),
                                            jsonObject.optString("nickname"),
                                            jsonObject.optBoolean("liked"),
                                            jsonObject.optBoolean("isblocked"),
                                            jsonObject.optString("source"),
                                            jsonObject.optString("sourcelink"),

                                            jsonObject.optBoolean("isnft"),
                                            nftobj.optInt("nftid"),
                                            nftobj.optDouble("nftbuyingfees"),
                                            nftobj.optDouble("nftlistingfees"),
                                            nftobj.optDouble("nftlistingprice"),
                                            nftobj.optString("nftlistingstatus"),
                                            nftobj.optString("currentownerusername"),
                                            nftobj.optString("listingusername"),
                                            nftobj.optInt("nftlistingid")
                                    );
                                    // itemType is stored in lower case, so an item sent as
                                    // "FanStory" is kept as "fanstory".
                                    update.setItemType(jsonObject.optString("itemType").toLowerCase());
                                    update.setDisliked(jsonObject.optBoolean("disliked"));
                                    update.setFncAllocated(jsonObject.optBoolean("isfncallocated"));
                                    update.setDislikeCount(jsonObject.optInt("dislikecount"));
                                    update.setDateCreated(jsonObject.optLong("datecreated"));
                                    update.setCategoryName(jsonObject.optString("catname"));
                                    // Follow state is stored as the string "true" or "false", not
                                    // as a boolean.
                                    if (jsonObject.optBoolean("followed")) {
                                        update.setFollowed("true");
                                    } else update.setFollowed("false");
                                    timelineUpdates.add(update);

                                } else if (dataobj.optString("type").equals("onlyText")) {
                                    FanUpdate update = new FanUpdate(jsonObject.optInt("commentcount"),
                                            jsonObject.optInt("relatedteam"),
                                            jsonObject.optInt("likecount"),
                                            jsonObject.optInt("id"),
                                            jsonObject.optInt("viewcount"),
                                            dataobj.optLong("time"),
                                            jsonObject.optString("username"),
                                            jsonObject.optString("avatar"),
                                            dataobj.optString("caption"),
                                            dataobj.optString("title"),
                                            dataobj.optString("type"),
                                            dataobj.optString("value"),
                                            dataobj.optString("thumblink"),
                                            dataobj.optString("subtype"),
                                            jsonObject.optString("nickname"),
                                            jsonObject.optBoolean("liked"),
                                            jsonObject.optBoolean("isblocked"),
                                            jsonObject.optString("source"),
                                            jsonObject.optString("sourcelink"),

                                            jsonObject.optBoolean("isnft"),
                                            nftobj.optInt("nftid"),
                                            nftobj.optDouble("nftbuyingfees"),
                                            nftobj.optDouble("nftlistingfees"),
                                            nftobj.optDouble("nftlistingprice"),
                                            nftobj.optString("nftlistingstatus"),
                                            nftobj.optString("currentownerusername"),
                                            nftobj.optString("listingusername"),
                                            nftobj.optInt("nftlistingid")
                                    );

                                    update.setItemType(jsonObject.optString("itemType").toLowerCase());
                                    update.setCategoryName(jsonObject.optString("catname"));
                                    update.setDisliked(jsonObject.optBoolean("disliked"));
                                    update.setFncAllocated(jsonObject.optBoolean("isfncallocated"));
                                    update.setDislikeCount(jsonObject.optInt("dislikecount"));
                                    update.setDateCreated(jsonObject.optLong("datecreated"));
                                    if (jsonObject.optBoolean("followed")) {
                                        update.setFollowed("true");
                                    } else update.setFollowed("false");

                                    timelineUpdates.add(update);

                                } else if (dataobj.optString("type").equals("video")) {
                                    // Video and audio rows carry a MediaLink built from the
                                    // message's "value" and "smillink". The click handler passes
                                    // this link to the player.
                                    MediaLink mediaLink = new MediaLink(dataobj.optString("value"),
                                            dataobj.optString("smillink"));
                                    VideoFanUpdate vupdate = new VideoFanUpdate(jsonObject.optInt("commentcount"),
                                            jsonObject.optInt("relatedteam"),
                                            jsonObject.optInt("likecount"),
                                            jsonObject.optInt("id"),
                                            jsonObject.optInt("viewcount"),
                                            dataobj.optLong("time"),
                                            jsonObject.optString("username"),
                                            jsonObject.optString("avatar"),
                                            dataobj.optString("caption"),
                                            dataobj.optString("title"),
                                            dataobj.optString("type"),
                                            dataobj.optString("value"),
                                            dataobj.optString("thumblink"),
                                            dataobj.optString("subtype"),
                                            jsonObject.optString("nickname"),
                                            jsonObject.optBoolean("liked"),
                                            jsonObject.optBoolean("isblocked"),
                                            mediaLink,
                                            jsonObject.optString("source"),
                                            jsonObject.optString("sourcelink"),
                                            jsonObject.optBoolean("isnft"),
                                            nftobj.optInt("nftid"),
                                            nftobj.optDouble("nftbuyingfees"),
                                            nftobj.optDouble("nftlistingfees"),
                                            nftobj.optDouble("nftlistingprice"),
                                            nftobj.optString("nftlistingstatus"),
                                            nftobj.optString("currentownerusername"),
                                            nftobj.optString("listingusername"),
                                            nftobj.optInt("nftlistingid")
                                    );
                                    vupdate.setItemType(jsonObject.optString("itemType").toLowerCase());

                                    vupdate.setDisliked(jsonObject.optBoolean("disliked"));
                                    vupdate.setFncAllocated(jsonObject.optBoolean("isfncallocated"));
                                    vupdate.setDislikeCount(jsonObject.optInt("dislikecount"));
                                    vupdate.setDateCreated(jsonObject.optLong("datecreated"));

                                    if (jsonObject.optBoolean("followed")) {
                                        vupdate.setFollowed("true");

                                    } else vupdate.setFollowed("false");
                                    // Tests the outer itemType, not the message type. A plain
                                    // video item takes "categoryname" and its platform details. A
                                    // fan story whose message is a video takes "catname" and no
                                    // platform, so the click handler treats it as not YouTube.
                                    if (jsonObject.optString("itemType").equals("video")) {
                                        vupdate.setCategoryName(jsonObject.optString("categoryname"));
                                        vupdate.setPlatform(jsonObject.optString("platform"));
                                        vupdate.setPlatformlogo(jsonObject.optString("platformlogo"));
                                        vupdate.setAccountname(jsonObject.optString("accountname"));
                                    } else {
                                        vupdate.setCategoryName(jsonObject.optString("catname"));
                                    }

                                    timelineUpdates.add(vupdate);


                                } else if (dataobj.optString("type").equals("audio")) {

                                    MediaLink mediaLink = new MediaLink(dataobj.optString("value"),
                                            dataobj.optString("smillink"));
                                    VideoFanUpdate vupdate = new VideoFanUpdate(jsonObject.optInt("commentcount"),
                                            jsonObject.optInt("relatedteam"),
                                            jsonObject.optInt("likecount"),
                                            jsonObject.optInt("id"),
                                            jsonObject.optInt("viewcount"),
                                            dataobj.optLong("time"),
                                            jsonObject.optString("username"),
                                            jsonObject.optString("avatar"),
                                            dataobj.optString("caption"),
                                            dataobj.optString("title"),
                                            dataobj.optString("type"),
                                            dataobj.optString("value"),
                                            dataobj.optString("thumblink"),
                                            dataobj.optString("subtype"),
                                            jsonObject.optString("nickname"),
                                            jsonObject.optBoolean("liked"),
                                            jsonObject.optBoolean("isblocked"),
                                            mediaLink,
                                            jsonObject.optString("source"),
                                            jsonObject.optString("sourcelink"),
                                            jsonObject.optBoolean("isnft"),
                                            nftobj.optInt("nftid"),
                                            nftobj.optDouble("nftbuyingfees"),
                                            nftobj.optDouble("nftlistingfees"),
                                            nftobj.optDouble("nftlistingprice"),
                                            nftobj.optString("nftlistingstatus"),
                                            nftobj.optString("currentownerusername"),
                                            nftobj.optString("listingusername"),
                                            nftobj.optInt("nftlistingid")
                                    );
                                    vupdate.setItemType(jsonObject.optString("itemType").toLowerCase());
                                    vupdate.setCategoryName(jsonObject.optString("catname"));
                                    vupdate.setDisliked(jsonObject.optBoolean("disliked"));
                                    vupdate.setFncAllocated(jsonObject.optBoolean("isfncallocated"));
                                    vupdate.setDislikeCount(jsonObject.optInt("dislikecount"));
                                    vupdate.setDateCreated(jsonObject.optLong("datecreated"));

                                    if (jsonObject.optBoolean("followed")) {
                                        vupdate.setFollowed("true");
                                    } else vupdate.setFollowed("false");
                                    timelineUpdates.add(vupdate);
                                }
                            }
                            // Called even when no entry produced a row; populateTimeline then
                            // shows the empty view.
                            populateTimeline(UserSearchActivity.this);
                        } catch (Exception e) {
                            FanUtils.logDebug("Excep==>" + e);
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        } else {
            NetworkUtils.showNoNetworkAlert(searchActivity);
        }
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public final void highlightTab(int viewid) {
        binding.tabNews.setBackgroundResource(R.drawable.btn1_style);
        binding.tabPosts.setBackgroundResource(R.drawable.btn1_style);
        binding.tabNfts.setBackgroundResource(R.drawable.btn1_style);
        binding.tabFans.setBackgroundResource(R.drawable.btn1_style);

        switch (viewid) {
            case R.id.tab_news:
                binding.tabNews.setBackgroundResource(R.drawable.btn3_style);
                break;
            case R.id.tab_posts:
                binding.tabPosts.setBackgroundResource(R.drawable.btn3_style);
                break;
            case R.id.tab_nfts:
                binding.tabNfts.setBackgroundResource(R.drawable.btn3_style);
                break;
            case R.id.tab_fans:
                binding.tabFans.setBackgroundResource(R.drawable.btn3_style);
                break;
        }
    }

    /**
     * Requests every category for the current text with searchAll and fills the four horizontal
     * overview rows. The outer try covers only building and enqueuing the call; the callbacks run
     * later, outside it.
     */
    public final void loadAllResults() {

        FanUtils.logDebug(":::UserSearchActivity:getAllResult Method");
        try {
            FanUtils.hideKeyboard(this);
            if (NetworkUtils.isNetworkAvailable(searchActivity)) {
                showProgressDialog();
                // The request carries only the "result" argument and the box text, with no user
                // name.
                Call<AllSearchResponse> getKeywordCall = ((ApiService) ApiClient.createFfapiClient().create(ApiService.class)).searchAll("result", binding.searchInput.getText().toString());
                getKeywordCall.enqueue(new Callback<AllSearchResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<AllSearchResponse> call, @NonNull Throwable t) {
                        hideProgressDialog();
                    }

                    @SuppressLint({"NotifyDataSetChanged"})
                    @Override
                    public void onResponse(@NonNull Call<AllSearchResponse> call, @NonNull Response<AllSearchResponse> response) {
                        // The dialog is closed before the body is checked, so every response path
                        // ends with it hidden.
                        hideProgressDialog();
                        if (response.body() != null) {
                            // A body whose status is not 200 leaves the screen unchanged.
                            if (response.body().getStatus() == 200) {
                                fanItems = new ArrayList<>();
                                postItems = new ArrayList<>();
                                nftItems = new ArrayList<>();
                                newsItems = new ArrayList<>();

                                // The shared lists are replaced with the ones from the response,
                                // and clearSearchResults later empties these same lists.
                                fanItems = response.body().getData().getFans();
                                postItems = response.body().getData().getPosts();
                                nftItems = response.body().getData().getNft();
                                newsItems = response.body().getData().getNews();
                                fanSearchItems = new ArrayList<>();
                                newsSearchItems = new ArrayList<>();

                                if (fanListAdapter != null) {
                                    fanSearchItems.clear();
                                    fanListAdapter.notifyDataSetChanged();
                                }
                                if (newsListAdapter != null) {
                                    newsSearchItems.clear();
                                    newsListAdapter.notifyDataSetChanged();
                                }

                                // NFT results are not counted here: a response with only NFTs
                                // still shows the empty view.
                                if (fanItems.size() == 0 && postItems.size() == 0 && newsItems.size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.emptyView.setVisibility(View.GONE);
                                }

                                // The tab row and its divider appear once any status-200 overview
                                // arrives.
                                binding.resultsGroup.setVisibility(View.VISIBLE);
                                binding.tabDivider.setVisibility(View.VISIBLE);


                                // The single-category list is hidden while the overview rows are
                                // in use.
                                binding.resultsRecycler.setVisibility(View.GONE);
                                // view_all_posts_button matches none of highlightTab's cases, so
                                // this call only resets all four tabs to the unselected style.
                                highlightTab(R.id.view_all_posts_button);
                                // Update Post Results section
                                try {
                                    // Posts and NFTs share resultsSection, so this block and the
                                    // next both toggle it. Example with 0 posts, 3 NFTs and 2
                                    // news: this block hides resultsSection and detaches the news
                                    // adapter, the NFT block shows resultsSection again, and the
                                    // news block sets a new news adapter.
                                    if (postItems.size() > 0) {
                                        AllSearchPostsAdapter postsAdapter = new AllSearchPostsAdapter(searchActivity, postItems,
                                                new androidx.compose.ui.graphics.colorspace.c_2(UserSearchActivity.this, 12));
                                        binding.postRecycler.setAdapter(postsAdapter);
                                        binding.postRecycler.setVisibility(View.VISIBLE);
                                        binding.nftRecycler.setVisibility(View.VISIBLE);
                                        binding.resultsSection.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.resultsSection.setVisibility(View.GONE);
                                        binding.newsRecycler.setAdapter(null);
                                        binding.nftRecycler.setAdapter(null);
                                        binding.resultsRecycler.setAdapter(null);
                                    }
                                } catch (Exception e) {
                                    FanUtils.logDebug("exc-" + e);
                                }

                                // Update NFT Results
                                try {
                                    // Runs after the posts block; without NFTs, resultsSection is
                                    // hidden only when there are no posts either.
                                    if (nftItems.size() > 0) {
                                        // NftItemHandler receives this activity and handles taps
                                        // on NFT cards.
                                        AllSearchNftsAdapter nftsAdapter = new AllSearchNftsAdapter(searchActivity, nftItems,
                                                new NftItemHandler(UserSearchActivity.this, 15));
                                        binding.nftRecycler.setAdapter(nftsAdapter);
                                        binding.postRecycler.setVisibility(View.VISIBLE);
                                        binding.nftRecycler.setVisibility(View.VISIBLE);
                                        binding.resultsSection.setVisibility(View.VISIBLE);
                                        binding.nftSection.setVisibility(View.VISIBLE);
                                    } else {
                                        if (postItems.size() == 0) {
                                            binding.resultsSection.setVisibility(View.GONE);
                                        }
                                        binding.newsRecycler.setAdapter(null);
                                        binding.nftRecycler.setAdapter(null);
                                        binding.resultsRecycler.setAdapter(null);
                                    }
                                } catch (Exception e) {
                                    FanUtils.logDebug("exc-" + e);
                                }

                                // News section
                                if (newsItems.size() > 0) {
                                    NewsSearchAdapter newsAdapter = new NewsSearchAdapter(searchActivity, newsItems,
                                            new NewsItemHandler(UserSearchActivity.this, 12));
                                    binding.newsRecycler.setAdapter(newsAdapter);
                                    binding.newsRecycler.setVisibility(View.VISIBLE);
                                    binding.newsSection.setVisibility(View.VISIBLE);
                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    binding.newsSection.setVisibility(View.GONE);
                                    binding.newsRecycler.setVisibility(View.GONE);
                                }

                                // People section
                                if (fanItems.size() > 0) {
                                    // FanCardAndTermsLinkListener receives this activity and
                                    // handles taps on fan cards.
                                    fanResultAdapter = new FanListAdapter(searchActivity, fanItems,
                                            new FanCardAndTermsLinkListener(UserSearchActivity.this, 7));
                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                    binding.fanRecycler.setAdapter(fanResultAdapter);
                                    binding.fanRecycler.setVisibility(View.VISIBLE);
                                    binding.fansSection.setVisibility(View.VISIBLE);
                                } else {
                                    // With no fans, contentLayout shows only when there are news
                                    // or posts. With NFTs alone it stays hidden.
                                    binding.contentLayout.setVisibility(newsItems.size() > 0 || postItems.size() > 0 ? View.VISIBLE : View.GONE);
                                    binding.fanRecycler.setVisibility(View.GONE);
                                    binding.fansSection.setVisibility(View.GONE);
                                }
                                // resultsContainer is shown on every status-200 response, even an
                                // empty one.
                                binding.resultsContainer.setVisibility(View.VISIBLE);


                            }
                        }

                    }
                });
            } else {
                NetworkUtils.showNoNetworkAlert(searchActivity);
            }
        } catch (Exception e) {
            FanUtils.logDebug("exce-" + e);
            hideProgressDialog();
        }

    }

    /**
     * Requests the fans category and shows it as a vertical list in resultsRecycler, replacing the
     * grid or posts layout manager. As in loadAllResults, the try covers only building and
     * enqueuing the call. After that, a failed call only hides the progress dialog.
     */
    public final void loadFanResults() {
        try {
            if (NetworkUtils.isNetworkAvailable(searchActivity)) {
                String loginUser = "";
                if (PrefUtils.getUsername(searchActivity) != null) {
                    loginUser = PrefUtils.getUsername(searchActivity);
                }
                showProgressDialog();
                // Sends the box text with "viewall", "fans" and "0", plus the signed-in user name
                // or an empty string.
                Call<FanSearchResponse> getKeywordCall = ((ApiService) ApiClient.createFfapiClient().create(ApiService.class)).searchFans("viewall", binding.searchInput.getText().toString(), "fans", "0", loginUser);
                getKeywordCall.enqueue(new Callback<FanSearchResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<FanSearchResponse> call, @NonNull Throwable t) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(@NonNull Call<FanSearchResponse> call, @NonNull Response<FanSearchResponse> response) {
                        hideProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getStatus() == 200) {

                                // An empty list shows the empty view and hides the content. A
                                // status other than 200 leaves the screen as it was.
                                fanSearchItems = response.body().getData().getFans();
                                if (fanSearchItems.size() > 0) {
                                    // FanSearchRowListener receives this activity and handles taps
                                    // on rows.
                                    fanListAdapter = new FanResultAdapter(searchActivity, fanSearchItems, new androidx.compose.ui.graphics.colorspace.FanSearchRowListener(UserSearchActivity.this, 15));
                                    // A new vertical manager is created each time and replaces
                                    // whatever resultsRecycler used before.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(searchActivity, LinearLayoutManager.VERTICAL, false);
                                    binding.resultsRecycler.setLayoutManager(layoutManager);
                                    binding.resultsRecycler.setAdapter(fanListAdapter);
                                    binding.resultsRecycler.setVisibility(View.VISIBLE);
                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                    binding.emptyView.setVisibility(View.GONE);
                                } else {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.resultsRecycler.setVisibility(View.GONE);
                                    binding.contentLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                });
            } else {
                NetworkUtils.showNoNetworkAlert(searchActivity);
            }
        } catch (Exception e) {
            FanUtils.logDebug("exce-" + e);
        }


    }

    /**
     * Static and takes the activity explicitly. It shows timelineUpdates in resultsRecycler with
     * timelineListener attached, or shows the empty view when the list is empty.
     */
    public static void populateTimeline(UserSearchActivity timelineActivity) {
        FanUtils.logDebug(">>>>>>>>>>>> setTimeLineData() starts");
        // new Handler() binds to the calling thread's looper, which is the main thread when called
        // from the Retrofit callback. The task runs 2 seconds later whether or not any rows exist.
        new Handler().postDelayed(new androidx.activity.TeamChatAndSearchSteps(timelineActivity, 26), 2000);
        // contentLayout is made visible first; the branch below sets it again either way.
        timelineActivity.binding.contentLayout.setVisibility(View.VISIBLE);
        if (timelineActivity.timelineUpdates.size() > 0) {
            // A new adapter is built for every search from the current timelineUpdates.
            timelineActivity.timelineAdapter = new FanUpdateAdapter(timelineActivity.searchActivity,
                    timelineActivity.timelineUpdates);
            // Reattaches the shared manager, replacing the grid or the vertical fan list manager.
            timelineActivity.binding.resultsRecycler.setLayoutManager(timelineActivity.timelineLayoutManager);
            timelineActivity.binding.resultsRecycler.setVisibility(View.VISIBLE);
            timelineActivity.binding.resultsRecycler.setAdapter(timelineActivity.timelineAdapter);

            // The listener is set on the field after construction, so a new adapter has no click
            // handling until this line runs.
            timelineActivity.timelineAdapter.itemListener = timelineActivity.timelineListener;

            timelineActivity.binding.resultsRecycler.setHasFixedSize(true);

            // With change animations off, updates such as a new comment count from
            // onActivityResult redraw in place without a cross-fade.
            RecyclerView.ItemAnimator animator = timelineActivity.binding.resultsRecycler.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Keeps up to 50 rows that have scrolled off screen cached, so scrolling back does not
            // rebind them.
            timelineActivity.binding.resultsRecycler.setItemViewCacheSize(50);

            timelineActivity.binding.resultsRecycler.setDrawingCacheEnabled(true);
            timelineActivity.binding.resultsRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            timelineActivity.timelineAdapter.notifyDataSetChanged();
            // Rows exist, so the empty view is hidden.
            timelineActivity.binding.emptyView.setVisibility(View.GONE);
            timelineActivity.binding.contentLayout.setVisibility(View.VISIBLE);

            FanUtils.logDebug(">>>>>>>>>>>> Just before exiting setTimeLineData()");

        } else {
            // An empty list hides the content and shows the empty view.
            timelineActivity.binding.contentLayout.setVisibility(View.GONE);
            timelineActivity.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

}
