package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.search.SwitchingClickListener;

import app.clicklisteners.ClickListener3;

/**
 * Chat settings, "Chat history": clear all chats (ClickListener3 kind 5 asks, DialogClickListener kind 3 empties
 * the conversations and drops the contacts) or delete all conversations (SwitchingClickListener kind 4 asks,
 * ClickAction kind 1 deletes chats and contacts).
 */
public class ChatHistoryActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int HISTORY_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        findViewById(R.id.clearAllChats).setOnClickListener(new ClickListener3(this, 5));
        findViewById(R.id.deleteAllChats).setOnClickListener(new SwitchingClickListener(this, 4));
    }
}
