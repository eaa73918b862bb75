/*
 * Declares the typed view fields and the Toss variable for the jumbotron wrapper layout, and
 * provides static inflate and bind factories. Each factory passes the layout resource to
 * ViewDataBinding, which builds the binding instance. The deprecated overloads take an explicit
 * binding component, while the others pass the default one from DataBindingUtil. Subclasses
 * implement setTossModel and fill mTossModel, which getTossModel returns.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.framework.toss.Toss;

public abstract class ViewItemJumbotronWrapperBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier3;
  @NonNull
  public final android.view.View jumbotronTossWrapper;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView jumbotronTossWrapperAvatarImg;
  @NonNull
  public final android.widget.RelativeLayout jumbotronTossWrapperAvatarImgContainer;
  @NonNull
  public final android.widget.TextView jumbotronTossWrapperAvatarName;
  @NonNull
  public final android.widget.TextView jumbotronTossWrapperByTxt;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout jumbotronTossWrapperConstraintLayout;
  /**
   * Subclasses read this when binding; it stays null until setTossModel is called.
   */
  @Bindable
  protected Toss mTossModel;

  protected ViewItemJumbotronWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier3, android.view.View jumbotronTossWrapper,
      de.hdodenhof.circleimageview.CircleImageView jumbotronTossWrapperAvatarImg,
      android.widget.RelativeLayout jumbotronTossWrapperAvatarImgContainer,
      android.widget.TextView jumbotronTossWrapperAvatarName,
      android.widget.TextView jumbotronTossWrapperByTxt,
      androidx.constraintlayout.widget.ConstraintLayout jumbotronTossWrapperConstraintLayout) {
    // The local field count tells the base class how many observable objects the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.jumbotronTossWrapper = jumbotronTossWrapper;
    this.jumbotronTossWrapperAvatarImg = jumbotronTossWrapperAvatarImg;
    this.jumbotronTossWrapperAvatarImgContainer = jumbotronTossWrapperAvatarImgContainer;
    this.jumbotronTossWrapperAvatarName = jumbotronTossWrapperAvatarName;
    this.jumbotronTossWrapperByTxt = jumbotronTossWrapperByTxt;
    this.jumbotronTossWrapperConstraintLayout = jumbotronTossWrapperConstraintLayout;
  }

  /**
   * Implementations store the model and schedule a rebind of the views.
   */
  public abstract void setTossModel(@Nullable Toss tossModel);

  @Nullable
  public Toss getTossModel() {
    return mTossModel;
  }

  @NonNull
  public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is true, the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronWrapperBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is returned unattached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the view with no parent.
    return ViewDataBinding.<ViewItemJumbotronWrapperBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper, null, false, component);
  }

  @NonNull
  public static ViewItemJumbotronWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronWrapperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast holds only if the view came from
    // view_item_jumbotron_wrapper.
    return (ViewItemJumbotronWrapperBinding)bind(component, view, com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper);
  }
}
