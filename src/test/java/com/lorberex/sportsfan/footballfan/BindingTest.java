/*
 * Inflates the change-password layout under AppTheme and checks that a ButtonCardBinding built on
 * that root hands back the same submit button and root.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import app.binding.ButtonCardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingTest {

    /** The change-password binding takes its views from the layout through its id slots. */
    @Test
    public void changePasswordBindingBindsLayoutViews() {
        // Inflated under AppTheme so themed attributes in the layout resolve; the root is attached
        // to no parent.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_changepassword, null);
        ButtonCardBinding binding = new ButtonCardBinding(root, null);
        // assertSame checks identity, so the binding must hold the inflated views themselves.
        assertSame(root.findViewById(R.id.submitButton), binding.submitButton);
        assertSame(root, binding.getRoot());
    }
}
