package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Only bit 1, the full rebind, is ever set. v0 binds no views and just clears it.
 */
public final class AboutFragmentBinding extends AboutBinding {
   public long dirtyFlags;
   public static final SparseIntArray sViewsWithIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // The about image is position 1 and the root is position 0, hence the array size of 2.
      ids.put(net.calmenex.tv.R.id.iv_about_image, 1);
   }

   public AboutFragmentBinding(androidx.databinding.b_2 bindingComponent, View view) {
      Object[] objects = ViewDataBinding.C0(bindingComponent, view, 2, null, sViewsWithIds);
      ImageView aboutImage = (ImageView)objects[1];
      super(bindingComponent, view);
      this.dirtyFlags = -1L;
      ((RelativeLayout)objects[0]).setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.A0();
   }

   @Override
    public final void A0() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.D0();
   }

   @Override
    public final void v0() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
    public final boolean y0() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }
}
