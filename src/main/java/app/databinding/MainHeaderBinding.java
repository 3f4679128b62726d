/*
 * Binds the header included in the main screen. ActivityMainBinding passes in the header's root,
 * and each field is found by id inside that root only, once, in the constructor. getRoot returns
 * the same root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/**
 * The main screen's header: logo or title, country spinner, coin and USDT balance, and the
 * search, add, profile, leaderboard and notification buttons.
 */
public final class MainHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    public final ImageView logoView;
    public final TextView titleView;
    public final Spinner countrySpinner;
    public final LinearLayout coinLayout;
    public final TextView coinText;
    public final TextView usdtText;
    public final LinearLayout primaryAction;
    public final LinearLayout secondaryAction;
    public final ImageView addFanUpdateButton;
    public final ImageView searchButton;
    public final RelativeLayout notificationButton;
    public final View notificationDot;
    public final LinearLayout leaderboardButton;
    public final ImageView profileIcon;
    public final ImageView profileImage;

    /**
     * Field names and view ids differ for several views: searchButton is profileIcon,
     * notificationButton is headerLayout, leaderboardButton is tabLayout, profileIcon is
     * notifyIcon, profileImage is helpIcon, addFanUpdateButton is icon and logoView is menuIcon.
     * When editing the header layout, follow the ids used here, not the field names. Any id
     * missing from the header leaves its field null.
     */
    public MainHeaderBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        logoView = rootLayout.findViewById(R.id.menuIcon);
        titleView = rootLayout.findViewById(R.id.mainTitleView);
        countrySpinner = rootLayout.findViewById(R.id.countrySpinner);
        coinLayout = rootLayout.findViewById(R.id.coinLayout);
        coinText = rootLayout.findViewById(R.id.coinText);
        usdtText = rootLayout.findViewById(R.id.usdtText);
        primaryAction = rootLayout.findViewById(R.id.primaryAction);
        secondaryAction = rootLayout.findViewById(R.id.secondaryAction);
        addFanUpdateButton = rootLayout.findViewById(R.id.icon);
        searchButton = rootLayout.findViewById(R.id.profileIcon);
        notificationButton = rootLayout.findViewById(R.id.headerLayout);
        notificationDot = rootLayout.findViewById(R.id.notificationDot);
        leaderboardButton = rootLayout.findViewById(R.id.tabLayout);
        profileIcon = rootLayout.findViewById(R.id.notifyIcon);
        profileImage = rootLayout.findViewById(R.id.helpIcon);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
