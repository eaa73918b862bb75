/*
 * Exposes the close ImageView and the WebView of ppv_web_view_fragment, with static factories to
 * inflate or bind that layout. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.ppv_web_view_fragment. bind wraps a tree already
 * inflated from that layout. A concrete subclass must supply both views through the protected
 * constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_web_view_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvWebViewFragmentBinding extends ViewDataBinding {
  /**
   * Both fields are final and non-null once constructed; the subclass provides them before any
   * caller can read them.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final WebView webView;

  /**
   * Parameters come in field-name order (closeBtn, then webView); a subclass must pass the
   * matching view for each.
   */
  protected PpvWebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.webView = webView;
  }

  @NonNull
  public static PpvWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true; with false, root can
    // still supply layout parameters.
    return ViewDataBinding.<PpvWebViewFragmentBinding>inflateInternal(inflater, R.layout.ppv_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<PpvWebViewFragmentBinding>inflateInternal(inflater, R.layout.ppv_web_view_fragment, null, false, component);
  }

  public static PpvWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvWebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from ppv_web_view_fragment.
    return (PpvWebViewFragmentBinding)bind(component, view, R.layout.ppv_web_view_fragment);
  }
}
