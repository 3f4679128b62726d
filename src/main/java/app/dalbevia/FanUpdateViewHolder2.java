/*
 * Binds one fan-update feed item into a RecyclerView row and handles taps on it. bind stores the
 * activity, item list and adapter in fields, and chooses which layouts are visible from the item's
 * type, feed type, premium flag and NFT listing status. It then attaches fresh click listeners
 * that carry the row position. The inner listener classes read the item back from fanUpdates when
 * tapped, check network and sometimes login, then open screens, bottom sheets or confirmation
 * dialogs. Both sheet openers share the bottomSheet field. A per-holder Handler drives the start
 * countdown, while sendViewCount and FollowUserTask build JSON payloads for ApiRequest2.
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.files.FileStorage;
import app.network.ApiRequest2;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import readmore.ExpandableText;
import app.chatdb.ChatDbHelper;
import app.ui.dialog.ActionClickListener;
import app.ui.dialog.FixtureClickListener;
import androidx.media3.ui.BlockDialogListener;
import app.callbacks.FixtureDetailClickListener;
import app.callbacks.UpdateClickListener;
import app.ui.listeners.FanUpdateDialogClickListener;
import social.FollowClickListener;
import listeners.ClickRouter;
import app.velvetia.FanUpdateAdapter2;
import app.velvetia.UpdateVoteListener;
import news.NewsFeedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One holder serves many rows in turn, so bind resets most visibility and listeners on every call.
 * The inner listener classes reach the public fields below through FanUpdateViewHolder2.this
 * rather than holding copies.
 */
public final class FanUpdateViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Besides indexing the first image, this value is the type code MediaClickListener assigns to
     * "image", and the later `type != 0` test compares against 0. If the value changed, image taps
     * would fall into the video and audio path.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * activity, adapter and fanUpdates stay null until the first bind. Every inner listener reads
     * them when tapped, so no listener may run before bind has stored them.
     */
    public Activity activity;
    public FanUpdateAdapter2 adapter;
    public final CardView adCard;
    public final ImageView actionButton;
    public TextView blockButton;
    /**
     * Holds the sheet most recently built by either opener. A new dialog replaces it on each open,
     * and dismissSheet looks only at this reference.
     */
    public BottomSheetDialog bottomSheet;
    public ImageView bookmarkIcon;
    public TextView cancelButton;
    public TextView commentCount;
    /**
     * Each startCountdown call replaces countdownHandler and countdownTask. bind removes the
     * pending task through this pair before starting a new countdown, which stops the earlier
     * runnable from reposting itself.
     */
    public Runnable countdownTask;
    public Handler countdownHandler;
    public TextView countdownText;
    public LinearLayout countdownLayout;
    public LinearLayout contentLayout;
    public TextView createListingButton;
    public View createListingDivider;
    public final TextView dateText;
    public final EmojiTextView descriptionText;
    public View divider;
    public LinearLayout durationLayout;
    public TextView durationText;
    public final ImageView expandText;
    public final LinearLayout fiveImageLayout;
    public final ImageView fiveThImageView;
    public final ImageView followIconView;
    public final TextView followButton;
    public final LinearLayout fourImageLayout;
    public final ImageView fourthImageView;
    /**
     * The adapter's list as passed to bind. Listeners index it by the position captured at bind
     * time.
     */
    public ArrayList<FanUpdate> fanUpdates;
    public LinearLayout imageGridLayout;
    /**
     * Rebuilt by bind for image posts only, from the comma-separated media URL. Posts of other
     * types do not touch it.
     */
    public ArrayList<String> imageUrls;
    public ImageView likeIcon;
    public TextView likeCount;
    public TextView listingStatusText;
    public View listingStatusLayout;
    /**
     * Set to the remove-listing confirmation each time one is shown, so it refers to the most
     * recent dialog.
     */
    public AlertDialog confirmDialog;
    public ImageView mediaImage;
    public final EmojiTextView newsDescriptionText;
    public final ConstraintLayout newsLayout;
    public final TextView priceText;
    public LinearLayout profileLayout;
    public final LinearLayout promotedLayout;
    public TextView reportButton;
    public final LinearLayout regularLayout;
    public RelativeLayout overlayLayout;
    public View removeListingDivider;
    public TextView removeListingButton;
    public final EmojiTextView titleText;
    public final LinearLayout textOnlyLayout;
    public final CardView textOnlyCard;
    public final LinearLayout threeImageLayout;
    public final ImageView thirdImageView;
    public final LinearLayout twoImageLayout;
    public final ImageView secondImageView;
    public final TextView userNameText;
    public final ImageView avatarImage;
    public final ImageView teamLogo;
    public ImageView playIcon;
    public final ImageView singleImage;
    public final ImageView firstImageView;
    public final ImageView gridImage6;
    public final ImageView gridImage7;
    public final ImageView gridImage8;
    public final ImageView gridImage9;
    public final ImageView gridImage10;
    public final ImageView gridImage11;
    public final ImageView gridImage12;
    public final ImageView gridImage13;
    public final ImageView gridImage14;

    /**
     * Looks up every view once by id. All of them must exist in the inflated row:
     * listingStatusLayout is dereferenced at the end of this constructor, and bind calls methods
     * on most of the others.
     */
    public FanUpdateViewHolder2(@NonNull View view) {
        super(view);
        profileLayout = view.findViewById(2131363319);
        durationLayout = view.findViewById(2131363282);
        countdownLayout = view.findViewById(2131363301);
        likeIcon = view.findViewById(2131363139);
        bookmarkIcon = view.findViewById(2131363103);
        likeCount = view.findViewById(2131364603);
        commentCount = view.findViewById(2131364499);
        countdownText = view.findViewById(2131364503);
        durationText = view.findViewById(2131364555);
        ConstraintLayout rootLayout = view.findViewById(2131363729);
        contentLayout = view.findViewById(2131363202);
        adCard = view.findViewById(2131363311);
        textOnlyLayout = view.findViewById(2131363194);
        textOnlyCard = view.findViewById(2131362273);
        avatarImage = view.findViewById(2131364661);
        teamLogo = view.findViewById(2131364280);
        followButton = view.findViewById(2131362807);
        followIconView = view.findViewById(2131362562);
        mediaImage = view.findViewById(2131364653);
        titleText = view.findViewById(2131363181);
        userNameText = view.findViewById(2131363184);
        dateText = view.findViewById(2131363169);
        priceText = view.findViewById(2131363179);
        descriptionText = view.findViewById(2131363167);
        imageGridLayout = view.findViewById(2131362379);
        newsLayout = view.findViewById(2131364281);
        overlayLayout = view.findViewById(2131363073);
        RelativeLayout mediaContainer = view.findViewById(2131363763);
        playIcon = view.findViewById(2131364673);
        expandText = view.findViewById(2131363065);
        newsDescriptionText = view.findViewById(2131363182);
        actionButton = view.findViewById(2131363624);
        promotedLayout = view.findViewById(2131362195);
        regularLayout = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.layout);
        ConstraintLayout footerLayout = view.findViewById(2131364385);
        singleImage = view.findViewById(2131364166);
        twoImageLayout = view.findViewById(2131364696);
        threeImageLayout = view.findViewById(2131364699);
        fourImageLayout = view.findViewById(2131364703);
        fiveImageLayout = view.findViewById(2131364708);
        firstImageView = view.findViewById(2131364697);
        secondImageView = view.findViewById(2131364698);
        thirdImageView = view.findViewById(2131364700);
        fourthImageView = view.findViewById(2131364701);
        fiveThImageView = view.findViewById(2131364702);
        gridImage6 = view.findViewById(2131364704);
        gridImage7 = view.findViewById(2131364705);
        gridImage8 = view.findViewById(2131364706);
        gridImage9 = view.findViewById(2131364707);
        gridImage10 = view.findViewById(2131364709);
        gridImage11 = view.findViewById(2131364710);
        gridImage12 = view.findViewById(2131364711);
        gridImage13 = view.findViewById(2131364712);
        gridImage14 = view.findViewById(2131364713);
        divider = view.findViewById(2131364132);
        ImageView listingIcon = view.findViewById(2131363782);
        listingStatusLayout = view.findViewById(2131363783);
        listingStatusText = view.findViewById(2131363784);
        // Starts hidden. bind shows it only for NFT posts that carry a listing status.
        listingStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Block action in the follow sheet. The sheet is closed first, then the network check runs
     * before the login check. An offline tap therefore takes only the no-internet path, even for a
     * logged-out user.
     */
    public final class BlockClickListener implements View.OnClickListener {
        public int position;

        public BlockClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this);
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                if (PrefUtils.isLoggedIn(FanUpdateViewHolder2.this.activity)) {
                    FanUpdateViewHolder2 fanUpdateViewHolder2 = FanUpdateViewHolder2.this;
                    FanUpdate fanup = (FanUpdate) fanUpdateViewHolder2.fanUpdates.get(this.position);
                    String buname = fanup.username;
                    // FanUtils.displayName supplies the label shown in the dialog, and an empty
                    // result falls back to the raw username. The positive button's
                    // BlockDialogListener still receives the raw username, not the label.
                    String displayName = FanUtils.displayName(fanUpdateViewHolder2.activity, buname);
                    if (displayName.isEmpty()) {
                        displayName = buname;
                    }
                    new AlertDialog.Builder(fanUpdateViewHolder2.activity).setTitle("Block").setMessage("Blocking \"" + displayName + "\" will block all their content.\n\nDo you really want to block this fan?").setCancelable(false).setPositiveButton(R.string.yes_text, new BlockDialogListener(3, fanUpdateViewHolder2, buname)).setNegativeButton(R.string.no_text, new FanUpdateDialogClickListener(11)).show();
                    return;
                }
                FanUtils.openMobileActivity(FanUpdateViewHolder2.this.activity);
                return;
            }
            // Reached only when no network is available. The activity and the noInternet string
            // resource are passed to a helper instead of opening anything.
            Activity activity = FanUpdateViewHolder2.this.activity;
            androidx.camera.core.b0_2.c(activity, R.string.noInternet, activity);
        }
    }

    /**
     * Attached to the listing badge only for another user's active listing. Unlike the sheet
     * actions, it does not close bottomSheet and checks no login.
     */
    public final class BuyClickListener implements View.OnClickListener {
        public int position;

        public BuyClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                FanUpdate fanup = (FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position);
                // The detail screen receives the item id with the "Buy NFT" flag true and the
                // isHome and isshowad flags false.
                FanUpdateViewHolder2.this.activity.startActivity(new Intent(FanUpdateViewHolder2.this.activity, FanUpdateDetailActivity.class).putExtra("id", fanup.id).putExtra("isHome", false).putExtra("isshowad", false).putExtra("Buy NFT", true));
                return;
            }
            Activity activity = FanUpdateViewHolder2.this.activity;
            androidx.camera.core.b0_2.c(activity, R.string.noInternet, activity);
        }
    }

    /**
     * Cancel button of both sheets. The boolean returned by dismissSheet is ignored here.
     */
    public final class DismissClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this);
        }
    }

    /**
     * Attached to the action button of NFT posts owned by other users. A tap while a sheet is
     * showing only closes that sheet, so quick repeated taps do not stack sheets. A logged-out
     * user is sent to FanUtils.openMobileActivity before any sheet is built.
     */
    public final class FollowSheetOpener implements View.OnClickListener {
        public int position;

        public FollowSheetOpener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            if (FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this)) {
                return;
            }
            if (!PrefUtils.isLoggedIn(FanUpdateViewHolder2.this.activity)) {
                FanUtils.openMobileActivity(FanUpdateViewHolder2.this.activity);
                return;
            }
            // A fresh layout and dialog are built on every open. The holder's reportButton,
            // blockButton and cancelButton fields are overwritten to point into this new sheet,
            // and the report and block listeners carry the same position.
            View inflate = LayoutInflater.from(FanUpdateViewHolder2.this.activity).inflate(R.layout.follow_bottom_sheet, null);
            FanUpdateViewHolder2.this.bottomSheet = new BottomSheetDialog(FanUpdateViewHolder2.this.activity);
            FanUpdateViewHolder2.this.bottomSheet.setContentView(inflate);
            FanUpdateViewHolder2.this.bottomSheet.setCancelable(true);
            FanUpdateViewHolder2.this.bottomSheet.setCanceledOnTouchOutside(true);
            FanUpdateViewHolder2.this.reportButton = inflate.findViewById(R.id.reportText);
            FanUpdateViewHolder2.this.blockButton = inflate.findViewById(R.id.blockText);
            FanUpdateViewHolder2.this.cancelButton = inflate.findViewById(R.id.cancelText);
            FanUpdateViewHolder2.this.reportButton.setOnClickListener(FanUpdateViewHolder2.this.new ReportClickListener(this.position));
            FanUpdateViewHolder2.this.blockButton.setOnClickListener(FanUpdateViewHolder2.this.new BlockClickListener(this.position));
            FanUpdateViewHolder2.this.cancelButton.setOnClickListener(FanUpdateViewHolder2.this.new DismissClickListener());
            FanUpdateViewHolder2.this.bottomSheet.show();
        }
    }

    /**
     * Attached only when the bound post's username exactly equals the stored username, so it needs
     * no login check of its own. It follows the same close-first rule as the follow sheet.
     */
    public final class ListingSheetOpener implements View.OnClickListener {
        public int position;

        public ListingSheetOpener(int position) {
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            if (FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this)) {
                return;
            }
            View inflate = LayoutInflater.from(FanUpdateViewHolder2.this.activity).inflate(R.layout.listing_bottom_sheet, null);
            FanUpdateViewHolder2.this.bottomSheet = new BottomSheetDialog(FanUpdateViewHolder2.this.activity);
            FanUpdateViewHolder2.this.bottomSheet.setContentView(inflate);
            FanUpdateViewHolder2.this.bottomSheet.setCancelable(true);
            FanUpdateViewHolder2.this.bottomSheet.setCanceledOnTouchOutside(true);
            FanUpdateViewHolder2.this.createListingButton = inflate.findViewById(R.id.nftPostCreateListingText);
            FanUpdateViewHolder2.this.createListingDivider = inflate.findViewById(R.id.nftPostCreateListingDivider);
            // Both labels are set in code, so they override any text the layout defines.
            FanUpdateViewHolder2.this.createListingButton.setText("Create marketplace listing");
            FanUpdateViewHolder2.this.removeListingButton = inflate.findViewById(R.id.nftPostRemoveListingText);
            FanUpdateViewHolder2.this.removeListingDivider = inflate.findViewById(R.id.nftPostRemoveListingDivider);
            FanUpdateViewHolder2.this.removeListingButton.setText("Remove listing");
            FanUpdateViewHolder2.this.cancelButton = inflate.findViewById(R.id.cancelText);
            FanUpdateViewHolder2.this.createListingButton.setOnClickListener(FanUpdateViewHolder2.this.new MarketplaceListingClickListener(this.position));
            FanUpdateViewHolder2.this.removeListingButton.setOnClickListener(FanUpdateViewHolder2.this.new RemoveListingClickListener(this.position, FanUpdateViewHolder2.this.adapter));
            FanUpdateViewHolder2.this.cancelButton.setOnClickListener(FanUpdateViewHolder2.this.new DismissClickListener());
            // Visibility by listing status, compared ignoring case. Active shows only Remove and
            // hides Create with its divider. Closed or inactive shows only Create and hides Remove
            // with its divider. Any other status hides both buttons and both dividers. A non-NFT
            // item or a null status leaves the visibility the layout defines.
            FanUpdate fanUpdate = (FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position);
            if (fanUpdate.nft && fanUpdate.listingStatus != null) {
                if ("active".equalsIgnoreCase(fanUpdate.listingStatus)) {
                    FanUpdateViewHolder2.this.removeListingButton.setVisibility(View.VISIBLE);
                    FanUpdateViewHolder2.this.createListingButton.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.createListingDivider.setVisibility(View.GONE);
                } else if ("closed".equalsIgnoreCase(fanUpdate.listingStatus)) {
                    FanUpdateViewHolder2.this.removeListingButton.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.removeListingDivider.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.createListingButton.setVisibility(View.VISIBLE);
                } else if ("inactive".equalsIgnoreCase(fanUpdate.listingStatus)) {
                    FanUpdateViewHolder2.this.removeListingButton.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.removeListingDivider.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.createListingButton.setVisibility(View.VISIBLE);
                } else {
                    FanUpdateViewHolder2.this.removeListingButton.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.removeListingDivider.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.createListingButton.setVisibility(View.GONE);
                    FanUpdateViewHolder2.this.createListingDivider.setVisibility(View.GONE);
                }
            }
            FanUpdateViewHolder2.this.bottomSheet.show();
        }
    }

    /**
     * Create action in the listing sheet. It closes the sheet, then opens the detail screen with
     * the "Create Marketplace Listing" flag true, or takes the no-internet path when offline.
     */
    public final class MarketplaceListingClickListener implements View.OnClickListener {
        public int position;

        public MarketplaceListingClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this);
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                FanUpdate fanup = (FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position);
                FanUpdateViewHolder2.this.activity.startActivity(new Intent(FanUpdateViewHolder2.this.activity, FanUpdateDetailActivity.class).putExtra("id", fanup.id).putExtra("isHome", false).putExtra("isshowad", false).putExtra("Create Marketplace Listing", true));
            } else {
                Activity activity2 = FanUpdateViewHolder2.this.activity;
                androidx.camera.core.b0_2.c(activity2, R.string.noInternet, activity2);
            }
        }
    }

    /**
     * Attached to both the avatar and the username text. A logged-out viewer goes to
     * openMobileActivity, and a null username does nothing. The viewer's own username, compared
     * ignoring case, opens NewProfileActivity. Another user's name opens UserActivity only when
     * source is null, empty or "post". Any other source does nothing.
     */
    public final class ProfileClickListener implements View.OnClickListener {
        public int position;

        public ProfileClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            Intent pro;
            if (PrefUtils.isLoggedIn(FanUpdateViewHolder2.this.activity)) {
                if (((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).username != null) {
                    if (((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).username.equalsIgnoreCase(PrefUtils.getUsername(FanUpdateViewHolder2.this.activity))) {
                        pro = new Intent(FanUpdateViewHolder2.this.activity, NewProfileActivity.class);
                        FanUpdateViewHolder2.this.activity.startActivity(pro);
                        return;
                    } else if (((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).source == null || ((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).source.equals("") || ((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).source.equals("post")) {
                        // A method call binds tighter than +, so the split applies only to the
                        // literal. The value becomes the username followed by the literal's text
                        // up to the first slash, and the "/Smack" part is dropped.
                        String currentName = ((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position)).username + "@xmpp.example/Smack".split("/")[0];
                        Intent intent = new Intent(FanUpdateViewHolder2.this.activity, UserActivity.class);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.To", currentName);
                        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                        FanUpdateViewHolder2.this.activity.startActivity(intent);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            FanUtils.openMobileActivity(FanUpdateViewHolder2.this.activity);
        }
    }

    /**
     * Keeps the adapter captured when the listing sheet was opened. Together with the position, it
     * goes to the positive button's DeleteDialogClickListener.
     */
    public final class RemoveListingClickListener implements View.OnClickListener {
        public int position;
        public FanUpdateAdapter2 adapter;

        public RemoveListingClickListener(int p, FanUpdateAdapter2 adapter) {
            this.position = p;
            this.adapter = adapter;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this);
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(FanUpdateViewHolder2.this.activity);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so it ends only through the Yes or No button.
                adb.setCancelable(false).setTitle("Confirmation").setMessage("Your NFT will no longer be available for sale. Are you sure to remove this listing?");
                adb.setPositiveButton(FanUpdateViewHolder2.this.activity.getResources().getString(R.string.yes_text), new DeleteDialogClickListener(FanUpdateViewHolder2.this, this.position, this.adapter, 0));
                adb.setNegativeButton(FanUpdateViewHolder2.this.activity.getResources().getString(R.string.no_text), new ActionClickListener(FanUpdateViewHolder2.this, 7));
                // The dialog is stored on the holder before it is shown. The negative button's
                // ActionClickListener receives this same holder.
                FanUpdateViewHolder2.this.confirmDialog = adb.create();
                FanUpdateViewHolder2.this.confirmDialog.show();
                return;
            }
            Activity activity = FanUpdateViewHolder2.this.activity;
            androidx.camera.core.b0_2.c(activity, R.string.noInternet, activity);
        }
    }

    /**
     * Report action in the follow sheet. It closes the sheet, requires network and then login, and
     * opens ReportIssueActivity for a result. Request code 6325 comes back to the activity's
     * onActivityResult.
     */
    public final class ReportClickListener implements View.OnClickListener {
        public int position;

        public ReportClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            String deCoded;
            FanUpdateViewHolder2.dismissSheet(FanUpdateViewHolder2.this);
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                if (PrefUtils.isLoggedIn(FanUpdateViewHolder2.this.activity)) {
                    FanUpdate fanup = (FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position);
                    try {
                        // The title is base64-decoded for the report screen. An empty decode, or
                        // any exception while decoding, yields an empty string, so decoding
                        // trouble does not stop the report screen from opening. On success the
                        // decode runs twice.
                        if (!FanUtils.base64Decode(fanup.title).isEmpty()) {
                            deCoded = FanUtils.base64Decode(fanup.title);
                        } else {
                            deCoded = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        deCoded = "";
                    }
                    Intent i2 = new Intent(FanUpdateViewHolder2.this.activity, ReportIssueActivity.class);
                    i2.putExtra("fanupdateid", fanup.id);
                    i2.putExtra("fanupdatetitle", deCoded);
                    FanUpdateViewHolder2.this.activity.startActivityForResult(i2, 6325);
                    return;
                }
                FanUtils.openMobileActivity(FanUpdateViewHolder2.this.activity);
                return;
            }
            Activity activity = FanUpdateViewHolder2.this.activity;
            androidx.camera.core.b0_2.c(activity, R.string.noInternet, activity);
        }
    }

    /**
     * Attached to mediaImage and requires network. News items open NewsFeedDetailActivity; all
     * other items are routed by mediaType. Every exception in the try, such as a null item,
     * itemType or mediaType, is printed and swallowed.
     */
    public final class MediaClickListener implements View.OnClickListener {
        public int position;

        public MediaClickListener(int p) {
            this.position = p;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            int type;
            if (NetworkUtils.isNetworkAvailable(FanUpdateViewHolder2.this.activity)) {
                try {
                    FanUpdate fanupdate = (FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(this.position);
                    // A null fanupdate fails this test and then throws on its mediaUrl read, which
                    // ends in the catch below.
                    if (fanupdate != null && fanupdate.itemType.equals("news")) {
                        NewsFeedData newsFeedData = new NewsFeedData(fanupdate.id, fanupdate.title);
                        FanUtils.logDebug(":::NewsFeedDetailActivity:intent from NftVH");
                        Intent intent = new Intent(FanUpdateViewHolder2.this.activity, NewsFeedDetailActivity.class);
                        intent.putExtra("position", this.position);
                        intent.putExtra("object", newsFeedData);
                        intent.putExtra("isHome", true);
                        FanUpdateViewHolder2.this.activity.startActivity(intent);
                        return;
                    }
                    String mediaUrl = fanupdate.mediaUrl;
                    String type2 = fanupdate.mediaType;
                    // Each case value is compared with type2.hashCode() and then confirmed with
                    // equals, so another string with the same hash still ends at -1. The result is
                    // "image" → 0, "video" → 1, "audio" → 2, and anything else → -1, which does
                    // nothing.
                    switch (type2.hashCode()) {
                        case 93166550:
                            if (type2.equals("audio")) {
                                type = 2;
                                break;
                            }
                            type = -1;
                            break;
                        case 100313435:
                            if (type2.equals("image")) {
                                type = DEFAULT_INDEX;
                                break;
                            }
                            type = -1;
                            break;
                        case 112202875:
                            if (type2.equals("video")) {
                                type = 1;
                                break;
                            }
                            type = -1;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    // Video and audio reach the player only when the adapter has a playerListener,
                    // the position is not -1 and the item is a VideoFanUpdate. An "audio" item of
                    // any other class is ignored. setPlayingItem is called before onPlay.
                    if (type != 0) {
                        if (type == 1 || type == 2) {
                            FanUpdateAdapter2 fanUpdateAdapter2 = FanUpdateViewHolder2.this.adapter;
                            if (fanUpdateAdapter2.playerListener != null && this.position != -1 && fanupdate instanceof VideoFanUpdate) {
                                fanUpdateAdapter2.setPlayingItem(fanupdate.id, this.position);
                                FanUpdateViewHolder2.this.adapter.playerListener.onPlay(fanupdate);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Images open ImagePreviewActivity with the whole mediaUrl string. This is the
                    // only branch here that reports a view through sendViewCount, and it does so
                    // after the preview has been started.
                    Intent viewIntent = new Intent(FanUpdateViewHolder2.this.activity, ImagePreviewActivity.class);
                    viewIntent.putExtra("value", mediaUrl);
                    FanUpdateViewHolder2.this.activity.startActivity(viewIntent);
                    FanUpdateViewHolder2.sendViewCount(FanUpdateViewHolder2.this, fanupdate.id, this.position);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Activity activity = FanUpdateViewHolder2.this.activity;
            androidx.camera.core.b0_2.c(activity, R.string.noInternet, activity);
        }
    }

    /**
     * Returns true only when a sheet exists and is showing, after dismissing it. A null or
     * already-hidden sheet returns false. The sheet openers treat true as "this tap was spent
     * closing a sheet", while the action listeners call it only to close.
     */
    public static boolean dismissSheet(FanUpdateViewHolder2 fanUpdateViewHolder2) {
        boolean z = false;
        if (fanUpdateViewHolder2.bottomSheet != null) {
            if (!fanUpdateViewHolder2.bottomSheet.isShowing()) {
                return false;
            }
            fanUpdateViewHolder2.bottomSheet.dismiss();
            z = true;
        }
        return z;
    }


    /**
     * The plain text is set before ExpandableText applies its "More"/"Less" labels in grey, with
     * no underline, animation, a collapsed start and whitespace kept. The builder needs the
     * activity field, so this is valid only after bind has stored it.
     */
    public final void setExpandableText(TextView textView, String content) {
        textView.setText(content);

        ExpandableText.ExpandableTextBuilder builder = new ExpandableText.ExpandableTextBuilder(activity);
        builder.textLength = 3;
        builder.textLengthType = 1;
        builder.moreLabel = "More";
        builder.lessLabel = "Less";
        builder.moreLabelColor = Color.parseColor("#8a8a8f");
        builder.lessLabelColor = Color.parseColor("#8a8a8f");
        builder.labelUnderline = false;
        builder.expandAnimation = true;
        builder.startExpanded = false;
        builder.trimWhitespace = false;

        ExpandableText mExpandableText = new ExpandableText(builder);
        mExpandableText.applyTo(textView, content);
    }

    /**
     * A positive total shows the countdown and posts the first tick at once; zero or a negative
     * total hides it and posts nothing. new Handler() binds to the calling thread's Looper, so
     * this must run on a thread that has one, such as the main thread.
     */
    public final void startCountdown(long totalSeconds) {
        if (totalSeconds > 0) {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownHandler = new Handler();
            countdownTask = new Runnable() {
                private long remaining = totalSeconds;

                @Override
                public void run() {
                    // Hours do not wrap at 24, and %02d sets only a minimum width. 90000 seconds
                    // shows 25:00:00, and 360000 shows 100:00:00.
                    long hours = remaining / 3600;
                    long minutes = (remaining % 3600) / 60;
                    long seconds = remaining % 60;

                    String formatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownText.setText(formatted);

                    // The loop ends when the counter reaches zero. The value is
                    // shown first and decremented afterwards, so "00:00:00" is displayed before
                    // the layout is hidden. For example, 3725 seconds shows 01:02:05, and the next
                    // tick shows 01:02:04.
                    if (remaining <= 0) {
                        countdownLayout.setVisibility(View.GONE);
                    } else {
                        remaining--;
                        // Reposts itself, so the countdown keeps running after the first tick
                        // until the counter reaches zero or the callbacks are removed.
                        countdownHandler.postDelayed(this, 1000);
                    }
                }
            };
            // Trace for a total of 2: 00:00:02 appears at once, 00:00:01 after a second, then
            // 00:00:00 a second later, when the layout is also hidden. About two seconds pass in
            // all.
            countdownHandler.post(countdownTask);
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a payload with type "fanupdate", the id and a username, then passes it to ApiRequest2
     * under "updateviewcount" with a ViewCountCallback2 bound to this holder and position.
     * Logged-out viewers are counted under PrefUtils' anonymous username. JSON errors are printed
     * and not rethrown.
     */
    public static void sendViewCount(FanUpdateViewHolder2 fanUpdateViewHolder2, int id, int position) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", "fanupdate");
            jSONObject.put("id", id);
            if (PrefUtils.isLoggedIn(fanUpdateViewHolder2.activity)) {
                jSONObject.put("username", PrefUtils.getUsername(fanUpdateViewHolder2.activity));
            } else {
                jSONObject.put("username", PrefUtils.getAnonymousUsername(fanUpdateViewHolder2.activity));
            }
            new ApiRequest2(new ViewCountCallback2(fanUpdateViewHolder2, position), "updateviewcount", jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * doInBackground runs off the main thread. ps[0] is read before the try, so execute must
     * receive at least one Integer. The follower, the followed username, the type "fan" and the
     * current time in milliseconds go to ApiRequest2 under "savefollowers", with an
     * NftPostFollowCallback holding this task. A bad position or a null argument fails inside the
     * try and is only printed.
     */
    @SuppressLint("StaticFieldLeak")
    public final class FollowUserTask extends AsyncTask<Integer, Void, Void> {
        /** The holder whose follow button and list the reply updates. */
        public final FanUpdateViewHolder2 fragment = FanUpdateViewHolder2.this;

        @Override // android.os.AsyncTask
        public final Void doInBackground(Integer... ps) {
            Integer p = ps[0];
            try {
                JSONObject joJO = new JSONObject();
                joJO.put("username", PrefUtils.getUsername(FanUpdateViewHolder2.this.activity));
                joJO.put("followusername", ((FanUpdate) FanUpdateViewHolder2.this.fanUpdates.get(p.intValue())).username);
                joJO.put("type", "fan");
                joJO.put("time", System.currentTimeMillis());
                new ApiRequest2(new NftPostFollowCallback(this), "savefollowers", joJO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Everything from storing the fields through the news section runs inside one try. An
     * exception at any step, such as a failing description decode or a null type, skips the
     * remaining display steps. The premium switch, the click listeners and the listing badge after
     * the catch still run.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void bind(final FanUpdateAdapter2 adapter, final FanUpdate fanUpdate, final Activity activity, final int position, final ArrayList<FanUpdate> fanUpdates) {
        try {
            // These three fields are what every inner listener reads when tapped, so they are
            // stored before any step that can fail.
            this.activity = activity;
            this.fanUpdates = fanUpdates;
            this.adapter = adapter;
            if (fanUpdate.getType().equals("Ad")) {
                contentLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                // AdHelperService keeps its context and container in static fields, so after this
                // call they point at the most recently bound ad row.
                AdHelperService.context = activity;
                AdHelperService.adContainer = adCard;
                adCard.setVisibility(View.VISIBLE);
                AdHelperService.showAd(fanUpdate);
            } else {
                adCard.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // Not-yet-started items get a countdown. Any task still pending on this recycled
                // holder's handler is removed first, so the earlier runnable stops writing into
                // countdownText. The value from FanUtils.secondsSinceStart becomes the total, and
                // zero or less hides the countdown.
                if (!fanUpdate.isStarted()) {
                    if (countdownHandler != null && countdownTask != null) {
                        countdownHandler.removeCallbacks(countdownTask);
                    }
                    long seconds = FanUtils.secondsSinceStart(fanUpdate.getStartTime(), activity);
                    startCountdown(seconds);
                } else {
                    countdownLayout.setVisibility(View.GONE); // hide if not needed
                }
            }

            // Both icons are set in every case, so a recycled row shows this item's state. The
            // bookmark icon follows isDisliked.
            if (fanUpdate.isLiked()) {
                likeIcon.setImageResource(R.drawable.onlikelogo);
            } else {
                likeIcon.setImageResource(R.drawable.likelogo);
            }

            if (fanUpdate.isDisliked()) {
                bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
            } else {
                bookmarkIcon.setImageResource(R.drawable.ic_bookmark_border);
            }
            likeCount.setText("" + FanUtils.formatCount(fanUpdate.getLikeCount()));
            commentCount.setText("" +FanUtils.formatCount( fanUpdate.getCommentCount()));

            try {
                if (!TextUtils.isEmpty(fanUpdate.getProfileImage())) {
                    com.bumptech.glide.Glide.with(activity).load(fanUpdate.getProfileImage()).error(R.drawable.bg_standby_background_default).placeholder(R.drawable.bg_standby_background_default).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(avatarImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For another user's post, the button reads "Unfollow" in red only when followStatus
            // is exactly the string "true"; Objects.equals also accepts null there. Any other
            // value, including "TRUE", shows "Follow" in blue. This owner check ignores case,
            // while the listing section below compares exactly.
            if (fanUpdate.getUsername() != null) {
                if (!fanUpdate.getUsername().equalsIgnoreCase(PrefUtils.getUsername(activity))) {
                    followIconView.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);
                    if (Objects.equals(fanUpdate.getFollowStatus(), "true")) {
                        followButton.setText("Unfollow");
                        followButton.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
                    } else {
                        followButton.setText("Follow");
                        followButton.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
                    }
                } else {
                    followIconView.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                }
                if (fanUpdate.getUsername().equals(PrefUtils.getUsername(activity))) {
                    actionButton.setVisibility(View.VISIBLE);
                    userNameText.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    userNameText.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
                }
            }

            // A teamId of 0 means no team, and the logo is hidden. Otherwise a logo loading
            // failure is caught on its own, so the team name is still written into priceText.
            int teamId = fanUpdate.getTeamId();
            if (teamId != 0) {
                try {
                    String logo = ChatDbHelper.getInstance(activity).getTeamLogo(teamId);
                    com.bumptech.glide.Glide.with(activity).load(logo).centerCrop().placeholder(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(teamLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                priceText.setText(ChatDbHelper.getInstance(activity).getTeamName(teamId));
                teamLogo.setVisibility(View.VISIBLE);
            } else {
                teamLogo.setVisibility(View.GONE);
            }
            dateText.setText(FanUtils.formatDateTime(fanUpdate.getStartTime()));

            try {
                if (fanUpdate.getTitle() != null && !fanUpdate.getTitle().isEmpty()) {
                    titleText.setText(FanUtils.base64Decode(fanUpdate.getTitle()));
                } else {
                    titleText.setText("");
                }
            } catch (Exception e) {
                titleText.setText("");
                e.printStackTrace();
            }

            // The view-count row shows only for "audio" and "video" types with at least 10 views.
            // 9 views hides it, and 10 shows formatCount(10).
            if (fanUpdate.getType().equals("audio") || fanUpdate.getType().equals("video")) {
                if (fanUpdate.getViewCount() != 0) {
                    if (fanUpdate.getViewCount() >= 10) {
                        durationLayout.setVisibility(View.VISIBLE);
                        durationText.setText(FanUtils.formatCount(fanUpdate.getViewCount()));
                    } else {
                        durationLayout.setVisibility(View.GONE);
                    }
                } else {
                    durationLayout.setVisibility(View.GONE);
                }
            } else {
                durationLayout.setVisibility(View.GONE);
            }
            // A null username only logs a debug line and leaves userNameText unchanged.
            if (fanUpdate.getUsername() == null) {
                FanUtils.logDebug("nft details :object.Use name()::");
            } else {
                userNameText.setText(FanUtils.displayName(activity, fanUpdate.getUsername()));
            }

            // This decode has no inner try, so a decode exception goes to the outer catch and
            // skips the type and news sections below.
            if (fanUpdate.getDescription() == null || fanUpdate.getDescription().isEmpty()) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setVisibility(View.VISIBLE);
                String fullText = FanUtils.base64Decode(fanUpdate.getDescription());
                descriptionText.setText(fullText);

                // Apply expandable text logic
                setExpandableText(descriptionText, fullText);
            }

            // Layout by type. A type that matches no case leaves these views as the previous
            // binding left them.
            switch (fanUpdate.getType()) {
                case "audio":
                case "video":
                    divider.setVisibility(View.VISIBLE);
                    expandText.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    imageGridLayout.setVisibility(View.GONE);
                    mediaImage.setVisibility(View.VISIBLE);
                    mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The icon and placeholder follow FileStorage.getMediaType of the URL, not the
                    // post's own type. A "video" post whose URL is classed as audio gets the audio
                    // icon and cover.
                    if (FileStorage.getMediaType(fanUpdate.getMediaUrl()).equals("audio")) {
                        playIcon.setImageResource(R.drawable.ic_playicon);
                        try {
                            com.bumptech.glide.Glide.with(activity).load(fanUpdate.getMediaUrl()).placeholder(R.drawable.default_audio_cover).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(mediaImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        playIcon.setImageResource(R.drawable.ic_play_video);
                        try {
                            com.bumptech.glide.Glide.with(activity).load(fanUpdate.getMediaUrl()).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(mediaImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "image":
                    divider.setVisibility(View.VISIBLE);
                    expandText.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.drawable.ic_image_picon);
                    imageGridLayout.setVisibility(View.VISIBLE);
                    mediaImage.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    try {
                        // A comma means several images. String.split drops trailing empty parts,
                        // so "a,b," gives two URLs, while ",a" gives an empty first URL. Only
                        // counts 2 to 5 have a sub-layout. Six URLs, or "a," which yields one,
                        // match no branch and change no sub-layout visibility.
                        if (fanUpdate.getMediaUrl().contains(",")) {
                            List<String> images = Arrays.asList(fanUpdate.getMediaUrl().split(","));
                            imageUrls = new ArrayList<>(images);
                            if (imageUrls.size() == 2) {
                                singleImage.setVisibility(View.GONE);
                                twoImageLayout.setVisibility(View.VISIBLE);
                                threeImageLayout.setVisibility(View.GONE);
                                fourImageLayout.setVisibility(View.GONE);
                                fiveImageLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(0)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(firstImageView);
                                // Each image view gets a listener built with this holder, the
                                // activity and an index. imageUrls has already been replaced with
                                // this item's URLs at that point.
                                firstImageView.setOnClickListener(new ImageSliderClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(secondImageView);
                                secondImageView.setOnClickListener(new ImageSliderThirdClickListener(FanUpdateViewHolder2.this, activity, 1));
                            }
                            if (imageUrls.size() == 3) {
                                singleImage.setVisibility(View.GONE);
                                twoImageLayout.setVisibility(View.GONE);
                                threeImageLayout.setVisibility(View.VISIBLE);
                                fourImageLayout.setVisibility(View.GONE);
                                fiveImageLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(DEFAULT_INDEX)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(thirdImageView);
                                thirdImageView.setOnClickListener(new ImageSliderFourthClickListener(FanUpdateViewHolder2.this, activity, 1));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fourthImageView);
                                fourthImageView.setOnClickListener(new ImageSliderFifthClickListener(FanUpdateViewHolder2.this, activity, 1));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveThImageView);
                                fiveThImageView.setOnClickListener(new ImageSliderSixthClickListener(FanUpdateViewHolder2.this, activity, 1));
                            }
                            if (imageUrls.size() == 4) {
                                singleImage.setVisibility(View.GONE);
                                twoImageLayout.setVisibility(View.GONE);
                                threeImageLayout.setVisibility(View.GONE);
                                fourImageLayout.setVisibility(View.VISIBLE);
                                fiveImageLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(DEFAULT_INDEX)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage6);
                                gridImage6.setOnClickListener(new FixtureClickListener(5, FanUpdateViewHolder2.this, activity));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage7);
                                gridImage7.setOnClickListener(new FixtureDetailClickListener(4, FanUpdateViewHolder2.this, activity));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage8);
                                gridImage8.setOnClickListener(new ClickRouter(4, FanUpdateViewHolder2.this, activity));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(3)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage9);
                                gridImage9.setOnClickListener(new ImageSliderClickListener(FanUpdateViewHolder2.this, activity, 1));
                            }
                            if (imageUrls.size() == 5) {
                                singleImage.setVisibility(View.GONE);
                                twoImageLayout.setVisibility(View.GONE);
                                threeImageLayout.setVisibility(View.GONE);
                                fourImageLayout.setVisibility(View.GONE);
                                fiveImageLayout.setVisibility(View.VISIBLE);
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(DEFAULT_INDEX)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage10);
                                gridImage10.setOnClickListener(new ImageSliderSecondClickListener(FanUpdateViewHolder2.this, activity, 1));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage11);
                                gridImage11.setOnClickListener(new ImageSliderSecondClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage12);
                                gridImage12.setOnClickListener(new ImageSliderThirdClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(3)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage13);
                                gridImage13.setOnClickListener(new ImageSliderFourthClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                                com.bumptech.glide.Glide.with(activity).load(imageUrls.get(4)).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gridImage14);
                                gridImage14.setOnClickListener(new ImageSliderFifthClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                                break;
                            }
                        } else {
                            // Without a comma, the whole mediaUrl is one image, stored as a
                            // one-element imageUrls list.
                            imageUrls = new ArrayList<>();
                            imageUrls.add(fanUpdate.getMediaUrl());
                            singleImage.setVisibility(View.VISIBLE);
                            twoImageLayout.setVisibility(View.GONE);
                            threeImageLayout.setVisibility(View.GONE);
                            fourImageLayout.setVisibility(View.GONE);
                            fiveImageLayout.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(activity).load(fanUpdate.getMediaUrl()).placeholder(R.drawable.bg_topic).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(singleImage);
                            singleImage.setOnClickListener(new ImageSliderSixthClickListener(FanUpdateViewHolder2.this, activity, DEFAULT_INDEX));
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FanUtils.showToastMessage(activity, "Something went wrong" + e);
                        break;
                    }
                    break;
                case "text":
                    divider.setVisibility(View.VISIBLE);
                    expandText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    mediaImage.setVisibility(View.GONE);
                    imageGridLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    break;
                // Text-only posts show textOnlyLayout but keep textOnlyCard hidden. Other views
                // are left as earlier steps set them.
                case "onlyText":
                    divider.setVisibility(View.VISIBLE);
                    textOnlyLayout.setVisibility(View.VISIBLE );

                    textOnlyCard.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    break;
            }if (fanUpdate.getFeedType().equals("news")) {
                actionButton.setVisibility(View.INVISIBLE);
                titleText.setText(fanUpdate.getHeadline());
                try {
                    if (!FanUtils.base64Decode(fanUpdate.getTitle()).isEmpty()) {
                        newsDescriptionText.setText(FanUtils.base64Decode(fanUpdate.getTitle()));
                        newsDescriptionText.setVisibility(View.VISIBLE);
                    } else {
                        newsDescriptionText.setText("");
                    }
                } catch (Exception e) {
                    newsDescriptionText.setText("");
                    e.printStackTrace();
                }
                // newsLayout shows only when a team is set, the same rule that governs teamLogo
                // above.
                if (fanUpdate.getTeamId() == 0) {
                    newsLayout.setVisibility(View.GONE);
                } else {
                    newsLayout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs even when the try above failed. Premium posts show the promoted layout instead of
        // the regular one and hide the action button, overriding the news and ownership settings
        // above. The listing code below can still attach a listener to that hidden button.
        if (fanUpdate.isPremium()) {
            promotedLayout.setVisibility(View.VISIBLE);
            regularLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        } else {
            promotedLayout.setVisibility(View.GONE);
            regularLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind so they carry this position. When tapped, the inner
        // listeners look the item up in fanUpdates by that index, so the list must still hold this
        // item there.
        avatarImage.setOnClickListener(new ProfileClickListener(position));
        userNameText.setOnClickListener(new ProfileClickListener(position));
        mediaImage.setOnClickListener(new MediaClickListener(position));
        likeIcon.setOnClickListener(new UpdateClickListener(this, 1, activity, fanUpdate));
        bookmarkIcon.setOnClickListener(new UpdateVoteListener(this, 1, activity, fanUpdate));
        countdownLayout.setOnClickListener(new ActivityClickListener(activity, 0));
        profileLayout.setOnClickListener(new FanUpdateClickListener(fanUpdate, activity, 0));
        followButton.setOnClickListener(new FollowClickListener(this, activity, position, 1));
        // Cleared first so a recycled row keeps no opener from an earlier NFT post. Only NFT posts
        // with a listing status get one below.
        actionButton.setOnClickListener(null);
        // For the owner, matched exactly, the action button opens the listing sheet and the badge
        // reads Listed, Bought or Ready to list. For other users it opens the follow sheet, and
        // only an active listing makes the badge clickable with Buy. The price is cast to int, so
        // 150.75 shows "Listed @ 150". Unrecognised statuses hide the badge.
        if (fanUpdate.isNft() && fanUpdate.getListingStatus() != null) {
            listingStatusLayout.setVisibility(View.VISIBLE);
            listingStatusLayout.setClickable(false);
            if (fanUpdate.getUsername() != null) {
                if (fanUpdate.getUsername().equals(PrefUtils.getUsername(activity))) {
                    actionButton.setOnClickListener(new ListingSheetOpener(position));
                    if ("active".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                        listingStatusText.setText("Listed @ " + ((int) fanUpdate.getListingPrice()));
                    } else if ("closed".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                        listingStatusText.setText("Bought @ " + ((int) fanUpdate.getListingPrice()));
                    } else if ("inactive".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                        listingStatusText.setText("Ready to list");
                    } else {
                        listingStatusLayout.setVisibility(View.GONE);
                    }
                } else {
                    actionButton.setOnClickListener(new FollowSheetOpener(position));
                    if ("active".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                        listingStatusText.setText("Buy @ " + ((int) fanUpdate.getListingPrice()));
                        // This branch is the only place the badge is made clickable; every other
                        // status leaves it non-clickable.
                        listingStatusLayout.setClickable(true);
                        listingStatusLayout.setOnClickListener(new BuyClickListener(position));
                    } else if ("closed".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                        listingStatusText.setText("Sold @ " + ((int) fanUpdate.getListingPrice()));
                    } else {
                        listingStatusLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            listingStatusLayout.setVisibility(View.GONE);
            listingStatusLayout.setClickable(false);
        }
    }
}
