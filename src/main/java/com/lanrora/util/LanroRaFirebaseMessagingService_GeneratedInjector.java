/*
 * Entry point installed in the Hilt service component; the service's Hilt base class casts its
 * component to this interface and calls its single method to fill the service's injected fields.
 */
package com.lanrora.util;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanroRaFirebaseMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface LanroRaFirebaseMessagingService_GeneratedInjector {
  void injectLanroRaFirebaseMessagingService(LanroRaFirebaseMessagingService lanroRaFirebaseMessagingService);
}
