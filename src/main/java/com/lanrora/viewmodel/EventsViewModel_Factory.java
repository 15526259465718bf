/*
 * Builds EventsViewModel objects for Dagger from three providers: an EventRepository, a
 * LocationManager and a SessionManager. create captures the providers, and get resolves all three
 * and forwards them to newInstance. newInstance calls the constructor with the arguments in that
 * same order.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.EventRepository;
import com.lanrora.util.LocationManager;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private EventsViewModel_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EventsViewModel get() {
    // Each call yields a new EventsViewModel. The providers are read in constructor order (events,
    // location, then session), so a provider that throws stops the later ones from being read.
    return newInstance(eventRepositoryProvider.get(), locationManagerProvider.get(), sessionManagerProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EventsViewModel_Factory(eventRepositoryProvider, locationManagerProvider, sessionManagerProvider);
  }

  public static EventsViewModel newInstance(EventRepository eventRepository,
      LocationManager locationManager, SessionManager sessionManager) {
    // Argument order must match the EventsViewModel constructor, and all three values are passed
    // through unchanged.
    return new EventsViewModel(eventRepository, locationManager, sessionManager);
  }
}
