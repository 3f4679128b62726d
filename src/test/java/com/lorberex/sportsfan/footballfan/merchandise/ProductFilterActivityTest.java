/*
 * Feeds ProductFilterActivity its filter groups as a JSON string in the filter extra and checks
 * what comes back. Groups are laid out in filterGroupsLayout as one row for the group name,
 * followed by one CheckBox per option, so child indices locate options. With from set to
 * ProductList, ticks are made in place and Apply returns the edited JSON as an OK result. With
 * from set to Merchandise, a group's name opens ProductFilterChildActivity, whose result is merged
 * back into the rows.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The product filter's jobs: ticked options go back to the product list on Apply; a group opens alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductFilterActivityTest {
    @Test
    public void applyHandsTheTickedOptionsBack() throws Exception {
        // Rows for this input are 0 Size, 1 S, 2 M, 3 Colour, 4 Red. Clicking 2 ticks M; clicking
        // 4 unticks Red, which started checked.
        String groups = "[{\"name\":\"Size\",\"data\":[{\"name\":\"S\",\"checked\":false},{\"name\":\"M\",\"checked\":false}]},"
                + "{\"name\":\"Colour\",\"data\":[{\"name\":\"Red\",\"checked\":true}]}]";
        ProductFilterActivity filter = Robolectric.buildActivity(ProductFilterActivity.class,
                new Intent().putExtra("filter", groups).putExtra("from", "ProductList")).setup().get();
        LinearLayout rows = filter.findViewById(R.id.filterGroupsLayout);
        ((CheckBox) rows.getChildAt(2)).performClick();
        ((CheckBox) rows.getChildAt(4)).performClick();
        filter.findViewById(R.id.applyFilterButton).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        JSONArray back = new JSONArray(shadowOf(filter).getResultIntent().getStringExtra("filter"));
        // The returned JSON keeps the input's group and option order, so indices map straight
        // back: M checked, S unchanged, Red now cleared.
        assertTrue(back.getJSONObject(0).getJSONArray("data").getJSONObject(1).getBoolean("checked"));
        assertFalse(back.getJSONObject(0).getJSONArray("data").getJSONObject(0).getBoolean("checked"));
        assertFalse(back.getJSONObject(1).getJSONArray("data").getJSONObject(0).getBoolean("checked"));
    }

    @Test
    public void aGroupsNameOpensItAloneAndItsChoicesComeBack() throws Exception {
        String groups = "[{\"name\":\"Size\",\"data\":[{\"name\":\"S\",\"checked\":false},{\"name\":\"M\",\"checked\":false}]}]";
        ProductFilterActivity filter = Robolectric.buildActivity(ProductFilterActivity.class,
                new Intent().putExtra("filter", groups).putExtra("from", "Merchandise")).setup().get();
        LinearLayout rows = filter.findViewById(R.id.filterGroupsLayout);
        // Row 0 is the Size group's name; clicking it starts the child screen for that group
        // alone.
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(filter).getNextStartedActivity();
        ProductFilterChildActivity child = Robolectric.buildActivity(ProductFilterChildActivity.class, opened).setup().get();
        android.widget.ListView options = child.findViewById(R.id.filterOptionList);
        // The adapter's row 1 is option M; clicking the view it returns toggles that option, and
        // finish() leaves the child's result to be read.
        child.adapter.getView(1, null, options).performClick();
        child.finish();
        // The child's result is passed back by hand against the Intent that opened it.
        shadowOf(filter).receiveResult(opened, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());

        // Rows 1 and 2 are S and M again: only M is ticked, so the child's choice came back.
        rows = filter.findViewById(R.id.filterGroupsLayout);
        assertFalse(((CheckBox) rows.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(2)).isChecked());
    }
}
