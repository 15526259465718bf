// Test helper: the app's own Hilt singleton graph (as LanroRaApplication built it), for the auth tests' set-up.
package com.lanrora.auth;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;
import com.lanrora.data.api.LanroRaApi;
import com.lanrora.util.SessionManager;

final class AuthGraph {
    private AuthGraph() {}

    private static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }

    static LanroRaApi api() { return graph().lanroRaApiProvider.get(); }

    static SessionManager sessionManager() { return graph().sessionManagerProvider.get(); }
}
