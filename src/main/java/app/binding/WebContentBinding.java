/*
 * Holds the root RelativeLayout, two text views and a WebView of a view-bound layout, and returns
 * the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebContentBinding
  implements ViewBinding
{
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final WebView webView;
  
  /**
   * The first TextView becomes titleText and the second becomes subtitleText, so callers must keep
   * this order.
   */
  public WebContentBinding(@NonNull RelativeLayout paramRelativeLayout, @NonNull TextView paramTextView1, @NonNull TextView paramTextView2, @NonNull WebView paramWebView)
  {
    this.rootView = paramRelativeLayout;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.webView = paramWebView;
  }
  
  @Override
  @NonNull
  public final View getRoot()
  {
    // Returns the RelativeLayout given to the constructor.
    return this.rootView;
  }
}
