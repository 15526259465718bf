/*
 * Declares the Dagger component tree Hilt builds for the app. SingletonC is the root, with
 * ActivityRetainedC and ServiceC beneath it. ActivityC sits under the retained component,
 * FragmentC and ViewC under ActivityC, ViewWithFragmentC under FragmentC, and ViewModelC under the
 * retained component. Each nested class names the modules whose bindings it owns and a scope
 * annotation, which makes scoped bindings live as long as one instance of that component. It also
 * names the injector and entry-point interfaces through which Android classes and the builder
 * classes reach it.
 */
package com.lanrora;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.lanrora.di.AppModule;
import com.lanrora.ui.screen.auth.GoogleSignInDiagnostics;
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel_HiltModules;
import com.lanrora.ui.screen.main.HiltWrapper_SwipeDetailEntryPoint;
import com.lanrora.util.AppErrorUploadWorker_HiltModule;
import com.lanrora.util.ChatReplyReceiver_GeneratedInjector;
import com.lanrora.util.LegendaDeVideo;
import com.lanrora.util.LanroRaFirebaseMessagingService_GeneratedInjector;
import com.lanrora.util.ProductMetricsUploadWorker_HiltModule;
import com.lanrora.viewmodel.AuthViewModel_HiltModules;
import com.lanrora.viewmodel.ChatViewModel_HiltModules;
import com.lanrora.viewmodel.CoupleProfileViewModel_HiltModules;
import com.lanrora.viewmodel.DiscoverViewModel_HiltModules;
import com.lanrora.viewmodel.EditProfileViewModel_HiltModules;
import com.lanrora.viewmodel.EventsViewModel_HiltModules;
import com.lanrora.viewmodel.ExploreGroupsViewModel_HiltModules;
import com.lanrora.viewmodel.LikesYouViewModel_HiltModules;
import com.lanrora.viewmodel.LocationHolder_HiltModules;
import com.lanrora.viewmodel.MatchesViewModel_HiltModules;
import com.lanrora.viewmodel.MomentsViewModel_HiltModules;
import com.lanrora.viewmodel.NotificationPermissionManagerHolder_HiltModules;
import com.lanrora.viewmodel.OnboardingViewModel_HiltModules;
import com.lanrora.viewmodel.PhotoUploadViewModel_HiltModules;
import com.lanrora.viewmodel.PremiumViewModel_HiltModules;
import com.lanrora.viewmodel.ProfileViewModel_HiltModules;
import com.lanrora.viewmodel.SettingsViewModel_HiltModules;
import com.lanrora.viewmodel.TransactionHistoryViewModel_HiltModules;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_RetainedActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class LanroRaApplication_HiltComponents {

    /**
     * Fragment-level component, built by FragmentBuilderImpl from the singleton, retained and
     * activity components. It supplies the fragment's default view model factory through
     * FragmentEntryPoint and hands out builders for ViewWithFragmentC, so views inside a fragment
     * can see fragment bindings.
     */
    @Subcomponent(modules = {FragmentBindingsModule.class})
    @FragmentScoped
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * Component for views that must see their enclosing fragment's bindings; it is reached through
     * FragmentC's builder entry point and declares no modules or injectors of its own.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    }

    /**
     * Component for views hosted directly by an activity, obtained through ActivityC's
     * ViewComponentBuilderEntryPoint. Like ViewWithFragmentC it adds no modules, so it sees only
     * what its parents bind.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    }

    /**
     * Holds the view-model bindings: each BindsModule puts one view model into the map that
     * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. The nineteen view models
     * listed here match the nineteen KeyModules in ActivityRetainedC one for one, so keep the two
     * lists in step when adding or removing a view model.
     */
    @Subcomponent(modules = {AuthViewModel_HiltModules.BindsModule.class, ChatViewModel_HiltModules.BindsModule.class, CoupleProfileViewModel_HiltModules.BindsModule.class, DiscoverViewModel_HiltModules.BindsModule.class, EditProfileViewModel_HiltModules.BindsModule.class, EventsViewModel_HiltModules.BindsModule.class, ExploreGroupsViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, LikesYouViewModel_HiltModules.BindsModule.class, LocationHolder_HiltModules.BindsModule.class, MatchesViewModel_HiltModules.BindsModule.class, MomentsViewModel_HiltModules.BindsModule.class, NotificationPermissionManagerHolder_HiltModules.BindsModule.class, OnboardingViewModel_HiltModules.BindsModule.class, PhotoCommentDetailViewModel_HiltModules.BindsModule.class, PhotoUploadViewModel_HiltModules.BindsModule.class, PremiumViewModel_HiltModules.BindsModule.class, ProfileViewModel_HiltModules.BindsModule.class, SettingsViewModel_HiltModules.BindsModule.class, TransactionHistoryViewModel_HiltModules.BindsModule.class})
    @ViewModelScoped
    public static abstract class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    }

    /**
     * Activity-level component, built by ActivityBuilderImpl. As MainActivity_GeneratedInjector,
     * it is what Hilt_MainActivity.inject casts generatedComponent() to. It also provides the
     * activity's default view model factory and the builders for FragmentC and ViewC, which is how
     * those child components get their activity parent. The two modules besides
     * HiltWrapper_ActivityModule are the empty ones declared at the end of this class.
     */
    @Subcomponent(modules = {HiltWrapper_ActivityModule.class, ActivityBindingsModule.class, ActivityProvidersModule.class})
    @ActivityScoped
    public static abstract class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * Component that outlives a single activity instance, built by ActivityRetainedBuilderImpl; it
     * hands out ActivityC builders and the retained lifecycle. Its KeyModules name the view model
     * classes HiltViewModelFactory treats as Hilt-managed, matching the BindsModules in
     * ViewModelC. The saved-state module belongs with the SavedStateHandleHolder that the builder
     * requires.
     */
    @Subcomponent(modules = {AuthViewModel_HiltModules.KeyModule.class, ChatViewModel_HiltModules.KeyModule.class, CoupleProfileViewModel_HiltModules.KeyModule.class, DiscoverViewModel_HiltModules.KeyModule.class, EditProfileViewModel_HiltModules.KeyModule.class, EventsViewModel_HiltModules.KeyModule.class, ExploreGroupsViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_DefaultViewModelFactories_RetainedActivityModule.class, HiltWrapper_ActivitySavedStateHandleModule.class, LikesYouViewModel_HiltModules.KeyModule.class, LocationHolder_HiltModules.KeyModule.class, MatchesViewModel_HiltModules.KeyModule.class, RetainedBindingsModule.class, RetainedProvidersModule.class, MomentsViewModel_HiltModules.KeyModule.class, NotificationPermissionManagerHolder_HiltModules.KeyModule.class, OnboardingViewModel_HiltModules.KeyModule.class, PhotoCommentDetailViewModel_HiltModules.KeyModule.class, PhotoUploadViewModel_HiltModules.KeyModule.class, PremiumViewModel_HiltModules.KeyModule.class, ProfileViewModel_HiltModules.KeyModule.class, SettingsViewModel_HiltModules.KeyModule.class, TransactionHistoryViewModel_HiltModules.KeyModule.class})
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    }

    /**
     * Per-service component, built by ServiceBuilderImpl from the singleton component alone. As
     * LanroRaFirebaseMessagingService_GeneratedInjector it injects that messaging service, and it
     * declares no modules of its own.
     */
    @Subcomponent
    @ServiceScoped
    public static abstract class ServiceC implements LanroRaFirebaseMessagingService_GeneratedInjector,
            ServiceComponent, GeneratedComponent {
    }

    /**
     * Root component, one per application. The two worker modules and
     * HiltWrapper_WorkerFactoryModule together let WorkManager build AppErrorUploadWorker and
     * ProductMetricsUploadWorker through the factories in this package. It injects the application
     * and ChatReplyReceiver and hands out builders for ActivityRetainedC and ServiceC. It also
     * serves as the entry point for GoogleSignInDiagnostics, HiltWrapper_SwipeDetailEntryPoint and
     * LegendaDeVideo.Dependencias, whose bindings must therefore be reachable at singleton scope.
     */
    @Component(modules = {AppErrorUploadWorker_HiltModule.class, AppModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_WorkerFactoryModule.class, SingletonBindingsModule.class, SingletonProvidersModule.class, ProductMetricsUploadWorker_HiltModule.class})
    @Singleton
    public static abstract class SingletonC implements LanroRaApplication_GeneratedInjector,
            GoogleSignInDiagnostics,
            HiltWrapper_SwipeDetailEntryPoint,
            ChatReplyReceiver_GeneratedInjector,
            LegendaDeVideo.Dependencias,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * The component modules named in the annotations above (Hilt's per-component builder
     * modules); they declare no bindings of their own.
     */
    @Module interface FragmentBindingsModule {}
    @Module interface ActivityBindingsModule {}
    @Module interface ActivityProvidersModule {}
    @Module interface RetainedBindingsModule {}
    @Module interface RetainedProvidersModule {}
    @Module interface SingletonBindingsModule {}
    @Module interface SingletonProvidersModule {}
}
