/*
 * Binds the splash screen layout. A static table gives ten view ids slots 1 to 10. The constructor
 * casts eight of them into the base fields, clears the root RelativeLayout's tag, registers itself
 * on the root and then marks itself dirty. Passes change no view, and setVariable and
 * onFieldChange return false for every input, so the binding serves only to hand out views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class SplashBindingImpl extends SplashBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray _ViewsWithIds = new SparseIntArray();
    // The constructor depends on these numbers: textUsers at 9 makes bindings[9] the usersText
    // field, and text_status at 10 makes bindings[10] the statusText field.
    _ViewsWithIds.put(net.calmenex.tv.R.id.shimmer_splash_logo, 1);
    _ViewsWithIds.put(net.calmenex.tv.R.id.iv_splash_logo, 2);
    _ViewsWithIds.put(net.calmenex.tv.R.id.video_intro, 3);
    _ViewsWithIds.put(net.calmenex.tv.R.id.layout_activation, 4);
    _ViewsWithIds.put(net.calmenex.tv.R.id.et_activation_code, 5);
    _ViewsWithIds.put(net.calmenex.tv.R.id.btn_activate, 6);
    _ViewsWithIds.put(net.calmenex.tv.R.id.text_presents, 7);
    _ViewsWithIds.put(net.calmenex.tv.R.id.text_title, 8);
    _ViewsWithIds.put(net.calmenex.tv.R.id.textUsers, 9);
    _ViewsWithIds.put(net.calmenex.tv.R.id.text_status, 10);
    sViewsWithIds = _ViewsWithIds;
  }

  public long mDirtyFlags = -1L;

  public SplashBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Eleven slots: the root in slot 0 plus the ten ids above; the null argument means there are
    // no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's argument order: slot 6 comes first for activateButton,
    // then slots 5, 2, 4, 1, 10, 9 and 3.
    super(bindingComponent, root
        , (android.widget.Button) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.VideoView) bindings[3]
        );
    // Views mapped by id but not kept as fields
    android.widget.TextView textPresents = (android.widget.TextView) bindings[7];
    android.widget.TextView textTitle = (android.widget.TextView) bindings[8];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this instance for the root view.
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever set, and executeBindings applies nothing for it. Its only effect is
        // to make hasPendingBindings true until executeBindings runs.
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
