/*
 * Backs one activity-level Hilt component. It holds the application-wide singleton component and
 * the activity-retained component it was created under, and passes both to the fragment and
 * view-model builders it creates, so every child can reach singleton bindings. View models are
 * created through getHiltInternalFactoryFactory, which pairs the key map from getViewModelKeys
 * with a new ViewModelBuilder. That builder leads to the view-model component whose map supplies
 * the actual providers. Nothing here is cached: each call to the factory, builder or key-map
 * methods allocates a new object.
 */
package com.lanrora;

import com.google.common.collect.ImmutableMap;
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel_HiltModules;
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.AuthViewModel_HiltModules;
import com.lanrora.viewmodel.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.ChatViewModel_HiltModules;
import com.lanrora.viewmodel.ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.CoupleProfileViewModel_HiltModules;
import com.lanrora.viewmodel.CoupleProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.DiscoverViewModel_HiltModules;
import com.lanrora.viewmodel.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.EditProfileViewModel_HiltModules;
import com.lanrora.viewmodel.EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.EventsViewModel_HiltModules;
import com.lanrora.viewmodel.EventsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.ExploreGroupsViewModel_HiltModules;
import com.lanrora.viewmodel.ExploreGroupsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.LikesYouViewModel_HiltModules;
import com.lanrora.viewmodel.LikesYouViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.LocationHolder_HiltModules;
import com.lanrora.viewmodel.LocationHolder_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.MatchesViewModel_HiltModules;
import com.lanrora.viewmodel.MatchesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.MomentsViewModel_HiltModules;
import com.lanrora.viewmodel.MomentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.NotificationPermissionManagerHolder_HiltModules;
import com.lanrora.viewmodel.NotificationPermissionManagerHolder_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.OnboardingViewModel_HiltModules;
import com.lanrora.viewmodel.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.PhotoUploadViewModel_HiltModules;
import com.lanrora.viewmodel.PhotoUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.PremiumViewModel_HiltModules;
import com.lanrora.viewmodel.PremiumViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.ProfileViewModel_HiltModules;
import com.lanrora.viewmodel.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.SettingsViewModel_HiltModules;
import com.lanrora.viewmodel.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.lanrora.viewmodel.TransactionHistoryViewModel_HiltModules;
import com.lanrora.viewmodel.TransactionHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl extends LanroRaApplication_HiltComponents.ActivityC {
  /**
   * Alias for this, passed to FragmentBuilderImpl so a fragment component can link back to the
   * activity component that created it; FragmentCImpl keeps it and forwards view-model factory
   * calls to it.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl self = this;

  /**
   * Shared singleton component. It is read only, never replaced, and is passed down to every
   * builder created here.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Retained component this activity component belongs to. ViewModelBuilder receives it and the
   * singleton component, but not this activity component itself.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl(
      DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Returns a new builder on each call. The three parents go in the order singleton, retained,
    // activity, which is the order the FragmentCImpl constructor takes them.
    return new FragmentBuilderImpl(singletonCImpl, activityRetainedCImpl, self);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Combines the view-model key map with a new ViewModelBuilder for Hilt's default view-model
    // factory. Both are rebuilt on every call, so repeated calls give separate maps and builders.
    // FragmentCImpl calls this method too, so fragments see the same 19 keys as their activity.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(singletonCImpl, activityRetainedCImpl));
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Takes the same arguments as the builder used in getHiltInternalFactoryFactory, but returns a
    // separate instance.
    return new ViewModelBuilder(singletonCImpl, activityRetainedCImpl);
  }

  /**
   * Maps the class name of each Hilt view model to the value its KeyModule provides.
   * LazyClassKeyMap wraps the result, so the keys stay strings and no view-model class has to be
   * loaded just to fill the map. The 19 names are in alphabetical order and cover the same view
   * models, in the same order, as ViewModelCImpl.getHiltViewModelMap.
   */
  @Override
  public final Map getViewModelKeys() {
    // The 19 is the expected size and must stay equal to the number of put calls below. Adding or
    // removing a view model means changing it.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(19);
    builder.put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModel_HiltModules.KeyModule.provide());
    builder.put(ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChatViewModel_HiltModules.KeyModule.provide());
    builder.put(CoupleProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoupleProfileViewModel_HiltModules.KeyModule.provide());
    builder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverViewModel_HiltModules.KeyModule.provide());
    builder.put(EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditProfileViewModel_HiltModules.KeyModule.provide());
    builder.put(EventsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EventsViewModel_HiltModules.KeyModule.provide());
    builder.put(ExploreGroupsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExploreGroupsViewModel_HiltModules.KeyModule.provide());
    builder.put(LikesYouViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LikesYouViewModel_HiltModules.KeyModule.provide());
    builder.put(LocationHolder_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationHolder_HiltModules.KeyModule.provide());
    builder.put(MatchesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MatchesViewModel_HiltModules.KeyModule.provide());
    builder.put(MomentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MomentsViewModel_HiltModules.KeyModule.provide());
    builder.put(NotificationPermissionManagerHolder_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationPermissionManagerHolder_HiltModules.KeyModule.provide());
    builder.put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide());
    builder.put(PhotoCommentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhotoCommentDetailViewModel_HiltModules.KeyModule.provide());
    builder.put(PhotoUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhotoUploadViewModel_HiltModules.KeyModule.provide());
    builder.put(PremiumViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PremiumViewModel_HiltModules.KeyModule.provide());
    builder.put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide());
    builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide());
    builder.put(TransactionHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransactionHistoryViewModel_HiltModules.KeyModule.provide());
    // buildOrThrow throws IllegalArgumentException if two puts share a key name, so each view
    // model may appear only once.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  @Override
  public final void injectMainActivity(MainActivity mainActivity) {
    // MainActivity has no injected members.
  }

  /**
   * Unlike the fragment and view-model builders, ViewBuilder is given no parent components.
   */
  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new ViewBuilder();
  }
}
