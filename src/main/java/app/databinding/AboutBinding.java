package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the about screen, with no views or variables of its own.
 */
public abstract class AboutBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;

   public AboutBinding(Object bindingComponent, View view) {
      super(0, view, bindingComponent);
   }
}
