/*
 * Extends FragmentPagerAdapter so that outside code can be told when the pager creates or tears
 * down a page's fragment, without subclasses overriding those calls themselves. The two optional
 * listeners are set separately, and each is checked for null before use, so either may be left
 * unset.
 */
package com.welvanex.hangtime.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class FragmentItemPagerAdapter extends FragmentPagerAdapter {
    private OnInstantiateItemListener mOnInstantiateItemListener;
    private OnDestroyItemListener mOnDestroyItemListener;

    /**
     * Listener that notifies when an fragment item has been instantiated.
     */
    public interface OnInstantiateItemListener {
        void onInstantiateItem(FragmentPagerAdapter fragmentPagerAdapter,
                               Object object, int position);
    }

    /**
     * Listener that notifies when an fragment item has been destroyed.
     */
    public interface OnDestroyItemListener {
        void onDestroyItem(FragmentPagerAdapter fragmentPagerAdapter,
                           Object object, int position);
    }

    public FragmentItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setOnInstantiateListener(OnInstantiateItemListener listener) {
        this.mOnInstantiateItemListener = listener;
    }

    public void setOnDestroyItemListener(OnDestroyItemListener listener) {
        this.mOnDestroyItemListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The listener runs after the base call so it receives the object the base adapter
        // returned for this position.
        Object object = super.instantiateItem(container, position);

        if (mOnInstantiateItemListener != null)
            mOnInstantiateItemListener.onInstantiateItem(this, object, position);

        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Here the listener runs before the base call, so it sees the page object before the base
        // adapter handles its teardown.
        if (mOnDestroyItemListener != null)
            mOnDestroyItemListener.onDestroyItem(this, object, position);

        super.destroyItem(container, position, object);
    }
}
