/*
 * Binds the player screen layout. A static table gives the player view, the info row and two text
 * views slots 1 to 4. The constructor casts them and the root ConstraintLayout into the base
 * fields, clears the root's tag and registers itself on the root. Passes only toggle the dirty
 * flag, since executeBindings applies nothing. setVariable and onFieldChange return false for
 * every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class PlayerInfoBindingImpl extends PlayerInfoBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    _ViewsWithIds.put(net.calmenex.tv.R.id.player_view, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_info, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.category_name, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.channel_name, 4);
    sViewsWithIds = _ViewsWithIds;
  }

  /**
   * -1L leaves every bit set until invalidateAll in the constructor resets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public PlayerInfoBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots: the root in slot 0 plus the four ids above, with no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's order, not slot order: categoryName takes slot 3 and
    // playerView takes slot 1.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.media3.ui.PlayerView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil find this binding from the root view.
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from invalidateAll until the next executeBindings, since only those two methods write the
   * flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
