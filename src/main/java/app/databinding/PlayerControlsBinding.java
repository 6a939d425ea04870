/*
 * Exposes the player control overlay's views as eighteen final fields. These are the playback and
 * navigation image buttons, the ConstraintLayout root, the control, quick channel and seek bar
 * rows, a quick channel list with its title, and a spacer. bind attaches to an already inflated
 * view through DataBindingUtil, which returns the implementation subclass that fills these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageButton buttonExit;

  @NonNull
  public final ImageButton buttonForward;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final ImageButton buttonRewind;

  @NonNull
  public final ImageButton buttonVolume;

  /**
   * The root of the bound layout; the implementation passes slot 0 here.
   */
  @NonNull
  public final ConstraintLayout controlsRoot;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutQuickChannels;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final RecyclerView rvQuickChannels;

  @NonNull
  public final ImageButton screenMode;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View spacerControl;

  @NonNull
  public final TextView textQuickCategoryTitle;

  @NonNull
  public final ImageButton trackSelection;

  static {
    NONE = 0;
  }

  /**
   * Arguments arrive in alphabetical order of field name, not in layout order. Each is stored
   * unchanged in the field of the same name.
   */
  public PlayerControlsBinding(Object _bindingComponent, View _root,
      ImageButton buttonExit, ImageButton buttonForward, ImageButton buttonLock,
      ImageButton buttonNext, ImageButton buttonPrevious, ImageButton buttonRewind,
      ImageButton buttonVolume, ConstraintLayout controlsRoot,
      ImageButton exoPause, ImageButton exoPlay,
      LinearLayout layoutControl, LinearLayout layoutQuickChannels, LinearLayout layoutSeekbar,
      RecyclerView rvQuickChannels, ImageButton screenMode, View spacerControl,
      TextView textQuickCategoryTitle, ImageButton trackSelection) {
    super(_bindingComponent, _root, 0);
    this.buttonExit = buttonExit;
    this.buttonForward = buttonForward;
    this.buttonLock = buttonLock;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.buttonRewind = buttonRewind;
    this.buttonVolume = buttonVolume;
    this.controlsRoot = controlsRoot;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.layoutControl = layoutControl;
    this.layoutQuickChannels = layoutQuickChannels;
    this.layoutSeekbar = layoutSeekbar;
    this.rvQuickChannels = rvQuickChannels;
    this.screenMode = screenMode;
    this.spacerControl = spacerControl;
    this.textQuickCategoryTitle = textQuickCategoryTitle;
    this.trackSelection = trackSelection;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View view) {
    return (PlayerControlsBinding) DataBindingUtil.bind(view);
  }
}
