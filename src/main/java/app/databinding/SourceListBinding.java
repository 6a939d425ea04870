/*
 * Holds the source list layout's single RecyclerView as a final field, which the implementation
 * subclass fills; the base binding tracks no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SourceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public SourceListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
