/*
 * Brings MediaPlayerCustomViewActivity through a full Robolectric lifecycle with a MediaLink under
 * the homefixedsection extra. It then taps pause and play in turn and checks that each tap hides
 * the tapped button and shows the other.
 */
package com.lorberex.sportsfan.footballfan.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import media.MediaLink;

/** The full-screen player plays the MediaLink it is given; play and pause swap the two buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerCustomViewActivityTest {

    @Test
    public void playAndPauseSwapTheButtons() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the media URL is given; the second MediaLink argument is null as it stands.
        Intent intent = new Intent(app, MediaPlayerCustomViewActivity.class)
                .putExtra("homefixedsection", new MediaLink("https://media.example/goal.mp4", null));
        ActivityController<MediaPlayerCustomViewActivity> controller =
                Robolectric.buildActivity(MediaPlayerCustomViewActivity.class, intent).setup();
        MediaPlayerCustomViewActivity activity = controller.get();

        // performClick fires the listener whatever the button's visibility, so the assertions
        // check the swap rather than which button showed first.
        activity.pauseButton.performClick();
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(View.GONE, activity.pauseButton.getVisibility());

        activity.playButton.performClick();
        assertEquals(View.GONE, activity.playButton.getVisibility());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        // destroy ends the lifecycle that setup started.
        controller.destroy();
    }
}
