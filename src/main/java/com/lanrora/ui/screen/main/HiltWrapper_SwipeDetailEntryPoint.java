/*
 * Installs SwipeDetailEntryPoint in Hilt's singleton component, so that its accessors can be
 * fetched from application-level code outside constructor injection.
 */
package com.lanrora.ui.screen.main;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SwipeDetailEntryPoint.class
)
public interface HiltWrapper_SwipeDetailEntryPoint extends SwipeDetailEntryPoint {
}
