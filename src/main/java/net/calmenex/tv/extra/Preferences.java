/*
 * Gives typed getters and setters for each app setting over the "preferences" SharedPreferences
 * file, keeping no values of its own, so every instance sees the others' writes at once. Each
 * setter calls apply, which writes to disk asynchronously but is visible to the next read. The
 * last watched PlayData and the Source list are stored as Gson JSON strings; the rest use native
 * types. Defaults live only in the getters, so changing one changes what users see for any key
 * they never set.
 */
package net.calmenex.tv.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.calmenex.tv.App;
import net.calmenex.tv.model.PlayData;
import net.calmenex.tv.model.Source;

/**
 * The app settings, read and written straight through to SharedPreferences. A Java class so that
 * Kotlin can use both getX()/setX() and property syntax; booleans use getX, not isX.
 */
public class Preferences {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public Preferences() {
        // Every instance opens the same file, so the PlayerActivity's watched channel is visible
        // to any other Preferences.
        prefs = App.AppUtils.INSTANCE.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Private helpers; each setter opens its own editor, so setting several values means several
     * apply calls.
     */
    private String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The activation values default to null, meaning never set; other text settings default to an
     * empty string, except the theme.
     */
    public String getActivationKey() { return getString("activationKey", null); }
    public void setActivationKey(String value) { putString("activationKey", value); }

    public String getActivationUser() { return getString("activationUser", null); }
    public void setActivationUser(String value) { putString("activationUser", value); }

    public String getActivationExpired() { return getString("activationExpired", null); }
    public void setActivationExpired(String value) { putString("activationExpired", value); }

    public String getAppThemeColor() { return getString("appThemeColor", "Merah"); }
    public void setAppThemeColor(String value) { putString("appThemeColor", value); }

    public String getCountryId() { return getString("countryId", ""); }
    public void setCountryId(String value) { putString("countryId", value); }

    public String getDataplJsonCache() { return getString("dataplJsonCache", ""); }
    public void setDataplJsonCache(String value) { putString("dataplJsonCache", value); }

    public String getPlaylistSourceCode() { return getString("playlistSourceCode", ""); }
    public void setPlaylistSourceCode(String value) { putString("playlistSourceCode", value); }

    public String getPlaylistSourceUrl() { return getString("playlistSourceUrl", ""); }
    public void setPlaylistSourceUrl(String value) { putString("playlistSourceUrl", value); }

    /** Grid columns of the channel cards, 2 to 8. */
    public int getGridRows() { return prefs.getInt("gridRows", 5); }
    /**
     * Any int is stored; nothing here clamps it.
     */
    public void setGridRows(int value) { prefs.edit().putInt("gridRows", value).apply(); }

    // Defaults follow the settings screen's flags: optimizePrebuffer and sortChannel start true.
    public boolean getLaunchAtBoot() { return getBoolean("launchAtBoot", false); }
    /**
     * Each flag is one key; its getter's default applies until its setter first runs.
     */
    public void setLaunchAtBoot(boolean value) { putBoolean("launchAtBoot", value); }

    public boolean getPlayLastWatched() { return getBoolean("playLastWatched", false); }
    public void setPlayLastWatched(boolean value) { putBoolean("playLastWatched", value); }

    public boolean getSortFavorite() { return getBoolean("sortFavorite", false); }
    public void setSortFavorite(boolean value) { putBoolean("sortFavorite", value); }

    public boolean getSortCategory() { return getBoolean("sortCategory", false); }
    public void setSortCategory(boolean value) { putBoolean("sortCategory", value); }

    public boolean getSortChannel() { return getBoolean("sortChannel", true); }
    public void setSortChannel(boolean value) { putBoolean("sortChannel", value); }

    public boolean getSortActual() { return getBoolean("sortActual", false); }
    public void setSortActual(boolean value) { putBoolean("sortActual", value); }

    public boolean getOptimizePrebuffer() { return getBoolean("optimizePrebuffer", true); }
    public void setOptimizePrebuffer(boolean value) { putBoolean("optimizePrebuffer", value); }

    public boolean getReverseNavigation() { return getBoolean("reverseNavigation", false); }
    public void setReverseNavigation(boolean value) { putBoolean("reverseNavigation", value); }

    public boolean getSortChannelByName() { return getBoolean("sortChannelByName", false); }
    public void setSortChannelByName(boolean value) { putBoolean("sortChannelByName", value); }

    public boolean getSortGroupTitleAZ() { return getBoolean("sortGroupTitleAZ", false); }
    public void setSortGroupTitleAZ(boolean value) { putBoolean("sortGroupTitleAZ", value); }

    /** The last channel played, stored as JSON; null when none. */
    public PlayData getWatched() {
        String json = getString("watched", null);
        // Unparsable JSON makes Gson throw out of this getter; nothing here catches it.
        return json == null ? null : gson.fromJson(json, PlayData.class);
    }

    /**
     * Putting null removes the key, so getWatched returns null afterwards.
     */
    public void setWatched(PlayData value) { putString("watched", value == null ? null : gson.toJson(value)); }

    /** The user-added playlist sources, stored as JSON; null when none. */
    public List<Source> getSources() {
        String json = getString("sources", null);
        // The TypeToken keeps the element type, so the list holds Source objects rather than
        // generic maps.
        return json == null ? null : gson.fromJson(json, new TypeToken<List<Source>>() {}.getType());
    }

    /**
     * As with watched, null removes the key.
     */
    public void setSources(List<Source> value) { putString("sources", value == null ? null : gson.toJson(value)); }
}
