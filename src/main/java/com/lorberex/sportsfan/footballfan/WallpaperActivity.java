/*
 * Routes an incoming wallpaper action without showing any content. Two actions store a wallpaper
 * type in UserSession and finish with RESULT_OK. Three actions open another screen and finish
 * without setting a result.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.AppConstants;
import app.feed2.UserSession;

public class WallpaperActivity extends AppCompatActivity {

  @Override
  public final void onCreate(Bundle saved) {
    super.onCreate(saved);
    setContentView(R.layout.wallpaper_bridge_layout);
    // When the intent has no action, or an action not listed below, no branch runs and the
    // activity stays open.
    if (getIntent() != null && getIntent().getAction() != null) {
      String action = getIntent().getAction();
      if (action.equals(AppConstants.ACTION_WALLPAPER_DEFAULT)) {
        UserSession.setWallpaperType(0, this);
        setResult(RESULT_OK, new Intent());
        finish();
      } else if (action.equals(AppConstants.ACTION_WALLPAPER_NONE)) {
        UserSession.setWallpaperType(4, this);
        setResult(RESULT_OK, new Intent());
        finish();
      } else if (action.equals(AppConstants.ACTION_WALLPAPER_FROM_SOLID_COLOR)) {
        startActivity(new Intent(this, SolidColorActivity.class));
        finish();
      } else if (action.equals(AppConstants.ACTION_WALLPAPER_FROM_GALLERY)) {
        Intent galleryIntent = new Intent(this, WallPaperGalleryActivity.class);
        // Tells the gallery screen which caller opened it, using the value 1 in the "activity"
        // extra.
        galleryIntent.putExtra("activity", 1);
        startActivity(galleryIntent);
        finish();
      } else if (action.equals(AppConstants.ACTION_WALLPAPER_FROM_LIBRARY)) {
        startActivity(new Intent(this, WallPaperLibraryActivity.class));
        finish();
      }
    }
  }
}
