/*
 * Backs a dialog's item list with a fixed array of labels, each optionally paired with a left-hand
 * icon. The constructors that take a resource id resolve it to a string array, and every
 * constructor ends in the four-argument one, which copies labels and icons into Item holders once.
 * The array is never changed afterwards. getView renders each Item into the platform
 * select_dialog_item text row, sizing and padding it from app dimension resources.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.LayoutUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class DialogsItemsAdapter implements ListAdapter {
    private final LayoutInflater mInflater;
    private final List<DataSetObserver> mObservers;
    /**
     * Holds one entry per label, in label order; its length is the count reported by getCount and
     * isEmpty.
     */
    private final Item[] mItems;

    /**
     * A single dialogs menu item, including the label text and any icon
     */
    private static class Item {
        String label;
        Drawable icon;
    }

    public DialogsItemsAdapter(Context context, int labelsArrayId) {
        this(context, context.getResources().getStringArray(labelsArrayId), null);
    }

    public DialogsItemsAdapter(Context context, String[] labels) {
        this(context, labels, null);
    }

    public DialogsItemsAdapter(Context context, int labelsArrayId, Drawable[] icons) {
        this(context, context.getResources().getStringArray(labelsArrayId), icons);
    }

    public DialogsItemsAdapter(Context context, String[] labels, Drawable[] icons) {
        // Icons are optional, but when given they must pair one-to-one with labels: 3 labels with
        // 2 icons throws before anything is built.
        if (icons != null && labels.length != icons.length)
            throw new InvalidParameterException("Label and icon arrays must be of equal length!");

        mInflater = LayoutInflater.from(context);
        mObservers = new ArrayList<>();

        mItems = new Item[labels.length];
        for (int i = 0; i < labels.length; i++) {
            mItems[i] = new Item();
            mItems[i].label = labels[i];
            // Without an icons array each Item's icon stays null, which later clears the row's
            // compound drawable.
            if (icons != null)
                mItems[i].icon = icons[i];
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Add and remove share the list's monitor, so they never interleave.
        synchronized (mObservers) {
            mObservers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast below relies on the root of select_dialog_item being a TextView.
        if (convertView == null)
            convertView = mInflater.inflate(android.R.layout.select_dialog_item, parent, false);

        Context c = convertView.getContext();
        Item i = (Item) getItem(position);

        TextView textView = (TextView) convertView;
        textView.setText(i.label);
        // The dimension is already converted to pixels, so it is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                c.getResources().getDimension(R.dimen.body_text_regular));
        textView.setCompoundDrawablesWithIntrinsicBounds(i.icon, null, null, null);
        textView.setCompoundDrawablePadding(
                c.getResources().getDimensionPixelSize(R.dimen.list_side_padding));
        // areAllItemsEnabled returns true here, so every row ends up enabled.
        textView.setEnabled(areAllItemsEnabled() || isEnabled(position));

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return mItems.length == 0;
    }
}
