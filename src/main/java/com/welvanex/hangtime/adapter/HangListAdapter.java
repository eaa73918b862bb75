/*
 * Lists hangs in a RecyclerView using the shared ArrayRecyclerAdapter storage. Each row's
 * view_item_hang layout is bound to a new HangViewModel built from the item and the listener
 * passed at construction. The adapter also adds an id-based membership check on top of the base
 * comparator search.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemHangBinding;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.viewmodel.HangViewModel;

import java.util.Comparator;
import java.util.List;

public class HangListAdapter extends ArrayRecyclerAdapter<Hang, HangListAdapter.BindingHolder> {
    private Context mContext;
    private HangViewModel.HangVMListener mListener;

    public HangListAdapter(List<Hang> hangs, Context context, HangViewModel.HangVMListener listener) {
        super(hangs);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemHangBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_hang, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final HangViewModel model = new HangViewModel(mContext, getItem(position), mListener);
        holder.binding.setViewModel(model);
    }

    /**
     * Two hangs count as the same only when both are non-null and their ids are equal. For
     * example, hangs with ids "a" and "a" compare to 0 and match, while a null hang, or a null id
     * on the hang being searched for, gives 1, so there is no match.
     */
    public boolean contains(Hang hang) {
        return super.contains(hang, new Comparator<Hang>() {
            @Override
            public int compare(Hang h1, Hang h2) {
                return (h1 == null || h2 == null || h1.id == null || !h1.id.equals(h2.id))
                    ? 1 : 0;
            }
        });
    }

    class BindingHolder extends RecyclerView.ViewHolder {
        private ViewItemHangBinding binding;

        BindingHolder(ViewItemHangBinding binding) {
            super(binding.hangItemContainer);
            this.binding = binding;
        }
    }
}
