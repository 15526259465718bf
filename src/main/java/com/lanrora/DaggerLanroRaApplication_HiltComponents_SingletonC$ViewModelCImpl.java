/*
 * Per-view-model Hilt component. It is created with the singleton and retained components plus the
 * SavedStateHandle for the view model being made. It builds one SwitchingProvider for each of the
 * 19 view-model types and passes each one this component, which holds the handle, along with the
 * singleton component. getHiltViewModelMap exposes those providers keyed by class name, and that
 * map is what gets looked up when a view model is requested. No assisted map entries exist, so
 * getHiltViewModelAssistedMap always returns an empty map.
 */
package com.lanrora;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.CoupleProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.EventsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.ExploreGroupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.LikesYouViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.LocationHolder_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.MatchesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.MomentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.NotificationPermissionManagerHolder_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.PremiumViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.lanrora.viewmodel.TransactionHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl extends LanroRaApplication_HiltComponents.ViewModelC {
  /**
   * Fixed at construction and never replaced, so every provider of this component sees the same
   * handle.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * The ids run from 0 to 18, in the same alphabetical order as these fields and as the map
   * entries in getHiltViewModelMap.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider authViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider chatViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider coupleProfileViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider discoverViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider editProfileViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider eventsViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider exploreGroupsViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider likesYouViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider locationHolderProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider matchesViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider momentsViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider notificationPermissionManagerHolderProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider onboardingViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider photoCommentDetailViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider photoUploadViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider premiumViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider profileViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider settingsViewModelProvider;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider transactionHistoryViewModelProvider;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam) {
    this.savedStateHandle = savedStateHandleParam;
    // These are plain SwitchingProvider objects, not wrapped in DoubleCheck or SingleCheck like
    // the singleton providers. Each takes the singleton component, this component and its own id.
    this.authViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 0);
    this.chatViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 1);
    this.coupleProfileViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 2);
    this.discoverViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 3);
    this.editProfileViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 4);
    this.eventsViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 5);
    this.exploreGroupsViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 6);
    this.likesYouViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 7);
    this.locationHolderProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 8);
    this.matchesViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 9);
    this.momentsViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 10);
    this.notificationPermissionManagerHolderProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 11);
    this.onboardingViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 12);
    this.photoCommentDetailViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 13);
    this.photoUploadViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 14);
    this.premiumViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 15);
    this.profileViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 16);
    this.settingsViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 17);
    this.transactionHistoryViewModelProvider = new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 18);
  }

  /**
   * Builds a new map on each call, from each view model's BindsModule key name to its provider
   * field. LazyClassKeyMap.of lets lookups use the view model's Class while the keys stay strings.
   * For example, a request for the settings view model finds settingsViewModelProvider, which has
   * id 17.
   */
  @Override
  public final Map getHiltViewModelMap() {
    // Sized for the 19 entries below, which have the same count and order as
    // ActivityCImpl.getViewModelKeys.
    ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(19);
    builder.put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, authViewModelProvider);
    builder.put(ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chatViewModelProvider);
    builder.put(CoupleProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, coupleProfileViewModelProvider);
    builder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider);
    builder.put(EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editProfileViewModelProvider);
    builder.put(EventsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eventsViewModelProvider);
    builder.put(ExploreGroupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exploreGroupsViewModelProvider);
    builder.put(LikesYouViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, likesYouViewModelProvider);
    builder.put(LocationHolder_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, locationHolderProvider);
    builder.put(MatchesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, matchesViewModelProvider);
    builder.put(MomentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, momentsViewModelProvider);
    builder.put(NotificationPermissionManagerHolder_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, notificationPermissionManagerHolderProvider);
    builder.put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, onboardingViewModelProvider);
    builder.put(PhotoCommentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoCommentDetailViewModelProvider);
    builder.put(PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoUploadViewModelProvider);
    builder.put(PremiumViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, premiumViewModelProvider);
    builder.put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, profileViewModelProvider);
    builder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
    builder.put(TransactionHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, transactionHistoryViewModelProvider);
    // buildOrThrow rejects duplicate key names with IllegalArgumentException, so two fields mapped
    // to one view model fail here instead of one silently replacing the other.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /**
   * Returns an empty map on every call. None of the 19 view models is listed here, so all of them
   * are found only through getHiltViewModelMap.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }
}
