/*
 * Binds the mode selection dialog. A static table maps four button ids to slots 1 to 4. The
 * constructor looks up all five slots, clears the root's tag, registers itself on the root and
 * marks itself dirty. A pass only resets the flags, so the buttons are never changed here.
 * setVariable and onFieldChange return false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class ModeSelectBindingImpl extends ModeSelectBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The constructor relies on these numbers: btn_mode_2 at 1 makes bindings[1] the mode2Button
    // field, and btn_mode_back at 4 makes bindings[4] the modeBackButton field.
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_2, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_4, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_6, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_back, 4);
    sViewsWithIds = _ViewsWithIds;
  }

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll call sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ModeSelectBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots cover the root FrameLayout in slot 0 and the four mapped buttons; the null
    // argument means there are no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ModeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this instance from the root view.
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only resets the flags, with nothing to apply. hasPendingBindings then returns false until
   * invalidateAll runs again.
   */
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
