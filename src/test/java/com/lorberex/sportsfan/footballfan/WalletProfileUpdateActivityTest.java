/*
 * Drives the wallet profile activity through Robolectric, working its public views directly and
 * then reading the default SharedPreferences to see what the form stored after a failed submit.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wallet profile form: Submit waits on the terms, keeps what was typed and flags an empty first name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletProfileUpdateActivityTest {
    @Test
    public void submitWithoutAFirstNameKeepsTheFormAndFlagsTheField() {
        WalletProfileUpdateActivity form = Robolectric.buildActivity(WalletProfileUpdateActivity.class).setup().get();
        // The enabled state is asserted on both sides of the switch click, so a form that enabled
        // Submit without the terms would fail here.
        assertFalse(form.submitButton.isEnabled());
        form.termsSwitch.performClick();
        assertTrue(form.submitButton.isEnabled());

        form.lastNameEdit.setText("Kane");
        form.cityEdit.setText("London");
        // The last name and city are typed but the first name is not, so submission stops at the
        // error while the stored values are still checked under their preference keys.
        form.submitButton.performClick();

        // Only a non-null error is required, so any error text on the first name layout passes.
        assertNotNull(form.firstNameLayout.getError());
        assertEquals("Kane", PreferenceManager.getDefaultSharedPreferences(form).getString("lastname", null));
        assertEquals("London", PreferenceManager.getDefaultSharedPreferences(form).getString("city", null));
    }
}
