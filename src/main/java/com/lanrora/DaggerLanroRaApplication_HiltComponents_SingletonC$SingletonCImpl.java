package com.lanrora;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.ChatReplyReceiver;
import com.lanrora.util.ChatReplyReceiver_MembersInjector;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

import unnamed.EmptySets;
import unnamed.SetDefaults;
import unnamed.SingletonProviders;

/**
 * Application-wide root component. Every binding is reached through a provider field created in
 * the constructor.
 */
public final class DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl extends LanroRaApplication_HiltComponents.SingletonC {
  public final ApplicationContextModule applicationContextModule;

  /**
   * This alias is handed to builders as their singleton parent.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  public final Provider adminMediaClientProvider;

  public final Provider baseOkHttpProvider;

  public final Provider mediaOkHttpProvider;

  public final Provider mediaClientProvider;

  public final Provider errorLogStoreProvider;

  public final Provider baseClientProvider;

  public final Provider remoteRuntimeErrorReporterProvider;

  public final Provider adminMediaOkHttpProvider;

  public final Provider soundPlayerProvider;

  public final Provider authOkHttpProvider;

  public final Provider lanroRaApiProvider;

  public final Provider fcmTokenRegistrarProvider;

  public final Provider zegoCallNotificationFactoryProvider;

  public final Provider zegoCallSoundManagerProvider;

  public final Provider appLoggerProvider;

  public final Provider matchRepositoryProvider;

  public final Provider userRepositoryProvider;

  public final Provider premiumViewModelProvider;

  public final Provider chatViewModelProvider;

  public final Provider zegoCallViewModelProvider;

  public final Provider authViewModelProvider;

  public final Provider editProfileViewModelProvider;

  public final Provider photoUploadViewModelProvider;

  public final Provider photoCommentDetailViewModelProvider;

  public final Provider momentsViewModelProvider;

  public final Provider matchesViewModelProvider;

  public final Provider locationHolderProvider;

  public final Provider likesYouViewModelProvider;

  public final Provider eventsViewModelProvider;

  public final Provider discoverViewModelProvider;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The number picks which binding a provider yields. Ids 0 to 29 are each used exactly once
    // here. Reusing an id would give two fields the same binding.
    this.adminMediaClientProvider = SingletonProviders.create(this, 6);
    this.baseOkHttpProvider = SingletonProviders.create(this, 5);
    this.mediaOkHttpProvider = SingletonProviders.create(this, 4);
    this.mediaClientProvider = SingletonProviders.create(this, 7);
    this.errorLogStoreProvider = SingletonProviders.create(this, 9);
    this.baseClientProvider = SingletonProviders.create(this, 8);
    this.remoteRuntimeErrorReporterProvider = SingletonProviders.create(this, 10);
    this.adminMediaOkHttpProvider = SingletonProviders.create(this, 3);
    this.soundPlayerProvider = SingletonProviders.create(this, 11);
    this.authOkHttpProvider = SingletonProviders.create(this, 2);
    this.lanroRaApiProvider = SingletonProviders.create(this, 1);
    this.fcmTokenRegistrarProvider = SingletonProviders.create(this, 0);
    // SingleCheck keeps the first instance it creates but takes no lock. Two threads calling get()
    // together may each build one, and only one of them is kept.
    this.zegoCallNotificationFactoryProvider = SingleCheck.provider(new DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 12));
    this.zegoCallSoundManagerProvider = SingleCheck.provider(new DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 13));
    this.appLoggerProvider = SingletonProviders.create(this, 14);
    this.matchRepositoryProvider = SingletonProviders.create(this, 15);
    this.userRepositoryProvider = SingletonProviders.create(this, 16);
    this.premiumViewModelProvider = SingletonProviders.create(this, 17);
    this.chatViewModelProvider = SingletonProviders.create(this, 18);
    this.zegoCallViewModelProvider = SingletonProviders.create(this, 21);
    this.authViewModelProvider = SingletonProviders.create(this, 20);
    this.editProfileViewModelProvider = SingletonProviders.create(this, 19);
    this.photoUploadViewModelProvider = SingletonProviders.create(this, 22);
    this.photoCommentDetailViewModelProvider = SingletonProviders.create(this, 23);
    this.momentsViewModelProvider = SingletonProviders.create(this, 24);
    this.matchesViewModelProvider = SingletonProviders.create(this, 25);
    this.locationHolderProvider = SingletonProviders.create(this, 26);
    this.likesYouViewModelProvider = SingletonProviders.create(this, 27);
    this.eventsViewModelProvider = SingletonProviders.create(this, 28);
    this.discoverViewModelProvider = SingletonProviders.create(this, 29);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new DaggerLanroRaApplication_HiltComponents_SingletonC$ServiceCBuilder(singletonCImpl);
  }

  @Override
  public final UserRepository userRepository() {
    return (UserRepository) userRepositoryProvider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
  }

  @Override
  public final void injectChatReplyReceiver(ChatReplyReceiver receiver) {
    // The receiver is filled from the singleton's API provider. No narrower component is involved.
    ChatReplyReceiver_MembersInjector.injectApi(receiver, (LanroRaApi) lanroRaApiProvider.get());
  }

  @Override
  public final AppErrorLogStore errorLogStore() {
    return (AppErrorLogStore) errorLogStoreProvider.get();
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // The value is unused; reading the field makes sure the class is initialized.
    int initFlag = SetDefaults.INIT;
    // An empty set leaves Hilt's fragment getContext fix switched on.
    return EmptySets.EMPTY;
  }

  @Override
  public final MatchRepository matchRepository() {
    return (MatchRepository) matchRepositoryProvider.get();
  }
}
