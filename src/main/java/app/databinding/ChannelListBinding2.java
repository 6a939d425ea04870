package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with two rows of eight channel items. channelItem0..7 come from row 1 and
 * channelItem8..15 from row 2. The binding binds none of its own views.
 */
public final class ChannelListBinding2 extends NoViewsBinding {
   public static final ViewDataBinding.c_2 includedLayouts = new ViewDataBinding.c_2();
   public static final SparseIntArray viewsWithIds;
   public final ChannelItemBinding channelItem0;
   public final ChannelItemBinding channelItem1;
   public final ChannelItemBinding channelItem10;
   public final ChannelItemBinding channelItem11;
   public final ChannelItemBinding channelItem12;
   public final ChannelItemBinding channelItem13;
   public final ChannelItemBinding channelItem14;
   public final ChannelItemBinding channelItem15;
   public final ChannelItemBinding channelItem2;
   public final ChannelItemBinding channelItem3;
   public final ChannelItemBinding channelItem4;
   public final ChannelItemBinding channelItem5;
   public final ChannelItemBinding channelItem6;
   public final ChannelItemBinding channelItem7;
   public final ChannelItemBinding channelItem8;
   public final ChannelItemBinding channelItem9;
   public long dirtyFlags;

   static {
      // Rows 1 and 2 each include eight item_channel layouts.
      String[] firstRowLayouts = {
         "item_channel",
         "item_channel",
         "item_channel",
         "item_channel",
         "item_channel",
         "item_channel",
         "item_channel",
         "item_channel"
      };
      // Slot 1 of includedLayouts describes row 1's includes. The name, index and layout id arrays
      // for a slot run in parallel, so each must have eight entries in the same order.
      String[][] layoutNames = includedLayouts.a;
      layoutNames[1] = firstRowLayouts;
      int[][] indexes = includedLayouts.b;
      // Indexes 3–10 are the positions in the constructor's objects array where row 1's item
      // bindings land. channelItem0..7 are read from objects[3]..objects[10] in this order.
      indexes[1] = new int[]{3, 4, 5, 6, 7, 8, 9, 10};
      int[][] layoutIds = includedLayouts.c;
      layoutIds[1] = new int[]{
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel
      };
      layoutNames[2] = new String[]{"item_channel", "item_channel", "item_channel", "item_channel", "item_channel", "item_channel", "item_channel", "item_channel"};
      // Row 2 uses positions 11–18, which are read into channelItem8..15.
      indexes[2] = new int[]{11, 12, 13, 14, 15, 16, 17, 18};
      layoutIds[2] = new int[]{
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel,
         net.calmenex.tv.R.layout.item_channel
      };
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      // text_category goes to position 19, the highest index used. The array size of 20 passed in
      // the constructor must stay above it.
      ids.put(net.calmenex.tv.R.id.text_category, 19);
   }

   public ChannelListBinding2(androidx.databinding.b_2 bindingComponent, View view) {
      // The 20 positions are: 0 for the root, 1 and 2 for the two rows, 3–18 for the sixteen items
      // and 19 for the category text.
      Object[] objects = ViewDataBinding.C0(bindingComponent, view, 20, includedLayouts, viewsWithIds);
      TextView categoryText = (TextView)objects[19];
      super(bindingComponent, view);
      // All bits set, so nothing counts as clean before the first pass.
      this.dirtyFlags = -1L;
      ((LinearLayout)objects[0]).setTag(null);
      ((LinearLayout)objects[1]).setTag(null);
      // A null item is stored as is and only skips the U0 link. A0, v0 and y0 call every item
      // directly, so by then all sixteen must be non-null.
      ChannelItemBinding item = (ChannelItemBinding)objects[3];
      this.channelItem0 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[4];
      this.channelItem1 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[5];
      this.channelItem2 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[6];
      this.channelItem3 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[7];
      this.channelItem4 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[8];
      this.channelItem5 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[9];
      this.channelItem6 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[10];
      this.channelItem7 = item;
      if (item != null) {
         item.U0 = this;
      }

      ((LinearLayout)objects[2]).setTag(null);
      item = (ChannelItemBinding)objects[11];
      this.channelItem8 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[12];
      this.channelItem9 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[13];
      this.channelItem10 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[14];
      this.channelItem11 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[15];
      this.channelItem12 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[16];
      this.channelItem13 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[17];
      this.channelItem14 = item;
      if (item != null) {
         item.U0 = this;
      }

      item = (ChannelItemBinding)objects[18];
      this.channelItem15 = item;
      if (item != null) {
         item.U0 = this;
      }

      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.A0();
   }

   /**
    * Sets this binding's flag to 1 and calls A0 on all sixteen items before this binding's own D0.
    * The items are therefore flagged by the time D0 runs here.
    */
   @Override
    public final void A0() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.channelItem0.A0();
      this.channelItem1.A0();
      this.channelItem2.A0();
      this.channelItem3.A0();
      this.channelItem4.A0();
      this.channelItem5.A0();
      this.channelItem6.A0();
      this.channelItem7.A0();
      this.channelItem8.A0();
      this.channelItem9.A0();
      this.channelItem10.A0();
      this.channelItem11.A0();
      this.channelItem12.A0();
      this.channelItem13.A0();
      this.channelItem14.A0();
      this.channelItem15.A0();
      this.D0();
   }

   /**
    * Clears this binding's flags and calls w0 on each item in order 0..15. No view of this binding
    * is written, not even the category text.
    */
   @Override
    public final void v0() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      this.channelItem0.w0();
      this.channelItem1.w0();
      this.channelItem2.w0();
      this.channelItem3.w0();
      this.channelItem4.w0();
      this.channelItem5.w0();
      this.channelItem6.w0();
      this.channelItem7.w0();
      this.channelItem8.w0();
      this.channelItem9.w0();
      this.channelItem10.w0();
      this.channelItem11.w0();
      this.channelItem12.w0();
      this.channelItem13.w0();
      this.channelItem14.w0();
      this.channelItem15.w0();
   }

   /**
    * Reports true if this binding still has flags or any item's y0 is true. Items are asked in
    * order 0..15, and the first true stops the rest.
    */
   @Override
    public final boolean y0() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.channelItem0.y0()
         || this.channelItem1.y0()
         || this.channelItem2.y0()
         || this.channelItem3.y0()
         || this.channelItem4.y0()
         || this.channelItem5.y0()
         || this.channelItem6.y0()
         || this.channelItem7.y0()
         || this.channelItem8.y0()
         || this.channelItem9.y0()
         || this.channelItem10.y0()
         || this.channelItem11.y0()
         || this.channelItem12.y0()
         || this.channelItem13.y0()
         || this.channelItem14.y0()
         || this.channelItem15.y0();
   }

}
