/*
 * Holds a circle page indicator, a cover image and a ViewPager as final fields, and leaves view
 * refreshing to subclasses through refreshViews.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public abstract class PagerBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final CirclePageIndicator pageIndicator;
  @NonNull
  public final ViewPager viewPager;
  
  public PagerBindingBase(Object paramObject, View paramView, CirclePageIndicator paramCirclePageIndicator, ImageView paramImageView, ViewPager paramViewPager)
  {
    // Registers no observable local fields with ViewDataBinding.
    super(paramObject, paramView, 0);
    this.pageIndicator = paramCirclePageIndicator;
    this.coverImage = paramImageView;
    this.viewPager = paramViewPager;
  }
  
  /**
   * Each concrete subclass decides what refreshing these views means.
   */
  public abstract void refreshViews();
}
