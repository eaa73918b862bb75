/*
 * Gives typed access to the views of the ppv_chat_fragment layout, plus static factories that
 * inflate that layout or bind a tree already built from it. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated sibling, which hands
 * R.layout.ppv_chat_fragment to ViewDataBinding. The concrete subclass finds the views and passes
 * them to the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_chat_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final ConstraintLayout chatInputLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageView chatSendBtn;

  @NonNull
  public final View dismissArea;

  @NonNull
  public final ImageView scrollBackBtn;

  /**
   * The seven view parameters follow the alphabetical order of the field names, not the order in
   * the layout, so a subclass must pass them in exactly this sequence. _localFieldCount is how
   * many observable objects the binding watches.
   */
  protected PpvChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatContainer,
      EditText chatInput,
      ConstraintLayout chatInputLayout,
      RecyclerView chatRecyclerView,
      ImageView chatSendBtn,
      View dismissArea,
      ImageView scrollBackBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.chatInput = chatInput;
    this.chatInputLayout = chatInputLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSendBtn = chatSendBtn;
    this.dismissArea = dismissArea;
    this.scrollBackBtn = scrollBackBtn;
  }

  @NonNull
  public static PpvChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and returns the binding class registered for this layout
    // id, typed here as this class.
    return ViewDataBinding.<PpvChatFragmentBinding>inflateInternal(inflater, R.layout.ppv_chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout parameters until something adds it.
    return ViewDataBinding.<PpvChatFragmentBinding>inflateInternal(inflater, R.layout.ppv_chat_fragment, null, false, component);
  }

  public static PpvChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvChatFragmentBinding)bind(component, view, R.layout.ppv_chat_fragment);
  }
}
