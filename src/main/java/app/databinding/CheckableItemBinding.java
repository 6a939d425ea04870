/*
 * Abstract base holding the image button and checkbox of a checkable item. The concrete binding
 * passes them in from its mapped view slots and attaches listeners to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
   public final ImageButton button;
   public final AppCompatCheckBox checkBox;

   public CheckableItemBinding(Object bindingComponent, View view, ImageButton button, AppCompatCheckBox checkBox) {
      super(bindingComponent, view, 0);
      this.button = button;
      this.checkBox = checkBox;
   }
}
