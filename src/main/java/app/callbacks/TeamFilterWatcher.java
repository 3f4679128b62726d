/*
 * Filters ViewTeamListActivity's team list as the user types. On every text change it rebuilds
 * filteredTeams from the static teamItems, then tells the adapter to refresh. An empty query keeps
 * all teams; otherwise only teams whose lowercased name starts with the lowercased query remain.
 * For example, "ro" keeps "Rovers" but drops "Bristol Rovers".
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

import java.util.Locale;

public final class TeamFilterWatcher implements TextWatcher {
    public final ViewTeamListActivity activity;

    public TeamFilterWatcher(ViewTeamListActivity viewTeamListActivity) {
        this.activity = viewTeamListActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String query = charSequence.toString().toLowerCase(Locale.getDefault());
        // The list is cleared first, so each change filters the full list again instead of
        // narrowing the previous result.
        activity.filteredTeams.clear();
        if (query.length() == 0) {
            activity.filteredTeams.addAll(ViewTeamListActivity.teamItems);
        } else {
            // Keep only the teams whose name starts with the typed text
            for (int index = 0; index < ViewTeamListActivity.teamItems.size(); index++) {
                // If reading a team's name throws, for example when the name is null, that team is
                // skipped and the loop goes on.
                try {
                    if (ViewTeamListActivity.teamItems.get(index).name.toLowerCase(Locale.getDefault()).startsWith(query)) {
                        activity.filteredTeams.add(ViewTeamListActivity.teamItems.get(index));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
