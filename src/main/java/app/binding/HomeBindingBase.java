/*
 * Abstract data-binding base for a layout that contains an app bar, five icons, two linear
 * layouts, a relative layout, a sort spinner and four text views. A subclass maps the layout's
 * views and passes all fourteen to the constructor, which stores them in final public fields and
 * registers no observable fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class HomeBindingBase extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses pass views by position in exactly this order. Because several parameters share a
   * type (five ImageViews, four TextViews, two LinearLayouts), swapping two of the same type would
   * still compile but wire the wrong view to a field.
   */
  public HomeBindingBase(Object _bindingComponent, View _root,
      ImageView leftIcon, TextView titleText, ImageView menuIcon, AppBarLayout appBar,
      ImageView profileIcon, ImageView notifyIcon, ImageView helpIcon, LinearLayout tabLayout,
      RelativeLayout headerLayout, LinearLayout filterLayout, Spinner sortSpinner,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.menuIcon = menuIcon;
    this.appBar = appBar;
    this.profileIcon = profileIcon;
    this.notifyIcon = notifyIcon;
    this.helpIcon = helpIcon;
    this.tabLayout = tabLayout;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.sortSpinner = sortSpinner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

}
