/*
 * Shows a list of categories read from CategoryProvider and passes a chosen team back to the
 * caller once a child screen returns successfully. A CursorLoader runs the query, and the rows go
 * to CategoryCursorAdapter through the loader callbacks. When the launching intent carries "value"
 * 6, a multi-check mode applies: the adapter is built with mode 1, a counter row and a done action
 * are shown, and the checked team ids from ChatDbHelper are kept in selectedTeamIds, which a back
 * press writes into the myteam table's multicheck column. A local TeamSaved broadcast restarts the
 * loader; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.R;
import com.google.android.exoplayer2.ui.SelectAllTeamsDialogListener;

import app.binding.ListRowBinding;
import app.callbacks.ListItemClickListener;
import app.chatdb.CategoryProvider;
import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.ui.dialog.DialogButtonClickListener;
import app.ui.dialog.ViewClickHandler;
import chat.CategoryCursorAdapter;
import listeners.ActionClickListener;

import java.util.ArrayList;

public class TeamCategoryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Created along with the activity, so the same instance is both registered and unregistered;
     * passing a new instance to unregisterReceiver would not remove the registered one.
     */
    public TeamSavedReceiver teamSavedReceiver = new TeamSavedReceiver();
    public CategoryCursorAdapter adapter;
    /**
     * Set to this in onCreate and used as the Context for ChatDbHelper, the adapter and the
     * loader; it is null until onCreate runs.
     */
    public TeamCategoryActivity activity;
    /**
     * Filled only in onCreateOptionsMenu in multi-check mode; otherwise it stays null, and
     * onBackPressed checks for that before writing to the database.
     */
    public ArrayList<Integer> selectedTeamIds;
    /**
     * The done item from the inflated menu, made visible only in multi-check mode.
     */
    public MenuItem actionItem;
    /**
     * Serves both as the adapter mode for normal lists and as the id of the first loader.
     */
    public static final int defaultValue =0;

    public ListRowBinding binding;
    /**
     * Acts only on RESULT_OK. Request codes 1002 to 1005 copy "teamid" (0 when absent) into a new
     * result and close; 1003 and 1004 close with finishAfterTransition, 1002 and 1005 with plain
     * finish. 1000 forwards "id" and "relatedteam". 1001 keeps the screen open and refreshes the
     * counter and the select-all box. Any other code is ignored.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == RESULT_OK) {
            if (i == 1004) {
                Intent intent1 = new Intent();
                // A fresh Intent is built so that only this extra reaches the caller; for example,
                // a child returning teamid 42 yields a result carrying 42.
                intent1.putExtra("teamid", intent.getIntExtra("teamid", 0));
                setResult(RESULT_OK, intent1);
                this.finishAfterTransition();
            } else if (i == 1003) {
                Intent intent2 = new Intent();
                intent2.putExtra("teamid", intent.getIntExtra("teamid", 0));
                setResult(RESULT_OK, intent2);
                this.finishAfterTransition();
            } else if (i == 1002) {
                Intent intent3 = new Intent();
                intent3.putExtra("teamid", intent.getIntExtra("teamid", 0));
                setResult(RESULT_OK, intent3);
                this.finish();
            } else if (i == 1005) {
                Intent intent4 = new Intent();
                intent4.putExtra("teamid", intent.getIntExtra("teamid", 0));
                setResult(RESULT_OK, intent4);
                this.finish();
            } else if (i == 1000) {
                Intent intent5 = new Intent();
                intent5.putExtra("id", intent.getIntExtra("id", 0));
                intent5.putExtra("relatedteam", intent.getStringExtra("relatedteam"));
                setResult(RESULT_OK, intent5);
                this.finish();
            } else if (i == 1001) {
                // Re-reads the checked state from ChatDbHelper, since the child screen may have
                // changed it; the label is the string resource, a space, and the count, so three
                // checked teams give "<label> 3".
                this.binding.row1Text.setVisibility(View.VISIBLE);
                this.binding.checkBox.setChecked(ChatDbHelper.getInstance(activity).isAllTeamsChecked());
                if (ChatDbHelper.getInstance(activity).getCheckedTeamIds().size() > 0) {
                    this.binding.row1Text.setText(getResources().getString(2132018456) + " "+ChatDbHelper.getInstance(activity).getCheckedTeamIds().size());
                } else {
                    this.binding.row1Text.setText(getResources().getString(2132018456) + " "  + "0");
                }
                // Redraws the rows so their check marks follow the database without running the
                // loader again.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With teams selected, it turns the list into a SQL id list: [3, 7, 12] becomes "3, 7, 12"
     * once the brackets are cut, and then "3,7,12". The first statement sets multicheck to 1 for
     * those ids and the second sets 0 for every other team, so the table matches the list. An
     * empty or null list skips both writes. The result is then RESULT_CANCELED.
     */
    @Override
    public final void onBackPressed() {
        if (selectedTeamIds != null && selectedTeamIds.size() > 0) {
            ArrayList<Integer> arrayList = this.selectedTeamIds;
            SQLiteDatabase readableDatabase = ChatDbHelper.getInstance(activity).getReadableDatabase();
            String substring = arrayList.toString().substring(1, arrayList.toString().length() - 1);
            Cursor rawQuery = readableDatabase.rawQuery("UPDATE myteam SET multicheck = 1 WHERE teamid IN (" + substring.replace(", ", ",") + ")", null);
            // A rawQuery cursor runs its statement only when it is first moved, so this step is
            // what carries out the UPDATE before the cursor is closed.
            rawQuery.moveToNext();
            String replace = substring.replace(", ", ",");
            rawQuery.close();
            Cursor rawQuery2 = readableDatabase.rawQuery("UPDATE myteam SET multicheck = 0 WHERE teamid NOT IN (" + replace + ")", null);
            rawQuery2.moveToNext();
            rawQuery2.close();
        }
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle onCreate) {
        super.onCreate(onCreate);
        // The binding has to exist before any later line reads its views.
        binding = ListRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The up arrow that onOptionsItemSelected answers (android.R.id.home), on the theme's action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.activity = this;
        FanUtils.logDebug("select team from TeamCategoryActivity::: in onCreate Method");
        getIntent().getStringExtra("from");
        // The "isAdmin" extra chooses one of two headings: "filter" selects the first, and any
        // other value or none selects the second.
        if (getIntent().getStringExtra("isAdmin") != null && getIntent().getStringExtra("isAdmin").equals("filter")) {
            this.binding.row2Text.setText(getString(2132018452));
        } else {
            this.binding.row2Text.setText(getString(2132018434));
        }
        IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.TeamSaved");
        try {
            LocalBroadcastManager.getInstance((Context) this).registerReceiver(this.teamSavedReceiver, intentFilter);
            FanUtils.logDebug("select team from TeamCategoryActivity::: inBroadCast send");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The left container stays visible until a non-empty load or a TeamSaved broadcast hides
        // it.
        this.binding.leftContainer.setVisibility(View.VISIBLE);
        if (getIntent().getIntExtra("value", 0) == 6) {
            adapter = new CategoryCursorAdapter(this.activity, 1);
        } else {
            adapter = new CategoryCursorAdapter(this.activity, defaultValue);
        }
        binding.listview.setAdapter(adapter);
        // Starts loader 0, and the rows then arrive through onCreateLoader and onLoadFinished.
        getLoaderManager().initLoader(defaultValue, null, this);
        this.binding.listview.setOnItemClickListener(new ListItemClickListener(this, 2));
        this.binding.checkBox.setOnClickListener(new ViewClickHandler(this, 10));
        this.binding.row3Image.setOnClickListener(new androidx.navigation.b_2(this, 9));
    }


    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        FanUtils.logDebug("select team from TeamCategoryActivity::: onCreateLoader");
        String[] projection = {"_id", "categoryid", "categoryname", "categorylogo"};
        return new CursorLoader(activity, CategoryProvider.CONTENT_URI, projection, (String) null, (String[]) null, "categoryid COLLATE NOCASE ASC");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        actionItem = menu.findItem(R.id.action_done);
        this.actionItem.setActionView(2131558437);
        ((TextView) actionItem.getActionView().findViewById(com.lorberex.sportsfan.footballfan.R.id.text1)).setText(getString(2132017189));
        actionItem.getActionView().setOnClickListener(new ActionClickListener(2, this, menu));
        if (getIntent().getIntExtra("value", 0) == 6) {
            binding.row1Text.setVisibility(View.VISIBLE);
            // The null check covers layouts in which the binding has no such card.
            if (binding.row3Card != null) {
                binding.row3Card.setVisibility(View.VISIBLE);
            }
            selectedTeamIds = ChatDbHelper.getInstance(activity).getCheckedTeamIds();
            if (selectedTeamIds.size() > 0) {
                binding.row1Text.setText(getResources().getString(2132018456) + " " +selectedTeamIds.size());
            } else {
                binding.row1Text.setText(getResources().getString(2132018456) + " "  + "0");
            }
            binding.checkBox.setChecked(ChatDbHelper.getInstance(activity).isAllTeamsChecked());
            actionItem.setVisible(true);
        } else {
            actionItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Unregistering is wrapped in a try block, so a failure there is printed and does not stop
        // teardown.
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance((Context) this).unregisterReceiver(this.teamSavedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a TeamSaved broadcast arrives, it hides the left container and restarts loader 1 so
     * that the list is queried again.
     */
    class TeamSavedReceiver extends BroadcastReceiver {
        TeamSavedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            TeamCategoryActivity.this.binding.leftContainer.setVisibility(View.GONE);
            FanUtils.logDebug("select team from TeamCategoryActivity::: BroadcastReceiver");
            TeamCategoryActivity.this.getLoaderManager().restartLoader(1, (Bundle) null, TeamCategoryActivity.this);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        FanUtils.logDebug("select team from TeamCategoryActivity::: onLoadFinished::data count::" + cursor.getCount());
        if (cursor.getCount() > 0) {
            binding.leftContainer.setVisibility(View.GONE);
        }
        adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        FanUtils.logDebug("select team from TeamCategoryActivity::: onLoaderReset");
        adapter.swapCursor(null);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_done) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it, so the user has to press one
     * of the two buttons. The flag chooses the message and is passed to both button handlers along
     * with this activity.
     */
    public final void showConfirmDialog(Boolean bool) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        if (bool) {
            builder.setMessage(getString(2132017164));
        } else {
            builder.setMessage(getString(2132017163));
        }
        builder.setPositiveButton(getResources().getString(2132019311), new SelectAllTeamsDialogListener(2, this, bool));
        builder.setNegativeButton(getResources().getString(2132018229), new DialogButtonClickListener(1, this, bool));
        builder.create().show();
    }
}
