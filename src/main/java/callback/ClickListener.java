package callback;

import android.view.View;

/**
 * The data-binding compiler's generated click callback: forwards a click to the binding.
 */
public final class ClickListener implements View.OnClickListener {
   final Listener listener;
   final int sourceId;

   public ClickListener(Listener listener, int sourceId) {
      this.listener = listener;
      this.sourceId = sourceId;
   }

   @Override
   public void onClick(View view) {
      this.listener.onClick();
   }

   public interface Listener {
      void onClick();
   }
}
