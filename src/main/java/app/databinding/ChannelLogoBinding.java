/*
 * Abstract base for the card-style channel binding. It holds the logo ImageView and the name
 * TextView, plus the channel, handler, row and column that subclass setters store and click
 * callbacks read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.channel.ui.ChannelActionListener;

import net.calmenex.tv.model.Channel;

public abstract class ChannelLogoBinding extends ViewDataBinding {
   public Channel channel;
   public ChannelActionListener clickHandler;
   public int column;
   public final ImageView logoImage;
   public final TextView nameText;
   /**
    * Row and column stay 0 until setRow and setColumn are called, so a click before then reports
    * position 0, 0.
    */
   public int row;

   public ChannelLogoBinding(Object bindingComponent, View view, ImageView logoImage, TextView nameText) {
      super(bindingComponent, view, 0);
      this.logoImage = logoImage;
      this.nameText = nameText;
   }

   public abstract boolean setChannel(Channel channel);

   public abstract void setColumn(int column);

   public abstract void setClickHandler(ChannelActionListener clickHandler);

   public abstract void setRow(int row);
}
