/*
 * Declares the purchase-history screen's holder: a close button, the root container, an included
 * progress-bar binding, a tab strip and a pager, plus a bindable CatalogViewModel slot. Factories
 * inflate fragment_purchase_history or bind to a view that already exists, and overloads without a
 * component use the default one. The concrete subclass decides what setting the view model does.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel;

/**
 * Abstract base generated {@link ViewDataBinding}.
 */
public abstract class FragmentPurchaseHistoryBinding extends ViewDataBinding {
    /**
     * Stores views already resolved by the subclass. The Impl subclass passes 1 as
     * _localFieldCount, for the included progress bar.
     */
    protected FragmentPurchaseHistoryBinding(Object _bindingComponent, View _root,
          int _localFieldCount, @NonNull ImageView closeBtn, @NonNull ConstraintLayout mainContainer,
          @NonNull ConcertProgressBarBinding progressBarLayout, @NonNull TabLayout tabLayout,
          @NonNull ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.mainContainer = mainContainer;
        this.progressBarLayout = progressBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ConstraintLayout mainContainer;
    /**
     * Nested binding for the included progress bar. The subclass drives its lifecycle,
     * invalidation and binding passes.
     */
    @NonNull
    public final ConcertProgressBarBinding progressBarLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Marked bindable so changes to it can be announced under its property id. getViewModel reads
     * it back.
     */
    @Bindable
    protected CatalogViewModel mViewModel;
    /**
     * Each subclass decides whether storing a model raises a dirty flag or requests a rebind.
     */
    public abstract void setViewModel(@Nullable CatalogViewModel ViewModel);
    @Nullable
    public CatalogViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * view.
     */
    @NonNull
    @Deprecated
    public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPurchaseHistoryBinding>inflateInternal(inflater, R.layout.fragment_purchase_history, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent, leaving the caller to add the root view.
        return ViewDataBinding.<FragmentPurchaseHistoryBinding>inflateInternal(inflater, R.layout.fragment_purchase_history, null, false, component);
    }
    public static FragmentPurchaseHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so the view must have been inflated from
     * fragment_purchase_history.
     */
    @Deprecated
    public static FragmentPurchaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPurchaseHistoryBinding)bind(component, view, R.layout.fragment_purchase_history);
    }
}
