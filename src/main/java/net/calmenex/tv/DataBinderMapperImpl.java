/*
 * Turns a layout resource id plus its inflated root view into the generated binding object for
 * that layout, and turns a root view's tag string back into a layout id. getDataBinder maps the
 * resource id through layoutIds to a local case number from 1 to 17. It then checks that the
 * view's tag names the same layout before it constructs the binding. getLayoutId runs the other
 * way through InnerLayoutIdLookup. Layouts this class does not know give null or 0, which leaves
 * them to the mapper returned by collectDependencies.
 */
package net.calmenex.tv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutFragmentBinding;
import app.databinding.ChannelButtonBinding;
import app.databinding.ChannelCardBinding;
import app.databinding.DummyChannelListBinding;
import app.databinding.ChannelListBindingImpl;
import app.databinding.CheckableChannelBinding;
import app.databinding.MainBindingImpl;
import app.databinding.ModeSelectBindingImpl;
import app.databinding.MultiviewBindingImpl;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.PlayerInfoBindingImpl;
import app.databinding.SearchFragmentBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.SettingsDialogBindingImpl;
import app.databinding.SortBindingImpl;
import app.databinding.SourceListBindingImpl;
import app.databinding.SplashBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the case numbers that getDataBinder switches on.
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean the layout is not listed. Adding a layout takes an entry here, a matching case in the
   * switch and a tag entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(17);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_multiview, 2);
    layoutIds.put(R.layout.activity_player, 3);
    layoutIds.put(R.layout.activity_splash, 4);
    layoutIds.put(R.layout.custom_control, 5);
    layoutIds.put(R.layout.dialog_multiview_mode, 6);
    layoutIds.put(R.layout.item_category, 7);
    layoutIds.put(R.layout.item_category_dummy, 8);
    layoutIds.put(R.layout.item_channel, 9);
    layoutIds.put(R.layout.item_channel_card, 10);
    layoutIds.put(R.layout.item_source, 11);
    layoutIds.put(R.layout.search_dialog, 12);
    layoutIds.put(R.layout.setting_about_fragment, 13);
    layoutIds.put(R.layout.setting_app_fragment, 14);
    layoutIds.put(R.layout.setting_ch_fragment, 15);
    layoutIds.put(R.layout.setting_dialog, 16);
    layoutIds.put(R.layout.setting_sources_fragment, 17);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_channel gives 9, and any id not put into layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown ids skip the tag check and the switch and reach the null return, so a view from
    // another layout never has to carry a tag here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails with an unchecked
      // exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0" of its own layout; any other tag throws
      // IllegalArgumentException naming the layout and the tag received. Traced: item_channel maps
      // to 9, a view tagged "layout/item_channel_0" gets a new ChannelButtonBinding, and the same
      // view tagged "layout/item_source_0" throws.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_multiview_0".equals(tag)) {
            return new MultiviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiview is invalid. Received: " + tag);
        }
        case  3: {
          // Binding class names do not follow layout names: activity_player builds a
          // PlayerInfoBindingImpl and custom_control a PlayerControlsBindingImpl, so find a case
          // by its layout name before changing it.
          if ("layout/activity_player_0".equals(tag)) {
            return new PlayerInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/custom_control_0".equals(tag)) {
            return new PlayerControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_control is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_multiview_mode_0".equals(tag)) {
            return new ModeSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiview_mode is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_category_0".equals(tag)) {
            return new ChannelListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_category_dummy_0".equals(tag)) {
            return new DummyChannelListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_dummy is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ChannelButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_channel_card_0".equals(tag)) {
            return new ChannelCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_card is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_source_0".equals(tag)) {
            return new CheckableChannelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_source is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/search_dialog_0".equals(tag)) {
            return new SearchFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_dialog is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/setting_about_fragment_0".equals(tag)) {
            return new AboutFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_about_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/setting_app_fragment_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_app_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/setting_ch_fragment_0".equals(tag)) {
            return new SortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_ch_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/setting_dialog_0".equals(tag)) {
            return new SettingsDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/setting_sources_fragment_0".equals(tag)) {
            return new SourceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_sources_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only ids outside layoutIds get here, because every listed case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns before any lookup, so views[0] is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws. Every
    // other path returns null, including a known layout with a valid tag, because no case here
    // builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without loading the lookup table.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. For example,
    // "layout/setting_dialog_0" yields R.layout.setting_dialog, and an unlisted tag yields null,
    // which becomes 0. Feeding the returned id back into getDataBinder reaches the case that
    // expects that same tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null, since this mapper keeps no table from binding variable ids to names.
    return null;
  }

  /**
   * Holder for the tag-to-layout map. The JVM initializes a nested class on first use, so the 17
   * entries are filled only when getLayoutId first needs them, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the exact strings that getDataBinder compares tags against, so a renamed layout
     * needs both places changed together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_multiview_0", R.layout.activity_multiview);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/custom_control_0", R.layout.custom_control);
      sKeys.put("layout/dialog_multiview_mode_0", R.layout.dialog_multiview_mode);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_dummy_0", R.layout.item_category_dummy);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_channel_card_0", R.layout.item_channel_card);
      sKeys.put("layout/item_source_0", R.layout.item_source);
      sKeys.put("layout/search_dialog_0", R.layout.search_dialog);
      sKeys.put("layout/setting_about_fragment_0", R.layout.setting_about_fragment);
      sKeys.put("layout/setting_app_fragment_0", R.layout.setting_app_fragment);
      sKeys.put("layout/setting_ch_fragment_0", R.layout.setting_ch_fragment);
      sKeys.put("layout/setting_dialog_0", R.layout.setting_dialog);
      sKeys.put("layout/setting_sources_fragment_0", R.layout.setting_sources_fragment);
    }
  }
}
