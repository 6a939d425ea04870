/*
 * Concrete binding for activity_main. A static table gives each view id a slot, and the public
 * constructor has ViewDataBinding.mapBindings fill a 28-entry array from the inflated tree. The
 * private constructor then casts chosen slots into the base fields, tags the root with this
 * binding and marks everything pending through invalidateAll. No variables or observed fields
 * exist, so executeBindings only clears the flags, and setVariable and onFieldChange refuse every
 * call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class MainBindingImpl extends MainBindingBase {

    /**
     * Maps each view id to its index in the array mapBindings returns. No id maps to index 0,
     * which holds the root view that the constructor casts to ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    /**
     * -1L sets every bit, so hasPendingBindings reads pending until executeBindings resets the
     * flags.
     */
    public long pendingFlags = -1L;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.calmenex.tv.R.id.iv_main_bg, 1);
        viewsWithIds.put(net.calmenex.tv.R.id.sidebar_layout, 2);
        viewsWithIds.put(net.calmenex.tv.R.id.iv_sidebar_logo, 3);
        viewsWithIds.put(net.calmenex.tv.R.id.btn_home, 4);
        viewsWithIds.put(net.calmenex.tv.R.id.rv_sidebar_category, 5);
        viewsWithIds.put(net.calmenex.tv.R.id.top_bar, 6);
        viewsWithIds.put(net.calmenex.tv.R.id.layout_user_profile, 7);
        viewsWithIds.put(net.calmenex.tv.R.id.text_user_info, 8);
        viewsWithIds.put(net.calmenex.tv.R.id.text_time, 9);
        viewsWithIds.put(net.calmenex.tv.R.id.text_timezone, 10);
        viewsWithIds.put(net.calmenex.tv.R.id.text_date, 11);
        viewsWithIds.put(net.calmenex.tv.R.id.button_live, 12);
        viewsWithIds.put(net.calmenex.tv.R.id.button_search, 13);
        viewsWithIds.put(net.calmenex.tv.R.id.button_refresh, 14);
        viewsWithIds.put(net.calmenex.tv.R.id.button_settings, 15);
        viewsWithIds.put(net.calmenex.tv.R.id.button_multiview, 16);
        viewsWithIds.put(net.calmenex.tv.R.id.button_exit, 17);
        viewsWithIds.put(net.calmenex.tv.R.id.marquee_bar, 18);
        viewsWithIds.put(net.calmenex.tv.R.id.text_running_announcement, 19);
        viewsWithIds.put(net.calmenex.tv.R.id.layout_series_header, 20);
        viewsWithIds.put(net.calmenex.tv.R.id.text_series_title, 21);
        viewsWithIds.put(net.calmenex.tv.R.id.text_episode_count, 22);
        viewsWithIds.put(net.calmenex.tv.R.id.text_daftar_episode, 23);
        viewsWithIds.put(net.calmenex.tv.R.id.iv_series_poster, 24);
        viewsWithIds.put(net.calmenex.tv.R.id.rv_channels_grid, 25);
        viewsWithIds.put(net.calmenex.tv.R.id.loading, 26);
        viewsWithIds.put(net.calmenex.tv.R.id.text_loading_status, 27);
    }
    public MainBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 28 is one more than the highest slot in viewsWithIds, which is 27, so every mapped view
        // fits. An id added to the table needs a new slot and a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewsWithIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks a slot from viewsWithIds. For example, homeButton gets bindings[4],
        // the slot of btn_home, and channelsGrid gets bindings[25], the slot of rv_channels_grid.
        // Changing a slot in the table means changing the matching cast here; otherwise the wrong
        // view lands in a field or the cast throws ClassCastException.
        super(bindingComponent, root,
                (TextView) bindings[4], (ImageButton) bindings[17], (Button) bindings[12], (ImageButton) bindings[16], (ImageButton) bindings[14], (ImageButton) bindings[13], (ImageButton) bindings[15], (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[7], (ShimmerFrameLayout) bindings[26], (RecyclerView) bindings[25], (RecyclerView) bindings[5], (TextView) bindings[11], (TextView) bindings[27], (TextView) bindings[19], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, after the line above cleared
        // the root's plain tag, so the binding can be fetched later from its root view.
        root.setTag(net.calmenex.tv.R.id.dataBinding, this);
        // Comes last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    /**
     * Writes 2 instead of the 1 used by the other bindings. hasPendingBindings only tests for
     * nonzero, so both count as pending. requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a value set by invalidateAll on another
        // thread is seen here.
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    /**
     * Resets the flags to 0 under the same lock invalidateAll writes with.
     */
    @Override
    public void executeBindings() {
        // No views are bound from variables, so clearing the flags is all a rebind does.
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected and the value is
        // ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so there is nothing to handle here, and
        // returning false requests no rebind.
        return false;
    }
}
