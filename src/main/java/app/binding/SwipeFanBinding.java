/*
 * Holds direct references to the views of a layout built around a SwipeRefreshLayout, and
 * implements ViewBinding with getRoot returning the outer RelativeLayout. There is no data
 * binding, flag or listener here. The constructor stores 33 views, and callers read them through
 * public final fields that stay fixed for the life of the object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class SwipeFanBinding implements ViewBinding {
    /**
     * getRoot returns this field. The containerLayout field is stored separately from it, even
     * though both are RelativeLayouts.
     */
    @NonNull

    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView subtitleText;
    /**
     * topCard, midCard, bottomCard and overlayCard are typed as CardView, so card-specific
     * settings such as corner radius and elevation can be changed through them without a cast.
     */
    @NonNull
    public final CardView topCard;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CardView midCard;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final ImageView imageOne;
    /**
     * Typed as EmojiTextView rather than TextView, so callers reach that class's own methods
     * without casting.
     */
    @NonNull
    public final EmojiTextView emojiText;
    @NonNull
    public final LinearLayout leftBox;
    @NonNull
    public final LinearLayout rightBox;
    @NonNull
    public final LinearLayout bottomBox;
    @NonNull
    public final LinearLayout footerBox;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView timeText;
    /**
     * Typed as SwipeRefreshLayout, so callers can set its refresh listener and refreshing state
     * directly.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final TextView overlayText;
    @NonNull
    public final CardView overlayCard;
    @NonNull
    public final TextView extraTextOne;
    @NonNull
    public final TextView extraTextTwo;
    @NonNull
    public final TextView extraTextThree;
    /**
     * The three dividers are typed only as View, so only base View methods such as visibility are
     * available without a cast.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;

    public SwipeFanBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ImageView arrowImage,
            @NonNull TextView subtitleText,
            @NonNull CardView topCard,
            @NonNull TextView nameText,
            @NonNull CardView midCard,
            @NonNull ImageView avatarImage,
            @NonNull TextView labelText,
            @NonNull CardView bottomCard,
            @NonNull ImageView badgeImage,
            @NonNull TextView countText,
            @NonNull ImageView iconImage,
            @NonNull ImageView overlayImage,
            @NonNull ImageView imageOne,
            @NonNull EmojiTextView emojiText,
            @NonNull LinearLayout leftBox,
            @NonNull LinearLayout rightBox,
            @NonNull LinearLayout bottomBox,
            @NonNull LinearLayout footerBox,
            @NonNull ImageView imageTwo,
            @NonNull TextView timeText,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RelativeLayout containerLayout,
            @NonNull ImageView imageThree,
            @NonNull TextView overlayText,
            @NonNull CardView overlayCard,
            @NonNull TextView extraTextOne,
            @NonNull TextView extraTextTwo,
            @NonNull TextView extraTextThree,
            @NonNull View dividerOne,
            @NonNull View dividerTwo,
            @NonNull View dividerThree) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.topCard = topCard;
        this.nameText = nameText;
        this.midCard = midCard;
        this.avatarImage = avatarImage;
        this.labelText = labelText;
        this.bottomCard = bottomCard;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.iconImage = iconImage;
        this.overlayImage = overlayImage;
        this.imageOne = imageOne;
        this.emojiText = emojiText;
        this.leftBox = leftBox;
        this.rightBox = rightBox;
        this.bottomBox = bottomBox;
        this.footerBox = footerBox;
        this.imageTwo = imageTwo;
        this.timeText = timeText;
        this.refreshLayout = refreshLayout;
        this.containerLayout = containerLayout;
        this.imageThree = imageThree;
        this.overlayText = overlayText;
        this.overlayCard = overlayCard;
        this.extraTextOne = extraTextOne;
        this.extraTextTwo = extraTextTwo;
        this.extraTextThree = extraTextThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the first constructor argument, the same object held in rootLayout.
        return rootLayout;
    }

}
