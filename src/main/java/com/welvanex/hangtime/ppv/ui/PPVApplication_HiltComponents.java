/*
 * Declares the Hilt component tree for PPVApplication: a @Singleton root, SingletonC, with child
 * components for activity-retained, activity, fragment, view, view-model, view-with-fragment and
 * service lifetimes. Each small @dagger.Module below registers one child component and binds its
 * Builder to Hilt's generic builder type, so a parent can hand that builder out. Parents pull in
 * children by installing these modules: SingletonC installs the retained and service builders,
 * ActivityRetainedC the activity and view-model ones, ActivityC the fragment and view ones, and
 * FragmentC the view-with-fragment one. The injector interfaces each component implements add the
 * inject methods for the application, activity, fragments and service.
 */
package com.welvanex.hangtime.ppv.ui;

import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.cast.ChromeCastService_GeneratedInjector;
import com.welvanex.hangtime.ppv.di.HiltProviders;
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventLandingFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventsInfoFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.PPVWebViewFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.chat.PPVChatFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.cheers.PPVCheersFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.fanreact.PPVFanReactFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVVideoTeaserFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.login.PPVForgotPasswordFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.login.PPVLoginFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.login.PPVSignUpFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.login.PPVStartupFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVSupportFragment_GeneratedInjector;
import com.welvanex.hangtime.ppv.viewmodel.ChatViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel_HiltModules;
import com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class PPVApplication_HiltComponents {
  /**
   * The private constructor keeps this holder of nested types from being instantiated by other
   * classes.
   */
  private PPVApplication_HiltComponents() {
  }

  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC is a child of the root and its builder is reached through
   * ServiceComponentBuilderEntryPoint.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a child of the activity component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC hangs below the retained component rather than
   * below any ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC a child of the fragment component.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; ActivityComponentBuilderEntryPoint there lets Hilt build an
   * ActivityC from it.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; the retained-component builder entry point on SingletonC is how Hilt
   * reaches this builder.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltProviders.class,
          PPVApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          PPVApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements PPVApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Retained across activity recreation. The eight KeyModules here match, one for one, the eight
   * BindsModules installed in ViewModelC: each view model's key must be registered here and its
   * binding there for Hilt to create it, so the two lists have to be changed together.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          CheersViewModel_HiltModules.KeyModule.class,
          ContainerViewModel_HiltModules.KeyModule.class,
          EventLandingViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          WelvanexMediaPlayerViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's retained-component manager builds this component through this builder, reached via
    // the entry point on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules of its own: it injects ChromeCastService and resolves
   * everything else from SingletonC, its parent.
   */
  @Subcomponent
  public abstract static class ServiceC implements ChromeCastService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Activity component, a child of ActivityC's retained parent: Hilt's activity module and default
   * view-model factory module are installed here, it can inject PPVContainerActivity, and its
   * builder modules make FragmentC and ViewC its children. The creator entry point lets Hilt's
   * view-model factory be obtained from the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements PPVContainerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component: each listed injector interface adds the inject method Hilt calls for that
   * fragment, including one from the UGC plugin package, so a new injectable fragment's interface
   * must be added to this list. FragmentEntryPoint hands fragments Hilt's view-model factory, and
   * its builder module makes ViewWithFragmentC a child.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements UGCLiveReactControlAreaFragment_GeneratedInjector,
      PPVEventLandingFragment_GeneratedInjector,
      PPVEventsInfoFragment_GeneratedInjector,
      PPVHomeFragment_GeneratedInjector,
      PPVWebViewFragment_GeneratedInjector,
      PPVChatFragment_GeneratedInjector,
      PPVCheersFragment_GeneratedInjector,
      PPVFanReactFragment_GeneratedInjector,
      PPVWelvanexMediaPlayerFragment_GeneratedInjector,
      PPVVideoTeaserFragment_GeneratedInjector,
      PPVForgotPasswordFragment_GeneratedInjector,
      PPVLoginFragment_GeneratedInjector,
      PPVSignUpFragment_GeneratedInjector,
      PPVStartupFragment_GeneratedInjector,
      PPVSupportFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through FragmentComponentBuilderEntryPoint on ActivityC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component for views created with an activity context; it has no modules, so it only sees
   * bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View-model component: each BindsModule adds one view model's provider to the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint, alongside Hilt's own
   * view-model module.
   */
  @Subcomponent(
      modules = {
          ChatViewModel_HiltModules.BindsModule.class,
          CheersViewModel_HiltModules.BindsModule.class,
          ContainerViewModel_HiltModules.BindsModule.class,
          EventLandingViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          WelvanexMediaPlayerViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Obtained through the ViewModelCBuilderModule binding installed in ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views created inside a fragment, so such views can see fragment
   * bindings; it has no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
