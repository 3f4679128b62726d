/*
 * Binds one fan update to a RecyclerView row and handles taps on it. bind() stores the activity,
 * adapter and backing list on the holder. It then fills icons, counts, author and follow state,
 * team, title, description, an image grid or audio/video preview, and news and premium variants.
 * Last, it attaches click listeners that capture the item's position. The nested listeners read
 * the stored list and activity when tapped, so a tap only works after bind has run. A bottom sheet
 * opened from the badge icon is kept in a holder field so its actions can close it, and
 * startCountdown runs a one-second Handler loop.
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

import app.callbacks.DialogCancelListener;
import app.callbacks.FollowActionListener;
import app.callbacks.ItemClickListener2;

import app.network.ApiRequest2;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import callbacks.ImageClickHandler;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

import readmore.ExpandableText;

import app.velvetia.FanUpdateAdapter;
import fanupdates.LikeClickListener;

import handlers.RoundClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.listeners.ClickActionDispatcher;

import app.files.FileStorage;

import news.NewsFeedData;

import org.json.JSONObject;

/**
 * Views are looked up once in the constructor. The activity, adapter and list fields are set only
 * by bind, so the inner listeners and static helpers that read them depend on a prior bind.
 */
public final class FanUpdateDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned 0 by the static initializer at the end of the class, not here.
     */
    public static final int ZERO_INDEX;
    public Activity activity;
    /**
     * Report/block sheet built by FollowClickListener. It is null until the badge icon is first
     * tapped and replaced on every later tap.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Buttons of the current bottom sheet. They are reassigned each time the sheet layout is
     * inflated.
     */
    public TextView blockButton, cancelButton, reportButton;

    public FanUpdateAdapter adapter;
    /**
     * URLs of the current image post, rebuilt on every image bind. They come either from splitting
     * a comma-joined string or as a one-element list. The holder carrying this list is what each
     * image tile listener receives.
     */
    public ArrayList<String> imageUrls;
    public final ImageView fiveImageSecond;
    public final ImageView fourImageFirst;
    public final LinearLayout fiveImagesLayout,fourImagesLayout,threeImagesLayout,twoImagesLayout ;

    public final ImageView fourImageFourth;
    public final ImageView fiveImageThird;
    public final ImageView fiveImageFourth;
    public final ImageView  fourImageThird,threeImageThird,threeImageFirst,twoImageFirst;
    public final ImageView threeImageSecond;
    public final ImageView fiveImageFirst;
    public final ImageView  twoImageSecond,fourImageSecond;

    public final TextView authorText;
    public final ImageView avatarImage;
    public final TextView dateText;
    public final EmojiTextView descriptionText;
    public ImageView mediaPreview;
    /**
     * The adapter's backing list. Nested listeners index it with the position captured at bind
     * time.
     */
    public ArrayList<FanUpdate> fanUpdates;
    public final TextView teamText;
    public final TextView followButton;
    public final ImageView followIcon;
    public final ImageView singleImage;
    public final ImageView categoryIcon;
    public ImageView likeIcon;
    public ImageView commentIcon;
    public TextView commentCountText,viewCountText;
    public final ImageView badgeIcon;
    public LinearLayout actionsLayout,countdownLayout,viewCountLayout;
    public ImageView playIcon;
    public RelativeLayout headerLayout;
    public LinearLayout menuLayout;
    public TextView likeCountText;
    public TextView countdownText;
    public final LinearLayout privateLayout,publicLayout;
    public final CardView cardView;
    /**
     * Runs the countdown ticks. startCountdown replaces it on every call that has time left.
     */
    public Handler handler;
    public final ConstraintLayout footerLayout;
    public final EmojiTextView titleText;
    public final EmojiTextView newsTitleText;
    public final TextView labelText;
    public final LinearLayout textOnlyLayout;
    public final ImageView overlayImage;
    public final ImageView fiveImageFifth;



    /**
     * Only looks up child views. No text, images or listeners are set until bind runs.
     */
    public FanUpdateDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        viewCountText = itemView.findViewById(R.id.viewCountText);
        viewCountLayout = itemView.findViewById(R.id.viewCountLayout);
        countdownText = itemView.findViewById(R.id.countdownText);
        countdownLayout = itemView.findViewById(R.id.countdownLayout);
        likeIcon = itemView.findViewById(R.id.likeIcon);
        menuLayout = itemView.findViewById(R.id.menuLayout);
        commentIcon = itemView.findViewById(R.id.commentIcon);
        likeCountText = itemView.findViewById(R.id.likeCountText);
        commentCountText = itemView.findViewById(R.id.commentCountText);
        privateLayout = itemView.findViewById(R.id.privateLayout);
        // Public counterpart of privateLayout. bind shows exactly one of the two, chosen by the
        // premium flag.
        publicLayout = itemView.findViewById(com.lorberex.sportsfan.footballfan.R.id.layout);
        textOnlyLayout = itemView.findViewById(R.id.textOnlyLayout);
        cardView=itemView.findViewById(R.id.cardView);
        avatarImage = itemView.findViewById(R.id.avatarImage);
        categoryIcon = itemView.findViewById(R.id.categoryIcon);
        followButton = itemView.findViewById(R.id.followButton);
        followIcon = itemView.findViewById(R.id.followIcon);
        mediaPreview = itemView.findViewById(R.id.mediaPreview);
        titleText = itemView.findViewById(R.id.titleText);
        authorText = itemView.findViewById(R.id.authorText);
        dateText = itemView.findViewById(R.id.dateText);
        teamText = itemView.findViewById(R.id.teamText);
        descriptionText = itemView.findViewById(R.id.descriptionText);
        labelText = itemView.findViewById(R.id.labelText);
        actionsLayout = itemView.findViewById(R.id.actionsLayout);
        footerLayout = itemView.findViewById(R.id.footerLayout);
        headerLayout = itemView.findViewById(R.id.headerLayout);
        RelativeLayout mediaLayout = itemView.findViewById(R.id.mediaLayout);
        playIcon = itemView.findViewById(R.id.playIcon);
        overlayImage = itemView.findViewById(R.id.overlayImage);
        newsTitleText = itemView.findViewById(R.id.newsTitleText);
        badgeIcon = itemView.findViewById(R.id.badgeIcon);
        singleImage = itemView.findViewById(R.id.singleImage);
        twoImagesLayout = itemView.findViewById(R.id.twoImagesLayout);
        threeImagesLayout = itemView.findViewById(R.id.threeImagesLayout);
        fourImagesLayout = itemView.findViewById(R.id.fourImagesLayout);
        fiveImagesLayout = itemView.findViewById(R.id.fiveImagesLayout);
        twoImageFirst = itemView.findViewById(R.id.twoImageFirst);
        twoImageSecond = itemView.findViewById(R.id.twoImageSecond);
        threeImageFirst = itemView.findViewById(R.id.threeImageFirst);
        threeImageSecond = itemView.findViewById(R.id.threeImageSecond);
        threeImageThird = itemView.findViewById(R.id.threeImageThird);
        fourImageFirst = itemView.findViewById(R.id.fourImageFirst);
        fourImageSecond = itemView.findViewById(R.id.fourImageSecond);
        fourImageThird = itemView.findViewById(R.id.fourImageThird);
        fourImageFourth = itemView.findViewById(R.id.fourImageFourth);
        fiveImageFirst = itemView.findViewById(R.id.fiveImageFirst);
        fiveImageSecond = itemView.findViewById(R.id.fiveImageSecond);
        fiveImageThird = itemView.findViewById(R.id.fiveImageThird);
        fiveImageFourth = itemView.findViewById(R.id.fiveImageFourth);
        fiveImageFifth = itemView.findViewById(R.id.fiveImageFifth);

    }

     /**
      * Fills every view for one item and stores the activity, adapter and list for later taps.
      * RecyclerView reuses holders, so most branches set both the shown and the hidden state of
      * the views they touch. Anything a branch leaves alone keeps the state from the previous
      * item. Listeners are attached after the outer try, so they are set even when a step inside
      * it throws.
      */
     @SuppressLint("SetTextI18n")
     public final void bind(FanUpdateAdapter adapter, FanUpdate object, Activity activity, int position, ArrayList<FanUpdate> object_array) {
        // An exception anywhere in this block stops the remaining view setup for this item. One
        // example is a null username reaching equalsIgnoreCase. The exception is only printed, and
        // the listener wiring after the block still runs.
        try{
            this.activity= activity;

            this.fanUpdates= object_array;
            this.adapter = adapter;

            // Items not yet started show a countdown. The number from FanUtils.secondsSinceStart
            // is used as the seconds left. startCountdown hides the layout when that number is
            // zero or negative.
            if (!object.isStarted()) {
                long remainingSeconds = FanUtils.secondsSinceStart(object.getStartTime(), activity);
                startCountdown(remainingSeconds);
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
            if (object.isLiked()) {
                likeIcon.setImageResource(R.drawable.ic_like_icon);
            } else {
                likeIcon.setImageResource(R.drawable.ic_like);
            }
            if (object.isDisliked()) {
                commentIcon.setImageResource(R.drawable.ic_msg);
            } else {
                commentIcon.setImageResource(R.drawable.ic_msg_fav);
            }

            // Appending "" turns the result of FanUtils.formatCount into the string passed to
            // setText.
            likeCountText.setText(FanUtils.formatCount(object.getLikeCount())+"");
            commentCountText.setText(FanUtils.formatCount(object.getCommentCount())+"");

            try {
                // For an empty or null profile URL no Glide call is made. A recycled holder then
                // keeps whatever avatar its earlier item loaded.
                if (!TextUtils.isEmpty(object.getProfileImage())) {
                    Glide.with(activity).load(object.getProfileImage()).error(R.drawable.account_circle_default).placeholder(R.drawable.account_circle_default)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(avatarImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Follow controls are hidden on the signed-in user's own posts. The comparison ignores
            // case, so names that differ only in letter case count as the same user.
            if (!object.getUsername().equalsIgnoreCase(PrefUtils.getUsername(activity))) {
                FanUtils.logDebug(":::FanUpdateDetailViewHolder:object.getCatlogo()::"+object.getFollowStatus());
                followIcon.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.VISIBLE);

                // Follow status is a string. Only an exact "true" shows Unfollow in gray.
                // Objects.equals tolerates null, so null or any other value shows Follow in the
                // primary color.
                if (Objects.equals(object.getFollowStatus(), "true")) {
                    followButton.setText("Unfollow");
                    followButton.setTextColor(ContextCompat.getColor(activity, R.color.light_gray));
                } else {
                    followButton.setText("Follow");
                    followButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                }
            } else {
                followIcon.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
            }

            // Team id 0 means no team, so the team name is cleared and the logo hidden. Any other
            // id looks up both the logo and the name through ChatDbHelper. A logo load failure is
            // printed, but the name is still set.
            int category = object.getTeamId();
            if (category != 0) {
                try {
                    Glide.with(activity).load(ChatDbHelper.getInstance(activity).getTeamLogo(category)).centerCrop().placeholder(R.drawable.fav_team_bg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(categoryIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                teamText.setText(ChatDbHelper.getInstance(activity).getTeamName(category));
                categoryIcon.setVisibility(View.VISIBLE);
            } else {
                teamText.setText("");
                categoryIcon.setVisibility(View.GONE);
            }

            // Sourced items overwrite this date a few steps below with a different format.
            dateText.setText(FanUtils.formatDateTime(object.getStartTime()));


            try {
                // The title is stored encoded and decoded twice here. If decoding throws, the
                // title is cleared instead of showing raw text.
                if (!FanUtils.base64Decode(object.getTitle()).isEmpty()) {
                    titleText.setText(FanUtils.base64Decode(object.getTitle()));
                } else {
                    titleText.setText("");
                }
            }  catch (Exception e) {
                titleText.setText("");
                e.printStackTrace();
            }

            if (object.getType().equals("video")) {
                // The view count appears only for videos with at least 10 views. Below that the
                // layout is hidden.
                if(object.getViewCount()>=10){
                    viewCountLayout.setVisibility(View.VISIBLE);
                    viewCountText.setText(FanUtils.formatCount(object.getViewCount()));
                } else {
                    viewCountLayout.setVisibility(View.GONE);
                }

            } else {
                // Non-video items never show a view count, whatever their count is.
                viewCountLayout.setVisibility(View.GONE);
            }

            badgeIcon.setVisibility(View.GONE);
            // A category other than null, empty or "post" marks a sourced item. Its label shows
            // the capitalized category, the footer is hidden, the author line shows the source and
            // the date is rewritten. Plain posts show the footer and the poster's display name,
            // and hide the label.
            if (object.getCategory() != null && !object.getCategory().equals("") && !object.getCategory().equals("post")) {

                    dateText.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility( View.GONE);
                    labelText.setVisibility ( View.VISIBLE);
                    labelText.setText(FanUtils.capitalize(object.getCategory()));
                    labelText.setTextColor(ContextCompat.getColor(activity,R.color.black));
                    // The start time is read as epoch milliseconds. It is printed as a two-digit
                    // day, short month name and two-digit year after the date_ string.
                    // Locale.ENGLISH keeps the month name the same on every device.
                    dateText.setText(activity.getString(R.string.date_) + new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(new Date(object.getStartTime())));
                    authorText.setText(object.getSource());

            } else {
                    dateText.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility( View.VISIBLE);
                    labelText.setVisibility(View.GONE);

                    authorText.setText(FanUtils.displayName(activity, object.getUsername()));
                }


            // Description
            if (!object.getDescription().isEmpty()) {
                descriptionText.setVisibility(View.VISIBLE);
                // The emptiness test above runs on the encoded text. Only the decoded text is
                // shown and passed to setExpandableText, which sets it again before collapsing it.
                String d = FanUtils.base64Decode(object.getDescription());
                descriptionText.setText(d);
                setExpandableText(descriptionText, d);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // MEDIA
            textOnlyLayout.setVisibility(View.GONE);
            // Reset before the switch, so a holder reused from an onlyText item shows its card
            // again.
            cardView.setVisibility(View.VISIBLE);
            // A type outside the listed cases leaves the media views as the previous bind set
            // them.
            switch (object.getType()) {
                // Text posts hide the preview, overlay, play icon and action row, and force the
                // description visible even when it was hidden above for being empty.
                case "text":
                    overlayImage.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    mediaPreview.setVisibility(View.GONE);
                    actionsLayout.setVisibility(View.GONE);
                    break;
                // Picks one of five layouts by URL count and hides the other four. Each URL is
                // loaded into its tile with center crop and full disk caching. The play icon
                // doubles as an image marker here.
                case "image":
                    overlayImage.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.drawable.ic_img);
                    actionsLayout.setVisibility(View.VISIBLE);
                    mediaPreview.setVisibility(View.GONE);

                    try{
                        // String.split drops trailing empty strings, so "a,b," yields two URLs and
                        // "a," only one. A count outside two to five matches none of the branches
                        // below and leaves the grid visibility from an earlier bind.
                        if(object.getMediaUrl().contains(",")) {
                            List<String> list = Arrays.asList(object.getMediaUrl().split(","));
                            imageUrls = new ArrayList<>(list);

                            if (imageUrls.size()==2) {

                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.VISIBLE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);

                                Glide.with(activity).load(imageUrls.get(0)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(twoImageFirst);
                                // Every tile listener in these branches is built from this holder
                                // and the activity plus a fixed number. What each one does on tap
                                // is defined in its own class.
                                twoImageFirst.setOnClickListener(new GalleryClickListener(this,activity,0));

                                Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(twoImageSecond);
                                twoImageSecond.setOnClickListener(new PostSliderPos2ClickListener(this,activity,1));
                            }

                            if (imageUrls.size() == 3) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.VISIBLE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.GONE);

                                Glide.with(activity).load(imageUrls.get(0)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(threeImageFirst);
                                threeImageFirst.setOnClickListener(new PostSliderPos3ClickListener(this,activity,1));

                                Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(threeImageSecond);
                                threeImageSecond.setOnClickListener(new PostSliderPos4ClickListener(this,activity,1));

                                Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(threeImageThird);
                                threeImageThird.setOnClickListener(new PostSliderNoPosClickListener(this,activity,1));

                            }

                            if (imageUrls.size() == 4) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.VISIBLE);
                                fiveImagesLayout.setVisibility(View.GONE);
                                Glide.with(activity).load(imageUrls.get(0)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fourImageFirst);
                                fourImageFirst.setOnClickListener(new ClickActionDispatcher(8,this,activity));

                                Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fourImageSecond);
                                fourImageSecond.setOnClickListener(new ImageClickHandler(4,this,activity));

                                Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fourImageThird);
                                fourImageThird.setOnClickListener(new ItemClickListener2(5,this,activity));

                                Glide.with(activity).load(imageUrls.get(3)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fourImageFourth);
                                fourImageFourth.setOnClickListener(new GalleryClickListener(this,activity,1));

                            }

                            if (imageUrls.size() == 5) {
                                singleImage.setVisibility(View.GONE);
                                twoImagesLayout.setVisibility(View.GONE);
                                threeImagesLayout.setVisibility(View.GONE);
                                fourImagesLayout.setVisibility(View.GONE);
                                fiveImagesLayout.setVisibility(View.VISIBLE);
                                Glide.with(activity).load(imageUrls.get(0)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveImageFirst);
                                fiveImageFirst.setOnClickListener(new PostSliderPos1ClickListener(this,activity,1));

                                Glide.with(activity).load(imageUrls.get(1)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveImageSecond);
                                fiveImageSecond.setOnClickListener(new PostSliderPos1ClickListener(this,activity,0));

                                Glide.with(activity).load(imageUrls.get(2)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveImageThird);

                                fiveImageThird.setOnClickListener(new PostSliderPos2ClickListener(this,activity,0));

                                Glide.with(activity).load(imageUrls.get(3)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveImageFourth);
                                fiveImageFourth.setOnClickListener(new PostSliderPos3ClickListener(this,activity,0));

                                Glide.with(activity).load(imageUrls.get(4)).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(fiveImageFifth);
                                fiveImageFifth.setOnClickListener(new PostSliderPos4ClickListener(this,activity,0));

                            }
                        }else {


                            // A URL without a comma becomes a one-element list and is shown full
                            // size in singleImage.
                            imageUrls = new ArrayList<>();
                            imageUrls.add(object.getMediaUrl());

                            singleImage.setVisibility(View.VISIBLE);
                            twoImagesLayout.setVisibility(View.GONE);
                            threeImagesLayout.setVisibility(View.GONE);
                            fourImagesLayout.setVisibility(View.GONE);
                            fiveImagesLayout.setVisibility(View.GONE);

                            Glide.with(activity).load(object.getMediaUrl()).placeholder(R.drawable.fanupdate_placeholder_default).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(singleImage);
                            singleImage.setOnClickListener(new PostSliderNoPosClickListener(this,activity,0));

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        // Any failure while splitting or loading shows a toast that includes the
                        // exception's text, besides printing it.
                        FanUtils.showToastMessage(activity,"Something went wrong"+e);
                    }




                    break;

                case "video":
                case "audio":
                    // Audio and video share this branch. The overlay and play icon show, and the
                    // action row hides.
                    overlayImage.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    actionsLayout.setVisibility(View.GONE);
                    mediaPreview.setVisibility(View.VISIBLE);


                    mediaPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The icon and placeholder follow FileStorage.getMediaType on the URL, not the
                    // item's type field. An item typed "video" with an audio URL therefore gets
                    // the audio icon. These previews use DiskCacheStrategy.NONE, so they are
                    // fetched again rather than read from the disk cache.
                    if (FileStorage.getMediaType(object.getMediaUrl()).equals("audio")) {
                        playIcon.setImageResource(R.drawable.audio_icon);
                        try {
                            Glide.with(activity).load(object.getMediaUrl()).placeholder(R.drawable.audio_default).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop().into(mediaPreview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        playIcon.setImageResource(R.drawable.ic_play_fan);
                        try {
                            Glide.with(activity).load(object.getMediaUrl()).placeholder(R.drawable.fanupdate_placeholder_default).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop().into(mediaPreview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // onlyText hides the whole card and shows the text-only layout in its place.
                case "onlyText":
                    textOnlyLayout.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


                // News items replace the title with the headline and move the decoded title to
                // newsTitleText. With team id 0 the footer is hidden, even if the category branch
                // above had shown it.
                if (object.getFeedType().equals("news")) {
                    // NEWS SPECIFIC
                    badgeIcon.setVisibility(View.INVISIBLE);
                    titleText.setText(object.getHeadline());
                    try {
                        if (!FanUtils.base64Decode(object.getTitle()).isEmpty()) {
                            newsTitleText.setText(FanUtils.base64Decode(object.getTitle()));
                            newsTitleText.setVisibility(View.VISIBLE);
                        } else {
                            newsTitleText.setText("");
                        }
                    }  catch (Exception e) {
                        newsTitleText.setText("");
                        e.printStackTrace();
                    }

                    if (object.getTeamId() == 0) {
                        footerLayout.setVisibility( View.GONE);
                    }

                }
                // Premium items show the private layout in place of the public one.
                if (object.isPremium()){
                    privateLayout.setVisibility(View.VISIBLE);
                    publicLayout.setVisibility(View.GONE);

                }else {
                    privateLayout.setVisibility(View.GONE);
                    publicLayout.setVisibility(View.VISIBLE);
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // This is a static field, so whichever holder was bound last sets the author name stored
        // on FanUpdateDetailActivity. If the try block stopped early, the value is whatever the
        // author view held at that point.
        FanUpdateDetailActivity.authorName = authorText.getText().toString();




        // Each listener keeps the position passed to this bind. At tap time it indexes fanUpdates
        // with that number, so the list must still hold the same item there.
        avatarImage.setOnClickListener(new UserClickListener(position));
        authorText.setOnClickListener(new UserClickListener(position));
        mediaPreview.setOnClickListener(new MediaClickListener(position));
        // The badge icon opens the report/block bottom sheet through FollowClickListener.
        badgeIcon.setOnClickListener(new FollowClickListener(position));
        followButton.setOnClickListener(new FollowActionListener(this,activity,position,1));
        // The like and comment listeners receive the item itself rather than its position.
        likeIcon.setOnClickListener(new LikeClickListener(this, activity, object));
        commentIcon.setOnClickListener(new CommentClickListener(this, activity, object));
        countdownLayout.setOnClickListener(new RoundClickListener(activity, 17));
        // The countdown and menu listeners get fixed numbers. Their meaning lies in those listener
        // classes.
        menuLayout.setOnClickListener(new com.google.android.material.snackbar.ListRowClickListener(7,object,activity));

    }

    /**
     * Sets the full text, then lets ExpandableText collapse it with "More" and "Less" labels in
     * the same gray. The view starts collapsed, expands with animation, keeps whitespace and shows
     * no label underline. The builder takes the activity field, so this must run after bind has
     * stored it.
     */
    public final void setExpandableText(TextView consentText, String data) {
        consentText.setText(data);
        ExpandableText.ExpandableTextBuilder builder = new ExpandableText.ExpandableTextBuilder(activity);
        builder.textLength = 3;
        builder.textLengthType = 1;
        builder.moreLabel = "More";
        builder.lessLabel = "Less";
        builder.moreLabelColor = Color.parseColor("#8a8a8f");
        builder.lessLabelColor = Color.parseColor("#8a8a8f");
        builder.startExpanded = false;
        builder.expandAnimation = true;
        builder.labelUnderline = false;
        builder.trimWhitespace = false;

        ExpandableText expandableText = new ExpandableText(builder);
        expandableText.applyTo(consentText, data);
    }
    public final void startCountdown(long secondsUntilStart) {
        // Zero or negative input hides the countdown at once without creating a new handler.
        if (secondsUntilStart > 0) {

                countdownLayout.setVisibility(View.VISIBLE);
                // A new Handler is made on every call and stored in a field. Runnables posted
                // through an earlier handler are removed first, so only one countdown ticks.
                if (handler != null) {
                    // Passing null removes every pending callback and message on that handler. The
                    // old loop stops before the new one starts.
                    handler.removeCallbacksAndMessages(null);
                }
                // A no-argument Handler uses the looper of the calling thread, which here is the
                // thread running bind.
                handler = new Handler();
                // ticks once per second until the remaining time reaches zero
                handler.post(new Runnable() {
                    // The counter lives in the Runnable, so each posted tick sees the value left
                    // by the one before.
                    long remainingSeconds = secondsUntilStart;

                    @Override
                    public void run() {
                        // Example: 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, shown
                        // as "01:02:05". Hours are not capped, so 90000 seconds shows "25:00:00".
                        long hours = remainingSeconds / 3600;
                        long minutes = (remainingSeconds % 3600) / 60;
                        long seconds = remainingSeconds % 60;
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                        countdownText.setText(timeLeft);
                        // The countdown stops when the counter reaches zero. The last tick shows
                        // "00:00:00" and hides the layout without posting again.
                        if (remainingSeconds <= 0) {
                            countdownLayout.setVisibility(View.GONE);
                        } else {
                            remainingSeconds--;
                            // Reads the handler field at each tick, so the next tick goes to
                            // whatever handler the field holds at that moment.
                            handler.postDelayed(this, 1000);
                        }
                    }
                });

        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Static, so nested listeners can close their holder's sheet. It does nothing when no sheet
     * has been built or the sheet is already closed.
     */
    public static void dismissBottomSheet(FanUpdateDetailViewHolder fanUpdateDetailViewHolderObject) {
        if (fanUpdateDetailViewHolderObject.bottomSheet != null && fanUpdateDetailViewHolderObject.bottomSheet.isShowing())
            fanUpdateDetailViewHolderObject.bottomSheet.dismiss();
    }

    /**
     * Builds JSON with type "fanupdate", the item id and a username, and hands it to ApiRequest2
     * under "updateviewcount". The username is the anonymous one when nobody is logged in. The
     * ViewCountCallback gets the holder and the third argument, which MediaClickListener passes as
     * the list position. A JSON error is printed and no request is made. obj.activity must have
     * been set by bind.
     */
    public static void updateViewCount(FanUpdateDetailViewHolder obj, int object_id, int catchObject) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", "fanupdate");
            data.put("id", object_id);
            if (PrefUtils.isLoggedIn(obj.activity)) {
                data.put("username", PrefUtils.getUsername(obj.activity));
            } else {
                data.put("username", PrefUtils.getAnonymousUsername(obj.activity));
            }
            new ApiRequest2(new ViewCountCallback(obj, catchObject), "updateviewcount", data);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Cancel button of the bottom sheet. It only closes the sheet.
     */
    public final class DismissClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            dismissBottomSheet(FanUpdateDetailViewHolder.this);
        }
    }
    /**
     * Block action from the bottom sheet. It closes the sheet first, then needs network and login.
     * The dialog names the display name, falling back to the raw username when that is empty. The
     * confirm listener receives the raw username. The dialog ignores back presses and outside
     * taps, so only its buttons close it.
     */
    public final class BlockClickListener implements View.OnClickListener {
        public int position;

        public BlockClickListener(int catchObject) {
            this.position = catchObject;
        }

        @Override
        public final void onClick(View v) {
            dismissBottomSheet(FanUpdateDetailViewHolder.this);
            // Without network only a toast appears. Without login FanUtils.openMobileActivity is
            // called instead of the dialog.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {
                    FanUpdateDetailViewHolder filterDataObj = FanUpdateDetailViewHolder.this;
                    String catchObj = fanUpdates.get(position).username;
                    String object_array = FanUtils.displayName(filterDataObj.activity, catchObj);
                    if (object_array.isEmpty()) {
                        object_array = catchObj;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(filterDataObj.activity).setTitle("Block")
                            .setMessage("Blocking \"" + object_array + "\" will block all their content.\n\nDo you really want to block this fan?")
                            .setCancelable(false).setPositiveButton(R.string.done, new androidx.media3.ui.BlockDialogListener(3, filterDataObj, catchObj)).setNegativeButton(R.string.cancel, new DialogCancelListener(11));
                    builder.show();
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                FanUtils.showToastMessage(activity, activity.getString(R.string.error_internet));
            }
        }
    }
    /**
     * Report action from the bottom sheet. It opens ReportIssueActivity for a result with the item
     * id and decoded title. The title is empty when decoding fails or yields nothing. The
     * activity's onActivityResult receives the request code given here.
     */
    public final class ReportClickListener implements View.OnClickListener {
        public int position;

        public ReportClickListener(int catchObject) {
            this.position = catchObject;
        }

        @Override
        public final void onClick(View v) {
            dismissBottomSheet(FanUpdateDetailViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {
                    // Starts empty so a failed decode still sends a title extra.
                    String catchObj = "";
                    try {
                        if (!FanUtils.base64Decode(fanUpdates.get(position).title).isEmpty()) {
                            catchObj = FanUtils.base64Decode(fanUpdates.get(position).title);
                        }
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    Intent catchObjectIntent = new Intent(activity, ReportIssueActivity.class);
                    catchObjectIntent.putExtra("fanupdateid",fanUpdates.get(position).id);
                    catchObjectIntent.putExtra("fanupdatetitle",catchObj);
                    activity.startActivityForResult(catchObjectIntent, 6325);
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                FanUtils.showToastMessage(activity, activity.getString(R.string.error_internet));
            }
        }
    }
    /**
     * Opens the content behind a tapped media preview, after a network check.
     */
    public final class MediaClickListener implements View.OnClickListener {
        public int position;

        public MediaClickListener(int intRef) {
            this.position = intRef;
        }

        @Override
        public final void onClick(View view) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                try {
                    FanUpdate catchObject = fanUpdates.get(position);

                    // News items open the news detail screen with a NewsFeedData built from id and
                    // title. They return before the type switch.
                    if (catchObject != null && catchObject.itemType.equals("news")) {
                        NewsFeedData obj = new NewsFeedData(catchObject.id, catchObject.title);
                        FanUtils.logDebug((":::").concat("NewsFeedDetailActivity:intent from FanUpdateDetailsVH"));
                        Intent catchObjectIntent = new Intent(activity, NewsFeedDetailActivity.class);
                        catchObjectIntent.putExtra("position", position);
                        catchObjectIntent.putExtra("object", obj);
                        catchObjectIntent.putExtra("isHome", true);
                        activity.startActivity(catchObjectIntent);
                        return;
                    }

                    String catchObj = catchObject.mediaUrl;
                    switch (catchObject.type) {
                        case "audio":
                        case "video":
                            // Playback goes through the adapter only when it has a player
                            // listener, the position is not -1 and the item is a VideoFanUpdate.
                            // An audio item of another class does nothing. setPlayingItem is
                            // called before onPlay.
                            if (adapter.playerListener != null) {
                                if (position != -1 && catchObject instanceof VideoFanUpdate) {
                                    adapter.setPlayingItem(catchObject.id, position);
                                    adapter.playerListener.onPlay(catchObject);
                                }
                            }
                            break;
                        case "image":
                            // The preview gets the raw mediaUrl string, which is comma-joined when
                            // the post has several images. A view is reported after the preview
                            // starts. Other types leave the switch with no action.
                            Intent catchObjectIntent = new Intent(activity, ImagePreviewActivity.class);
                            catchObjectIntent.putExtra("value", catchObj);
                            activity.startActivity(catchObjectIntent);

                            updateViewCount(FanUpdateDetailViewHolder.this,catchObject.id,position);
                            break;
                    }

                } catch (Exception e) {
                    // Failures such as an out-of-range position are printed and nothing opens.
                    e.printStackTrace();
                }
            } else {
                FanUtils.showToastMessage(activity, activity.getString(R.string.error_internet));
            }
        }
    }
    /**
     * Badge icon action. Each tap builds a new sheet and keeps it and its buttons in holder
     * fields, so the report, block and cancel actions can close it through dismissBottomSheet.
     */
    public final class FollowClickListener implements View.OnClickListener {
        public int position;

        public FollowClickListener(int catchObject) {
            this.position = catchObject;
        }

        @Override
        public final void onClick(View v) {
            // Any earlier sheet is closed before a new one is built.
            dismissBottomSheet(FanUpdateDetailViewHolder.this);
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (PrefUtils.isLoggedIn(activity)) {
                    LayoutInflater catchObject = LayoutInflater.from(activity);
                    // Inflated with no parent because setContentView supplies the container.
                    View view_object = catchObject.inflate(R.layout.bottom_sheet_follower_report, null);
                    bottomSheet = new BottomSheetDialog(activity);
                    bottomSheet.setContentView(view_object);
                    bottomSheet.setCancelable(true);
                    bottomSheet.setCanceledOnTouchOutside(true);
                    reportButton = view_object.findViewById(R.id.reportButton);
                    blockButton = view_object.findViewById(R.id.blockButton);
                    cancelButton = view_object.findViewById(R.id.cancelButton);
                    // Report and block get this listener's position, so they act on the same item
                    // that was tapped.
                    reportButton.setOnClickListener(new ReportClickListener(position));
                    blockButton.setOnClickListener(new BlockClickListener(position));
                    cancelButton.setOnClickListener(new DismissClickListener());
                    bottomSheet.show();
                } else {
                    FanUtils.openMobileActivity(activity);
                }
            } else {
                FanUtils.showToastMessage(activity, activity.getString(R.string.error_internet));
            }
        }
    }
    /**
     * Opens the poster's profile from the avatar or author name.
     */
    public final class UserClickListener implements View.OnClickListener {
        public int position;
        public UserClickListener(int bindingAdapterPosition) {
            this.position = bindingAdapterPosition;
        }

        /**
         * Only users who are signed in can open a profile. Only ordinary posts (null, empty or
         * "post" source) lead to one; sourced items do nothing on tap.
         */
        @Override
        public final void onClick(View view) {
            if (PrefUtils.isLoggedIn(activity)){
                if (fanUpdates.get(position).source == null || fanUpdates.get(position).source.equals("") || fanUpdates.get(position).source.equals("post")) {
                    // split binds to the literal alone, not to the concatenation. The username is
                    // joined with the literal's text up to its first slash.
                    String catchObject = fanUpdates.get(position).username + "@chat.service.example/Smack".split("/")[0];
                    Intent catchObjectIntent = new Intent(activity, UserActivity.class);
                    catchObjectIntent.putExtra("com.lorberex.sportsfan.footballfan.To", catchObject);
                    catchObjectIntent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    activity.startActivity(catchObjectIntent);
                }
            }else {
                // Users who are not signed in are sent to FanUtils.openMobileActivity whatever the
                // item's source.
                FanUtils.openMobileActivity(activity);
            }
        }
    }

    /**
     * Saves a follow for the item at the list index given as the task's first argument.
     * catchObject[0] is read outside the try, so executing the task with no argument throws. The
     * task only builds and sends the request, and passes itself to FanUpdateFollowCallback for the
     * reply.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveFollowTask extends AsyncTask<Integer, Void, Void> {
        /** The holder whose follow button and list the reply updates. */
        public final FanUpdateDetailViewHolder fragment = FanUpdateDetailViewHolder.this;

        @Override
        public final Void doInBackground(Integer... catchObject) {
            Integer intObject = catchObject[0];
            try {
                JSONObject data = new JSONObject();
                data.put("username", PrefUtils.getUsername(activity));
                // The followed user is taken from the list at run time, so the index must still
                // point at the intended item.
                data.put("followusername", fanUpdates.get(intObject).username);
                data.put("type", "fan");
                // Epoch milliseconds at the moment the background work runs, not when the tap
                // happened.
                data.put("time", System.currentTimeMillis());
                new ApiRequest2(new FanUpdateFollowCallback(this), "savefollowers", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    static { ZERO_INDEX = 0; }

}
