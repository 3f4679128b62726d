/*
 * Lists the blocked contacts and lets the user block more. onCreate asks SmackHelper to load
 * blocked users, sets up the list with a multi-choice mode tied to the floating button, and starts
 * a loader whose cursor feeds ChatListAdapter2. That cursor reads BlockContactUris, sorted by
 * contact type. When a result with request code 1 returns, each chosen id is looked up in
 * ContactUri and blocked by its jid and nickname. search(null) then restarts the loader so the
 * list is queried again.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import com.lorberex.sportsfan.footballfan.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.chatdb.BlockContactUris;
import app.chatdb.ContactUri;
import app.callbacks.ItemClickListener3;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.ui.click.ClickHandler;
import app.xmpp.SmackHelper;
import chat.ChatListAdapter2;

import java.util.Objects;

public class BlockContactActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,SearchView.OnQueryTextListener,androidx.core.view.MenuItemCompat.OnActionExpandListener  {
    public FloatingActionButton addFab;

    /**
     * The one loader id, used both to start and to restart the blocked-contacts query.
     */
    public static final int LOADER_ID = 0;
    public TextView emptyView;

    /**
     * Last text passed to search; onMenuItemActionCollapse checks it to decide whether to reset.
     */
    public String query;
    public BlockContactActivity host;
    public ChatListAdapter2 contactsAdapter;
    public ListView contactList;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // Only a successful result with request code 1 is handled; all others go straight to the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case 1:

                    try {
                        long ids[] = intent.getLongArrayExtra("ids");
                        // A missing ids array skips both the blocking and the reload.
                        if(ids != null) {
                            for(long id : ids) {
                                ContentResolver cr = getContentResolver();
                                //query the database to get the contact info
                                String selection = ContactsContract.Contacts._ID+"=?";
                                String[] selectionArgs = new String[]{String.valueOf(id)};

                                Cursor contactCursor = cr.query(
                                        ContactUri.CONTENT_URI,null,selection, selectionArgs,null);
                                // An id with no matching contact row is skipped. For a match, the
                                // jid and nickname columns are read by name.
                                if (contactCursor.moveToFirst()) {
                                    String jid = contactCursor.getString(contactCursor.getColumnIndex("jid"));
                                    String nickname = contactCursor.getString(contactCursor.getColumnIndex("nickname"));
                                    SmackHelper.getInstance(host).blockUser(jid, nickname);
                                }
                            }
                            // Runs once after all ids are processed, restarting the loader a
                            // single time.
                            search(null);
                        }

                    }catch (Exception e){
                        // Any failure stops processing of the remaining ids and is only logged.
                        ErrorLogger.logException(e);
                    }


                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_block_contact);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);

        host = this;
        FanUtils.logDebug("SmackHelper:: BlockContactActivity Class ::");

        emptyView = (TextView) findViewById(R.id.text);
        SpannableString emptyText =new SpannableString(getResources().getString(R.string.EmptyBlockedList));

        emptyView.setText(emptyText);

        contactList = (ListView) findViewById(R.id.contactList);
        // The empty view with the no-blocked-users text appears whenever the adapter has no rows.
        contactList.setEmptyView(emptyView);
        addFab = (FloatingActionButton) findViewById(R.id.addFab);

        // Asks SmackHelper to load the blocked users before the loader is started below.
        SmackHelper.getInstance(host).loadBlockedUsers();


        addFab.setOnClickListener(new ClickHandler(this,3));
        // Long-press enters a selection mode; the listener keeps the floating button visible only
        // while at least one item is checked.
        contactList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        contactList.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(R.string.SelectWord);
                return true;
            }
            @Override
            public void onDestroyActionMode(ActionMode arg0) {
                addFab.hide();
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {

                // The subtitle shows the count; for example, two checked rows give "2 selected ".
                mode.setSubtitle(contactList.getCheckedItemCount()+ " selected ");
                if (contactList.getCheckedItemCount() > 0){
                    if (!addFab.isShown())
                        addFab.show();

                }else {
                    addFab.hide();
                }

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returning false from this and onPrepareActionMode means no action item is
                // handled and the action menu is left unchanged.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

        });
        contactList.setOnItemClickListener(new ItemClickListener3(this, 0));
        contactsAdapter = new ChatListAdapter2(this);
        contactList.setAdapter(contactsAdapter);

        // initLoader reuses an existing loader with this id, so the query is not rerun when one is
        // already running.
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }




    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only these five columns are fetched from the blocked-contacts provider.
        String[] projection = new String[] {
                BaseColumns._ID,
                "jid",
                "roomname",
                "roomjid",

                "contacttype"
        };
        // SQLite's NOCASE collation orders the type values ignoring ASCII case.
        String sortBy = "contacttype COLLATE NOCASE ASC";
        return new CursorLoader(this, BlockContactUris.CONTENT_URI, projection, null, null, sortBy);

    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor)data;
        // The new cursor replaces the adapter's current one each time the query completes.
        contactsAdapter.swapCursor(cursor);
    }



    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor when the loader is reset, so it stops reading data the loader
        // is releasing.
        contactsAdapter.swapCursor(null);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit and each text change both call search, which restarts the loader.
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);

        return true;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Null or empty text counts as no query, so collapsing then does nothing extra; returning
        // true lets the collapse go ahead.
        boolean hasQuery = (query != null && !query.equals(""));

        if (hasQuery)
            search(null); // clear the search filter

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the search view expand.
        return true;
    }


    public void search(String query) {
        // The text is stored before the restart so onMenuItemActionCollapse can tell whether a
        // search is active.
        this.query = query;
        // restart the loader to run the query again
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

}
