package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class ModeSelectBindingImpl extends ModeSelectBinding {
  /**
   * Slot numbers match the superclass parameter order, so the constructor passes bindings[1] to
   * bindings[4] in sequence. Slot 0 is the FrameLayout root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_2, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_4, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_6, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_mode_back, 4);
    sViewsWithIds = _ViewsWithIds;
  }

  /**
   * -1L marks every bit dirty until the constructor's A0 call sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ModeSelectBindingImpl(@Nullable final androidx.databinding.b_2 bindingComponent,
      @NonNull final View root) {
    // 5 slots: the root plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.C0(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ModeSelectBindingImpl(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    A0();
  }

  @Override
  public void A0() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    D0();
  }

  @Override
  public boolean y0() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only resets the flags, with nothing to apply. y0 then returns false until A0 runs again.
   */
  @Override
  public void v0() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
