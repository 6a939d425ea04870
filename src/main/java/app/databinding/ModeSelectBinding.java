/*
 * Exposes the four buttons of a mode selection dialog layout as final fields. inflate goes through
 * DataBindingUtil, which returns the matching implementation subclass that fills them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ModeSelectBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final Button mode2Button;

  @NonNull
  public final Button mode4Button;

  @NonNull
  public final Button mode6Button;

  @NonNull
  public final Button modeBackButton;

  static {
    NONE = 0;
  }

  public ModeSelectBinding(Object _bindingComponent, View _root,
      Button btnMode2, Button btnMode4, Button btnMode6, Button btnModeBack) {
    // The 0 tells the base binding that there are no observed fields to track.
    super(_bindingComponent, _root, 0);
    this.mode2Button = btnMode2;
    this.mode4Button = btnMode4;
    this.mode6Button = btnMode6;
    this.modeBackButton = btnModeBack;
  }

  @NonNull
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ModeSelectBinding) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.dialog_multiview_mode, parent, attachToParent);
  }
}
