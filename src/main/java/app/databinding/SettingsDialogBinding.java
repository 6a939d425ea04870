/*
 * Exposes the settings dialog's container, tab bar, pager and three buttons as final fields, which
 * the implementation subclass fills from its id lookup. The base binding is told there are no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class SettingsDialogBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout dialogSettingsContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button updateApkButton;

  @NonNull
  public final ViewPager viewPager;

  static {
    NONE = 0;
  }

  /**
   * Parameter names differ from field names: btnUpdateApk becomes updateApkButton,
   * settingCancelButton becomes cancelButton, settingOkButton becomes okButton, settingTabLayout
   * becomes tabLayout and settingViewPager becomes viewPager.
   */
  public SettingsDialogBinding(Object _bindingComponent, View _root,
      Button btnUpdateApk, LinearLayout dialogSettingsContainer, Button settingCancelButton,
      Button settingOkButton, TabLayout settingTabLayout, ViewPager settingViewPager) {
    super(_bindingComponent, _root, 0);
    this.updateApkButton = btnUpdateApk;
    this.dialogSettingsContainer = dialogSettingsContainer;
    this.cancelButton = settingCancelButton;
    this.okButton = settingOkButton;
    this.tabLayout = settingTabLayout;
    this.viewPager = settingViewPager;
  }
}
