/*
 * Shows a searchable grid of teams from MyTeamUris through TeamCursorAdapter. The launching intent
 * sets flags and ids that decide which teams are excluded or allowed. Each text change stores
 * searchText and restarts loader 0, and onCreateLoader builds the where clause from that text and
 * those flags.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.PrefUtils;

import app.binding.GridFormBinding;

import app.callbacks.ItemClickListener3;
import app.chatdb.MyTeamUris;

import chat.TeamCursorAdapter;

import java.util.Objects;

public class TeamSearchActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {
    /**
     * When set, the list is limited to the primary and followed teams from PrefUtils instead of a
     * category.
     */
    public boolean isSupportTeam = false;
    public int primaryTeamId = 0;
    public int followedTeam1Id = 0;
    public int followedTeam2Id = 0;
    public int followedTeam3Id = 0;
    /**
     * An id to leave out of the non-selection queries; it defaults to 0 when the intent lacks it.
     */
    public int alreadySelectedTeamId;
    /**
     * Selection mode leaves out the primary team and the three followed teams.
     */
    public boolean isTeamSelection;
    /**
     * In selection mode this makes the excluded ids come from the intent instead of PrefUtils.
     */
    public boolean isFromTeamSelection;
    public int categoryId;
    /**
     * Null means no name filter; onCreateLoader also treats an empty string that way.
     */
    public String searchText;
    public GridFormBinding binding;
    public TeamCursorAdapter adapter;

    @Override
    public final void onBackPressed() {
        // RESULT_CANCELED tells the caller that no team was picked.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    @SuppressLint("Range")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GridFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isSupportTeam = getIntent().getBooleanExtra("issupportteam", false);
        alreadySelectedTeamId = getIntent().getIntExtra("alreadyslectedteam", 0);
        primaryTeamId = getIntent().getIntExtra("primaryteam", 0);
        followedTeam1Id = getIntent().getIntExtra("followed1team", 0);
        followedTeam2Id = getIntent().getIntExtra("followed2team", 0);
        followedTeam3Id = getIntent().getIntExtra("followed3team", 0);
        isTeamSelection = getIntent().getBooleanExtra("isteamselection", false);
        isFromTeamSelection = getIntent().getBooleanExtra("isfromteamselection", false);
        categoryId = getIntent().getIntExtra("id", 0);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231587);
        // A missing or empty "categoryName" falls back to a default title from resources.
        if (getIntent().getStringExtra("categoryName") != null && !getIntent().getStringExtra("categoryName").equals("")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("categoryName"));
        } else {
            getSupportActionBar().setTitle(getString(2132018434));
        }
        // The info line is shown only when the stored team message is neither null nor empty.
        if (PrefUtils.getTeamMessage(this) == null || PrefUtils.getTeamMessage(this).equals("")) {
            findViewById(R.id.info_text).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.info_text)).setText(PrefUtils.getTeamMessage(this));
            findViewById(R.id.info_text).setVisibility(View.VISIBLE);
        }
        binding.titleText.setVisibility(View.VISIBLE);
        // The title text is shown in place of the grid whenever the adapter has no rows.
        binding.gridView.setEmptyView(binding.titleText);
        adapter = new TeamCursorAdapter(this);
        binding.gridView.setAdapter(adapter);
        // Starts loader 0, which each text change later restarts.
        getLoaderManager().initLoader(0, null, this);
        binding.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Every edit re-queries; clearing the field sets searchText to null, so the next
                // query has no name filter.
                if (s.length() != 0) {
                    searchText = s.toString();
                    getLoaderManager().restartLoader(0, null, TeamSearchActivity.this);
                } else {
                    searchText = null;
                    getLoaderManager().restartLoader(0, null, TeamSearchActivity.this);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.gridView.setOnItemClickListener(new ItemClickListener3(this, 2));
    }


    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // We only have one loader, so we can ignore the value of id.
        // (It'll be '0', as set in onCreate().)
        String[] projection = {"_id", "teamid", "teamlogo", "teamname"};

        // Six where clauses are possible: selection mode with ids from the intent or from
        // PrefUtils, support mode, and the plain category mode, each with or without a name
        // filter. For example, with text "ars", both flags false, alreadySelectedTeamId 5 and
        // categoryId 2, the clause is "teamname like ? AND teamid <>? AND categoryid = ?" with
        // arguments "%ars%", "5" and "2".
        boolean flag = searchText != null && !searchText.equals("");
        String where;
        String[] whereArgs;
        if (flag) {
            if (isTeamSelection) {
                if (isFromTeamSelection) {
                    where = "teamname like ? AND teamid <>? AND teamid <>? AND teamid <>? AND teamid <>? AND categoryid = ?";
                    // The % on both sides matches the text anywhere in the team name.
                    whereArgs = new String[]{"%" + searchText + "%", String.valueOf(primaryTeamId), String.valueOf(followedTeam1Id), String.valueOf(followedTeam2Id), String.valueOf(followedTeam3Id), String.valueOf(categoryId)};
                } else {
                    where = "teamname like ? AND teamid <>? AND teamid <>? AND teamid <>? AND teamid <>? AND categoryid = ?";
                    whereArgs = new String[]{"%" + searchText + "%", String.valueOf(PrefUtils.getPrimaryTeam(this)), String.valueOf(PrefUtils.getFollowedTeam1(this)), String.valueOf(PrefUtils.getFollowedTeam2(this)), String.valueOf(PrefUtils.getFollowedTeam3(this)), String.valueOf(categoryId)};
                }
            } else {
                // Support mode does not use categoryId; it allows only the four stored teams,
                // minus the one already selected.
                if (isSupportTeam) {
                    where = "teamname like ? AND ( teamid =? OR teamid =? OR teamid =? OR teamid =?  ) AND teamid <>?";
                    whereArgs = new String[]{"%" + searchText + "%", String.valueOf(PrefUtils.getPrimaryTeam(this)), String.valueOf(PrefUtils.getFollowedTeam1(this)), String.valueOf(PrefUtils.getFollowedTeam2(this)), String.valueOf(PrefUtils.getFollowedTeam3(this)), String.valueOf(alreadySelectedTeamId)};
                } else {
                    where = "teamname like ? AND teamid <>? AND categoryid = ?";
                    whereArgs = new String[]{"%" + searchText + "%", String.valueOf(alreadySelectedTeamId), String.valueOf(categoryId)};
                }
            }
        } else {
            if (isTeamSelection) {
                if (isFromTeamSelection) {
                    where = "teamid <>? AND teamid <>? AND teamid <>? AND teamid <>? AND categoryid = ?";
                    whereArgs = new String[]{String.valueOf(primaryTeamId), String.valueOf(followedTeam1Id), String.valueOf(followedTeam2Id), String.valueOf(followedTeam3Id), String.valueOf(categoryId)};
                } else {
                    where = "teamid <>? AND teamid <>? AND teamid <>? AND teamid <>? AND categoryid = ?";
                    whereArgs = new String[]{String.valueOf(PrefUtils.getPrimaryTeam(this)), String.valueOf(PrefUtils.getFollowedTeam1(this)), String.valueOf(PrefUtils.getFollowedTeam2(this)), String.valueOf(PrefUtils.getFollowedTeam3(this)), String.valueOf(categoryId)};
                }
            } else {
                if (isSupportTeam) {
                    where = " ( teamid =? OR teamid =? OR teamid =? OR teamid =?  ) AND teamid <>?";
                    whereArgs = new String[]{String.valueOf(PrefUtils.getPrimaryTeam(this)), String.valueOf(PrefUtils.getFollowedTeam1(this)), String.valueOf(PrefUtils.getFollowedTeam2(this)), String.valueOf(PrefUtils.getFollowedTeam3(this)), String.valueOf(alreadySelectedTeamId)};
                } else {
                    where = "teamid <>? AND categoryid = ?";
                    whereArgs = new String[]{String.valueOf(alreadySelectedTeamId), String.valueOf(categoryId)};
                }
            }
        }
        // All values are passed as arguments, not joined into the SQL, and rows are sorted by team
        // name without regard to case.
        return new CursorLoader(this, MyTeamUris.CONTENT_URI, projection, where, whereArgs, "teamname COLLATE NOCASE ASC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        adapter.swapCursor(cursor);
        // Fast scrolling is switched on again after each load.
        binding.gridView.setFastScrollEnabled(true);
        binding.gridView.setScrollingCacheEnabled(true);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Passing null drops the adapter's reference before the loader closes the cursor.
        adapter.swapCursor(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
