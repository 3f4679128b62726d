package com.lorberex.sportsfan.footballfan;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The FanCoin redeem description screen. Its back arrow goes through ClickHandler case 12
 * (onBackPressed); nothing else of it is named by the code, and nothing starts it.
 */
public class RedeemDescription extends AppCompatActivity {
}
