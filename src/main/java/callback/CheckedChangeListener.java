package callback;

import android.widget.CompoundButton;

/**
 * The data-binding compiler's generated checked-change callback. The binding binds no handler to
 * it, so a change reaches nothing.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final Listener listener;

   public CheckedChangeListener(Listener listener) {
      this.listener = listener;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
   }

   public interface Listener {
   }
}
