/*
 * Base data binding for one news row: the binding component and root go to the superclass, and the
 * eight row views are kept in final fields for the adapter to read and fill. No observable data is
 * tracked, so these fields are the binding's only state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of item_news_seach_list, one news row with its like, view and comment counts (NewsListAdapter). */
public abstract class DetailBaseBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView commentCountText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final LinearLayout itemLayout;
  @NonNull
  public final TextView likeCountText;
  @NonNull
  public final ImageView likeIcon;
  @NonNull
  public final ImageView newsImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView viewCountText;

  public DetailBaseBinding(Object paramObject, View paramView, ImageView paramImageView1, ImageView paramImageView2, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5)
  {
    // Zero observed fields, so the base registers no change listeners. The parameters come in a
    // different order from the fields: the first image is the like icon and the second is the news
    // image.
    super(paramObject, paramView, 0);
    this.likeIcon = paramImageView1;
    this.newsImage = paramImageView2;
    this.itemLayout = paramLinearLayout;
    this.likeCountText = paramTextView1;
    this.descriptionText = paramTextView2;
    this.viewCountText = paramTextView3;
    this.titleText = paramTextView4;
    this.commentCountText = paramTextView5;
  }
}
