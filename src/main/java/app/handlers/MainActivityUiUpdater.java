package app.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MainBindingBase;

import net.calmenex.tv.MainActivity;

public final class MainActivityUiUpdater implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainActivityUiUpdater(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainBindingBase binding = activity.binding;
                if (binding != null) {
                    // The shimmer is hidden only if the status text equals "Sukses" at the moment
                    // this runs. Any other text leaves it visible.
                    if (Intrinsics.areEqual(binding.loadingStatusText.getText(), "Sukses")) {
                        MainBindingBase b = activity.binding;
                        if (b != null) {
                            // GONE, so the shimmer also stops taking layout space.
                            b.loadingShimmer.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainBindingBase binding = activity.binding;
                if (binding != null) {
                    // Mode 1 and every other mode set the same fixed marquee text.
                    binding.marqueeText.setText("Selamat Datang di Layarku V3");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainBindingBase binding = activity.binding;
                if (binding != null) {
                    binding.marqueeText.setText("Selamat Datang di Layarku V3");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
        }
    }
}
