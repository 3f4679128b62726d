/*
 * Base data binding for the profile screen. The subclass finds the layout's views and hands all 46
 * of them to the protected constructor. The constructor stores each one in a public final field
 * with the same name and in the same order. Nothing is observed, so these fields are the binding's
 * only state, and they are fixed once construction ends.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

/**
 * Views of the profile screen (activity_profile_new), in the order NewProfileBinding passes them. Fields
 * are named after what NewProfileActivity and its listeners call them.
 */
public abstract class NewProfileBindingBase extends ViewDataBinding {
    /**
     * Stored separately from the root argument, which goes to the superclass and is what the
     * superclass keeps as its root.
     */
    public final RelativeLayout rootLayout;
    public final ImageView avatarImage;
    /**
     * There are four editable inputs: bio, email, mobile and name. Only email and mobile have
     * layouts named after them (emailInputLayout, mobileInputLayout); inputLayout is not tied to
     * any one input by name.
     */
    public final TextInputEditText bioInput;
    /**
     * Kept as its own field beside mobileInput, so a country code and a number are two separate
     * views.
     */
    public final CountryCodePicker countryCodePicker;
    public final ImageView deleteImage;
    public final ImageView editImage;
    public final TextInputEditText emailInput;
    public final TextInputEditText mobileInput;
    public final TextInputEditText nameInput;
    /**
     * There are four counters: fan stories, followers, following and NFTs. Each has a count text
     * here, plus a container layout and a label further down, linked only by name.
     */
    public final TextView fanStoryCountText;
    public final TextView followerCountText;
    public final TextView followingCountText;
    public final TextView nftCountText;
    public final TextInputLayout emailInputLayout;
    public final TextInputLayout mobileInputLayout;
    public final TextInputLayout inputLayout;
    public final TextView emailButton;
    public final ImageView headerBackImage;
    public final ImageView headerMenuImage;
    public final LinearLayout levelLayout;
    public final TextView levelText;
    public final LinearLayout fanStoryLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout followerLayout;
    public final LinearLayout followingLayout;
    public final LinearLayout nftLayout;
    /**
     * The only EmojiTextView field; every other text is a plain TextView.
     */
    public final EmojiTextView nicknameText;
    public final TextView fanStoryLabel;
    public final TextView followerLabel;
    public final TextView followingLabel;
    public final TextView nftLabel;
    /**
     * Coins, earned and the two wallet texts are separate TextViews with no container field of
     * their own, apart from countsLayout.
     */
    public final TextView coinsText;
    public final TextView earnedText;
    public final RelativeLayout countsLayout;
    public final Button saveButton;
    public final ScrollView scrollView;
    public final ImageView teamLogoImage;
    public final TextView teamNameText;
    public final TextView walletText;
    public final TextView usernameText;
    /**
     * The header has its back and menu images above, and three texts plus headerDivider here; none
     * of them is grouped under a header layout field.
     */
    public final TextView headerTitleText;
    public final TextView walletAddressText;
    public final TextView headerText;
    public final TextView headerSubtitleText;
    /**
     * Typed as View, so only generic View methods can be used on the dividers without a cast.
     */
    public final View teamDivider;
    public final View headerDivider;

    /**
     * Protected, so only subclasses construct it. Parameter order matches field order one to one.
     * When a view is added, the parameter, the field, the assignment and the subclass's argument
     * list must all change together. Neighbouring arguments of the same type, such as the many
     * TextViews, would swap silently if misordered.
     */
    protected NewProfileBindingBase(Object bindingComponent, View root, RelativeLayout rootLayout, ImageView avatarImage, TextInputEditText bioInput, CountryCodePicker countryCodePicker, ImageView deleteImage, ImageView editImage, TextInputEditText emailInput, TextInputEditText mobileInput, TextInputEditText nameInput, TextView fanStoryCountText, TextView followerCountText, TextView followingCountText, TextView nftCountText, TextInputLayout emailInputLayout, TextInputLayout mobileInputLayout, TextInputLayout inputLayout, TextView emailButton, ImageView headerBackImage, ImageView headerMenuImage, LinearLayout levelLayout, TextView levelText, LinearLayout fanStoryLayout, LinearLayout contentLayout, LinearLayout followerLayout, LinearLayout followingLayout, LinearLayout nftLayout, EmojiTextView nicknameText, TextView fanStoryLabel, TextView followerLabel, TextView followingLabel, TextView nftLabel, TextView coinsText, TextView earnedText, RelativeLayout countsLayout, Button saveButton, ScrollView scrollView, ImageView teamLogoImage, TextView teamNameText, TextView walletText, TextView usernameText, TextView headerTitleText, TextView walletAddressText, TextView headerText, TextView headerSubtitleText, View teamDivider, View headerDivider) {
        // Zero observed fields, so no observable data drives these views.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.bioInput = bioInput;
        this.countryCodePicker = countryCodePicker;
        this.deleteImage = deleteImage;
        this.editImage = editImage;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.fanStoryCountText = fanStoryCountText;
        this.followerCountText = followerCountText;
        this.followingCountText = followingCountText;
        this.nftCountText = nftCountText;
        this.emailInputLayout = emailInputLayout;
        this.mobileInputLayout = mobileInputLayout;
        this.inputLayout = inputLayout;
        this.emailButton = emailButton;
        this.headerBackImage = headerBackImage;
        this.headerMenuImage = headerMenuImage;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.fanStoryLayout = fanStoryLayout;
        this.contentLayout = contentLayout;
        this.followerLayout = followerLayout;
        this.followingLayout = followingLayout;
        this.nftLayout = nftLayout;
        this.nicknameText = nicknameText;
        this.fanStoryLabel = fanStoryLabel;
        this.followerLabel = followerLabel;
        this.followingLabel = followingLabel;
        this.nftLabel = nftLabel;
        this.coinsText = coinsText;
        this.earnedText = earnedText;
        this.countsLayout = countsLayout;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.teamLogoImage = teamLogoImage;
        this.teamNameText = teamNameText;
        this.walletText = walletText;
        this.usernameText = usernameText;
        this.headerTitleText = headerTitleText;
        this.walletAddressText = walletAddressText;
        this.headerText = headerText;
        this.headerSubtitleText = headerSubtitleText;
        this.teamDivider = teamDivider;
        this.headerDivider = headerDivider;
    }
}
