/*
 * Drives a FanCoins transfer through the app's own screens against StubBackend. Each test signs in
 * a fresh payer holding 500 coins, then opens the leaderboard twice so the wallet section appears.
 * It opens WalletActivity from that section's button, fills the usdt form, and taps the action
 * button. One test confirms the dialog and checks that the coins moved; the other asks for more
 * than the balance and checks that nothing moved. Backend answers land off the main thread, so
 * every step waits through await.
 */
package com.lorberex.sportsfan.footballfan.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.feed2.PrefUtils;
import app.lineup.CoinsFragment;
import com.lorberex.sportsfan.footballfan.LeaderBoardActivity;
import backend.StubBackend;

/** WalletActivity's job, opened from the leaderboard: sending FanCoins to another fan's account address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletJobsTest {
    /**
     * A static counter gives each test account names no earlier test in the class used: run 1
     * gives payer1@im and payee1@im, run 2 gives payer2@im and payee2@im.
     */
    private static int run;
    private String payer;
    private String payee;

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void signIn() {
        payer = "payer" + (++run) + "@im";
        payee = "payee" + run + "@im";
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.saveCredentials(app, payer, "pw");
        PrefUtils.setLoggedIn(app, true);
        StubBackend.setFanCoins(payer, 500);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s, idling the main looper each round. It returns
        // without failing if the condition never holds, leaving the caller's assertions to report
        // it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs work that the final answer queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CoinsFragment leaderboard() {
        // Each call builds a new LeaderBoardActivity; the cast fails if the fragment in
        // android.R.id.content is not a CoinsFragment.
        LeaderBoardActivity screen = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        return (CoinsFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The wallet as the app opens it: the leaderboard's coin screen keeps the backend's wallet
     * settings (the wallet section shows from the next visit on) and its wallet button opens it.
     */
    private static WalletActivity openWallet() throws InterruptedException {
        CoinsFragment first = leaderboard();
        await(() -> PrefUtils.hasBsAccount(first.activity));
        CoinsFragment coins = leaderboard();
        await(() -> coins.binding.walletLayout.getVisibility() == View.VISIBLE);
        coins.binding.walletLayout.performClick();
        // The button started WalletActivity from the fragment's activity; that exact intent is
        // consumed and built into a real screen.
        return Robolectric.buildActivity(WalletActivity.class, shadowOf(coins.activity).getNextStartedActivity()).setup().get();
    }

    private WalletActivity usdtTransfer(String amount) throws InterruptedException {
        WalletActivity wallet = openWallet();
        // The form is filled only after the balance of 500 and a positive percentA have loaded, so
        // loading does not overwrite the fields.
        await(() -> wallet.fanCoins == 500 && wallet.percentA > 0);
        wallet.binding.usdtTab.performClick();
        wallet.binding.accountAddressInput.setText(StubBackend.accountAddressOf(payee));
        wallet.binding.amountInput.setText(amount);
        wallet.binding.transactionHashInput.setText("0x5e1d");
        wallet.binding.consentSwitch.setChecked(true);
        // With 100 coins the tap leads to a confirmation dialog, which the caller may confirm.
        wallet.binding.actionButton.performClick();
        return wallet;
    }

    @Test
    public void fanCoinsGoToTheAddressWithTheUsdtFeePaidApart() throws Exception {
        WalletActivity wallet = usdtTransfer("100");
        // The limits and the 1.00 fee are checked before confirming; after it, the payer keeps 500
        // - 100 = 400 and the payee gets 100, so the fee is not taken from the coins.
        assertEquals("Min: 10 Max: 5000", wallet.binding.minMaxText.getText().toString());
        assertEquals("1.00", wallet.binding.feeUsdText.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> StubBackend.fanCoins(payee) > 0);

        assertEquals(400, StubBackend.fanCoins(payer));
        assertEquals(100, StubBackend.fanCoins(payee));
    }

    @Test
    public void moreThanTheBalanceIsNotSent() throws Exception {
        // 600 exceeds the 500 balance; no dialog is confirmed, and both balances must stay as they
        // were.
        usdtTransfer("600");
        assertEquals(0, StubBackend.fanCoins(payee));
        assertEquals(500, StubBackend.fanCoins(payer));
    }
}
