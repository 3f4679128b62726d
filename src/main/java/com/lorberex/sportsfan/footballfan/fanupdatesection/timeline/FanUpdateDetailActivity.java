package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.app.Activity;
import android.content.Context;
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
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

/**
 * One fan update ("id" extra) shown by FanUpdateFragment, which loads it with getfanupdatebyid and
 * fills the NFT views ("Buy NFT" / "Create Marketplace Listing" extras) of this screen; the action
 * button's ClickHandler (case 18) buys or lists it.
 */
public class FanUpdateDetailActivity extends AppCompatActivity implements FanUpdateFragment.ActivityCallback {
    /** The fragment showing the update; the dialog listeners reload through it. */
    public static FanUpdateFragment fragment;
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
        submitButton = actionButton;
        buyLayout = findViewById(R.id.detail_buy_layout);
        listingLayout = findViewById(R.id.detail_listing_layout);
        termsCheckBox = findViewById(R.id.detail_terms);
        tipInput = findViewById(R.id.detail_tip_input);
        likeIcon = findViewById(R.id.detail_like_icon);
        commentIcon = findViewById(R.id.detail_comment_icon);
        likeCountText = findViewById(R.id.detail_like_count);
        commentCountText = findViewById(R.id.detail_comment_count);

        fanUpdateId = getIntent().getIntExtra("id", getIntent().getIntExtra("fanupdateid", 0));
        postId = fanUpdateId;
        String title = getIntent().getStringExtra("title");
        updateTitle(title != null ? title : getString(R.string.fan_story));
        hasFanUpdate = fanUpdate != null;

        if (savedInstanceState == null) {
            fragment = FanUpdateFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.detail_fragment_container, fragment).commitNow();
        }
    }

    public void updateTitle(String title) {
        titleText.setText(title);
    }

    /** Reads the listing values of the update into the NFT views before they are shown. */
    public void prepareNftViews() {
        nftPrice = fanUpdate.nftListingPrice;
        listingPrice = fanUpdate.nftListingPrice;
        listingFees = fanUpdate.nftListingFees;
        ownerName = fanUpdate.nftOwner == null ? "" : fanUpdate.nftOwner;
        authorName = fanUpdate.username == null ? "" : fanUpdate.username;
    }

    @Override
    public void setPlayerActive(Boolean isPlayerActive) {
        this.isPlayerActive = isPlayerActive;
    }
}
