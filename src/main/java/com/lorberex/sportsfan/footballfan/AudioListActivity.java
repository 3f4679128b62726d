package com.lorberex.sportsfan.footballfan;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.ListItemClickDispatcher;

/**
 * Lists the device's audio files by title (MediaStore, ordered by title); a tap returns the row's
 * position as "songIndex" (ListItemClickDispatcher kind 1).
 */
public class AudioListActivity extends AppCompatActivity {
    public ListView songList;
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        songList = findViewById(R.id.song_list);
        String[] projection = {MediaStore.Audio.Media.TITLE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        songList.setOnItemClickListener(new ListItemClickDispatcher(this, 1));
    }
}
