/*
 * Lets the user pick contacts to forward messages to. onCreate reads the message ids and the
 * current recipient from the intent, loads the matching contacts from the chat contact provider
 * into the static allContacts, and copies them into filteredContacts, which is the list the
 * adapter shows. Typing in the search field calls filter, which rebuilds filteredContacts in place
 * by nickname prefix and notifies the adapter. The floating button opens a composer dialog that
 * gets the same message ids and recipient.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorberex.sportsfan.footballfan.R;

import chat.ForwardContactAdapter;
import app.chatdb.ContactUri;
import model.ContactItem;
import network.TaskResult;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class ForwardMessageActivity extends AppCompatActivity implements TaskResult.ResultCallback<Boolean>, ForwardContactAdapter.ForwardListener {
    public ListView contactList;
    public EditText searchInput;
    public Toolbar toolbar;
    public ForwardMessageActivity activity;
    public ForwardContactAdapter adapter;
    public FloatingActionButton floatingActionButton;
    public String recipient;
    /**
     * Ids of the messages to forward, from the "ids" extra; they are passed unchanged to the
     * composer dialog.
     */
    public long[] messageIds;
    /**
     * Every contact loaded in onCreate. It is static, so each new instance replaces it, and filter
     * reads it as the unfiltered source.
     */
    public static ArrayList<ContactItem> allContacts;
    /**
     * The exact list object handed to the adapter; filter clears and refills this same object, so
     * it must not be reassigned after the adapter is built.
     */
    public ArrayList<ContactItem> filteredContacts;

    public ForwardMessageActivity() {
    }

    @Override
    public final void onSuccess(Boolean result) {
    }

    @Override
    public final void onError(Exception result) {
        // A failed task is only printed; nothing is shown to the user.
        result.printStackTrace();
    }

    @Override
    @SuppressLint("Range")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forward_message);
        this.activity = this;
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = (AppBarLayout)this.findViewById(R.id.appbar);
        this.setSupportActionBar(this.toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        this.contactList = (ListView)this.findViewById(R.id.contactList);
        this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        this.contactList.setEmptyView(this.findViewById(R.id.empty_view));
        this.searchInput = (EditText)this.findViewById(R.id.searchInput);
        ((TextView)this.findViewById(R.id.empty_view)).setText(R.string.no_item_title);
        this.messageIds = this.getIntent().getLongArrayExtra("ids");
        // The "to" extra is used twice: it excludes the current chat partner from the query and it
        // goes to the composer.
        this.recipient = this.getIntent().getStringExtra("to");
        this.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable text) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                filter(text);
            }
        });
        allContacts = new ArrayList();
        this.filteredContacts = new ArrayList();
        // Each row below reads only jid, nickname, supportteam, opponentteam, contacttype and _id.
        String[] projection = new String[]{"_id", "jid", "nickname", "status", "hasapp", "contacttype", "share_info", "readreceipt", "profilephoto", "profilestatus", "lastseen", "avatar", "contactno", "email", "supportteam", "opponentteam"};
        // Bound in order to the seven ? in whereClause: hasapp 1, ischatavailable 1, blocked 0,
        // jid other than the recipient, then contacttype 1 with ismycontact 1, or any contacttype
        // other than 1.
        String[] args = new String[]{String.valueOf(1), String.valueOf(1), String.valueOf(0), this.recipient, String.valueOf(1), String.valueOf(1), String.valueOf(1)};
        // Every row has hasapp 1, so the first key always ties and the list is in effect sorted by
        // nickname.
        String sortOrders = "hasapp DESC, nickname ASC";
        String whereClause = "hasapp = ? AND ischatavailable = ? AND blocked = ? AND jid != ? AND ((contacttype = ? AND ismycontact = ? ) OR (contacttype != ? ))";
        Cursor contactCursor = this.getContentResolver().query(ContactUri.CONTENT_URI, projection, whereClause, args, sortOrders);

        while(contactCursor.moveToNext()) {
            ContactItem item = new ContactItem(contactCursor.getString(contactCursor.getColumnIndex("jid")), contactCursor.getString(contactCursor.getColumnIndex("nickname")), contactCursor.getInt(contactCursor.getColumnIndex("supportteam")), contactCursor.getInt(contactCursor.getColumnIndex("opponentteam")), contactCursor.getInt(contactCursor.getColumnIndex("contacttype")), contactCursor.getInt(contactCursor.getColumnIndex("_id")));
            allContacts.add(item);
        }

        contactCursor.close();
        // The filtered list starts as a full copy, so every contact shows before anything is
        // typed.
        this.filteredContacts.addAll(allContacts);
        this.floatingActionButton = (FloatingActionButton)this.findViewById(R.id.fab);
        this.floatingActionButton.setOnClickListener(view -> {
            Dialog composerDialog = Dialog.getInstance(this.activity);
            composerDialog.show(MessageComposerUtility.getMessageComposer(this.activity, composerDialog, this.messageIds, this.recipient, 1, false));
        }
        );
        // The adapter keeps the filteredContacts reference, and this activity receives its forward
        // events.
        this.adapter = new ForwardContactAdapter(this.activity, this.filteredContacts, this);
        this.contactList.setAdapter(this.adapter);
    }

    private void filter(CharSequence text) {
        // The query and each nickname are lowercased in the default locale, so case is ignored.
        // Only the start is compared: "jo" keeps "John" and "Joanna" but not "Ajo".
        String charText = text.toString().toLowerCase(Locale.getDefault());
        this.filteredContacts.clear();
        // An empty query restores the full list rather than matching nothing.
        if(charText.length() == 0) {
            this.filteredContacts.addAll(allContacts);
        } else {
            for(int i = 0; i < allContacts.size(); ++i) {
                try {
                    if(allContacts.get(i).nickname.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                        this.filteredContacts.add(allContacts.get(i));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // Needed because the adapter's list was changed in place.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this id is treated as a back press; every item still goes on to the
        // superclass.
        if(item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
