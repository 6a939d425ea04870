/*
 * Concrete binding for setting_app_fragment, whose root is a NestedScrollView. A static table
 * gives each view id a slot from 1 to 16, and mapBindings fills a 17-entry array from the inflated
 * tree. The private constructor casts the slots into the base fields, tags the root with this
 * binding and calls invalidateAll. With no variables or observed fields, rebinding only clears
 * pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class SettingsBindingImpl extends SettingsBindingBase {

    /**
     * The four switches take slots 1 to 4 and the twelve cards take slots 5 to 16; slot 0 holds
     * the root.
     */
    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    /**
     * -1L has every bit set, so hasPendingBindings reports pending from the start until
     * executeBindings clears it.
     */
    public long pendingFlags = -1L;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.calmenex.tv.R.id.launch_at_boot, 1);
        viewsWithIds.put(net.calmenex.tv.R.id.open_last_watched, 2);
        viewsWithIds.put(net.calmenex.tv.R.id.optimize_prebuffer, 3);
        viewsWithIds.put(net.calmenex.tv.R.id.reverse_navigation, 4);
        viewsWithIds.put(net.calmenex.tv.R.id.card_ungu, 5);
        viewsWithIds.put(net.calmenex.tv.R.id.card_biru, 6);
        viewsWithIds.put(net.calmenex.tv.R.id.card_merah, 7);
        viewsWithIds.put(net.calmenex.tv.R.id.card_hijau, 8);
        viewsWithIds.put(net.calmenex.tv.R.id.card_amber, 9);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_2, 10);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_3, 11);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_4, 12);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_5, 13);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_6, 14);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_7, 15);
        viewsWithIds.put(net.calmenex.tv.R.id.card_row_8, 16);
    }
    public SettingsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. cardAmber takes
        // bindings[9], cardBiru 6, cardHijau 8 and cardMerah 7. The row cards take 10 to 16 in
        // order and cardUngu takes 5, followed by the four switches from slots 1 to 4.
        super(bindingComponent, root,
                (LinearLayout) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[5], (SwitchCompat) bindings[1], (SwitchCompat) bindings[2], (SwitchCompat) bindings[3], (SwitchCompat) bindings[4]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // The binding is found again from the root through this keyed tag; the root's plain tag
        // was cleared on the line above.
        root.setTag(net.calmenex.tv.R.id.dataBinding, this);
        // Comes last, so every field is set before a rebind is requested.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock, then calls requestRebind after releasing it.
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
        // Reads under the lock the writers use.
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    /**
     * Clears every flag. The lock orders this against the writes in invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is handled, and returning false requests no rebind.
        return false;
    }
}
