/*
 * Handles a tap on a user suggestion in the search box. It first copies the tapped user's first
 * name into the search input, then routes by session state. A logged-in user who taps their own
 * entry opens NewProfileActivity, and tapping anyone else opens UserActivity with an address built
 * from that username and a chattype of 1. A logged-out user goes to email OTP when sign-up was
 * filled but the email is unverified, and otherwise to FanUtils.openMobileActivity.
 */
package ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.feed2.FanUtils;
import app.feed2.UserSession;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchData;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final UserSearchActivity activity;

    public SearchItemClickListener(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FanUtils.logDebug(":::UserSearchActivity:etSearch.setOnItemClickListener");
        Object selectedItem = parent.getItemAtPosition(position);
        // The instanceof check guards only the text copy. The lookups below cast
        // suggestionAdapter.items.get(position) directly, which relies on position indexing the
        // same list the adapter shows.
        if (selectedItem instanceof UserSearchData) {
            UserSearchData userSearchData = (UserSearchData) selectedItem;
            activity.binding.searchInput.setText(userSearchData.getFirstname());
        }
        if (UserSession.isLoggedIn(activity.searchActivity)) {
            // The username is compared with the session's stored username, ignoring case.
            if (((UserSearchData) activity.suggestionAdapter.items.get(position)).getUsername().equalsIgnoreCase(UserSession.getUsername(activity.searchActivity))) {
                Intent personalProfile = new Intent(activity.searchActivity, NewProfileActivity.class);
                activity.searchActivity.startActivity(personalProfile);
            } else {
                // only the server part is split off its resource, the user name is kept whole
                String to = ((UserSearchData) activity.suggestionAdapter.items.get(position)).getUsername() + "@xmpp.example/Smack".split("/")[0];
                Intent in = new Intent(activity.searchActivity, UserActivity.class);
                in.putExtra("com.lorberex.sportsfan.footballfan.To", to);
                in.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                activity.searchActivity.startActivity(in);
                // The input is cleared only on this path; opening one's own profile leaves the
                // first name in the box.
                activity.binding.searchInput.setText("");
            }
        } else {
            // Both conditions are needed: a filled sign-up with a verified email still goes to the
            // mobile screen.
            if (UserSession.isSignUpPageFilled(activity.searchActivity) && !UserSession.isEmailOtpVerified(activity.searchActivity)) {
                FanUtils.openEmailOtp(activity.searchActivity, UserSession.getTempEmail(activity.searchActivity));
            } else {
                FanUtils.openMobileActivity(activity.searchActivity);
            }
        }
    }
}
