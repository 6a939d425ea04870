/*
 * Abstract base for the button-style channel binding. It holds the Button plus the channel,
 * handler, row and column that subclass setters fill and click callbacks read.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.channel.ui.ChannelActionListener;

import net.calmenex.tv.model.Channel;

public abstract class ChannelItemBinding extends ViewDataBinding {
   public final Button button;
   public Channel channel;
   /**
    * Null until setClickHandler is called; the subclass click callbacks ignore events while it is
    * null.
    */
   public ChannelActionListener clickHandler;
   public int column;
   public int row;

   public ChannelItemBinding(Object bindingComponent, View view, Button button) {
      super(bindingComponent, view, 0);
      this.button = button;
   }

   public abstract boolean setChannel(Channel channel);

   public abstract void setColumn(int column);

   public abstract void setClickHandler(ChannelActionListener clickHandler);

   public abstract void setRow(int row);
}
