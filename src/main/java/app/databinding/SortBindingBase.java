/*
 * Gives typed access to the two SwitchCompat toggles of setting_ch_fragment. The constructor
 * stores the views a subclass finds, and inflate creates the layout through DataBindingUtil under
 * a parent the caller chooses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SortBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final SwitchCompat sortByName;
    @NonNull
    public final SwitchCompat sortGroupTitleAz;

    public SortBindingBase(@NonNull Object component, @NonNull View root, @NonNull SwitchCompat sortByName, @NonNull SwitchCompat sortGroupTitleAz) {
        // 0 means no observable local fields are tracked.
        super(component, root, 0);
        this.sortByName = sortByName;
        this.sortGroupTitleAz = sortGroupTitleAz;
    }

    @NonNull
    public static SortBindingBase inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies root layout parameters, and attachToParent decides whether the root
        // is added to it now.
        return (SortBindingBase) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.setting_ch_fragment, parent, attachToParent);
    }
}
