/*
 * Binds one feed post to a recycled list row, showing it as an ad slot, a zero-height placeholder,
 * or a post laid out as text, a one-to-five image grid, or a video or audio preview. bindFanUpdate
 * stores the host activity, the feed list and the action listener on the holder. Every inner click
 * listener later reads those fields and indexes the list with the position captured at bind time,
 * so a bind must come before any click and the list must still hold that index. The post menu
 * opens a bottom sheet kept in a field, and dismissBottomSheet turns a second menu tap into a
 * close. A per-holder Handler ticks a countdown for posts that have not started, while
 * sendViewCount and FollowUserTask post JSON to the server through ApiRequest2.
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
import android.view.ViewGroup;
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
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import androidx.media3.ui.BlockDialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import app.callbacks.FixtureDetailClickListener;
import app.callbacks.UpdateClickListener;

import org.json.JSONObject;

import app.velvetia.FanUpdateActionListener;
import app.velvetia.UpdateVoteListener;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.chatdb.ChatDbHelper;
import app.ui.dialog.FixtureClickListener;
import social.FollowClickListener;
import listeners.ClickRouter;
import app.ui.listeners.MultiActivityDialogClickListener;
import app.network.ApiRequest2;
import app.files.FileStorage;
import unnamed.CvcHelpers;
import news.NewsFeedData;
import readmore.ExpandableText;

public final class PostFanUpdateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Team id that means the post has no team; bind compares getTeamId() against it to hide the
     * team logo and, for news posts, the news card.
     */
    public static final int DEFAULT_VALUE = 0;
    public final ImageView userAvatar;
    public final ImageView teamLogo;
    public final EmojiTextView contentText;
    public final EmojiTextView descriptionText;
    public final EmojiTextView newsSummaryText;
    public final TextView usernameText;
    public final TextView timeText;
    public final TextView teamName;
    public final TextView followButton;
    /**
     * Single preview image for video and audio posts; hidden for image posts, and its click goes
     * through FanUpdateClickListener.
     */
    public ImageView mediaPreview;
    public final ImageView menuButton;
    public final ImageView videoIcon;
    public ImageView playIcon;
    public TextView countdownText;
    public TextView likeCount;
    public TextView viewCount;
    public TextView dislikeCount;
    public ImageView likeButton;
    public ImageView dislikeButton;
    public LinearLayout viewCountLayout;
    public LinearLayout countdownLayout;
    public LinearLayout imagesLayout;
    public final LinearLayout actionsLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout promotedLayout;
    public final LinearLayout twoImagesLayout;
    public final LinearLayout threeImagesLayout;
    public final LinearLayout fourImagesLayout;
    public final LinearLayout fiveImagesLayout;
    public final ImageView singleImage;
    public final ImageView twoImageFirst;
    public final ImageView twoImageSecond;
    public final ImageView threeImageFirst;
    public final ImageView threeImageSecond;
    public final ImageView threeImageThird;
    public final ImageView fourImageFirst;
    public final ImageView fourImageSecond;
    public final ImageView fourImageThird;
    public final ImageView fourImageFourth;
    public final ImageView fiveImageFirst;
    public final ImageView fiveImageSecond;
    public final ImageView fiveImageThird;
    public final ImageView fiveImageFourth;
    public final ImageView fiveImageFifth;
    public final ImageView followIcon;
    /**
     * Hidden once in the constructor; bindFanUpdate never changes it.
     */
    public View hiddenView;
    public final ConstraintLayout newsLayout;
    public final CardView adCard;
    public final CardView mediaCard;
    public final LinearLayout fanUpdateContent;
    public View divider;
    public RelativeLayout mediaContainer;

    /**
     * Split media URLs from the most recent image bind; rebuilt only for image posts, so after a
     * video or text bind it still holds the last image post's list.
     */
    public ArrayList<String> imageUrls;

    // Dialog related fields
    public AlertDialog deleteDialog;
    /**
     * Most recently built post menu sheet; each menu tap replaces it, and dismissBottomSheet reads
     * it so a tap while it shows closes it instead of stacking a second sheet.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Close control of the current menu sheet, looked up again whenever a sheet is built.
     */
    public TextView dismissButton;

    /**
     * Set on every non-placeholder bind; the inner listeners use it for intents, dialogs,
     * preferences and network checks, and it stays null until the first such bind.
     */
    public Activity activity;
    /**
     * Created anew by each startCountdown that has time left; bind cancels the old runnable on it
     * before deciding on a new countdown.
     */
    public Handler handler;
    /**
     * The ticking runnable from the last countdown start; keeping it lets a rebind remove its
     * pending ticks.
     */
    public Runnable countdownRunnable;
    /**
     * Listener given at bind; video clicks reach its mediaClickListener and delete confirmations
     * receive it.
     */
    public FanUpdateActionListener fanUpdateCallback;
    /**
     * Feed list shared with the caller; listeners look up entries by captured position rather than
     * holding the FanUpdate, so whatever sits at that index at click time is acted on.
     */
    public ArrayList<FanUpdate> fanUpdates;

    /**
     * Looks up every child view once so that bind only has to toggle visibility and set content.
     */
    public PostFanUpdateViewHolder(@NonNull View itemView) {
        super(itemView);

        actionsLayout = itemView.findViewById(R.id.fanupdate_actions_layout);
        viewCountLayout = itemView.findViewById(R.id.view_count_layout);
        countdownLayout = itemView.findViewById(R.id.countdown_cv);
        likeButton = itemView.findViewById(R.id.likeButton);
        dislikeButton = itemView.findViewById(R.id.dislikeButton);
        likeCount = itemView.findViewById(R.id.likeCountText);
        dislikeCount = itemView.findViewById(R.id.dislikeCountText);
        countdownText = itemView.findViewById(R.id.countdown_text);
        viewCount = itemView.findViewById(R.id.viewCountText);
        ConstraintLayout cardViewTarget = itemView.findViewById(R.id.card_view_target);
        adCard = itemView.findViewById(R.id.ad_card);
        fanUpdateContent = itemView.findViewById(R.id.fanupdate_layout);
        mediaCard = itemView.findViewById(R.id.media_card);
        userAvatar = itemView.findViewById(R.id.user_avatar);
        teamLogo = itemView.findViewById(R.id.team_header);
        followButton = itemView.findViewById(R.id.follow_button);
        followIcon = itemView.findViewById(R.id.follow_user_icon);
        mediaPreview = itemView.findViewById(R.id.thumbnail_image);
        contentText = itemView.findViewById(R.id.content_text);
        usernameText = itemView.findViewById(R.id.username_text);
        timeText = itemView.findViewById(R.id.time_text);
        mediaContainer = itemView.findViewById(R.id.media_container);
        teamName = itemView.findViewById(R.id.team_name);
        descriptionText = itemView.findViewById(R.id.description_text);
        imagesLayout = itemView.findViewById(R.id.images_layout);
        newsLayout = itemView.findViewById(R.id.news_card_target);
        RelativeLayout mediaLayout = itemView.findViewById(R.id.media_layout);
        playIcon = itemView.findViewById(R.id.play_icon);
        videoIcon = itemView.findViewById(R.id.video_icon_overlay);
        newsSummaryText = itemView.findViewById(R.id.news_summary_text);
        menuButton = itemView.findViewById(R.id.post_menu_button);
        promotedLayout = itemView.findViewById(R.id.promoted_layout);
        bodyLayout = itemView.findViewById(com.lorberex.sportsfan.footballfan.R.id.layout);

        // Images layouts
        singleImage = itemView.findViewById(R.id.single_image);
        twoImagesLayout = itemView.findViewById(R.id.two_images_layout);
        threeImagesLayout = itemView.findViewById(R.id.three_images_layout);
        fourImagesLayout = itemView.findViewById(R.id.four_images_layout);
        fiveImagesLayout = itemView.findViewById(R.id.five_images_layout);

        // Individual image views
        twoImageFirst = itemView.findViewById(R.id.two_image_first);
        twoImageSecond = itemView.findViewById(R.id.two_image_second);
        threeImageFirst = itemView.findViewById(R.id.three_image_first);
        threeImageSecond = itemView.findViewById(R.id.three_image_second);
        threeImageThird = itemView.findViewById(R.id.three_image_third);
        fourImageFirst = itemView.findViewById(R.id.four_image_first);
        fourImageSecond = itemView.findViewById(R.id.four_image_second);
        fourImageThird = itemView.findViewById(R.id.four_image_third);
        fourImageFourth = itemView.findViewById(R.id.four_image_fourth);
        fiveImageFirst = itemView.findViewById(R.id.five_image_first);
        fiveImageSecond = itemView.findViewById(R.id.five_image_second);
        fiveImageThird = itemView.findViewById(R.id.five_image_third);
        fiveImageFourth = itemView.findViewById(R.id.five_image_fourth);
        fiveImageFifth = itemView.findViewById(R.id.five_image_fifth);

        divider = itemView.findViewById(R.id.divider);
        hiddenView = itemView.findViewById(R.id.hidden_view);
        // Hidden at creation because no bind path shows it.
        hiddenView.setVisibility(View.GONE);

    }

    /**
     * Returns true only when a sheet existed and was showing, after dismissing it; the menu
     * listeners use that result to treat a tap on an open menu as "close" and return without
     * building a new sheet.
     */
    public static boolean dismissBottomSheet(PostFanUpdateViewHolder postFanUpdateViewHolder) {
        boolean isShowing = false;
        if (postFanUpdateViewHolder.bottomSheet != null && postFanUpdateViewHolder.bottomSheet.isShowing()) {
            isShowing = true;
            postFanUpdateViewHolder.bottomSheet.dismiss();
        }
        return isShowing;
    }

    /**
     * Reports one view of a post: builds a JSON body, sends it as the "updateviewcount" request,
     * and hands the holder and row position to FanViewCountCallback for the reply.
     */
    public static void sendViewCount(PostFanUpdateViewHolder postFanUpdateViewHolder, int updateId, int position) {
        try {
            JSONObject viewCount = new JSONObject();
            // Body has three keys, for example {"type":"fanupdate","id":42,"username":"..."}, with
            // the id taken from the caller.
            viewCount.put("type", "fanupdate");
            viewCount.put("id", updateId);
            // Logged-in users are counted under their own username and guests under the stored
            // guest username, so the username key is always filled.
            if (PrefUtils.isLoggedIn(postFanUpdateViewHolder.activity)) {
                String myUsername = PrefUtils.getUsername(postFanUpdateViewHolder.activity);
                viewCount.put("username", myUsername);
            } else {
                viewCount.put("username", PrefUtils.getGuestUsername(postFanUpdateViewHolder.activity));
            }
            // The request is started by constructing ApiRequest2; the position travels with the
            // callback so the reply can be tied to the right row.
            new ApiRequest2(new FanViewCountCallback(postFanUpdateViewHolder, position), "updateviewcount", viewCount);
        } catch (Exception e) {
            // Any failure while building or sending is only printed, so a view may go uncounted
            // without any sign in the UI.
            e.printStackTrace();
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void bindFanUpdate(FanUpdateActionListener callBack, FanUpdate fanUpdate, Activity activity, int position, ArrayList<FanUpdate> fanUpdates) {
        // The place an ad would take when none loaded (FanUpdate(Integer), "emptyAd") shows nothing.
        boolean placeholder = "emptyAd".equals(fanUpdate.getType());
        // Height goes back to WRAP_CONTENT for real posts because a recycled holder may still
        // carry the zero height from an earlier placeholder.
        itemView.getLayoutParams().height = placeholder ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(placeholder ? View.GONE : View.VISIBLE);
        if (placeholder) {
            return;
        }
        try {
            // These three fields must be set before any listener fires, since every inner listener
            // reads them rather than taking its own copies.
            this.activity = activity;
            this.fanUpdates = fanUpdates;
            fanUpdateCallback = callBack;
            // Ads swap the content layout for the ad card; the method then still runs the shared
            // like, avatar and text steps, but the media switch has no "Ad" case.
            if (fanUpdate.getType().equals("Ad")) {
                // Hide content layout, divider, and show ad card if type is "Ad"
                fanUpdateContent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                // AdHelperService is configured through static fields before showAd, so the holder
                // bound as an ad most recently owns the shared context and container.
                AdHelperService.context = activity;
                AdHelperService.adContainer = adCard;
                adCard.setVisibility(View.VISIBLE);
                AdHelperService.showAd(fanUpdate);
            } else {
                adCard.setVisibility(View.GONE); // Hide ad card if not an Ad
                fanUpdateContent.setVisibility(View.VISIBLE);
                // Reset countdown logic if not an Ad
                if (handler != null && countdownRunnable != null) {
                    handler.removeCallbacks(countdownRunnable);
                }

                // Only posts not yet started get a countdown; the seconds come from FanUtils and
                // startCountdown hides the layout itself when the value is zero or negative.
                if (!fanUpdate.isStarted()) {
                    long remainingMillis = fanUpdate.getStartTime();
                    long remainingSeconds = FanUtils.secondsSinceStart(remainingMillis, activity);
                    startCountdown(remainingSeconds);
                } else {
                    countdownLayout.setVisibility(View.GONE);
                }
            }
            FanUtils.logDebug("Like-DisLke-PostFanUpdateViewHolder::Like::" + fanUpdate.isLiked() + "::dislike::" + fanUpdate.isDisliked());
            // Both buttons get an icon on every bind so a recycled row never keeps the liked or
            // disliked state of an earlier post.
            if (fanUpdate.isLiked()) {
                likeButton.setImageResource(2131232488);
            } else {
                likeButton.setImageResource(2131232487);
            }

            if (fanUpdate.isDisliked()) {
                dislikeButton.setImageResource(2131231113);
            } else {
                dislikeButton.setImageResource(2131231112);
            }

            // Counts go through FanUtils.formatCount; the appended empty string turns the result
            // into the CharSequence setText needs.
            likeCount.setText(FanUtils.formatCount(fanUpdate.getLikeCount()) + "");
            dislikeCount.setText(FanUtils.formatCount(fanUpdate.getDislikeCount()) + "");

            try {
                // The avatar is loaded only when a URL exists; with an empty URL the view keeps
                // whatever image it already shows.
                if (!TextUtils.isEmpty(fanUpdate.getProfileImage())) {
                    // Glide crops the avatar to a circle and uses one resource as both placeholder
                    // and error image, caching on disk.
                    com.bumptech.glide.Glide.with(activity)
                            .load(fanUpdate.getProfileImage())
                            .error(2131231680)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                            .into(userAvatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a team set, the logo URL and team name come from the local ChatDbHelper lookup
            // by id; a logo load failure is printed and the name is still set.
            int teamId = fanUpdate.getTeamId();
            if (teamId != DEFAULT_VALUE) {
                try {
                    com.bumptech.glide.Glide.with(activity)
                            .load(ChatDbHelper.getInstance(activity).getTeamLogo(teamId))
                            .centerCrop()
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(teamLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                teamName.setText(ChatDbHelper.getInstance(activity).getTeamName(teamId));
                teamLogo.setVisibility(View.VISIBLE);
            } else {
                teamLogo.setVisibility(View.GONE);
            }

            // Time label is formatted from the post's start time, the same value the countdown
            // uses.
            timeText.setText(FanUtils.formatDateTime(fanUpdate.getStartTime()));
            try {
                // Titles are stored base64-encoded; a null, empty or undecodable title clears the
                // text instead of leaving an earlier post's title.
                if (fanUpdate.getTitle() != null && !fanUpdate.getTitle().isEmpty()) {
                    contentText.setText(FanUtils.base64Decode(fanUpdate.getTitle()));
                } else {
                    contentText.setText("");
                }
            } catch (Exception e) {
                contentText.setText("");
                e.printStackTrace();
            }

            // Description is decoded and handed to setReadMoreText, which collapses long text
            // behind a "More" label.
            if (fanUpdate.getDescription() != null && !fanUpdate.getDescription().isEmpty()) {
                descriptionText.setVisibility(View.VISIBLE);
                String content = FanUtils.base64Decode(fanUpdate.getDescription());
                descriptionText.setText(content);
                setReadMoreText(descriptionText, content);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // Chooses the media layout by post type; types other than the four listed, including
            // "Ad", leave the media views as they were.
            String contentType = fanUpdate.getType();
            switch (contentType) {
                case "image":
                    mediaCard.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    videoIcon.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(2131231285);
                    // Handle images display
                    imagesLayout.setVisibility(View.VISIBLE);
                    mediaPreview.setVisibility(View.GONE);
                    viewCountLayout.setVisibility(View.GONE);
                    // Get the image URLs list (comma separated)
                    try {
                        // Image posts keep all URLs in one comma-separated string, for example
                        // "a.jpg,b.jpg,c.jpg" splits into three entries and selects the
                        // three-image grid.
                        String data = fanUpdate.getMediaUrl();
                        // A string without commas is treated as a single image; with commas, the
                        // number of split entries picks the grid.
                        if (data.contains(",")) {
                            imageUrls = new ArrayList<>(Arrays.asList(data.split(",")));

                            // Two URLs: only the two-image row stays visible and each image gets
                            // its own slider listener.
                            if (imageUrls.size() == 2) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.VISIBLE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(0))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(twoImageFirst);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(1))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(twoImageSecond);
                                twoImageFirst.setOnClickListener(new FanSliderStartClickListener(this, activity, 0));
                                twoImageSecond.setOnClickListener(new FanSliderPos2ClickListener(this, activity, 1));

                            } else if (imageUrls.size() == 3) {
                                // Three URLs: only the three-image grid is visible, filled in list
                                // order.
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.VISIBLE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(0))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImageFirst);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(1))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImageSecond);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(2))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(threeImageThird);
                                threeImageFirst.setOnClickListener(new FanSliderPos3ClickListener(this, activity, 1));
                                threeImageSecond.setOnClickListener(new FanSliderPos4ClickListener(this, activity, 1));
                                threeImageThird.setOnClickListener(new FanSliderNoPosClickListener(this, activity, 1));

                            } else if (imageUrls.size() == 4) {
                                // Four URLs: only the four-image grid is visible and each cell
                                // gets a click listener built with this holder.
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.VISIBLE);
                                fiveImagesLayout.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(0))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImageFirst);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(1))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImageSecond);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(2))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImageThird);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(3))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fourImageFourth);
                                fourImageFirst.setOnClickListener(new FixtureClickListener(6, this, activity));
                                fourImageSecond.setOnClickListener(new FixtureDetailClickListener(5, this, activity));
                                fourImageThird.setOnClickListener(new ClickRouter(5, this, activity));
                                fourImageFourth.setOnClickListener(new FanSliderStartClickListener(this, activity, 1));

                            } else if (imageUrls.size() == 5 || imageUrls.size() > 5) {
                                // Five or more URLs share the five-image grid and only the first
                                // five load; seven URLs, for instance, show entries 0 to 4.
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.VISIBLE);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(0))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImageFirst);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(1))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImageSecond);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(2))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImageThird);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(3))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImageFourth);
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageUrls.get(4))
                                        .placeholder(2131231737)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .into(fiveImageFifth);
                                fiveImageFirst.setOnClickListener(new FanSliderPos1ClickListener(this, activity, 1));
                                fiveImageSecond.setOnClickListener(new FanSliderPos1ClickListener(this, activity, 0));
                                fiveImageThird.setOnClickListener(new FanSliderPos2ClickListener(this, activity, 0));
                                fiveImageFourth.setOnClickListener(new FanSliderPos3ClickListener(this, activity, 0));
                                fiveImageFifth.setOnClickListener(new FanSliderPos4ClickListener(this, activity, 0));

                            }
                        } else   // no comma: a single image
                        {
                            // The single URL is still put in imageUrls so code reading the list
                            // sees one entry.
                            imageUrls = new ArrayList<>();
                            imageUrls.add(fanUpdate.getMediaUrl());
                            singleImage.setVisibility(View.VISIBLE);
                            twoImagesLayout.setVisibility(View.GONE);
                            threeImagesLayout.setVisibility(View.GONE);
                            fourImagesLayout.setVisibility(View.GONE);
                            fiveImagesLayout.setVisibility(View.GONE);
                            // Glide is tied to the application context here, so this load follows
                            // the app's lifecycle rather than the activity's.
                            com.bumptech.glide.Glide.with(activity.getApplicationContext())
                                    .load(fanUpdate.getMediaUrl())
                                    .placeholder(2131231737)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(singleImage);
                            singleImage.setOnClickListener(new FanSliderNoPosClickListener(this, activity, 0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures in the image block are shown to the user as a toast that
                        // includes the exception text.
                        FanUtils.showToastMessage(activity, "Something went wrong" + e);
                    }
                    break;
                case "video":
                case "audio":
                    // Video and audio share the single preview and view count; the grid is hidden
                    // so a recycled image layout does not show through.
                    mediaCard.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // Load video thumbnail
                    videoIcon.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    imagesLayout.setVisibility(View.GONE);
                    mediaPreview.setVisibility(View.VISIBLE);
                    mediaPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The icon and placeholder follow the media type FileStorage reads from the
                    // URL, not the post's type, so a "video" post whose URL reads as audio gets
                    // the audio treatment.
                    if (FileStorage.getMediaType(fanUpdate.getMediaUrl()).equals("audio")) {
                        playIcon.setImageResource(2131231663);
                        try {

                            com.bumptech.glide.Glide.with(activity)
                                    .load(fanUpdate.getMediaUrl())
                                    .placeholder(2131231988)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(mediaPreview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        playIcon.setImageResource(2131231286);
                        try {
                            com.bumptech.glide.Glide.with(activity)
                                    .load(fanUpdate.getMediaUrl())
                                    .placeholder(2131231737)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(mediaPreview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The view counter appears only from 10 views up; 9 hides it and 10 shows it
                    // through formatCount.
                    if (fanUpdate.getViewCount() >= 10) {
                        viewCountLayout.setVisibility(View.VISIBLE);
                        viewCount.setText(FanUtils.formatCount((fanUpdate.getViewCount())));
                    } else {
                        viewCountLayout.setVisibility(View.GONE);

                    }
                    break;
                case "onlyText":
                    // Text-only posts show the description and divider and hide the whole media
                    // card.
                    descriptionText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    mediaCard.setVisibility(View.GONE);
                    viewCountLayout.setVisibility(View.GONE);
                    break;
            }
            // News posts override earlier steps: the menu is hidden, the headline replaces the
            // decoded title, and the decoded title moves into the summary line.
            if (fanUpdate.getCategory().equals("news")) {
                menuButton.setVisibility(View.INVISIBLE);
                contentText.setText(fanUpdate.getHeadline());
                try {
                    // The title is decoded twice, once to test for emptiness and once to display;
                    // a decode failure clears the summary.
                    if (!FanUtils.base64Decode(fanUpdate.getTitle()).isEmpty()) {
                        newsSummaryText.setText(FanUtils.base64Decode(fanUpdate.getTitle()));
                        newsSummaryText.setVisibility(View.VISIBLE);
                    } else {
                        newsSummaryText.setText("");
                    }
                } catch (Exception e) {
                    newsSummaryText.setText("");
                    e.printStackTrace();
                }

                // This step hides the news card when there is no team and shows it otherwise.
                if (fanUpdate.getTeamId() == DEFAULT_VALUE) {
                    newsLayout.setVisibility(View.GONE);
                } else {
                    newsLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // An exception anywhere above skips the rest of that block only; the steps below still
            // run.
            e.printStackTrace();
        }
        // Without a username the row keeps its previous name, menu and follow state, and only a
        // debug line is logged.
        if (fanUpdate.getUsername() != null && !fanUpdate.getUsername().isEmpty()) {
            usernameText.setText(FanUtils.displayName(activity, fanUpdate.getUsername()));
            menuButton.setVisibility(View.VISIBLE);
            usernameText.setTextColor(ContextCompat.getColor(activity, 2131099720));
            // The signed-in user's own post gets the edit/delete menu and no follow controls;
            // anyone else's post gets the report/block menu and follow controls.
            if (fanUpdate.getUsername().equals(PrefUtils.getUsername(activity))) {
                followIcon.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                menuButton.setOnClickListener(new OwnPostMenuListener(position));
            } else {
                menuButton.setOnClickListener(new OtherPostMenuListener(position));
                followIcon.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.VISIBLE);
                //follow unfollow check
                if (Objects.equals(fanUpdate.getFollowStatus(), "true")) {
                    followButton.setText("Unfollow");
                    followButton.setTextColor(ContextCompat.getColor(activity, 2131100842));
                } else {
                    followButton.setText("Follow");
                    followButton.setTextColor(ContextCompat.getColor(activity, 2131100601));
                }
            }
        } else {
            FanUtils.logDebug("usee name null");
        }
        // Premium handling runs after the username step, so a premium post hides the menu even
        // when the step above made it visible.
        if (fanUpdate.isPremium()) {
            promotedLayout.setVisibility(View.VISIBLE);
            bodyLayout.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
        } else {
            promotedLayout.setVisibility(View.GONE);
            bodyLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on every bind so they carry the current position; like and dislike
        // are given the FanUpdate itself instead.
        userAvatar.setOnClickListener(new UserProfileClickListener(position));
        usernameText.setOnClickListener(new UserProfileClickListener(position));
        likeButton.setOnClickListener(new UpdateClickListener(this, 2, activity, fanUpdate));
        dislikeButton.setOnClickListener(new UpdateVoteListener(this, 2, activity, fanUpdate));
        countdownLayout.setOnClickListener(new ActivityClickListener(activity, 1));
        actionsLayout.setOnClickListener(new PostActionsClickListener(fanUpdate, activity, 1));
        mediaPreview.setOnClickListener(new FanUpdateClickListener(position));
        followButton.setOnClickListener(new FollowClickListener(this, activity, position, 2));
    }

    /**
     * Sets the plain text first, then lets ExpandableText rebuild it with collapse and expand
     * labels. The view starts collapsed and animates when expanded, with both labels in the same
     * grey and without underline.
     */
    public final void setReadMoreText(TextView textView, String fullText) {
        textView.setText(fullText);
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
        ExpandableText expandableText = new ExpandableText(builder);
        expandableText.applyTo(textView, fullText);
    }

    /**
     * Shows a live HH:MM:SS countdown from the given seconds, updated once a second until zero;
     * zero or negative input only hides the countdown.
     */
    public final void startCountdown(long remainingSeconds) {
        if (remainingSeconds > 0) {
            countdownLayout.setVisibility(View.VISIBLE);
            // A fresh Handler is made on each start and stored so a later bind can cancel this
            // runnable through it.
            handler = new Handler();
            countdownRunnable = new Runnable() {
                // Remaining time lives inside the runnable, so each start gets its own counter and
                // restarting does not share state.
                private long secondsLeft = remainingSeconds;

                @Override
                public void run() {
                    // Splits seconds into parts, for example 3725 gives 1 hour, (3725 % 3600) / 60
                    // = 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
                    long hours = secondsLeft / 3600;
                    long minutes = (secondsLeft % 3600) / 60;
                    long seconds = secondsLeft % 60;
                    String timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownText.setText(timeString);
                    // At zero the text reads "00:00:00" and the layout is hidden without
                    // scheduling another tick, which ends the loop.
                    if (secondsLeft <= 0) {
                        countdownLayout.setVisibility(View.GONE);
                    } else {
                        secondsLeft--;
                        // Each tick decrements first and then reposts itself one second later, so
                        // the count drops by one per second.
                        handler.postDelayed(this, 1000); // Update every second
                    }
                }
            };
            // Posting right away draws the first value without waiting a second.
            handler.post(countdownRunnable);
        } else {
            // Nothing is scheduled here, so no runnable is stored for this case.
            countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Menu for the signed-in user's own post, offering edit and delete in a bottom sheet.
     */
    public final class OwnPostMenuListener implements View.OnClickListener {
        public int position;

        public OwnPostMenuListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // If a sheet is already open, this tap only closes it.
            if (dismissBottomSheet(PostFanUpdateViewHolder.this)) {
                return;
            }
            View sheetView = LayoutInflater.from(activity).inflate(2131558547, null);
            // The new sheet is stored in the holder's field so the close button and later taps can
            // dismiss it through dismissBottomSheet.
            bottomSheet = new BottomSheetDialog(activity);
            bottomSheet.setContentView(sheetView);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);

            TextView editFanUpdate = sheetView.findViewById(R.id.edit_fanupdate);
            TextView deleteFanUpdate = sheetView.findViewById(R.id.delete_fanupdate);
            dismissButton = sheetView.findViewById(R.id.close_btn);

            // Edit and delete both receive the position captured at bind, and delete also receives
            // the action listener stored at bind.
            editFanUpdate.setOnClickListener(new EditFanUpdateListener(position));
            deleteFanUpdate.setOnClickListener(new DeleteFanUpdateListener(position, fanUpdateCallback));
            dismissButton.setOnClickListener(new DismissDialogListener());

            // Show the dialog
            bottomSheet.show();
        }
    }

    /**
     * Menu for another user's post, offering report and block in the same bottom sheet pattern as
     * the own-post menu.
     */
    public final class OtherPostMenuListener implements View.OnClickListener {
        public int position;

        public OtherPostMenuListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // A tap while a sheet is showing closes it instead of opening another.
            if (dismissBottomSheet(PostFanUpdateViewHolder.this)) {
                return;
            }
            View sheetView = LayoutInflater.from(activity).inflate(2131558548, null);
            bottomSheet = new BottomSheetDialog(activity);
            bottomSheet.setContentView(sheetView);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);

            TextView reportFanUpdate = sheetView.findViewById(R.id.report_fanupdate);
            TextView blockFanUpdate = sheetView.findViewById(R.id.block_fanupdate);
            dismissButton = sheetView.findViewById(R.id.close_btn);

            // Report and block both take the captured position and look up the post in the shared
            // list when clicked.
            reportFanUpdate.setOnClickListener(new ReportIssueListener(position));
            blockFanUpdate.setOnClickListener(new BlockUserListener(position));
            dismissButton.setOnClickListener(new DismissDialogListener());

            // Show the dialog
            bottomSheet.show();
        }
    }

    /**
     * Close button handler; it dismisses the current sheet if it is showing.
     */
    public final class DismissDialogListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            dismissBottomSheet(PostFanUpdateViewHolder.this);
        }
    }

    /**
     * Asks for confirmation before deleting; the actual delete is left to DeleteConfirmListener
     * with the holder, position and action listener.
     */
    public final class DeleteFanUpdateListener implements View.OnClickListener {
        public int position;
        public FanUpdateActionListener callback;

        public DeleteFanUpdateListener(int position, FanUpdateActionListener callback) {
            this.position = position;
            this.callback = callback;
        }

        @Override
        public final void onClick(View v) {
            // The sheet closes before any dialog opens, so the two never show together.
            dismissBottomSheet(PostFanUpdateViewHolder.this);
            // Without a network connection no dialog is shown.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // The dialog cannot be cancelled by back or outside taps, so the user must pick
                // confirm or cancel.
                alertDialogBuilder.setCancelable(false)
                        .setTitle("Delete Update")
                        .setMessage("Are you sure? You want to delete this post.");
                alertDialogBuilder.setPositiveButton(activity.getResources().getString(2132018275),
                        new DeleteConfirmListener(PostFanUpdateViewHolder.this, position, callback));

                alertDialogBuilder.setNegativeButton(activity.getResources().getString(2132017536),
                        new MultiActivityDialogClickListener(11));
                // Kept in a field so the dialog can be reached after it is shown.
                deleteDialog = alertDialogBuilder.create();
                deleteDialog.show();
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Opens the edit screen for the post at the captured position.
     */
    public final class EditFanUpdateListener implements View.OnClickListener {
        public int position;

        public EditFanUpdateListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            dismissBottomSheet(PostFanUpdateViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Intent intent = new Intent(activity, EditFanUpdateActivity.class);
                // The post is passed as a Serializable extra under "object"; the cast throws if
                // the entry is not Serializable, and that exception is not caught here.
                intent.putExtra("object", (Serializable) fanUpdates.get(position));
                activity.startActivity(intent);
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Opens the report screen for the post at the captured position; it requires a network
     * connection and a signed-in user.
     */
    public final class ReportIssueListener implements View.OnClickListener {
        public int position;

        public ReportIssueListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            dismissBottomSheet(PostFanUpdateViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {
                    String title;
                    try {
                        // The title is decoded from base64 for display on the report screen; an
                        // empty or undecodable title is sent as an empty string.
                        if (!FanUtils.base64Decode(fanUpdates.get(position).title).isEmpty()) {
                            title = FanUtils.base64Decode(fanUpdates.get(position).title);
                        } else {
                            title = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        title = "";
                    }
                    Intent intent = new Intent(activity, ReportIssueActivity.class);
                    intent.putExtra("fanupdateid", fanUpdates.get(position).id);
                    intent.putExtra("fanupdatetitle", title);
                    // Started for a result so the hosting activity gets a reply when reporting
                    // finishes.
                    activity.startActivityForResult(intent, 6325);
                } else {
                    // Guests are sent to FanUtils.openMobileActivity instead of the report screen.
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    public final class FollowUserTask extends AsyncTask<Integer, Object, Object> {
        /** The holder whose follow button and list the reply updates. */
        public final PostFanUpdateViewHolder holder = PostFanUpdateViewHolder.this;

        @Override
        public final Object doInBackground(Integer... defaultValue) {
            Integer position = defaultValue[0];
            try {
                JSONObject object = new JSONObject();
                // The body pairs the signed-in username with the author to follow, typed "fan" and
                // stamped with the current time in milliseconds.
                object.put("username", PrefUtils.getUsername(activity));
                object.put("followusername", fanUpdates.get(position).username);
                object.put("type", "fan");
                object.put("time", System.currentTimeMillis());
                // The reply goes to NftFollowCallback with this task, which exposes the holder
                // through its holder field.
                new ApiRequest2(new NftFollowCallback(this), "savefollowers", object);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Confirms and then blocks the author of the post at the captured position; it requires a
     * network connection and a signed-in user.
     */
    public final class BlockUserListener implements View.OnClickListener {
        public int position;

        public BlockUserListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            dismissBottomSheet(PostFanUpdateViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {
                    String username = fanUpdates.get(position).username;
                    String displayName = FanUtils.displayName(activity, username);
                    // If FanUtils finds no display name, the raw username is shown in the dialog
                    // instead.
                    if (displayName.isEmpty()) {
                        displayName = username;
                    }
                    AlertDialog.Builder ab = new AlertDialog.Builder(activity);
                    // The dialog cannot be cancelled; only the positive button hands the username
                    // to BlockDialogListener.
                    ab.setTitle("Block")
                            .setMessage("Blocking \"" + displayName + "\" will block all their content.\n\nDo you really want to block this fan?")
                            .setCancelable(false)
                            .setPositiveButton(2132019311,
                                    new BlockDialogListener(3, PostFanUpdateViewHolder.this, username))
                            .setNegativeButton(2132018229,
                                    new MultiActivityDialogClickListener(11)).
                            show();
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }
    }

    /**
     * Opens a profile for the post's author when the avatar or name is tapped; guests are sent to
     * FanUtils.openMobileActivity instead.
     */
    public final class UserProfileClickListener implements View.OnClickListener {
        public int position;

        public UserProfileClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (PrefUtils.isLoggedIn(activity)) {
                String username = fanUpdates.get(position).username;
                // The signed-in user's own name, matched ignoring case, opens the user's own
                // profile screen.
                if (username != null && username.equalsIgnoreCase(PrefUtils.getUsername(activity))) {
                    Intent mobileViewIntent = new Intent(activity, NewProfileActivity.class);
                    activity.startActivity(mobileViewIntent);
                } else {
                    // Other profiles open only for posts whose source is null, empty or "post";
                    // any other source ignores the tap.
                    if (fanUpdates.get(position).source == null
                            || fanUpdates.get(position).source.equals("")
                            || fanUpdates.get(position).source.equals("post")) {
                        // The chat identifier is the username followed by the domain part taken
                        // from before the slash of the fixed server string.
                        String fullJidToCheck = CvcHelpers.startBuilder(username)
                                .append("@chat.server.example/Smack".split("/")[0]).toString();
                        Intent in = new Intent(activity, UserActivity.class);
                        in.putExtra("com.lorberex.sportsfan.footballfan.To", fullJidToCheck);
                        in.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                        activity.startActivity(in);
                    }
                }
            } else {
                FanUtils.openMobileActivity(activity);
            }
        }
    }

    /**
     * Handles taps on the media preview: news opens the article screen, and other posts route by
     * type to a media player or the image viewer.
     */
    public final class FanUpdateClickListener implements View.OnClickListener {
        public int position;

        public FanUpdateClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                try {
                    FanUpdate fanUpdate = fanUpdates.get(position);
                    // News posts open NewsFeedDetailActivity with a NewsFeedData built from the id
                    // and title, plus the position and a home flag.
                    if (fanUpdate != null && fanUpdate.itemType.equals("news")) {
                        NewsFeedData data = new NewsFeedData(fanUpdate.id, fanUpdate.title);
                        FanUtils.logDebug(":::NewsFeedDetailActivity:intent from postfanupdateVH");
                        Intent intent = new Intent(activity, NewsFeedDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("object", data);
                        intent.putExtra("isHome", true);
                        activity.startActivity(intent);
                    } else {
                        String mediaUrl = fanUpdate.mediaUrl;
                        String mediaType = fanUpdate.type;
                        // Types other than audio, video and image do nothing on tap.
                        switch (mediaType) {
                            case "audio":
                            case "video":
                                // Video and audio taps act only when the action listener has a
                                // media listener, the position is not -1 and the post is a
                                // VideoFanUpdate.
                                if (fanUpdateCallback.mediaClickListener != null) {
                                    if (position != -1) {
                                        if (fanUpdate instanceof VideoFanUpdate) {
                                            FanUtils.logDebug("view click instanceof VideoFanUpdate");
                                            // The view is counted before the media listener is
                                            // told, so a failure in playback still leaves the view
                                            // recorded.
                                            PostFanUpdateViewHolder.sendViewCount(PostFanUpdateViewHolder.this, fanUpdate.id, position);
                                            fanUpdateCallback.mediaClickListener.onMediaClick(fanUpdate);
                                        }
                                    }
                                }
                                break;
                            case "image":
                                FanUtils.logDebug("view click  image");
                                // The image viewer receives the whole media string, so for
                                // multi-image posts it gets the comma-separated list rather than
                                // one URL.
                                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                                intent.putExtra("value", mediaUrl);
                                activity.startActivity(intent);
                                // Image views are counted after the preview activity is started.
                                PostFanUpdateViewHolder.sendViewCount(PostFanUpdateViewHolder.this, fanUpdate.id, position);
                                break;
                            default:

                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                androidx.camera.core.b0_2.c(activity, 2132017950, activity);
            }
        }

    }
}
