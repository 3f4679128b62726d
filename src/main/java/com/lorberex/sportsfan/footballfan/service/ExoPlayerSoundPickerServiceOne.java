/*
 * When created, this service fills two public lists with fixed remote image and audio addresses,
 * and it releases AdConfig when destroyed. Binding is refused because onBind returns null.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.feed2.AdConfig;

import java.util.ArrayList;

public class ExoPlayerSoundPickerServiceOne extends Service {
  /**
   * The lists start empty for each new instance, and onCreate, which runs once per instance, adds
   * two entries to each.
   */
  public ArrayList<String> imageUrl = new ArrayList<>();
  /**
   * Audio entries are parsed Uri objects, while image entries stay plain strings.
   */
  public ArrayList<Uri> audioUris = new ArrayList<>();
  @Nullable
  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final void onCreate() {
    super.onCreate();
    imageUrl.add("https://dev.host.example/api/media/Img_userone_22836141_thumb.jpeg");
    imageUrl.add("https://dev.host.example/api/media/Img_usertwo_21368975_thumb.jpeg");
    audioUris.add(Uri.parse("https://dev.host.example/api/media/Aud_usertwo_12377840.mp3"));
    audioUris.add(Uri.parse("https://dev.host.example/api/media/Aud_usertwo_22483120.mp3"));

  }

  @Override
  public final void onDestroy() {
    AdConfig.release(getApplicationContext());
    super.onDestroy();
  }
}
