/*
 * Abstract binding for the settings about layout; callers create one through inflate, which asks
 * DataBindingUtil for the concrete binding of that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;

   public AboutBinding(Object bindingComponent, View view) {
      super(bindingComponent, view, 0);
   }

   public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The cast holds only if DataBindingUtil builds an AboutBinding subclass for
      // setting_about_fragment.
      return (AboutBinding) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.setting_about_fragment, parent, attachToParent);
   }
}
