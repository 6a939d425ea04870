/*
 * Binds the player control overlay. A static table gives twenty view ids the slots 1 to 20. The
 * constructor casts seventeen of them, plus root slot 0, into the base fields, clears the root's
 * tag and registers itself on the root. The dirty flag only records that a pass is due.
 * setVariable and onFieldChange reject every variable id and field change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The constructor depends on these slot numbers. For example, button_next is put at 8, so
    // bindings[8] becomes buttonNext. Changing a number here without changing the matching cast
    // breaks the field mapping.
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_exit, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_control, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_previous, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_rewind, 4);
    _ViewsWithIds.put(net.calmenex.tv.R.id.exo_play, 5);
    _ViewsWithIds.put(net.calmenex.tv.R.id.exo_pause, 6);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_forward, 7);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_next, 8);
    _ViewsWithIds.put(net.calmenex.tv.R.id.spacer_control, 9);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_volume, 10);
    _ViewsWithIds.put(net.calmenex.tv.R.id.screen_mode, 11);
    _ViewsWithIds.put(net.calmenex.tv.R.id.track_selection, 12);
    _ViewsWithIds.put(net.calmenex.tv.R.id.button_lock, 13);
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_quick_channels, 14);
    _ViewsWithIds.put(net.calmenex.tv.R.id.text_quick_category_title, 15);
    _ViewsWithIds.put(net.calmenex.tv.R.id.rv_quick_channels, 16);
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_seekbar, 17);
    _ViewsWithIds.put(net.calmenex.tv.R.id.exo_position, 18);
    _ViewsWithIds.put(net.calmenex.tv.R.id.exo_progress_placeholder, 19);
    _ViewsWithIds.put(net.calmenex.tv.R.id.exo_duration, 20);
    sViewsWithIds = _ViewsWithIds;
  }

  public long mDirtyFlags = -1L;

  public PlayerControlsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Twenty-one slots hold the root in slot 0 and the twenty ids above; no included layouts are
    // passed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's argument order, so the slot numbers jump around: slot 0
    // goes to controlsRoot, 6 to exoPause and 5 to exoPlay.
    super(bindingComponent, root
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.ImageButton) bindings[11]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageButton) bindings[12]
        );
    // Views mapped by id but not kept as fields
    android.widget.TextView exoDuration = (android.widget.TextView) bindings[20];
    android.widget.TextView exoPosition = (android.widget.TextView) bindings[18];
    android.view.View exoProgressPlaceholder = (android.view.View) bindings[19];
    // Clears the root's view tag, which is no longer needed once the binding holds the view.
    this.controlsRoot.setTag(null);
    // Lets DataBindingUtil.getBinding, or a later bind on this view, return this instance.
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    // Marks a pass as pending and asks the base class to schedule it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x1, which executeBindings clears without changing any view.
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
