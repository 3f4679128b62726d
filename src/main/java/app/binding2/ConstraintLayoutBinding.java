/*
 * Wraps an already inflated ConstraintLayout as a ViewBinding, and getRoot returns that same
 * layout each time it is called.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   public ConstraintLayoutBinding(@NonNull ConstraintLayout rootView) {
      this.root = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }
}
