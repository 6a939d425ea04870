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
public final class DummyChannelListBinding extends NoViewsBinding {
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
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
      String[][] layoutNames = includedLayouts.layouts;
      layoutNames[1] = firstRowLayouts;
      int[][] indexes = includedLayouts.indexes;
      // Indexes 3–10 are the positions in the constructor's objects array where row 1's item
      // bindings land. channelItem0..7 are read from objects[3]..objects[10] in this order.
      indexes[1] = new int[]{3, 4, 5, 6, 7, 8, 9, 10};
      int[][] layoutIds = includedLayouts.layoutIds;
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

   public DummyChannelListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // The 20 positions are: 0 for the root, 1 and 2 for the two rows, 3–18 for the sixteen items
      // and 19 for the category text.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includedLayouts, viewsWithIds));
   }

   private DummyChannelListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view);
      TextView categoryText = (TextView)objects[19];
      // All bits set, so nothing counts as clean before the first pass.
      this.dirtyFlags = -1L;
      ((LinearLayout)objects[0]).setTag(null);
      ((LinearLayout)objects[1]).setTag(null);
      // A null item is stored as is and only skips the setContainedBinding link. invalidateAll,
      // executeBindings and hasPendingBindings call every item directly, so by then all sixteen
      // must be non-null.
      ChannelItemBinding item = (ChannelItemBinding)objects[3];
      this.channelItem0 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[4];
      this.channelItem1 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[5];
      this.channelItem2 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[6];
      this.channelItem3 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[7];
      this.channelItem4 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[8];
      this.channelItem5 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[9];
      this.channelItem6 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[10];
      this.channelItem7 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      ((LinearLayout)objects[2]).setTag(null);
      item = (ChannelItemBinding)objects[11];
      this.channelItem8 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[12];
      this.channelItem9 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[13];
      this.channelItem10 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[14];
      this.channelItem11 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[15];
      this.channelItem12 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[16];
      this.channelItem13 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[17];
      this.channelItem14 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      item = (ChannelItemBinding)objects[18];
      this.channelItem15 = item;
      if (item != null) {
         setContainedBinding(item);
      }

      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.invalidateAll();
   }

   /**
    * Sets this binding's flag to 1 and calls invalidateAll on all sixteen items before this
    * binding's own requestRebind. The items are therefore flagged by the time requestRebind runs
    * here.
    */
   @Override
    public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.channelItem0.invalidateAll();
      this.channelItem1.invalidateAll();
      this.channelItem2.invalidateAll();
      this.channelItem3.invalidateAll();
      this.channelItem4.invalidateAll();
      this.channelItem5.invalidateAll();
      this.channelItem6.invalidateAll();
      this.channelItem7.invalidateAll();
      this.channelItem8.invalidateAll();
      this.channelItem9.invalidateAll();
      this.channelItem10.invalidateAll();
      this.channelItem11.invalidateAll();
      this.channelItem12.invalidateAll();
      this.channelItem13.invalidateAll();
      this.channelItem14.invalidateAll();
      this.channelItem15.invalidateAll();
      this.requestRebind();
   }

   /**
    * Clears this binding's flags and calls executeBindingsOn on each item in order 0..15. No view
    * of this binding is written, not even the category text.
    */
   @Override
    public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.channelItem0);
      executeBindingsOn(this.channelItem1);
      executeBindingsOn(this.channelItem2);
      executeBindingsOn(this.channelItem3);
      executeBindingsOn(this.channelItem4);
      executeBindingsOn(this.channelItem5);
      executeBindingsOn(this.channelItem6);
      executeBindingsOn(this.channelItem7);
      executeBindingsOn(this.channelItem8);
      executeBindingsOn(this.channelItem9);
      executeBindingsOn(this.channelItem10);
      executeBindingsOn(this.channelItem11);
      executeBindingsOn(this.channelItem12);
      executeBindingsOn(this.channelItem13);
      executeBindingsOn(this.channelItem14);
      executeBindingsOn(this.channelItem15);
   }

   /**
    * Reports true if this binding still has flags or any item's hasPendingBindings is true. Items
    * are asked in order 0..15, and the first true stops the rest.
    */
   @Override
    public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.channelItem0.hasPendingBindings()
         || this.channelItem1.hasPendingBindings()
         || this.channelItem2.hasPendingBindings()
         || this.channelItem3.hasPendingBindings()
         || this.channelItem4.hasPendingBindings()
         || this.channelItem5.hasPendingBindings()
         || this.channelItem6.hasPendingBindings()
         || this.channelItem7.hasPendingBindings()
         || this.channelItem8.hasPendingBindings()
         || this.channelItem9.hasPendingBindings()
         || this.channelItem10.hasPendingBindings()
         || this.channelItem11.hasPendingBindings()
         || this.channelItem12.hasPendingBindings()
         || this.channelItem13.hasPendingBindings()
         || this.channelItem14.hasPendingBindings()
         || this.channelItem15.hasPendingBindings();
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
