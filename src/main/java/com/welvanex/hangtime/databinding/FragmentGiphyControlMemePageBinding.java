/*
 * Exposes the id'd views of fragment_giphy_control_meme_page as typed fields and keeps the
 * GiphyMemeViewModel the layout reads. Those views are backButton, gifPreview, memeEditText,
 * memeTextPreview, the top and bottom placement buttons and postButton. The model is stored in
 * mViewModel, but only the generated subclass writes it, through setViewModel. That lets it
 * register for the model's property changes and schedule a rebind at the same time. The static
 * inflate and bind methods produce a binding from this layout's resource id or from an already
 * inflated tree.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel;

/**
 * Holds the views of fragment_giphy_control_meme_page that have an id, and the GiphyMemeViewModel the layout reads.
 */
public abstract class FragmentGiphyControlMemePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final EditText memeEditText;

  @NonNull
  public final Button memeLocationBottomButton;

  @NonNull
  public final Button memeLocationTopButton;

  @NonNull
  public final TextView memeTextPreview;

  @NonNull
  public final Button postButton;

  /**
   * Read by the subclass each time it binds values or handles a click or typed text; while it is
   * null, clicks and typed text go nowhere and the preview and text views are bound to null.
   */
  @Bindable
  protected GiphyMemeViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount, the one slot used to observe the view model.
   */
  protected FragmentGiphyControlMemePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      ImageView gifPreview,
      EditText memeEditText,
      Button memeLocationBottomButton,
      Button memeLocationTopButton,
      TextView memeTextPreview,
      Button postButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.gifPreview = gifPreview;
    this.memeEditText = memeEditText;
    this.memeLocationBottomButton = memeLocationBottomButton;
    this.memeLocationTopButton = memeLocationTopButton;
    this.memeTextPreview = memeTextPreview;
    this.postButton = postButton;
  }

  /**
   * Abstract so the implementation can register the model for change callbacks and mark itself
   * dirty, not just store the field.
   */
  public abstract void setViewModel(@Nullable GiphyMemeViewModel viewModel);

  @Nullable
  public GiphyMemeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the component set through DataBindingUtil, which may be null; with attachToRoot true the
   * inflated layout is added to root.
   */
  @NonNull
  public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlMemePageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_meme_page, root, attachToRoot, component);
  }

  /**
   * With no parent the returned root is detached and its XML layout parameters are not resolved;
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlMemePageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_meme_page, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating again.
   */
  public static FragmentGiphyControlMemePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiphyControlMemePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiphyControlMemePageBinding)bind(component, view, R.layout.fragment_giphy_control_meme_page);
  }
}
