// Test helper of the profile tests: the app's own repositories, read from the Hilt graph LanroRaApplication built.
package com.lanrora.profile;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;
import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;

final class ProfileGraph {
    private ProfileGraph() {}

    private static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }

    static UserRepository users() { return graph().userRepositoryProvider.get(); }

    static CoupleProfileRepository couples() { return graph().coupleProfileRepositoryProvider.get(); }

    static MatchRepository matches() { return graph().matchRepositoryProvider.get(); }
}
