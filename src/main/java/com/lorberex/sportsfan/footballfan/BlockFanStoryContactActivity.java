package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callbacks.ListItemClickListener;
import app.clicklisteners.ClickListener3;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the fans whose stories the user has blocked, as the server reports them. Checking rows in
 * the modal multi-select mode shows the unblock button; its dialog (DialogClickListener kind 2)
 * sends "userunblock" for the checked fans, and BlockContactCallback2 reloads the list.
 */
public class BlockFanStoryContactActivity extends AppCompatActivity {
    public BlockFanStoryContactActivity activity;
    public ListView listView;
    public TextView emptyView;
    public FloatingActionButton unblockFab;
    public ActionMode actionMode;
    public final ArrayList<BlockedUser> blockedUsers = new ArrayList<>();
    public BlockedUserAdapter adapter;

    /** One blocked fan: the row id the list reports as checked, and the fan's jid. */
    public static final class BlockedUser {
        public final long id;
        public final String jid;

        public BlockedUser(long id, String jid) {
            this.id = id;
            this.jid = jid;
        }

        @Override
        public String toString() {
            return jid.split("@")[0];
        }
    }

    /** Stable ids, so ListView.getCheckedItemIds() returns each checked fan's id. */
    public static final class BlockedUserAdapter extends ArrayAdapter<BlockedUser> {
        public BlockedUserAdapter(BlockFanStoryContactActivity activity) {
            super(activity, android.R.layout.simple_list_item_multiple_choice, activity.blockedUsers);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).id;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_fan_story_contact);
        activity = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listView = findViewById(R.id.blockedStoryList);
        emptyView = findViewById(R.id.blockedStoryEmpty);
        unblockFab = findViewById(R.id.unblockFab);
        emptyView.setText(R.string.EmptyBlockedList);
        listView.setEmptyView(emptyView);
        adapter = new BlockedUserAdapter(this);
        listView.setAdapter(adapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                actionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                actionMode = null;
                unblockFab.hide();
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                mode.setSubtitle(listView.getCheckedItemCount() + " selected ");
                if (listView.getCheckedItemCount() > 0) {
                    unblockFab.show();
                } else {
                    unblockFab.hide();
                }
            }
        });
        listView.setOnItemClickListener(new ListItemClickListener(this, 0));
        unblockFab.setOnClickListener(new ClickListener3(this, 3));
        fetchBlockedUsers();
    }

    /**
     * Asks the server for the fans blocked from the user's stories and shows them. Nothing is sent
     * while offline; a failed reply leaves the list as it was.
     */
    public void fetchBlockedUsers() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("username", PrefUtils.getUsername(activity));
            param.put("type", "stories");
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (!response.optBoolean("success")) {
                        return;
                    }
                    blockedUsers.clear();
                    JSONArray data = response.optJSONArray("responseData");
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.optJSONObject(i);
                            blockedUsers.add(new BlockedUser(row.optLong("id"), row.optString("blockedusername")));
                        }
                    }
                    listView.clearChoices();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable t) {
                    FanUtils.logDebug("BlockFanStoryContactActivity::getblockedusers " + t);
                }
            }, "getblockedusers", param);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
