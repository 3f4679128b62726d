/*
 * Forwards a click to ActivityHolder.handleClick with the holder's owner and the stored list, and
 * picks the action code by mode: mode 0 sends code 0, and any other mode sends code 4.
 */
package app.velvetia;

import android.view.View;

import java.util.ArrayList;

public final class CommentClickListener  implements View.OnClickListener {
   /**
    * Only 0 is singled out; for example, mode 1 and mode 7 both lead to code 4.
    */
   public final int mode;

   public final ActivityHolder.ItemClickHolder holder;

   public final ArrayList items;

   public CommentClickListener(ActivityHolder.ItemClickHolder holder, ArrayList items, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.items = items;
   }

   @Override
   public final void onClick(android.view.View view) {
      switch (this.mode) {
         case 0: {
            ActivityHolder.ItemClickHolder holder = this.holder;
            ArrayList list = this.items;
            ActivityHolder.handleClick(holder.owner, 0, list);
            break;
         }
         default: {
            ActivityHolder.ItemClickHolder holder = this.holder;
            ArrayList list = this.items;
            ActivityHolder.handleClick(holder.owner, 4, list);
         }
      }
   }
}
