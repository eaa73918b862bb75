/*
 * Shows a dialog listing hangs for one station and reports which hang the user tapped. newInstance
 * packs the hang list and station id into the arguments, and onCreate reads them back to build the
 * adapter. The binding is inflated in getDialogContentView and wired to the list in onViewCreated.
 * Each row's view model routes a tap to onHangSelected, which sends the chosen hang and station id
 * as the result and closes the dialog. The title and list height can be set before or after the
 * view exists; stored values are applied when the view is created.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.DialogHangsShowingChannelBinding;
import com.welvanex.hangtime.databinding.ListItemHangButtonBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.ArrayList;

public class HangsShowingChannelDialogFragment extends ColoredBorderBaseDialogFragment {

  /**
   * This key has the same string value as ARG_SELECTED_STATION, so the station id is stored and
   * returned under one key.
   */
  public static final String EXTRA_SELECTED_STATION = "selected_station";
  public static final String EXTRA_SELECTED_HANG = "selected_hang";
  public static final String ARG_HANG_SELECTION_LIST = "hang_selection_list";
  private static final String TAG = HangsShowingChannelDialogFragment.class.getSimpleName();
  public static final String ARG_SELECTED_STATION = "selected_station";

  /**
   * Kept in a field so a title set before the view exists can be applied in onViewCreated.
   */
  private String mTitleMessage;
  private LinearLayoutManager mLinearLayoutManager;
  private HangsAdapter mHangsAdapter;
  private String mStationID;
  /**
   * Zero means the list keeps its layout height; any other value overrides it.
   */
  private int mListHeight;
  private DialogHangsShowingChannelBinding mDataBinding;

  /**
   * A null list is allowed; it is logged as 0 hangs and later becomes an empty adapter list.
   */
  public static HangsShowingChannelDialogFragment newInstance(ArrayList<Hang> hangSelections,
      String stationID) {
    AppLog.d(TAG, "(newInstance) - StationID: %1$s, Called with %2$d hangs", stationID,
        hangSelections != null ? hangSelections.size() : 0);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(ARG_HANG_SELECTION_LIST, hangSelections);
    bundle.putString(EXTRA_SELECTED_STATION, stationID);
    HangsShowingChannelDialogFragment fragment = new HangsShowingChannelDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads back what newInstance stored, so the fragment must be created through newInstance or
    // getArguments() is null.
    ArrayList<Hang> hangSelections = getArguments().getParcelableArrayList(ARG_HANG_SELECTION_LIST);
    mStationID = getArguments().getString(EXTRA_SELECTED_STATION);
    AppLog.d(TAG,
        String.format("(onCreate) - Called with %1$d hangs",
            hangSelections != null ? hangSelections.size() : 0));
    mHangsAdapter = new HangsAdapter(hangSelections);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // mDataBinding is already set here because the content view comes from getDialogContentView.
    mDataBinding.dialogTitle.setText(mTitleMessage);
    mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
        false);
    mDataBinding.hangsContainer.setLayoutManager(mLinearLayoutManager);
    mDataBinding.hangsContainer.setAdapter(mHangsAdapter);
    // Snaps scrolling so a list item lines up at the start of the list.
    LinearFirstSnapHelper helper = new LinearFirstSnapHelper();
    helper.attachToRecyclerView(mDataBinding.hangsContainer);
    // Applies a height stored by setListHeight before the view existed, for example 600 set early
    // becomes the list's layout height here.
    if (mListHeight != 0) {
      ViewGroup.LayoutParams layoutParams = mDataBinding.hangsContainer.getLayoutParams();
      if (mListHeight != 0) {
        layoutParams.height = mListHeight;
      }
      mDataBinding.hangsContainer.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releasing the binding makes setMessage and setListHeight only store their values until a new
    // view is created.
    mDataBinding = null;
  }

  @Override
  protected View getDialogContentView(LayoutInflater inflater, ViewGroup parent) {
    mDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_hangs_showing_channel, parent,
        false);
    return mDataBinding.getRoot();
  }

  /**
   * A null hang sends no result, but the dialog is still dismissed.
   */
  private void onHangSelected(Hang selectedHang) {
    if (selectedHang != null) {
      Intent result = new Intent();
      result.putExtra(EXTRA_SELECTED_HANG, (Parcelable) selectedHang);
      // String.valueOf turns a null station id into the text "null" instead of leaving the extra
      // empty.
      result.putExtra(EXTRA_SELECTED_STATION, String.valueOf(mStationID));
      sendResult(Activity.RESULT_OK, result);
    }
    dismiss();
  }

  /**
   * Updates the title at once only while the fragment is added and the view is alive; otherwise
   * onViewCreated applies it.
   */
  public void setMessage(String message) {
    mTitleMessage = message;
    if (isAdded() && mDataBinding != null) {
      mDataBinding.dialogTitle.setText(mTitleMessage);
    }
  }

  public int getListHeight() {
    return mListHeight;
  }

  public void setListHeight(int listHeight) {
    mListHeight = listHeight;
    if (isAdded() && mDataBinding != null) {
      // Zero is ignored here, so a height already applied is not reset by setting 0.
      if (mListHeight != 0) {
        ViewGroup.LayoutParams layoutParams = mDataBinding.hangsContainer.getLayoutParams();
        layoutParams.height = mListHeight;
        mDataBinding.hangsContainer.setLayoutParams(layoutParams);
      }
    }
  }


  public class HangsAdapter extends RecyclerView.Adapter<HangHolder> {

    private ArrayList<Hang> mHangsList;

    public HangsAdapter(ArrayList<Hang> hangArrayList) {
      mHangsList = hangArrayList;
      // Replaces a null list with an empty one so getItemCount and onBindViewHolder never touch
      // null.
      if (mHangsList == null) {
        mHangsList = new ArrayList<>();
      }
      AppLog.d(TAG,
          String.format("(HangsAdapter) - Initialized with %1$d hangs", mHangsList.size()));
    }

    @Override
    public HangHolder onCreateViewHolder(ViewGroup parent, int position) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      ListItemHangButtonBinding binding = DataBindingUtil
          .inflate(layoutInflater, R.layout.list_item_hang_button, parent, false);
      return new HangHolder(binding);
    }

    @Override
    public void onBindViewHolder(HangHolder holder, int position) {
      holder.bind(mHangsList.get(position));
    }

    @Override
    public int getItemCount() {
      return mHangsList.size();
    }
  }


  public class HangHolder extends RecyclerView.ViewHolder {

    private final ListItemHangButtonBinding mDataBinding;

    public HangHolder(ListItemHangButtonBinding binding) {
      super(binding.getRoot());
      mDataBinding = binding;
      // Each holder owns one view model that is reused when the row is recycled; bind only swaps
      // the hang.
      HangViewModel viewModel = new HangViewModel();
      mDataBinding.setViewModel(viewModel);
    }

    public void bind(Hang hang) {
      mDataBinding.getViewModel().setHang(hang);
      // Forces the binding to update now so a recycled row never shows the previous hang's text.
      mDataBinding.executePendingBindings();
    }
  }


  public class HangViewModel extends BaseObservable {

    private Hang mHang;

    public Hang getHang() {
      return mHang;
    }

    public void setHang(Hang hang) {
      mHang = hang;
      // Refreshes every bindable property, since both the title and the user count depend on
      // mHang.
      notifyChange();
    }

    @Bindable
    public String getHangTitle() {
      return mHang != null ? mHang.name : "";
    }

    @Bindable
    public String getUserCountString() {
      // Formats the hang_user_count_str resource with the hang's activeCount; an empty string when
      // no hang is bound.
      return mHang != null ? String
          .format(AndroidUtils.getStringResources(HangsShowingChannelDialogFragment.this,
              R.string.hang_user_count_str), mHang.activeCount) : "";
    }

    /**
     * Click handler for the row; it passes the bound hang, possibly null, to onHangSelected.
     */
    public void onHangClicked(View view) {
      onHangSelected(mHang);
    }
  }


}
