/*
 * Shows the user's coin totals, rank, level badges and wallet section, and refreshes them from the
 * server. onCreateView and onRefresh first draw cached values from preferences. onResume loads the
 * badge art and calls fetchLeaderboard, whose getleaderboard reply comes back to onSuccess or
 * onError through the ApiCallback interface. onSuccess writes totals, level, account address and
 * transfer settings into preferences, and then updateWalletView and updateBadgeImages redraw from
 * those stored values, so preferences are the state shared between the network path and the views.
 * Clicks on every registered view go through the one onClick switch, which opens other screens,
 * dialogs or the clipboard.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.TopFansActivity;
import com.lorberex.sportsfan.footballfan.TotalCoinsActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.chatdb.ChatDbHelper;
import app.databinding.FragmentCoinsBinding;
import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;
import app.listeners.DialogClickListener;
import app.ui.dialogs.ConfirmDialogListener;
import app.callbacks.DialogCancelListener;
import app.listeners.DialogDismissListener;
import app.ui.listeners.FanUpdateDialogClickListener;
import app.ui.listeners.NoOpDialogClickListener;

import org.json.JSONObject;

public class CoinsFragment extends Fragment implements ApiRequest2.ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
 
    /**
     * Created in onCreateView. Every other method reaches its views through this field, so none of
     * them may run before the view is inflated.
     */
    public FragmentCoinsBinding binding;
    /**
     * Set from requireActivity in onCreateView and used as the Context for preferences, toasts,
     * dialogs and intents throughout the fragment.
     */
    public FragmentActivity activity;
    /**
     * Refreshed from ChatDbHelper.getInstance on each onResume for the default badge images.
     * updateBadgeImages fetches its own local instance instead of reading this field.
     */
    public ChatDbHelper remoteConfig;
    /**
     * Sent as lastindex in every getleaderboard request, so each fetch sends the same index, 0.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Read once from the stored bs-account flag in onCreateView. onSuccess stores a fresh
     * hasbsaccount value but does not change this field, so updateWalletView keeps using the value
     * from view creation.
     */
    public boolean showWallet=false;

    /**
     * Only stops the pull-to-refresh spinner. The views keep their cached values and no message is
     * shown to the user.
     */
    @Override
    public void onError(Throwable throwable) {
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Only the first element of responseData is read. The opt getters return 0, false or an empty
     * string for absent keys, so a missing field stores those defaults instead of failing. When
     * success is false, nothing is written beyond stopping the spinner.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
            if(jsonObject.optBoolean("success")){
                // If responseData is absent, optJSONArray returns null and the chained call
                // throws; the catch below then only prints the trace, and the spinner is already
                // stopped by then.
                JSONObject resp=jsonObject.optJSONArray("responseData").optJSONObject(0);
                ProviderUtils.updateCoinBalance(activity,resp.optInt("totalcoins"),resp.optInt("availablecoins"));
                ProviderUtils.updateCurrentLevel(activity,resp.optString("level"));
                // Rank goes through FanUtils.formatCount, while the earned and total coin counts
                // are shown as raw integers.
                binding.rankText.setText(""+ FanUtils.formatCount(resp.optInt("rank")));
                binding.totalEarnedText.setText(""+resp.optInt("totalearned"));
                binding.totalCoinsText.setText(""+resp.optInt("totalcoins"));
              PrefUtils.setFanCoinEarn(resp.optInt("totalearned"),activity);
              PrefUtils.setFanCoin(resp.optInt("totalcoins"),activity);
                PrefUtils.setAccountAddress(activity,resp.optString("accountAddress"));
                PrefUtils.setHasBsAccount(activity,resp.optBoolean("hasbsaccount"));
                // Stored directly under isenabledtrnfc in the default preferences, which is the
                // key updateWalletView reads to choose between its three-button and two-button
                // layouts.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isenabledtrnfc", resp.optBoolean("isenabledtrnfc")).apply();
                // The transfer limits and fee options WalletActivity reads when it opens.
                PrefUtils.setMinFncTransferQuantity(resp.optInt("Minfnctransferqty"), activity);
                PrefUtils.setMaxFncTransferQuantity(resp.optInt("Maxfnctransferqty"), activity);
                PrefUtils.setMinUsdtTransferQty(resp.optInt("minusdttransferqty"), activity);
                PrefUtils.setMaxUsdtTransferQty(resp.optInt("maxusdttransferqty"), activity);
                // These keys differ from the pair above by one letter and go to separate setters,
                // so both pairs of limits are kept side by side.
                PrefUtils.setMinUsdtTransferQuantity(resp.optInt("minusdtransferqty"), activity);
                PrefUtils.setMaxUsdtTransferQuantity(resp.optInt("maxusdtransferqty"), activity);
                PrefUtils.setFncTransferFeeUsdt(activity, resp.optBoolean("isfnctransferfeeusdt"));
                PrefUtils.setFncTransferFeeUsd(activity, resp.optBoolean("isfnctransferfeeusd"));
                PrefUtils.setFncTransferFeeFnc(activity, resp.optBoolean("isfnctransferfeefnc"));

                // Runs only after the address and isenabledtrnfc have been stored, because
                // updateWalletView reads both back from preferences rather than from resp.
                updateWalletView();

                // The level is stored before the badges are drawn, so the next onResume, which
                // draws from the stored level, shows the same badges.
                PrefUtils.setUserLevel(activity, resp.optString("level"));
                updateBadgeImages(resp.optString("level"));
            }
        } catch (Exception e) {
            if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    /**
     * Empty public no-argument constructor, which the fragment framework needs when it recreates
     * the fragment.
     */
    public CoinsFragment() {
    }

    /**
     * Sends getleaderboard with index 0 and the stored username. This fragment is passed as the
     * callback, so the reply arrives at its onSuccess or onError. Each branch that sends nothing
     * stops the refresh spinner itself, since no callback would end it. Being offline also shows
     * the network-error toast, while a logged-out user gets no message. A JSONException from put
     * is caught and only printed.
     */
    public void fetchLeaderboard() {
        try {
            if (PrefUtils.isLoggedIn(activity)) {
                if (NetworkUtils.isNetworkConnected(activity)) {
                    JSONObject jsonObject_lc = new JSONObject();
                    jsonObject_lc.put("lastindex", INITIAL_INDEX);
                    jsonObject_lc.put("username", PrefUtils.getUsername(activity));
                    new ApiRequest2(this, "getleaderboard", jsonObject_lc);
                } else {
                    if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
                    FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.networkerrormsg));
                }
            } else {
                if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each level shows the badges of every level up to and including it.
    public void updateBadgeImages(String user_level) {
        // A local instance is taken here, so this method does not depend on the remoteConfig field
        // that onResume assigns.
        final ChatDbHelper remoteConfig = ChatDbHelper.getInstance(activity);
        // A level string outside the five cases matches nothing and leaves the images from
        // onResume in place. For example, Gold replaces the bronze, silver and gold images and
        // leaves platinum and diamond showing their onResume images.
        switch (user_level) {
            case "Bronze":
                Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bronzeImage);
                break;
            case "Silver":
                Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bronzeImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcsilverimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.silverImage);
                break;
            case "Gold":
                Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bronzeImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcsilverimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.silverImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcgoldimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.goldImage);
                break;
            case "Platinum":
                Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bronzeImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcsilverimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.silverImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcgoldimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.goldImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcplatinumimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.platinumImage);
                break;
            case "Diamond":
                Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bronzeImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcsilverimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.silverImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcgoldimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.goldImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcplatinumimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.platinumImage);
                Glide.with(this).load(remoteConfig.getConfigString("fcdiamondimageh")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.diamondImage);
                break;
        }
    }


    /**
     * Hides the whole wallet section when showWallet is false or the stored address is empty.
     * Otherwise it shows the stored address with the action row, and the stored isenabledtrnfc
     * flag picks how that row is split.
     */
    public void updateWalletView() {
        if(showWallet) {
            binding.walletSection.setVisibility(View.VISIBLE);

            // The section was made visible just above, so an empty stored address hides it again
            // before any address is shown.
            if (PrefUtils.getAccountAddress(activity).equals("")) {
                binding.walletSection.setVisibility(View.GONE);
            } else {
                // With transfers enabled, copy, coin and wallet each get weight 1 in a weight sum
                // of 3, so each takes a third of the row width.
                if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isenabledtrnfc", false)){
                    binding.accountAddressText.setText(PrefUtils.getAccountAddress(activity));
                    binding.walletActionsLayout.setVisibility(View.VISIBLE);
                    binding.logoutText.setVisibility(View.GONE);

                    // The weight sum is set before walletLayout becomes visible. requestLayout and
                    // invalidate then ask for a fresh measure and redraw with the new child.
                    binding.walletActionsLayout.setWeightSum(3);
                    binding.walletLayout.setVisibility(View.VISIBLE);
                    binding.walletLayout.requestLayout();
                    binding.walletLayout.invalidate();
                    // Each new LayoutParams replaces the view's existing params, so margins or
                    // gravity set in the layout XML for these children are dropped.
                    binding.copyLayout.setLayoutParams(new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    binding.coinLayout.setLayoutParams(new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    binding.walletLayout.setLayoutParams(new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                }
                else{
                    // With transfers disabled, the wallet button is removed, and copy and coin
                    // each take 0.75 of a weight sum of 2. Together they fill 1.5 / 2 = 75% of the
                    // row, leaving a quarter empty.
                    binding.accountAddressText.setText(PrefUtils.getAccountAddress(activity));
                    binding.walletActionsLayout.setVisibility(View.VISIBLE);
                    binding.logoutText.setVisibility(View.GONE);
                    binding.copyLayout.setLayoutParams(new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f));
                    binding.coinLayout.setLayoutParams(new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f));
                    binding.walletActionsLayout.setWeightSum(2);
                    binding.walletLayout.setVisibility(View.GONE);
                }

            }
        }
        else{
            binding.walletSection.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only for request code 2211 with RESULT_OK. Any other result is ignored.
        if (requestCode == 2211) {
            if (resultCode == Activity.RESULT_OK) {
                fetchLeaderboard();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the switch, so it closes on every click this method
        // receives, even for ids that match no case.
        FanUtils.hideKeyboard(requireActivity());
        switch (view.getId()) {
            case R.id.back:
                requireActivity().finish();
                break;

            // This dialog cannot be cancelled, so it can only be left through its Done button.
            case R.id.needhelp:
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.f_help)
                        .setCancelable(false)
                        .setPositiveButton(R.string.done, new DialogCancelListener(13)).show();
                break;

            // The network check happens before the web screen opens. When offline, it shows the
            // same toast as fetchLeaderboard and starts nothing.
            case R.id.redeem: {
                if (NetworkUtils.isNetworkConnected(activity)) {
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("weburl", "https://rewards.example/redeem_android.php");
                    intent.putExtra("websubject", activity.getResources().getString(R.string.fan_coin));
                    startActivity(intent);
                } else {
                    FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.networkerrormsg));
                }

            }
            break;

            case R.id.update: {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.update)
                        .setCancelable(false)
                        .setPositiveButton(R.string.done, new FanUpdateDialogClickListener(12)).show();
            }
            break;

            // Network is checked before login, so a logged-out user who is offline sees the
            // network toast rather than the mobile sign-in screen.
            case R.id.reward:
                if (NetworkUtils.isNetworkConnected(activity)) {
                    if (PrefUtils.isLoggedIn(activity))
                        startActivity(new Intent(activity, TopFansActivity.class));
                    else FanUtils.openMobileActivity(activity);
                } else {
                    FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.networkerrormsg));
                }
                break;

            case R.id.totalcoins:
                if (NetworkUtils.isNetworkConnected(activity)) {
                    if (PrefUtils.isLoggedIn(activity))
                        startActivity(new Intent(activity, TotalCoinsActivity.class));
                    else FanUtils.openMobileActivity(activity);
                } else {
                    FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.networkerrormsg));
                }
                break;

            // Uses the platform AlertDialog, unlike the help and update dialogs above. The Yes
            // listener is given this fragment.
            case R.id.logout:
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.logout)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new ConfirmDialogListener(this, 6))
                        .setNegativeButton(R.string.no, new NoOpDialogClickListener(10))
                        .show();
                break;

            // Copies the address as displayed, not the stored value, and does nothing when the
            // displayed text is empty. Both values are logged before copying.
            case R.id.my_copy: {

                if (!binding.accountAddressText.getText().toString().equals("")) {
                    FanUtils.logDebug("copy text from Api::" + binding.accountAddressText.getText().toString());
                    FanUtils.logDebug("copy text from Local::" + PrefUtils.getAccountAddress(activity));

                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", binding.accountAddressText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    FanUtils.showAlertDialog(activity, getString(R.string.app_name), getString(R.string.copy_clipboard));
                }

            }
            break;
            // Opens the wallet screen with no network or login check, unlike the reward and
            // total-coins cases.
            case R.id.card:
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            // The prompt is the bs_account_link string, followed by a space, the stored account
            // name and a question mark.
            case R.id.coin: {
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.bs_account_link) + " " + PrefUtils.getAccountName(activity) + "?")
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogClickListener(this, 9))
                        .setNegativeButton(R.string.no, new DialogDismissListener(14))
                        .show();
            }
            break;
        }
    }

    /**
     * Shows the cached totals from preferences at once and then fetches. The spinner stays on
     * until a callback, or a branch of fetchLeaderboard that sends nothing, stops it.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onRefresh() {
        binding.totalEarnedText.setText("" + PreferenceManager.getDefaultSharedPreferences(activity).getInt("FanCoinEarn", 0));
        binding.totalCoinsText.setText("" + PrefUtils.getFanCoin(activity));
        fetchLeaderboard();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding and activity fields must be set first, because everything below and every
        // later lifecycle method uses them.
        binding = FragmentCoinsBinding.inflate(inflater, container, false);
        activity = requireActivity();
        showWallet = PrefUtils.hasBsAccount(activity);

        binding.totalEarnedText.setText("" + PreferenceManager.getDefaultSharedPreferences(activity).getInt("FanCoinEarn", 0));
        binding.totalCoinsText.setText("" + PrefUtils.getFanCoin(activity));

        // The ad container reaches AdHelperService through a static field, which is assigned
        // before the service starts. The service is started only when AdConfig reports the app is
        // not in the background.
        AdHelperService.adContainer = binding.adContainer;
        if (!AdConfig.isAppInBackground(activity))
            requireActivity().startService(new Intent(activity, AdHelperService.class).putExtra("AdType", "T2").putExtra("AdId", 1680391493502L));
        // A non-null username selects the stored nickname for display; otherwise a fixed
        // placeholder name is shown.
        if (PrefUtils.getUsername(activity) != null) {
            binding.userNameText.setText(PrefUtils.getNickname(activity));
        } else {
            binding.userNameText.setText("User Name");
        }
        binding.swipeRefresh.setColorSchemeColors(activity.getColor(R.color.black));
        binding.swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only for logged-in users, which matches fetchLeaderboard
        // sending nothing when the user is logged out.
        if (PrefUtils.isLoggedIn(activity)) binding.swipeRefresh.setEnabled(true);
        else binding.swipeRefresh.setEnabled(false);
        binding.accountAddressText.setText("" + PrefUtils.getAccountAddress(activity));


        // Every view registered here is dispatched by the single onClick switch above.
        binding.coinLayout.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.accountAddressText.setOnClickListener(this);
        binding.copyLayout.setOnClickListener(this);
        binding.walletLayout.setOnClickListener(this);
        binding.totalCoinsCard.setOnClickListener(this);

        binding.helpButton.setOnClickListener(this);
        binding.updateButton.setOnClickListener(this);
        binding.topFansCard.setOnClickListener(this);
        binding.totalCoinsCard.setOnClickListener(this);
        binding.redeemCard.setOnClickListener(this);
        binding.logoutText.setOnClickListener(this);


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the labels and loads the default badge images with the btn1
        // placeholder. updateBadgeImages then loads level images into the same views, and a newer
        // Glide load into a view replaces the earlier one, so reached levels show their level
        // image and the rest keep the default.
        remoteConfig = ChatDbHelper.getInstance(activity);
        binding.bronzeText.setText("BRONZE");
        binding.silverText.setText("SILVER");
        binding.goldText.setText("GOLD");
        binding.platinumText.setText("PLATINUM");
        binding.diamondText.setText("DIAMOND");
        Glide.with(this).load(remoteConfig.getConfigString("fcbronzeimage")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.btn1).into(binding.bronzeImage);
        Glide.with(this).load(remoteConfig.getConfigString("fcsilverimage")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.btn1).into(binding.silverImage);
        Glide.with(this).load(remoteConfig.getConfigString("fcgoldimage")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.btn1).into(binding.goldImage);
        Glide.with(this).load(remoteConfig.getConfigString("fcplatinumimage")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.btn1).into(binding.platinumImage);
        Glide.with(this).load(remoteConfig.getConfigString("fcdiamondimage")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.btn1).into(binding.diamondImage);

        // The top-fans and total-coins cards are hidden when logged out, matching the login check
        // their click cases make.
        if (!PrefUtils.isLoggedIn(activity)) {
            binding.topFansCard.setVisibility(View.GONE);
            binding.totalCoinsCard.setVisibility(View.GONE);
        } else {
            binding.topFansCard.setVisibility(View.VISIBLE);
            binding.totalCoinsCard.setVisibility(View.VISIBLE);
        }
        updateBadgeImages(PrefUtils.getUserLevel(activity));
        // The fetch is started before updateWalletView, so the wallet first reflects stored
        // preferences and is redrawn by onSuccess when the reply arrives.
        fetchLeaderboard();

        updateWalletView();
    }

}
