/*
 * Builds a marketplace home screen out of a JSON category payload and switches to a paged product
 * search list in the same view. onCreateView either rebuilds the home sections from
 * MainActivity.pendingDeepLinkObject or calls loadMarketplaceCategories, which fetches
 * "getmarketplacecategories", stores the response in that same static field, and then builds the
 * same rows. Each category entry adds rows to binding.categoryContainer, and cached ad views from
 * FootBallFanApp.cachedList are placed between entries through adCounter. Searching goes through
 * loadProducts, which sends the page index, search text and any sort or filter arrays to
 * "getproductbysearch" and appends the results to products behind one ProductListAdapter.
 * resetAndReload and SortOptionAdapter.onSortSelected clear that state and restart at page 0, and
 * onLoadMore moves to the next page. Filter changes arrive as local broadcasts, registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.lorberex.sportsfan.footballfan.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.colorspace.c_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.search.MerchandiseSearchClickListener;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.LoadMoreGridView;

import app.network.ApiRequest2;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import gd.FragmentMerchandiseBinding;

import app.ui.click.ClickHandler;

import java.util.ArrayList;

import app.callbacks.ItemClickListener;
import app.callbacks.ItemClickListener2;

import app.velvetia.MerchandiseClickListener;

import nc.CategoryAdapter;
import nc.DealProductAdapter;
import nc.NftListAdapter;
import app.ui2.ProductGridAdapter;
import app.ui2.ProductListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lineup.CartResponseListener;
import app.lineup.ClickListener;
import app.lineup.EditorActionListener;
import app.lineup.ScrollListener;
import app.lineup.TextWatcherListener;

import app.clicklisteners.ClickListener3;

import xd.CategoryItem;
import xd.NftItem;
import model.ProductItem;

/**
 * Implements LoadMoreGridView.OnLoadMoreListener so that binding.productGrid can call onLoadMore
 * on this fragment; the listener is wired in onCreateView.
 */
public class MerchandiseFragment extends Fragment implements LoadMoreGridView.OnLoadMoreListener {
    /**
     * Assigned in onCreateView, and every view access in this class goes through it, so no method
     * here may run before that call.
     */
    public FragmentMerchandiseBinding binding;
    /**
     * Index of the next ad view to take from FootBallFanApp.cachedList. It advances at every ad
     * slot while that list is non-empty, even past the list's end, and nothing in this class
     * resets it, so a second build of the sections carries on from where the first one stopped.
     */
    public int adCounter = 0;
    /**
     * Page number sent as "lastindex". It is set to 0 by resetAndReload, by onSortSelected and by
     * a failed search, and onLoadMore increments it before each further request.
     */
    public int pageIndex = 0;
    /**
     * Search results gathered across pages. listAdapter is built over this same list, so appending
     * to it and calling notifyDataSetChanged shows the new rows without a new adapter.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    /**
     * When null, the next successful loadProducts creates a new ProductListAdapter and sets it on
     * productGrid; resetAndReload and onSortSelected null it to force that.
     */
    public ProductListAdapter listAdapter;
    /**
     * Like dealAdapter, nftAdapter and categoryAdapter, this holds only the adapter of the last
     * section of its kind that was built, because every section loop replaces it.
     */
    public ProductGridAdapter productAdapter;
    public CategoryAdapter categoryAdapter;
    public DealProductAdapter dealAdapter;
    public NftListAdapter nftAdapter;
    /**
     * Dismissed by SortOptionAdapter.onSortSelected once an option is picked, so it must be set
     * before any sort row can be clicked.
     */
    public BottomSheetDialog sortDialog;

    /**
     * Full filter array, taken from a filter broadcast or from a non-empty "filter" in a search
     * response. It is sent as "filter" only while filterSelected is true.
     */
    public JSONArray filterArray = null;
    /**
     * Copy of filterArray trimmed by retainCheckedFilters, or the server's non-empty "afilter". It
     * is sent as "afilter" only while filterSelected is true.
     */
    public JSONArray afilterArray = null;
    /**
     * Sort options as last picked in SortOptionAdapter, or the server's non-empty "sort". It is
     * sent only while sortSelected is true.
     */
    public JSONArray sortArray = null;
    /**
     * Set in onCreate and read by Glide, the preference and network helpers, broadcast
     * registration and SortOptionAdapter's inflater. Being static, it holds the activity of
     * whichever instance was created last.
     */
    @SuppressLint("StaticFieldLeak")
    public static FragmentActivity activity;
    /**
     * Name of the most recently picked sort option; here it is only logged.
     */
    public static String sortName = "";
    public static final String TAG = "MerchandiseFragment";
    /**
     * Entries shown by the sort list, each a JSON object with "name" and "checked"; onSortSelected
     * edits them in place.
     */
    public ArrayList<JSONObject> sortOptions = new ArrayList<>();
    /**
     * These flags decide whether loadProducts puts the sort and filter arrays into the request;
     * the arrays alone are not enough.
     */
    public boolean sortSelected = false, filterSelected = false;
    /**
     * Sent only when longer than two characters; for example "ab" is sent as "" and "abc" is sent
     * as "abc".
     */
    public String searchText = "";
    /**
     * Set in onCreateView and used as the context for the section and result adapters and for
     * unregistering the receiver.
     */
    public FragmentActivity hostActivity;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so state
     * must not be passed in here.
     */
    public MerchandiseFragment() {
    }


    /**
     * Runs before onCreateView, which is why the static activity is ready there for broadcast
     * registration and the network checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        FanUtils.logDebug(":::MerchandiseFragment:onCreate");
    }

    /**
     * Handles the "FanUpdate" local broadcast. It always copies "isFilterSelected" into
     * filterSelected, and only when a "filter" string is present does it parse that string,
     * replace filterArray, rebuild afilterArray and restart the search from page 0. Malformed JSON
     * is logged, and by then only filterSelected has changed.
     */
    public final BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FanUtils.logDebug("MerchandiseFragment-   Broadcast filterUpdate");
            if (intent != null) {
                try {
                    // This is updated even when no "filter" extra arrives, so the next
                    // loadProducts call pairs the new flag with the old arrays.
                    filterSelected = intent.getBooleanExtra("isFilterSelected", false);
                    String str = intent.getStringExtra("filter");
                    if (str != null) {
                        JSONArray mFilterArray = new JSONArray(str);
                        // Cleared before retainCheckedFilters runs, so if the copy there fails to
                        // parse, afilterArray stays null and is left out of requests.
                        afilterArray = null;
                        filterArray = mFilterArray;
                        retainCheckedFilters(MerchandiseFragment.this, mFilterArray);
                        resetAndReload();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Produces fragment.afilterArray as a copy of the given filters in which each group's
     * non-empty "data" array keeps only its checked entries, plus its first entry. For example,
     * data [A unchecked, B checked, C unchecked] becomes [A, B]: at j=2 C is removed, and at j=1 B
     * is kept. Groups without "data", or with an empty one, are copied unchanged. A JSONException
     * is logged and leaves the copy as far as it got.
     */
    public static void retainCheckedFilters(MerchandiseFragment fragment, JSONArray aFilterArray) {
        // Serialising and parsing again gives a separate tree, so the put("data", ...) below
        // changes only the copy and never the groups held in filterArray.
        String copy = aFilterArray.toString();
        try {
            fragment.afilterArray = new JSONArray(copy);
            for (int i = 0; i < fragment.afilterArray.length(); i++) {
                JSONObject jsonObject = fragment.afilterArray.optJSONObject(i);
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {

                        // The entries are moved into a list so they can be removed by index while
                        // walking backwards, which keeps the indexes still to be visited valid.
                        ArrayList<JSONObject> dataList = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject datasObject = jsonArray.optJSONObject(j);
                            dataList.add(datasObject);
                        }

                        // Drops unchecked entries; the first entry is always kept
                        for (int j = dataList.size(); --j > 0; ) {
                            if (!(dataList.get(j).optBoolean("checked"))) {
                                dataList.remove(j);

                            }
                        }
                        if (dataList.size() > 0) {
                            JSONArray array = new JSONArray(dataList);
                            // Replaces the group's "data" inside the copy with the reduced list.
                            fragment.afilterArray.optJSONObject(i).put("data", array);
                        }

                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the framework attaches the root
        // returned at the end.
        binding = FragmentMerchandiseBinding.inflate(inflater, container, false);
        hostActivity = requireActivity();
        FanUtils.logDebug(":::MerchandiseFragment:onCreateView");
        FanUtils.logDebug("Marketplace::Merchant::onCreateView");
        // The receiver is registered on the static activity set in onCreate; onDestroyView
        // unregisters it through hostActivity, which is the same activity while the fragment stays
        // attached to it.
        FragmentActivity context1 = activity;

        // Only broadcasts with exactly this action reach filterReceiver.
        IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.FanUpdate");
        try {
            // A registration failure is logged instead of crashing, and the screen still builds
            // without filter updates.
            LocalBroadcastManager.getInstance(context1).registerReceiver(filterReceiver, intentFilter);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // When the arguments carry From "Merchant Country", the cached payload is dropped, so the
        // check below takes the network branch and loads fresh categories.
        Bundle b = getArguments();

        if (b != null) {
            String from = b.getString("From");
            if (from != null) {
                if (from.equals("Merchant Country")) {
                    MainActivity.pendingDeepLinkObject = null;
                }

            }
        }
        // Cached branch: rebuilds the sections from the stored payload without a network call.
        // loadBannerImage shows the spinner first, and it is hidden once every entry has been
        // built.
        if (MainActivity.pendingDeepLinkObject != null) {
            FanUtils.logDebug("Marketplace::Merchant::local data load");
            loadBannerImage();
            // Cleared first so that coming back to this screen does not stack a second copy of the
            // sections.
            binding.categoryContainer.removeAllViews();
            try {

                JSONObject jsonObject = MainActivity.pendingDeepLinkObject;
                if (jsonObject != null) {
                    // Each entry of "category" can carry "nft", "product" and "category" arrays,
                    // and each non-empty one adds its own row, in that order.
                    JSONArray nftCat = jsonObject.optJSONArray("category");
                    for (int i = 0; i < nftCat.length(); i++) {
                        JSONObject object = nftCat.optJSONObject(i);
                        JSONArray nft = object.optJSONArray("nft");
                        JSONArray product = object.optJSONArray("product");
                        JSONArray category = object.optJSONArray("category");

                        View v;

                        // An ad slot is handled before this entry's rows whenever
                        // FanUtils.isAtInterval accepts index i with 2.
                        if (FanUtils.isAtInterval(i,2)) {
                            FanUtils.logDebug("::PlayWire::AppLaunch--  loadMarketPlace method::"+ FootBallFanApp.cachedList.size());

                            // Ads are placed in order from the cached list. For example, with two
                            // cached views and three ad slots, the first two slots add views 0 and
                            // 1, and the third only raises adCounter to 3 and adds nothing.
                            if (FootBallFanApp.cachedList.size() > 0) {
                                    if (FootBallFanApp.cachedList.size() > adCounter) {
                                        FanUtils.logDebug("AdCounter::" + adCounter);
                                        v = (View) FootBallFanApp.cachedList.get(adCounter);
                                        // A View can have only one parent, and addView throws if
                                        // the view is still attached elsewhere, so it is detached
                                        // from its old container, for example an earlier build of
                                        // this screen.
                                        ViewGroup parent = (ViewGroup) v.getParent();
                                        if (parent != null) {
                                            parent.removeView(v);
                                        }
                                        binding.categoryContainer.addView(v);
                                    }
                                    adCounter++;
                            }
                        }

                        // NFT row. "nftListingPrice" is read with getInt, and "message" holds a
                        // JSON string that is parsed again for "thumblink" and "type". Any of
                        // those missing throws, which the catch at the end of the block turns into
                        // a log, leaving later entries unbuilt.
                        if (nft != null && nft.length() > 0) {
                            View nftSubHeading = getLayoutInflater().inflate(2131558798, null);
                            binding.categoryContainer.addView(nftSubHeading);
                            RecyclerView nftView = nftSubHeading.findViewById(2131364051);
                            TextView btnSeeAll = nftSubHeading.findViewById(2131364544);
                            TextView lblSubHeader = nftSubHeading.findViewById(2131364582);
                            lblSubHeader.setText(object.getString("categoryName"));
                            ArrayList<NftItem> nftItemList = new ArrayList<>();
                            for (int j = 0; j < nft.length(); j++) {
                                NftItem nftItem = new NftItem();
                                JSONObject nftObj = nft.optJSONObject(j);
                                nftItem.setNftListingPrice(nftObj.getInt("nftListingPrice"));
                                nftItem.setPostId(nftObj.optInt("postID"));
                                JSONObject messageObj = new JSONObject(nftObj.getString("message"));
                                nftItem.setThumbLink(messageObj.getString("thumblink"));
                                nftItem.setType(messageObj.getString("type"));
                                nftItemList.add(nftItem);
                                // Every pass sets a new adapter over the growing list, so after
                                // the loop the row's adapter holds all of the entry's items.
                                nftView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                nftAdapter = new NftListAdapter(hostActivity, nftItemList);
                                nftView.setAdapter(nftAdapter);
                                nftAdapter.notifyDataSetChanged();
                            }
                            // The see-all button hands this fragment and the whole category object
                            // to ItemClickListener2 with code 7.
                            btnSeeAll.setOnClickListener(new ItemClickListener2(7, this, object));
                        }


                        if (product != null && product.length() > 0) {

                            // An entry with categoryID 1 gets the hot-deals layout with
                            // DealProductAdapter and no see-all button; every other product entry
                            // gets the products layout with ProductGridAdapter and a see-all
                            // button.
                            if (object.getInt("categoryID") == 1) {
                                View productSubHeading = getLayoutInflater().inflate(R.layout.layout_hot_deals_header_one, null);
                                binding.categoryContainer.addView(productSubHeading);
                                RecyclerView productView = productSubHeading.findViewById(2131364049);
                                TextView lblSubHeader = productSubHeading.findViewById(2131364583);
                                productView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                ArrayList<ProductItem> productList = new ArrayList<>();
                                lblSubHeader.setText(object.getString("categoryName"));
                                for (int j = 0; j < product.length(); j++) {
                                    ProductItem productItem = new ProductItem();
                                    JSONObject prod = product.optJSONObject(j);
                                    productItem.setProductName(prod.optString("productName"));
                                    productItem.setProductImageUrl(prod.optString("productImageURL"));
                                    String categoryName = prod.optString("categoryName");
                                    int categoryID = prod.optInt("categoryID");
                                    int merchantId = prod.optInt("merchantID");
                                    productItem.setMerchantTypeId(prod.optInt("merchantTypeID"));
                                    productItem.setProductId(prod.optInt("productID"));
                                    productItem.setFancoinToRedeem(prod.optInt("fancoinToRedeem"));
                                    String cashback = prod.optString("cashbackAmountGBP");
                                    productItem.setDiscountAmountGbp(prod.optString("discountAmountGBP"));
                                    productItem.setCurrentPriceToCalDirectSale(prod.optString("currentPriceToCalDirectSale"));
                                    productItem.setCurrencySymbol(prod.optString("currencySymbol"));
                                    // optString returns an empty string for a missing key, so a
                                    // missing or empty benefit leaves the item's benefit
                                    // untouched.
                                    if(!prod.optString("membershipBenefit").equals("")) {
                                        productItem.setMembershipBenefit(prod.optString("membershipBenefit"));
                                    }
                                    // Unlike the optString fields, getString throws when "tag" is
                                    // absent, which ends the whole build through the catch below.
                                    productItem.setTag(prod.getString("tag"));
                                    productList.add(productItem);
                                    dealAdapter = new DealProductAdapter(hostActivity,productList);
                                    productView.setAdapter(dealAdapter);
                                    dealAdapter.notifyDataSetChanged();

                                }

                            } else {
                                View productSubHeading = getLayoutInflater().inflate(R.layout.layout_products_header_one, null);
                                binding.categoryContainer.addView(productSubHeading);
                                RecyclerView productView = productSubHeading.findViewById(2131364054);
                                TextView btnSeeAll = productSubHeading.findViewById(2131364562);
                                TextView lblSubHeader = productSubHeading.findViewById(2131364584);
                                productView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                ArrayList<ProductItem> productList = new ArrayList<>();
                                lblSubHeader.setText(object.getString("categoryName"));
                                for (int j = 0; j < product.length(); j++) {
                                    ProductItem productItem = new ProductItem();
                                    JSONObject prod = product.optJSONObject(j);
                                    productItem.setProductName(prod.optString("productName"));
                                    productItem.setProductImageUrl(prod.optString("productImageURL"));
                                    int merchantId = prod.optInt("merchantID");
                                    productItem.setMerchantTypeId(prod.optInt("merchantTypeID"));
                                    productItem.setProductId(prod.optInt("productID"));
                                    String currentPrice = prod.optString("currentPrice");
                                    productItem.setOriginalPrice(prod.optString("originalPrice"));
                                    String categoryName = prod.optString("categoryName");
                                    String cashback = prod.optString("cashbackAmountGBP");
                                    productItem.setFancoinToRedeem(prod.optInt("fancoinToRedeem"));
                                    productItem.setCurrentPriceToCalDiscount(prod.optString("currentPriceToCalDiscount"));
                                    productItem.setCurrentPriceToCalDirectSale(prod.optString("currentPriceToCalDirectSale"));
                                    productItem.setDiscountAmountGbp(prod.optString("discountAmountGBP"));
                                    productItem.setCurrencySymbol(prod.optString("currencySymbol"));
                                    productList.add(productItem);
                                    productAdapter = new ProductGridAdapter(hostActivity, productList);
                                    productView.setAdapter(productAdapter);
                                    productAdapter.notifyDataSetChanged();
                                }
                                // The see-all button passes this fragment and the category object
                                // to ItemClickListener with code 4.
                                btnSeeAll.setOnClickListener(new ItemClickListener(4, this, object));
                            }
                        }
                        // Category row: lists subcategories with name, image and ID in a
                        // horizontal CategoryAdapter.
                        if (category != null && category.length() > 0) {
                            View nftSubHeading = getLayoutInflater().inflate(R.layout.layout_group_one, null);
                            binding.categoryContainer.addView(nftSubHeading);
                            RecyclerView categoryView = nftSubHeading.findViewById(2131364044);
                            TextView lblSubHeader = nftSubHeading.findViewById(2131364581);
                            lblSubHeader.setText(object.getString("categoryName"));
                            categoryView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                            ArrayList<CategoryItem> categoryItemList = new ArrayList<>();
                            for (int j = 0; j < category.length(); j++) {
                                CategoryItem categoryItem = new CategoryItem();
                                JSONObject cat = category.optJSONObject(j);
                                categoryItem.setCategoryName(cat.optString("categoryName"));
                                categoryItem.setCategoryImage(cat.optString("categoryImage"));
                                categoryItem.setCategoryId(cat.optInt("categoryID"));
                                categoryItemList.add(categoryItem);
                                categoryAdapter = new CategoryAdapter(hostActivity, categoryItemList);
                                categoryView.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }


                    }
                    // Reached only after every entry has been built.
                    binding.imgLoading.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FanUtils.logDebug(e.getMessage());
            }
        } else {
            // Network branch: the spinner is shown and the container cleared here, and
            // loadMarketplaceCategories fills it once the response arrives.
            FanUtils.logDebug("Marketplace::Merchant::API data load");
            loadBannerImage();
            binding.categoryContainer.removeAllViews();
            loadMarketplaceCategories();
        }
        // Each listener gets this fragment and, where given, an integer code; the listener classes
        // decide what the code selects.
        binding.layoutFilter.filterButton.setOnClickListener(new ClickListener(this, 0));
        binding.swipeRefresh.setOnRefreshListener(new c_2(this, 11));

        // Makes productGrid call onLoadMore on this fragment when it wants the next page.
        binding.productGrid.setOnLoadMoreListener(this);
        binding.searchInput.addTextChangedListener(new TextWatcherListener(this));
        binding.searchInput.setOnEditorActionListener(new EditorActionListener(this));
        binding.imgCloseSearch.setOnClickListener(new ClickListener3(this, 17));
        binding.imgSearch.setOnClickListener(new MerchandiseSearchClickListener(this, 12));
        binding.imgSort.setOnClickListener(new ClickListener(this, 1));
        binding.imgFilter.setOnClickListener(new androidx.navigation.b_2(this, 13));
        // The scroll listener on the home sections also gets this fragment, so it can act on
        // fragment state while the sections scroll.
        binding.scrollView.setOnScrollChangeListener(new ScrollListener(this));
        binding.searchInput.setOnClickListener(new ClickHandler(this, 18));
        return binding.getRoot();
    }

    /**
     * On every resume a logged-in user's cart is requested with "getshopingcartitem", and
     * CartResponseListener handles the reply. Guests send no request. A JSONException while
     * building the body is only logged, and the request is still sent.
     */
    @Override
    public void onResume() {
        FanUtils.logDebug(":::MerchandiseFragment:onResume");
        super.onResume();
        if(PrefUtils.isLoggedIn(activity)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("username", PrefUtils.getUsername(hostActivity));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new ApiRequest2(new CartResponseListener(this), "getshopingcartitem", obj);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView and stops broadcasts from
        // reaching a binding whose views are being destroyed.
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(filterReceiver);
        super.onDestroyView();
    }

    /**
     * Hides the search cursor and keyboard, shows the footer loader and asks for the next page.
     * pageIndex is incremented before the call, so after a reset to 0 the first load-more requests
     * page 1.
     */
    @Override
    public void onLoadMore() {
        FanUtils.logDebug("Scroll product search ");
        binding.searchInput.setCursorVisible(false);
        hideKeyboard();
        binding.loadMoreLayout.setVisibility(View.VISIBLE);
        int mPage = ++pageIndex;
        loadProducts(mPage);

    }

    /**
     * Requests the home sections when the network is available, sending cid "0", the stored
     * shortcode, and the signed-in username or else the guest username. The callback stops swipe
     * refresh, hides the spinner, caches "responseData" in MainActivity.pendingDeepLinkObject and
     * builds rows the same way as the cached branch of onCreateView. Without a network it stops
     * refresh and shows the internet error message.
     */
    public void loadMarketplaceCategories() {
        FanUtils.logDebug(":::getMarketPlaceHomeOne:");
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("cid", "0");
                jsonObject1.put("shortcode", PrefUtils.getShortCode(activity));
                if(PrefUtils.isLoggedIn(activity)){
                    jsonObject1.put("username",PrefUtils.getUsername(activity));
                }else {
                    jsonObject1.put("username",PrefUtils.getGuestUsername(activity));
                }
                new ApiRequest2(new ApiRequest2.ApiCallback() {

                    public static final int ID = 0;

                    @Override
                    public void onSuccess(@NonNull JSONObject response) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        binding.imgLoading.setVisibility(View.GONE);

                        if (response.optBoolean("success")) {
                            try {
                                JSONObject myObject = response.optJSONObject("responseData");
                                // Stored before the rows are built, so the next onCreateView takes
                                // the local path; a response without "responseData" clears the
                                // cache.
                                MainActivity.pendingDeepLinkObject = myObject;
                                if (myObject != null) {
                                    JSONArray nftCat = myObject.optJSONArray("category");
                                    for (int i = 0; i < nftCat.length(); i++) {

                                        JSONObject object = nftCat.optJSONObject(i);
                                        JSONArray nft = object.optJSONArray("nft");
                                        JSONArray product = object.optJSONArray("product");
                                        JSONArray category = object.optJSONArray("category");

                                        View v;
                                        // Ads are interleaved by the same rule and counter as in
                                        // the cached branch, so the two paths lay out the same
                                        // sequence.
                                        if (FanUtils.isAtInterval(i,2)) {
                                            if (FootBallFanApp.cachedList.size() > 0) {
                                                if (FootBallFanApp.cachedList.size() > adCounter) {
                                                    FanUtils.logDebug("AdCounter::" + adCounter);
                                                    v = (View) FootBallFanApp.cachedList.get(adCounter);
                                                    ViewGroup parent = (ViewGroup) v.getParent();
                                                    if (parent != null) {
                                                        parent.removeView(v);
                                                    }
                                                    binding.categoryContainer.addView(v);
                                                }
                                                adCounter++;
                                            }
                                        }

                                        // NFT, product and category rows are built exactly as in
                                        // the cached branch of onCreateView, and missing required
                                        // keys abort the remaining entries in the same way.
                                        if (nft != null && nft.length() > 0) {
                                            View nftSubHeading = getLayoutInflater().inflate(2131558798, null);
                                            if (nftSubHeading.getParent() != null) {
                                                ((ViewGroup) nftSubHeading.getParent()).removeView(nftSubHeading);
                                            }
                                            binding.categoryContainer.addView(nftSubHeading);
                                            RecyclerView nftView = nftSubHeading.findViewById(2131364051);
                                            TextView btnSeeAll = nftSubHeading.findViewById(2131364544);
                                            TextView lblSubHeader = nftSubHeading.findViewById(2131364582);
                                            lblSubHeader.setText(object.getString("categoryName"));
                                            ArrayList<NftItem> nftItemList = new ArrayList<>();
                                            for (int j = 0; j < nft.length(); j++) {
                                                NftItem nftItem = new NftItem();
                                                JSONObject nftObj = nft.optJSONObject(j);
                                                nftItem.setNftListingPrice(nftObj.getInt("nftListingPrice"));
                                                nftItem.setPostId(nftObj.optInt("postID"));
                                                JSONObject messageObj = new JSONObject(nftObj.getString("message"));
                                                nftItem.setThumbLink(messageObj.getString("thumblink"));
                                                nftItem.setType(messageObj.getString("type"));
                                                nftItemList.add(nftItem);
                                                nftView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                                nftAdapter = new NftListAdapter(hostActivity, nftItemList);
                                                nftView.setAdapter(nftAdapter);
                                                nftAdapter.notifyDataSetChanged();
                                            }
                                            btnSeeAll.setOnClickListener(new ItemClickListener2(7, this, object));
                                        }
                                        if (product != null && product.length() > 0) {
                                            // categoryID 1 again selects the hot-deals layout
                                            // without a see-all button.
                                            if (object.getInt("categoryID") == 1) {
                                                View productSubHeading = getLayoutInflater().inflate(com.lorberex.sportsfan.footballfan.R.layout.layout_hot_deals_header_one, null);
                                                if (productSubHeading.getParent() != null) {
                                                    ((ViewGroup) productSubHeading.getParent()).removeView(productSubHeading);
                                                }
                                                binding.categoryContainer.addView(productSubHeading);
                                                RecyclerView productView = productSubHeading.findViewById(2131364049);
                                                TextView lblSubHeader = productSubHeading.findViewById(2131364583);
                                                productView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                                ArrayList<ProductItem> productList = new ArrayList<>();
                                                lblSubHeader.setText(object.getString("categoryName"));
                                                for (int j = 0; j < product.length(); j++) {
                                                    ProductItem productItem = new ProductItem();
                                                    JSONObject prod = product.optJSONObject(j);
                                                    productItem.setProductName(prod.optString("productName"));
                                                    productItem.setProductImageUrl(prod.optString("productImageURL"));
                                                    String categoryName = prod.optString("categoryName");
                                                    int categoryID = prod.optInt("categoryID");
                                                    int merchantId = prod.optInt("merchantID");
                                                    productItem.setMerchantTypeId(prod.optInt("merchantTypeID"));
                                                    productItem.setProductId(prod.optInt("productID"));
                                                    productItem.setFancoinToRedeem(prod.optInt("fancoinToRedeem"));
                                                    productItem.setDiscountAmountGbp(prod.optString("discountAmountGBP"));
                                                    productItem.setCurrentPriceToCalDirectSale(prod.optString("currentPriceToCalDirectSale"));
                                                    productItem.setCurrencySymbol(prod.optString("currencySymbol"));
                                                    // These lines only log the currency symbol as stored
                                                    // in the model and as received; they change nothing.
                                                    FanUtils.logDebug("currency in Hot deals in model ::" + productItem.getCurrencySymbol());
                                                    FanUtils.logDebug("currency in Hot deals in model with string ::" + productItem.getCurrencySymbol().toString());
                                                    FanUtils.logDebug("currency in Hot deals from api ::" + prod.optString("currencySymbol"));
                                                    FanUtils.logDebug("currency in Hot deals from api in string ::" + prod.optString("currencySymbol").toString());
                                                    if(!prod.optString("membershipBenefit").equals("")) {
                                                        productItem.setMembershipBenefit(prod.optString("membershipBenefit"));
                                                    }
                                                    productItem.setTag(prod.getString("tag"));
                                                    productList.add(productItem);
                                                    dealAdapter = new DealProductAdapter(hostActivity,productList);
                                                    productView.setAdapter(dealAdapter);
                                                    dealAdapter.notifyDataSetChanged();
                                                }


                                            } else {
                                                View productSubHeading = getLayoutInflater().inflate(R.layout.layout_products_header_one, null);
                                                if (productSubHeading.getParent() != null) {
                                                    ((ViewGroup) productSubHeading.getParent()).removeView(productSubHeading);
                                                }
                                                binding.categoryContainer.addView(productSubHeading);
                                                RecyclerView productView = productSubHeading.findViewById(2131364054);
                                                TextView btnSeeAll = productSubHeading.findViewById(2131364562);
                                                TextView lblSubHeader = productSubHeading.findViewById(2131364584);
                                                productView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                                ArrayList<ProductItem> productList = new ArrayList<>();
                                                lblSubHeader.setText(object.getString("categoryName"));
                                                for (int j = 0; j < product.length(); j++) {
                                                    ProductItem productItem = new ProductItem();
                                                    JSONObject prod = product.optJSONObject(j);
                                                    productItem.setProductName(prod.optString("productName"));
                                                    productItem.setProductImageUrl(prod.optString("productImageURL"));
                                                    int merchantId = prod.optInt("merchantID");
                                                    productItem.setMerchantTypeId(prod.optInt("merchantTypeID"));
                                                    productItem.setProductId(prod.optInt("productID"));
                                                    String currentPrice = prod.optString("currentPrice");
                                                    productItem.setOriginalPrice(prod.optString("originalPrice"));
                                                    String categoryName = prod.optString("categoryName");
                                                    productItem.setFancoinToRedeem(prod.optInt("fancoinToRedeem"));
                                                    productItem.setCurrentPriceToCalDiscount(prod.optString("currentPriceToCalDiscount"));
                                                    productItem.setCurrentPriceToCalDirectSale(prod.optString("currentPriceToCalDirectSale"));
                                                    productItem.setCurrencySymbol(prod.optString("currencySymbol"));
                                                    productItem.setDiscountAmountGbp(prod.optString("discountAmountGBP"));
                                                    productList.add(productItem);
                                                    productAdapter = new ProductGridAdapter(hostActivity, productList);
                                                    productView.setAdapter(productAdapter);
                                                    productAdapter.notifyDataSetChanged();

                                                }
                                                btnSeeAll.setOnClickListener(new ItemClickListener(4, this, object));
                                            }
                                        }
                                        if (category != null && category.length() > 0) {
                                            View nftSubHeading = getLayoutInflater().inflate(com.lorberex.sportsfan.footballfan.R.layout.layout_group_one, null);
                                            if (nftSubHeading.getParent() != null) {
                                                ((ViewGroup) nftSubHeading.getParent()).removeView(nftSubHeading);
                                            }
                                            binding.categoryContainer.addView(nftSubHeading);
                                            RecyclerView categoryView = nftSubHeading.findViewById(2131364044);
                                            TextView lblSubHeader = nftSubHeading.findViewById(2131364581);
                                            lblSubHeader.setText(object.getString("categoryName"));
                                            categoryView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
                                            ArrayList<CategoryItem> categoryItemList = new ArrayList<>();
                                            for (int j = 0; j < category.length(); j++) {
                                                CategoryItem categoryItem = new CategoryItem();
                                                JSONObject cat = category.optJSONObject(j);
                                                categoryItem.setCategoryName(cat.optString("categoryName"));
                                                categoryItem.setCategoryImage(cat.optString("categoryImage"));
                                                categoryItem.setCategoryId(cat.optInt("categoryID"));
                                                categoryItemList.add(categoryItem);
                                                categoryAdapter = new CategoryAdapter(hostActivity, categoryItemList);
                                                categoryView.setAdapter(categoryAdapter);
                                                categoryAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                FanUtils.logDebug(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        binding.imgLoading.setVisibility(View.GONE);
                    }
                }, "getmarketplacecategories", jsonObject1);
            } else {
                // Without a network no request is made; refresh is stopped and the internet error
                // message is shown.
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                FanUtils.showMessage(activity, activity.getResources().getString(R.string.internet_error));
            }
        } catch (Exception e) {
            FanUtils.logDebug("getMarketPlaceHome::catch");
        }
    }

    /**
     * Ends any running swipe refresh and shows the animated loading drawable in imgLoading, loaded
     * with disk caching turned off.
     */
    public void loadBannerImage() {
        if(binding.swipeRefresh.isRefreshing()){
            binding.swipeRefresh.setRefreshing(false);
        }
        Glide.with(activity)
                .load(R.drawable.loading_spinner_new).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop()
                .into(binding.imgLoading);
        binding.imgLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class so it can read and change the fragment's sort state. getView reads from items
     * while onSortSelected edits sortOptions, so positions only match when the adapter is built
     * over that same list.
     */
    public final class SortOptionAdapter extends BaseAdapter {
        public static final int ID = 0;
        public static final int INITIAL_INDEX = 0;
        public final ArrayList<JSONObject> items;

        public SortOptionAdapter(ArrayList<JSONObject> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports ID 0, so position is the only way to tell rows apart.
            return 0;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard view recycling: a new row is inflated and tagged with its holder, and a
            // recycled row reuses the holder kept in its tag.
            ViewHolder holder;
            if (convertView == null) {
                // Inflates with the static activity's inflater, so it needs onCreate to have run.
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.layout_filter_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            try {
                // The option's "name" becomes the checkbox label and its "checked" flag the tick;
                // a missing flag shows as unchecked.
                holder.checkBox.setText(items.get(position).optString("name"));
                holder.checkBox.setChecked(items.get(position).optBoolean("checked"));
                // Taps on the checkbox and on the whole row both go to MerchandiseClickListener
                // with this adapter, the row position and code 1.
                holder.checkBox.setOnClickListener(new MerchandiseClickListener(this, position, 1));
                holder.layout.setOnClickListener(new MerchandiseClickListener(this, position, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        /**
         * Single-choice sort pick. It clears every checked option, checks the picked one, records
         * its name, serialises all options into sortArray, closes the dialog and restarts the
         * search at page 0. Example: [{A, checked true}, {B}, {C}] with position 2 becomes [{A,
         * false}, {B}, {C, true}], and sortName is "C". Options that were never checked keep no
         * "checked" key.
         */
        public void onSortSelected(int position) {
            try {
                // Set before the network check, so even without a network the next loadProducts
                // call sends the new sort.
                sortSelected = true;
                for (int i = 0; i < sortOptions.size(); i++) {
                    JSONObject obj = sortOptions.get(i);
                    if (obj.optBoolean("checked")) {
                        obj.remove("checked");
                        obj.put("checked", false);
                    }
                }
                JSONObject jesArray = sortOptions.get(position);
                jesArray.remove("checked");
                jesArray.put("checked", true);
                sortName = jesArray.optString("name");
                // Removing and re-inserting at the same position leaves the order of sortOptions
                // unchanged.
                sortOptions.remove(position);
                sortOptions.add(position, jesArray);
                sortArray = new JSONArray(sortOptions);
                FanUtils.logDebug("Search:: with sort::" + sortArray);
                sortDialog.dismiss();
                // The reset below matches resetAndReload: it clears results and the adapter, hides
                // count, footer, no-results text and grid, clears the sort list, shows the loader,
                // then requests page 0.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    products.clear();
                    listAdapter = null;
                    binding.loadMoreLayout.setVisibility(View.GONE);
                    setItemCountVisible(false);
                    showNoResults(false);
                    binding.productGrid.setVisibility(View.GONE);
                    clearSortAdapter();
                    setLoadingState(false);
                    pageIndex = 0;
                    loadProducts(pageIndex);

                } else {
                    // With no network the option stays picked and the dialog closed, but the
                    // results are not reloaded.
                    FanUtils.showMessage(activity, activity.getResources().getString(R.string.internet_error));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Holds the row's checkbox and its clickable layout so recycled rows avoid repeated
         * lookups.
         */
        public final class ViewHolder {
            public CheckBox checkBox;
            public RelativeLayout layout;

            public ViewHolder(View convertView) {
                layout = convertView.findViewById(R.id.layout);
                checkBox = convertView.findViewById(R.id.checkbox);
            }
        }
    }

    /**
     * Builds the search request and applies the response. Sort is added only if sortSelected and
     * sortArray is set, and filter and afilter only if filterSelected and the array is set. A
     * JSONException while building is logged and the partly built body is still sent.
     */
    public void loadProducts(int mPage) {
        FanUtils.logDebug("apply sort data from list ::" + sortName);
        JSONObject obj = new JSONObject();
        try {
            // The page is sent as a string, so page 3 becomes "3".
            obj.put("lastindex", "" + mPage);
            obj.put("shortcode", PrefUtils.getShortCode(activity));
            if (searchText.length() > 2) {
                obj.put("search", searchText);
            } else {
                obj.put("search", "");
            }

            if(PrefUtils.isLoggedIn(activity)){
                obj.put("username",PrefUtils.getUsername(activity));
            }else {
                obj.put("username",PrefUtils.getGuestUsername(activity));
            }

            if(sortSelected) {
                if (sortArray != null) {
                    obj.put("sort", sortArray);
                }
            }
            if(filterSelected){
                if(filterArray != null) {
                    obj.put("filter", filterArray);
                }
            }
            if(filterSelected){
                if(afilterArray != null) {
                    obj.put("afilter", afilterArray);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiRequest2(new ApiRequest2.ApiCallback() {

            @Override
            public void onSuccess(@NonNull JSONObject response) {
                // The sort list's adapter is cleared on every successful response, before the
                // result is looked at.
                clearSortAdapter();
                try {
                    if (response.optBoolean("success")) {
                        // A successful response is ignored while the home sections' scroll view is
                        // visible; results are applied only once that view has been hidden.
                        if (binding.scrollView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        binding.imgCloseSearch.setVisibility(View.VISIBLE);
                        // Switches into results mode: spinner and footer hidden, sort, filter and
                        // grid shown, home sections hidden, swipe refresh off.
                        setLoadingState(true);
                        showNoResults(false);
                        JSONObject object = response.optJSONObject("responseData");
                        JSONArray productArray = object.optJSONArray("data");
                        JSONArray filterArray = object.optJSONArray("filter");
                        JSONArray sort = object.optJSONArray("sort");
                        JSONArray afilter = object.optJSONArray("afilter");
                        // getInt throws when "productcount" is missing, which lands in the catch
                        // and shows the no-results state.
                        int productCount = object.getInt("productcount");
                        if (productCount > 0) {
                            setItemCountVisible(true);
                            // Chooses singular or plural, so 1 gives "1 item available" and 12
                            // gives "12 items available".
                            if (productCount == 1) {
                                binding.txtItemCount.setText(productCount + " item available");
                            } else {
                                binding.txtItemCount.setText(productCount + " items available");
                            }
                        } else {
                            setItemCountVisible(false);
                        }
                        // A missing "data" array throws here and also ends in the no-results
                        // catch.
                        int length = productArray.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                ProductItem productItem = new ProductItem();
                                JSONObject object1 = productArray.optJSONObject(i);
                                productItem.setProductName(object1.optString("productName"));
                                productItem.setProductImageUrl(object1.optString("productImageURL"));
                                productItem.setMerchantTypeId(object1.optInt("merchantTypeID"));
                                productItem.setProductId(object1.optInt("productID"));
                                String currentPrice = object1.optString("currentPrice");
                                productItem.setOriginalPrice(object1.optString("originalPrice"));
                                String categoryName = object1.optString("categoryName");
                                int merchantID = object1.optInt("merchantID");
                                productItem.setFancoinToRedeem(object1.optInt("fancoinToRedeem"));
                                productItem.setCurrentPriceToCalDiscount(object1.optString("currentPriceToCalDiscount"));
                                productItem.setCurrentPriceToCalDirectSale(object1.optString("currentPriceToCalDirectSale"));
                                productItem.setDiscountAmountGbp(object1.optString("discountAmountGBP"));
                                productItem.setCurrencySymbol(object1.optString("currencySymbol"));
                                // Appended, not replaced, so each page extends the list already
                                // shown.
                                products.add(productItem);
                            }
                            // Later pages reuse the existing adapter; the first page after a reset
                            // creates one over products.
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            } else {
                                listAdapter = new ProductListAdapter(hostActivity, products);
                                binding.productGrid.setAdapter(listAdapter);
                            }
                        }

                        // The local filterArray hides the field of the same name, hence
                        // MerchandiseFragment.this. Server sort and filter arrays replace the
                        // local ones only when non-empty, so a missing or empty array keeps the
                        // previous selection.
                        if (filterArray != null) {
                            if (filterArray.length() > 0) {
                                MerchandiseFragment.this.filterArray = filterArray;

                            }
                        }
                        if (sort != null) {
                            if (sort.length() > 0) {
                                sortArray = sort;
                            }
                        }
                        if (afilter != null) {
                            if (afilter.length() > 0) {
                                afilterArray = afilter;
                            }
                        }
                        binding.productGrid.hideFooter();
                    } else {
                        // success false: shows no results, resets the page to 0, hides grid,
                        // footer, spinner and the sort and filter icons, and keeps the
                        // close-search icon visible.
                        showNoResults(true);
                        pageIndex = 0;
                        binding.productGrid.hideFooter();
                        binding.productGrid.setVisibility(View.GONE);
                        binding.loadMoreLayout.setVisibility(View.GONE);
                        binding.imgLoading.setVisibility(View.GONE);
                        binding.imgCloseSearch.setVisibility(View.VISIBLE);
                        binding.imgSort.setVisibility(View.GONE);
                        binding.imgFilter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any error while applying the response hides the grid and footer and shows no
                    // results, but keeps pageIndex as it was.
                    binding.productGrid.setVisibility(View.GONE);
                    binding.loadMoreLayout.setVisibility(View.GONE);
                    binding.productGrid.hideFooter();
                    showNoResults(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // A failed request hides the footer and shows no results without changing
                // pageIndex or the products already loaded.
                binding.productGrid.hideFooter();
                binding.loadMoreLayout.setVisibility(View.GONE);
                showNoResults(true);
            }
        }, "getproductbysearch", obj);
    }

    /**
     * Starts a fresh search: drops the gathered products and the adapter so the next response
     * builds a new one, hides count, footer, no-results text and grid, clears the sort list, shows
     * the refresh loader and requests page 0. filterReceiver calls this after a filter change.
     */
    public void resetAndReload() {
        products.clear();
        listAdapter = null;
        FanUtils.logDebug("Main activity from filter Applied on Shop fragment::");
        setItemCountVisible(false);
        binding.loadMoreLayout.setVisibility(View.GONE);
        showNoResults(false);
        binding.productGrid.setVisibility(View.GONE);
        clearSortAdapter();
        setLoadingState(false);
        pageIndex = 0;
        loadProducts(pageIndex);
    }

    public void clearSortAdapter() {
        // Removes the sort list's adapter, which empties that list on screen.
        binding.sortRecycler.setAdapter(null);
    }




    public void hideKeyboard() {
        // requireActivity throws when the fragment is not attached, so the check comes first. The
        // keyboard is hidden from the focused view's window, and nothing happens when no view has
        // focus.
        if (isAdded()) {
            InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = requireActivity().getCurrentFocus();
            if (v != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void showNoResults(boolean show) {
        if (show) {
            binding.txtNoResults.setText("No results found");
            binding.txtNoResults.setVisibility(View.VISIBLE);
            setItemCountVisible(false);
        } else {
            binding.txtNoResults.setVisibility(View.GONE);
        }
    }

    public void setItemCountVisible(boolean visible) {
        if (visible) {
            binding.txtItemCount.setVisibility(View.VISIBLE);
        } else {
            binding.txtItemCount.setVisibility(View.GONE);
        }
    }

    /**
     * true switches to results mode: hides spinner and footer, shows sort, filter and the grid,
     * hides the home sections and disables swipe refresh. false shows the refresh drawable in
     * imgLoading, loaded without disk caching, and hides the keyboard, leaving every other view as
     * it was.
     */
    public void setLoadingState(boolean resultsShown) {
        if (resultsShown) {
            binding.imgLoading.setVisibility(View.GONE);
            binding.loadMoreLayout.setVisibility(View.GONE);
            binding.imgSort.setVisibility(View.VISIBLE);
            binding.imgFilter.setVisibility(View.VISIBLE);
            binding.productGrid.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.swipeRefresh.setEnabled(false);
        } else {
            Glide.with(activity)
                    .load(R.drawable.search_bar_refresh).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop()
                    .into(binding.imgLoading);
            binding.imgLoading.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }


}
