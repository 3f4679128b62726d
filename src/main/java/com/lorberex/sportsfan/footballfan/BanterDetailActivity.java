/*
 * Shows the details and member list of one chat room, chosen by a room id and a chat type passed
 * in the launching intent. onCreate fills the header and registers a local broadcast receiver,
 * which onDestroy removes. onResume picks labels by chat type and, for types 2, 4 and 6, calls
 * loadUsers. loadUsers asks the server for the room's members, rebuilds the shared users list,
 * sorts it and hands it to UserAdapter. Tapping another member's row goes through
 * UserClickListener to showUserOptions, which either opens that user's profile or offers an admin
 * dialog.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import app.chatdb.ChatDbHelper;
import app.callbacks.BanterOptionClickListener;
import app.callbacks.FollowActionListener;
import app.callbacks.TeamContext;
import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;
import app.xmpp.GroupChatMsgListener;
import app.xmpp.SmackHelper;
import model.BanterUser;
import model.ContactRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the room state read in onCreate. roomId and chatType steer every later step, and users and
 * usernames are refilled on each successful load.
 */
public class BanterDetailActivity extends TeamContext {
    /**
     * Intent default for the chat type. When the extra is absent or equals this value, onCreate
     * asks the local chat database for the room's type instead.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * A single receiver instance, so the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    public final RoomBroadcastReceiver roomReceiver = new RoomBroadcastReceiver();
    /**
     * Member list shared by reference with UserAdapter, whose constructor stores this same list.
     * Clearing and refilling it here changes what the adapter shows.
     */
    public ArrayList users = new ArrayList();
    public UserAdapter userAdapter;
    public SmackHelper dataHelper;
    /**
     * Bare usernames of the loaded members, in server order, rebuilt alongside users.
     */
    public ArrayList<String> usernames = new ArrayList<>();
    /**
     * Self-reference used as the Context for helpers and inside anonymous callbacks, where this
     * would mean the callback object.
     */
    public BanterDetailActivity host;
    public ListView userList;
    public CardView listCard, actionCard;
    public TextView primaryLabel, secondaryLabel;
    public MenuItem menuItem;
    public String roomId;
    public int chatType;

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room address. The part before the first '@' becomes the action bar title further down,
        // so a value without '@' is used whole.
        roomId = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        chatType = getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", DEFAULT_TYPE);
        setContentView(R.layout.activity_banter_detail);
        host = this;
        // A type of zero means the caller gave none, so the stored contact type for this room is
        // used.
        if (chatType == DEFAULT_TYPE) {
            chatType = ChatDbHelper.getInstance(BanterDetailActivity.this).getContactType(roomId);
        }

        userList = (ListView) findViewById(R.id.allList);

        // requireNonNull makes a missing action bar fail here at once rather than on a later call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        dataHelper = SmackHelper.getInstance(host);

        listCard = (CardView) findViewById(R.id.listCard);
        primaryLabel = (TextView) findViewById(R.id.lbl1);
        actionCard = (CardView) findViewById(R.id.actionCard);
        secondaryLabel = (TextView) findViewById(R.id.lbl2);
        ImageView teamLogo = (ImageView) findViewById(R.id.teamLogo);
        TextView teamName = (TextView) findViewById(R.id.teamName);

        // The nickname lookup is only logged; any exception is printed and creation goes on.
        try {
            FanUtils.logDebug("BanterDetailActivity::nickname::" + dataHelper.getNicknameFromDb(roomId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 6 rooms show the supported team's logo and name, taken from the first stored
        // contact row. A team id of 0 clears both views.
        if (chatType == 6) {


            ArrayList<ContactRow> contactRows = ChatDbHelper.getInstance(BanterDetailActivity.this).getContactRows(roomId);
            if (contactRows.get(0).supportTeam != 0) {
                com.bumptech.glide.Glide.with(this)
                        .load(ChatDbHelper.getInstance(BanterDetailActivity.this).getTeamLogo(contactRows.get(0).supportTeam))
                        .into(teamLogo);
                teamName.setText(ChatDbHelper.getInstance(BanterDetailActivity.this).getTeamName(contactRows.get(0).supportTeam));
            } else {
                teamLogo.setImageResource(0);
                teamName.setText("");
            }

        } else if (chatType == 4) {
            ChatDbHelper.getInstance(BanterDetailActivity.this).getAvatar(roomId);
        }

        getSupportActionBar().setTitle(roomId.split("@")[0]);
        actionCard.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 1));

        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Only on API level 25 and below is a task posted to the scroll view; post queues it on
        // the view's message queue rather than running it now.
        if (Build.VERSION.SDK_INT <= 25) {
            scrollView.post(new androidx.activity.ViewResetSteps(scrollView, 16));
        }

        try {
            // Listens for the chat-resume broadcast. A failure to register is only printed,
            // leaving the list without broadcast-driven reloads.
            LocalBroadcastManager.getInstance(this).registerReceiver(roomReceiver,new IntentFilter(GroupChatMsgListener.chatOnResumeBroadcast));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chatroom, menu);
        menuItem = menu.findItem(R.id.action_delete);
        // The action card shows for chat types 2, 4 and 6 and is hidden for all others. This runs
        // when the menu is built, so it relies on chatType already set by onCreate.
        if (chatType == 4 || chatType == 2 || chatType == 6) {
            actionCard.setVisibility(View.VISIBLE);
        } else {
            actionCard.setVisibility(View.GONE);
        }

        // The delete item is visible only when the local database returns 1 for this room's admin
        // flag and the room is type 4; every other case hides it.
        if (ChatDbHelper.getInstance(host).isAdmin(roomId) == 1) {
            if (chatType == 4) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        } else {
            menuItem.setVisible(false);
        }
        return true;
    }


    /**
     * No permission requests are handled here; both callbacks do nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate so the receiver stops calling loadUsers
            // after the activity is gone; any exception is printed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(roomReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow closes this screen; other items fall through to the superclass.
            case android.R.id.home:
                this.finish();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 4 shows the fans heading and hides the team section. Type 6 shows team and
        // broadcast headings with the team section visible, and type 2 shows the same headings
        // with it hidden. For all three, the list is shown and reloaded on every resume.
        if (chatType == 4 || chatType == 2 || chatType == 6) {
            if (chatType == 4) {
                primaryLabel.setText(getResources().getString(R.string.Fans));
                findViewById(R.id.TeamLayout).setVisibility(View.GONE);

            } else if (chatType == 6) {
                findViewById(R.id.TeamLayout).setVisibility(View.VISIBLE);
                secondaryLabel.setText(getResources().getString(R.string.Team));
                primaryLabel.setText(getResources().getString(R.string.Broadcast));
            } else {
                secondaryLabel.setText(getResources().getString(R.string.Team));
                primaryLabel.setText(getResources().getString(R.string.Broadcast));
                findViewById(R.id.TeamLayout).setVisibility(View.GONE);

            }
            listCard.setVisibility(View.VISIBLE);
            userList.setVisibility(View.VISIBLE);
            loadUsers();
        } else if (chatType == 1) {
            userList.setVisibility(View.GONE);
            listCard.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the room's members for roomId on behalf of the saved username, but only when a
     * network is available; with no network nothing changes. The request names the endpoint
     * getbanterroomusers and reports through the callback below.
     */
    public void loadUsers() {
        try {

            if (NetworkUtils.isNetworkAvailable(host)) {
                JSONObject postData = new JSONObject();
                postData.put("roomid", roomId);
                postData.put("username", PrefUtils.getUsername(host));
                ApiRequest2 apiRequest = new ApiRequest2(new ApiRequest2.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        // A response without success set to true leaves the current list untouched
                        // and shows a toast.
                        if (response.optBoolean("success")) {

                            JSONArray responseData = response.optJSONArray("responseData");
                            // The fan count stored for the room is set to the number of entries
                            // the server returned, before any of them are parsed.
                            ProviderUtils.updateFanCount(host, responseData.length(), roomId);
                            // Both lists are cleared before refilling, so a reload replaces rather
                            // than appends. For example, three returned entries leave exactly
                            // three users.
                            users.clear();
                            usernames.clear();
                            for (int i = 0; i < responseData.length(); i++) {

                                JSONObject userdetails = responseData.optJSONObject(i);
                                String nickname = userdetails.optString("nickname");
                                String username = userdetails.optString("username");
                                // Missing fields fall back to the org.json defaults: an empty
                                // string for optString, 0 for optInt and false for optBoolean.
                                int supportteam = userdetails.optInt("supportteam");
                                String status = userdetails.optString("status");
                                String avatar = userdetails.optString("avatar");
                                String email = userdetails.optString("email");
                                String uduid = userdetails.optString("contactno");
                                String userstatus = userdetails.optString("userstatus");
                                boolean adminTrue = userdetails.optBoolean("isAdmin");
                                boolean followed = userdetails.optBoolean("followed");

                                BanterUser banterUser = new BanterUser(nickname, username, status, avatar, userstatus, adminTrue, followed);
                                users.add(banterUser);
                                usernames.add(userdetails.optString("username"));

                            }
                            // A non-empty result builds a new adapter. An empty one only notifies
                            // the existing adapter, which shares the now cleared users list and so
                            // shows no rows.
                            if (users.size() > 0) {

                                if (chatType == 4 || chatType == 2 || chatType == 6) {
                                    // Collections.sort is stable, so the second sort keeps the
                                    // first sort's order among users its comparator treats as
                                    // equal.
                                    Collections.sort(users, new androidx.compose.foundation.text.selection.MemberNameComparator(host, 1));
                                    Collections.sort(users, new androidx.compose.ui.node.AdminsFirstComparator(3));
                                    userAdapter = new UserAdapter(BanterDetailActivity.this, users, chatType);
                                    userList.setAdapter(userAdapter);
                                }

                            } else if (userAdapter != null) {
                                userAdapter.notifyDataSetChanged();
                            }

                        } else {

                            FanUtils.showToastMessage(host, getString(R.string.Unabletonotifybroadcast));

                        }
                    }

                    // Request failures are ignored, so the list keeps whatever it showed before.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }, "getbanterroomusers", postData);

            }
        } catch (Exception e) {
            // Any exception while building the request is printed, and the list stays as it was.
            e.printStackTrace();
        }

    }

    /**
     * Handles a tap on another member. When the current user is not a room admin, the member is
     * added to local contacts if absent (or has its share info updated), and UserActivity opens
     * with chat type 1 and share-info flag 1. Admins instead get a dialog whose second entry reads
     * Unblock when status is 3 and Block otherwise; BanterOptionClickListener receives the same
     * item list to act on the choice.
     */
    public void showUserOptions(boolean admin, String username, String nickname, String avatar, int status) {

        if (!admin) {
            if (!ChatDbHelper.getInstance(host).hasContact(username))
                ProviderUtils.addContactWithStatus(host, username, null, "", 1, 1, 2, "", 0, 0, nickname, 1, avatar, "",0,0);
            else ProviderUtils.updateShareInfo(host, username);
            Intent intent = new Intent(host, UserActivity.class);
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", username);
            intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
            intent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", 1);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(host);
            builder.setTitle("");
            ArrayList<String> items = new ArrayList<>();
            items.add("View Profile");
            if (status == 3) {
                items.add("Unblock");
            } else {
                items.add("Block");
            }

            if (items.size() > 0) {
                builder.setItems(items.toArray(new String[items.size()]), new BanterOptionClickListener(BanterDetailActivity.this, items, username, nickname, avatar));
                builder.create().show();
            }
        }

    }

    /**
     * Adapter over the shared member list. Its rows follow the chatType given at construction,
     * which its nested listener also reads.
     */
    public final class UserAdapter extends BaseAdapter {
        public final List<BanterUser> users;
        public final int chatType;
        public final BanterDetailActivity activity;

        public UserAdapter(BanterDetailActivity host, ArrayList<BanterUser> users, int chatType) {
            this.activity = host;
            this.users = users;
            this.chatType = chatType;

        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id names a place in the current order rather than
            // a particular user.
            return position;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Rows are recycled: a new view is inflated only when none is given. Its ViewHolder is
            // kept in the tag so later calls skip the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.banterusers_row, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                BanterUser banterUser = users.get(position);
                // The current user's row is found by comparing the part of the username before '@'
                // with the saved username; for example, alice@host matches alice. INVISIBLE keeps
                // the button's space so rows stay aligned.
                if (banterUser.username.split("@")[0].equals(PrefUtils.getUsername(activity))) {
                    holder.followButton.setVisibility(View.INVISIBLE);

                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                    // Because views are recycled, both follow states set text, colour and
                    // background, so nothing is left over from an earlier row.
                    if (banterUser.followed) {
                        holder.followButton.setText(getString(R.string.Following));
                        holder.followButton.setTextColor(host.getColor(com.lorberex.sportsfan.footballfan.R.color.colorPrimary));
                        holder.followButton.setBackground(host.getDrawable(R.drawable.round_recent_teams_small));

                    } else {
                        holder.followButton.setText(getString(R.string.FollowWord));
                        holder.followButton.setTextColor(host.getColor(2131100752));
                        holder.followButton.setBackground(host.getDrawable(R.drawable.round_unfollowbtn));


                    }
                }

                // Types 2 and 6 show the local contact name when one exists, or else the bare
                // username, and always the fixed bio text; type 4 below shows the member's status
                // instead.
                if (chatType == 2 || chatType == 6) {
                    if (banterUser.username.split("@")[0].equals(PrefUtils.getUsername(activity))) {
                        holder.nameView.setText(getString(R.string.You));
                    } else {
                        String contactname = ChatDbHelper.getInstance(activity).getContactDisplayName(banterUser.username);
                        if (contactname != null) {
                            holder.nameView.setText(contactname);
                        } else {
                            holder.nameView.setText(banterUser.username.split("@")[0]);
                        }
                    }
                    com.bumptech.glide.Glide.with(activity)
                            .load(banterUser.avatar)
                            .placeholder(R.drawable.ic_contact_fallback)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                            .into(holder.avatarView);
                    holder.bioView.setText(activity.getString(R.string.Thisismybio));
                    // Each label is set visible or gone in both branches, so a recycled row never
                    // keeps another member's badge.
                    if (banterUser.isAdmin) {
                        holder.adminLabel.setText(R.string.Admin);
                        holder.adminLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.adminLabel.setVisibility(View.GONE);
                    }
                    // Status code 3 marks a blocked member, the same value showUserOptions checks
                    // to offer Unblock.
                    if (AppConstants.getStatusCode(banterUser.userStatus) == 3) {
                        holder.roleLabel.setText(R.string.Blocked);
                        holder.roleLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.roleLabel.setVisibility(View.GONE);
                    }

                } else if (chatType == 4) {

                    if (banterUser.username.split("@")[0].equals(PrefUtils.getUsername(activity))) {
                        holder.nameView.setText(getString(R.string.You));
                        com.bumptech.glide.Glide.with(activity)
                                .load(banterUser.avatar)
                                .dontAnimate()
                                .placeholder(R.drawable.ic_contact_fallback)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .into(holder.avatarView);
                        // The current user's own status is shown as is, even if empty. Other
                        // members' empty or null status falls back to the default bio.
                        holder.bioView.setText(banterUser.status);

                    } else {
                        String contactname = ChatDbHelper.getInstance(activity).getContactDisplayName(banterUser.username);
                        if (contactname != null) {
                            holder.nameView.setText(contactname);
                        } else {
                            holder.nameView.setText(banterUser.username.split("@")[0]);
                        }
                        String bio = banterUser.status;
                        com.bumptech.glide.Glide.with(activity)
                                .load(banterUser.avatar)
                                .dontAnimate()
                                .placeholder(R.drawable.ic_contact_fallback)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .into(holder.avatarView);
                        if (bio == null || bio.equals("")) {
                            holder.bioView.setText(activity.getString(R.string.Thisismybio));
                        } else {
                            holder.bioView.setText(bio);
                        }
                    }
                    if (banterUser.isAdmin) {
                        holder.adminLabel.setText(R.string.Admin);
                        holder.adminLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.adminLabel.setVisibility(View.GONE);
                    }
                    if (AppConstants.getStatusCode(banterUser.userStatus) == 3) {
                        holder.roleLabel.setText(getString(R.string.Blocked));
                        holder.roleLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.roleLabel.setVisibility(View.GONE);
                    }
                }

                // Fresh listeners are attached on every call, replacing those a recycled view
                // carried for its previous position.
                UserClickListener userClickListener = new UserClickListener(position);
                holder.actionLayout.setOnClickListener(userClickListener);
                FollowActionListener followActionListener = new FollowActionListener(this, holder, position, 0);
                holder.followButton.setOnClickListener(followActionListener);

            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        /**
         * Caches the row's child views, looked up once when the row is inflated.
         */
        public final class ViewHolder {
            public EmojiTextView nameView, bioView;
            public TextView adminLabel,roleLabel;
            public ImageView avatarView;
            public LinearLayout actionLayout;
            public Button followButton;

            public ViewHolder(View convertView) {
                this.nameView = (EmojiTextView) convertView.findViewById(R.id.tvComputerName);
                this.bioView = (EmojiTextView) convertView.findViewById(R.id.tvPhoneNo);
                this.avatarView = (ImageView) convertView.findViewById(R.id.imgPic);
                this.adminLabel = (TextView) convertView.findViewById(R.id.labelText);
                this.roleLabel = (TextView) convertView.findViewById(R.id.role);
                this.followButton = (Button) convertView.findViewById(R.id.ts_follow);
                this.actionLayout = (LinearLayout) convertView.findViewById(R.id.member_actions);
            }
        }

        /**
         * Row tap handler bound to one position. It reads users at click time, so it acts on
         * whoever is at that position then.
         */
        public final class UserClickListener implements View.OnClickListener {
            public int position;

            public UserClickListener(int postion) {
                this.position = postion;
            }

            @Override
            public void onClick(View v) {
                // Taps on the current user's own row are ignored. Otherwise, the admin flag is the
                // local database value for the room compared with 1, and the member's status
                // string is turned into a code for showUserOptions.
                if (chatType == 2 || chatType == 6) {
                    String username = users.get(position).username;
                    if (!username.split("@")[0].equals(PrefUtils.getUsername(host))) {

                        String contactName = ChatDbHelper.getInstance(host).getContactDisplayName(username);
                        showUserOptions(ChatDbHelper.getInstance(host).isAdmin(roomId) == 1, username, users.get(position).nickname, users.get(position).avatar, AppConstants.getStatusCode(users.get(position).userStatus));
                    }
                } else if (chatType == 4) {
                    String username = users.get(position).username;
                    if (!username.split("@")[0].equals(PrefUtils.getUsername(host))) {

                        String contactName = ChatDbHelper.getInstance(host).getContactDisplayName(username);
                        showUserOptions(ChatDbHelper.getInstance(host).isAdmin(roomId) == 1, username, users.get(position).nickname, users.get(position).avatar, AppConstants.getStatusCode(users.get(position).userStatus));
                    }

                }
            }
        }


    }


    /**
     * Reloads the member list when the chat-resume broadcast arrives, but only for types 2 and 4;
     * type 6 rooms refresh only on resume.
     */
    public final class RoomBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (chatType == 2  || chatType == 4) {
                loadUsers();
            }
        }
    }

}
