/*
 * Inflates a fixed layout and checks that each required child view exists before building the
 * binding. It keeps the root, a card, a title, a grid, a check box and an edit text as fields. The
 * lookups run in a fixed order and stop at the first missing view, and that view's resource name
 * goes into the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridFormBinding
  implements ViewBinding
{
  @NonNull
  public final CardView cardView;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final EditText editText;
  @NonNull
  public final GridView gridView;
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final TextView titleText;
  
  public GridFormBinding(@NonNull RelativeLayout paramRelativeLayout, @NonNull CardView paramCardView, @NonNull TextView paramTextView, @NonNull GridView paramGridView, @NonNull CheckBox paramCheckBox, @NonNull EditText paramEditText)
  {
    this.rootView = paramRelativeLayout;
    this.cardView = paramCardView;
    this.titleText = paramTextView;
    this.gridView = paramGridView;
    this.checkBox = paramCheckBox;
    this.editText = paramEditText;
  }
  
  /**
   * Builds the binding from a fresh inflation. Every nested check must pass, or control falls
   * through to the throw at the end.
   */
  @NonNull
  public static GridFormBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Inflated with no parent and not attached, so the caller must add the root to a hierarchy.
    View view = paramLayoutInflater.inflate(2131558497, null, false);
    // id of the view checked last, reported if a required child is missing
    int id = 2131362277;
    CardView localCardView = (CardView)ViewBindings.findChildViewById(view, 2131362277);
    if (localCardView != null)
    {
      id = 2131362609;
      TextView localTextView = (TextView)ViewBindings.findChildViewById(view, 2131362609);
      if (localTextView != null)
      {
        id = 2131362812;
        // This TextView must exist but is not kept as a field.
        if ((TextView)ViewBindings.findChildViewById(view, 2131362812) != null)
        {
          id = 2131362892;
          GridView localGridView = (GridView)ViewBindings.findChildViewById(view, 2131362892);
          if (localGridView != null)
          {
            id = 2131363239;
            // Likewise, this LinearLayout is only checked and not stored.
            if ((LinearLayout)ViewBindings.findChildViewById(view, 2131363239) != null)
            {
              id = 2131364116;
              CheckBox localCheckBox = (CheckBox)ViewBindings.findChildViewById(view, 2131364116);
              if (localCheckBox != null)
              {
                id = 2131364291;
                EditText localEditText = (EditText)ViewBindings.findChildViewById(view, 2131364291);
                if (localEditText != null) {
                  // The root is cast to RelativeLayout, so a layout whose root has another type
                  // throws ClassCastException here.
                  return new GridFormBinding((RelativeLayout)view, localCardView, localTextView, localGridView, localCheckBox, localEditText);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and id still holds that view's id. For example, a
    // missing GridView leaves id at 2131362892, and the message names that resource.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public final View getRoot()
  {
    // Returns the inflated root that was given to the constructor.
    return this.rootView;
  }
}
