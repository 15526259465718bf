/*
 * Service-level component that fills the injected fields of the Firebase messaging service from
 * the application-wide singleton providers. The service therefore shares its token registrar and
 * match repository with the rest of the app.
 */
package com.lanrora;

import com.lanrora.data.repository.MatchRepository;
import com.lanrora.util.FcmTokenRegistrar;
import com.lanrora.util.LanroRaFirebaseMessagingService;
import com.lanrora.util.LanroRaFirebaseMessagingService_MembersInjector;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$ServiceCImpl extends LanroRaApplication_HiltComponents.ServiceC {
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$ServiceCImpl(
      DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final void injectLanroRaFirebaseMessagingService(LanroRaFirebaseMessagingService service) {
    // The first get on each provider may build the singleton; later calls reuse the instance
    // cached in SingletonCImpl.
    LanroRaFirebaseMessagingService_MembersInjector.injectFcmTokenRegistrar(service, (FcmTokenRegistrar) singletonCImpl.fcmTokenRegistrarProvider.get());
    LanroRaFirebaseMessagingService_MembersInjector.injectMatchRepository(service, (MatchRepository) singletonCImpl.matchRepositoryProvider.get());
  }
}
