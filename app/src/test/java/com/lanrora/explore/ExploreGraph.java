// Test helper of the explore, moments and events tests: the app's own API and repositories, read from the Hilt graph LanroRaApplication built.
package com.lanrora.explore;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;
import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.EventRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;

final class ExploreGraph {
    private ExploreGraph() {}

    private static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }

    static LanroRaApi api() { return graph().lanroRaApiProvider.get(); }

    static MatchRepository matches() { return graph().matchRepositoryProvider.get(); }

    static EventRepository events() { return graph().eventRepositoryProvider.get(); }

    static UserRepository users() { return graph().userRepositoryProvider.get(); }
}
