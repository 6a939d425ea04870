/*
 * Binds one channel to a Button in a grid. Each setter stores its value in a field, marks a dirty
 * bit and requests a rebind; executeBindings later writes the channel name onto the button. Clicks
 * go through ClickListener and LongClickListener back into onClick and onLongClick, which forward
 * the current channel, row and column to the handler. Because those callbacks read the fields at
 * event time, only a channel change or a full rebind needs view work.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.channel.ui.ChannelActionListener;

import callback.ClickListener;
import callback.LongClickListener;

import net.calmenex.tv.model.Channel;

/**
 * Dirty bits: 1 click handler, 2 channel, 4 row, 8 column, 16 full rebind. executeBindings acts
 * only on 2 and 16. Row, column and handler are read at click time, so their bits update no view.
 */
public final class ChannelButtonBinding extends ChannelItemBinding
   implements LongClickListener.Listener,
   ClickListener.Listener {
   public long dirtyFlags;
   public final LongClickListener longClickListener;
   public final ClickListener clickListener;

   public ChannelButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // There are two slots and no id map: mapBindings fills slot 0 with the FrameLayout and slot
      // 1 with the Button, which the superclass keeps as button.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private ChannelButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view, (Button)objects[1]);
      this.dirtyFlags = -1L;
      this.button.setTag(null);
      ((FrameLayout)objects[0]).setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      // The listeners must exist before invalidateAll, because executeBindings attaches them
      // whenever bit 16 is set.
      this.longClickListener = new LongClickListener(this);
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
    public final void invalidateAll() {
      synchronized (this) {
         // Assigning 16 instead of OR-ing drops any pending bits, but nothing is lost, because a
         // full rebind sets the text from the current channel anyway.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Always returns true. The name reaches the button only when executeBindings runs after the
    * requested rebind.
    */
   @Override
    public final boolean setChannel(Channel channel) {
      this.channel = channel;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
      return true;
   }

   @Override
    public final void setRow(int row) {
      this.row = row;
      synchronized (this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
    public final void setColumn(int column) {
      this.column = column;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
    public final void setClickHandler(ChannelActionListener clickHandler) {
      this.clickHandler = clickHandler;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
    public final void onClick() {
      // The fields are read at click time, so a row or column set after the last rebind is still
      // reported. With no handler the click is ignored.
      ChannelActionListener handler = this.clickHandler;
      Channel boundChannel = this.channel;
      int boundRow = this.row;
      int boundColumn = this.column;
      boolean hasHandler;
      if (handler != null) {
         hasHandler = true;
      } else {
         hasHandler = false;
      }

      if (hasHandler) {
         handler.onChannelSelected(boundChannel, boundRow, boundColumn);
      }
   }

   /**
    * Returns true, consuming the long click, only when a handler exists; with none it returns
    * false, leaving the long click unconsumed.
    */
   @Override
    public final boolean onLongClick() {
      ChannelActionListener handler = this.clickHandler;
      Channel boundChannel = this.channel;
      boolean hasHandler;
      if (handler != null) {
         hasHandler = true;
      } else {
         hasHandler = false;
      }

      if (hasHandler) {
         handler.onFavoriteToggled(boundChannel);
      }

      return hasHandler;
   }

   @Override
    public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Channel boundChannel = this.channel;
      // channel changed (0x2) or full rebind (0x10)
      long channelDirty = 0x12L & dirty;
      // A null channel yields a null name, which clears the button text. Example: setChannel(c)
      // leaves dirty at 2, and 0x12 & 2 is 2, so the text becomes c.getName() while the listeners
      // are not touched.
      String name = channelDirty != 0L && boundChannel != null ? boundChannel.getName() : null;
      if (channelDirty != 0L) {
         TextViewBindingAdapter.setText(this.button, name);
      }

      // listeners are attached only on a full rebind
      if ((dirty & 0x10L) != 0L) {
         // After invalidateAll the dirty value is 16, which triggers both the text update and
         // these listener assignments.
         this.button.setOnClickListener(this.clickListener);
         this.button.setOnLongClickListener(this.longClickListener);
      }
   }

   @Override
    public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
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
