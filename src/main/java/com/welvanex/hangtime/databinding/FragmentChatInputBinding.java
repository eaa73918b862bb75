/*
 * Declares the nine id-bearing views of the chat input layout as public final fields and offers
 * static ways to get an instance. The inflate overloads inflate R.layout.fragment_chat_input
 * through ViewDataBinding, while bind wraps a view that is already inflated. The overloads without
 * a component pass the default component from DataBindingUtil. A subclass hands the views in
 * through the protected constructor, and they stay fixed for the binding's lifetime.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_chat_input that have an id; the layout declares no variables.
 */
public abstract class FragmentChatInputBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor and marked NonNull, so a subclass must pass a real
   * view for each.
   */
  @NonNull
  public final LinearLayout chatBottomLayout;

  @NonNull
  public final ConstraintLayout chatEmotesLayout;

  @NonNull
  public final RecyclerView chatEmotesRecyclerView;

  @NonNull
  public final EditText chatInputEditText;

  @NonNull
  public final ImageView chatInputEmojiClosed;

  @NonNull
  public final FrameLayout chatInputEmojiLayout;

  @NonNull
  public final ImageView chatInputEmojiOpen;

  @NonNull
  public final ImageView chatInputSendButton;

  @NonNull
  public final ImageView chatInputSendButtonFaded;

  /**
   * Parameter order follows the field order here, not the views' order in the layout; a subclass
   * casts its mapped views into these slots.
   */
  protected FragmentChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatBottomLayout,
      ConstraintLayout chatEmotesLayout,
      RecyclerView chatEmotesRecyclerView,
      EditText chatInputEditText,
      ImageView chatInputEmojiClosed,
      FrameLayout chatInputEmojiLayout,
      ImageView chatInputEmojiOpen,
      ImageView chatInputSendButton,
      ImageView chatInputSendButtonFaded) {
    // The local field count tells the superclass how many observable slots a subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomLayout = chatBottomLayout;
    this.chatEmotesLayout = chatEmotesLayout;
    this.chatEmotesRecyclerView = chatEmotesRecyclerView;
    this.chatInputEditText = chatInputEditText;
    this.chatInputEmojiClosed = chatInputEmojiClosed;
    this.chatInputEmojiLayout = chatInputEmojiLayout;
    this.chatInputEmojiOpen = chatInputEmojiOpen;
    this.chatInputSendButton = chatInputSendButton;
    this.chatInputSendButtonFaded = chatInputSendButtonFaded;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot true the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatInputBinding>inflateInternal(inflater, R.layout.fragment_chat_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is not in any view
    // group.
    return ViewDataBinding.<FragmentChatInputBinding>inflateInternal(inflater, R.layout.fragment_chat_input, null, false, component);
  }

  public static FragmentChatInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_chat_input, cast to this type.
    return (FragmentChatInputBinding)bind(component, view, R.layout.fragment_chat_input);
  }
}
