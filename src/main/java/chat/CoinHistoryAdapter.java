/*
 * Shows a list of coin transactions, one row each, with a title derived from the transaction type,
 * a colored amount, an optional date and a divider. onCreateViewHolder inflates the row and builds
 * a CoinHistoryBinding only when all five required child views are present; otherwise it throws
 * with the resource name of the first missing one. onBindViewHolder maps each CoinTransaction onto
 * that binding and reads threshold numbers from the ChatDbHelper config for some types. The list
 * passed in is stored directly, so changes to it show once the adapter is notified.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.CoinHistoryBinding;
import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import model.CoinTransaction;

import com.lorberex.sportsfan.footballfan.TotalCoinsActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class CoinHistoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<CoinTransaction> items;

    /**
     * Formats dates that are not today as the day, the English short month name and the four-digit
     * year; SimpleDateFormat is not thread-safe, so it belongs on the binding thread only.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    /**
     * Set to true in the constructor; when false, the date view is hidden on bind.
     */
    public boolean showDate;


    public CoinHistoryAdapter(TotalCoinsActivity activity, ArrayList<CoinTransaction> items) {
        context = activity;
        this.items = items;
        showDate = true;
        new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131558976, parent, false);

        // Bind the row's views, reporting the first required one that is missing
        int missingId = 2131361815;
        if (ViewBindings.findChildViewById(view, 2131361815) != null) {
            missingId = 2131361958;
            TextView titleView = ViewBindings.findChildViewById(view, 2131361958);
            if (titleView != null) {
                missingId = 2131362378;
                TextView amountView = ViewBindings.findChildViewById(view, 2131362378);
                if (amountView != null) {
                    missingId = 2131362504;
                    TextView dateView = ViewBindings.findChildViewById(view, 2131362504);
                    if (dateView != null) {
                        missingId = 2131364667;
                        View dividerView = ViewBindings.findChildViewById(view, 2131364667);
                        if (dividerView != null) {
                            return new CoinHistoryHolder(new CoinHistoryBinding((RelativeLayout) view, titleView, amountView, dateView, dividerView));
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns "Today" when the timestamp falls on the current local calendar day, which means the
     * same year and the same day of year; otherwise it returns the dateFormat text. The year check
     * stops the same day of year in another year from counting as today.
     */
    public final String formatDate(long timestamp) {
        Calendar tsCalendar = Calendar.getInstance();
        tsCalendar.setTimeInMillis(timestamp);

        Calendar todayCalendar = Calendar.getInstance();
        if (todayCalendar.get(Calendar.YEAR) == tsCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.DAY_OF_YEAR) == tsCalendar.get(Calendar.DAY_OF_YEAR)) {
            return "Today";
        } else if (todayCalendar.get(Calendar.YEAR) == tsCalendar.get(Calendar.YEAR)) {
            return dateFormat.format(new Date(timestamp));
        } else {
            return dateFormat.format(new Date(timestamp));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoinHistoryHolder h = (CoinHistoryHolder) holder;
        try {
            CoinTransaction item = items.get(position);

            // Known type codes get fixed titles, and banterjoin and activities put the config
            // threshold in front, so a fcbanterth value of 50 gives "50 Fans in Banter Room";
            // unknown types show the raw code.
            switch (item.type) {
                case "signup":
                    h.binding.titleView.setText("Sign Up");
                    break;
                case "banterjoin":
                    h.binding.titleView.setText(ChatDbHelper.getInstance(context).getConfigInt("fcbanterth") + " Fans in Banter Room");
                    break;
                case "activities":
                    h.binding.titleView.setText(ChatDbHelper.getInstance(context).getConfigInt("fcactivityth") + " App Contributions");
                    break;
                case "bonus":
                    h.binding.titleView.setText("Bonus");
                    break;
                case "redeem":
                    h.binding.titleView.setText("Redeemed");
                    break;
                case "referral":
                    // A named referrer is shown only when the flag equals "yes", ignoring case; a
                    // null flag throws, and the catch below then leaves the row partly bound.
                    if (item.referralFlag.equalsIgnoreCase("yes")) {
                        h.binding.titleView.setText("Referral Bonus from " + FanUtils.displayName(context, item.referrerName));
                    } else {
                        h.binding.titleView.setText("Referral Bonus");
                    }
                    break;
                case "fanstory":
                    h.binding.titleView.setText("New Post");
                    break;
                default:
                    h.binding.titleView.setText(item.type);
                    break;
            }

            // Only the exact lowercase "debit" gets the first color; any other direction gets the
            // second.
            if (item.direction.equals("debit")) {
                h.binding.amountView.setTextColor(ContextCompat.getColor(context, 2131099722));
            } else {
                h.binding.amountView.setTextColor(ContextCompat.getColor(context, 2131100840));
            }

            // The amount text comes from FanUtils.formatCount rather than the raw number.
            h.binding.amountView.setText("" + FanUtils.formatCount(item.amount));

            if (showDate) {
                h.binding.dateView.setText("Date: " + formatDate(item.date));
            } else {
                h.binding.dateView.setVisibility(View.GONE);
            }

            // The last row hides its divider, and visibility is set both ways because holders are
            // reused between positions.
            if (position == (getItemCount() - 1)) {
                h.binding.dividerView.setVisibility(View.GONE);
            } else {
                h.binding.dividerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure while binding, such as a bad position or a null field, is only logged,
            // and the row keeps whatever the reused holder showed before.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's binding so that onBindViewHolder reaches the child views without lookups.
     */
    public static final class CoinHistoryHolder extends RecyclerView.ViewHolder {

        public CoinHistoryBinding binding;

        public CoinHistoryHolder(@NonNull CoinHistoryBinding ab) {
            super(ab.rootView);
            binding = ab;
        }

    }

}
