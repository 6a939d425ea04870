/*
 * Binds the settings dialog layout. A static table gives six view ids slots 1 to 6. The
 * constructor casts those slots into the base fields, clears the root FrameLayout's tag, registers
 * itself on the root and then marks itself dirty. setVariable and onFieldChange return false for
 * every input, so this binding only hands out the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class SettingsDialogBindingImpl extends SettingsDialogBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the casts in the constructor: btn_update_apk at 4 is what makes
    // bindings[4] the updateApkButton.
    _ViewsWithIds.put(net.calmenex.tv.R.id.dialog_settings_container, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.setting_tab_layout, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.setting_view_pager, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_update_apk, 4);
    _ViewsWithIds.put(net.calmenex.tv.R.id.setting_cancel_button, 5);
    _ViewsWithIds.put(net.calmenex.tv.R.id.setting_ok_button, 6);
    sViewsWithIds = _ViewsWithIds;
  }

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll call sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public SettingsDialogBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Seven slots: the root FrameLayout in slot 0 plus the six ids above, with no included
    // layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SettingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are in the base constructor's order, so slot 4 comes first and slots 1 to 3
    // follow.
    super(bindingComponent, root
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    // Sets the flag to 0x1 and asks for a rebind, so hasPendingBindings is true until that pass
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads all lock on this, so invalidateAll, hasPendingBindings and
    // executeBindings see one consistent value across threads.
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

  @Override
  public void executeBindings() {
    // Nothing is applied to views here. Clearing the flags makes hasPendingBindings return false
    // until invalidateAll runs again.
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
