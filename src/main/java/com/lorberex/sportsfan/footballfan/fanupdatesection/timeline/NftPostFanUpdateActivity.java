/*
 * Hosts FanUpdateFragment2 for one list of NFT updates. The extras decide the header, whose list
 * it is, and whether the new post button shows, and "from" is passed on to the fragment. Activity
 * results go straight to the fragment, and the fragment's visibility callback switches the
 * screen's orientation.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.R;

import app.clicklisteners.ClickHandler;
import app.clicklisteners.ClickListener3;
import app.feed2.PrefUtils;

/**
 * A list of NFT fan updates in FanUpdateFragment2: a fan's own ("from" NewProfile), another fan's
 * ("from" UserActivity, with "username"), or every listed NFT of a shop category ("from" AllNft,
 * with the category as "title"). The header names the list; one's own list offers a new post.
 */
public class NftPostFanUpdateActivity extends AppCompatActivity implements FanUpdateFragment2.VisibilityCallback {
    public Context appContext;
    /** The fan whose updates are listed (the signed-in fan unless "username" is given). */
    public String username;
    public String from;
    public static Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.activity_nft_post_fan_update);
        // With no "from" extra the screen treats the list as the fan's own.
        from = getIntent().getStringExtra("from") == null ? "NewProfile" : getIntent().getStringExtra("from");
        username = getIntent().getStringExtra("username") == null ? PrefUtils.getUsername(this) : getIntent().getStringExtra("username");
        TextView header = findViewById(R.id.header);
        // An explicit title wins over both generated headers.
        if (getIntent().getStringExtra("title") != null) {
            header.setText(getIntent().getStringExtra("title"));
        } else if ("UserActivity".equals(from)) {
            header.setText(getString(R.string.nft_posts_of, username));
        } else {
            header.setText(R.string.my_nft_posts);
        }
        findViewById(R.id.nftBackButton).setOnClickListener(new ClickHandler(this, 19));
        View newPost = findViewById(R.id.nftNewPostButton);
        // The new post button is shown only for the fan's own list.
        newPost.setVisibility("NewProfile".equals(from) ? View.VISIBLE : View.GONE);
        newPost.setOnClickListener(new ClickListener3(this, 16));
        fragment = FanUpdateFragment2.newInstance(this);
        // Relies on newInstance having set an arguments bundle. "from" is added before the
        // transaction so the fragment can read it when it starts.
        fragment.getArguments().putString("from", from);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, fragment).commit();
    }

    /** A video of the list goes full screen (landscape) and back. */
    @Override
    public void onVisibilityChanged(Boolean changeOrientation) {
        // true switches to landscape and false back to portrait.
        setRequestedOrientation(changeOrientation ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment, whatever the request code.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
