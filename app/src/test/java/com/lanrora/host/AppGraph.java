// Test helper: reads the app's own Hilt singleton graph, the one LanroRaApplication built at start.
package com.lanrora.host;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;
import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.AuthRepository;
import com.lanrora.util.AdsManager;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.PlayBillingManager;
import com.lanrora.util.SessionManager;

final class AppGraph {
    private AppGraph() {}

    private static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }

    static LanroRaApi api() { return graph().lanroRaApiProvider.get(); }

    static AuthRepository authRepository() { return graph().authRepositoryProvider.get(); }

    static SessionManager sessionManager() { return graph().sessionManagerProvider.get(); }

    static AppErrorLogStore errorLogStore() { return graph().errorLogStoreProvider.get(); }

    static AdsManager adsManager() { return graph().adsManagerProvider.get(); }

    static PlayBillingManager playBillingManager() { return graph().playBillingManagerProvider.get(); }
}
