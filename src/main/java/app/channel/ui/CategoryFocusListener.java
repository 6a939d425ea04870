/*
 * Focus listener that forwards each focus change of a category row to
 * CategoryAdapter.updateItemBackground, passing the row position, adapter and view holder captured
 * when the listener was created.
 */
package app.channel.ui;

import android.view.View;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final CategoryAdapter owner;
    public final CategoryAdapter.CategoryViewHolder holder;
    /**
     * Fixed at construction; it is not re-read from the holder when focus changes.
     */
    public final int position;

    public CategoryFocusListener(int position, CategoryAdapter owner, CategoryAdapter.CategoryViewHolder holder) {
        this.position = position;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CategoryAdapter.updateItemBackground(position, owner, holder, hasFocus);
    }
}
