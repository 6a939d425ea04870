package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.text.StringsKt;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.extra.Preferences;

/**
 * Switches the playlist source when a popup entry is picked. The position must index
 * listToDisplay, and each element must be a Triple, or the cast throws.
 */
public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final ListPopupWindow listPopupWindow;
    public final ArrayList listToDisplay;
    public final MainActivity activity;

    public PlaylistItemClickListener(ListPopupWindow listPopupWindow, ArrayList listToDisplay, MainActivity activity) {
        this.listPopupWindow = listPopupWindow;
        this.listToDisplay = listToDisplay;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.listPopupWindow.dismiss();
        // Each entry holds the source code, display name and source url.
        Triple entry = (Triple) this.listToDisplay.get(position);
        String code = (String) entry.getFirst();
        String name = (String) entry.getSecond();
        String url = (String) entry.getThird();
        Preferences preferences = this.activity.preferences;
        preferences.setPlaylistSourceCode(code);
        // When url is blank, the stored url is kept and only the source code changes.
        preferences.setPlaylistSourceUrl(StringsKt.isBlank(url) ? preferences.getPlaylistSourceUrl() : url);
        this.activity.binding.homeButton.setText(name);
        // Both preferences and the shown name are updated before the reload is started.
        this.activity.refreshPlaylist();
    }
}
