/*
 * Implements Dagger's raw MembersInjector interface for LanroRaApplication. The interface is
 * untyped here, so injectMembers takes an Object and casts it to the application class itself.
 */
package com.lanrora;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LanroRaApplication_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // Throws ClassCastException for anything but a LanroRaApplication.
        LanroRaApplication lanroRaApplication = (LanroRaApplication) instance;
        throw null;
    }
}
