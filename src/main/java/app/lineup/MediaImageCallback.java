/*
 * A Glide listener for a GIF load in a ChatLoginFragment; both callbacks return false so Glide's
 * default handling still runs. On failure, if the network is up and chatLogin has "mediaurland",
 * it resolves that URL through FanUtils.downloadFileOrFallback. It then stores a new GIF request
 * for the result in requestBuilder without starting it.
 */
package app.lineup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

/**
 * Hides the fragment's progress bar both when loading fails and when it succeeds.
 */
public final class MediaImageCallback implements RequestListener<GifDrawable> {

  public final ChatLoginFragment fragment;

  public MediaImageCallback(ChatLoginFragment chatLoginFragment) {
    fragment = chatLoginFragment;
  }

  @Override
  public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
    fragment.progressBar.setVisibility(8);
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
    fragment.progressBar.setVisibility(8);
    if (NetworkUtils.isNetworkAvailable(fragment.activity) && fragment.chatLogin.has("mediaurland")) {
      // 47 is the character code of '/', so for ".../media/anim.gif" the file name passed is
      // "anim.gif"; a URL without a slash is passed whole.
      fragment.pendingText = FanUtils.downloadFileOrFallback(fragment.activity, fragment.chatLogin.optString("mediaurland").substring(fragment.chatLogin.optString("mediaurland").lastIndexOf(47) + 1), fragment.chatLogin.optString("mediaurland"));
      fragment.requestBuilder = com.bumptech.glide.Glide.with(fragment.activity).asGif().load(fragment.pendingText);
    }
    return false;
  }
}
