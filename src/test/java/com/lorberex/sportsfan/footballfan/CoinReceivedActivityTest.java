/*
 * Checks that CoinReceivedActivity turns the extras of a coin push and of a merchandise push into
 * its title, count and message views. It also checks that the close button ends the screen. Each
 * test builds the activity with one set of extras and reads the views straight back.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coin push screen, started with the extras FootBallFanApp forwards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinReceivedActivityTest {

    @Test
    public void showsTheCoinsAndClosesOnOk() {
        // setup() runs create, start and resume, so the views are filled before the assertions
        // read them.
        CoinReceivedActivity screen = Robolectric.buildActivity(CoinReceivedActivity.class, new Intent()
                .putExtra("type", "Daily Open").putExtra("coinsreceived", 25).putExtra("Bonus Level", "2")).setup().get();

        assertEquals("Daily Open", ((TextView) screen.findViewById(R.id.coinTitleText)).getText().toString());
        // The integer extra 25 is shown with a plus sign and the "FanCoins" word.
        assertEquals("+25 FanCoins", ((TextView) screen.findViewById(R.id.coinCountText)).getText().toString());
        // The "Bonus Level" extra "2" is shown after the "Bonus level" prefix.
        assertEquals("Bonus level 2", ((TextView) screen.findViewById(R.id.coinMessageText)).getText().toString());
        screen.findViewById(R.id.closeButton).performClick();
        // Robolectric does not destroy the activity after finish(), so isFinishing is how the test
        // sees the click's result.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMerchandiseMessageWithoutCoinsHidesTheCount() {
        // No "coinsreceived" extra is put, and that missing extra is what the assertions expect to
        // hide the count view.
        CoinReceivedActivity screen = Robolectric.buildActivity(CoinReceivedActivity.class, new Intent()
                .putExtra("type", "Merchandise").putExtra("message", "Your order has shipped")).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.coinCountText).getVisibility());
        assertEquals("Your order has shipped", ((TextView) screen.findViewById(R.id.coinMessageText)).getText().toString());
    }
}
