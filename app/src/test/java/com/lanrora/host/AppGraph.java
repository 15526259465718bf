// Test helper: reads the app's own Hilt singleton graph, the one LanroRaApplication built at start.
package com.lanrora.host;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;
import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.AuthRepository;
import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.EventRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.AdsManager;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.PlayBillingManager;
import com.lanrora.util.SessionManager;

/**
 * Static accessors into the running LanroRaApplication's Hilt singleton component, used by the
 * host tests to reach the app's API, repositories and managers.
 */
public final class AppGraph {
    private AppGraph() {}

    public static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        // Casts generatedComponent() to the generated implementation class so its provider fields
        // can be read.
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }

    /**
     * Each accessor calls graph() and the provider's get() at every call, with nothing cached
     * here, so it follows the component of the application running at that moment.
     */
    public static LanroRaApi api() { return graph().lanroRaApiProvider.get(); }

    public static AuthRepository authRepository() { return graph().authRepositoryProvider.get(); }

    public static SessionManager sessionManager() { return graph().sessionManagerProvider.get(); }

    public static UserRepository users() { return graph().userRepositoryProvider.get(); }

    public static MatchRepository matches() { return graph().matchRepositoryProvider.get(); }

    public static EventRepository events() { return graph().eventRepositoryProvider.get(); }

    public static CoupleProfileRepository couples() { return graph().coupleProfileRepositoryProvider.get(); }

    public static AppErrorLogStore errorLogStore() { return graph().errorLogStoreProvider.get(); }

    public static AdsManager adsManager() { return graph().adsManagerProvider.get(); }

    public static PlayBillingManager playBillingManager() { return graph().playBillingManagerProvider.get(); }
}
