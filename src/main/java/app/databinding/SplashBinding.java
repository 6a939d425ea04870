/*
 * Exposes the splash screen's views as eight final fields: the logo, shimmer wrapper, intro video,
 * activation input and button, and the status and user text views. inflate builds the splash
 * activity layout with no parent through DataBindingUtil, which returns the implementation
 * subclass that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SplashBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final EditText activationCodeInput;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final LinearLayout activationLayout;

  @NonNull
  public final ShimmerFrameLayout splashShimmer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView usersText;

  @NonNull
  public final VideoView introVideo;

  static {
    NONE = 0;
  }

  /**
   * Layout-style parameter names map to readable fields, for example etActivationCode to
   * activationCodeInput and shimmerSplashLogo to splashShimmer. The 0 means there are no observed
   * fields.
   */
  public SplashBinding(Object _bindingComponent, View _root,
      Button btnActivate, EditText etActivationCode, ImageView ivSplashLogo,
      LinearLayout layoutActivation, ShimmerFrameLayout shimmerSplashLogo, TextView textStatus,
      TextView textUsers, VideoView videoIntro) {
    super(_bindingComponent, _root, 0);
    this.activateButton = btnActivate;
    this.activationCodeInput = etActivationCode;
    this.splashLogo = ivSplashLogo;
    this.activationLayout = layoutActivation;
    this.splashShimmer = shimmerSplashLogo;
    this.statusText = textStatus;
    this.usersText = textUsers;
    this.introVideo = videoIntro;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return (SplashBinding) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.activity_splash, null, false);
  }
}
