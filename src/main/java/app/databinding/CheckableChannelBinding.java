/*
 * Binds a checkable row made of a RelativeLayout, a checkbox and an ImageButton, and has no data
 * variables. Its only work happens on the full rebind: executeBindings wires the click, long-click
 * and checked-change listeners, then clears the checkbox label and unchecks it. setVariable and
 * onFieldChange always return false, so only invalidateAll marks it dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.LongClickListener;

/**
 * Bit 8 is the full rebind from invalidateAll. Button clicks do nothing, and checkbox long clicks
 * are never consumed.
 */
public final class CheckableChannelBinding extends CheckableItemBinding
   implements ClickListener.Listener,
   CheckedChangeListener.Listener,
   LongClickListener.Listener {
   public long dirtyFlags;
   public final ClickListener clickListener;
   public final CheckedChangeListener checkedChangeListener;
   public final LongClickListener longClickListener;

   public CheckableChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // There are three slots and no id map: slot 0 is the RelativeLayout, slot 1 the checkbox and
      // slot 2 the image button, passed to the superclass as button then checkBox.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
   }

   private CheckableChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view, (ImageButton)objects[2], (AppCompatCheckBox)objects[1]);
      this.dirtyFlags = -1L;
      this.button.setTag(null);
      ((RelativeLayout)objects[0]).setTag(null);
      this.checkBox.setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.clickListener = new ClickListener(this, 3);
      this.checkedChangeListener = new CheckedChangeListener(this);
      // All three listeners are created before invalidateAll, because the rebind it schedules
      // hands them to the views.
      this.longClickListener = new LongClickListener(this);
      this.invalidateAll();
   }

   @Override
    public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
    public final void onClick() {
   }

   @Override
    public final boolean onLongClick() {
      return false;
   }

   @Override
    public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // 0xc covers bits 4 and 8. Only invalidateAll sets a bit, bit 8, so in practice this is
      // nonzero only on a full rebind.
      long textDirty = 0xcL & dirty;
      // listeners are attached only on a full rebind
      if ((dirty & 8L) != 0L) {
         this.button.setOnClickListener(this.clickListener);
         this.checkBox.setOnLongClickListener(this.longClickListener);
         // The checked-change listener is set before the uncheck below, so on a full rebind a
         // checked box's change to unchecked is delivered to checkedChangeListener.
         this.checkBox.setOnCheckedChangeListener(this.checkedChangeListener);
      }

      if (textDirty != 0L) {
         // The checkbox label is cleared, and the box is unchecked only if it is currently
         // checked, so an already unchecked box gets no setChecked call.
         TextViewBindingAdapter.setText(this.checkBox, null);
         CompoundButton compoundButton = this.checkBox;
         if (compoundButton.isChecked()) {
            compoundButton.setChecked(false);
         }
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
