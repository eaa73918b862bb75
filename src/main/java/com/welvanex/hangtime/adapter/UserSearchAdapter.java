package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemUserBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Recycler adapter of the user search screen. Users are kept in sections shown one after the
 * other: section 0 holds the friend recommendations and section 1 the search results. Every row
 * is a data-bound user row; the bind listener is told the section and the position inside it.
 */
public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.BindingHolder> {
    private static final String TAG = "UserSearchAdapter";

    private static final int SECTION_COUNT = 2;

    private final Context mContext;
    private final UserListItemViewModel.UserViewModelListener mListener;
    private final List<List<User>> mSections = new ArrayList<>();
    private OnBindItemListener mOnBindItemListener;

    public interface OnBindItemListener {
        /**
         * @param section         the section of the bound row
         * @param position        the row's position inside its section
         * @param adapterPosition the row's position in the whole list
         */
        void onBoundItem(int section, int position, int adapterPosition);
    }

    public UserSearchAdapter(Context context, UserListItemViewModel.UserViewModelListener listener) {
        mContext = context;
        mListener = listener;
        for (int i = 0; i < SECTION_COUNT; i++) {
            mSections.add(new ArrayList<>());
        }
    }

    public void setOnBindItemListener(OnBindItemListener listener) {
        mOnBindItemListener = listener;
    }

    ////////////////////////////////////////////////////////////////////
    // region Sections
    ////////////////////////////////////////////////////////////////////

    /**
     * Appends the users to the end of the section.
     */
    public void addData(Collection<User> users, int section) {
        if (users == null || users.isEmpty()) {
            return;
        }
        int start = getSectionStart(section) + mSections.get(section).size();
        mSections.get(section).addAll(users);
        notifyItemRangeInserted(start, users.size());
    }

    public void clear(int section) {
        int count = mSections.get(section).size();
        if (count == 0) {
            return;
        }
        int start = getSectionStart(section);
        mSections.get(section).clear();
        notifyItemRangeRemoved(start, count);
    }

    public int getItemCount(int section) {
        return mSections.get(section).size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    private int getSectionStart(int section) {
        int start = 0;
        for (int i = 0; i < section; i++) {
            start += mSections.get(i).size();
        }
        return start;
    }

    // endregion

    @Override
    public int getItemCount() {
        return getSectionStart(SECTION_COUNT);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_user, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int adapterPosition) {
        // Walks the sections to find the one holding this row, e.g. with 3 recommendations,
        // adapter position 4 is search result 1.
        int section = 0;
        int position = adapterPosition;
        while (section < SECTION_COUNT - 1 && position >= mSections.get(section).size()) {
            position -= mSections.get(section).size();
            section++;
        }
        holder.binding.setViewModel(new UserListItemViewModel(mContext, mListener, mSections.get(section).get(position)));
        holder.binding.executePendingBindings();
        if (mOnBindItemListener != null) {
            mOnBindItemListener.onBoundItem(section, position, adapterPosition);
        }
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewItemUserBinding binding;

        BindingHolder(ViewItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
