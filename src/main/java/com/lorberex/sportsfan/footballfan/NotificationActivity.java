/*
 * Lists the notifications already held in FootBallFanApp.messageList as plain two-line text rows
 * and hands taps to ListItemClickListener. The list is copied once in onCreate, so later changes
 * to messageList appear only when the screen is created again.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.callbacks.ListItemClickListener;
import entity.NotificationItem;

/**
 * The user's notifications: the list the launch data ("getnotifications") left in
 * FootBallFanApp.messageList, newest first as the server sends them, one row per notification
 * (its header, then its message); a tap opens what it is about (ListItemClickListener kind 1).
 */
public class NotificationActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        activity = this;
        setTitle(R.string.notifications_title);
        listView = findViewById(R.id.notification_list);
        // An empty messageList shows the notification_empty view in place of the list.
        listView.setEmptyView(findViewById(R.id.notification_empty));
        ArrayList<String> rows = new ArrayList<>();
        for (NotificationItem item : FootBallFanApp.messageList) {
            // Rows keep messageList's order, so row position i matches element i of messageList.
            rows.add(item.eventHeader + "\n" + item.eventMessage);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new ListItemClickListener(this, 1));
    }
}
