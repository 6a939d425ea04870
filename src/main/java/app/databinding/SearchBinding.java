/*
 * Abstract binding for the search dialog layout. It exposes the close button, text input, result
 * list and reset icon, plus a SearchAdapter variable. Callers create it with inflate and hand
 * results to the list by calling setAdapter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.channel.ui.SearchAdapter;

public abstract class SearchBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final Button button;
   /**
    * Stored by the subclass's setAdapter and applied to recyclerView on the next executeBindings;
    * it stays null until set.
    */
   public SearchAdapter adapter;
   public final TextInputEditText input;
   public final RecyclerView recyclerView;
   public final ImageView resetIcon;

   public SearchBinding(Object bindingComponent, View view, Button button, TextInputEditText input, RecyclerView recyclerView, ImageView resetIcon) {
      super(bindingComponent, view, 0);
      this.button = button;
      this.input = input;
      this.recyclerView = recyclerView;
      this.resetIcon = resetIcon;
   }

   public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The cast assumes DataBindingUtil builds a SearchBinding subclass for search_dialog.
      return (SearchBinding) DataBindingUtil.inflate(inflater, net.calmenex.tv.R.layout.search_dialog, parent, attachToParent);
   }

   public abstract void setAdapter(SearchAdapter adapter);

   static {
      DEFAULT_ID = 0;
   }
}
