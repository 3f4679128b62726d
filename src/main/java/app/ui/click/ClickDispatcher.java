package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

import app.lineup.FixtureDetailFragment2;

/**
 * R8-merged click listener (one class for several screens): the int kind selects the case and
 * fixes the runtime type of target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 18: {
                // The home logo of the match stats opens the local team.
                FixtureDetailFragment2 fragment = (FixtureDetailFragment2) this.target;
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.localTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                intent.putExtra("teamname", fragment.homeTeamNameText.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            case 10: {
                // WalletProfileUpdateActivity's terms switch: Submit (disabled at half opacity
                // until then) works only while the terms are accepted.
                WalletProfileUpdateActivity activity = (WalletProfileUpdateActivity) this.target;
                boolean accepted = activity.termsSwitch.isChecked();
                activity.submitButton.setEnabled(accepted);
                activity.submitButton.setAlpha(accepted ? 1f : .5f);
                return;
            }
            default:
                throw new IllegalStateException("ClickDispatcher: no case " + this.kind);
        }
    }
}
