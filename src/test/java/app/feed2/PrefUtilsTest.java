/*
 * Checks the account values PrefUtils keeps in shared preferences, from the guest state before
 * sign-in to a saved, signed-in account. The stored user name is checked to be encoded on disk but
 * plain when read back, and the same values must also be visible through UserSession and
 * UserPrefs, which read the same store. The second test covers how skipping the primary team ends
 * the first team selection.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefUtilsTest {

    @Test
    public void loggedOutUserIsTheGuestAccountUntilSignIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Robolectric starts each test with empty preferences, so these are the values a fresh
        // install sees.
        assertFalse(PrefUtils.isLoggedIn(ctx));
        assertNull(PrefUtils.getUsername(ctx));
        assertTrue(PrefUtils.isFirstTeamSelection(ctx));
        PrefUtils.setAnonymousUsername(ctx, "guest42");
        assertEquals("guest42", PrefUtils.getGuestUsername(ctx));

        PrefUtils.saveCredentials(ctx, "fan7", "secret");
        PrefUtils.setLoggedIn(ctx, true);
        // Once signed in, getGuestUsername gives the saved account name instead of the anonymous
        // one set above.
        assertEquals("fan7", PrefUtils.getGuestUsername(ctx));
        // Saved encrypted, read back plain, and seen under the other names of the store
        assertNotEquals("fan7", PreferenceManager.getDefaultSharedPreferences(ctx).getString("user", null));
        // These two calls go through other classes reading the same preferences, so they see what
        // PrefUtils saved.
        assertTrue(UserSession.isLoggedIn(ctx));
        assertEquals("secret", UserPrefs.getUserPassword(ctx));
    }

    @Test
    public void teamsSavedWithoutPrimaryTeamEndTheFirstSelection() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Saving the choice of no primary team counts as finishing the team selection, so the
        // first-selection flag turns false.
        PrefUtils.setNoPrimaryTeam(ctx, true);
        assertFalse(PrefUtils.isFirstTeamSelection(ctx));
    }
}
