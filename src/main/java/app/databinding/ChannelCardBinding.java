/*
 * Binds one channel to a CardView tile. Each setter stores the channel, row, column or click
 * handler, marks its own dirty bit and requests a rebind. executeBindings writes the channel name
 * into nameText and wires the card's click listeners. Clicks and long clicks reach onClick and
 * onLongClick through the listener objects, which pass the current fields to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.channel.ui.ChannelActionListener;

import callback.ClickListener;
import callback.LongClickListener;

import net.calmenex.tv.model.Channel;

/**
 * Dirty bits here differ from ChannelButtonBinding: 1 handler, 2 row, 4 column, 8 channel, 16 full
 * rebind. executeBindings acts only on 8 and 16.
 */
public final class ChannelCardBinding extends ChannelLogoBinding
   implements LongClickListener.Listener,
   ClickListener.Listener {
   /**
    * Resolves the logo by its view id into slot 2; slots 0 and 1, the CardView and the name
    * TextView, are filled without this map.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final CardView cardView;
   public long dirtyFlags;
   public final LongClickListener longClickListener;
   public final ClickListener clickListener;

   static {
      sViewsWithIds.put(net.calmenex.tv.R.id.iv_channel_logo, 2);
   }

   public ChannelCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // There are three slots, so objects has length 3 and the casts below index 0 to 2.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
   }

   private ChannelCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view, (ImageView)objects[2], (TextView)objects[1]);
      this.dirtyFlags = -1L;
      CardView card = (CardView)objects[0];
      this.cardView = card;
      card.setTag(null);
      TextView nameView = this.nameText;
      nameView.setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      // The listeners must exist before invalidateAll, because executeBindings attaches them to the
      // card when bit 16 is set.
      this.longClickListener = new LongClickListener(this);
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
    public final void invalidateAll() {
      synchronized (this) {
         // Overwrites any pending bits with 16. That bit alone drives both the text update and the
         // listener attachment, so no pending work is lost.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
    public final boolean setChannel(Channel channel) {
      this.channel = channel;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyChange();
      this.requestRebind();
      return true;
   }

   @Override
    public final void setRow(int row) {
      this.row = row;
      synchronized (this) {
         // Row and column only mark a bit. With dirty at 2, 0x18 & 2 is 0, so executeBindings
         // changes no view, and the new row is seen only by the next onClick.
         this.dirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
    public final void setColumn(int column) {
      this.column = column;
      synchronized (this) {
         this.dirtyFlags |= 4L;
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
      // Handler, row, column and channel are read when the card is clicked; a null handler means
      // the click does nothing.
      ChannelActionListener handler = this.clickHandler;
      int boundRow = this.row;
      int boundColumn = this.column;
      Channel boundChannel = this.channel;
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

   @Override
    public final boolean onLongClick() {
      // Returns true only if a handler received the favorite toggle; otherwise the long click is
      // left unconsumed.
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
      // channel changed (0x8) or full rebind (0x10)
      long channelDirty = 0x18L & dirty;
      // Example: after invalidateAll the dirty value is 16, and 0x18 & 16 is 16, so the listeners
      // are attached and the name is set, or cleared when channel is null. After setChannel alone
      // the dirty value is 8, which gives only the text update.
      String name = channelDirty != 0L && boundChannel != null ? boundChannel.getName() : null;
      // listeners are attached only on a full rebind
      if ((dirty & 0x10L) != 0L) {
         this.cardView.setOnClickListener(this.clickListener);
         this.cardView.setOnLongClickListener(this.longClickListener);
      }

      if (channelDirty != 0L) {
         TextViewBindingAdapter.setText(this.nameText, name);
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
