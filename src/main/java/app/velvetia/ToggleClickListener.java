/*
 * Handles taps for small screen toggles chosen by mode. Mode 0 calls FanUtils.openMobileActivity
 * with the fragment's static activity. Mode 1 selects the second tab of SquadFragment's static tab
 * layout.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterChildActivity;

import java.util.Objects;

import app.feed2.FanUtils;
import app.lineup.SquadFragment;
import app.lineup.StandingsFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;

    public ToggleClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                FanUtils.openMobileActivity(NftPostFragment.activity);
                return;
            }
            case 1: {
                int defaultIndex = StandingsFragment.DEFAULT_INDEX;
                TabLayout tabLayout = SquadFragment.tabLayout;
                // If the tab layout is null, the tap does nothing. If it exists but has no tab at
                // index 1, requireNonNull throws a NullPointerException.
                if(tabLayout != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(1);
                    Objects.requireNonNull(tab);
                    tab.select();
                }

                return;
            }
            default: {
                int defaultPosition = ProductFilterChildActivity.DEFAULT_POSITION;
            }
        }
    }
}
