package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chat settings: the chat wallpaper (WallpaperActivity; a picked gallery wallpaper comes back here through
 * WallPaperGalleryChildActivity with CLEAR_TOP) and the chat history actions (ChatHistoryActivity).
 */
public class ChatsSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats_setting);
        findViewById(R.id.chatSettingWallpaper).setOnClickListener(v -> startActivity(new Intent(this, WallpaperActivity.class)));
        findViewById(R.id.chatSettingHistory).setOnClickListener(v -> startActivity(new Intent(this, ChatHistoryActivity.class)));
    }
}
