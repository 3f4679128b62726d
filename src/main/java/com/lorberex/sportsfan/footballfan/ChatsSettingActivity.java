package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.feed2.AppConstants;

/**
 * Chat settings: the chat wallpaper (a choice of R.array.wallpaper_choices, each handed to WallpaperActivity as its
 * action; a picked gallery wallpaper comes back here through WallPaperGalleryChildActivity with CLEAR_TOP) and the
 * chat history actions (ChatHistoryActivity).
 */
public class ChatsSettingActivity extends AppCompatActivity {
    /** WallpaperActivity's action for each item of R.array.wallpaper_choices, in its order. */
    public static final String[] WALLPAPER_ACTIONS = {AppConstants.ACTION_WALLPAPER_FROM_GALLERY,
            AppConstants.ACTION_WALLPAPER_FROM_SOLID_COLOR, AppConstants.ACTION_WALLPAPER_FROM_LIBRARY,
            AppConstants.ACTION_WALLPAPER_DEFAULT, AppConstants.ACTION_WALLPAPER_NONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats_setting);
        findViewById(R.id.chatSettingWallpaper).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.chat_setting_wallpaper)
                .setItems(R.array.wallpaper_choices, (dialog, which) -> startActivity(
                        new Intent(this, WallpaperActivity.class).setAction(WALLPAPER_ACTIONS[which])))
                .show());
        findViewById(R.id.chatSettingHistory).setOnClickListener(v -> startActivity(new Intent(this, ChatHistoryActivity.class)));
    }
}
