/*
 * Queries the stored teams of the category passed as "id", sorted by name, and shows each team's
 * name in a one-line list backed directly by the cursor. A row tap is passed to
 * ListItemClickDispatcher with kind 3.
 */
package com.lorberex.sportsfan.footballfan;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.chatdb.ChatDbHelper;
import app.listeners.ListItemClickDispatcher;

/**
 * Picks one team of a category ("id", title "categoryName") from the local team table; the tapped
 * row (ListItemClickDispatcher) goes back as "id" and "relatedteam".
 */
public class SelectTeamActivity extends AppCompatActivity {

    public SimpleCursorAdapter teamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        setTitle(getIntent().getStringExtra("categoryName"));
        // SimpleCursorAdapter needs a column named _id, so the query selects it. A missing "id"
        // extra queries category 0.
        Cursor cursor = ChatDbHelper.getInstance(this).getReadableDatabase().rawQuery(
                "SELECT _id, teamid, teamname FROM myteam WHERE categoryid = ? ORDER BY teamname",
                new String[]{String.valueOf(getIntent().getIntExtra("id", 0))});
        teamAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{"teamname"}, new int[]{android.R.id.text1}, 0);
        ListView list = findViewById(R.id.selectTeamList);
        list.setAdapter(teamAdapter);
        list.setOnItemClickListener(new ListItemClickDispatcher(this, 3));
    }
}
