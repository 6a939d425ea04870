/*
 * Concrete binding for setting_ch_fragment. mapBindings fills a three-entry array with the
 * NestedScrollView root at slot 0 and the two switches at slots 1 and 2. The private constructor
 * casts them into the base fields, tags the root with this binding and calls invalidateAll. With
 * no variables or observed fields, rebinding only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class SortBindingImpl extends SortBindingBase {

    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    /**
     * -1L sets every bit, so hasPendingBindings reads pending until executeBindings runs.
     */
    public long pendingFlags = -1L;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.calmenex.tv.R.id.sort_channel_by_name, 1);
        viewsWithIds.put(net.calmenex.tv.R.id.sort_group_title_az, 2);
    }
    public SortBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private SortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sortByName takes slot 1, the slot of sort_channel_by_name, and sortGroupTitleAz takes
        // slot 2, the slot of sort_group_title_az.
        super(bindingComponent, root,
                (SwitchCompat) bindings[1], (SwitchCompat) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // This keyed tag lets the binding be fetched from its root view.
        root.setTag(net.calmenex.tv.R.id.dataBinding, this);
        // Comes after the fields are set, so a requested rebind sees them all.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock, then calls requestRebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so returning false requests no rebind.
        return false;
    }
}
