/*
 * Checks how a coin balance becomes a fan-club level. The test seeds the ffconfig row with the
 * three thresholds, records a coin total through ProviderUtils, then asks FanUtils to work out the
 * level. The result must show up both in the config table and in the user session, so both stores
 * are checked.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chatdb.ChatDbHelper;

/** The fan-club level that a coin update (a merchandise header in a chat) leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanClubLevelTest {

    /**
     * Clears the helper singleton so the next test does not reuse a closed database bound to this
     * test's Application.
     */
    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    @Test
    public void coinsReceivedRaiseTheStoredLevelToTheHighestThresholdReached() {
        Application app = RuntimeEnvironment.getApplication();
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        ContentValues config = new ContentValues();
        // The _id of 1 gives the single config row the thresholds are later read from.
        config.put("_id", 1);
        config.put("fcbronzeth", 100);
        config.put("fcsilverth", 500);
        config.put("fcgoldth", 1000);
        config.put("currentlevel", "No Level");
        helper.getWritableDatabase().insert("ffconfig", null, config);

        // Coins must be recorded before checkLevelBonus runs, since the level is derived from the
        // stored total.
        ProviderUtils.updateCoins(app, 600, 600);
        FanUtils.checkLevelBonus(app, helper);

        // 600 coins clears the silver threshold of 500 but not the gold one of 1000, so the
        // highest level reached is Silver.
        assertEquals("Silver", helper.getConfigString("currentlevel"));
        assertEquals("Silver", UserSession.getUserLevel(app));
    }
}
