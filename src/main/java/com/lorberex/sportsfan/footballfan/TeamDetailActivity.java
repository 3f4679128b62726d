/*
 * Hosts a SquadFragment for one team. The intent's extras become the fragment's arguments,
 * "teamname" becomes the toolbar title, and activity results are passed on to whatever fragment
 * holds the container.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.R;

import java.util.Objects;

import app.lineup.SquadFragment;

public class TeamDetailActivity extends AppCompatActivity {
    @Override
    @SuppressLint("WrongViewCast")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come to the activity first, so they are passed on to the fragment in the
        // container so that it can handle its own requests.
        Fragment top = this.getSupportFragmentManager().findFragmentById(2131362407);
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558699);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        // setSupportActionBar has just been called, so an action bar exists here.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(this.getIntent().getStringExtra("teamname"));
        this.getSupportActionBar().setHomeAsUpIndicator(2131231587);
        Bundle args = this.getIntent().getExtras();
        Fragment f = new SquadFragment();
        f.setArguments(args);
        // savedInstanceState is not checked, so when the activity is recreated a new SquadFragment
        // with the same arguments replaces the restored one. commitAllowingStateLoss lets the
        // commit go through even if state has already been saved.
        this.getSupportFragmentManager().beginTransaction().replace(2131362407, f).commitAllowingStateLoss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
