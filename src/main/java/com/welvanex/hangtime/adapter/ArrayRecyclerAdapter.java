package com.welvanex.hangtime.adapter;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class is very simillar to {@link android.widget.ArrayAdapter}, except it is built for
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter}.
 */
public abstract class ArrayRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
    /**
     * Guards structural changes to both lists. getItem, getAllItems and getPosition read mObjects
     * without taking it.
     */
    private final Object mLock = new Object();

    /**
     * Null until a filter first runs. After that it holds the full data set and every mutation
     * goes here, while mObjects holds only the filtered items on show.
     */
    protected ArrayList<T> mOriginalValues;

    /**
     * Contains the actual objects used to generate the view
     */
    protected List<T> mObjects;

    private boolean mNotifyOnChange;

    private Filter mFilter;

    private OnBindItemListener mOnBindItemListener;

    public interface OnBindItemListener {
        void onBoundItem(ArrayRecyclerAdapter adapter, int position);
    }

    /**
     * Constructor
     *
     * @param objects the objects to represent in the RecyclerView.
     */
    public ArrayRecyclerAdapter(List<T> objects) {
        // The list is used as given, not copied. With the array constructor it is an Arrays.asList
        // view of fixed size, so add, insert, remove and clear throw UnsupportedOperationException
        // until filtering copies it.
        mObjects = objects;
        mNotifyOnChange = true;
    }

    /**
     * Constructor
     *
     * @param objects The objects to represent in the RecyclerView.
     */
    public ArrayRecyclerAdapter(T[] objects) {
        this(Arrays.asList(objects));
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public int add(T object) {
        int insertIndex;

        // While filtered, the item goes into the full list, and the returned index is its position
        // in that list.
        synchronized (mLock) {
            if (mOriginalValues != null) {
                insertIndex = mOriginalValues.size();
                mOriginalValues.add(object);
            } else {
                insertIndex = mObjects.size();
                mObjects.add(object);
            }
        }

        if (mNotifyOnChange) {
            if (mOriginalValues == null)
                notifyItemInserted(insertIndex);
            // Re-runs the filter with the last constraint, so the new item appears only if it
            // matches.
            if (hasFilter())
                getFilter().refresh();
        }
        return insertIndex;
    }

    /**
     * Adds the specified Collection at the end of the array.
     *
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(Collection<? extends T> collection) {
        int endIndex;
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.addAll(collection);
                endIndex = mOriginalValues.size();
            } else {
                mObjects.addAll(collection);
                endIndex = mObjects.size();
            }
        }
        if (mNotifyOnChange) {
            // The first new position is the end size minus the added count. Adding 3 items to 5
            // gives size 8 and a range starting at 5 with count 3.
            if (mOriginalValues == null)
                notifyItemRangeInserted(endIndex - collection.size(), collection.size());
            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param object The object to insert into the array.
     * @param index  The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.add(index, object);
            } else {
                mObjects.add(index, object);
            }
        }
        if (mNotifyOnChange) {
            if (mOriginalValues == null)
                notifyItemInserted(index);
            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Removes the specified object from the array.
     *
     * @param object The object to remove.
     */
    public int remove(T object) {
        int removeIndex = -1;
        synchronized (mLock) {
            if (mOriginalValues != null) {
                // indexOf and remove(Object) both act on the first equals match. -1 means nothing
                // was removed, and no notification is sent.
                removeIndex = mOriginalValues.indexOf(object);
                mOriginalValues.remove(object);
            } else {
                removeIndex = mObjects.indexOf(object);
                mObjects.remove(object);
            }
        }
        if (removeIndex != -1) {
            if (mNotifyOnChange) {
                if (mOriginalValues == null)
                    notifyItemRemoved(removeIndex);
                if (hasFilter()) {
                    getFilter().refresh();
                }
            }
        }
        return removeIndex;
    }

    /**
     * Removes the inclusive range start..end from the visible list only. It requires start < end
     * <= size - 1, so a single-item range is rejected. With 6 items, remove(1, 3) keeps items 0, 4
     * and 5 and reports 3 removed from position 1.
     */
    public boolean remove(int start, int end) {
        if (end <= start)
            return false;

        synchronized (mLock) {
            if (mObjects.size() - 1 < end) {
                return false;
            }

            List<T> fragment = null;
            if (start != 0) {
                fragment = mObjects.subList(0, start);
            }

            if (end < mObjects.size() - 1) {
                if (fragment == null)
                    fragment = mObjects.subList(end + 1, mObjects.size());
                else
                    fragment.addAll(mObjects.subList(end + 1, mObjects.size()));
            }

            // Both head and tail are empty when the range covers the whole list, so a fresh empty
            // list replaces it.
            if (fragment != null)
                mObjects = fragment;
            else
                mObjects = new ArrayList<>();
        }

        if (mNotifyOnChange) {
            notifyItemRangeRemoved(start, (end - start + 1));
            if (hasFilter()) {
                getFilter().refresh();
            }
        }

        return true;
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        int removeCount;
        synchronized (mLock) {
            if (mOriginalValues != null) {
                removeCount = mOriginalValues.size();
                mOriginalValues.clear();
            } else {
                removeCount = mObjects.size();
                mObjects.clear();
            }
        }
        // Clearing an already empty list sends no notification.
        if (removeCount > 0) {
            if (mNotifyOnChange) {
                if (mOriginalValues == null)
                    notifyItemRangeRemoved(0, removeCount);
                if (hasFilter()) {
                    getFilter().refresh();
                }
            }
        }
    }

    public boolean isEmpty() {
        synchronized (mLock) {
            return mObjects.isEmpty();
        }
    }

    /**
     * Matches when the comparator returns 0. It checks only the visible list and stops at the
     * first match.
     */
    public boolean contains(T item, Comparator<T> itemComparator) {
        synchronized (mLock) {
            for (T object : mObjects) {
                if (itemComparator.compare(item, object) == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    public T find(T item, Comparator<T> itemComparator) {
        synchronized (mLock) {
            for (T object : mObjects) {
                if (itemComparator.compare(item, object) == 0) {
                    return object;
                }
            }
            return null;
        }
    }

    /**
     * Sorts the content of this adapter using the specified comparator.
     *
     * @param comparator The comparator used to sort the objects contained in this adapter.
     */
    public void sort(Comparator<? super T> comparator) {
        // While filtered, the full list is sorted. The refresh re-applies the filter so the
        // visible order follows.
        synchronized (mLock) {
            if (mOriginalValues != null) {
                Collections.sort(mOriginalValues, comparator);
            } else {
                Collections.sort(mObjects, comparator);
            }
        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Control whether methods that change the list ({@link #add},
     * {@link #insert}, {@link #remove}, {@link #clear}, {@link #sort}) automatically
     * notify the attached view of the change. If set to false, the caller must notify
     * the adapter manually to have the changes reflected in the attached view.
     * The default is true.
     *
     * @param notifyOnChange if true, modifications to the list will automatically notify
     *                       the attached view
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * Default implementation returns null; override this and provide an implementation
     * to use filtering in your adapter.
     *
     * @return the filter, or null
     */
    public ArrayFilter getFilter() {
        // Mutation methods call getFilter only when hasFilter returns true. A subclass that adds
        // filtering must override both.
        return null;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllItems() {
        return mObjects;
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever items move.
        return position;
    }

    public void setOnBindItemListener(OnBindItemListener listener) {
        mOnBindItemListener = listener;
    }

    @Override
    public int getItemCount() {
        synchronized (mLock) {
            return mObjects.size();
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The base bind only fires the listener. Subclasses call super first and then bind their
        // own data.
        if (mOnBindItemListener == null) return;
        mOnBindItemListener.onBoundItem(this, position);
    }

    protected boolean hasFilter() {
        return false;
    }

    /**
     * <p> An array filter constrains the content of the array adapter using
     * the subclass's {@link #filter(CharSequence, List)} implementation. An empty
     * constraint shows all original items.</p>
     */
    public abstract class ArrayFilter extends Filter {
        private CharSequence mConstraint;

        @Override
        protected final FilterResults performFiltering(CharSequence prefix) {
            // The constraint is kept so refresh can re-run the same filter after a data change.
            mConstraint = prefix;
            FilterResults results = new FilterResults();

            // On the first filtering, the current items are copied into mOriginalValues, which
            // from then on is the source for every result.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mObjects);
                }
            }

            // A null or empty constraint returns a copy of all original items.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<T> values;
                synchronized (mLock) {
                    // filter works on a private copy, so it runs without holding the lock.
                    values = new ArrayList<>(mOriginalValues);
                }

                ArrayList<T> newValues = filter(prefix, values);
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the filtered result. Later mutations still go to
            // mOriginalValues.
            mObjects = (List<T>) results.values;

            notifyDataSetChanged();
        }

        void refresh() {
            // Before any filtering, mConstraint is null, which yields all items.
            filter(mConstraint);
        }

        /**
         * Receives a copy of the full list and returns a new list of the items to show.
         */
        protected abstract ArrayList<T> filter(CharSequence prefix, List<T> values);
    }
}
