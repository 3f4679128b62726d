/*
 * A service with no behaviour of its own: onCreate only runs the Service default, and onBind
 * returns null, so clients cannot bind to it.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ExoPlayerSoundPickerService extends Service {

  public ExoPlayerSoundPickerService(){
    new ArrayList<>();
    new ArrayList<>();
  }

  @Nullable
  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final void onCreate() {
    super.onCreate();
  }


}
