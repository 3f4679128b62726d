/*
 * Data binding for a follower or following row. inflate builds it from the layout through
 * DataBindingUtil, which creates the generated subclass; that subclass hands the found views to
 * this constructor, which keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberex.sportsfan.footballfan.R;

/** Binding of followers_list_item, one row of the follower and following lists. */
public abstract class FollowItemBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView followButton;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final LinearLayout profileLayout;
  @NonNull
  public final TextView usernameText;

  public FollowItemBinding(Object paramObject, View paramView, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, View paramView2)
  {
    // Zero observed fields, so no observable data drives the row and no change listeners are
    // registered.
    super(paramObject, paramView, 0);
    this.avatar = paramImageView;
    this.profileLayout = paramLinearLayout;
    this.followButton = paramTextView1;
    this.nameText = paramTextView2;
    this.usernameText = paramTextView3;
    this.divider = paramView2;
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // No binding component is passed. With attachToRoot false, root only supplies layout params
    // and the row is not added to it, which is how list adapters need their item views.
    return DataBindingUtil.inflate(inflater, R.layout.followers_list_item, root, attachToRoot, null);
  }
}
