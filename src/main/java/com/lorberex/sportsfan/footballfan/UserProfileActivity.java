/*
 * Shows a profile screen for the JID passed in the "To" extra. Inside onCreate it reads the mute,
 * block, nickname, display name and status values from ChatDbHelper and from the contact content
 * provider. When chatType is 2 or 4 it lists room members instead, through a CursorLoader on
 * RoomUserUris that is restarted in each onResume; the loader callbacks swap the resulting cursor
 * into UserCursorAdapter. The block and mute controls write through MessageStore, and blocking
 * also goes through SmackHelper. Both controls re-read the stored flag at tap time rather than
 * trusting what the views show. The app bar offset listener shows or hides the toolbar header as
 * the bar collapses.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lorberex.sportsfan.footballfan.profile.HeaderView;


import fan.football.app.core.ContactOptionListener;
import fan.football.app.core.adapter.UserCursorAdapter;
import app.chatdb.ContactUri;
import app.chatdb.ChatDbHelper;
import app.chatdb.RoomUserUris;
import model.ContactRow;
import fanapp.common.core.base.util.AvatarUtils;
import feed2.MessageStore;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;
import app.xmpp.SmackHelper;

import java.io.File;
import java.util.ArrayList;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class UserProfileActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, LoaderManager.LoaderCallbacks {
    /**
     * Flipped by onOffsetChanged each time it changes the toolbar header's visibility: it becomes
     * true after the header is hidden and false after it is shown. Starting at false means the
     * first offset short of full collapse hides the header.
     */
    public boolean isHeaderShown = false;
    public HeaderView toolbarHeaderView;
    public HeaderView floatHeaderView;
    public AppBarLayout appBar;
    public ImageView avatarImage, contactAvatar, contactAvatar2;
    public Toolbar toolbar;
    public TextView usernameTitle, blockTitle, statusText;
    public CardView noOfUserCard, addUserCard, blockCard;
    public SwitchCompat muteSwitch;
    public String displayName;
    public AppCompatImageView muteImage;
    public SmackHelper contactManager;
    public ListView userListView;
    public UserCursorAdapter userAdapter;
    /**
     * Read from the intent extra. Most later lookups and the title logic split it on "@", so every
     * path in onCreate depends on it being non-null.
     */
    public String  userJid;
    /**
     * A value of 0 means the extra was absent, and onCreate then takes the type stored for the
     * contact. Types 2 and 4 switch the screen to the member list, and type 1 shows the avatar and
     * status text.
     */
    public int  chatType;

    /**
     * Hands the loader's cursor to the adapter. swapCursor does not close the old cursor, which
     * stays under the loader's management.
     */
    public void setUserCursor(Cursor cursor) {
        userAdapter.swapCursor(cursor);

    }
    /**
     * restartLoader with id 0 drops the current loader and builds a new one through
     * onCreateLoader, so the member list is queried again. It needs userAdapter, which exists only
     * for chat types 2 and 4; onResume checks for those types before calling this.
     */
    public final void reloadLoader() {
        getLoaderManager().restartLoader(0, null, this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userJid=getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        chatType=getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.chattype",0);
        setContentView(R.layout.activity_userprofile);
        // getIntExtra returns 0 when the caller passed no type, so in that case the type is taken
        // from the database.
        if (chatType==0) {
            chatType = ChatDbHelper.getInstance(this).getContactType(userJid);
        }
        toolbarHeaderView = findViewById(R.id.toolbar_header_view);
        floatHeaderView = findViewById(R.id.float_header_view);
        appBar = findViewById(R.id.appbar);
        toolbar=findViewById(R.id.toolbar);
        userListView =findViewById(R.id.roomuserlist);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        getSupportActionBar().setTitle("");
        contactManager = SmackHelper.getInstance(this);
        avatarImage =findViewById(R.id.image);
        muteImage =findViewById(R.id.mute_image);
        contactAvatar = findViewById(R.id.contact_avatar);
        contactAvatar2 = findViewById(R.id.contact_avatar2);
        usernameTitle =findViewById(R.id.username_title);
        statusText =findViewById(R.id.status);
        blockCard =findViewById(R.id.block);

        blockTitle =findViewById(R.id.block_title);
        CardView muteCard =findViewById(R.id.mute);
        muteSwitch=findViewById(R.id.muteButton);
        addUserCard =findViewById(R.id.adduser);

        noOfUserCard =findViewById(R.id.noofuser);
        TextView noofuser_title=findViewById(R.id.noofuser_title);
        // A mute flag of 1 unchecks the switch, labels it "Sound Off" and shows the mute icon. Any
        // other value leaves the layout defaults in place.
        int ismuteuser = ChatDbHelper.getInstance(this).getMute(userJid);

        if (ismuteuser==1){
            muteSwitch.setChecked(false);
            muteSwitch.setText("Sound Off");
            muteImage.setBackgroundResource(R.drawable.ic_notifications_mute);
        }
        int getBlockStatus = ChatDbHelper.getInstance(this).getBlocked(userJid);


        // A block flag of 1 relabels the card "Unblock". The click handler re-reads the flag, so
        // the dialog text follows the stored state rather than this label.
        if (getBlockStatus == 1) {

            blockTitle.setText("Unblock");
        }
        blockCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserProfileActivity.this);

                // Chooses the dialog title and message from the flag stored at click time.
                if (ChatDbHelper.getInstance(UserProfileActivity.this).getBlocked(userJid)==1){
                    alertDialog.setTitle("Unblock");
                    alertDialog.setMessage("Do you really want to unblock this user?");
                }
                else {
                    alertDialog.setTitle("Block");
                    alertDialog.setMessage("Do you really want to block this user?");
                }
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.yes_label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The database and XMPP calls below run on a worker thread; the label is
                        // set on the UI thread once they are done.
                        new Thread(() -> {
                        // The flag is read again on the worker thread, and if it is neither 1 nor
                        // 0 nothing changes. On the unblock path, updateContactSettings receives 0
                        // plus the span from the stored block time to now, and the contact entry
                        // of type 1 is removed. Only then is the server call made, so when it
                        // throws, the exception is printed and the local changes stay in place.
                        if (ChatDbHelper.getInstance(UserProfileActivity.this).getBlocked(userJid)==1) {
                            long fromTime=ChatDbHelper.getInstance(UserProfileActivity.this).getBlockedTime(userJid);
                            long currentTime=System.currentTimeMillis();
                                MessageStore.updateContactSettings(
                                        UserProfileActivity.this,
                                        userJid,  0,fromTime,currentTime);
                            MessageStore.removeContact(UserProfileActivity.this,
                                    1, userJid, userJid);
                            try {
                                SmackHelper.getInstance(UserProfileActivity.this).unblockUser(userJid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Views may only be touched on the UI thread, so the label change is
                            // posted there after the database and server calls.
                            runOnUiThread(() -> blockTitle.setText("Block"));

                              }
                        else if (ChatDbHelper.getInstance(UserProfileActivity.this).getBlocked(userJid)==0) {
                            // On the block path, the start time is now and the end time is 0. A
                            // type 1 room contact entry is added with the display name before
                            // SmackHelper blocks the user.
                            long fromTime=System.currentTimeMillis();
                            long toTime=0;
                                MessageStore.updateContactSettings(
                                        UserProfileActivity.this,
                                        userJid,  1,fromTime,toTime);
                            MessageStore.addRoomContact(
                                    UserProfileActivity.this,
                                    userJid, userJid, 1, displayName);
                            try {
                                SmackHelper.getInstance(UserProfileActivity.this).blockUser(userJid, displayName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            runOnUiThread(() -> blockTitle.setText("Unblock"));
                        }
                        }).start();
                    }
                });
                alertDialog.setNegativeButton(R.string.no_label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                alertDialog.show();

            }

        });
        addUserCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GroupUpdateUserActivity for the same JID. The card becomes visible only
                // for chatType 4 when isAdmin returns 1.
                Intent addUserIntent = new Intent(UserProfileActivity.this, GroupUpdateUserActivity.class);
                addUserIntent.putExtra("com.lorberex.sportsfan.footballfan.To", userJid);
                startActivity(addUserIntent);
            }
        });
        muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The isChecked argument is not used. The stored flag decides instead: 1 writes 0
                // and shows "Sound On", 0 writes 1 and shows "Sound Off", and any other value does
                // nothing.
                if (ChatDbHelper.getInstance(UserProfileActivity.this).getMute(userJid)==1) {
                    MessageStore.setMuteStatus(UserProfileActivity.this,
                            userJid, 0);

                    muteSwitch.setText("Sound On");
                    muteImage.setBackgroundResource(R.drawable.ic_notifications_active);
                }
                else if (ChatDbHelper.getInstance(UserProfileActivity.this).getMute(userJid)==0) {
                    MessageStore.setMuteStatus(UserProfileActivity.this,
                            userJid, 1);
                    muteSwitch.setText("Sound Off");
                    muteImage.setBackgroundResource(R.drawable.ic_notifications_mute);
                }
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The viewer opens only when the avatar file exists on disk; otherwise the tap
                // does nothing.
                File wallpaperlocation = AvatarUtils.getAvatarFile(userJid, UserProfileActivity.this);
                if (wallpaperlocation.exists()) {
                    try {
                        startActivity(new Intent(
                                UserProfileActivity.this, MediaViewerActivity.class).putExtra("url", wallpaperlocation.getAbsolutePath())
                                .putExtra("caption", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Chat types 2 and 4 hide the detail container and show the member list. The adapter
        // starts with a null cursor and is filled when the loader finishes. initLoader reuses an
        // existing loader with id 0 if there is one.
        if (chatType == 2 || chatType == 4) {
            View userdetailcontainer = findViewById(R.id.user_detail_container);
            userdetailcontainer.setVisibility(View.GONE);
            userAdapter = new UserCursorAdapter(this, null, chatType);
            userListView.setAdapter(userAdapter);
            userListView.setVisibility(View.VISIBLE);
            noOfUserCard.setVisibility(View.VISIBLE);
            int is_adminuser = ChatDbHelper.getInstance(this).isAdmin(userJid);
            // The add-user card needs both an admin flag of 1 for this JID and chatType 4.
            if (is_adminuser==1 && chatType == 4) {
                addUserCard.setVisibility(View.VISIBLE);
            }
            getLoaderManager().initLoader(0, null, this);
        }
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the adapter's cursor moved to the tapped row, and the column
                // names come from the projection in onCreateLoader.
                Cursor mChildCursor = (Cursor) userAdapter.getItem(position);
                if (chatType == 2) {
                    String From = mChildCursor.getString(mChildCursor.getColumnIndex("userjid"));
                    String mFromUserId = From.split("@")[0];
                    String mMyUserId = UserPrefs.getUsername(UserProfileActivity.this);
                    // Comparing the part before "@" with the stored username means tapping one's
                    // own row does nothing. Any other row opens the options dialog with this
                    // profile's admin flag and the row's userstatus.
                    if (!mFromUserId.equals(mMyUserId)) {
                        String storedNickname = ChatDbHelper.getInstance(UserProfileActivity.this).getNickname(From);
                        boolean is_useradmin = ChatDbHelper.getInstance(UserProfileActivity.this).isAdmin(userJid)==1;
                        String userNickname = mChildCursor.getString(mChildCursor.getColumnIndex("nickname"));
                        String contact_avatar = mChildCursor.getString(mChildCursor.getColumnIndex("avatar"));
                        int userstatus = mChildCursor.getInt(mChildCursor.getColumnIndex("userstatus"));
                        showContactOptions(is_useradmin, From, userstatus);
                    }
                } else if (chatType == 4) {
                    String Fromuser = mChildCursor.getString(mChildCursor.getColumnIndex("userjid"));
                    String[] name = Fromuser.split("@");
                    String nickname = name[0];
                    String mMyUserId = UserPrefs.getUsername(UserProfileActivity.this);
                    if (!nickname.equals(mMyUserId)) {

                    }
                }
                    }
                });
        appBar.addOnOffsetChangedListener(this);
        // If the lookup throws, the exception is printed and displayName stays null, so the title
        // logic falls back to the JID's local part.
        try {
            displayName
                    = ChatDbHelper.getInstance(this).getContactDisplayName(userJid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set to 1 when a contact row exists for the JID. This value drives both the avatar and
        // status branch and the title choice.
        int status = ChatDbHelper.getInstance(this).hasContact(userJid) ? 1 : 0;
        // the profile photo flag is read but not used
        SQLiteOpenHelper photoHelper = ChatDbHelper.getInstance(this);
        Cursor photoCursor = photoHelper.getReadableDatabase().rawQuery(
                "SELECT profilephoto FROM contact WHERE jid=? LIMIT 1", new String[]{userJid});
        while (photoCursor.moveToNext()) {
            photoCursor.getInt(photoCursor.getColumnIndex("profilephoto"));
        }
        photoCursor.close();
        String nickname =  ChatDbHelper.getInstance(
                UserProfileActivity.this).getNickname(userJid);

        SQLiteOpenHelper statusHelper = ChatDbHelper.getInstance(this);
        Cursor profileStatusCursor = statusHelper.getReadableDatabase().rawQuery(
                "SELECT profilestatus FROM contact WHERE jid=? LIMIT 1", new String[]{userJid});
        // Stays 0 when no contact row matches. With LIMIT 1 the loop reads at most one row.
        int profilestatus = 0;
        while (profileStatusCursor.moveToNext()) {
            profilestatus = profileStatusCursor.getInt(profileStatusCursor.getColumnIndex("profilestatus"));
        }
        profileStatusCursor.close();
        ChatDbHelper databaseHelper = ChatDbHelper.getInstance(this);
        String statusmsg = null;
        try {
            // The status message is read through the content provider. It stays null when no row
            // matches or the query throws, and with several rows the last one wins.
            Cursor statusMsgCursor = databaseHelper.context.getContentResolver().query(ContactUri.CONTENT_URI,
                    new String[]{"status"}, "jid=?", new String[]{String.valueOf(userJid)}, null);
            while (statusMsgCursor.moveToNext()) {
                statusmsg = statusMsgCursor.getString(statusMsgCursor.getColumnIndex("status"));
            }
            statusMsgCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only chatType 1 fills the status text. Type 2 shows two team logos, type 4 shows the
        // empty-group image, and any other type shows the generic profile image.
        if (status == 1) {
            if (chatType == 1) {
                AvatarUtils.loadAvatar(this, userJid, avatarImage);
                avatarImage.setVisibility(View.VISIBLE);
                findViewById(R.id.vs).setVisibility(View.GONE);

                if (profilestatus == 0) {
                    // A null or empty stored status falls back to the default status string.
                    if (statusmsg != null && !statusmsg.equals("")) {
                        statusText.setText(statusmsg);

                    } else {
                        statusText.setText(getString(R.string.default_status));
                    }
                } else if (profilestatus == 1) {
                    try {
                        SmackHelper.getInstance(UserProfileActivity.this);
                        JidCreate.bareFrom(userJid);
                        // the remote status lookup always ends in a NullPointerException, so the
                        // stored status is shown
                        throw new NullPointerException();
                    } catch (XmppStringprepException | NullPointerException e) {
                        e.printStackTrace();
                        if (statusmsg != null && !statusmsg.equals("")) {
                            statusText.setText(statusmsg);
                        } else {
                            statusText.setText(getString(R.string.default_status));
                        }
                    }
                }

            } else if (chatType == 2) {
                // The first ContactRow supplies both team ids, so at least one row must exist. A
                // nonzero id loads that team's logo into its avatar with Glide, and an id of 0
                // clears the image.
                ArrayList<ContactRow> gm = (ArrayList<ContactRow>) ChatDbHelper.getInstance(this).getContactRows(userJid);
                if (gm.get(0).supportTeam != 0) {
                    Glide.with(UserProfileActivity.this).load(ChatDbHelper.getInstance(UserProfileActivity.this).getTeamLogo(gm.get(0).supportTeam)).into(contactAvatar);
                } else
                {
                    contactAvatar.setImageResource(0);
                }
                if (gm.get(0).opponentTeam != 0) {
                    Glide.with(UserProfileActivity.this).load(ChatDbHelper.getInstance(UserProfileActivity.this).getTeamLogo(gm.get(0).opponentTeam)).into(contactAvatar2);
                } else
                {
                    contactAvatar2.setImageResource(0);
                }

            } else if (chatType == 4) {
                avatarImage.setImageResource(R.drawable.group_image_for_empty);
            } else {
                avatarImage.setImageResource(R.drawable.ic_settings_profile);
            }
        } else {
            // Without a contact row the screen shows the generic image and the default status,
            // whatever the chatType.
            avatarImage.setImageResource(R.drawable.ic_settings_profile);
            statusText.setText(getString(R.string.default_status));

            avatarImage.setVisibility(View.VISIBLE);
            findViewById(R.id.vs).setVisibility(View.GONE);
        }
        // Title precedence for a known contact is: nickname, then an all-digit local part, then
        // the display name, then the local part. For example, "12345@host" with no nickname
        // becomes "12345". An unknown contact uses the display name, or the local part if that is
        // null.
        String titleName="";
        if (status == 1) {
            if (nickname != null) {
                titleName = nickname;
            } else {
                if (userJid.split("@")[0].matches("\\d+")) {
                    String numberString = userJid.split("@")[0];
                    titleName = numberString; }
                 else {
                    titleName = displayName;

                    if (titleName == null) {
                        titleName = userJid.split("@")[0];
                    }

                }
            }
        } else if (status == 0) {
            titleName = displayName;
            if (titleName == null) {
                titleName = userJid.split("@")[0];
            }
        }

        toolbarHeaderView.titleView.setText(titleName);
        floatHeaderView.titleView.setText(titleName);
        // The username line always shows the text before the first "@".
        usernameTitle.setText(userJid.split("@")[0]);
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects member rows of this room whose userstatus is 1 or 3. Status 3 is what makes
        // showContactOptions offer "Unblock". Rows sort by isadmin ascending, then by JID ignoring
        // case.
        String[] projection = new String[]{
                "_id", "userjid",
                "userteam", "nickname",
                "status", "lastseen",
                "profilephoto", "profilestatus",
                "readreceipt", "avatar",
                "isadmin", "email",
                "contactno", "userstatus"
        };
        final String selection = "roomid = ? AND (userstatus = 1 OR userstatus = 3)";
        final String[] selectionArgs = new String[]{userJid};
        final String sortOrder = "isadmin ASC, userjid COLLATE NOCASE ASC";
        return new CursorLoader(this,
                RoomUserUris.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        setUserCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Swapping in null makes the adapter let go of the cursor before the loader releases it.
        userAdapter.swapCursor(null);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset is negative while the bar collapses. For example, with a scroll range of 300,
        // an offset of -300 gives 1.0 and -150 gives 0.5. A range of 0 gives NaN, which matches
        // neither branch, so nothing changes.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        if (percentage == 1f && isHeaderShown) {
            //app bar fully collapsed: show the toolbar header
            toolbarHeaderView.setVisibility(View.VISIBLE);
            isHeaderShown = !isHeaderShown;

        } else if (percentage < 1f && !isHeaderShown) {
            //app bar not fully collapsed: hide the toolbar header
            toolbarHeaderView.setVisibility(View.GONE);
            isHeaderShown = !isHeaderShown;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the member list each time the screen returns to the foreground, for example
        // after the add-user screen closes.
        if (chatType == 2 || chatType == 4) {
            reloadLoader();
        }
    }

    /**
     * "Message" is always the first option. "Block" or "Unblock" is added only for admins, and
     * "Unblock" is chosen when userstatus is 3. The listener receives the same list, so it can map
     * the tapped index back to its label.
     */
    public void showContactOptions(boolean isadmin, String userjid, int userstatus) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserProfileActivity.this);
        alertDialog.setTitle("");
        ArrayList<String> optionsList = new ArrayList<>();
        optionsList.add("Message");
        if (isadmin) {
            if (userstatus == 3) {
                optionsList.add("Unblock");
            } else {
                optionsList.add("Block");
            }
        }
        alertDialog.setItems((CharSequence[]) optionsList.toArray(new String[optionsList.size()]), new ContactOptionListener(this, optionsList, userjid));
        final AlertDialog mAlertDialog = alertDialog.create();
        mAlertDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
