/*
 * Binds one feed row to a FanUpdate and wires its taps, covering ad rows, image galleries of up to
 * five pictures, video or audio thumbnails, text posts, news items, premium posts and NFT
 * listings. The constructor looks up the views once. bind2 is called for each position and stores
 * the activity, the list, the adapter and the gallery URLs in fields. The inner listener classes
 * read those fields later, using the position captured at bind time, so bind2 must run before any
 * listener fires. A Handler-driven countdown, one bottom sheet closed through dismissSheet, and
 * the static updateViewCount request complete the flow.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chatdb.ChatDbHelper;
import app.clicklisteners.ClickListener3;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.dalbevia.ActivityClickListener;
import app.dalbevia.DeleteDialogClickListener;
import app.ui.dialog.ActionClickListener;
import app.ui.dialog.FixtureClickListener;
import app.ui.listeners.NoOpDialogClickListener;

import chat.RowClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.files.FileStorage;
import app.network.ApiRequest2;
import readmore.ExpandableText;
import app.callbacks.ItemClickListener;
import app.callbacks.ItemClickListener2;
import handlers.ImageTapListener;
import news.NewsFeedData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The lint suppression covers the static currentHolder field below, which can hold a view holder
 * and through it the views and activity of a row.
 */
@SuppressLint("StaticFieldLeak")
public final class PostTimelineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so it is shared by every instance of this class. MediaClickListener only copies it
     * into a local variable.
     */
    public static PostTimelineViewHolder currentHolder;
    public LinearLayout contentLayout;
    public LinearLayout viewsLayout;
    public LinearLayout countdownLayout;
    public ImageView likeIcon;
    public ImageView saveIcon;
    public TextView likesText;
    public TextView commentsText;
    public TextView countdownText;
    public TextView viewsText;

    public CardView adCardView;
    public CardView textCard;
    public TextView usernameText;
    public TextView timeText;
    public TextView teamNameText;
    public TextView captionText;
    public TextView categoryText;
    public LinearLayout thumbnailLayout;
    public ImageView playIcon;
    public ImageView mediaOverlay;
    public ImageView optionsIcon;
    public LinearLayout premiumLayout;
    public ConstraintLayout bodyLayout;
    public ImageView singleImage;
    public LinearLayout twoImagesLayout;
    public LinearLayout threeImagesLayout;
    public LinearLayout fourImagesLayout;
    public LinearLayout fiveImagesLayout;
    public ImageView twoImage1;
    public ImageView twoImage2;
    public ImageView threeImage1;
    public ImageView threeImage2;
    public ImageView threeImage3;
    public ImageView fourImage1;
    public ImageView fourImage2;
    public ImageView fourImage3;
    public ImageView fourImage4;
    public ImageView fiveImage1;
    public ImageView fiveImage2;
    public ImageView fiveImage3;
    public ImageView fiveImage4;
    public ImageView fiveImage5;
    public View mediaContainer;
    public TextView nftPriceText;

    public ImageView avatarImage;
    public ImageView teamLogo;
    public ImageView thumbnailImage;
    public LinearLayout infoLayout;
    public RelativeLayout headerLayout;
    public ConstraintLayout statsLayout;
    /**
     * handler and countdownRunnable are kept on the holder so that a later bind2 on the same
     * recycled holder can remove the pending tick before starting a new countdown. Without that,
     * two tickers would write into the same countdownText.
     */
    public Handler handler;
    public Runnable countdownRunnable;

    /**
     * Assigned at the start of bind2. setTextWithReadMore and all the inner listeners depend on
     * it, so any of them used before the first bind would work on null.
     */
    public Activity activity;
    /**
     * Holds the most recently built options sheet. The option listeners and dismissSheet use it to
     * keep at most one sheet open at a time. It is not cleared after a dismiss, so dismissSheet
     * checks isShowing as well as null.
     */
    public BottomSheetDialog bottomSheet;
    public TextView editButton;
    public TextView deleteButton;
    public TextView blockButton;
    public TextView reportButton;
    public TextView cancelButton;
    public AlertDialog deleteDialog;

    public View buyLayout;
    /**
     * The adapter passed to bind2. MediaClickListener reads its itemListener and calls its
     * updateViewCount, and MoreOptionsListener passes it to DeleteClickListener.
     */
    public FanUpdateAdapter feedListener;
    public TextView followButton;
    public ImageView followIcon;
    /**
     * The list the adapter binds from. Listeners index it with the position they captured, so if
     * the list changes after binding, a position may refer to a different item or fall outside the
     * list.
     */
    public ArrayList<FanUpdate> fanUpdates;
    /**
     * Rebuilt on every bind of an "image" post: it holds either the comma-split thumbnail URLs or
     * a one-element list. The gallery tap listeners receive this holder, so they see the list from
     * the latest bind.
     */
    public ArrayList<String> mediaUrls;

    /**
     * Resolves each child view by numeric id inside one try block. If a lookup or the final
     * setVisibility throws, the exception is logged and the fields after that point stay null,
     * which bind2's own try blocks then run into.
     */
    @SuppressLint("CutPasteId")
    public PostTimelineViewHolder(@NonNull View itemView) {
        super(itemView);

        try {
            contentLayout = itemView.findViewById(2131363319);
            viewsLayout = itemView.findViewById(2131363282);
            countdownLayout = itemView.findViewById(2131363301);
            likeIcon = itemView.findViewById(2131363139);
            saveIcon = itemView.findViewById(2131363103);
            likesText = itemView.findViewById(2131364603);
            commentsText = itemView.findViewById(2131364499);
            countdownText = itemView.findViewById(2131364503);
            viewsText = itemView.findViewById(2131364555);

            adCardView = itemView.findViewById(2131363311);
            textCard = itemView.findViewById(2131362273);
            avatarImage = itemView.findViewById(2131364661);
            teamLogo = itemView.findViewById(2131364280);
            thumbnailImage = itemView.findViewById(2131364653);
            usernameText = itemView.findViewById(2131363184);
            timeText = itemView.findViewById(2131363169);
            teamNameText = itemView.findViewById(2131363179);
            captionText = itemView.findViewById(2131363167);

            categoryText = itemView.findViewById(2131363178);
            thumbnailLayout = itemView.findViewById(2131362379);
            infoLayout = itemView.findViewById(2131364281);
            headerLayout = itemView.findViewById(2131363073);
            RelativeLayout relativeLayout = itemView.findViewById(2131364020);
            playIcon = itemView.findViewById(2131364673);
            mediaOverlay = itemView.findViewById(2131363065);
            optionsIcon = itemView.findViewById(2131363624);

            premiumLayout = itemView.findViewById(2131362195);
            bodyLayout = itemView.findViewById(R.id.layout);
            statsLayout = itemView.findViewById(2131364385);
            followButton = itemView.findViewById(2131362810);
            followIcon = itemView.findViewById(2131362562);
            singleImage = itemView.findViewById(2131364166);
            twoImagesLayout = itemView.findViewById(2131364696);
            threeImagesLayout = itemView.findViewById(2131364699);
            fourImagesLayout = itemView.findViewById(2131364703);
            fiveImagesLayout = itemView.findViewById(2131364708);
            twoImage1 = itemView.findViewById(2131364697);
            twoImage2 = itemView.findViewById(2131364698);
            threeImage1 = itemView.findViewById(2131364700);
            threeImage2 = itemView.findViewById(2131364701);
            threeImage3 = itemView.findViewById(2131364702);
            fourImage1 = itemView.findViewById(2131364704);
            fourImage2 = itemView.findViewById(2131364705);
            fourImage3 = itemView.findViewById(2131364706);
            fourImage4 = itemView.findViewById(2131364707);
            fiveImage1 = itemView.findViewById(2131364709);
            fiveImage2 = itemView.findViewById(2131364710);
            fiveImage3 = itemView.findViewById(2131364711);
            fiveImage4 = itemView.findViewById(2131364712);
            fiveImage5 = itemView.findViewById(2131364713);
            mediaContainer = itemView.findViewById(2131364132);

            ImageView duplicateTeamLogo = itemView.findViewById(2131364280);

            ImageView nftIcon = itemView.findViewById(2131363782);
            buyLayout = itemView.findViewById(2131363783);
            nftPriceText = itemView.findViewById(2131363784);
            // The buy strip starts hidden; bind2 shows it again only for NFT posts with a listing
            // status.
            buyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            FanUtils.logDebug(":::UserSearchActivityException from create():" + e);
        }
    }

    /**
     * Fills every part of the row for one FanUpdate. The main try block runs in order: ad versus
     * normal layout and countdown, reaction icons and counts, follow button, avatar and team, time
     * and view count, header style, caption, the media switch and the news override. An exception
     * there skips the rest of that block, but the premium toggle, the tap listeners and the NFT
     * strip after it still run, because they sit outside it.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void bind2(FanUpdateAdapter feedListener, FanUpdate fanUpdate, AppCompatActivity baseActivity, int position, ArrayList<FanUpdate> fanUpdates) {

        // Each of these fields is overwritten on every bind, so a recycled holder's listeners
        // always read the newest activity, list and adapter.
        try {
            activity = baseActivity;
            this.fanUpdates = fanUpdates;
            this.feedListener = feedListener;

            // A null type would throw here and be caught by the outer catch. Note that the "Ad"
            // type has no case in the media switch further down, so an ad row also reaches its
            // default branch: that branch hides the media container and throws, and the outer
            // catch ends the block before the news step.
            if (fanUpdate.getType().equals("Ad")) {
                adCardView.setVisibility(View.VISIBLE);
                mediaContainer.setVisibility(View.GONE);

                // The two static fields of AdHelperService are set before showAd, so at the time
                // of that call they hold this row's activity and card. A later bind of another ad
                // row overwrites them.
                AdHelperService.context = baseActivity;
                AdHelperService.adContainer = adCardView;
                AdHelperService.showAd(fanUpdate);

                statsLayout.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.GONE);
                premiumLayout.setVisibility(View.GONE);

            } else {
                statsLayout.setVisibility(View.VISIBLE);
                bodyLayout.setVisibility(View.VISIBLE);
                adCardView.setVisibility(View.GONE);

                // Posts that have not started show a countdown. Any tick still pending from a
                // previous bind of this holder is removed first. The value from
                // FanUtils.secondsSinceStart is passed straight to startCountdown, which shows the
                // countdown only when the value is positive.
                if (!fanUpdate.isStarted()) {
                    if (handler != null && countdownRunnable != null) {
                        handler.removeCallbacks(countdownRunnable);
                    }
                    long secondsUntilStart = FanUtils.secondsSinceStart(fanUpdate.getStartTime(), baseActivity);
                    startCountdown(secondsUntilStart);
                } else {
                    countdownLayout.setVisibility(View.GONE);
                }
            }

            // Both icons are set in either state rather than only when a flag is true, so a
            // recycled row never keeps the previous post's icon. The save icon follows isDisliked.
            if (fanUpdate.isLiked()) {
                likeIcon.setImageResource(2131232488);
            } else {
                likeIcon.setImageResource(2131232487);
            }
            if (fanUpdate.isDisliked()) {
                saveIcon.setImageResource(2131231113);
            } else {
                saveIcon.setImageResource(2131231112);
            }

            // Concatenating with "" turns the formatted count into a String for setText.
            likesText.setText("" + FanUtils.formatCount(fanUpdate.getLikeCount()));
            commentsText.setText("" + FanUtils.formatCount(fanUpdate.getCommentCount()));

            // The follow controls appear only on other users' posts, comparing names without
            // regard to case. A follow status of exactly "true" shows "Unfollow"; any other value
            // shows "Follow". When the username is null, neither branch runs, and the follow views
            // keep the visibility from the previous bind.
            if (fanUpdate.getUsername() != null) {
                if (!fanUpdate.getUsername().equalsIgnoreCase(PrefUtils.getUsername(baseActivity))) {
                    followIcon.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);

                    if (fanUpdate.getFollowStatus().equals("true")) {
                        followButton.setText("Unfollow");
                        followButton.setTextColor(ContextCompat.getColor(baseActivity, 2131100842));
                    } else {
                        followButton.setText("Follow");
                        followButton.setTextColor(ContextCompat.getColor(baseActivity, 2131100601));
                    }
                } else {
                    followIcon.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                }
            }

            // An empty or null profile image URL skips loading entirely, leaving whatever the
            // avatar view last showed. Glide uses the same drawable as placeholder and error image
            // and crops the result to a circle. The inner try keeps a failure here from aborting
            // the rest of the bind.
            try {
                if (!TextUtils.isEmpty(fanUpdate.getProfileImage())) {
                    com.bumptech.glide.Glide.with(baseActivity)
                            .load(fanUpdate.getProfileImage())
                            .error(2131231680)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                            .into(avatarImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A team id of 0 is treated as "no team", and both logo and name are left untouched.
            // Otherwise the ChatDbHelper singleton supplies the logo source and the team name for
            // that id.
            int teamId = fanUpdate.getTeamId();
            if (teamId != 0) {
                try {
                    com.bumptech.glide.Glide.with(baseActivity)
                            .load(ChatDbHelper.getInstance(baseActivity).getTeamLogo(teamId))
                            .centerCrop()
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(teamLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                teamNameText.setText(ChatDbHelper.getInstance(baseActivity).getTeamName(teamId));
            }

            // This relative time is the default. The category branch below replaces it with a
            // fixed date string.
            timeText.setText(FanUtils.formatDateTime(fanUpdate.getStartTime()));
            // The view counter appears only for video and audio posts with at least 10 views. For
            // example, 9 views hide the counter and 10 show it as formatted by
            // FanUtils.formatCount.
            if (fanUpdate.getType().equals("video") || fanUpdate.getType().equals("audio")) {
                if (fanUpdate.getViewCount() >= 10) {
                    viewsLayout.setVisibility(View.VISIBLE);
                    viewsText.setText(FanUtils.formatCount(fanUpdate.getViewCount()));
                } else {
                    viewsLayout.setVisibility(View.GONE);
                }
            } else {
                viewsLayout.setVisibility(View.GONE);
            }

            optionsIcon.setVisibility(View.VISIBLE);
            // A null, empty or "post" category gets the user header: the info layout is shown and
            // the name is resolved by FanUtils.displayName. Any other category shows the
            // capitalised category in black, hides the info layout, and uses getName as the title.
            if (fanUpdate.getCategory() == null || fanUpdate.getCategory().equals("") || fanUpdate.getCategory().equals("post")) {
                timeText.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                categoryText.setVisibility(View.GONE);
                usernameText.setText(FanUtils.displayName(baseActivity, fanUpdate.getUsername()));
            } else {
                timeText.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(FanUtils.capitalize(fanUpdate.getCategory()));
                categoryText.setTextColor(ContextCompat.getColor(baseActivity, com.lorberex.sportsfan.footballfan.R.color.black));
                // The start time is read as epoch milliseconds by new Date(long). The pattern
                // gives a two-digit day, an abbreviated month and a two-digit year. Locale.ENGLISH
                // keeps the month abbreviation the same whatever the device language. The result
                // follows a prefix taken from a string resource.
                timeText.setText(baseActivity.getString(2132017195) + new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(new Date(fanUpdate.getStartTime())));
                usernameText.setText(fanUpdate.getName());
            }

            // The description is stored Base64-encoded and decoded before display. A null
            // description throws here and ends the main try block. setTextWithReadMore sets the
            // text again and adds the More/Less toggle.
            if (!fanUpdate.getDescription().isEmpty()) {
                captionText.setVisibility(View.VISIBLE);
                String caption = FanUtils.base64Decode(fanUpdate.getDescription());
                captionText.setText(caption);
                setTextWithReadMore(captionText, caption);

            } else {
                captionText.setVisibility(View.GONE);
            }

            // Chooses the media area from the post type. Each case sets only the views it cares
            // about, so views a case leaves untouched keep their state from the previous bind.
            switch (fanUpdate.getType()) {
                // An "image" post's thumbnail field holds one URL or a comma-separated list. Two
                // to five URLs each select their own grid layout and load every cell with Glide.
                // Each cell gets its own tap listener built from this holder, the activity and an
                // integer argument.
                case "image":

                    mediaOverlay.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(2131231285);
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    thumbnailImage.setVisibility(View.GONE);
                    try {
                        // Java's split drops trailing empty strings, so "u1,u2," gives two URLs
                        // and selects the two-image grid. A count outside 2 to 5, such as 6,
                        // matches none of the if blocks and leaves the grid layouts as the
                        // previous bind set them.
                        if (fanUpdate.getThumbnail().contains(",")) {
                            mediaUrls = new ArrayList<>(Arrays.asList(fanUpdate.getThumbnail().split(",")));
                            if (mediaUrls.size() == 2) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.VISIBLE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(0))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(twoImage1);
                                twoImage1.setOnClickListener(new ImageSliderLauncherA(this, baseActivity, 0));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(1))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(twoImage2);
                                twoImage2.setOnClickListener(new ImageSliderLauncherC(this, baseActivity, 1));
                            }

                            if (mediaUrls.size() == 3) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.VISIBLE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(0))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImage1);
                                threeImage1.setOnClickListener(new ImageSliderLauncherE(this, baseActivity, 1));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(1))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImage2);
                                threeImage2.setOnClickListener(new ItemClickListener2(9, this, baseActivity));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(2))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImage3);
                                threeImage3.setOnClickListener(new ItemClickListener(5, this, baseActivity));
                            }

                            if (mediaUrls.size() == 4) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.VISIBLE);
                                fiveImagesLayout.setVisibility(View.GONE);

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(0))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImage1);
                                fourImage1.setOnClickListener(new com.google.android.material.snackbar.ListRowClickListener(9, this, baseActivity));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(1))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImage2);
                                fourImage2.setOnClickListener(new ImageSliderLauncherA(this, baseActivity, 1));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(2))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImage3);
                                fourImage3.setOnClickListener(new ImageSliderLauncherB(this, baseActivity, 1));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(3))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImage4);
                                fourImage4.setOnClickListener(new ImageSliderLauncherC(this, baseActivity, 2));
                            }

                            if (mediaUrls.size() == 5) {

                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.VISIBLE);

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(0))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImage1);
                                fiveImage1.setOnClickListener(new ImageSliderLauncherD(this, baseActivity, 1));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(1))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImage2);
                                fiveImage2.setOnClickListener(new ImageSliderLauncherB(this, baseActivity, 0));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(2))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImage3);
                                fiveImage3.setOnClickListener(new ImageSliderLauncherC(this, baseActivity, 0));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(3))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImage4);
                                fiveImage4.setOnClickListener(new ImageSliderLauncherD(this, baseActivity, 0));

                                com.bumptech.glide.Glide.with(baseActivity)
                                        .load(mediaUrls.get(4))
                                        .placeholder(2131231737)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImage5);
                                fiveImage5.setOnClickListener(new ImageTapListener(11, this, baseActivity));
                            }

                        } else {
                            // A thumbnail without a comma is one image. It is still wrapped in
                            // mediaUrls, so the single-image listener can read the same list as
                            // the grids.
                            mediaUrls = new ArrayList<>();
                            mediaUrls.add(fanUpdate.getThumbnail());
                            singleImage.setVisibility(View.VISIBLE);
                            twoImagesLayout.setVisibility(View.GONE);
                            threeImagesLayout.setVisibility(View.GONE);
                            fourImagesLayout.setVisibility(View.GONE);
                            fiveImagesLayout.setVisibility(View.GONE);

                            com.bumptech.glide.Glide.with(baseActivity)
                                    .load(fanUpdate.getThumbnail())
                                    .placeholder(2131231737)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(singleImage);

                            singleImage.setOnClickListener(new ImageSliderLauncherE(this, baseActivity, 0));
                        }
                    } catch (Exception e) {
                        // The toast shows the exception text to the user, and the rest of bind2
                        // continues after this case.
                        e.printStackTrace();
                        FanUtils.showToastMessage(baseActivity, "Something went wrong" + e);
                    }
                    break;
                // Video and audio share one layout: a cropped thumbnail with an overlay and a play
                // icon, and the gallery hidden. FileStorage.getMediaType on the media URL, not the
                // post type, decides which play icon and placeholder are used.
                case "video":
                case "audio":

                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaOverlay.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    thumbnailLayout.setVisibility(View.GONE);
                    thumbnailImage.setVisibility(View.VISIBLE);
                    thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    if (FileStorage.getMediaType(fanUpdate.getMediaUrl()).equals("audio")) {
                        playIcon.setImageResource(2131231663);

                        try {
                            FanUtils.logDebug(":::thumbexe==>thumblink==>" + fanUpdate.getThumbnail());
                            com.bumptech.glide.Glide.with(baseActivity)
                                    .load(fanUpdate.getThumbnail())
                                    .placeholder(2131231988)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(thumbnailImage);
                        } catch (Exception e) {
                            FanUtils.logDebug(":::thumbexe==>thumblink==>" + e);
                            e.printStackTrace();
                        }

                    } else {
                        playIcon.setImageResource(2131231286);

                        try {
                            FanUtils.logDebug(":::thumbexe==>thumblink==>" + fanUpdate.getThumbnail());
                            com.bumptech.glide.Glide.with(baseActivity)
                                    .load(fanUpdate.getThumbnail())
                                    .placeholder(2131231737)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(thumbnailImage);
                        } catch (Exception e) {
                            FanUtils.logDebug(":::thumbexe==>thumblink==>" + e);
                            e.printStackTrace();
                        }
                    }

                    break;
                // "onlyText" keeps the media container visible but hides the text card and the
                // view counter.
                case "onlyText":

                    mediaContainer.setVisibility(View.VISIBLE);
                    textCard.setVisibility(View.GONE);
                    viewsLayout.setVisibility(View.GONE);
                    break;
                // "text" shows the caption and hides every media element, including the overlay,
                // play icon, thumbnail and gallery.
                case "text":

                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaOverlay.setVisibility(View.GONE);
                    captionText.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    thumbnailImage.setVisibility(View.GONE);
                    thumbnailLayout.setVisibility(View.GONE);
                    viewsLayout.setVisibility(View.GONE);

                    break;
                // Unknown types, including "Ad", hide the media container. They then throw, and
                // the outer catch ends the rest of the main try block.
                default:

                    mediaContainer.setVisibility(View.GONE);
                    throw new IllegalStateException("Unexpected value: " + fanUpdate.getType());
            }

            // News items hide the options icon with INVISIBLE, which keeps its space in the
            // layout. They also replace the caption with the plain decoded description, without
            // the read-more toggle. A decode failure or an empty result leaves an empty caption. A
            // null source throws here and is caught by the outer catch.
            if (fanUpdate.getSource().equals("news")) {
                optionsIcon.setVisibility(View.INVISIBLE);

                try {
                    if (!FanUtils.base64Decode(fanUpdate.getDescription()).isEmpty()) {
                        captionText.setText(FanUtils.base64Decode(fanUpdate.getDescription()));
                        captionText.setVisibility(View.VISIBLE);
                    } else {
                        captionText.setText("");
                    }
                } catch (Exception e) {
                    captionText.setText("");
                    e.printStackTrace();
                }

                // News items without a team also lose the info layout, which the category branch
                // may already have shown.
                if (fanUpdate.getTeamId() == 0) {
                    infoLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FanUtils.logDebug(":::UserSearchActivityException from bind():" + e);
        }

        // Runs after the main try block, so it applies even when binding threw. For premium posts
        // it overrides the body and options visibility chosen above.
        if (fanUpdate.isPremium()) {
            premiumLayout.setVisibility(View.VISIBLE);
            bodyLayout.setVisibility(View.GONE);
            optionsIcon.setVisibility(View.GONE);
        } else {
            premiumLayout.setVisibility(View.GONE);
            bodyLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are created fresh on each bind with the current position, replacing those from
        // any earlier bind of this recycled holder.
        avatarImage.setOnClickListener(new ProfileClickListener(position));
        usernameText.setOnClickListener(new ProfileClickListener(position));
        thumbnailImage.setOnClickListener(new MediaClickListener(position));

        followButton.setOnClickListener(new RowClickListener(this, baseActivity, position, 3));

        // The like and save icons receive the FanUpdate object itself rather than a position, so
        // they act on the post bound at that time.
        likeIcon.setOnClickListener(new FollowClickListener(this, baseActivity, fanUpdate));

        saveIcon.setOnClickListener(new UnfollowClickListener(this, baseActivity, fanUpdate));

        countdownLayout.setOnClickListener(new ClickListener3(baseActivity, 18));
        contentLayout.setOnClickListener(new FixtureClickListener(9, fanUpdate, baseActivity));

        // Own posts, compared case-sensitively here unlike the case-insensitive follow check
        // above, get the edit/delete sheet. Other users' posts get the report/block sheet. With a
        // null username, no options listener is set on this bind.
        if (fanUpdate.getUsername() != null) {
            if (fanUpdate.getUsername().equals(PrefUtils.getUsername(baseActivity))) {
                optionsIcon.setOnClickListener(new MoreOptionsListener(position));
            } else {
                optionsIcon.setOnClickListener(new OtherOptionsListener(position));
            }
        }

        FanUtils.logDebug(":::UserSearchActivity:PostTimeLineViewHolderisNFT:" + fanUpdate.isNft());

        // The buy strip appears only for NFT posts whose listing status is non-null; every other
        // post hides it. Status values are compared without regard to case.
        if (fanUpdate.isNft() && fanUpdate.getListingStatus() != null) {
            FanUtils.logDebug(":::UserSearchActivitynftListingStatus:" + fanUpdate.getListingStatus());
            buyLayout.setVisibility(View.VISIBLE);
            // Reset to not clickable on each bind. Views that are not clickable do not perform
            // clicks, so a listener left from an earlier bind does not fire on owner or closed
            // listings.
            buyLayout.setClickable(false);

            if ("active".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                if (fanUpdate.getNftOwner().equals(PrefUtils.getUsername(baseActivity))) {
                    // The price is cast to int, which truncates: a listing price of 12.9 is shown
                    // as "Listed @ 12". The owner sees "Listed", everyone else sees "Buy".
                    nftPriceText.setText("Listed @ " + (int) fanUpdate.getListingPrice());
                } else {
                    nftPriceText.setText("Buy @ " + (int) fanUpdate.getListingPrice());
                    buyLayout.setClickable(true);
                    // The buy tap is routed by account state: logged-in users get
                    // BuyClickListener; users who filled the sign-up page but have not verified
                    // the email OTP, and all others, each get a separate listener.
                    if (PrefUtils.isLoggedIn(baseActivity)) {
                        buyLayout.setOnClickListener(new BuyClickListener(position));
                    } else if (PrefUtils.isSignUpPageFilled(baseActivity) && !PrefUtils.isEmailOtpVerified(baseActivity)) {
                        buyLayout.setOnClickListener(new ActivityClickListener(baseActivity, 2));
                    } else {
                        buyLayout.setOnClickListener(new com.google.android.material.datepicker.d_2(baseActivity, 17));
                    }
                }
            } else if ("closed".equalsIgnoreCase(fanUpdate.getListingStatus())) {
                // A closed listing reads "Bought" for the current owner and "Sold" for anyone
                // else, using the same truncated price.
                if (fanUpdate.getNftOwner().equals(PrefUtils.getUsername(baseActivity))) {
                    nftPriceText.setText("Bought @ " + (int) fanUpdate.getListingPrice());
                } else {
                    nftPriceText.setText("Sold @ " + (int) fanUpdate.getListingPrice());
                }
            } else {
                // Any status other than active or closed hides the strip even for NFT posts.
                buyLayout.setVisibility(View.GONE);
            }
        } else {
            buyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text plainly first, then applies an ExpandableText built from the activity field.
     * That field must already be set, which bind2 does before calling this. The toggle starts
     * collapsed, animates on expand, does not trim whitespace and draws both labels in the same
     * grey without underline.
     */
    public final void setTextWithReadMore(TextView textView, String str) {
        textView.setText(str);

        // textLength and textLengthType are handed to the library together; their values are
        // passed through as given.
        ExpandableText.ExpandableTextBuilder builder = new ExpandableText.ExpandableTextBuilder(activity);
        builder.textLength = 3;
        builder.textLengthType = 1;
        builder.moreLabel = "More";
        builder.lessLabel = "Less";
        builder.moreLabelColor = Color.parseColor("#8a8a8f");
        builder.lessLabelColor = Color.parseColor("#8a8a8f");
        builder.startExpanded = false;
        builder.expandAnimation = true;
        builder.trimWhitespace = false;
        builder.labelUnderline = false;

        // Display the text with a "More"/"Less" toggle
        new ExpandableText(builder).applyTo(textView, str);
    }

    /**
     * Builds the JSON body {type, id, username} for the "updateviewcount" call. It uses the
     * logged-in username, or the anonymous username when the user is not logged in. The holder's
     * activity must be set, so this is only reached after a bind. Any exception while building the
     * body is printed and no request is created.
     */
    public static void updateViewCount(PostTimelineViewHolder viewHolder, int id, int position) {
        try {
            JSONObject body = new JSONObject();
            body.put("type", "fanupdate");
            body.put("id", id);
            if (PrefUtils.isLoggedIn(viewHolder.activity)) {
                body.put("username", PrefUtils.getUsername(viewHolder.activity));
            } else {
                body.put("username", PrefUtils.getAnonymousUsername(viewHolder.activity));
            }
            // The request object is created with a ViewCountUpdateCallback that carries this
            // holder and the position, and the instance itself is not stored here.
            new ApiRequest2(new ViewCountUpdateCallback(viewHolder, position), "updateviewcount", body);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a HH:MM:SS countdown that updates once a second on the thread that created the
     * Handler. Because it ticks at zero too, a start of N seconds runs N + 1 ticks before the
     * layout is hidden. Zero or negative input hides the layout at once and creates no Handler.
     * Each call replaces handler and countdownRunnable, so the caller must remove the old
     * callbacks first, as bind2 does.
     */
    public final void startCountdown(long totalSeconds) {
        if (totalSeconds > 0) {
            countdownLayout.setVisibility(View.VISIBLE);
            handler = new Handler();
            // Ticks once a second until the remaining time reaches zero
            countdownRunnable = new Runnable() {
                long secondsRemaining = totalSeconds;

                @Override
                public final void run() {
                    // Worked example: 3725 seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60
                    // = 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
                    long hours = secondsRemaining / 3600;
                    long minutes = (secondsRemaining % 3600) / 60;
                    long seconds = secondsRemaining % 60;
                    // %02d pads each part to two digits. Hours are not wrapped at 24, so 90000
                    // seconds shows as "25:00:00".
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                    countdownText.setText(timeLeft);

                    // The last tick shows "00:00:00" and then hides the layout without posting
                    // again, which stops the chain.
                    if (secondsRemaining <= 0) {
                        countdownLayout.setVisibility(View.GONE);
                    } else {
                        secondsRemaining--;
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            handler.post(countdownRunnable);
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a profile from the avatar or username. A logged-in user tapping their own post,
     * matched without regard to case, goes to their own profile. Another user's post opens
     * UserActivity only when its source is null, empty or "post", so news and other sources do
     * nothing. Logged-out users are sent either to email OTP verification or to the mobile sign-in
     * screen.
     */
    public final class ProfileClickListener implements View.OnClickListener {
        public int position;

        public ProfileClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (PrefUtils.isLoggedIn(activity)) {
                final String username = PrefUtils.getUsername(activity);

                // A null username on the item would throw here; nothing in this listener catches
                // it.
                if (fanUpdates.get(position).username.equalsIgnoreCase(username)) {
                    Intent intent = new Intent(activity, NewProfileActivity.class);
                    activity.startActivity(intent);
                } else if (fanUpdates.get(position).source == null || fanUpdates.get(position).source.equals("") || fanUpdates.get(position).source.equals("post")) {

                    // Chat address: user name plus the server domain without the resource part
                    String to = fanUpdates.get(position).username + "@" + "im.matchday.example/Smack".split("/")[0];

                    // The chat type extra is put under its own key next to the address.
                    Intent intent = new Intent(activity, UserActivity.class);
                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", to);
                    intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    activity.startActivity(intent);
                }
            } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                // The user has filled the sign-up page but not verified the email, so they resume
                // OTP with the stored temporary email.
                FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
            } else {
                FanUtils.openMobileActivity(activity);
            }
        }
    }

    /**
     * Handles taps on the video/audio thumbnail, and only when the network is available. News
     * items open the news detail screen. Otherwise the post's mediaType decides: images open a
     * preview and report a view, video and audio hand the post to the adapter's listener, and
     * other types do nothing. Exceptions inside are printed and swallowed.
     */
    public final class MediaClickListener implements View.OnClickListener {
        public int position;

        public MediaClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                try {
                    FanUpdate fanUpdate = fanUpdates.get(position);
                    // News items are identified by source and sent to the detail screen with a
                    // NewsFeedData built from the post's id and title. The early return keeps the
                    // media switch from running for them.
                    if (fanUpdate != null && fanUpdate.source.equals("news")) {

                        NewsFeedData newsFeedData = new NewsFeedData(fanUpdate.id, fanUpdate.title);

                        FanUtils.logDebug(":::NewsFeedDetailActivity:intent PostTimelineVH");
                        Intent intent = new Intent(activity, NewsFeedDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("object", newsFeedData);
                        intent.putExtra("isHome", true);
                        activity.startActivity(intent);
                        return;
                    }

                    // Past this point a null item throws, and the catch below swallows it. A null
                    // source or a null mediaType also throws and is swallowed.
                    Objects.requireNonNull(fanUpdate);
                    String mediaUrl = fanUpdate.mediaUrl;

                    switch (fanUpdate.mediaType) {
                        case "image":
                            Intent intent = new Intent(activity, ImagePreviewActivity.class);
                            intent.putExtra("value", mediaUrl);
                            activity.startActivity(intent);
                            // For images, the view is counted through this class's static
                            // updateViewCount, after the preview has been started.
                            updateViewCount(PostTimelineViewHolder.this, fanUpdate.id, position);
                            return;
                        case "video":
                        case "audio":
                            // Video and audio are forwarded only when the adapter has an item
                            // listener, the position is not -1 and the item is a VideoFanUpdate.
                            // The adapter's own updateViewCount is called before onMediaClick.
                            FanUpdateAdapter adapter = feedListener;
                            if (adapter.itemListener != null) {
                                if (position != -1 && fanUpdate instanceof VideoFanUpdate) {
                                    PostTimelineViewHolder holder = currentHolder;
                                    adapter.updateViewCount(fanUpdate.id, position);
                                    feedListener.itemListener.onMediaClick(fanUpdate);
                                }
                            }
                            return;
                        default:
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Opens the edit/delete/cancel sheet for the user's own post. A tap while a sheet is already
     * showing only closes it, so the icon works as a toggle.
     */
    public final class MoreOptionsListener implements View.OnClickListener {
        public int position;

        public MoreOptionsListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (dismissSheet(PostTimelineViewHolder.this)) return;

            // The sheet is inflated fresh on each opening and stored in bottomSheet, so the button
            // listeners and dismissSheet close this instance.
            View sheetView = LayoutInflater.from(activity).inflate(2131558547, null);
            bottomSheet = new BottomSheetDialog(activity);
            bottomSheet.setContentView(sheetView);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);

            editButton = sheetView.findViewById(R.id.edit_textview);
            deleteButton = sheetView.findViewById(R.id.delete_textview);
            cancelButton = sheetView.findViewById(R.id.cancel_textview);

            editButton.setOnClickListener(new EditClickListener(position));
            deleteButton.setOnClickListener(new DeleteClickListener(position, feedListener));
            cancelButton.setOnClickListener(new DismissSheetListener());

            bottomSheet.show();
        }
    }

    /**
     * Opens the report/block/cancel sheet for another user's post. As with the own-post sheet, a
     * tap while a sheet is showing only closes it. Logged-out users get the same OTP-or-mobile
     * routing as the profile listener instead of the sheet.
     */
    public final class OtherOptionsListener implements View.OnClickListener {
        public int position;

        public OtherOptionsListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (dismissSheet(PostTimelineViewHolder.this)) return;

            if (PrefUtils.isLoggedIn(activity)) {
                View sheetView = LayoutInflater.from(activity).inflate(2131558548, null);
                bottomSheet = new BottomSheetDialog(activity);
                bottomSheet.setContentView(sheetView);
                bottomSheet.setCancelable(true);
                bottomSheet.setCanceledOnTouchOutside(true);

                reportButton = sheetView.findViewById(R.id.report_textview);
                blockButton = sheetView.findViewById(R.id.block_textview);
                cancelButton = sheetView.findViewById(R.id.cancel_textview);

                reportButton.setOnClickListener(new ReportClickListener(position));
                blockButton.setOnClickListener(new BlockClickListener(position));
                cancelButton.setOnClickListener(new DismissSheetListener());

                bottomSheet.show();
            } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
            } else {
                FanUtils.openMobileActivity(activity);
            }
        }
    }

    /**
     * Only attached for active listings owned by someone else while logged in. When online, it
     * opens the post detail screen with the post id, home and ad flags off, and the "Buy NFT" flag
     * on.
     */
    public final class BuyClickListener implements View.OnClickListener {
        public int position;

        public BuyClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.startActivity(new Intent(activity, FanUpdateDetailActivity.class)
                        .putExtra("id", fanUpdates.get(position).id)
                        .putExtra("isHome", false)
                        .putExtra("isshowad", false)
                        .putExtra("Buy NFT", true));
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Attached to the cancel buttons of both sheets; it only closes the current sheet.
     */
    public final class DismissSheetListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            dismissSheet(PostTimelineViewHolder.this);
        }
    }

    /**
     * Closes the sheet, then checks network and login before asking for confirmation. The
     * confirmation dialog cannot be cancelled by back or outside taps. Its positive button
     * listener receives this holder and the raw username, not the display name.
     */
    public final class BlockClickListener implements View.OnClickListener {
        public int position;

        public BlockClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            dismissSheet(PostTimelineViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {

                if (PrefUtils.isLoggedIn(activity)) {

                    String username = fanUpdates.get(position).username;
                    String displayName = FanUtils.displayName(activity, username);

                    // Falls back to the raw username when no display name resolves. For example,
                    // username "sam" with an empty display name gives the message Blocking "sam"
                    // will block all their content.
                    if (displayName.isEmpty()) {
                        displayName = username;
                    }

                    String blockMessage = "Blocking \"" + displayName + "\" will block all their content.\n\nDo you really want to block this fan?";

                    new AlertDialog.Builder(activity)
                            .setTitle("Block")
                            .setMessage(blockMessage)
                            .setCancelable(false)
                            .setPositiveButton(2132019311, new androidx.media3.ui.BlockDialogListener(3, PostTimelineViewHolder.this, username))
                            .setNegativeButton(2132018229, new NoOpDialogClickListener(12))
                            .show();

                } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                    FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Closes the sheet and, when online and logged in, opens the report screen for the post.
     * Logged-out users get the OTP-or-mobile routing instead.
     */
    public final class ReportClickListener implements View.OnClickListener {
        public int position;

        public ReportClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            dismissSheet(PostTimelineViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {

                    // The title is Base64-encoded. An empty decode or a decode failure sends an
                    // empty title rather than stopping the report.
                    String str = "";
                    try {
                        if (!FanUtils.base64Decode(fanUpdates.get(position).title).isEmpty()) {
                            str = FanUtils.base64Decode(fanUpdates.get(position).title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(activity, ReportIssueActivity.class);
                    intent.putExtra("fanupdateid", fanUpdates.get(position).id);
                    intent.putExtra("fanupdatetitle", str);
                    // The result comes back to the hosting activity under this request code, so
                    // its result handler has to check the same number.
                    activity.startActivityForResult(intent, 6325);

                } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                    FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Closes the sheet and, when online, opens the edit screen for the post.
     */
    public final class EditClickListener implements View.OnClickListener {
        public int position;

        public EditClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            dismissSheet(PostTimelineViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Intent intent = new Intent(activity, EditFanUpdateActivity.class);
                // The whole FanUpdate is passed as a Serializable extra; the cast throws
                // ClassCastException if the object does not implement Serializable.
                intent.putExtra("object", (Serializable) fanUpdates.get(position));
                activity.startActivity(intent);
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Closes the sheet and, when online, asks for confirmation before deleting. This listener
     * keeps its own adapter reference, taken from the holder when the sheet was opened, and hands
     * it, the holder and the position to the confirm-button listener.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        /**
         * Shadows the outer feedListener; this copy is the one passed to the confirm handler.
         */
        public FanUpdateAdapter feedListener;
        public int position;

        public DeleteClickListener(int position, FanUpdateAdapter feedListener) {
            this.position = position;
            this.feedListener = feedListener;
        }

        @Override
        public final void onClick(View view) {
            dismissSheet(PostTimelineViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false)
                        .setTitle("Delete Update")
                        .setMessage("Are you sure? You want to delete this post.");
                builder.setPositiveButton(activity.getResources().getString(2132018275), new DeleteDialogClickListener(PostTimelineViewHolder.this, position, feedListener, 1));
                builder.setNegativeButton(activity.getResources().getString(2132017536), new ActionClickListener(PostTimelineViewHolder.this, 9));
                // The dialog is kept in deleteDialog so that code holding this holder, such as the
                // button listeners that receive it, can reach the shown dialog.
                deleteDialog = builder.create();
                deleteDialog.show();
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Returns true only when a sheet exists and is showing, after dismissing it. The option
     * listeners use the return value to close an open sheet instead of opening a second one; the
     * action listeners ignore it and just close.
     */
    public static boolean dismissSheet(PostTimelineViewHolder postTimelineVH) {
        BottomSheetDialog bottomSheetDialog = postTimelineVH.bottomSheet;
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            postTimelineVH.bottomSheet.dismiss();
            return true;
        }
        return false;
    }
}
