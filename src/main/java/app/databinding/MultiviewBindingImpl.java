/*
 * Concrete binding for activity_multiview. A static table assigns each view id a slot from 1 to
 * 22, and mapBindings fills a 23-entry array from the inflated tree. The private constructor casts
 * the slots into the base fields, tags the root with this binding and calls invalidateAll. With no
 * variables and no observed fields, a rebind only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public final class MultiviewBindingImpl extends MultiviewBindingBase {

    /**
     * Player views take slots 1 to 6. Add and full-screen buttons alternate over slots 7 to 18,
     * with add_1 at 7 and fullscreen_1 at 8. Guidelines take slots 19 to 21 and the exit button
     * takes slot 22, while slot 0 holds the root.
     */
    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    /**
     * -1L sets every bit, so hasPendingBindings reads pending until executeBindings clears it.
     */
    public long pendingFlags = -1L;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_1, 1);
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_2, 2);
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_3, 3);
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_4, 4);
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_5, 5);
        viewsWithIds.put(net.calmenex.tv.R.id.player_view_6, 6);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_1, 7);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_1, 8);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_2, 9);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_2, 10);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_3, 11);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_3, 12);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_4, 13);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_4, 14);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_5, 15);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_5, 16);
        viewsWithIds.put(net.calmenex.tv.R.id.button_add_6, 17);
        viewsWithIds.put(net.calmenex.tv.R.id.button_fullscreen_6, 18);
        viewsWithIds.put(net.calmenex.tv.R.id.guideline_horizontal, 19);
        viewsWithIds.put(net.calmenex.tv.R.id.guideline_vertical_left, 20);
        viewsWithIds.put(net.calmenex.tv.R.id.guideline_vertical_right, 21);
        viewsWithIds.put(net.calmenex.tv.R.id.button_exit_multiview, 22);
    }
    public MultiviewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 23 is the highest slot, 22, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewsWithIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private MultiviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. addButton1 to addButton6
        // take the odd slots 7 to 17, exitMultiviewButton takes slot 22, and fullscreenButton1 to
        // fullscreenButton6 take the even slots 8 to 18.
        super(bindingComponent, root,
                (ImageButton) bindings[7], (ImageButton) bindings[9], (ImageButton) bindings[11], (ImageButton) bindings[13], (ImageButton) bindings[15], (ImageButton) bindings[17], (ImageButton) bindings[22], (ImageButton) bindings[8], (ImageButton) bindings[10], (ImageButton) bindings[12], (ImageButton) bindings[14], (ImageButton) bindings[16], (ImageButton) bindings[18], (Guideline) bindings[19], (Guideline) bindings[20], (Guideline) bindings[21], (PlayerView) bindings[1], (PlayerView) bindings[2], (PlayerView) bindings[3], (PlayerView) bindings[4], (PlayerView) bindings[5], (PlayerView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed dataBinding tag lets the binding be fetched from its root view; the root's
        // plain tag was cleared on the line above.
        root.setTag(net.calmenex.tv.R.id.dataBinding, this);
        // Called only after every field is assigned, so a requested rebind finds the binding
        // complete.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock and calls requestRebind after releasing it. Only nonzero
     * matters to hasPendingBindings.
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
        // Reads under the lock that invalidateAll and executeBindings write with.
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from variables, so clearing the flags completes the rebind.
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
        // No local fields are observed, so there is no change to handle and no rebind is
        // requested.
        return false;
    }
}
