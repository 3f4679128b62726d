/*
 * Inflates the team screen layout and holds its views as final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree with no parent, then looks up twenty
 * children by id in a fixed order. The first absent child ends the process through missing, which
 * throws, so a binding returned by inflate never has a null field. The root itself must be a
 * LinearLayout, because it is cast to one when the binding is built. getRoot returns that root,
 * which the caller attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of activity_team (TeamActivity): the primary team slot, the three followed-team
 * slots (each a circle with logo, add icon and name) and the native ad container.
 */
public final class ActivityTeamBinding implements ViewBinding {
    /**
     * When built by inflate, this is the inflated root and every other field is a view found under
     * it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView myTeamTitle;

    /**
     * Container of the primary team slot; its logo, add icon and name are looked up under the
     * root, not under this container, so their nesting is never checked.
     */
    @NonNull
    public final RelativeLayout primaryTeam;

    @NonNull
    public final ImageView primaryTeamLogo;

    @NonNull
    public final ImageView addPrimaryTeam;

    @NonNull
    public final TextView primaryTeamName;

    @NonNull
    public final TextView followedTeamTitle;

    /**
     * First of three followed-team slots with the same shape (container, logo, add icon, name),
     * numbered 1 to 3 in both field names and ids.
     */
    @NonNull
    public final RelativeLayout followedTeam1;

    @NonNull
    public final ImageView followedTeam1Logo;

    @NonNull
    public final ImageView addFollowedTeam1;

    @NonNull
    public final TextView followedTeam1Name;

    @NonNull
    public final RelativeLayout followedTeam2;

    @NonNull
    public final ImageView followedTeam2Logo;

    @NonNull
    public final ImageView addFollowedTeam2;

    @NonNull
    public final TextView followedTeam2Name;

    @NonNull
    public final RelativeLayout followedTeam3;

    @NonNull
    public final ImageView followedTeam3Logo;

    @NonNull
    public final ImageView addFollowedTeam3;

    @NonNull
    public final TextView followedTeam3Name;

    /**
     * Looked up last, so it is reported as missing only when every other view was found.
     */
    @NonNull
    public final FrameLayout cvLayoutNativeAd;

    public ActivityTeamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull TextView myTeamTitle, @NonNull RelativeLayout primaryTeam, @NonNull ImageView primaryTeamLogo, @NonNull ImageView addPrimaryTeam, @NonNull TextView primaryTeamName, @NonNull TextView followedTeamTitle, @NonNull RelativeLayout followedTeam1, @NonNull ImageView followedTeam1Logo, @NonNull ImageView addFollowedTeam1, @NonNull TextView followedTeam1Name, @NonNull RelativeLayout followedTeam2, @NonNull ImageView followedTeam2Logo, @NonNull ImageView addFollowedTeam2, @NonNull TextView followedTeam2Name, @NonNull RelativeLayout followedTeam3, @NonNull ImageView followedTeam3Logo, @NonNull ImageView addFollowedTeam3, @NonNull TextView followedTeam3Name, @NonNull FrameLayout cvLayoutNativeAd) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.myTeamTitle = myTeamTitle;
        this.primaryTeam = primaryTeam;
        this.primaryTeamLogo = primaryTeamLogo;
        this.addPrimaryTeam = addPrimaryTeam;
        this.primaryTeamName = primaryTeamName;
        this.followedTeamTitle = followedTeamTitle;
        this.followedTeam1 = followedTeam1;
        this.followedTeam1Logo = followedTeam1Logo;
        this.addFollowedTeam1 = addFollowedTeam1;
        this.followedTeam1Name = followedTeam1Name;
        this.followedTeam2 = followedTeam2;
        this.followedTeam2Logo = followedTeam2Logo;
        this.addFollowedTeam2 = addFollowedTeam2;
        this.followedTeam2Name = followedTeam2Name;
        this.followedTeam3 = followedTeam3;
        this.followedTeam3Logo = followedTeam3Logo;
        this.addFollowedTeam3 = addFollowedTeam3;
        this.followedTeam3Name = followedTeam3Name;
        this.cvLayoutNativeAd = cvLayoutNativeAd;
    }

    @NonNull
    public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root comes back detached and its layout_
        // attributes are not turned into layout params here.
        View root = inflater.inflate(R.layout.activity_team, null, false);
        // Holds the id of the latest lookup; each lookup assigns it inline, so missing always
        // reports the id that just failed.
        int id;
        LinearLayout headerLayout = ViewBindings.findChildViewById(root, id = R.id.header_layout);
        // missing never returns; writing return lets the compiler accept it as the end of inflate,
        // which then leaves by exception.
        if (headerLayout == null) return missing(root, id);
        TextView myTeamTitle = ViewBindings.findChildViewById(root, id = R.id.my_team_title);
        if (myTeamTitle == null) return missing(root, id);
        RelativeLayout primaryTeam = ViewBindings.findChildViewById(root, id = R.id.primaryTeam);
        if (primaryTeam == null) return missing(root, id);
        ImageView primaryTeamLogo = ViewBindings.findChildViewById(root, id = R.id.primary_team_logo);
        if (primaryTeamLogo == null) return missing(root, id);
        ImageView addPrimaryTeam = ViewBindings.findChildViewById(root, id = R.id.add_primary_team);
        if (addPrimaryTeam == null) return missing(root, id);
        TextView primaryTeamName = ViewBindings.findChildViewById(root, id = R.id.primary_team_name);
        if (primaryTeamName == null) return missing(root, id);
        TextView followedTeamTitle = ViewBindings.findChildViewById(root, id = R.id.followed_team_title);
        if (followedTeamTitle == null) return missing(root, id);
        RelativeLayout followedTeam1 = ViewBindings.findChildViewById(root, id = R.id.followed_team1);
        if (followedTeam1 == null) return missing(root, id);
        ImageView followedTeam1Logo = ViewBindings.findChildViewById(root, id = R.id.followed_team1_logo);
        if (followedTeam1Logo == null) return missing(root, id);
        ImageView addFollowedTeam1 = ViewBindings.findChildViewById(root, id = R.id.add_followed_team1);
        if (addFollowedTeam1 == null) return missing(root, id);
        TextView followedTeam1Name = ViewBindings.findChildViewById(root, id = R.id.followed_team1_name);
        if (followedTeam1Name == null) return missing(root, id);
        RelativeLayout followedTeam2 = ViewBindings.findChildViewById(root, id = R.id.followed_team2);
        if (followedTeam2 == null) return missing(root, id);
        ImageView followedTeam2Logo = ViewBindings.findChildViewById(root, id = R.id.followed_team2_logo);
        // If this view is absent, id already holds R.id.followed_team2_logo from the inline
        // assignment, so the thrown message ends in :id/followed_team2_logo.
        if (followedTeam2Logo == null) return missing(root, id);
        ImageView addFollowedTeam2 = ViewBindings.findChildViewById(root, id = R.id.add_followed_team2);
        if (addFollowedTeam2 == null) return missing(root, id);
        TextView followedTeam2Name = ViewBindings.findChildViewById(root, id = R.id.followed_team2_name);
        if (followedTeam2Name == null) return missing(root, id);
        RelativeLayout followedTeam3 = ViewBindings.findChildViewById(root, id = R.id.followed_team3);
        if (followedTeam3 == null) return missing(root, id);
        ImageView followedTeam3Logo = ViewBindings.findChildViewById(root, id = R.id.followed_team3_logo);
        if (followedTeam3Logo == null) return missing(root, id);
        ImageView addFollowedTeam3 = ViewBindings.findChildViewById(root, id = R.id.add_followed_team3);
        if (addFollowedTeam3 == null) return missing(root, id);
        TextView followedTeam3Name = ViewBindings.findChildViewById(root, id = R.id.followed_team3_name);
        if (followedTeam3Name == null) return missing(root, id);
        FrameLayout cvLayoutNativeAd = ViewBindings.findChildViewById(root, id = R.id.cv_layout_native_ad);
        if (cvLayoutNativeAd == null) return missing(root, id);
        // All twenty lookups succeeded; the cast throws ClassCastException if the layout's root is
        // not a LinearLayout.
        return new ActivityTeamBinding((LinearLayout) root, headerLayout, myTeamTitle, primaryTeam, primaryTeamLogo, addPrimaryTeam, primaryTeamName, followedTeamTitle, followedTeam1, followedTeam1Logo, addFollowedTeam1, followedTeam1Name, followedTeam2, followedTeam2Logo, addFollowedTeam2, followedTeam2Name, followedTeam3, followedTeam3Logo, addFollowedTeam3, followedTeam3Name, cvLayoutNativeAd);
    }

    /**
     * Always throws NullPointerException naming id as package:id/entry via getResourceName; the
     * return type only lets callers write return missing(...).
     */
    private static ActivityTeamBinding missing(View root, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
