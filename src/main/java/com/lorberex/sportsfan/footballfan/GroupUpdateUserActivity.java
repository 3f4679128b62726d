/*
 * Fills two parallel lists, jids and names, from one query at creation and shows the names in a
 * plain list; the position of a tap indexes both. addMember tries the room grant through
 * SmackHelper, writes the member through MessageStore whatever the grant's outcome, and then
 * finishes, so one visit adds one fan.
 */
package com.lorberex.sportsfan.footballfan;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.chatdb.ChatDbHelper;
import app.xmpp.SmackHelper;
import feed2.MessageStore;

/**
 * Adds a fan to a group (UserProfileActivity's "add user", for the group's admin; the group's JID in
 * "com.lorberex.sportsfan.footballfan.To"): lists the fans among the contacts (contact type 1) who are not
 * members yet; a tap grants the fan membership of the group's room and stores them as a member, then closes.
 */
public class GroupUpdateUserActivity extends AppCompatActivity {
    public String roomJid;
    public ListView contactList;
    /**
     * Parallel to names: index i of each list belongs to the same contact, in nickname order.
     */
    public final ArrayList<String> jids = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_update_user);
        roomJid = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        contactList = findViewById(R.id.contactList);
        // Only members with userstatus 1 or 3 are left out, so a contact with any other status is
        // still listed. The cursor closes when the block ends.
        try (Cursor cursor = ChatDbHelper.getInstance(this).getReadableDatabase().rawQuery(
                "SELECT jid, nickname FROM contact WHERE contacttype = 1 AND jid NOT IN "
                        + "(SELECT userjid FROM roomuser WHERE roomid = ? AND (userstatus = 1 OR userstatus = 3)) "
                        + "ORDER BY nickname COLLATE NOCASE", new String[]{roomJid})) {
            while (cursor.moveToNext()) {
                jids.add(cursor.getString(0));
                // A null nickname falls back to the part of the JID before "@", so "fan12@host"
                // shows as "fan12".
                names.add(cursor.getString(1) != null ? cursor.getString(1) : cursor.getString(0).split("@")[0]);
            }
        }
        contactList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        contactList.setOnItemClickListener((parent, view, position, id) -> addMember(position));
    }

    /** Grants the fan membership of the room (a failure is logged; the member row is kept) and stores the member. */
    public void addMember(int position) {
        String jid = jids.get(position);
        try {
            SmackHelper.getInstance(this).unblockUserInRoom(4, roomJid, jid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageStore.addRoomUser(this, roomJid, names.get(position), jid, 0, 0, 0, 0, 0, "", "", false, "", "", 1);
        // The screen closes after a single tap, so adding another fan means opening it again.
        finish();
    }
}
