/*
 * Serves as the base binding for a layout with no view fields; it passes zero observed fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoViewsBinding extends ViewDataBinding {
  public NoViewsBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
