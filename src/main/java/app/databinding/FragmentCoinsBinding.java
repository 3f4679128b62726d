/*
 * Gives CoinsFragment one field per view of fragment_coins, each found once by id when the binding
 * is made. inflate creates the layout and can add it to the parent itself; the private constructor
 * then looks every view up from the new root. getRoot returns that root to the caller. None of the
 * fields are marked non-null, so an id missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of fragment_coins (CoinsFragment): the user's rank and coin totals, the top-fans,
 * total-coins and redeem cards, the level badges, the linked wallet row and the ad container. The
 * clickable views carry the ids CoinsFragment.onClick switches on (back, needhelp, update, reward,
 * totalcoins, redeem, my_copy, coin, card, logout).
 */
public final class FragmentCoinsBinding implements ViewBinding {
    /**
     * The inflated layout's top view; every lookup below searches inside it only.
     */
    public final View rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ImageView backButton;
    public final TextView userNameText;
    public final TextView rankText;
    public final TextView totalEarnedText;
    public final CardView totalCoinsCard;
    public final TextView totalCoinsText;
    public final CardView topFansCard;
    public final CardView redeemCard;
    public final TextView helpButton;
    public final TextView updateButton;
    public final ImageView bronzeImage;
    public final TextView bronzeText;
    public final ImageView silverImage;
    public final TextView silverText;
    public final ImageView goldImage;
    public final TextView goldText;
    public final ImageView platinumImage;
    public final TextView platinumText;
    public final ImageView diamondImage;
    public final TextView diamondText;
    public final LinearLayout walletSection;
    public final TextView accountAddressText;
    public final LinearLayout walletActionsLayout;
    public final LinearLayout copyLayout;
    public final LinearLayout coinLayout;
    public final LinearLayout walletLayout;
    public final TextView logoutText;
    public final FrameLayout adContainer;

    /**
     * Each lookup runs once, here, and the fields are final. A binding therefore belongs to one
     * inflated view tree, and a new tree needs a new binding.
     */
    private FragmentCoinsBinding(View root) {
        rootView = root;
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        backButton = root.findViewById(R.id.back);
        userNameText = root.findViewById(R.id.userNameText);
        rankText = root.findViewById(R.id.rankText);
        totalEarnedText = root.findViewById(R.id.totalEarnedText);
        // Several fields are named differently from their ids, as here and for reward, needhelp,
        // my_copy, coin and card. The layout is matched by id only, so edit the layout by the ids
        // used in these lookups.
        totalCoinsCard = root.findViewById(R.id.totalcoins);
        totalCoinsText = root.findViewById(R.id.totalCoinsText);
        topFansCard = root.findViewById(R.id.reward);
        redeemCard = root.findViewById(R.id.redeem);
        helpButton = root.findViewById(R.id.needhelp);
        updateButton = root.findViewById(R.id.update);
        bronzeImage = root.findViewById(R.id.bronzeImage);
        bronzeText = root.findViewById(R.id.bronzeText);
        silverImage = root.findViewById(R.id.silverImage);
        silverText = root.findViewById(R.id.silverText);
        goldImage = root.findViewById(R.id.goldImage);
        goldText = root.findViewById(R.id.goldText);
        platinumImage = root.findViewById(R.id.platinumImage);
        platinumText = root.findViewById(R.id.platinumText);
        diamondImage = root.findViewById(R.id.diamondImage);
        diamondText = root.findViewById(R.id.diamondText);
        walletSection = root.findViewById(R.id.walletSection);
        accountAddressText = root.findViewById(R.id.accountAddressText);
        walletActionsLayout = root.findViewById(R.id.walletActionsLayout);
        copyLayout = root.findViewById(R.id.my_copy);
        coinLayout = root.findViewById(R.id.coin);
        walletLayout = root.findViewById(R.id.card);
        logoutText = root.findViewById(R.id.logout);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static FragmentCoinsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are resolved against it; attaching
        // is left to the step below. With attachToParent true the parent must not be null; with it
        // false the parent may be null.
        View root = inflater.inflate(R.layout.fragment_coins, parent, false);
        if (attachToParent) {
            // The root is added at the end of the parent, after any children the parent already
            // has.
            parent.addView(root);
        }
        return new FragmentCoinsBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
