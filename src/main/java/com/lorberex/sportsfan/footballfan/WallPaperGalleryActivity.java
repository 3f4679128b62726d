/*
 * Shows the device's image folders in a grid built from FanUtils.getImageFolders. Tapping a folder
 * opens WallPaperGalleryChildActivity for that album with request code 1050 and passes on this
 * screen's "activity" and "isfrom_mobile_activity" extras. When a result comes back OK under
 * request code 1050 or 12051, its "filePath" extra is returned to this screen's caller with
 * RESULT_OK, and the screen finishes.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;

import java.util.Objects;

import chat.ThumbnailListAdapter;

import model.ImageFolder;

public class WallPaperGalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{

    public GridView gridView;
    public ThumbnailListAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FanUtils.logDebug("__signup PickImage  from WallpaperActivity:requestCode:" + requestCode);
        FanUtils.logDebug("__signup PickImage  from WallpaperActivity :resultCode:" + resultCode);

        // Cancelled results are ignored, so the folder grid stays open and the user can pick
        // another album.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1050) {
                Intent returnIntent = new Intent();
                // The child's file path is copied into a new intent rather than returning the
                // child's intent itself.
                returnIntent.putExtra("filePath", data.getStringExtra("filePath"));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else if (requestCode == 12051) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("filePath", data.getStringExtra("filePath"));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }


        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wall_paper_gallery);


        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_svg);

        int type = getIntent().getIntExtra("activity", 0);
        boolean from_mobile =getIntent().getBooleanExtra("isfrom_mobile_activity", false);




        gridView = (GridView) findViewById(R.id.gridview);
        // The adapter holds the folder list, and onItemClick later reads the tapped folder from
        // that same list by position.
        adapter = new ThumbnailListAdapter(this, FanUtils.getImageFolders(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFolder folder = adapter.items.get(position);
        Intent intent = new Intent(this, WallPaperGalleryChildActivity.class);
        intent.putExtra("albumid", folder.albumId);
        intent.putExtra("activity", getIntent().getIntExtra("activity", 0));
        intent.putExtra("isfrom_mobile_activity", getIntent().getBooleanExtra("isfrom_mobile_activity", false));
        // The child's result arrives in onActivityResult under request code 1050.
        startActivityForResult(intent, 1050);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Home is handled as back, but the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
