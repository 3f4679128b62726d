package app.lineup;

import app.request.ImageLoadCallback;
import graphics.GifDrawable;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

/**
 * Hides the fragment's progress bar both when loading starts and when it succeeds.
 */
public final class MediaImageCallback implements ImageLoadCallback<GifDrawable> {

  public final ChatLoginFragment fragment;

  public MediaImageCallback(ChatLoginFragment chatLoginFragment) {
    fragment = chatLoginFragment;
  }

  @Override
  public final void onSuccess(GifDrawable gifDrawable) {
    fragment.progressBar.setVisibility(8);
  }

  @Override
  public final void onStart() {
    fragment.progressBar.setVisibility(8);
    if (NetworkUtils.isNetworkAvailable(fragment.activity) && fragment.chatLogin.has("mediaurland")) {
      // The file name is the URL text after the last '/' (char 47). For example, ".../a/b.gif"
      // gives "b.gif". If the network is down or "mediaurland" is missing, pendingText and
      // requestBuilder are left unchanged.
      fragment.pendingText = FanUtils.downloadFileOrFallback(fragment.activity, fragment.chatLogin.optString("mediaurland").substring(fragment.chatLogin.optString("mediaurland").lastIndexOf(47) + 1), fragment.chatLogin.optString("mediaurland"));
      fragment.requestBuilder = com.bumptech.glide.c_2.f(fragment.activity).m().T(fragment.pendingText);
    }
  }
}
