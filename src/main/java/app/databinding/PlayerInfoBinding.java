/*
 * Exposes the player screen's category and channel text views, their info row and a media3
 * PlayerView as final fields. inflate builds the player activity layout with no parent through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class PlayerInfoBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final PlayerView playerView;

  static {
    NONE = 0;
  }

  public PlayerInfoBinding(Object _bindingComponent, View _root,
      TextView categoryName, TextView channelName, LinearLayout layoutInfo, PlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.categoryName = categoryName;
    this.channelName = channelName;
    this.layoutInfo = layoutInfo;
    this.playerView = playerView;
  }

  @NonNull
  public static PlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return (PlayerInfoBinding) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.activity_player, null, false);
  }
}
