/*
 * Holds the recycler list and title text view of a channel list layout as final fields, which the
 * implementation subclass fills from its view lookup and passes to the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView titleText;

  public ChannelListBinding(Object _bindingComponent, View _root,
      RecyclerView channelList, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.channelList = channelList;
    this.titleText = titleText;
  }
}
