package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two sort switches. Both are final, set once and annotated non-null.
 */
public abstract class SortBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final SwitchCompat sortByName;
    @NonNull
    public final SwitchCompat sortGroupTitleAz;

    /**
     * SortBindingImpl passes slot 1 then slot 2 in this order. Both are SwitchCompat, so a swap
     * would compile unnoticed.
     */
    public SortBindingBase(@NonNull Object component, @NonNull View root, @NonNull SwitchCompat sortByName, @NonNull SwitchCompat sortGroupTitleAz) {
        super(0, root, component);
        this.sortByName = sortByName;
        this.sortGroupTitleAz = sortGroupTitleAz;
    }
}
