package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the user that FanCoins arrived (started by FootBallFanApp and RunnableDispatcher from a coin
 * push, with the extras "type", "coinsreceived", "Bonus Level" and, for merchandise, "message").
 * The leaderboard button opens LeaderBoardActivity and closes this screen; OK only closes it.
 */
public class CoinReceivedActivity extends AppCompatActivity {
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_coin_received);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        int coins = intent.getIntExtra("coinsreceived", 0);
        String bonusLevel = intent.getStringExtra("Bonus Level");
        String message = intent.getStringExtra("message");

        ((TextView) findViewById(R.id.coinTitleText)).setText(type == null || type.isEmpty()
                ? getString(R.string.coin_received_title) : type);
        TextView count = findViewById(R.id.coinCountText);
        count.setText(getString(R.string.coin_received_count, coins));
        count.setVisibility(coins > 0 ? View.VISIBLE : View.GONE);
        TextView messageText = findViewById(R.id.coinMessageText);
        if (message != null && !message.isEmpty()) {
            messageText.setText(message);
        } else if (bonusLevel != null && !bonusLevel.isEmpty()) {
            messageText.setText(getString(R.string.coin_bonus_level, bonusLevel));
        } else {
            messageText.setVisibility(View.GONE);
        }
        findViewById(R.id.leaderboardButton).setOnClickListener(v -> {
            // by name: the leaderboard screen belongs to another part of the app
            startActivity(new Intent().setClassName(activity, getPackageName() + ".LeaderBoardActivity"));
            finish();
        });
        findViewById(R.id.closeButton).setOnClickListener(v -> finish());
    }
}
