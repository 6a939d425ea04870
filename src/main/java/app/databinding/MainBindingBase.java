/*
 * Holds typed, non-null references to the views of the activity_main layout, so callers reach them
 * as fields instead of looking each one up by id. A concrete subclass finds the views and passes
 * them to the constructor, which stores each one in a final field. The static inflate builds the
 * layout through DataBindingUtil and returns the binding it creates, which callers then use
 * through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class MainBindingBase extends ViewDataBinding {
    /**
     * Zero, the same value the constructor passes to ViewDataBinding as its count of observed
     * local fields.
     */
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final TextView homeButton;
    @NonNull
    public final ImageButton exitButton;
    @NonNull
    public final Button liveButton;
    @NonNull
    public final ImageButton multiviewButton;
    @NonNull
    public final ImageButton refreshButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ImageButton settingsButton;
    @NonNull
    public final ImageView mainBackground;
    @NonNull
    public final ImageView sidebarLogo;
    @NonNull
    public final LinearLayout userProfileLayout;
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;
    @NonNull
    public final RecyclerView channelsGrid;
    @NonNull
    public final RecyclerView sidebarCategories;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView loadingStatusText;
    @NonNull
    public final TextView marqueeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView timezoneText;
    @NonNull
    public final TextView userInfoText;

    public MainBindingBase(@NonNull Object component, @NonNull View root, @NonNull TextView homeButton, @NonNull ImageButton exitButton, @NonNull Button liveButton, @NonNull ImageButton multiviewButton, @NonNull ImageButton refreshButton, @NonNull ImageButton searchButton, @NonNull ImageButton settingsButton, @NonNull ImageView mainBackground, @NonNull ImageView sidebarLogo, @NonNull LinearLayout userProfileLayout, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull RecyclerView channelsGrid, @NonNull RecyclerView sidebarCategories, @NonNull TextView dateText, @NonNull TextView loadingStatusText, @NonNull TextView marqueeText, @NonNull TextView timeText, @NonNull TextView timezoneText, @NonNull TextView userInfoText) {
        // The 0 is the number of observable local fields ViewDataBinding tracks, so no field is
        // registered for change callbacks on this binding.
        super(component, root, 0);
        // Fields are assigned in parameter order. Seven parameters are TextViews and five are
        // ImageButtons, so an argument passed in the wrong slot still compiles and silently lands
        // in the wrong field.
        this.homeButton = homeButton;
        this.exitButton = exitButton;
        this.liveButton = liveButton;
        this.multiviewButton = multiviewButton;
        this.refreshButton = refreshButton;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
        this.mainBackground = mainBackground;
        this.sidebarLogo = sidebarLogo;
        this.userProfileLayout = userProfileLayout;
        this.loadingShimmer = loadingShimmer;
        this.channelsGrid = channelsGrid;
        this.sidebarCategories = sidebarCategories;
        this.dateText = dateText;
        this.loadingStatusText = loadingStatusText;
        this.marqueeText = marqueeText;
        this.timeText = timeText;
        this.timezoneText = timezoneText;
        this.userInfoText = userInfoText;
    }

    @NonNull
    public static MainBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the view comes back detached, and the caller
        // must attach getRoot itself, for example with setContentView. The cast succeeds only if
        // the binding DataBindingUtil creates for activity_main is a MainBindingBase.
        return (MainBindingBase) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.activity_main, null, false);
    }
}
