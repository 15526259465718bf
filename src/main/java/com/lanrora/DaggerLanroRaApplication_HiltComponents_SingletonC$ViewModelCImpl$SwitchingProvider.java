/*
 * Creates view models on request for the view-model component. The bindingId given at construction
 * selects a branch of get(). That branch calls get() on singletonImpl's providers, in argument
 * order, and passes the results to one view model's constructor. Only the OnboardingViewModel
 * branch also reads viewModelImpl. Nothing is cached here, so each get() call builds a new object.
 * The cases follow the alphabetical order of the view models' simple names, which is why
 * PhotoCommentDetailViewModel from the comments package sits at 13, between OnboardingViewModel
 * and PhotoUploadViewModel.
 */
package com.lanrora;

import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.LikesYouViewModel;
import com.lanrora.viewmodel.LocationHolder;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.MomentsViewModel;
import com.lanrora.viewmodel.NotificationPermissionManagerHolder;
import com.lanrora.viewmodel.OnboardingViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.PremiumViewModel;
import com.lanrora.viewmodel.ProfileViewModel;
import com.lanrora.viewmodel.SettingsViewModel;
import com.lanrora.viewmodel.TransactionHistoryViewModel;

import dagger.internal.Provider;

/**
 * Builds one view model per bindingId, 0 through 18. These ids are independent of the singleton
 * factory's numbering.
 */
public final class DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider implements Provider<Object> {
  /**
   * Holds the providers for every constructor argument except the saved-state handle.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

  /**
   * Read only in case 12, for its savedStateHandle.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelImpl;

  /**
   * Fixed per instance; it must name an existing case from 0 to 18, or get() throws.
   */
  public final int bindingId;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelImpl, int bindingId) {
    this.singletonImpl = singletonImpl;
    this.viewModelImpl = viewModelImpl;
    this.bindingId = bindingId;
  }

  @Override
  public Object get() {
    switch (bindingId) {
      case 0: // com.lanrora.viewmodel.AuthViewModel 
      // The auth view model also gets the chat local cache and the couple-profile repository,
      // besides the auth and user repositories and the session manager.
      return new AuthViewModel(singletonImpl.authRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.chatLocalCacheProvider.get(), singletonImpl.coupleProfileRepositoryProvider.get());

      case 1: // com.lanrora.viewmodel.ChatViewModel 
      // ChatViewModel has the widest dependency list here. Each of its six arguments is resolved
      // in order before construction.
      return new ChatViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.webSocketChatRepositoryProvider.get(), singletonImpl.locationManagerProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.chatLocalCacheProvider.get());

      case 2: // com.lanrora.viewmodel.CoupleProfileViewModel 
      // Takes only the couple-profile repository.
      return new CoupleProfileViewModel(singletonImpl.coupleProfileRepositoryProvider.get());

      case 3: // com.lanrora.viewmodel.DiscoverViewModel 
      // Besides the match and user repositories, the session manager and the couple-profile
      // repository, the deck also receives the ads manager and the Play billing manager.
      return new DiscoverViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.coupleProfileRepositoryProvider.get(), singletonImpl.adsManagerProvider.get(), singletonImpl.playBillingManagerProvider.get());

      case 4: // com.lanrora.viewmodel.EditProfileViewModel 
      return new EditProfileViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 5: // com.lanrora.viewmodel.EventsViewModel 
      // Events gets the location manager next to its repository and the session manager.
      return new EventsViewModel(singletonImpl.eventRepositoryProvider.get(), singletonImpl.locationManagerProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 6: // com.lanrora.viewmodel.ExploreGroupsViewModel 
      // Explore groups takes the group-chat socket manager and the chat local cache along with the
      // repositories and the session manager.
      return new ExploreGroupsViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.groupChatWebSocketManagerProvider.get(), singletonImpl.chatLocalCacheProvider.get());

      case 7: // com.lanrora.viewmodel.LikesYouViewModel 
      return new LikesYouViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 8: // com.lanrora.viewmodel.LocationHolder 
      // LocationHolder, like NotificationPermissionManagerHolder in case 11, wraps a single
      // singleton.
      return new LocationHolder(singletonImpl.locationManagerProvider.get());

      case 9: // com.lanrora.viewmodel.MatchesViewModel 
      // Matches uses the chat local cache, as the auth, chat and explore-group view models do.
      return new MatchesViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.chatLocalCacheProvider.get());

      case 10: // com.lanrora.viewmodel.MomentsViewModel 
      // Moments takes the location manager alongside the match and user repositories.
      return new MomentsViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.locationManagerProvider.get());

      case 11: // com.lanrora.viewmodel.NotificationPermissionManagerHolder 
      return new NotificationPermissionManagerHolder(singletonImpl.notificationPermissionManagerProvider.get());

      case 12: // com.lanrora.viewmodel.OnboardingViewModel 
      // This is the only branch that reads from the view-model component. OnboardingViewModel
      // needs the saved-state handle given to ViewModelBuilder.
      return new OnboardingViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.coupleProfileRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), viewModelImpl.savedStateHandle);

      case 13: // com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel 
      return new PhotoCommentDetailViewModel(singletonImpl.matchRepositoryProvider.get(), singletonImpl.userRepositoryProvider.get(), singletonImpl.coupleProfileRepositoryProvider.get());

      case 14: // com.lanrora.viewmodel.PhotoUploadViewModel 
      // Unlike the other view models, this one takes the API directly alongside a repository.
      return new PhotoUploadViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.lanroRaApiProvider.get());

      case 15: // com.lanrora.viewmodel.PremiumViewModel 
      // Premium pairs the user repository with the Play billing manager, which the deck view model
      // also receives.
      return new PremiumViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.playBillingManagerProvider.get());

      case 16: // com.lanrora.viewmodel.ProfileViewModel 
      return new ProfileViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.matchRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 17: // com.lanrora.viewmodel.SettingsViewModel 
      // Settings takes the auth repository and the location manager alongside the user repository.
      return new SettingsViewModel(singletonImpl.userRepositoryProvider.get(), singletonImpl.authRepositoryProvider.get(), singletonImpl.locationManagerProvider.get());

      case 18: // com.lanrora.viewmodel.TransactionHistoryViewModel 
      // Transaction history depends on the transaction repository alone.
      return new TransactionHistoryViewModel(singletonImpl.transactionRepositoryProvider.get());

      // An unknown id fails with the id in the error, so a mismatched registration shows up on
      // first use instead of returning null.
      default: throw new AssertionError(bindingId);
    }
  }
}
