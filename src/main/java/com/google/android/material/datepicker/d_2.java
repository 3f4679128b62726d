package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import app.lineup.FixtureDetailFragment;

/**
 * R8-merged click listener (app code in a Material folder): the int kind selects the case and
 * fixes the runtime type of target.
 */
public final class d_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public d_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 16: {
                // The away logo of the match header opens the visiting team.
                FixtureDetailFragment fragment = (FixtureDetailFragment) this.a;
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.visitorTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                intent.putExtra("teamname", fragment.awayTeamName.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("d_2: no case " + this.b);
        }
    }
}
