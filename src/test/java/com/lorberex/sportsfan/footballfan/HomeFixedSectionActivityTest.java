/*
 * Opens the home section viewer with a live FixedSection in its homefixedsection extra and checks
 * what a live section changes. The status label shows, the image view is hidden and the screen
 * requests landscape. Pressing the close button leaves the activity finishing.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.FixedSection;

/** The home section viewer, started with the "homefixedsection" extra its callbacks send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFixedSectionActivityTest {

    @Test
    public void aLiveSectionShowsTheLiveLabelInLandscapeAndClosesOnX() {
        HomeFixedSectionActivity screen = Robolectric.buildActivity(HomeFixedSectionActivity.class, new Intent()
                .putExtra("homefixedsection", new FixedSection("live", "https://media.example/final.m3u8"))).setup().get();

        assertEquals(View.VISIBLE, screen.statusLabel.getVisibility());
        assertEquals(View.GONE, screen.touchImage.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.closeButton.performClick();
        // The close is observed through isFinishing, which turns true once finish has been called.
        assertTrue(screen.isFinishing());
    }
}
