package com.lanrora;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for LanroRaApplication in the singleton component; GeneratedApplication reads
 * the component through it.
 */
@OriginatingElement(topLevelClass = LanroRaApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LanroRaApplication_GeneratedInjector {
}
