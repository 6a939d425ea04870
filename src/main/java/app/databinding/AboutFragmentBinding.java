/*
 * Concrete about-screen binding with no variables. It locates the root layout and the about image,
 * and tags the root so the view can be mapped back to this binding. It then schedules one rebind
 * that changes no view. setVariable and onFieldChange always return false, so no variable or
 * observable can mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Only bit 1, the full rebind, is ever set. executeBindings binds no views and just clears it.
 */
public final class AboutFragmentBinding extends AboutBinding {
   public long dirtyFlags;
   /**
    * Maps the about image's view id to slot 1 of the array that mapBindings fills; slot 0 holds
    * the RelativeLayout.
    */
   public static final SparseIntArray sViewsWithIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(net.calmenex.tv.R.id.iv_about_image, 1);
   }

   public AboutFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
   }

   private AboutFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view);
      ImageView aboutImage = (ImageView)objects[1];
      // Starts with every bit set, but invalidateAll immediately overwrites it with 1, so
      // hasPendingBindings reports true until the first executeBindings.
      this.dirtyFlags = -1L;
      ((RelativeLayout)objects[0]).setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
    public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
    public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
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
