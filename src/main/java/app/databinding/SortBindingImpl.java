package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the sort layout, which has a NestedScrollView in slot 0 and two switches.
 */
public final class SortBindingImpl extends SortBindingBase {

    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    /**
     * -1L sets every bit, so y0 reads pending until v0 runs.
     */
    public long pendingFlags = -1L;
    static  {
        // Slots 1 and 2 must match the casts below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.calmenex.tv.R.id.sort_channel_by_name, 1);
        viewsWithIds.put(net.calmenex.tv.R.id.sort_group_title_az, 2);
    }
    public SortBindingImpl(@androidx.annotation.Nullable androidx.databinding.b_2 bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 is one more than the highest slot number above (2).
        this(bindingComponent, root, ViewDataBinding.C0(bindingComponent, root, 3, null, viewsWithIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private SortBindingImpl(androidx.databinding.b_2 bindingComponent, View root, Object[] bindings) {
        // sortByName takes slot 1 (sort_channel_by_name) and sortGroupTitleAz takes slot 2.
        super(bindingComponent, root,
                (SwitchCompat) bindings[1], (SwitchCompat) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(net.calmenex.tv.R.id.dataBinding, this);
        A0();
    }

    /**
     * Sets the flags to 1 under the lock, then calls D0 outside it.
     */
    @Override
    public void A0() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        D0();
    }

    @Override
    public boolean y0() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void v0() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }
}
