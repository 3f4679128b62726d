/*
 * Builds the delivery form directly and sets an error on the delivery field's layout. Typing into
 * the field must clear that error, and clicking the back icon must finish the activity.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The delivery form's job: an edit clears the field's stale error, and the back icon leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddDeliveryDetailActivityTest {
    @Test
    public void editingClearsTheErrorAndBackLeaves() {
        AddDeliveryDetailActivity screen = Robolectric.buildActivity(AddDeliveryDetailActivity.class).setup().get();
        screen.binding.deliveryInputLayout.setError("Required");

        screen.binding.deliveryInput.setText("1 High Street");
        assertNull(screen.binding.deliveryInputLayout.getError());

        screen.binding.backIcon.performClick();
        assertTrue(screen.isFinishing());
    }
}
