package com.lorberex.sportsfan.footballfan;

import androidx.appcompat.app.AppCompatActivity;

/** Not written yet: only the class its callers name (screen of part feed; members still to write from the callers). */
public class FeedActivity extends AppCompatActivity {
}
