/*
 * Gives typed access to the activity_multiview layout: six PlayerViews, six add buttons, six
 * full-screen buttons, an exit button and three Guidelines. A subclass finds the views and passes
 * them to the constructor, which stores each one in a final field. The static inflate creates the
 * layout through DataBindingUtil and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class MultiviewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton addButton1;
    @NonNull
    public final ImageButton addButton2;
    @NonNull
    public final ImageButton addButton3;
    @NonNull
    public final ImageButton addButton4;
    @NonNull
    public final ImageButton addButton5;
    @NonNull
    public final ImageButton addButton6;
    @NonNull
    public final ImageButton exitMultiviewButton;
    @NonNull
    public final ImageButton fullscreenButton1;
    @NonNull
    public final ImageButton fullscreenButton2;
    @NonNull
    public final ImageButton fullscreenButton3;
    @NonNull
    public final ImageButton fullscreenButton4;
    @NonNull
    public final ImageButton fullscreenButton5;
    @NonNull
    public final ImageButton fullscreenButton6;
    @NonNull
    public final Guideline horizontalGuideline;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final PlayerView playerView1;
    @NonNull
    public final PlayerView playerView2;
    @NonNull
    public final PlayerView playerView3;
    @NonNull
    public final PlayerView playerView4;
    @NonNull
    public final PlayerView playerView5;
    @NonNull
    public final PlayerView playerView6;

    public MultiviewBindingBase(@NonNull Object component, @NonNull View root, @NonNull ImageButton addButton1, @NonNull ImageButton addButton2, @NonNull ImageButton addButton3, @NonNull ImageButton addButton4, @NonNull ImageButton addButton5, @NonNull ImageButton addButton6, @NonNull ImageButton exitMultiviewButton, @NonNull ImageButton fullscreenButton1, @NonNull ImageButton fullscreenButton2, @NonNull ImageButton fullscreenButton3, @NonNull ImageButton fullscreenButton4, @NonNull ImageButton fullscreenButton5, @NonNull ImageButton fullscreenButton6, @NonNull Guideline horizontalGuideline, @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline, @NonNull PlayerView playerView1, @NonNull PlayerView playerView2, @NonNull PlayerView playerView3, @NonNull PlayerView playerView4, @NonNull PlayerView playerView5, @NonNull PlayerView playerView6) {
        // 0 tells ViewDataBinding to track no observable local fields.
        super(component, root, 0);
        // Thirteen parameters share the ImageButton type, so swapped arguments compile. The
        // numeric suffix of each parameter must match the field it is assigned to.
        this.addButton1 = addButton1;
        this.addButton2 = addButton2;
        this.addButton3 = addButton3;
        this.addButton4 = addButton4;
        this.addButton5 = addButton5;
        this.addButton6 = addButton6;
        this.exitMultiviewButton = exitMultiviewButton;
        this.fullscreenButton1 = fullscreenButton1;
        this.fullscreenButton2 = fullscreenButton2;
        this.fullscreenButton3 = fullscreenButton3;
        this.fullscreenButton4 = fullscreenButton4;
        this.fullscreenButton5 = fullscreenButton5;
        this.fullscreenButton6 = fullscreenButton6;
        this.horizontalGuideline = horizontalGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.playerView1 = playerView1;
        this.playerView2 = playerView2;
        this.playerView3 = playerView3;
        this.playerView4 = playerView4;
        this.playerView5 = playerView5;
        this.playerView6 = playerView6;
    }

    @NonNull
    public static MultiviewBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent and without attaching it, so the caller attaches
        // getRoot itself. The cast holds only if the binding DataBindingUtil creates for
        // activity_multiview is a MultiviewBindingBase.
        return (MultiviewBindingBase) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.activity_multiview, null, false);
    }
}
