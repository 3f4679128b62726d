/*
 * Shows the balance and the coin history. onCreate wires the list to CoinHistoryAdapter over the
 * shared transactions list and calls loadHistory, which posts "getfancoinhistory" with the stored
 * user name. The answer replaces the list contents, writes the formatted "totalcoins" into the
 * header and toggles the no-coins text; an error only shows a toast. The redeem button opens
 * WebviewActivity and finishes this screen, so back from that page does not return here.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import chat.CoinHistoryAdapter;
import model.CoinTransaction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's FanCoins (CoinsFragment's "total coins"): the balance and the history of what earned
 * or spent them ("getfancoinhistory", CoinHistoryAdapter); the redeem button opens the FanCoin
 * portal and closes this screen.
 */
public class TotalCoinsActivity extends AppCompatActivity {
    /** Read by the dispatchers before they call in (a leftover of the merged dispatchers). */
    public static int START_INDEX = 0;

    public Activity activity;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    public final ArrayList<CoinTransaction> transactions = new ArrayList<>();
    public CoinHistoryAdapter adapter;
    public TextView totalCoinsText;
    public TextView noCoinsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_total_coins);
        totalCoinsText = findViewById(R.id.totalCoinsText);
        noCoinsText = findViewById(R.id.noCoinsText);
        RecyclerView list = findViewById(R.id.coinHistoryList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoinHistoryAdapter(this, transactions);
        list.setAdapter(adapter);
        findViewById(R.id.coinsBackButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.redeemCoinsButton).setOnClickListener(v -> {
            startActivity(new Intent(activity, WebviewActivity.class)
                    .putExtra("weburl", "https://app.example/redeem_android.php")
                    .putExtra("websubject", getString(R.string.redeemfc)));
            finish();
        });
        loadHistory();
    }

    public void loadHistory() {
        JSONObject request = new JSONObject();
        try {
            // A failed put is only logged, and the request is still sent without a user name.
            request.put("username", PrefUtils.getUsername(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The list is cleared before success is tested, so an answer with success false
                // empties it and shows the no-coins text.
                transactions.clear();
                JSONArray list = response.optJSONArray("responseData");
                // The success flag is tested on every pass; e.g. success false with 5 rows adds
                // none.
                for (int i = 0; response.optBoolean("success") && list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    CoinTransaction t = new CoinTransaction();
                    t.type = o.optString("type");
                    t.direction = o.optString("direction");
                    t.amount = o.optLong("amount");
                    t.date = o.optLong("date");
                    t.referralFlag = o.optString("referralFlag");
                    t.referrerName = o.optString("referrerName");
                    transactions.add(t);
                }
                // The total is read even when success is false. A missing key gives 0, which
                // FanUtils.formatCoins formats into R.string.coin_total.
                totalCoinsText.setText(getString(R.string.coin_total, FanUtils.formatCoins(response.optLong("totalcoins"))));
                noCoinsText.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                // On error the list, the total and the no-coins text stay as they were.
                FanUtils.showToastMessage(activity, getString(R.string.shop_something_went_wrong));
            }
        }, "getfancoinhistory", request);
    }
}
