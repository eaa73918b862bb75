/*
 * Declares the nine id-bearing views of the friends layout as public final fields, among them the
 * search box, the list and its swipe-refresh container, a message panel and buttons. Static
 * inflate overloads build the view tree from R.layout.fragment_friends, and bind wraps one that is
 * already inflated. The shorter overloads fill in DataBindingUtil's default component. A subclass
 * passes the views in once through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;

/**
 * Holds the views of fragment_friends that have an id; the layout declares no variables.
 */
public abstract class FragmentFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final SearchView friendSearch;

  @NonNull
  public final ImageView friendsInvite;

  /**
   * In FragmentFriendsBindingImpl this field is the layout's root view, passed in as bindings[0].
   */
  @NonNull
  public final LinearLayout friendsLayout;

  @NonNull
  public final LinearLayout friendsMessagePanel;

  @NonNull
  public final TextView friendsMessagePanelText;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  /**
   * The refresh container is the app's CustomSwipeRefreshLayout type, so a layout using another
   * class at that id fails the subclass's cast.
   */
  @NonNull
  public final CustomSwipeRefreshLayout friendsRefreshLayout;

  @NonNull
  public final Button invitefriendsShareappBtn;

  /**
   * Parameter order is this class's field order, which a subclass must follow when casting its
   * mapped views.
   */
  protected FragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButton,
      SearchView friendSearch,
      ImageView friendsInvite,
      LinearLayout friendsLayout,
      LinearLayout friendsMessagePanel,
      TextView friendsMessagePanelText,
      RecyclerView friendsRecyclerView,
      CustomSwipeRefreshLayout friendsRefreshLayout,
      Button invitefriendsShareappBtn) {
    // The local field count tells the superclass how many observable slots a subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButton = backCloseButton;
    this.friendSearch = friendSearch;
    this.friendsInvite = friendsInvite;
    this.friendsLayout = friendsLayout;
    this.friendsMessagePanel = friendsMessagePanel;
    this.friendsMessagePanelText = friendsMessagePanelText;
    this.friendsRecyclerView = friendsRecyclerView;
    this.friendsRefreshLayout = friendsRefreshLayout;
    this.invitefriendsShareappBtn = invitefriendsShareappBtn;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root stands alone.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, null, false, component);
  }

  public static FragmentFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated fragment_friends view, cast to this type.
    return (FragmentFriendsBinding)bind(component, view, R.layout.fragment_friends);
  }
}
