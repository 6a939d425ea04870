/*
 * Binds the channel list layout. The constructor casts the three looked-up views into the base
 * fields, clears their tags, registers itself on the root and then runs one pass. executeBindings
 * copies and zeroes mDirtyFlags under the lock. Outside the lock, it nulls the list's adapter when
 * a bit in 0x6 is set and the title text when a bit in 0x5 is set. Any later invalidateAll repeats
 * both resets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class ChannelListBindingImpl extends ChannelListBinding {
  /**
   * -1L sets every bit, so hasPendingBindings reports true until executeBindings first zeroes the
   * flags.
   */
  public long mDirtyFlags = -1L;

  public ChannelListBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Slot 0 holds the root LinearLayout, slot 1 the title and slot 2 the list, as the casts in
    // the private constructor show.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.channelList.setTag(null);
    this.titleText.setTag(null);
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    invalidateAll();
    // The first pass runs now, so an adapter or title that a screen sets after inflating stays.
    executePendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside both masks in executeBindings, so the next executeBindings clears
        // the adapter and also calls TextViewBindingAdapter.setText on the title.
        mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        if ((dirtyFlags & 0x6L) != 0) {
            this.channelList.setAdapter(null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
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
