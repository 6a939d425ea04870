package app.handlers;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.channel.ui.CategoryAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import app.databinding.MainBindingBase;

import dialog.MultiViewDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.MainActivity.CategoryClickListener;
import net.calmenex.tv.R;
import net.calmenex.tv.extra.DeviceId;
import net.calmenex.tv.extra.Preferences;
import net.calmenex.tv.extra.ThemeHelper;
import net.calmenex.tv.model.Category;
import net.calmenex.tv.model.DataplResponse;
import net.calmenex.tv.model.Playlist;
import net.calmenex.tv.model.PlaylistSource;

/**
 * Mode 0 shows account info, 1 toggles the playlist source popup, 2 toggles LIVE-first ordering
 * and 3 refreshes the playlist. Any other mode opens the multi-view dialog.
 */
public final class MainActivityMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Preferences preferences = activity.preferences;
                // Blank stored values are replaced by fixed display defaults, so the account
                // dialog never shows an empty key, user or expiry.
                String key = preferences.getActivationKey();
                if (key == null || StringsKt.isBlank(key)) key = "apkv3";
                String user = preferences.getActivationUser();
                if (user == null || StringsKt.isBlank(user)) user = "FREE USER";
                String expired = preferences.getActivationExpired();
                if (expired == null || StringsKt.isBlank(expired)) expired = "LIFETIME";
                String deviceId = DeviceId.INSTANCE.raw();
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_user_account, null);
                Intrinsics.checkNotNullExpressionValue(viewDialog, "from(this).inflate(R.lay…ialog_user_account, null)");
                dialog.setContentView(viewDialog);
                // Each view is set only if its id is found, so a layout that lacks one of these
                // ids still shows without crashing.
                TextView tvName = viewDialog.findViewById(R.id.tv_user_name);
                if (tvName != null) tvName.setText(user);
                TextView tvCode = viewDialog.findViewById(R.id.tv_user_code);
                if (tvCode != null) tvCode.setText(key);
                TextView tvExpired = viewDialog.findViewById(R.id.tv_user_expired);
                if (tvExpired != null) tvExpired.setText(expired);
                TextView tvDeviceId = viewDialog.findViewById(R.id.tv_device_id);
                if (tvDeviceId != null) tvDeviceId.setText(deviceId);
                Button btnClose = viewDialog.findViewById(R.id.btn_close_account_info);
                if (btnClose != null) btnClose.setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.show();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ListPopupWindow existing = activity.playlistPopup;
                // If a popup exists and is showing, this click dismisses it. Otherwise a new popup
                // is built and replaces the stored one.
                if (existing != null && existing.isShowing()) {
                    // The field is read again before dismissing, and null is tolerated.
                    ListPopupWindow existingPopup = activity.playlistPopup;
                    if (existingPopup != null) {
                        existingPopup.dismiss();
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    Preferences prefs = activity.preferences;
                    // Entries come only from the cached JSON. Nothing is fetched over the network
                    // here.
                    String cachedPlaylist = prefs.getDataplJsonCache();
                    ArrayList entries = new ArrayList();
                    if (!StringsKt.isBlank(cachedPlaylist)) {
                        // Any parse or cast error is printed and swallowed. Rows added before the
                        // error are kept, and the HOME fallback below applies only if the list is
                        // still empty.
                        try {
                            DataplResponse plResponse = new Gson().fromJson(cachedPlaylist, DataplResponse.class);
                            Iterable activeSources = plResponse.getPlaylist();
                            if (activeSources != null) {
                                List activeList = new ArrayList();
                                for (Object obj : activeSources) {
                                    // Only sources whose status is true are offered, and they are
                                    // then sorted with SourceOrderComparator.
                                    if (((PlaylistSource) obj).getStatus()) {
                                        activeList.add(obj);
                                    }
                                }
                                activeSources = CollectionsKt.sortedWith(activeList, new SourceOrderComparator<>());
                            }
                            if (activeSources != null) {
                                for (PlaylistSource src : (Iterable<PlaylistSource>) activeSources) {
                                    String code = src.getCode();
                                    // Null code, name or URL become "home", "HOME" and "", so
                                    // every row holds three non-null strings.
                                    String rowCode = code != null ? code : "home";
                                    String name = src.getName();
                                    String rowName = name != null ? name : "HOME";
                                    String url = src.getUrl();
                                    String rowUrl = url != null ? url : "";
                                    entries.add(new Triple(rowCode, rowName, rowUrl));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (entries.isEmpty()) {
                        // The fallback uses the stored playlist source URL, so the popup always
                        // has at least one row.
                        entries.add(new Triple("home", "HOME", prefs.getPlaylistSourceUrl()));
                    }
                    ListPopupWindow listPopup = new ListPopupWindow(activity, null,
                            android.R.attr.listPopupWindowStyle, 0);
                    listPopup.setAdapter(new PlaylistSourceAdapter(activity, entries));
                    listPopup.setAnchorView(view);
                    listPopup.setWidth(view.getWidth());
                    // the popup is capped at 60% of the screen height
                    int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                    // Example: with heightPixels 1920, maxHeight is 1152. At density 2.0 each row
                    // is estimated at 90 px, so 13 rows (1170) exceed the cap and maxHeight is
                    // stored, while 12 rows (1080) leave the height untouched.
                    int maxHeight = (int) (screenHeight * 0.6);
                    // 45 dp per row is only an estimate. Actual row heights are not measured.
                    int estimatedItemHeight = (int) (45 * activity.getResources().getDisplayMetrics().density);
                    int estimatedContentHeight = entries.size() * estimatedItemHeight;
                    if (estimatedContentHeight > maxHeight) {
                        // Negative values are rejected unless they equal MATCH_PARENT or
                        // WRAP_CONTENT, as the message says.
                        if (maxHeight < 0 && maxHeight != ViewGroup.LayoutParams.WRAP_CONTENT && maxHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                        }
                        listPopup.setHeight(maxHeight);
                    }
                    // The popup is stored before it is shown, so the next click on the same button
                    // finds it and can dismiss it.
                    activity.playlistPopup = listPopup;
                    listPopup.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.rounded_block_sky_blue_50_outline));
                    listPopup.setDropDownGravity(Gravity.BOTTOM);
                    listPopup.setModal(true);
                    listPopup.setOnItemClickListener(new PlaylistItemClickListener(listPopup, entries, activity));
                    listPopup.show();
                    // The list view is read after show() and both uses are null-guarded, so a
                    // missing list view only skips the selector and the focus request.
                    ListView popupListView = listPopup.getListView();
                    if (popupListView != null) {
                        popupListView.setSelector(ThemeHelper.INSTANCE.getCursorDrawable(activity));
                    }
                    View focusView = listPopup.getListView();
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag flips first, and the branch below runs for the new value.
                activity.liveFirst = !activity.liveFirst;
                if (activity.liveFirst) {
                    MainBindingBase binding = activity.binding;
                    if (binding != null) {
                        binding.liveButton.setBackgroundResource(R.drawable.button_live_on_background);
                        Toast.makeText(activity, "Filter LIVE: ON", Toast.LENGTH_SHORT).show();
                        // When the activity holds no categories, the cached playlist is used
                        // instead. If both are null, only the button background and the toast
                        // change.
                        Iterable categorySource = activity.categories;
                        if (categorySource == null) {
                            categorySource = Playlist.Companion.getCached().getCategories();
                        }
                        if (categorySource != null) {
                            List filteredCategories = new ArrayList();
                            for (Object obj : categorySource) {
                                Collection chans = ((Category) obj).getChannels();
                                // Categories with a null or empty channel list are dropped in both
                                // states.
                                if (!(chans == null || chans.isEmpty())) {
                                    filteredCategories.add(obj);
                                }
                            }
                            ArrayList target = new ArrayList(filteredCategories);
                            if (activity.liveFirst) {
                                // categories matching "live" come first, the rest keep their order after them
                                List liveOnes = new ArrayList();
                                for (Object obj : filteredCategories) {
                                    String n = ((Category) obj).getName();
                                    String lowerName = n != null ? StringsKt.trim(n).toString() : null;
                                    // A null name gives null here. The first loop skips it and the
                                    // second treats it as false, so unnamed categories land with
                                    // the others.
                                    Boolean contains = lowerName != null ? StringsKt.startsWith(lowerName, "live", true) : null;
                                    if (contains != null && contains) {
                                        liveOnes.add(obj);
                                    }
                                }
                                List others = new ArrayList();
                                for (Object obj : filteredCategories) {
                                    String n = ((Category) obj).getName();
                                    String lowerName = n != null ? StringsKt.trim(n).toString() : null;
                                    Boolean contains = lowerName != null ? StringsKt.startsWith(lowerName, "live", true) : null;
                                    if (contains == null) {
                                        contains = false;
                                    }
                                    if (!contains) {
                                        others.add(obj);
                                    }
                                }
                                target = new ArrayList();
                                target.addAll(liveOnes);
                                target.addAll(others);
                            }
                            // Each toggle builds a new adapter. The first category is then
                            // selected so the channel list follows the new order, and an empty
                            // list selects nothing.
                            CategoryAdapter adapter = new CategoryAdapter(target, new CategoryClickListener(activity));
                            activity.categoryAdapter = adapter;
                            MainBindingBase b = activity.binding;
                            if (b != null) {
                                b.sidebarCategories.setAdapter(adapter);
                                if (!target.isEmpty()) {
                                    Object firstCategory = target.get(0);
                                    Intrinsics.checkNotNullExpressionValue(firstCategory, "workingCategories[0]");
                                    activity.selectCategory(0, (Category) firstCategory);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MainBindingBase binding = activity.binding;
                    if (binding != null) {
                        // Turning the filter off restores the selector background, which must
                        // match the drawable ButtonFocusListener restores when the LIVE button
                        // loses focus.
                        binding.liveButton.setBackgroundResource(R.drawable.button_live_selector);
                        Toast.makeText(activity, "Filter LIVE: OFF", Toast.LENGTH_SHORT).show();
                        Iterable categorySource = activity.categories;
                        if (categorySource == null) {
                            categorySource = Playlist.Companion.getCached().getCategories();
                        }
                        if (categorySource != null) {
                            List filteredCategories = new ArrayList();
                            for (Object obj : categorySource) {
                                Collection chans = ((Category) obj).getChannels();
                                if (!(chans == null || chans.isEmpty())) {
                                    filteredCategories.add(obj);
                                }
                            }
                            ArrayList targetList;
                            if (activity.liveFirst) {
                                List liveList = new ArrayList();
                                for (Object obj : filteredCategories) {
                                    String n = ((Category) obj).getName();
                                    String trimmed = n != null ? StringsKt.trim(n).toString() : null;
                                    Boolean contains = trimmed != null ? StringsKt.startsWith(trimmed, "live", true) : null;
                                    if (contains != null && contains) {
                                        liveList.add(obj);
                                    }
                                }
                                List otherList = new ArrayList();
                                for (Object obj : filteredCategories) {
                                    String n = ((Category) obj).getName();
                                    String trimmed = n != null ? StringsKt.trim(n).toString() : null;
                                    Boolean containsLive = trimmed != null ? StringsKt.startsWith(trimmed, "live", true) : null;
                                    if (containsLive == null) {
                                        containsLive = false;
                                    }
                                    if (!containsLive) {
                                        otherList.add(obj);
                                    }
                                }
                                targetList = new ArrayList();
                                targetList.addAll(liveList);
                                targetList.addAll(otherList);
                            } else {
                                // Without LIVE-first, the categories keep their source order after
                                // the empty ones are removed.
                                targetList = new ArrayList(filteredCategories);
                            }
                            CategoryAdapter newAdapter = new CategoryAdapter(targetList, new CategoryClickListener(activity));
                            activity.categoryAdapter = newAdapter;
                            MainBindingBase b = activity.binding;
                            if (b != null) {
                                b.sidebarCategories.setAdapter(newAdapter);
                                if (!targetList.isEmpty()) {
                                    Object firstCategory = targetList.get(0);
                                    Intrinsics.checkNotNullExpressionValue(firstCategory, "workingCategories[0]");
                                    activity.selectCategory(0, (Category) firstCategory);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshPlaylist();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike the search dialog, this one is added with a tag.
                DialogFragment md = new MultiViewDialogFragment();
                md.show(activity.getSupportFragmentManager(), "MultiViewModeDialog");
                break;
            }
        }
    }
}
