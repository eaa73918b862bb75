/*
 * Holds direct references to the seven views of the fragment_achievement layout and the
 * AchievementViewModel bound to it. Instances come from the inflate overloads, which build the
 * view tree from the layout, or from bind, which wraps a view already inflated from it. In both
 * cases the result is cast to this type. The subclass that implements setViewModel decides how the
 * view model reaches the views, and getViewModel returns whatever that subclass stored.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel;

public abstract class FragmentAchievementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView achievementConfetti;

  @NonNull
  public final TextView achievementDescription;

  @NonNull
  public final ConstraintLayout achievementFragmentAchievement;

  @NonNull
  public final FrameLayout achievementFragmentRoot;

  @NonNull
  public final ImageView achievementImage;

  @NonNull
  public final TextView achievementName;

  @NonNull
  public final Button achievementShareButton;

  @Bindable
  protected AchievementViewModel mViewModel;

  /**
   * The subclass hands in the views already found, in this parameter order, and each is stored
   * once in a final field. _localFieldCount is passed to the base class as the number of
   * observable objects tracked.
   */
  protected FragmentAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView achievementConfetti, TextView achievementDescription,
      ConstraintLayout achievementFragmentAchievement, FrameLayout achievementFragmentRoot,
      ImageView achievementImage, TextView achievementName, Button achievementShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementConfetti = achievementConfetti;
    this.achievementDescription = achievementDescription;
    this.achievementFragmentAchievement = achievementFragmentAchievement;
    this.achievementFragmentRoot = achievementFragmentRoot;
    this.achievementImage = achievementImage;
    this.achievementName = achievementName;
    this.achievementShareButton = achievementShareButton;
  }

  public abstract void setViewModel(@Nullable AchievementViewModel viewModel);

  @Nullable
  public AchievementViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root or only takes layout
   * parameters from it.
   */
  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; inflates with no parent, using the given binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, null, false, component);
  }

  public static FragmentAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the base bind returns a ViewDataBinding for fragment_achievement, which is cast
   * down here.
   */
  @Deprecated
  public static FragmentAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAchievementBinding)bind(component, view, R.layout.fragment_achievement);
  }
}
