/*
 * Inflates the wallet transfer layout and keeps its views in public final fields, set once in the
 * private constructor. Every lookup is a plain findViewById without a null check. A missing id
 * leaves that field null while inflate still returns a binding, and a view of another type fails
 * with ClassCastException at its assignment. No field carries a nullness annotation, and inflate
 * passes no parent, so the root comes back detached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of activity_wallet (WalletActivity, the FanCoin® transfer screen): the fee tabs
 * (USDT, USD, FNC), the balance, the transfer checklist, the address, amount and fee rows, the
 * USDT payment details, the consent switch and the transfer button.
 */
public final class WalletBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot, so both give the same inflated root.
     */
    public final View rootView;
    public final ImageView backButton;
    public final LinearLayout tabsContainer;
    /**
     * The three tab fields are named apart from their ids: usdtTab reads ivUSDtContainer_id,
     * usdTab reads ivUSDContainer_id and fncTab reads ivFNCContainer_id.
     */
    public final LinearLayout usdtTab;
    public final LinearLayout usdTab;
    public final LinearLayout fncTab;
    /**
     * payButton and logoutButton are typed TextView, not Button, despite their names; only
     * actionButton is a Button.
     */
    public final TextView payButton;
    public final TextView lastTransferText;
    public final ImageView followersIcon;
    public final TextView followersText;
    public final ImageView referralIcon;
    public final TextView referralsText;
    public final ImageView avatarIcon;
    public final ImageView postsIcon;
    public final TextView collectedPostsText;
    public final LinearLayout fncDetailsLayout;
    public final CardView transferCard;
    public final EditText accountAddressInput;
    /**
     * TextInputLayout from Material Components, with its own id separate from amountInput's; the
     * two are distinct fields.
     */
    public final TextInputLayout amountLayout;
    public final EditText amountInput;
    public final TextView minMaxText;
    /**
     * Each fee layout is declared just before one text field: currencyFeeLayout before
     * feeCurrencyText, usdtFeeLayout before feeUsdText, usdFeeLayout before totalUsdText and
     * fncFeeLayout before feeCoinsText.
     */
    public final LinearLayout currencyFeeLayout;
    public final TextView feeCurrencyText;
    public final LinearLayout usdtFeeLayout;
    public final TextView feeUsdText;
    public final LinearLayout usdFeeLayout;
    public final TextView totalUsdText;
    public final LinearLayout fncFeeLayout;
    public final TextView feeCoinsText;
    public final LinearLayout fncSummaryLayout;
    public final TextView remainingText;
    /**
     * postsIconAlt and collectedPostsTextAlt have their own ids, so they are views distinct from
     * postsIcon and collectedPostsText, not aliases of them.
     */
    public final ImageView postsIconAlt;
    public final TextView collectedPostsTextAlt;
    public final TextView usdNoteText;
    public final TextView feeNoteText;
    public final LinearLayout usdtPaymentLayout;
    public final TextView walletAddressText;
    public final TextView copyAddressButton;
    public final LinearLayout usdtHashLayout;
    public final EditText transactionHashInput;
    public final SwitchCompat consentSwitch;
    public final TextView termsText;
    public final TextView learnMoreText;
    public final Button actionButton;
    public final TextView logoutButton;
    /**
     * Looked up last; like every field here, it is null if the layout has no adCard id.
     */
    public final CardView adCard;

    /**
     * The lookups run in declaration order but don't depend on each other; each searches the whole
     * tree under root, root included.
     */
    private WalletBinding(View root) {
        rootView = root;
        backButton = root.findViewById(R.id.backButton);
        tabsContainer = root.findViewById(R.id.tabsContainer);
        usdtTab = root.findViewById(R.id.ivUSDtContainer_id);
        usdTab = root.findViewById(R.id.ivUSDContainer_id);
        fncTab = root.findViewById(R.id.ivFNCContainer_id);
        payButton = root.findViewById(R.id.payButton);
        lastTransferText = root.findViewById(R.id.lastTransferText);
        followersIcon = root.findViewById(R.id.followersIcon);
        followersText = root.findViewById(R.id.followersText);
        referralIcon = root.findViewById(R.id.referralIcon);
        referralsText = root.findViewById(R.id.referralsText);
        avatarIcon = root.findViewById(R.id.avatarIcon);
        postsIcon = root.findViewById(R.id.postsIcon);
        collectedPostsText = root.findViewById(R.id.collectedPostsText);
        fncDetailsLayout = root.findViewById(R.id.fncDetailsLayout);
        transferCard = root.findViewById(R.id.transferCard);
        accountAddressInput = root.findViewById(R.id.accountAddressInput);
        amountLayout = root.findViewById(R.id.amountLayout);
        amountInput = root.findViewById(R.id.amountInput);
        minMaxText = root.findViewById(R.id.minMaxText);
        currencyFeeLayout = root.findViewById(R.id.currencyFeeLayout);
        feeCurrencyText = root.findViewById(R.id.feeCurrencyText);
        usdtFeeLayout = root.findViewById(R.id.usdtFeeLayout);
        feeUsdText = root.findViewById(R.id.feeUsdText);
        usdFeeLayout = root.findViewById(R.id.usdFeeLayout);
        totalUsdText = root.findViewById(R.id.totalUsdText);
        fncFeeLayout = root.findViewById(R.id.fncFeeLayout);
        feeCoinsText = root.findViewById(R.id.feeCoinsText);
        fncSummaryLayout = root.findViewById(R.id.fncSummaryLayout);
        remainingText = root.findViewById(R.id.remainingText);
        postsIconAlt = root.findViewById(R.id.postsIconAlt);
        collectedPostsTextAlt = root.findViewById(R.id.collectedPostsTextAlt);
        usdNoteText = root.findViewById(R.id.usdNoteText);
        feeNoteText = root.findViewById(R.id.feeNoteText);
        usdtPaymentLayout = root.findViewById(R.id.usdtPaymentLayout);
        walletAddressText = root.findViewById(R.id.walletAddressText);
        copyAddressButton = root.findViewById(R.id.copyAddressButton);
        usdtHashLayout = root.findViewById(R.id.usdtHashLayout);
        transactionHashInput = root.findViewById(R.id.transactionHashInput);
        consentSwitch = root.findViewById(R.id.consentSwitch);
        termsText = root.findViewById(R.id.termsText);
        learnMoreText = root.findViewById(R.id.learnMoreText);
        actionButton = root.findViewById(R.id.actionButton);
        logoutButton = root.findViewById(R.id.logoutButton);
        adCard = root.findViewById(R.id.adCard);
    }

    /**
     * inflater has no null check or annotation; a null inflater throws NullPointerException at the
     * inflate call.
     */
    public static WalletBinding inflate(LayoutInflater inflater) {
        return new WalletBinding(inflater.inflate(R.layout.activity_wallet, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
