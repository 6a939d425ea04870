package app.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MainBindingBase;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.R;

/**
 * Create one instance per button. Gaining focus always shows sky blue, and losing it restores a
 * background chosen by which button this is.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final View button;
    public final MainActivity activity;

    public ButtonFocusListener(View button, MainActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(button, "$btn");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (hasFocus) {
            button.setBackgroundResource(R.drawable.rounded_block_sky_blue);
        } else {
            MainBindingBase binding = activity.binding;
            if (binding != null) {
                // While liveFirst is set, the LIVE button keeps its "on" background after losing
                // focus, so the filter state stays visible. This must match the drawables set in
                // the LIVE toggle.
                if (Intrinsics.areEqual(button, binding.liveButton) && activity.liveFirst) {
                    button.setBackgroundResource(R.drawable.button_live_on_background);
                } else {
                    MainBindingBase binding1 = activity.binding;
                    if (binding1 != null) {
                        if (Intrinsics.areEqual(button, binding1.liveButton)) {
                            button.setBackgroundResource(R.drawable.button_live_selector);
                        } else {
                            // Every button other than LIVE returns to the shared rounded
                            // background.
                            button.setBackgroundResource(R.drawable.button_rounded_background);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
