package app.lineup;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class TabSelectClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v){

        // Selects the shared FixtureTabsFragment tab at index 3. Does nothing while tabLayout is null.
        if(FixtureTabsFragment.tabLayout != null && FixtureTabsFragment.tabTitles.length > 3)
        {

            TabLayout.Tab tab2 = FixtureTabsFragment.tabLayout.getTabAt( 3);
            Objects.requireNonNull(tab2).select();



        }
    }
}
