/*
 * Exposes the views of the search result tile layout list_item_tv_guide_search_tv_shows as final
 * fields and holds the SearchTvShowViewModel shown in it. Callers get an instance from an inflate
 * overload, which builds the layout, or from bind, which wraps a view already inflated from that
 * layout. The concrete subclass assigns the fields through the constructor and pushes model values
 * into them after setViewModel or a change reported by the model.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel;

public abstract class ListItemTvGuideSearchTvShowsBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView programInfo;

  @NonNull
  public final ImageView tileImage;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvProgramsAvailable;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as it stands,
   * so it reads null until a model has been set.
   */
  @Bindable
  protected SearchTvShowViewModel mViewModel;

  protected ListItemTvGuideSearchTvShowsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView channelName, ImageView programInfo, ImageView tileImage,
      TextView tvProgramTitle, TextView tvProgramsAvailable) {
    // _localFieldCount tells the base class how many observable objects this binding can watch at
    // one time.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.programInfo = programInfo;
    this.tileImage = tileImage;
    this.tvProgramTitle = tvProgramTitle;
    this.tvProgramsAvailable = tvProgramsAvailable;
  }

  public abstract void setViewModel(@Nullable SearchTvShowViewModel viewModel);

  @Nullable
  public SearchTvShowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemTvGuideSearchTvShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument pass the default component from DataBindingUtil, so
    // every inflate path ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvGuideSearchTvShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemTvGuideSearchTvShowsBinding>inflateInternal(inflater, R.layout.list_item_tv_guide_search_tv_shows, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemTvGuideSearchTvShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvGuideSearchTvShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ListItemTvGuideSearchTvShowsBinding>inflateInternal(inflater, R.layout.list_item_tv_guide_search_tv_shows, null, false, bindingComponent);
  }

  public static ListItemTvGuideSearchTvShowsBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads, and returns the binding for a view
    // that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTvGuideSearchTvShowsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ListItemTvGuideSearchTvShowsBinding)bind(bindingComponent, view, R.layout.list_item_tv_guide_search_tv_shows);
  }
}
