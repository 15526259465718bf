// Test helper of the data tests: the app's own Hilt singleton graph (built by LanroRaApplication at start).
package com.lanrora.data;

import com.lanrora.DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.lanrora.LanroRaApplication;

public final class DataGraph {
    private DataGraph() {}

    public static DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl get() {
        return (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) LanroRaApplication.getInstance().generatedComponent();
    }
}
