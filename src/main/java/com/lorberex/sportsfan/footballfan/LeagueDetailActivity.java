/*
 * Hosts a ChatTabsFragment for one league under a toolbar titled with the league name. onCreate
 * copies the season, chat index, round and standing extras from the intent into the fragment's
 * arguments. Results delivered to the activity are forwarded to whatever fragment sits in
 * mainContainer.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.lineup.ChatTabsFragment;

public class LeagueDetailActivity extends AppCompatActivity {
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results addressed to the activity are passed on to the fragment now in the container; if
        // none is attached the result goes no further.
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (findFragmentById != null) {
            findFragmentById.onActivityResult(i, i2, intent);
        }
    }

    @Override // androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity, androidx.core.app.ComponentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_league);
        setSupportActionBar(findViewById(com.lorberex.sportsfan.footballfan.R.id.toolbar));
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("leaguename"));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
        }
        Bundle bundle2 = new Bundle();
        // Missing int extras become 0 and a missing standing becomes null, so the fragment finds
        // all four keys.
        bundle2.putInt("seasonid", getIntent().getIntExtra("seasonid", 0));
        bundle2.putInt("chatindex", getIntent().getIntExtra("chatindex", 0));
        bundle2.putInt("round_id", getIntent().getIntExtra("round_id", 0));
        bundle2.putString("standing", getIntent().getStringExtra("standing"));
        ChatTabsFragment chatTabsFragment = new ChatTabsFragment();
        chatTabsFragment.setArguments(bundle2);
        // A fresh fragment replaces the container's content on every onCreate, including
        // recreation; commitAllowingStateLoss lets the commit go ahead even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, chatTabsFragment).commitAllowingStateLoss();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on this item id but still returns the superclass result.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void setActionBarTitle(String str) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(str);
        }
    }
}
