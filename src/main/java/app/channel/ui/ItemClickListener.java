/*
 * Click listener shared by two list adapters. It moves the adapter's selected position to the
 * clicked row, refreshes the old and new rows so their selection state redraws, then reports the
 * clicked item to the adapter's listener. The type code picks which adapter and holder classes the
 * untyped fields are cast to.
 */
package app.channel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.calmenex.tv.model.Category;
import net.calmenex.tv.model.Channel;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Type 0 means the quick channel list, and any other value is treated as the category
        // list; a mismatched adapter or holder raises ClassCastException at these casts.
        switch (type) {
            case 0: // QuickChannelAdapter
                var qca = (QuickChannelAdapter) adapter;
                var qcvh = (QuickChannelAdapter.QuickChannelViewHolder) holder;
                var c = (Channel) item;

                int prevIndex = qca.selectedPosition;
                qca.selectedPosition = qcvh.getAdapterPosition();
                // Both rows are notified: the old one to drop its selected look and the new one to
                // show it. When the same row is clicked twice, it is simply notified twice.
                qca.notifyItemChanged(prevIndex);
                qca.notifyItemChanged(qca.selectedPosition);

                // The selection still moves when the item is null; only the callback is skipped.
                if (c != null) {
                    qca.listener.onChannelClick(c);
                }

                break;

            default: // CategoryAdapter
                var ca = (CategoryAdapter) adapter;
                var cvh = (CategoryAdapter.CategoryViewHolder) holder;
                var cat = (Category) item;

                int prevPos = ca.selectedPosition;
                ca.selectedPosition = cvh.getAdapterPosition();
                ca.notifyItemChanged(prevPos);
                ca.notifyItemChanged(ca.selectedPosition);

                if (cat != null) {
                    // Unlike the channel callback, the category callback also receives the newly
                    // selected position.
                    ca.listener.onCategorySelected(ca.selectedPosition, cat);
                }

                break;
        }
    }
}
