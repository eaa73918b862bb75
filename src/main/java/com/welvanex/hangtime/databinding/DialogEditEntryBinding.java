/*
 * Exposes the button, title and text entry of dialog_edit_entry as typed final fields. It also
 * supplies inflate and bind factories that all resolve to R.layout.dialog_edit_entry. The layout
 * declares no variables, so callers work with these views directly.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of dialog_edit_entry that have an id; the layout declares no variables.
 */
public abstract class DialogEditEntryBinding extends ViewDataBinding {
  /**
   * Each of the three view fields is assigned once in the constructor, from a view the
   * implementation casts to its type.
   */
  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText entry;

  /**
   * Parameters follow alphabetical field order, and the implementation must pass the views in this
   * order.
   */
  protected DialogEditEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogButton,
      TextView dialogTitle,
      EditText entry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogButton = dialogButton;
    this.dialogTitle = dialogTitle;
    this.entry = entry;
  }

  @NonNull
  public static DialogEditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; a true attachToRoot adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditEntryBinding>inflateInternal(inflater, R.layout.dialog_edit_entry, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null as the parent, the root's layout params are not generated from any container.
    return ViewDataBinding.<DialogEditEntryBinding>inflateInternal(inflater, R.layout.dialog_edit_entry, null, false, component);
  }

  public static DialogEditEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (DialogEditEntryBinding)bind(component, view, R.layout.dialog_edit_entry);
  }
}
