/*
 * Detail screen for one fan update. It reads the id and title from the intent and adds
 * FanUpdateFragment, which loads the update into fanUpdate. The count views open the likers and
 * comments screens, and their results come back through onActivityResult to refresh the counts.
 * Until fanUpdate is set, the like and comment taps do nothing.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ViewCommentsActivity;
import com.lorberex.sportsfan.footballfan.ViewLikesActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

/**
 * One fan update ("id" extra) shown by FanUpdateFragment, which loads it with getfanupdatebyid and
 * fills the NFT views ("Buy NFT" / "Create Marketplace Listing" extras) of this screen; the action
 * button's ClickHandler (case 18) buys or lists it. Its like and comment counts open the likers
 * (ViewLikesActivity, request 2004) and the comments (ViewCommentsActivity, request 2005).
 */
public class FanUpdateDetailActivity extends AppCompatActivity implements FanUpdateFragment.ActivityCallback {
    /** The fragment showing the update; the dialog listeners reload through it. */
    public static FanUpdateFragment fragment;
    /**
     * Static, so they keep the names from the last update prepared on any instance;
     * prepareNftViews sets them to "" instead of null.
     */
    public static String authorName = "";
    public static String ownerName = "";

    public Activity activity;
    public Context context;
    public FanUpdate fanUpdate;
    public int fanUpdateId;
    public int postId;
    public boolean hasFanUpdate;
    public String source = "";
    public boolean isPlayerActive;

    public Button actionButton;
    public Button submitButton;
    public View buyLayout;
    public View listingLayout;
    public CompoundButton confirmSwitch;
    public CheckBox termsCheckBox;
    public EditText tipInput;
    public ImageView likeIcon;
    public ImageView commentIcon;
    public TextView likeCountText;
    public TextView commentCountText;
    private TextView titleText;

    public double buyingFees;
    public double totalCost;
    public double nftPrice;
    public double transferAmount;
    public double listingFees;
    public double listingPrice;
    public int coinBalance;
    public int tipAmount;
    public boolean isWalletLinked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_fanupdatedetail);
        titleText = findViewById(R.id.detail_title);
        actionButton = findViewById(R.id.detail_action_button);
        // Both fields refer to the same button.
        submitButton = actionButton;
        buyLayout = findViewById(R.id.detail_buy_layout);
        listingLayout = findViewById(R.id.detail_listing_layout);
        termsCheckBox = findViewById(R.id.detail_terms);
        tipInput = findViewById(R.id.detail_tip_input);
        likeIcon = findViewById(R.id.detail_like_icon);
        commentIcon = findViewById(R.id.detail_comment_icon);
        likeCountText = findViewById(R.id.detail_like_count);
        commentCountText = findViewById(R.id.detail_comment_count);
        commentIcon.setOnClickListener(v -> openComments());
        commentCountText.setOnClickListener(v -> openComments());
        likeCountText.setOnClickListener(v -> {
            if (fanUpdate != null) {
                // The likers screen gets the stored title as it is, while openComments passes it
                // through base64Decode first.
                startActivityForResult(new Intent(this, ViewLikesActivity.class).putExtra("id", fanUpdate.id)
                        .putExtra("title", fanUpdate.title).putExtra("type", "FanUpdate"), 2004);
            }
        });

        // The id comes from "id", otherwise from "fanupdateid", otherwise 0; postId repeats the
        // same value.
        fanUpdateId = getIntent().getIntExtra("id", getIntent().getIntExtra("fanupdateid", 0));
        postId = fanUpdateId;
        String title = getIntent().getStringExtra("title");
        updateTitle(title != null ? title : getString(R.string.fan_story));
        hasFanUpdate = fanUpdate != null;

        // The fragment is created only on a fresh start; after recreation the fragment manager
        // restores its own copy. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            fragment = FanUpdateFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.detail_fragment_container, fragment).commitNow();
        }
    }

    public void updateTitle(String title) {
        titleText.setText(title);
    }

    public void openComments() {
        if (fanUpdate != null) {
            startActivityForResult(new Intent(this, ViewCommentsActivity.class).putExtra("id", fanUpdate.id)
                    .putExtra("title", FanUtils.base64Decode(fanUpdate.title)).putExtra("position", 0), 2005);
        }
    }

    /** Shows whether the fan likes the update and its like and comment counts (once it is loaded). */
    public void showCounts() {
        // Dereferences fanUpdate, so call it only after the update is loaded; onActivityResult
        // checks that before calling it.
        likeIcon.setSelected(fanUpdate.liked);
        likeCountText.setText(getString(R.string.feed_likes_count, fanUpdate.likeCount));
        commentCountText.setText(getString(R.string.feed_comments_count, fanUpdate.commentCount));
    }

    /**
     * The comments screen (2005) answers the new count under "type"; the likers (2004) and the
     * row's comments (2002) go to the fragment, which updates its row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment == null || fanUpdate == null || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2005) {
            // A result without "type" keeps the old count.
            fanUpdate.commentCount = data.getIntExtra("type", fanUpdate.commentCount);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Runs after either branch, so the header counts also pick up changes the fragment made to
        // fanUpdate.
        showCounts();
    }

    /** Reads the listing values of the update into the NFT views before they are shown. */
    public void prepareNftViews() {
        nftPrice = fanUpdate.nftListingPrice;
        // The buy price and the listing price both start from the same listing price of the
        // update.
        listingPrice = fanUpdate.nftListingPrice;
        listingFees = fanUpdate.nftListingFees;
        ownerName = fanUpdate.nftOwner == null ? "" : fanUpdate.nftOwner;
        authorName = fanUpdate.username == null ? "" : fanUpdate.username;
        termsCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlayerActive(Boolean isPlayerActive) {
        // The Boolean is unboxed, so callers must not pass null.
        this.isPlayerActive = isPlayerActive;
    }
}
