/*
 * Lists the media folders from FanUtils.getImageFolders in a grid, as the first step of picking an
 * image. Tapping a folder opens FanUpdateGalleryChildActivity for that album with request code
 * 201. When the child returns OK, its "images" extra is passed back unchanged to whoever started
 * this screen. Back and Up both return RESULT_CANCELED.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import chat.ThumbnailListAdapter;
import app.feed2.FanUtils;

public class FanUpdateGalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public Context context;
    public GridView gridView;
    public ThumbnailListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        context=this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        gridView=(GridView)findViewById(R.id.gridView);
        adapter=new ThumbnailListAdapter(context, FanUtils.getImageFolders(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            // onBackPressed, overridden below, sets a cancelled result and finishes.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 201 is relayed; a cancelled child leaves this folder list
        // open.
        if(resultCode==RESULT_OK &&requestCode==201){
            Intent intent = new Intent();
            intent.putExtra("images",data.getStringExtra("images"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, FanUpdateGalleryChildActivity.class);
        // The bucket_id extra carries the tapped item's album id, which the child uses to filter
        // its media query.
        intent.putExtra("bucket_id", adapter.items.get(i).albumId);
        startActivityForResult(intent,201);
    }
}
