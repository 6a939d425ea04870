package app.handlers;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MainBindingBase;
import app.databinding.SettingsDialogBinding;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.R;

/**
 * The type of target depends on mode: MainActivity for 0, Button for 1 and SettingsDialogBinding
 * otherwise. A wrong pairing throws ClassCastException on the first focus change.
 */
public final class MultiFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public MultiFocusListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The home button is sky blue while focused and turns orange when focus leaves.
                if (hasFocus) {
                    MainBindingBase binding = activity.binding;
                    if (binding != null) {
                        binding.homeButton.setBackgroundResource(R.drawable.rounded_block_sky_blue);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MainBindingBase binding = activity.binding;
                    if (binding != null) {
                        binding.homeButton.setBackgroundResource(R.drawable.rounded_block_orange_50);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 1: {
                Button button = (Button) target;
                // The button is orange while focused and dark gray otherwise.
                if (hasFocus) {
                    button.setBackgroundResource(R.drawable.rounded_block_orange);
                } else {
                    button.setBackgroundResource(R.drawable.rounded_block_dark_gray);
                }
                break;
            }
            default: {
                SettingsDialogBinding binding = (SettingsDialogBinding) target;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                if (hasFocus) {
                    binding.okButton.setBackgroundResource(R.drawable.rounded_block_orange);
                } else {
                    binding.okButton.setBackgroundResource(R.drawable.rounded_block_dark_gray);
                }
                break;
            }
        }
    }
}
