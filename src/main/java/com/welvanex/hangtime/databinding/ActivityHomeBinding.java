/*
 * Declares the typed binding for the activity_home layout: public final fields for its views, a
 * protected bindable HomeViewModel slot, and static factories. inflate builds
 * R.layout.activity_home through ViewDataBinding.inflateInternal, and bind wraps a view that
 * already holds that layout. The forms without a component fill in DataBindingUtil's default
 * component, and setViewModel is left abstract for a subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.HomeViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor; being final, each field stays tied to the one layout
     * instance it was built from.
     */
    public final DrawerLayout drawerContainer;
    public final FrameLayout externalContainer;
    public final View frameForMinivideo;
    public final ViewPager frameForModalContainer;
    public final View gradient;
    public final View grayOverlay;
    public final Toolbar homeToolbar;
    public final View sideNavBg;
    public final FrameLayout singleFrContainer;
    public final NavigationView slideinLeftnav;
    public final ImageView slideinMenuButton;
    public final TabLayout tabLayout;
    public final MotionLayout templlContainer;
    public final ImageView title;
    public final ConstraintLayout toolbarContainer;

    @Bindable
    protected HomeViewModel mViewModel;

    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
          DrawerLayout drawerContainer, FrameLayout externalContainer, View frameForMinivideo,
          ViewPager frameForModalContainer, View gradient, View grayOverlay, Toolbar homeToolbar,
          View sideNavBg, FrameLayout singleFrContainer, NavigationView slideinLeftnav,
          ImageView slideinMenuButton, TabLayout tabLayout, MotionLayout templlContainer,
          ImageView title, ConstraintLayout toolbarContainer) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerContainer = drawerContainer;
        this.externalContainer = externalContainer;
        this.frameForMinivideo = frameForMinivideo;
        this.frameForModalContainer = frameForModalContainer;
        this.gradient = gradient;
        this.grayOverlay = grayOverlay;
        this.homeToolbar = homeToolbar;
        this.sideNavBg = sideNavBg;
        this.singleFrContainer = singleFrContainer;
        this.slideinLeftnav = slideinLeftnav;
        this.slideinMenuButton = slideinMenuButton;
        this.tabLayout = tabLayout;
        this.templlContainer = templlContainer;
        this.title = title;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root, as
        // with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The bindingComponent is passed along to inflateInternal together with the layout id, and
        // the type argument fixes the returned binding type.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the layout's root is not attached to any container.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes that view is the root of an activity_home layout, since bind looks up
        // the binding by that layout id.
        return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
    }
}
