/*
 * Fills the messaging service's two injected fields, the token registrar and the match repository.
 * injectMembers takes a value from each provider and assigns it through the static helpers, which
 * write the package-visible fields directly and can also be called on their own for one field. The
 * registrar is set first, then the repository.
 */
package com.lanrora.util;

import com.lanrora.data.repository.MatchRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanroRaFirebaseMessagingService_MembersInjector implements MembersInjector<LanroRaFirebaseMessagingService> {
  private final Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private LanroRaFirebaseMessagingService_MembersInjector(
      Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider,
      Provider<MatchRepository> matchRepositoryProvider) {
    this.fcmTokenRegistrarProvider = fcmTokenRegistrarProvider;
    this.matchRepositoryProvider = matchRepositoryProvider;
  }

  @Override
  public void injectMembers(LanroRaFirebaseMessagingService instance) {
    // Each provider is asked once per injectMembers call, so an unscoped binding gives each
    // service instance its own object.
    injectFcmTokenRegistrar(instance, fcmTokenRegistrarProvider.get());
    injectMatchRepository(instance, matchRepositoryProvider.get());
  }

  public static MembersInjector<LanroRaFirebaseMessagingService> create(
      Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider,
      Provider<MatchRepository> matchRepositoryProvider) {
    return new LanroRaFirebaseMessagingService_MembersInjector(fcmTokenRegistrarProvider, matchRepositoryProvider);
  }

  // The annotation records the full name of the target field, tying this helper to that field in
  // the service class.
  @InjectedFieldSignature("com.lanrora.util.LanroRaFirebaseMessagingService.fcmTokenRegistrar")
  public static void injectFcmTokenRegistrar(LanroRaFirebaseMessagingService instance,
      FcmTokenRegistrar fcmTokenRegistrar) {
    instance.fcmTokenRegistrar = fcmTokenRegistrar;
  }

  @InjectedFieldSignature("com.lanrora.util.LanroRaFirebaseMessagingService.matchRepository")
  public static void injectMatchRepository(LanroRaFirebaseMessagingService instance,
      MatchRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }
}
