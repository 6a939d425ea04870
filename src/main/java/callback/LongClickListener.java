package callback;

import android.view.View;

/**
 * The data-binding compiler's generated long-click callback: the binding decides whether the long
 * click is consumed.
 */
public final class LongClickListener implements View.OnLongClickListener {
   final Listener listener;

   public LongClickListener(Listener listener) {
      this.listener = listener;
   }

   @Override
   public boolean onLongClick(View view) {
      return this.listener.onLongClick();
   }

   public interface Listener {
      boolean onLongClick();
   }
}
