/*
 * Inflates the user profile layout and caches its views in public final fields, each looked up
 * once in the private constructor. Every lookup is a plain findViewById with no null test. A view
 * whose id the layout lacks leaves its field null, and inflate still succeeds. A view whose type
 * differs from its field's type fails at the assignment with ClassCastException. Only inflate
 * creates instances, and getRoot returns the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

/**
 * View binding of activity_user, a fan's profile (UserActivity): header, counts, follow/chat/share
 * actions, block card, bio, teams and contact details.
 */
public final class ActivityUserBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as ViewGroup, so children can be added to it; contentContainer, backButton and the
     * other View-typed fields allow only the plain View calls.
     */
    public final ViewGroup adContainer;
    public final View contentContainer;
    public final View backButton;
    public final ImageView avatarView;
    public final ImageView levelBadge;
    public final TextView levelNameText;
    public final TextView displayNameText;
    public final TextView nicknameHeaderText;
    public final TextView nicknameText;
    public final TextView usernameText;
    public final TextView handleText;
    public final TextView statusText;
    /**
     * Each count text is paired with a label field: followers, following, fan story and NFT, in
     * that order.
     */
    public final TextView followersCountText;
    public final TextView followersLabelText;
    public final TextView followingCountText;
    public final TextView followingLabelText;
    public final TextView fanStoryCountText;
    public final TextView fanStoryLabelText;
    public final TextView nftCountText;
    public final TextView nftLabelText;
    public final View statsLayout;
    public final TextView totalEarnedText;
    public final View followLayout;
    public final TextView followButton;
    public final View chatLayout;
    public final View shareButton;
    public final View blockCard;
    public final ImageView blockStatusIcon;
    public final TextView blockStatusText;
    public final View bioContainer;
    public final TextView bioText;
    public final TextView primaryTeamText;
    public final ImageView primaryTeamLogo;
    public final View teamsSection;
    public final LinearLayout teamsLayout;
    public final View teamsEmptyText;
    public final View teamsEmptyHint;
    /**
     * Three team rows, each with a row view, a name text and a logo, numbered 1 to 3 in both field
     * names and ids; teamsEmptyText and teamsEmptyHint are separate views.
     */
    public final View team1Row;
    public final TextView team1NameText;
    public final ImageView team1Logo;
    public final View team2Row;
    public final TextView team2NameText;
    public final ImageView team2Logo;
    public final View team3Row;
    public final TextView team3NameText;
    public final ImageView team3Logo;
    public final TextView mobileText;
    /**
     * Typed as CountryCodePicker from the app's country package; any other view type under this id
     * fails the cast here.
     */
    public final CountryCodePicker countryPicker;
    public final TextView emailText;

    /**
     * The lookups don't depend on each other, so their order doesn't matter, and an absent id
     * affects only its own field.
     */
    private ActivityUserBinding(@NonNull View root) {
        rootView = root;
        adContainer = root.findViewById(R.id.user_ad_container);
        contentContainer = root.findViewById(R.id.user_content_container);
        backButton = root.findViewById(R.id.back_button);
        avatarView = root.findViewById(R.id.avatar_view);
        levelBadge = root.findViewById(R.id.user_level_badge);
        levelNameText = root.findViewById(R.id.user_level_name);
        displayNameText = root.findViewById(R.id.user_display_name);
        nicknameHeaderText = root.findViewById(R.id.user_nickname_header);
        nicknameText = root.findViewById(R.id.user_nickname);
        usernameText = root.findViewById(R.id.user_username);
        handleText = root.findViewById(R.id.user_handle);
        statusText = root.findViewById(R.id.user_status);
        followersCountText = root.findViewById(R.id.followers_count_text);
        followersLabelText = root.findViewById(R.id.followers_label_text);
        followingCountText = root.findViewById(R.id.following_count_text);
        followingLabelText = root.findViewById(R.id.following_label_text);
        fanStoryCountText = root.findViewById(R.id.fan_story_count_text);
        fanStoryLabelText = root.findViewById(R.id.fan_story_label_text);
        nftCountText = root.findViewById(R.id.nft_count_text);
        nftLabelText = root.findViewById(R.id.nft_label_text);
        statsLayout = root.findViewById(R.id.user_stats_layout);
        totalEarnedText = root.findViewById(R.id.user_total_earned);
        followLayout = root.findViewById(R.id.follow_layout);
        followButton = root.findViewById(R.id.user_follow_button);
        chatLayout = root.findViewById(R.id.chat_layout);
        shareButton = root.findViewById(R.id.share_button);
        blockCard = root.findViewById(R.id.block_card);
        blockStatusIcon = root.findViewById(R.id.user_block_icon);
        blockStatusText = root.findViewById(R.id.user_block_text);
        bioContainer = root.findViewById(R.id.user_bio_container);
        bioText = root.findViewById(R.id.user_bio);
        primaryTeamText = root.findViewById(R.id.user_primary_team);
        primaryTeamLogo = root.findViewById(R.id.user_primary_team_logo);
        teamsSection = root.findViewById(R.id.user_teams_section);
        teamsLayout = root.findViewById(R.id.user_teams_layout);
        teamsEmptyText = root.findViewById(R.id.user_teams_empty);
        teamsEmptyHint = root.findViewById(R.id.user_teams_empty_hint);
        team1Row = root.findViewById(R.id.user_team1_row);
        team1NameText = root.findViewById(R.id.user_team1_name);
        team1Logo = root.findViewById(R.id.user_team1_logo);
        team2Row = root.findViewById(R.id.user_team2_row);
        team2NameText = root.findViewById(R.id.user_team2_name);
        team2Logo = root.findViewById(R.id.user_team2_logo);
        team3Row = root.findViewById(R.id.user_team3_row);
        team3NameText = root.findViewById(R.id.user_team3_name);
        team3Logo = root.findViewById(R.id.user_team3_logo);
        mobileText = root.findViewById(R.id.user_mobile);
        countryPicker = root.findViewById(R.id.user_country_picker);
        emailText = root.findViewById(R.id.user_email);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root comes back detached and the caller
        // adds it where it is shown.
        return new ActivityUserBinding(inflater.inflate(R.layout.activity_user, null, false));
    }

    /**
     * Returns the root the constructor stored; no new view is made per call.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
