/*
 * Gives typed access to the nineteen views of ppv_home_fragment that have an id, together with the
 * static factories that inflate or attach this binding. Every factory reaches either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by R.layout.ppv_home_fragment.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. The concrete subclass walks the view tree, casts each view
 * it finds and passes them to the protected constructor, which stores them in final fields that
 * never change afterwards.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.ppv.ui.home.cheers.PPVCheersView;

/**
 * Binding for ppv_home_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatBackground;

  @NonNull
  public final FrameLayout chatBackgroundContainer;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final TextView cheersGlobalCount;

  @NonNull
  public final ImageView cheersHeaderImg;

  /**
   * PPVCheersView is a custom view class, so this field holds that exact type and its own methods
   * can be called without a cast.
   */
  @NonNull
  public final PPVCheersView cheersView;

  @NonNull
  public final View dismissArea;

  @NonNull
  public final LinearLayout eventTitle;

  @NonNull
  public final TextView eventTitleLbl;

  @NonNull
  public final Button fanReactBnt;

  @NonNull
  public final FrameLayout fanReactContainer;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView superChatClose;

  @NonNull
  public final ImageView superChatImg;

  @NonNull
  public final LinearLayout superChatLayout;

  @NonNull
  public final TextView superChatMsg;

  @NonNull
  public final TextView superChatSender;

  /**
   * This field is slot 0 in the subclass, the layout root itself rather than a child found by id,
   * so it is the same view that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  /**
   * The view parameters are in alphabetical field order, not layout order, and the subclass picks
   * each one from its slot; for example, chatBackground comes from slot 13 and
   * videoPlayerContainer from slot 1. _localFieldCount sizes the base class's table of observed
   * fields, and the subclass passes 0.
   */
  protected PpvHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatBackground,
      FrameLayout chatBackgroundContainer,
      FrameLayout chatContainer,
      TextView cheersGlobalCount,
      ImageView cheersHeaderImg,
      PPVCheersView cheersView,
      View dismissArea,
      LinearLayout eventTitle,
      TextView eventTitleLbl,
      Button fanReactBnt,
      FrameLayout fanReactContainer,
      FrameLayout progressLayout,
      ImageView superChatClose,
      ImageView superChatImg,
      LinearLayout superChatLayout,
      TextView superChatMsg,
      TextView superChatSender,
      SwipeRefreshLayout swipeRefreshContainer,
      FrameLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBackground = chatBackground;
    this.chatBackgroundContainer = chatBackgroundContainer;
    this.chatContainer = chatContainer;
    this.cheersGlobalCount = cheersGlobalCount;
    this.cheersHeaderImg = cheersHeaderImg;
    this.cheersView = cheersView;
    this.dismissArea = dismissArea;
    this.eventTitle = eventTitle;
    this.eventTitleLbl = eventTitleLbl;
    this.fanReactBnt = fanReactBnt;
    this.fanReactContainer = fanReactContainer;
    this.progressLayout = progressLayout;
    this.superChatClose = superChatClose;
    this.superChatImg = superChatImg;
    this.superChatLayout = superChatLayout;
    this.superChatMsg = superChatMsg;
    this.superChatSender = superChatSender;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root still supplies
   * the layout params of the new root view.
   */
  @NonNull
  public static PpvHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding tied to the new root view. The
    // type argument only fixes the static return type.
    return ViewDataBinding.<PpvHomeFragmentBinding>inflateInternal(inflater, R.layout.ppv_home_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the root's layout_ attributes have no
   * parent to resolve against until the caller adds the view to a container.
   */
  @NonNull
  public static PpvHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvHomeFragmentBinding>inflateInternal(inflater, R.layout.ppv_home_fragment, null, false, component);
  }

  public static PpvHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is typed to the base class, so its result is cast here. The lookup is
    // keyed by the home fragment layout id.
    return (PpvHomeFragmentBinding)bind(component, view, R.layout.ppv_home_fragment);
  }
}
