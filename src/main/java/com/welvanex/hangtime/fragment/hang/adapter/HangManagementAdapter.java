/*
 * Binds a list of hangs to image rows in the hang management page. Each holder gets its own view
 * model that holds the owning page fragment, and bind gives it the hang and loads the hang's tile
 * image. setHangList swaps the whole list and redraws every row.
 */
package com.welvanex.hangtime.fragment.hang.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemHangBinding;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.util.List;

public class HangManagementAdapter extends RecyclerView.Adapter<HangManagementAdapter.HangHolder> {

  private List<Hang> mHangList;
  /**
   * Passed to every row's view model so row actions can reach the page fragment.
   */
  private final HangManagementPageFragment fragment;

  public HangManagementAdapter(List<Hang> hangList, HangManagementPageFragment fragment) {
    this.fragment = fragment;
    mHangList = hangList;
  }

  public void setHangList(List<Hang> hangList) {
    mHangList = hangList;
    // Redraws all rows, since there is no record of which hangs changed.
    notifyDataSetChanged();
  }

  @Override
  public HangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    ListItemHangBinding binding = DataBindingUtil
        .inflate(layoutInflater, R.layout.list_item_hang, parent, false);
    return new HangHolder(binding);
  }

  @Override
  public void onBindViewHolder(HangHolder holder, int position) {
    holder.bind(mHangList.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, so the adapter can be created before data arrives.
    return mHangList == null ? 0 : mHangList.size();
  }

  class HangHolder extends RecyclerView.ViewHolder {

    private final ListItemHangBinding mDataBinding;

    public HangHolder(ListItemHangBinding binding) {
      super(binding.getRoot());
      this.mDataBinding = binding;
      mDataBinding.setViewModel(new HangViewModel(fragment));
    }

    public void bind(Hang hang) {
      if (mDataBinding == null) {
        return;
      }
      mDataBinding.getViewModel().setHang(hang);
      String urlString = hang.hangImageUrl;
      // A hang with no image URL, null or empty, falls back to the app's default hang tile.
      if (TextUtils.isEmpty(urlString)) {
        urlString = AppInfoProvider.getsAppInfoProvider().getDefaultHangTile();
      }
      // Makes sure the image view is shown whatever visibility it had before.
      mDataBinding.hangImage.setVisibility(View.VISIBLE);
      // Shows the default tile background while loading, center-crops the image, then rounds its
      // corners, and cross-fades the result in.
      GlideApp.with(mDataBinding.hangImage.getContext())
          .load(urlString)
          .placeholder(mDataBinding.hangImage.getContext().getResources()
              .getDrawable(R.drawable.hang_tile_default_background))
          .transforms(new CenterCrop(), new RoundedCornerGlideTransform(0, 10, true, true, true, true))
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(mDataBinding.hangImage);

      // Applies the view model's new hang to the row now, before the next frame.
      mDataBinding.executePendingBindings();
    }
  }
}
