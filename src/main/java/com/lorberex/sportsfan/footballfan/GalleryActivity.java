/*
 * First step of picking media to send in a chat: shows the device's image folders in a grid and,
 * when one is tapped, opens GalleryChildActivity for that folder. The recipient, nickname, chat
 * type, share info and related team arrive as extras and are passed on under the same keys, so
 * each later screen reads them the same way. The static instance lets GalleryReviewActivity finish
 * this screen after sending.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import chat.ThumbnailListAdapter;
import model.ImageFolder;
import app.feed2.FanUtils;

import java.util.Objects;

public class GalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public String recipient;
    public String nickname;
    public int chatType;
    public int shareInfo;
    public int relatedTeam;
    public ThumbnailListAdapter adapter;
    public GridView gridView;
    @SuppressLint("StaticFieldLeak")
    public static GalleryActivity instance;

    public GalleryActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extra keys must match, character for character, those written in onItemClick and
        // read in GalleryChildActivity and GalleryReviewActivity. A missing int extra reads as 0.
        this.recipient = this.getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        this.nickname = this.getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.Nickname");
        this.chatType = this.getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", 0);
        this.shareInfo = this.getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.shareinfo", 0);
        this.relatedTeam = this.getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.realtedteam", 0);
        this.setContentView(R.layout.activity_gallery);
        instance = this;
        // The title is the gallery string plus the nickname. Without a nickname it uses the
        // recipient up to its first "@", so "12345@chat" becomes "12345".
        if(this.nickname != null) {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle(this.getString(R.string.gallery) + this.nickname);
        } else {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle(this.getString(R.string.gallery) + this.recipient.split("@")[0]);
        }

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        this.gridView = (GridView)this.findViewById(R.id.grid);
        // The grid is filled with the folder list from FanUtils.getImageFolders.
        this.adapter = new ThumbnailListAdapter(this, FanUtils.getImageFolders(this));
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, the list the grid shows, so the tapped cell maps
        // to its ImageFolder.
        ImageFolder albumImages = this.adapter.items.get(position);
        Intent intent = new Intent(this, GalleryChildActivity.class);
        // The album id tells the next screen which folder's media to query.
        intent.putExtra("albumid", albumImages.albumId);
        intent.putExtra("com.lorberex.sportsfan.footballfan.To", this.recipient);
        intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", this.nickname);
        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", this.chatType);
        intent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", this.shareInfo);
        intent.putExtra("com.lorberex.sportsfan.footballfan.realtedteam", this.relatedTeam);
        this.startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
