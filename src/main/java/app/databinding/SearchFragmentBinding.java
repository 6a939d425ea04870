/*
 * Concrete search dialog binding whose only variable is the result adapter. setAdapter stores it,
 * sets bit 1 and requests a rebind, and executeBindings installs it on the RecyclerView.
 * invalidateAll sets bit 2, the full rebind, which also reinstalls the current adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.channel.ui.SearchAdapter;

public final class SearchFragmentBinding extends SearchBinding {
   public long dirtyFlags;
   public static final SparseIntArray sViewsWithIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slots 2 to 5 are found by view id: the search layout, input, reset icon and close button.
      // Slots 0 and 1, the RelativeLayout and the RecyclerView, are filled without this map.
      ids.put(net.calmenex.tv.R.id.search_layout, 2);
      sViewsWithIds.put(net.calmenex.tv.R.id.search_input, 3);
      sViewsWithIds.put(net.calmenex.tv.R.id.search_reset, 4);
      sViewsWithIds.put(net.calmenex.tv.R.id.search_close, 5);
   }

   public SearchFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
   }

   private SearchFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
      super(bindingComponent, view, (Button)objects[5], (TextInputEditText)objects[3], (RecyclerView)objects[1], (ImageView)objects[4]);
      ConstraintLayout searchLayout = (ConstraintLayout)objects[2];
      // Starts at -1, but invalidateAll replaces it with 2, so the first rebind calls setAdapter
      // on the list even before any adapter exists, passing null.
      this.dirtyFlags = -1L;
      ((RelativeLayout)objects[0]).setTag(null);
      this.recyclerView.setTag(null);
      view.setTag(net.calmenex.tv.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
    public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
    public final void setAdapter(SearchAdapter adapter) {
      this.adapter = adapter;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
    public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SearchAdapter searchAdapter = this.adapter;
      // Mask 3 covers bit 1 (adapter set) and bit 2 (full rebind). Example: setAdapter(a) leaves
      // dirty at 1, and 3 & 1 is 1, so the list gets a; a later invalidateAll gives dirty 2, and a
      // is installed again.
      if ((dirty & 3L) != 0L) {
         RecyclerView list = this.recyclerView;
         list.setAdapter(searchAdapter);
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
