package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.chatdb.ContactUri;
import chat.ChatListAdapter2;

/**
 * The contact picker of chat: lists the contacts who are fans (hasapp 1, contact type 1). Checking some and
 * tapping done names a group with them (CreateGroupChat, their row ids in "ids"); "New group" opens
 * GroupAddUserActivity. Opened for a new chat (NEW_CHAT), a tap on a contact opens that chat. The open picker is activeInstance, which those screens close once the group is made.
 */
public class ContactActivity extends AppCompatActivity {
    /** Extra: picked for a new chat, a tap on a contact opens the chat with them. */
    public static final String NEW_CHAT = "com.lorberex.sportsfan.footballfan.newchat";
    public static ContactActivity activeInstance;
    public ListView listView;
    public ChatListAdapter2 contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        listView = new ListView(this);
        listView.setId(R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setContentView(listView);
        contactAdapter = new ChatListAdapter2(this);
        contactAdapter.changeCursor(getContentResolver().query(ContactUri.CONTENT_URI, null,
                "hasapp = ? AND contacttype = ?", new String[]{"1", "1"}, "nickname ASC"));
        listView.setAdapter(contactAdapter);
        if (getIntent().getBooleanExtra(NEW_CHAT, false)) {
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                Cursor contact = (Cursor) contactAdapter.getItem(position);
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("com.lorberex.sportsfan.footballfan.To", contact.getString(contact.getColumnIndexOrThrow("jid")))
                        .putExtra("com.lorberex.sportsfan.footballfan.Nickname", contact.getString(contact.getColumnIndexOrThrow("nickname")))
                        .putExtra("com.lorberex.sportsfan.footballfan.chattype", 1));
                finish();
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_menu_done, 0, R.string.done);
        menu.add(Menu.NONE, R.id.menu_new_group, 1, R.string.menuitem_groupchat);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_done && listView.getCheckedItemCount() > 0) {
            startActivity(new Intent(this, CreateGroupChat.class).putExtra("ids", listView.getCheckedItemIds()));
            return true;
        } else if (item.getItemId() == R.id.menu_new_group) {
            startActivity(new Intent(this, GroupAddUserActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (activeInstance == this) {
            activeInstance = null;
        }
        contactAdapter.changeCursor(null);
        super.onDestroy();
    }
}
