/*
 * onCreate binds the views, hands the shared fans list to TopFansAdapter and calls load, which
 * posts a "topfans" request with the stored user name through ApiRequest2. A successful answer
 * goes to showFans, which refills the same list in place and notifies the adapter; a failure shows
 * the network error text. isLoaded turns true on either answer.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import chat.TopFansAdapter;
import model.TopFanUser;

/**
 * The top fans board (opened from the coins screen's reward button): one "topfans" request for the
 * signed-in user, its rows shown in the order the server sends them through TopFansAdapter.
 */
public class TopFansActivity extends AppCompatActivity {
    public Binding binding;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    public final ArrayList<TopFanUser> fans = new ArrayList<>();
    public TopFansAdapter adapter;
    public boolean isLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fans);
        // android.R.id.content is the parent of the inflated layout, so Binding finds every view
        // beneath it.
        binding = new Binding(findViewById(android.R.id.content));
        binding.titleText.setText(R.string.top_fans);
        binding.backButton.setOnClickListener(v -> finish());
        adapter = new TopFansAdapter(this, fans);
        binding.listView.setAdapter(adapter);
        load();
    }

    public void load() {
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            // The spinner appears only after the body is built, and either callback hides it
            // again.
            binding.progressBar.setVisibility(View.VISIBLE);
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    showFans(response);
                }

                @Override
                public void onError(Throwable throwable) {
                    isLoaded = true;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.emptyText.setText(R.string.network_error);
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
            }, "topfans", json);
        } catch (Exception e) {
            // An exception while building the body or starting the request is only logged, and no
            // error text is shown.
            e.printStackTrace();
        }
    }

    /** Fills the list from "responseData"; a failed answer or no rows shows the empty text. */
    public void showFans(JSONObject response) {
        isLoaded = true;
        binding.progressBar.setVisibility(View.GONE);
        // Rows are read only when "success" is true. Otherwise rows is null, the loop never runs,
        // and the list ends up empty.
        JSONArray rows = response.optBoolean("success") ? response.optJSONArray("responseData") : null;
        fans.clear();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            TopFanUser fan = new TopFanUser();
            fan.username = row.optString("username");
            fan.points = row.optInt("points");
            fan.message = row.optString("message");
            // Missing keys fall back to the opt defaults: an empty string, 0 or 0L.
            fan.count = row.optLong("count");
            fan.avatarUrl = row.optString("avatar");
            fans.add(fan);
        }
        adapter.notifyDataSetChanged();
        // The no-record message is set every time but shown only when nothing was added, e.g.
        // success with an empty array.
        binding.emptyText.setText(R.string.no_record_found);
        binding.emptyText.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Views of activity_top_fans. */
    public static final class Binding {
        public final ProgressBar progressBar;
        public final ListView listView;
        public final TextView titleText;
        public final TextView emptyText;
        public final View backButton;

        public Binding(View root) {
            progressBar = root.findViewById(R.id.progressBar);
            listView = root.findViewById(R.id.topFansList);
            titleText = root.findViewById(R.id.titleText);
            emptyText = root.findViewById(R.id.emptyText);
            backButton = root.findViewById(R.id.backButton);
        }
    }
}
