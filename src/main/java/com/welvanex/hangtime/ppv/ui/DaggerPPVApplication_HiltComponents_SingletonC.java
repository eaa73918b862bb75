/*
 * Builds and holds the application's object graph: a root component keeps one lazily created
 * instance of each shared manager, client and helper, and nested component classes for retained
 * activity state, activities, fragments, views, view models and services hand those shared
 * instances to the objects they inject. Each shared instance is reached through a provider field
 * that wraps an id-dispatching SwitchingProvider in DoubleCheck, so the first get() runs the
 * matching factory method and later calls return the cached object. Child components keep a
 * reference to the root and read its provider fields directly. Each child builder needs its seed
 * object before build().
 */
package com.welvanex.hangtime.ppv.ui;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment_MembersInjector;
import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent;
import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.api.ApiClient_Factory;
import com.welvanex.hangtime.ppv.api.ApiClient_MembersInjector;
import com.welvanex.hangtime.ppv.cast.ChromeCastChannel;
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler;
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler_Factory;
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler_MembersInjector;
import com.welvanex.hangtime.ppv.cast.ChromeCastService;
import com.welvanex.hangtime.ppv.cast.ChromeCastService_MembersInjector;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;
import com.welvanex.hangtime.ppv.di.HiltProviders;
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventLandingFragment;
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventsInfoFragment;
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragment;
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragmentSyncPlayerDelegate;
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragment_MembersInjector;
import com.welvanex.hangtime.ppv.ui.home.PPVWebViewFragment;
import com.welvanex.hangtime.ppv.ui.home.chat.PPVChatAdapter;
import com.welvanex.hangtime.ppv.ui.home.chat.PPVChatFragment;
import com.welvanex.hangtime.ppv.ui.home.chat.PPVChatFragment_MembersInjector;
import com.welvanex.hangtime.ppv.ui.home.chat.pubnub.PPVPubNubPresence;
import com.welvanex.hangtime.ppv.ui.home.cheers.PPVCheersFragment;
import com.welvanex.hangtime.ppv.ui.home.fanreact.PPVFanReactFragment;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment_MembersInjector;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVVideoTeaserFragment;
import com.welvanex.hangtime.ppv.ui.login.PPVForgotPasswordFragment;
import com.welvanex.hangtime.ppv.ui.login.PPVLoginFragment;
import com.welvanex.hangtime.ppv.ui.login.PPVSignUpFragment;
import com.welvanex.hangtime.ppv.ui.login.PPVStartupFragment;
import com.welvanex.hangtime.ppv.ui.login.PPVStartupFragment_MembersInjector;
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVSupportFragment;
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVSupportFragment_MembersInjector;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider;
import com.welvanex.hangtime.ppv.viewmodel.ChatViewModel;
import com.welvanex.hangtime.ppv.viewmodel.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel;
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel;
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel;
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel;
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel;
import com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel;
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel;
import com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component. Its constructor fills every provider field before returning, so no provider can
 * be read before construction finishes. injectPPVApplication, retainedComponentBuilder and
 * serviceComponentBuilder are the entry points through which the rest of the graph is reached.
 */
public final class DaggerPPVApplication_HiltComponents_SingletonC extends PPVApplication_HiltComponents.SingletonC {
  /**
   * Source of the application Context and Application. It is read again on every call of a
   * context-dependent factory method, and ActivityCImpl reads it when building the view-model
   * factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference handed to every nested provider and builder, so each child component reaches
   * the root's provider fields through one field name.
   */
  private final DaggerPPVApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Each provider field below is assigned once in initialize and wraps a SwitchingProvider in
   * DoubleCheck. Its object is therefore created on the first get() and reused for the life of
   * this component.
   */
  private Provider<PPVConnectivityManager> pPVConnectivityManagerProvider;

  private Provider<SharedPrefsProvider> sharedPrefsProvider;

  /**
   * Creating the account manager pulls sharedPrefsProvider first. A first get() here therefore
   * also creates the shared-preferences helper if it does not exist yet.
   */
  private Provider<PPVAccountManager> pPVAccountManagerProvider;

  private Provider<ChromeCastChannel> chromeCastChannelProvider;

  private Provider<PPVHangManager> pPVHangManagerProvider;

  /**
   * The first get() on this field pulls the channel, hang manager, account manager and
   * shared-preferences helper, creating any of them that are still absent.
   */
  private Provider<ChromeCastHandler> chromeCastHandlerProvider;

  private Provider<AnalyticsAgent> analyticsAgentProvider;

  private Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * Resolving the API client also resolves the server config manager and the account manager,
   * because injectApiClient reads both providers.
   */
  private Provider<ApiClient> apiClientProvider;

  private Provider<PPVPubNubPresence> pPVPubNubPresenceProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  private DaggerPPVApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    // The module must be stored before initialize runs, since the context-dependent factory
    // methods read this field whenever a provider is first resolved.
    this.applicationContextModule = applicationContextModuleParam;
    // Must run before the constructor returns. Every factory method and injector reads provider
    // fields, and those fields are null until this call assigns them.
    initialize(applicationContextModuleParam);

  }

  public static Builder builder() {
    // Each call returns a new Builder with no module set, so the caller must supply
    // applicationContextModule before build().
    return new Builder();
  }

  /**
   * Factory methods like this one build a fresh object on every call. Only the DoubleCheck wrapper
   * in initialize makes the result shared, so calling a factory method directly would bypass the
   * cache and yield a second instance.
   */
  private PPVConnectivityManager pPVConnectivityManager() {
    return new PPVConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private SharedPrefsProvider sharedPrefsProvider() {
    return new SharedPrefsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private PPVAccountManager pPVAccountManager() {
    // Reads sharedPrefsProvider.get() rather than calling sharedPrefsProvider(). The account
    // manager therefore receives the same cached helper that fragments and the cast handler get.
    return new PPVAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefsProvider.get());
  }

  private ChromeCastHandler chromeCastHandler() {
    // ChromeCastHandler_Factory.newInstance takes no arguments. The handler's dependencies are set
    // afterwards by field injection in injectChromeCastHandler, so the handler is not fully wired
    // until that call returns.
    return injectChromeCastHandler(ChromeCastHandler_Factory.newInstance());
  }

  private ServerConfigManager serverConfigManager() {
    return new ServerConfigManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private ApiClient apiClient() {
    // Same two-step pattern as the cast handler: construct with no arguments, then set the server
    // config and account manager through injectApiClient before the instance is handed out.
    return injectApiClient(ApiClient_Factory.newInstance());
  }

  private PPVPubNubPresence pPVPubNubPresence() {
    // A first resolution of id 9 runs this method, which resolves id 8 (server config) and id 1
    // (account manager). Id 1 in turn resolves id 2 (shared preferences), so up to four objects
    // can be created by one call.
    return new PPVPubNubPresence(serverConfigManagerProvider.get(), pPVAccountManagerProvider.get());
  }

  private ResourcesProvider resourcesProvider() {
    return new ResourcesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // The int passed to each SwitchingProvider selects the branch in its get(), and the numbers do
    // not follow field order: the account manager is id 1 but is assigned after the helper with id
    // 2. Assignment order does not affect creation, because nothing is built here and every object
    // is made lazily on its first get().
    this.pPVConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<PPVConnectivityManager>(singletonC, 0));
    this.sharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefsProvider>(singletonC, 2));
    // Trace of the first pPVAccountManagerProvider.get(): DoubleCheck finds no cached value and
    // calls SwitchingProvider id 1. That runs pPVAccountManager(), which calls
    // sharedPrefsProvider.get(), reaching id 2 and new SharedPrefsProvider(context). Both results
    // are then cached, and a second get() returns the same account manager without running either
    // factory.
    this.pPVAccountManagerProvider = DoubleCheck.provider(new SwitchingProvider<PPVAccountManager>(singletonC, 1));
    this.chromeCastChannelProvider = DoubleCheck.provider(new SwitchingProvider<ChromeCastChannel>(singletonC, 4));
    this.pPVHangManagerProvider = DoubleCheck.provider(new SwitchingProvider<PPVHangManager>(singletonC, 5));
    this.chromeCastHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ChromeCastHandler>(singletonC, 3));
    this.analyticsAgentProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsAgent>(singletonC, 6));
    this.serverConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<ServerConfigManager>(singletonC, 8));
    this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(singletonC, 7));
    this.pPVPubNubPresenceProvider = DoubleCheck.provider(new SwitchingProvider<PPVPubNubPresence>(singletonC, 9));
    this.resourcesProvider = DoubleCheck.provider(new SwitchingProvider<ResourcesProvider>(singletonC, 10));
  }

  @Override
  public void injectPPVApplication(PPVApplication application) {
    // Sets the connectivity manager and account manager on the application. Both come from cached
    // providers, so the application holds the same instances that activities, fragments and the
    // service receive.
    injectPPVApplication2(application);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each build() of it a new ActivityRetainedCImpl. All
    // such components share the root's cached objects, but each keeps its own lifecycle provider.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new builder. A service component built from it reads every dependency
    // from this root's providers.
    return new ServiceCBuilder(singletonC);
  }

  private PPVApplication injectPPVApplication2(PPVApplication instance) {
    // The two fields are set in order, connectivity manager then account manager. The first
    // injection of the account manager may also create the shared-preferences helper.
    PPVApplication_MembersInjector.injectConnectivityManager(instance, pPVConnectivityManagerProvider.get());
    PPVApplication_MembersInjector.injectAccountManager(instance, pPVAccountManagerProvider.get());
    return instance;
  }

  /**
   * Sets fields in order: channel, hang manager, account manager, shared-prefs helper. Creating
   * the account manager already pulled the shared-prefs helper, so the last line returns that
   * cached helper rather than making a second one.
   */
  private ChromeCastHandler injectChromeCastHandler(ChromeCastHandler instance) {
    ChromeCastHandler_MembersInjector.injectChromeCastChannel(instance, chromeCastChannelProvider.get());
    ChromeCastHandler_MembersInjector.injectHangManager(instance, pPVHangManagerProvider.get());
    ChromeCastHandler_MembersInjector.injectAccountManager(instance, pPVAccountManagerProvider.get());
    ChromeCastHandler_MembersInjector.injectSharedPrefsProvider(instance, sharedPrefsProvider.get());
    return instance;
  }

  private ApiClient injectApiClient(ApiClient instance) {
    // Server config (id 8) is resolved before the account manager (id 1). Either may be created
    // here if this is its first use.
    ApiClient_MembersInjector.injectServerConfig(instance, serverConfigManagerProvider.get());
    ApiClient_MembersInjector.injectAccountManager(instance, pPVAccountManagerProvider.get());
    return instance;
  }

  /**
   * Maps a fixed int id to one factory method of the root, so the eleven provider fields, ids 0 to
   * 10, share one class. It caches nothing itself: each get() on a bare instance builds a new
   * object, and caching comes only from the DoubleCheck around it.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    SwitchingProvider(DaggerPPVApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    private final int id;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The unchecked cast holds only because initialize pairs each id with the matching type
      // argument. Because of erasure, a mismatched id would show up as a ClassCastException where
      // the caller uses the result, not at this line.
      switch (id) {
        case 0: // com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager 
        return (T) singletonC.pPVConnectivityManager();

        case 1: // com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager 
        return (T) singletonC.pPVAccountManager();

        case 2: // com.welvanex.hangtime.ppv.utils.SharedPrefsProvider 
        return (T) singletonC.sharedPrefsProvider();

        case 3: // com.welvanex.hangtime.ppv.cast.ChromeCastHandler 
        return (T) singletonC.chromeCastHandler();

        case 4: // com.welvanex.hangtime.ppv.cast.ChromeCastChannel 
        // The channel, hang manager and analytics agent (ids 4 to 6) take no constructor arguments
        // and are created inline rather than through a factory method.
        return (T) new ChromeCastChannel();

        case 5: // com.welvanex.hangtime.ppv.data.mangers.PPVHangManager 
        return (T) new PPVHangManager();

        case 6: // com.welvanex.hangtime.ppv.analytics.AnalyticsAgent 
        return (T) new AnalyticsAgent();

        case 7: // com.welvanex.hangtime.ppv.api.ApiClient 
        return (T) singletonC.apiClient();

        case 8: // com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager 
        return (T) singletonC.serverConfigManager();

        case 9: // com.welvanex.hangtime.ppv.ui.home.chat.pubnub.PPVPubNubPresence 
        return (T) singletonC.pPVPubNubPresence();

        case 10: // com.welvanex.hangtime.ppv.utils.ResourcesProvider 
        return (T) singletonC.resourcesProvider();

        // Reached only for an id outside 0 to 10. Every id used in initialize has a branch above.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no seed object. Every build() returns a new retained component tied to this root.
   */
  private static final class ActivityRetainedCBuilder implements PPVApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public PPVApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * activity() must be called before build(). checkNotNull rejects a null argument immediately,
   * and checkBuilderRequirement fails in build() if activity() was never called.
   */
  private static final class ActivityCBuilder implements PPVApplication_HiltComponents.ActivityC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It caches nothing itself, serves shared objects from the root, and
   * creates fragment, view and view-model builders that carry the same retained component.
   */
  private static final class ActivityCImpl extends PPVApplication_HiltComponents.ActivityC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the Application, the set of view-model keys and a fresh ViewModelCBuilder. A new
      // factory-factory and a new builder are made on every call, and the builder carries this
      // activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Eight keys, one per view-model type. They cover the same eight types as
      // ViewModelCImpl.getHiltViewModelMap, so adding a view model means extending both lists.
      return ImmutableSet.<String>of(ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContainerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventLandingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelvanexMediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns only the builder, without the key set. Each call yields a new builder, and each
      // ViewModelCImpl built from it holds its own SavedStateHandle.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder carries this activity component, so fragment components delegate
      // their view-model factory to this activity.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built here hang directly under the activity, with no fragment component attached.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectPPVContainerActivity(PPVContainerActivity activity) {
      injectPPVContainerActivity2(activity);
    }

    /**
     * Every field except the lifecycle listener comes from a root provider and is shared. The
     * listener is constructed anew on each call, so every activity instance injected gets its own
     * listener.
     */
    private PPVContainerActivity injectPPVContainerActivity2(PPVContainerActivity instance) {
      PPVContainerActivity_MembersInjector.injectConnectivityManager(instance, singletonC.pPVConnectivityManagerProvider.get());
      PPVContainerActivity_MembersInjector.injectLifecycleLister(instance, new PPVActivityLifecycleLister());
      PPVContainerActivity_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      PPVContainerActivity_MembersInjector.injectCastHandler(instance, singletonC.chromeCastHandlerProvider.get());
      PPVContainerActivity_MembersInjector.injectAnalyticsAgent(instance, singletonC.analyticsAgentProvider.get());
      PPVContainerActivity_MembersInjector.injectApiClient(instance, singletonC.apiClientProvider.get());
      return instance;
    }
  }

  /**
   * fragment() must be called before build(). The built FragmentCImpl keeps the activity and
   * retained components it was created under.
   */
  private static final class FragmentCBuilder implements PPVApplication_HiltComponents.FragmentC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Carries the enclosing fragment component as well as the activity and retained components, so
   * views built here sit under one specific fragment. view() must be called before build().
   */
  private static final class ViewWithFragmentCBuilder implements PPVApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but without a fragment component. view() must still be set
   * before build().
   */
  private static final class ViewCBuilder implements PPVApplication_HiltComponents.ViewC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Built with the root and a retained component only, not an activity. The SavedStateHandle is
   * the required seed, and build() fails if savedStateHandle() was never called.
   */
  private static final class ViewModelCBuilder implements PPVApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * service() must be called before build(). The built component reads every dependency from the
   * root.
   */
  private static final class ServiceCBuilder implements PPVApplication_HiltComponents.ServiceC.Builder {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerPPVApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public PPVApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Holds references to its parent components and defines no injection of its own.
   */
  private static final class ViewWithFragmentCImpl extends PPVApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. Shared objects come from the root, while some fragment types also
   * receive objects created new for each injection.
   */
  private static final class FragmentCImpl extends PPVApplication_HiltComponents.FragmentC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment and its host activity use the same view-model
      // keys and Application. Each call still builds a new factory-factory through the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along, so views built from the returned builder are tied to
      // this fragment.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This empty body, like those for the events-info, cheers, fan-react, video-teaser, login,
     * forgot-password, sign-up and event-landing fragments, sets no fields on its type. Only
     * fragments whose methods delegate to an inject…2 helper receive dependencies here.
     */
    @Override
    public void injectPPVWebViewFragment(PPVWebViewFragment fragment) {
    }

    @Override
    public void injectPPVEventsInfoFragment(PPVEventsInfoFragment fragment) {
    }

    @Override
    public void injectUGCLiveReactControlAreaFragment(UGCLiveReactControlAreaFragment fragment) {
      injectUGCLiveReactControlAreaFragment2(fragment);
    }

    @Override
    public void injectPPVHomeFragment(PPVHomeFragment fragment) {
      injectPPVHomeFragment2(fragment);
    }

    @Override
    public void injectPPVCheersFragment(PPVCheersFragment fragment) {
    }

    @Override
    public void injectPPVFanReactFragment(PPVFanReactFragment fragment) {
    }

    @Override
    public void injectPPVChatFragment(PPVChatFragment fragment) {
      injectPPVChatFragment2(fragment);
    }

    @Override
    public void injectPPVVideoTeaserFragment(PPVVideoTeaserFragment fragment) {
    }

    @Override
    public void injectPPVStartupFragment(PPVStartupFragment fragment) {
      injectPPVStartupFragment2(fragment);
    }

    @Override
    public void injectPPVLoginFragment(PPVLoginFragment fragment) {
    }

    @Override
    public void injectPPVForgotPasswordFragment(PPVForgotPasswordFragment fragment) {
    }

    @Override
    public void injectPPVSignUpFragment(PPVSignUpFragment fragment) {
    }

    @Override
    public void injectPPVEventLandingFragment(PPVEventLandingFragment fragment) {
    }

    @Override
    public void injectPPVWelvanexMediaPlayerFragment(PPVWelvanexMediaPlayerFragment fragment) {
      injectPPVWelvanexMediaPlayerFragment2(fragment);
    }

    @Override
    public void injectPPVSupportFragment(PPVSupportFragment fragment) {
      injectPPVSupportFragment2(fragment);
    }

    private UGCLiveReactControlAreaFragment injectUGCLiveReactControlAreaFragment2(
        UGCLiveReactControlAreaFragment instance) {
      // Gets the shared hang manager, account manager and API client. Resolving the API client may
      // also create the server config manager on first use.
      UGCLiveReactControlAreaFragment_MembersInjector.injectHangManager(instance, singletonC.pPVHangManagerProvider.get());
      UGCLiveReactControlAreaFragment_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      UGCLiveReactControlAreaFragment_MembersInjector.injectApiClient(instance, singletonC.apiClientProvider.get());
      return instance;
    }

    private PPVHomeFragment injectPPVHomeFragment2(PPVHomeFragment instance) {
      PPVHomeFragment_MembersInjector.injectHangManager(instance, singletonC.pPVHangManagerProvider.get());
      // The sync-player delegate is created new for each fragment injected, while the hang manager
      // and cast handler are the root's shared instances.
      PPVHomeFragment_MembersInjector.injectSyncPlayerDelegate(instance, new PPVHomeFragmentSyncPlayerDelegate());
      PPVHomeFragment_MembersInjector.injectCastHandler(instance, singletonC.chromeCastHandlerProvider.get());
      return instance;
    }

    private PPVChatFragment injectPPVChatFragment2(PPVChatFragment instance) {
      PPVChatFragment_MembersInjector.injectHangPresence(instance, singletonC.pPVPubNubPresenceProvider.get());
      // A new chat adapter is made per fragment instance, so no two chat fragments share an
      // adapter. The presence object and cast handler are shared from the root.
      PPVChatFragment_MembersInjector.injectChatAdapter(instance, new PPVChatAdapter());
      PPVChatFragment_MembersInjector.injectCastHandler(instance, singletonC.chromeCastHandlerProvider.get());
      return instance;
    }

    private PPVStartupFragment injectPPVStartupFragment2(PPVStartupFragment instance) {
      // The startup fragment receives only the shared account manager.
      PPVStartupFragment_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      return instance;
    }

    private PPVWelvanexMediaPlayerFragment injectPPVWelvanexMediaPlayerFragment2(
        PPVWelvanexMediaPlayerFragment instance) {
      // All four fields come from cached root providers, so this fragment sees the same hang
      // manager, preferences helper, account manager and cast handler as the home fragment and the
      // service.
      PPVWelvanexMediaPlayerFragment_MembersInjector.injectHangManager(instance, singletonC.pPVHangManagerProvider.get());
      PPVWelvanexMediaPlayerFragment_MembersInjector.injectSharedPrefsProvider(instance, singletonC.sharedPrefsProvider.get());
      PPVWelvanexMediaPlayerFragment_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      PPVWelvanexMediaPlayerFragment_MembersInjector.injectCastHandler(instance, singletonC.chromeCastHandlerProvider.get());
      return instance;
    }

    private PPVSupportFragment injectPPVSupportFragment2(PPVSupportFragment instance) {
      PPVSupportFragment_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Holds references to its parent components and defines no injection of its own.
   */
  private static final class ViewCImpl extends PPVApplication_HiltComponents.ViewC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * One instance per ViewModelCBuilder.build(). Its providers are plain SwitchingProviders without
   * DoubleCheck, so each get() constructs a new view model. The view models that take a
   * SavedStateHandle all receive the handle this component was built with.
   */
  private static final class ViewModelCImpl extends PPVApplication_HiltComponents.ViewModelC {
    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<CheersViewModel> cheersViewModelProvider;

    private Provider<ContainerViewModel> containerViewModelProvider;

    private Provider<EventLandingViewModel> eventLandingViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<WelvanexMediaPlayerViewModel> welvanexMediaPlayerViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle passed to build(). It is shared by every container, event-landing and home view
     * model this component creates.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);

    }

    private ChatViewModel chatViewModel() {
      // The chat and cheers view models take the same three shared dependencies in the same order:
      // resources, account manager, API client.
      return new ChatViewModel(singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get());
    }

    private CheersViewModel cheersViewModel() {
      return new CheersViewModel(singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get());
    }

    private ContainerViewModel containerViewModel() {
      // Among the view models built here, the container, event-landing and home view models take
      // the SavedStateHandle. The container one receives the server config second, while
      // event-landing and home receive it last.
      return new ContainerViewModel(savedStateHandle, singletonC.serverConfigManagerProvider.get(), singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get());
    }

    private EventLandingViewModel eventLandingViewModel() {
      return new EventLandingViewModel(savedStateHandle, singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get(), singletonC.serverConfigManagerProvider.get());
    }

    private HomeViewModel homeViewModel() {
      // The only view model given the hang manager. It is also the one with the most dependencies,
      // six in all.
      return new HomeViewModel(savedStateHandle, singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get(), singletonC.pPVHangManagerProvider.get(), singletonC.serverConfigManagerProvider.get());
    }

    private LoginViewModel loginViewModel() {
      // The only view model given the analytics agent, which is the same cached agent the activity
      // and service receive.
      return new LoginViewModel(singletonC.resourcesProvider.get(), singletonC.pPVAccountManagerProvider.get(), singletonC.apiClientProvider.get(), singletonC.analyticsAgentProvider.get());
    }

    private ResetPasswordViewModel resetPasswordViewModel() {
      // Receives only resources and the API client, with no account manager, unlike the other view
      // models built here.
      return new ResetPasswordViewModel(singletonC.resourcesProvider.get(), singletonC.apiClientProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 7 follow the same order as the entries in getHiltViewModelMap and the branches in
      // SwitchingProvider.get.
      this.chatViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.cheersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.containerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.eventLandingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.welvanexMediaPlayerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names. The raw Provider casts widen each typed provider to
      // Provider<ViewModel>, which Java generics would otherwise reject.
      // builderWithExpectedSize(8) presizes for the eight entries, and build() throws
      // IllegalArgumentException if a key repeats. A new map is built on every call.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(8).put("com.welvanex.hangtime.ppv.viewmodel.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.CheersViewModel", ((Provider) cheersViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel", ((Provider) containerViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel", ((Provider) eventLandingViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel", ((Provider) welvanexMediaPlayerViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider)).build();
    }

    /**
     * Same id-dispatch scheme as the root's SwitchingProvider, but over view-model factory
     * methods, and never wrapped in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.welvanex.hangtime.ppv.viewmodel.ChatViewModel 
          return (T) viewModelCImpl.chatViewModel();

          case 1: // com.welvanex.hangtime.ppv.viewmodel.CheersViewModel 
          return (T) viewModelCImpl.cheersViewModel();

          case 2: // com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel 
          return (T) viewModelCImpl.containerViewModel();

          case 3: // com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel 
          return (T) viewModelCImpl.eventLandingViewModel();

          case 4: // com.welvanex.hangtime.ppv.viewmodel.HomeViewModel 
          return (T) viewModelCImpl.homeViewModel();

          case 5: // com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel 
          // The only view model built without arguments, so it has no factory method in
          // ViewModelCImpl.
          return (T) new WelvanexMediaPlayerViewModel();

          case 6: // com.welvanex.hangtime.ppv.viewmodel.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 7: // com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel 
          return (T) viewModelCImpl.resetPasswordViewModel();

          // Reached only for an id outside 0 to 7. Every id assigned in initialize has a branch
          // above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per retained-component build. Its lifecycle provider is wrapped in DoubleCheck, so
   * repeated getActivityRetainedLifecycle calls on the same component return one object, while
   * separate retained components each get their own.
   */
  private static final class ActivityRetainedCImpl extends PPVApplication_HiltComponents.ActivityRetainedC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder each call. Every activity component built from it references this
      // retained component and passes it on to fragment, view and view-model builders.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle object through id 0, and later calls return the
      // cached one.
      return lifecycleProvider.get();
    }

    /**
     * Handles a single id, 0, for the retained lifecycle. Any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It caches nothing itself and reads all dependencies from the root's
   * providers.
   */
  private static final class ServiceCImpl extends PPVApplication_HiltComponents.ServiceC {
    private final DaggerPPVApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerPPVApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectChromeCastService(ChromeCastService service) {
      injectChromeCastService2(service);
    }

    private ChromeCastService injectChromeCastService2(ChromeCastService instance) {
      // Six shared dependencies in this order: API client, cast handler, channel, hang manager,
      // account manager, analytics agent. Because all of them come from root providers, the
      // service works on the same cast handler and channel as the activity and fragments.
      ChromeCastService_MembersInjector.injectApiClient(instance, singletonC.apiClientProvider.get());
      ChromeCastService_MembersInjector.injectCastHandler(instance, singletonC.chromeCastHandlerProvider.get());
      ChromeCastService_MembersInjector.injectChromeCastChannel(instance, singletonC.chromeCastChannelProvider.get());
      ChromeCastService_MembersInjector.injectHangManager(instance, singletonC.pPVHangManagerProvider.get());
      ChromeCastService_MembersInjector.injectAccountManager(instance, singletonC.pPVAccountManagerProvider.get());
      ChromeCastService_MembersInjector.injectAnalyticsAgent(instance, singletonC.analyticsAgentProvider.get());
      return instance;
    }
  }

  /**
   * applicationContextModule is the only required input. Each build() returns a new root component
   * with its own caches, so two roots built from one builder share no objects.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here instead of failing later inside a factory method.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    // The module is not used by the component; the argument is only checked for null.
    @Deprecated
    public Builder hiltProviders(HiltProviders hiltProviders) {
      Preconditions.checkNotNull(hiltProviders);
      return this;
    }

    public PPVApplication_HiltComponents.SingletonC build() {
      // Fails if applicationContextModule() was never called. The constructor then runs initialize
      // before the component is returned.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerPPVApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
