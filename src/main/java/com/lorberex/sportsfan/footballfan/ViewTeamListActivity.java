/*
 * Lets the user tick which teams of one category are selected. The category's teams are loaded
 * from the team content provider into the static teamItems list, and a copy of that list,
 * filteredTeams, backs the grid adapter. Row taps go through TeamAdapter.toggleItem, which flips
 * the flag on the adapter's item and on the teamItems entry with the same id. Saving reads the
 * flags from teamItems only and writes them back to the myteam table with two UPDATE statements
 * before finishing with RESULT_OK.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.chatdb.ChatDbHelper;
import app.chatdb.MyTeamUris;

import app.binding.GridFormBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.ItemClickListener2;
import app.callbacks.TeamFilterWatcher;
import app.callbacks.TeamListButtonClickListener;
import app.callbacks.TeamListItemClickListener;

import models.TeamItem;

public class ViewTeamListActivity extends AppCompatActivity {

    /**
     * Static so that the static TeamAdapter.toggleItem can reach it; it is the list whose flags
     * are saved, whatever the adapter currently shows.
     */
    public static ArrayList<TeamItem> teamItems;
    public ViewTeamListActivity contextActivity;

    public TeamAdapter adapter;
    public int categoryId;
    /**
     * Starts with the same TeamItem objects as teamItems and is the list handed to the adapter, so
     * a change to its contents changes what the grid shows.
     */
    public ArrayList<TeamItem> filteredTeams;
    public MenuItem searchMenuItem;

    public GridFormBinding binding;

    @Override
    public void onBackPressed() {
        // Cancelling returns an empty intent with RESULT_CANCELED, so the caller can tell that
        // nothing was saved.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finishAfterTransition();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GridFormBinding.inflate(getLayoutInflater());
        // Set the content view
        setContentView(binding.getRoot());
        contextActivity = this;
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_svg);
        // An empty or missing "categoryName" extra falls back to the generic title string.
        if (getIntent().getStringExtra("categoryName") != null && !getIntent().getStringExtra("categoryName").equals("")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("categoryName"));
        } else {
            getSupportActionBar().setTitle(getString(R.string.view_team_list));
        }
        // Defaults to 0 when the "id" extra is absent, and the queries below then look for
        // categoryid 0.
        categoryId = getIntent().getIntExtra("id", 0);
        binding.cardView.setVisibility(View.VISIBLE);
binding.editText.setVisibility(View.VISIBLE);
 // The info banner is shown only when a non-empty team message is stored in preferences; otherwise
 // it is removed from layout with GONE.
 if (PrefUtils.getTeamMessage(contextActivity) != null && !PrefUtils.getTeamMessage(contextActivity).equals("")) {
            ((TextView) findViewById(R.id.info_text)).setText(PrefUtils.getTeamMessage(contextActivity));
            findViewById(R.id.info_text).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.info_text).setVisibility(View.GONE);
        }
        teamItems = new ArrayList<>();
        filteredTeams = new ArrayList<>();
        // Teams are sorted by name case-insensitively, so the grid order does not depend on
        // capitalisation.
        Cursor c = getContentResolver().query(MyTeamUris.CONTENT_URI, new String[]{"_id", "teamid", "categoryid", "teamlogo", "teamname", "multicheck"}, "categoryid = ?", new String[]{String.valueOf(categoryId)}, "teamname COLLATE NOCASE ASC");
        while (c.moveToNext()) {
            // A multicheck of 0 loads as unchecked and 1 as checked; a row with any other value is
            // not added to the list.
            if (c.getInt(c.getColumnIndex("multicheck")) == 0) {
                teamItems.add(new TeamItem(c.getInt(c.getColumnIndex("teamid")), c.getString(c.getColumnIndex("teamname")), c.getString(c.getColumnIndex("teamlogo")), false));
            } else if (c.getInt(c.getColumnIndex("multicheck")) == 1) {
                teamItems.add(new TeamItem(c.getInt(c.getColumnIndex("teamid")), c.getString(c.getColumnIndex("teamname")), c.getString(c.getColumnIndex("teamlogo")), true));

            }

        }
  c.close();
        // All teams of the category are checked when the total count equals the checked count
        SQLiteOpenHelper helper = ChatDbHelper.getInstance(contextActivity);
        boolean allTeamsChecked;
        Cursor totalCursor = null;
        Cursor checkedCursor = null;
        try {
            totalCursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM myteam WHERE categoryid = ?", new String[]{String.valueOf(categoryId)});
            checkedCursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM myteam WHERE categoryid = ? AND multicheck = '1'", new String[]{String.valueOf(categoryId)});
            // The checks short-circuit, so a cursor that is null or has no first row gives false.
            // For example, 12 teams with 12 checked gives true. An empty category counts 0 and 0
            // and also gives true.
            allTeamsChecked = totalCursor != null && totalCursor.moveToFirst() && checkedCursor != null && checkedCursor.moveToFirst() && totalCursor.getInt(0) == checkedCursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while counting leaves the select-all box unticked instead of stopping
            // the screen.
            allTeamsChecked = false;
        } finally {
            if (totalCursor != null) {
                totalCursor.close();
            }
            if (checkedCursor != null) {
                checkedCursor.close();
            }
        }
       binding.checkBox.setChecked(allTeamsChecked);
        filteredTeams.addAll(teamItems);
        ArrayList<Integer> checkedTeams = new ArrayList<>();
        for (int i = 0; i < teamItems.size(); i++) {

            if (teamItems.get(i).isChecked) {

                checkedTeams.add(teamItems.get(i).id);

            }
        }
        String selectedTeams = checkedTeams.toString();
         // The list's text form "[3, 7]" is turned into "3,7" by dropping the brackets and the
         // spaces after commas.
         selectedTeams = selectedTeams.substring(1, selectedTeams.length() - 1).replace(", ", ",");

                binding.titleText.setVisibility(View.VISIBLE);

        // When the adapter has no items, the grid shows titleText ("no team found") in its place.
        binding.gridView.setEmptyView(binding.titleText);

        binding.gridView.setFastScrollEnabled(true);
        binding.gridView.setScrollingCacheEnabled(true);
        // The adapter takes filteredTeams itself, not a copy, so later changes to that list reach
        // the grid after the adapter is notified.
        adapter=new TeamAdapter(this,filteredTeams);
        binding.gridView.setAdapter(adapter);
        binding.editText.addTextChangedListener(new TeamFilterWatcher(this));
        binding.checkBox.setOnClickListener(new handlers.RoundClickListener(this, 11));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_save_only, menu);
        searchMenuItem = menu.findItem(R.id.action_save);
        // The save item is drawn as a custom action view, and a click on an action view does not
        // reach onOptionsItemSelected on its own. For that reason the click listener is attached
        // to the view.
        searchMenuItem.setActionView(R.layout.fd_next_testbutton);
        TextView tv = searchMenuItem.getActionView().findViewById(R.id.text1);
        tv.setText(getString(R.string.save));
        searchMenuItem.getActionView().setOnClickListener(new ItemClickListener2(1, this, menu));
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for every menu item before the item is handled.
        FanUtils.hideKeyboard(ViewTeamListActivity.this);
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                // Flags are read from teamItems and not from the adapter's list, so ticked teams
                // that the filter hides are still saved.
                ArrayList<Integer> checkedTeams = new ArrayList<>();
                for (int i = 0; i < teamItems.size(); i++) {

                    if (teamItems.get(i).isChecked) {

                        checkedTeams.add(teamItems.get(i).id);

                    }
                }
                SQLiteDatabase db = ChatDbHelper.getInstance(contextActivity).getReadableDatabase();
                String selectedTeams = checkedTeams.toString();
                selectedTeams = selectedTeams.substring(1, selectedTeams.length() - 1).replace(", ", ",");
                // Marks the ticked teams of this category as checked. The ids are the comma list
                // built above, for example "3,7".
                Cursor checkCursor = db.rawQuery("UPDATE myteam SET multicheck = 1 WHERE " +"categoryid"+" = '" + categoryId + "' AND " + "teamid" + " IN (" + selectedTeams + ")", null);
                // Moving the cursor makes the statement run, because rawQuery only prepares it.
                // Closing the cursor releases it.
                checkCursor.moveToNext();
                checkCursor.close();
                // Clears every other team of the category. Together with the update above, this
                // makes the table match the in-memory flags.
                Cursor uncheckCursor = db.rawQuery("UPDATE myteam SET multicheck = 0 WHERE " + "categoryid" + " = '" + categoryId + "' AND " + "teamid" + " NOT IN (" + selectedTeams + ")", null);
                uncheckCursor.moveToNext();
                uncheckCursor.close();
                setResult(RESULT_OK, new Intent());
                finish();
                return true;
            default:
                // Every other item is also reported as handled.
                return true;
        }
    }

    /**
     * Grid adapter over a list of TeamItem objects. Each cell shows the team's name, its logo and
     * a checkbox that mirrors the item's flag.
     */
    public static final class TeamAdapter extends BaseAdapter {
        public int layoutResId;
        public final Activity activity;
        public ArrayList<TeamItem> teams;

        public TeamAdapter(Activity context, ArrayList<TeamItem> teams) {
            activity = context;


            this.layoutResId = R.layout.list_item_with_text_image_three_column_vertical;

            this.teams = teams;

        }

        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public Object getItem(int i) {
            return teams.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so row ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;

            // Cells are inflated only when there is no view to recycle. A recycled cell reuses the
            // ViewHolder stored in its tag and skips the findViewById lookups.
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(layoutResId, null);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TeamItem item = teams.get(position);
            holder.nameText.setText(item.name);
            // The logo is loaded by Glide with DiskCacheStrategy.ALL, so it can be reloaded from
            // the disk cache when cells are scrolled back into view.
            Glide.with(activity).load(item.logo).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.logoImage);
            holder.checkBox.setChecked(item.isChecked);
            // The listeners are rebuilt on every bind because a recycled cell may now show a
            // different position. Without this, a tap would toggle the item the cell showed
            // before.
            holder.checkBox.setOnClickListener(new TeamListItemClickListener(this, position, holder));
            holder.rowLayout.setOnClickListener(new TeamListButtonClickListener(this, position, holder));
            return convertView;
        }

        /**
         * Flips the checked flag on the adapter's item at this position and updates the cell's
         * checkbox. It also copies the new flag to every teamItems entry with the same team id.
         * That copy is what the save action reads, even when the adapter's list holds other
         * objects.
         */
        public void toggleItem(int position, ViewHolder holder) {
                if (this.teams.get(position).isChecked) {
                int teamId=this.teams.get(position).id;
                for (int i = 0; i < teamItems.size(); i++) {
                    if(teamItems.get(i).id == teamId){
                        teamItems.get(i).isChecked=false;
                    }

                }
                this.teams.get(position).isChecked=false;
                    holder.checkBox.setChecked(false);


                } else {

                    this.teams.get(position).isChecked=true;
                    holder.checkBox.setChecked(true);
                    int teamId=this.teams.get(position).id;
                    for (int i = 0; i < teamItems.size(); i++) {
                        if(teamItems.get(i).id == teamId){
                            teamItems.get(i).isChecked=true;
                        }

                    }
                }

            }
        public static final class ViewHolder {
            public TextView nameText;
            public ImageView logoImage;
            public SmoothCheckBox checkBox;
            public RelativeLayout rowLayout;

            /**
             * Looks up the four cell views once, so later binds can reuse them.
             */
            public ViewHolder(View view) {

                nameText = view.findViewById(R.id.text2);
                logoImage = view.findViewById(R.id.image1);
                checkBox = view.findViewById(R.id.checkBox);
                rowLayout = view.findViewById(R.id.row_layout);

            }
        }
    }
}
