/*
 * Gives typed access to the setting_app_fragment layout: twelve LinearLayout cards and four
 * SwitchCompat toggles. A subclass finds the views and hands them to the constructor, which stores
 * each one in a final field. The static inflate creates the layout through DataBindingUtil under a
 * parent the caller chooses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * Zero, matching the count of observed local fields passed to the super constructor.
     */
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final LinearLayout cardAmber;
    @NonNull
    public final LinearLayout cardBiru;
    @NonNull
    public final LinearLayout cardHijau;
    @NonNull
    public final LinearLayout cardMerah;
    @NonNull
    public final LinearLayout cardRow2;
    @NonNull
    public final LinearLayout cardRow3;
    @NonNull
    public final LinearLayout cardRow4;
    @NonNull
    public final LinearLayout cardRow5;
    @NonNull
    public final LinearLayout cardRow6;
    @NonNull
    public final LinearLayout cardRow7;
    @NonNull
    public final LinearLayout cardRow8;
    @NonNull
    public final LinearLayout cardUngu;
    @NonNull
    public final SwitchCompat launchAtBootSwitch;
    @NonNull
    public final SwitchCompat openLastWatchedSwitch;
    @NonNull
    public final SwitchCompat optimizePrebufferSwitch;
    @NonNull
    public final SwitchCompat reverseNavigationSwitch;

    public SettingsBindingBase(@NonNull Object component, @NonNull View root, @NonNull LinearLayout cardAmber, @NonNull LinearLayout cardBiru, @NonNull LinearLayout cardHijau, @NonNull LinearLayout cardMerah, @NonNull LinearLayout cardRow2, @NonNull LinearLayout cardRow3, @NonNull LinearLayout cardRow4, @NonNull LinearLayout cardRow5, @NonNull LinearLayout cardRow6, @NonNull LinearLayout cardRow7, @NonNull LinearLayout cardRow8, @NonNull LinearLayout cardUngu, @NonNull SwitchCompat launchAtBootSwitch, @NonNull SwitchCompat openLastWatchedSwitch, @NonNull SwitchCompat optimizePrebufferSwitch, @NonNull SwitchCompat reverseNavigationSwitch) {
        // No observable local fields are tracked.
        super(component, root, 0);
        // All twelve card parameters are LinearLayouts and all four toggles are SwitchCompats, so
        // arguments passed out of order still compile. Keep each argument in the slot of its
        // field.
        this.cardAmber = cardAmber;
        this.cardBiru = cardBiru;
        this.cardHijau = cardHijau;
        this.cardMerah = cardMerah;
        this.cardRow2 = cardRow2;
        this.cardRow3 = cardRow3;
        this.cardRow4 = cardRow4;
        this.cardRow5 = cardRow5;
        this.cardRow6 = cardRow6;
        this.cardRow7 = cardRow7;
        this.cardRow8 = cardRow8;
        this.cardUngu = cardUngu;
        this.launchAtBootSwitch = launchAtBootSwitch;
        this.openLastWatchedSwitch = openLastWatchedSwitch;
        this.optimizePrebufferSwitch = optimizePrebufferSwitch;
        this.reverseNavigationSwitch = reverseNavigationSwitch;
    }

    @NonNull
    public static SettingsBindingBase inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root, and attachToParent decides whether
        // the root is added to it now. In a fragment's onCreateView, passing the container with
        // false lets the fragment manager attach the view.
        return (SettingsBindingBase) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.setting_app_fragment, parent, attachToParent);
    }
}
