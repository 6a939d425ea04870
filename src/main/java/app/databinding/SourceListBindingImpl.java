package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class SourceListBindingImpl extends SourceListBinding {
  /**
   * No id maps to slot 1, although the constructor reads the RecyclerView from bindings[1]. Slots
   * 2 to 6 are mapped by id.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_input, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_pick, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_add, 4);
    _ViewsWithIds.put(net.calmenex.tv.R.id.text_field, 5);
    _ViewsWithIds.put(net.calmenex.tv.R.id.input_source, 6);
    sViewsWithIds = _ViewsWithIds;
  }

  public long mDirtyFlags = -1L;

  public SourceListBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 7 slots: root at 0, RecyclerView at 1, and five id-mapped views at 2 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SourceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Views mapped by id but not kept as fields
    android.widget.ImageButton btnAdd = (android.widget.ImageButton) bindings[4];
    android.widget.ImageButton btnPick = (android.widget.ImageButton) bindings[3];
    com.google.android.material.textfield.TextInputEditText inputSource = (com.google.android.material.textfield.TextInputEditText) bindings[6];
    android.widget.RelativeLayout layoutInput = (android.widget.RelativeLayout) bindings[2];
    com.google.android.material.textfield.TextInputLayout textField = (com.google.android.material.textfield.TextInputLayout) bindings[5];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // Clears the RecyclerView's tag, as is done for the root just above.
    this.recyclerView.setTag(null);
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    invalidateAll();
    // The first pass runs now, so an adapter that a screen sets after inflating stays.
    executePendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the first executeBindings after
        // invalidateAll always clears the adapter.
        mDirtyFlags = 0x2L;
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
   * Copies and clears the flags under the lock, then changes views outside it, so the lock is
   * never held during view work.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever bit 0x1 or 0x2 is set; the constructor runs the first such pass at once.
            this.recyclerView.setAdapter(null);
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
