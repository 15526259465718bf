package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Records LanroRaApplication as the Hilt root, so its components are generated under
 * SingletonComponent.
 */
@AggregatedRoot(
    root = "com.lanrora.LanroRaApplication",
    originatingRoot = "com.lanrora.LanroRaApplication",
    originatingRootPackage = "com.lanrora",
    originatingRootSimpleNames = "LanroRaApplication",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.lanrora",
    rootSimpleNames = "LanroRaApplication",
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent"
)
public class _com_lanrora_LanroRaApplication {
}
