package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class ChannelListBindingImpl extends ChannelListBinding {
  public long mDirtyFlags = -1L;

  public ChannelListBindingImpl(@Nullable final androidx.databinding.b_2 bindingComponent,
      @NonNull final View root) {
    // No id map is passed. The three slots are root 0, title 1 and list 2.
    this(bindingComponent, root, ViewDataBinding.C0(bindingComponent, root, 3, null, null));
  }

  private ChannelListBindingImpl(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.channelList.setTag(null);
    this.titleText.setTag(null);
    root.setTag(net.calmenex.tv.R.id.dataBinding, this);
    A0();
  }

  @Override
  public void A0() {
    synchronized(this) {
        // Bit 0x4 falls inside both masks in v0, so the next v0 clears the adapter and also calls
        // r0.a_2.a on the title.
        mDirtyFlags = 0x4L;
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

  @Override
  public void v0() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Bits 0x2 or 0x4 clear the adapter, and bits 0x1 or 0x4 trigger the title call. Only 0x4
        // is ever set in this class.
        if ((dirtyFlags & 0x6L) != 0) {
            this.channelList.setAdapter(null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            r0.a_2.a(this.titleText, null);
        }
  }
}
