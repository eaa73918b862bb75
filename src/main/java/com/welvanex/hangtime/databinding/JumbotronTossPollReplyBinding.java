/*
 * Declares the binding type for the jumbotron_toss_poll_reply layout. It holds four view
 * references, set once in the constructor, and a bindable PollToss kept in mPoll. Static factories
 * either inflate the layout through ViewDataBinding.inflateInternal or attach to a view that is
 * already inflated. The concrete setPoll is supplied by JumbotronTossPollReplyBindingImpl, which
 * also copies the poll into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

/**
 * Callers get an instance only through inflate or bind, because the constructor is protected.
 */
public abstract class JumbotronTossPollReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final ConstraintLayout tossMessageContainer;

  @NonNull
  public final TextView tossText;

  /**
   * This stays null until setPoll runs, and getPoll returns it as it is; the subclass writes it
   * directly.
   */
  @Bindable
  protected PollToss mPoll;

  /**
   * The subclass passes the views in the order it pulls them from its mapped bindings array, and
   * _localFieldCount is the number of observed fields that the base class tracks.
   */
  protected JumbotronTossPollReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView overlayTransparency,
      ConstraintLayout tossMessageContainer, TextView tossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.overlayTransparency = overlayTransparency;
    this.tossMessageContainer = tossMessageContainer;
    this.tossText = tossText;
  }

  /**
   * An implementation must store the poll in mPoll and schedule a rebind so the views pick it up.
   */
  public abstract void setPoll(@Nullable PollToss poll);

  @Nullable
  public PollToss getPoll() {
    return mPoll;
  }

  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When the caller supplies no component, the one set as the DataBindingUtil default is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is used only to build the layout parameters, following
    // LayoutInflater rules.
    return ViewDataBinding.<JumbotronTossPollReplyBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_reply, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollReplyBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_reply, null, false, component);
  }

  public static JumbotronTossPollReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a jumbotron_toss_poll_reply layout; otherwise the cast or the
    // lookup fails.
    return (JumbotronTossPollReplyBinding)bind(component, view, R.layout.jumbotron_toss_poll_reply);
  }
}
